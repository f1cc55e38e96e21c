/*
 * Double helper computing base raised to exponent, times scale, plus offset.
 */
package unnamed;

public final class PowerFormula {
    public static double powScaleAdd(double base, double exponent, double scale, double offset) {
        return Math.pow(base, exponent) * scale + offset;
    }
}
