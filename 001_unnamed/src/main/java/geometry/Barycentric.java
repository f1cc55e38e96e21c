package geometry;

/**
 * The game's own triangle-interpolation helper.
 */
public final class Barycentric {

	private Barycentric() {
	}

	/**
	 * (a - b) * c + d as a float: one barycentric weight's numerator, or with the vertex deltas
	 * the shared denominator.
	 */
	public static float weightTerm(int a, int b, int c, int d) {
		return (float) ((a - b) * c + d);
	}
}
