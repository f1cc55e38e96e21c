/*
 * Holds size constants and three key values derived at class load from TilePosition shift helpers,
 * plus an accessor for an HttpHeaders map.
 */
package unnamed;

import java.util.Map;

public class MapRegistry {

	public static final int THIRTEEN = 13;
	public static final int HUNDRED_FOUR = 104;
	public static final int SIXTY_FOUR = 64;
	static final int HUNDRED = 100;
	public static final int SIXTY_FOUR_B = 64;
	public static final int ONE_TWO_EIGHT = 128;
	public static final int SIX = 6;
	static final int keyHashA = TilePosition.shiftLeft3(256, 1986357472) * 761240027;
	static final int keyHashB = TilePosition.shiftLeft3(256, 1454106513) * 1646407613;
	static final int keyHashC;
	static final int TWO_HUNDRED = 200;
	public static final int THIRTEEN_B = 13;
	public static final int HUNDRED_FOUR_B = 104;
	public static final int FOUR = 4;
	public static final int EIGHT = 8;
	static final int HUNDRED_B = 100;
	static final int EIGHT_B = 8;
	static final int ONE = 1;
	static final int ONE_B = 1;

	static {
		TilePosition.shiftLeft3(100, 62018001);
		TilePosition.shiftLeft3(200, 559593367);
		TilePosition.shiftLeft3(1, 1599338716);
		TilePosition.shiftLeft3(1, 747061943);
		// Only this shift's result is kept: keyHashC is it times a constant, while the other calls
		// in this block discard their results.
		int shifted = TilePosition.shiftLeft6(100, -1576449522);
		keyHashC = 1791673535 * shifted;
		TilePosition.shiftDown3(shifted, -320881403);
		TilePosition.shiftLeft3(1, 1701027055);
		TilePosition.shiftLeft3(1, 138760571);
	}

	public static Map getMap(HttpHeaders source) {
		// Returns the same object the headers field refers to, not a new map.
		return source.headers;
	}
	public MapRegistry() throws Throwable {
		throw new Error();
	}
}
