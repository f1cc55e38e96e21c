package unnamed;

/**
 * One laid-out character of a TextLayout: the character, its x offset on its line and the line's
 * y offset. x is held scaled (read as x * 1789311753, written times 818234169), line likewise
 * (read as line * 1330423029, written times 1303635805).
 */
public class TextCell
{
	public char glyph;
	public int x;
	public int line;
}
