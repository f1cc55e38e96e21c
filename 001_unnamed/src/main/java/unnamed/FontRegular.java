package unnamed;

/**
 * The regular-weight font, set once the boot loader has loaded the fonts.
 */
public class FontRegular
{
	public static FontRef font;
}
