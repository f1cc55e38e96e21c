/*
 * Two arithmetic helpers: base minus a three-way product, and an integer formula whose final
 * division truncates toward zero.
 */
package unnamed;

public final class MathHelpers {
	public static float subtractProduct(float first, float second, float third, float base) {
		return base - first * second * third;
	}

	public static int scaledDifference(int value, int multiplier, int offset, int scale, int divisor) {
		return (value * multiplier - offset) * scale / divisor;
	}
}
