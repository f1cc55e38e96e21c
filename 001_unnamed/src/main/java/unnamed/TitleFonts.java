package unnamed;

/**
 * The font loader the loading sequence creates once and re-runs until every requested font is
 * loaded, and the small plain font taken from the loaded fonts for item icons.
 */
public class TitleFonts
{
	static FontLoader loader;
	static ClippedFont plainFont11;
}
