/*
 * Computes (value times factor minus offset) times scale in int arithmetic.
 */
package unnamed;

public final class MathUtil3 {
	public static int scaleDifference(int value, int factor, int offset, int scale) {
		return (value * factor - offset) * scale;
	}
}
