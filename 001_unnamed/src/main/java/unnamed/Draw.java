/*
 * Holds a shared Archive and index array; drawSprite only forwards to the grid's render with the
 * grid's own layer.
 */
package unnamed;

public class Draw {

	public static Archive sharedStream;
	static int[] sharedIndices;

	static final int SENTINEL = 0;

	public Draw() throws Throwable {
		throw new Error();
	}

	public static boolean drawSprite(RegionGrid grid, int x, int y, int width, int height, boolean force) {
		return grid.render(grid.layer, x, y, width, height, force);
	}
}
