package unnamed;

/**
 * Holds the scene loader's underlay ids, 4 planes of 104 by 104 tiles (GameTables.initGridArrays
 * allocates them). The tile decoder stores each underlay id plus one, so 0 means no underlay; the
 * tile pass masks the value and drops each plane when it is done.
 */
public class DisplayMode
{
	public static short[][][] tileUnderlays;
}
