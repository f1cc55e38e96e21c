/*
 * Float helper: minuend minus the product of three factors, plus addend.
 */
package unnamed;

public final class SubtractProductFormula {
    public static float subtractProductAdd(float factor1, float factor2, float factor3, float minuend, float addend) {
        return minuend - factor1 * factor2 * factor3 + addend;
    }
}
