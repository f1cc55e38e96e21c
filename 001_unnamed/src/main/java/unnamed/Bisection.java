package unnamed;

/**
 * A decoration on a scene tile's wall, with the temporary locs placed over its two sides. The
 * packed key is read times -7395594187873777427L.
 */
public class Bisection {

	long packedKey;
	TemporaryLoc primaryLoc;
	TemporaryLoc secondaryLoc;
}
