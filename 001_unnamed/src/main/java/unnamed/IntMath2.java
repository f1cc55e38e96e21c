/*
 * Computes (minuend minus subtrahend plus addend) divided by divisor, truncating toward zero.
 */
package unnamed;

public final class IntMath2 {
	public static int scaledQuotient(int minuend, int subtrahend, int addend, int divisor) {
		return (minuend - subtrahend + addend) / divisor;
	}
}
