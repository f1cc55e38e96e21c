package unnamed;

/**
 * Shared state of the region loader: for each region of a rebuild, the group id of its "m" (map
 * terrain) file in the maps archive. RegionCache fills it in the
 * same order as the region ids (CurveKey.tempIndices) and the "l" group ids (BitFlags.locGroupIds).
 */
public class SettingsC {

	static int[] mapGroupIds;
}
