package unnamed;

public class CacheKey {
	final int group;
	final int index;
	final String suffix;

	CacheKey(int group, int index, String suffix) {
		this.group = group;
		this.index = index;
		this.suffix = suffix;
	}

	/**
	 * Arguments are evaluated left to right, so the stream must hold the group byte, then the
	 * index byte, then the string.
	 */
	CacheKey(Buffer2 buffer) {
		this(buffer.readUnsignedByte(953878016), buffer.readUnsignedByte(953878016), buffer.readString(1425951954));
	}

	/**
	 * Hex digits are joined without a separator, so group 0x1 with index 0x23 and group 0x12 with
	 * index 0x3 give the same key.
	 */
	String toKeyString() {
		return Integer.toHexString(this.group) + Integer.toHexString(this.index) + this.suffix;
	}

	int getIndexA() {
		return this.index;
	}

	String toKeyStringB() {
		return Integer.toHexString(this.group) + Integer.toHexString(this.index) + this.suffix;
	}

	String toKeyStringC() {
		return Integer.toHexString(this.group) + Integer.toHexString(this.index) + this.suffix;
	}

	int getIndexB() {
		return this.index;
	}

	int getIndexC() {
		return this.index;
	}

	/**
	 * Run after the friend or ignore list changed: the same step as part 001's
	 * ModeType.flushPending (tells the list listeners and resets the friends chat list).
	 */
	static void flush(int guard) {
		ModeType.flushPending(368561288);
	}
}
