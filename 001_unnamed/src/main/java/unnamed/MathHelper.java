package unnamed;

public final class MathHelper {
	/**
	 * Example: a=2, b=3, factor=10, weight=4 gives 16; int overflow wraps.
	 */
	public static int scaledDifference(int a, int b, int factor, int weight) {
		return (factor - a * b) * weight;
	}
}
