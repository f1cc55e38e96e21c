/*
 * Float helper returning minuend minus factor1 times factor2, plus addend.
 */
package unnamed;

public final class FloatFormulas {
    public static float subtractProductPlus(float factor1, float factor2, float minuend, float addend) {
        return minuend - factor1 * factor2 + addend;
    }
}
