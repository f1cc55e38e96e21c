package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class RouteFinderTest {

	static final int GUARD = -451842817;

	static void clearGrid() {
		for (int x = 0; x < 128; ++x) {
			for (int y = 0; y < 128; ++y) {
				PathGrid.dirs[x][y] = 0;
				PathGrid.costs[x][y] = 99999999;
			}
		}
	}

	/** A map whose terrain is loaded: loading clears the not-loaded bit 0x1000000 of each tile. */
	static CollisionMap loadedMap() {
		CollisionMap map = new CollisionMap(104, 104);
		for (int x = 0; x < 104; ++x) {
			for (int y = 0; y < 104; ++y) {
				map.flags[x][y] &= 0xfeffffff;
			}
		}
		return map;
	}

	static boolean search(CollisionMap map, int startX, int startY, int destX, int destY) {
		clearGrid();
		return RouteFinder.IsReachable(startX, startY, AreaFactory.createArea(destX, destY, 0), map, GUARD);
	}

	@Test
	public void walksStraightToTheTileOnOpenGround() {
		CollisionMap map = loadedMap();
		assertTrue(search(map, 20, 20, 25, 20));
		assertEquals(25, PathGrid.endX * 1024596909);
		assertEquals(20, PathGrid.endY * -822786029);
		// Five moves east; the grid window is centred on the start at [64][64].
		assertEquals(5, PathGrid.costs[64 + 5][64]);
		assertEquals(8, PathGrid.dirs[64 + 5][64]);
	}

	@Test
	public void goesRoundAWallThroughItsGapAndNeverCutsADiagonalCorner() {
		CollisionMap map = loadedMap();
		for (int y = 1; y < 98; ++y) {
			if (y != 30) {
				map.setBlocked(22, y);
			}
		}
		assertTrue(search(map, 20, 20, 25, 20));
		assertTrue(PathGrid.costs[64 + 5][64] > 5);
		// Walk back from the destination along the recorded moves: the path crosses column 22
		// only at the gap.
		int x = 25;
		int y = 20;
		int steps = 0;
		while (x != 20 || y != 20) {
			int dir = PathGrid.dirs[x - 20 + 64][y - 20 + 64];
			if ((dir & 2) != 0) {
				x++;
			} else if ((dir & 8) != 0) {
				x--;
			}
			if ((dir & 1) != 0) {
				y++;
			} else if ((dir & 4) != 0) {
				y--;
			}
			if (x == 22) {
				assertEquals(30, y);
			}
			steps++;
		}
		assertEquals(PathGrid.costs[64 + 5][64], steps);
		// The wall tiles beside the gap forbid diagonals into and out of it: both moves are east.
		assertEquals(8, PathGrid.dirs[22 - 20 + 64][30 - 20 + 64]);
		assertEquals(8, PathGrid.dirs[23 - 20 + 64][30 - 20 + 64]);
	}

	@Test
	public void reportsAnEnclosedTileAsUnreachable() {
		CollisionMap map = loadedMap();
		for (int dx = -1; dx <= 1; ++dx) {
			for (int dy = -1; dy <= 1; ++dy) {
				if (dx != 0 || dy != 0) {
					map.setBlocked(40 + dx, 40 + dy);
				}
			}
		}
		assertFalse(search(map, 20, 20, 40, 40));
	}
}
