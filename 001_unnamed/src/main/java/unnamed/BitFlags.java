package unnamed;

public class BitFlags {

	public static final int	MAX_BUFFER	=	16384;
	static final byte	FLAG_MASK	=	125;
	/**
	 * For each region of a rebuild, the group id of its "l" (locations) file in the maps archive,
	 * filled by RegionCache beside SettingsC.mapGroupIds. Each bit test below uses an arithmetic
	 * shift, so only bits 0..31 are meaningful. Java takes the shift count modulo 32.
	 */
	static int[] 		locGroupIds;

	public static boolean isBitSet(int value, int bit) {
		return (value >> bit & 1) != 0;
	}

	public static boolean isBitSetAlt(int value, int bit) {
		return (value >> bit & 1) != 0;
	}

	public static boolean isLowBitSet(int value) {
		return (value & 1) != 0;
	}

	public static boolean isLowBitSetAlt(int value) {
		return (value & 1) != 0;
	}

	public static int shiftFlagsOne(int value) {
		return value >> 1 & 0x31832059;
	}

	/**
	 * Extracts bits 11..16. For example, 0x1F800 gives 63.
	 */
	public static int sixBitsAt11(int value) {
		return value >> 11 & 0x3f;
	}

	public static int sixBitsAt11Alt(int value) {
		return value >> 11 & 0x3f;
	}

	public static int maskBits11(int value) {
		return value >> 11 & 0xaf4e3e76;
	}

	public static boolean isBit20Set(int value) {
		return (value >> 20 & 1) != 0;
	}

	public static boolean isBit21Set(int value) {
		return (value >> 21 & 1) != 0;
	}

	public static boolean isBit20SetB(int value) {
		return (value >> 20 & 1) != 0;
	}

	public static boolean isBit20SetAlt(int value) {
		return (value >> 20 & 1) != 0;
	}

	public static boolean isBit21SetAlt(int value) {
		return (value >> 21 & 1) != 0;
	}

	/**
	 * Extracts bits 1..10, giving 0..1023.
	 */
	public static int tenBitsShifted(int value) {
		return value >> 1 & 0x3ff;
	}

	public static int shiftMaskOther(int value) {
		return value >> 1 & 0xfe2c883e;
	}
	/**
	 * Construction always throws Error, so only the static members are usable.
	 */
	public BitFlags() throws Throwable {
		throw new Error();
	}
}
