package unnamed;

/**
 * Reads a Vorbis packet bit by bit, least significant bit of each byte first.
 */
public class BitReader {

	byte[] data;
	int bytePos;
	int bitOffset;

	public int readBit(int guard) {
		int bit = data[bytePos] >> bitOffset & 1;
		++bitOffset;
		bytePos += bitOffset >> 3;
		bitOffset &= 7;
		return bit;
	}

	/**
	 * Reads count bits and returns them in the low bits, the first bit read lowest.
	 */
	public static int readBits(BitReader reader, int count, int guard) {
		int value = 0;
		int shift = 0;
		while (count >= 8 - reader.bitOffset) {
			int available = 8 - reader.bitOffset;
			value += ((1 << available) - 1 & reader.data[reader.bytePos] >> reader.bitOffset) << shift;
			reader.bitOffset = 0;
			++reader.bytePos;
			shift += available;
			count -= available;
		}
		if (count > 0) {
			value += ((1 << count) - 1 & reader.data[reader.bytePos] >> reader.bitOffset) << shift;
			reader.bitOffset += count;
		}
		return value;
	}
}
