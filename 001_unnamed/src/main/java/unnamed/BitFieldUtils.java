/*
 * Pure static functions that shift a packed int right and then mask off one field, so the mask
 * alone bounds each result. The constructor always throws, so the class cannot be instantiated
 * through it.
 */
package unnamed;

/**
 * Static helpers that extract bit fields from packed integers.
 */
public class BitFieldUtils {

    static MapElementRef eventMapElement;
    static final int TEN_BIT_MASK = 1023;
    static final int SHIFT_14 = 14;
    static final int TWO_BIT_MASK = 3;
    public static final int FIVE = 5;
    static final int SHIFT_24 = 24;

    public BitFieldUtils() throws Throwable {
        throw new Error();
    }

    /**
     * Keeps bits 14 through 23. Example: packed 0x00FFC000 shifted by 14 gives 0x3FF, and masking
     * with 1023 leaves 1023.
     */
    public static int getField10At14(int packed) {
        return packed >> SHIFT_14 & TEN_BIT_MASK;
    }

    public static int getTwoBitsAt24(int packed) {
        return packed >> SHIFT_24 & TWO_BIT_MASK;
    }

    public static int getMaskedBits3(int packed) {
        return packed >> 3 & 0x83be7ae7;
    }

    /**
     * Keeps bits 3 through 13. Example: packed 0x3FF8 gives 2047, while packed 0x4000 gives 0
     * because bit 14 is masked away.
     */
    public static int getField11At3(int packed) {
        return packed >> 3 & 2047;
    }

    public static int getTwoBitsAt24Copy(int packed) {
        return packed >> SHIFT_24 & TWO_BIT_MASK;
    }

    public static int getField11At3Copy(int packed) {
        return packed >> 3 & 2047;
    }

    /**
     * Keeps bits 1 and 2. Example: packed 6 gives 3 and packed 8 gives 0.
     */
    public static int getTwoBitsAt1(int packed) {
        return packed >> 1 & TWO_BIT_MASK;
    }
}
