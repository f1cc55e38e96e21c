/*
 * Captures and puts back one of two groups of static tables and flags. capture reads either the
 * primary or the secondary group into a new snapshot. restore writes those same references back to
 * the same fields. Only references are held, so changes made inside the arrays are not undone.
 */
package unnamed;

/**
 * Holds one of two sets of shared static tables so that it can be put back later.
 */
class StateSnapshot {

	/**
	 * Always true, so the check in restore never throws.
	 */
	private static final boolean assertionsOff;
	public final boolean active;
	public final boolean flag;
	public final int[][][] cube;
	public final int[][] grid;
	public final int[] firstInts;
	public final int[] secondInts;
	public final int[] thirdInts;
	public final byte[][] firstBytes;
	public final byte[][] secondBytes;

	static {
		assertionsOff = true;
	}

	public StateSnapshot(boolean active, boolean flag, int[][][] cube, int[][] grid, int[] firstInts, int[] secondInts, int[] thirdInts, byte[][] firstBytes, byte[][] secondBytes) {
		this.active = active;
		this.flag = flag;
		this.cube = cube;
		this.grid = grid;
		this.firstInts = firstInts;
		this.secondInts = secondInts;
		this.thirdInts = thirdInts;
		this.firstBytes = firstBytes;
		this.secondBytes = secondBytes;
	}

	/**
	 * Sets the session's disabled field to the inverse of flag.
	 */
	public static void applyFlag(Session session, boolean flag) {
		if (session == null) {
			session.verify();
		}

		session.disabled = !flag;
	}

	// active selects the primary set of tables, otherwise the secondary set is captured
	public static StateSnapshot capture(boolean active) {
		// A secondary snapshot always records flag as true, so the check in restore passes for it.
		return active ? new StateSnapshot(active, client.primaryFlag, client.primaryCube, GridHolder.primaryGrid, IndexHolder.tempIndices, ScriptArgHolder.scriptArgs, BitTableHolder.bitTable, ByteGridHolder.primaryBytes, ByteRowHolder.primaryByteRows)
			: new StateSnapshot(active, true, client.secondaryCube, PixelHolder.pixels, IntArrayHolder.secondaryInts, ScratchHolder.scratchArray, IntTableHolder.secondaryTable, SharedBufferHolder.sharedBuffers, ByteArrayHolder.secondaryByteRows);
	}

	public void restore() {
		// active picks the group that capture read, so every value goes back to the field it came
		// from.
		if (active) {
			client.primaryFlag = flag;
			client.primaryCube = cube;
			GridHolder.primaryGrid = grid;
			IndexHolder.tempIndices = firstInts;
			ScriptArgHolder.scriptArgs = secondInts;
			BitTableHolder.bitTable = thirdInts;
			ByteGridHolder.primaryBytes = firstBytes;
			ByteRowHolder.primaryByteRows = secondBytes;
		} else {
			if (!assertionsOff && !flag) {
				throw new AssertionError();
			}

			client.secondaryCube = cube;
			PixelHolder.pixels = grid;
			IntArrayHolder.secondaryInts = firstInts;
			ScratchHolder.scratchArray = secondInts;
			IntTableHolder.secondaryTable = thirdInts;
			SharedBufferHolder.sharedBuffers = firstBytes;
			ByteArrayHolder.secondaryByteRows = secondBytes;
		}
	}

}
