package unnamed;

/**
 * Holds the scene loader's overlay ids, 4 planes of 104 by 104 tiles (GameTables.initGridArrays
 * allocates them). The tile decoder stores each overlay id as read, 0 meaning no overlay; the
 * tile pass masks the value and drops each plane when it is done.
 */
public class TileIdMap
{
	public static short[][][] tileOverlays;
}
