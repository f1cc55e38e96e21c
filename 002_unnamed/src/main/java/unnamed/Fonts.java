package unnamed;

/**
 * Fonts and a sprite shared by the title and menu code: the bold 12 point font (handed to the
 * world map), the menu font, and the banner drawn over the login box.
 */
public class Fonts
{
	static ClippedFont boldFont12;
	/** The regular 12 point font, set with the others once the fonts are loaded. */
	static ClippedFont plainFont12;
	static ClippedFont font;
	static Sprite bannerSprite;
}
