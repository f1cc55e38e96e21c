package unnamed;

/**
 * Holds the scene loader's underlay ids, 4 planes of 104 by 104 tiles (GameTables.initGridArrays
 * allocates them). The tile decoder stores each underlay id plus one, so 0 means no underlay; the
 * tile pass masks the value and drops each plane when it is done.
 */
public class DisplayMode
{
	public static short[][][] tileUnderlays;

	/**
	 * The two display modes LabelEntry.refreshState picks between (wide while the enabled flag is
	 * set) and stores in client.displayState.
	 */
	static final DisplayMode MODE_WIDE = new DisplayMode();
	static final DisplayMode MODE_NARROW = new DisplayMode();
}
