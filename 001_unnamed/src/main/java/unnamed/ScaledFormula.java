/*
 * Float helper: subtracts the product of three factors from minuend, then multiplies by scale.
 */
package unnamed;

public final class ScaledFormula {
    public static float subtractProductScale(float factor1, float factor2, float factor3, float minuend, float scale) {
        return (minuend - factor1 * factor2 * factor3) * scale;
    }
}
