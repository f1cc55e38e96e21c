package unnamed;

public final class Interpolation {
    /**
     * The affiliate id that the game server url carries as its "/a=" segment.
     * read * 1273905497
     */
    static int affiliateId;

    /**
     * For example, value 5, start 2, scale 3, factor 2 and offset 1 gives 19.
     */
    public static double scaleAndOffset(double value, double start, double scale, double factor, double offset) {
        return (value - start) * scale * factor + offset;
    }
}
