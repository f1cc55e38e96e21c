/*
 * Static size and padding limits; class loading walks every SizeSpec value, and the constructor
 * always throws an Error, so only the static members are usable.
 */
package unnamed;

public class LayoutLimits {
    static final int MAX_SIZE = 1000;
    static final int PAD_F = 8;
    public static final int PAD_V = 64;
    static final int PAD_W = 8;

    static {
        SizeSpec[] specs = SizeSpec.values();
        int maxWidth = 0;
        int maxHeight = 0;
        for (int index = 0; index < specs.length; index++) {
            SizeSpec spec = specs[index];
            // Comparisons use each field times a fixed factor, not the raw field value.
            if (spec.widthPx * -1383488693 > maxWidth) {
                maxWidth = spec.widthPx * -1383488693;
            }

            if (spec.heightPx * -2026109407 > maxHeight) {
                maxHeight = spec.heightPx * -2026109407;
            }
        }
    }

    LayoutLimits() throws Throwable {
        throw new Error();
    }
}
