/*
 * Float helper returning augend plus addend minus both subtrahends.
 */
package unnamed;

public final class AddSubtractFormula {
    public static float addSubtract(float augend, float addend, float subtrahend1, float subtrahend2) {
        return augend + addend - subtrahend1 - subtrahend2;
    }
}
