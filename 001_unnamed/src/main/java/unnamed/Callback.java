package unnamed;

/**
 * Collision flags of one plane of the loaded map, indexed by local tile x and y. Path finding asks
 * whether a tile is blocked for a move by testing a direction mask against its flags; map loading
 * marks blocked floors and floor decorations, and sets or clears whole flags. columns and rows are
 * read times 342382951 and 571563245.
 */
public class Callback {

	static final int FLOOR_DECORATION = 0x40000;
	static final int FLOOR_BLOCKED = 0x200000;

	int originX;
	int originY;
	int columns;
	int rows;
	int hash;
	int[][] flags;

	/**
	 * An empty map of columns by rows tiles, with its edge ring marked as outside.
	 */
	public Callback(int columns, int rows) {
		this.columns = columns * 245412439;
		this.rows = rows * -583311131;
		this.flags = new int[columns][rows];
		this.refresh();
	}

	public int getOriginX(byte guard) {
		return originX;
	}

	public int getOriginY(int guard) {
		return originY;
	}

	/**
	 * True when any bit of mask is set on the tile.
	 */
	public boolean isBlocked(int x, int y, int mask, short guard) {
		return (flags[x][y] & mask) != 0;
	}

	public void setFlag(int x, int y, int flag, int guard) {
		flags[x][y] |= flag;
	}

	public void addFlag(int x, int y, int flag, int guard) {
		flags[x][y] |= flag;
	}

	public void removeFlag(int x, int y, int flag, int guard) {
		flags[x][y] &= ~flag;
	}

	public void markBlocked(int x, int y, byte guard) {
		flags[x][y] |= FLOOR_BLOCKED;
	}

	public void blockFloor(int x, int y) {
		flags[x][y] |= FLOOR_DECORATION;
	}

	public void blockGroundDecoration(int x, int y, byte guard) {
		flags[x][y] |= FLOOR_DECORATION;
	}

	/**
	 * Every tile back to the state TimeUtil.initGrid gives a fresh map.
	 */
	public void refresh() {
		TimeUtil.initGrid(this);
	}

	/**
	 * True when the local tile lies inside the map.
	 */
	public static boolean contains(Callback map, int x, int y, int guard) {
		return x >= 0 && y >= 0 && x < map.columns * 342382951 && y < map.rows * 571563245;
	}

	public static boolean hasFlag(Callback map, int x, int y, int guard) {
		return contains(map, x, y, guard);
	}

	public static boolean isFlagSet(Callback map, int x, int y, int guard) {
		return contains(map, x, y, guard);
	}
}
