package unnamed;

/**
 * The font the tooltip box is written in (TooltipOption).
 */
public class FontHolder
{
	static ClippedFont font;
}
