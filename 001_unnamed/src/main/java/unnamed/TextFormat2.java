package unnamed;

/**
 * Static helpers only; the caller's builder is extended in place.
 */
public final class TextFormat2 {

    /**
     * Appends the prefix and the suffix, then the text built from the two numbers.
     */
    public static void appendPair(int colour, int v
            , String prefix, String suffix, StringBuilder sb) {
        sb.append(prefix);
        sb.append(suffix);
        sb.append(WorldMapElementBase.colorTag(colour, v));
    }
}
