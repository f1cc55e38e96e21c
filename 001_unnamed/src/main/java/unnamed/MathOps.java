package unnamed;

public final class MathOps {
    /**
     * Computes a*b*c + add in int arithmetic, so any overflow wraps silently.
     */
    public static int multiplyAdd(int a, int b, int c, int add) {
        return a * b * c + add;
    }

    /**
     * a*b + c + d in int arithmetic: for example the centre of tile j of a row, j * width + x +
     * width / 2.
     */
    public static final class MulAdd {
        public static int apply(int a, int b, int c, int d) {
            return a * b + c + d;
        }
    }
}
