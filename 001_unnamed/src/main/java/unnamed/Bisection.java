package unnamed;

/**
 * A decoration on a scene tile's wall, with the temporary locs placed over its two sides. The
 * packed key is read times -7395594187873777427L.
 */
public class Bisection {

	long packedKey;
	RenderableEntity primaryLoc;
	RenderableEntity secondaryLoc;
	/** Scene position in units (128 a tile), height, side flags, orientation, offset from the wall. */
	int x;
	int y;
	int height;
	int orientationFlags;
	int orientation;
	int offsetX;
	int offsetY;
	int flags;
}
