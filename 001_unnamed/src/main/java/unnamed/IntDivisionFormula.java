/*
 * Integer helper: combines the four terms, then truncating-divides by divisor, e.g. (10-2+3-1)/5 =
 * 2.
 */
package unnamed;

public final class IntDivisionFormula {
    public static int addSubtractDivide(int minuend, int subtrahend1, int addend, int subtrahend2, int divisor) {
        return (minuend - subtrahend1 + addend - subtrahend2) / divisor;
    }
}
