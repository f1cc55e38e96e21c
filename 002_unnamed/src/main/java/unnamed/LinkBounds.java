package unnamed;

/**
 * Where the login screen's footer text was last drawn: centred at x, at y 357, as wide as the
 * text and 11 pixels high (OfferAgeComparator).
 */
public class LinkBounds
{
	static Rect footerArea;
}
