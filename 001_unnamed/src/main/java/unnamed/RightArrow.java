package unnamed;

/**
 * The fonts the loading sequence asks FontLoader for, each named by its group in the sprite and
 * font archives; the loaded map is keyed by these entries. The minifier also put here the
 * title screen's right-arrow sprite (loaded on first use) and the disk request worker handed to
 * the var stores.
 */
public class RightArrow
{
	public static final RightArrow plainFont = new RightArrow("plain11");
	public static final RightArrow regularFont = new RightArrow("plain12");
	public static final RightArrow boldFont = new RightArrow("bold12");

	static Layout sprite;
	static RequestWorker worker;

	public final String name;

	RightArrow(String name)
	{
		this.name = name;
	}

	/**
	 * A new array of every font, in load order. The guard is not used.
	 */
	public static RightArrow[] all(int guard)
	{
		return new RightArrow[] {plainFont, regularFont, boldFont};
	}
}
