package unnamed;

/**
 * A game object placed on a scene tile. The tag packs the object's identity; the start and tile
 * coordinates give its origin and footprint corner. Fields keep the game's encoded form: tag is
 * read times -2880859857278335301L, startX times -392628845, startY times 1499680739, tileX times
 * -57568011 and tileY times -708340929.
 */
public class CellEntry {

	/**
	 * Cursor over SearchResults.values for script opcodes 4211 and 4212; read times 1573431341.
	 */
	static int index;

	long tag;
	int startX;
	int startY;
	int tileX;
	int tileY;
	RenderableEntity primaryLoc;
	/** Centre in scene units (128 a tile), height, orientation, plane and flags. */
	int x;
	int y;
	int height;
	int orientation;
	int plane;
	int flags;
}
