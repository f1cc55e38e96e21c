package unnamed;

/**
 * Small arithmetic formulas.
 */
public final class MathUtil4 {

    /**
     * Computes:
     * <pre>sourceOrigin - (size * scale) + offset</pre>
     */
    public static int offsetOf(int size, int scale, int sourceOrigin, int offset) {
        // Example: offsetOf(3, 4, 20, 5) = 20 - 12 + 5 = 13.
        return sourceOrigin - size * scale + offset;
    }

    /**
     * Computes:
     * <pre>(sourceX - sourceY + targetX - targetY) / offset + buttonId</pre>
     */
    public static int scaledOffset(int sourceX, int sourceY, int targetX, int targetY, int offset, int buttonId) {
        // Integer division truncates toward zero, and an offset of 0 throws ArithmeticException.
        // Example: (10 - 2 + 6 - 4) / 3 + 1 = 4.
        return (sourceX - sourceY + targetX - targetY) / offset + buttonId;
    }

}
