package unnamed;

public final class Interpolation {
    /**
     * For example, value 5, start 2, scale 3, factor 2 and offset 1 gives 19.
     */
    public static double scaleAndOffset(double value, double start, double scale, double factor, double offset) {
        return (value - start) * scale * factor + offset;
    }
}
