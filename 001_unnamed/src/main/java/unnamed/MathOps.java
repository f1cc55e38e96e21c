package unnamed;

public final class MathOps {
    /**
     * Computes a*b*c + add in int arithmetic, so any overflow wraps silently.
     */
    public static int multiplyAdd(int a, int b, int c, int add) {
        return a * b * c + add;
    }
}
