/*
 * Stores packed bit fields in the shared int array bitData. Each field id is looked up through
 * VarbitComposition, which gives a word index and an inclusive low and high bit. The write methods
 * clear that bit range and store the new value, and readField shifts it back out. The static block
 * fills bitMasks before any of these methods can run. readBits separately reads a value of any
 * width, most significant bit first, from an IsaacBitBuffer's byte array.
 */
package unnamed;

public class BitPacker {
	static int[] values;
	public static final int CAPACITY = 5000;
	static Sprite[] slots;
	static PageSource reader;
	public static int[] bitBuffer = new int[30000];
	public static int[] bitData = new int[30000];
	/**
	 * Entry n has the low n+1 bits set, so a field spanning bits low to high uses bitMasks[high -
	 * low].
	 */
	static int[] bitMasks = new int[32];
	/** The sprite y offsets SpriteArchive.decode reads, one per sprite of the file. */
	static int[] tempBits;

	static {
		int power = 2;

		// Doubling power overflows at the top end. At bits 30, power is Integer.MIN_VALUE, so the
		// entry becomes Integer.MAX_VALUE; power then becomes 0, so bitMasks[31] is -1, with all
		// 32 bits set.
		for (int bits = 0; bits < 32; ++bits) {
			bitMasks[bits] = power - 1;
			power += power;
		}

	}

	/**
	 * Every constructor call throws, so the class is used only through its static members.
	 */
	public BitPacker() throws Throwable {
		throw new Error();
	}

	/**
	 * A negative value or one wider than the field is stored as 0, not truncated. Example: low 4
	 * and high 7 give mask 15, which shifts to 0xF0; writing 9 clears bits 4 to 7 and ors in 0x90,
	 * and the other bits of the word are left untouched.
	 */
	public static void writeField(int id, int value) {
		VarbitComposition settings = VarbitComposition.getVarbit(id);
		int index = settings.getIndex();
		int low = settings.getLeastSignificantBit();
		int high = settings.getMostSignificantBit();
		int mask = bitMasks[high - low];
		if (value < 0 || value > mask) {
			value = 0;
		}

		mask <<= low;
		bitData[index] = bitData[index] & ~mask | value << low & mask;
	}

	/**
	 * Same masked write and range rule as writeField.
	 */
	public static void writeFieldAlt(int id, int value) {
		VarbitComposition settings = VarbitComposition.getVarbit(id);
		int index = settings.getIndex();
		int low = settings.getLeastSignificantBit();
		int high = settings.getMostSignificantBit();
		int mask = bitMasks[high - low];
		if (value < 0 || value > mask) {
			value = 0;
		}

		mask <<= low;
		bitData[index] = bitData[index] & ~mask | value << low & mask;
	}

	/**
	 * Same masked write and range rule as writeField.
	 */
	public static void writeFieldAlt2(int id, int value) {
		VarbitComposition settings = VarbitComposition.getVarbit(id);
		int index = settings.getIndex();
		int low = settings.getLeastSignificantBit();
		int high = settings.getMostSignificantBit();
		int mask = bitMasks[high - low];
		if (value < 0 || value > mask) {
			value = 0;
		}

		mask <<= low;
		bitData[index] = bitData[index] & ~mask | value << low & mask;
	}

	/**
	 * Same masked write as writeField, followed by client.varChanged(index) with the word index. A
	 * guard of 0 with a non-negative value returns before anything is written. Runtime failures
	 * are rethrown through Errors.wrap.
	 */
	public static void writeFieldNotify(int id, int value, byte guard) {
		try {
			VarbitComposition settings = VarbitComposition.getVarbit(id);
			int index = settings.getIndex();
			int low = settings.getLeastSignificantBit();
			int high = settings.getMostSignificantBit();
			int mask = bitMasks[high - low];
			if (value >= 0) {
				if (guard == 0) {
					return;
				}

				if (value > mask) {
					if (guard == 0) {
						return;
					}

					value = 0;
				}
			} else {
				value = 0;
			}

			mask <<= low;
			bitData[index] = bitData[index] & ~mask | value << low & mask;
			client.varChanged(index);
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "nd.aj()");
		}
	}

	/**
	 * Same masked write and range rule as writeField.
	 */
	public static void writeFieldAlt3(int id, int value) {
		VarbitComposition settings = VarbitComposition.getVarbit(id);
		int index = settings.getIndex();
		int low = settings.getLeastSignificantBit();
		int high = settings.getMostSignificantBit();
		int mask = bitMasks[high - low];
		if (value < 0 || value > mask) {
			value = 0;
		}

		mask <<= low;
		bitData[index] = bitData[index] & ~mask | value << low & mask;
	}

	/**
	 * The shift moves the field down to bit 0 and the mask then drops the bits above it. Example:
	 * low 4, high 7 and a word of 0x95 give 9.
	 */
	public static int readField(int id) {
		VarbitComposition settings = VarbitComposition.getVarbit(id);
		int index = settings.getIndex();
		int low = settings.getLeastSignificantBit();
		int high = settings.getMostSignificantBit();
		return bitData[index] >> low & bitMasks[high - low];
	}

	/**
	 * The buffer's position is advanced by count before any byte is read, so it moves even if the
	 * read then fails. Example: 3 bits into a byte, with count 10, five bits are left. The loop
	 * adds those five bits shifted up by five and drops count to 5. The last step then takes the
	 * top five bits of the next byte by shifting it right by 3.
	 */
	public static int readBits(IsaacBitBuffer buffer, int count) {
		int bitPos = buffer.bitPos;
		int bytePos = 1377656211 * bitPos >> 3;
		int bitsLeft = 8 - (bitPos * 1377656211 & 7);
		int value = 0;
		buffer.bitPos = -1965209445 * count + bitPos;

		// whole bytes first, then the remaining bits of the last byte
		for (; count > bitsLeft; bitsLeft = 8) {
			value += (buffer.data[bytePos++] & IsaacBitBuffer.BIT_MASKS[bitsLeft]) << count - bitsLeft;
			count -= bitsLeft;
		}

		// When the remaining bits end exactly at the byte boundary they are taken unshifted;
		// otherwise they sit at the top of the byte and are shifted down.
		if (count == bitsLeft) {
			value += buffer.data[bytePos] & IsaacBitBuffer.BIT_MASKS[bitsLeft];
		} else {
			value += buffer.data[bytePos] >> bitsLeft - count & IsaacBitBuffer.BIT_MASKS[count];
		}

		return value;
	}
}
