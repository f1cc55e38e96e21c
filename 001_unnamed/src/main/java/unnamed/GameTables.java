/*
 * Holds shared lookup data: a flag array, a cumulative table of 99 level thresholds built once in
 * the static initializer, and the per-plane tile grids that later map loading fills.
 */
package unnamed;

public class GameTables {
	static final int LEVEL_STEP = 10;
	public static final int FLAG_COUNT = 25;
	/**
	 * Indexed by flag number; only the last two entries are false.
	 */
	public static final boolean[] enabledFlags = new boolean[]{true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, false, false};
	public static int[] xpTable;

	static {
		// Entry i holds the running total for levels 1 to i+1, divided by 4. Each level's points
		// are truncated to int before they are added, and the quarter is taken of the whole sum,
		// not added up level by level.
		xpTable = new int[99];
		int total = 0;

		for (int level = 0; level < 99; ++level) {
			int nextLevel = level + 1;
			double points = PowerFormula.powScaleAdd(2.0, (double) nextLevel / 7.0, 300.0, (double) nextLevel);
			total += (int) points;
			xpTable[level] = total / 4;
		}
	}

	public static SortKey[] getDefaultTypes(int check) {
		try {
			return new SortKey[]{SortKey.TWO, SortKey.ZERO, SortKey.ONE};
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "oy.ap()");
		}
	}

	public static void initGridArrays(short check) {
		try {
			MapLoader.maxPlane = -1393946037;
			// Every call replaces the grids and discards their earlier contents. The 105-wide
			// arrays have one more row and column than the 104-tile grids, so index 104 is valid
			// in them.
			DisplayMode.tileUnderlays = new short[4][104][104];
			TileIdMap.tileOverlays = new short[4][104][104];
			Entry.tileShapes = new byte[4][104][104];
			EventBase.tileRotations = new byte[4][104][104];
			WalkableMap.tileValues = new int[4][105][105];
			WalkableMap.shadeLevels = new byte[4][105][105];
			MapLoader.shadeGrid = new int[105][105];
			SeedHolder.pool = new int[104];
			SceneLocation.cachedIndices = new int[104];
			PfNameComparator.cache = new int[104];
			GameShell.keyTable = new int[104];
			WorldEntry.sortColumns = new int[104];
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "oy.ap()");
		}
	}

	public GameTables() throws Throwable {
		throw new Error();
	}

	public static int lookupArrayEntry(int index, int check) {
		try {
			return IsaacBitBuffer.BIT_MASKS[index];
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "oy.aj()");
		}
	}
}
