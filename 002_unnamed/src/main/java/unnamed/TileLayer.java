package unnamed;

/**
 * The login screen's footer text, refreshed each time the first login screen is drawn
 * (OfferAgeComparator).
 */
public class TileLayer
{
	static String footerText;
}
