package unnamed;

import java.util.ArrayList;
import java.util.List;

class CellData {
	
	public List primaryList;
	public List secondaryList;
	public int level;
	public int count;
	public boolean dirty;
	
	public CellData() {
		primaryList = new ArrayList();
		secondaryList = new ArrayList();
	}
	
	// returns the tag of the entry of type 2 that starts at (x, y), or 0 if there is none
	public static long findTypedValue(RegionGrid grid, int level, int x, int y) {
		SceneTile tile = grid.tiles[level][x][y];
		if (tile == null) {
			return 0L;
		} else {
			for (int i = 0; i < tile.overlayId * -231278501; ++i) {
				CellEntry overlay = tile.gameObjects[i];
				long card = overlay.tag;
				// Bits 16 to 18 of the decoded tag give the entry type; a match must also start
				// exactly at (x, y).
				if (2 == (int) (card * -2880859857278335301L >>> 16 & 7L) && x == -392628845 * overlay.startX && y == overlay.startY * 1499680739) {
					// Returns the decoded tag, not the stored value.
					return card * -2880859857278335301L;
				}
			}

			return 0L;
		}
	}
	
}
