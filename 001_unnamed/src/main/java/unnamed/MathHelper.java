package unnamed;

public final class MathHelper {
	/**
	 * Example: a=2, b=3, factor=10, weight=4 gives 16; int overflow wraps.
	 */
	public static int scaledDifference(int a, int b, int factor, int weight) {
		return (factor - a * b) * weight;
	}

	/**
	 * The number of bits value needs: 0 gives 0, 1 gives 1, 7 gives 3 and 8 gives 4.
	 */
	public static int ilog(int value, byte guard) {
		return 32 - Integer.numberOfLeadingZeros(value);
	}
}
