package unnamed;

import net.runelite.rs.api.RSBuffer;

/**
 * Byte buffer with one cursor shared by readers and writers; numbers are big-endian unless a
 * method says otherwise. The cursor offset is kept encoded: the stored value times -612074329 is
 * the real offset, and one byte is a step of +1441360663.
 */
public class Buffer2 extends LinkedNode implements RSBuffer {

	/**
	 * Table for the reflected CRC-32 polynomial 0xEDB88320.
	 */
	public static int[] crcTable = new int[256];

	public byte[] array;
	public int offset;

	static {
		for (int n = 0; n < 256; n++) {
			int crc = n;
			for (int bit = 0; bit < 8; bit++) {
				crc = (crc & 1) == 1 ? crc >>> 1 ^ 0xEDB88320 : crc >>> 1;
			}
			crcTable[n] = crc;
		}
	}

	public Buffer2(int size) {
		this.array = new byte[size];
		this.offset = 0;
	}

	public Buffer2(byte[] data) {
		this.array = data;
		this.offset = 0;
	}

	int cursorAt() {
		return this.offset * -612074329;
	}

	/**
	 * Returns the offset of the byte just taken and moves the cursor one past it.
	 */
	int take() {
		return (this.offset += 1441360663) * -612074329 - 1;
	}

	public int readUnsignedByte(int guard) {
		return this.array[take()] & 0xff;
	}

	public byte readByte(int guard) {
		return this.array[take()];
	}

	public int readUnsignedShort(int guard) {
		return (readUnsignedByte(guard) << 8) + readUnsignedByte(guard);
	}

	/**
	 * Unsigned, like readUnsignedShort.
	 */
	public int readShort(int guard) {
		return readUnsignedShort(guard);
	}

	/**
	 * Two bytes signed: FF FE gives -2.
	 */
	public int readSignedShort(byte guard) {
		int value = readUnsignedShort(guard);
		return value > 32767 ? value - 65536 : value;
	}

	public int readShort(byte guard) {
		return readSignedShort(guard);
	}

	public int readKey(int guard) {
		return readUnsignedShort(guard);
	}

	public int readMedium(int guard) {
		return (readUnsignedByte(guard) << 16) + (readUnsignedByte(guard) << 8) + readUnsignedByte(guard);
	}

	public int readInt(int guard) {
		return (readUnsignedByte(guard) << 24) + (readUnsignedByte(guard) << 16) + (readUnsignedByte(guard) << 8)
			+ readUnsignedByte(guard);
	}

	public int readInt(byte guard) {
		return readInt((int) guard);
	}

	public long readLong(int guard) {
		long high = readInt(guard) & 0xffffffffL;
		long low = readInt(guard) & 0xffffffffL;
		return (high << 32) + low;
	}

	/**
	 * Four bytes taken as the bits of an IEEE 754 float.
	 */
	public float readFloat(int guard) {
		return Float.intBitsToFloat(readInt(guard));
	}

	/**
	 * One byte below 128 is the value itself; otherwise two bytes minus 32768.
	 */
	public int readShortSmart(int guard) {
		int peek = this.array[cursorAt()] & 0xff;
		return peek < 128 ? readUnsignedByte(guard) : readUnsignedShort(guard) - 32768;
	}

	public int readShortSmart(byte guard) {
		return readShortSmart((int) guard);
	}

	public int readSmart(int guard) {
		return readShortSmart(guard);
	}

	public int readLength(int guard) {
		return readShortSmart(guard);
	}

	/**
	 * The smart form minus one, so a stored 0 reads as -1 (none).
	 */
	public int readNullableSmart(byte guard) {
		int peek = this.array[cursorAt()] & 0xff;
		return peek < 128 ? readUnsignedByte(guard) - 1 : readUnsignedShort(guard) - 32769;
	}

	/**
	 * Adds up short smarts while each is 32767, so a large value is a run of 32767s ending in a
	 * smaller part: 40000 is 32767 then 7233.
	 */
	public int readLargeSmart(int guard) {
		int total = 0;
		int part;
		while ((part = readShortSmart(guard)) == 32767) {
			total += 32767;
		}
		return total + part;
	}

	/**
	 * A first byte with the top bit set starts a four-byte value without that bit; otherwise it
	 * is two bytes.
	 */
	public int readLargeSmart(byte guard) {
		return this.array[cursorAt()] < 0 ? readInt(guard) & Integer.MAX_VALUE : readUnsignedShort(guard);
	}

	/**
	 * readLargeSmart, with the two-byte value 32767 standing for -1.
	 */
	public int readBigSmart(byte guard) {
		if (this.array[cursorAt()] < 0) {
			return readInt(guard) & Integer.MAX_VALUE;
		}
		int value = readUnsignedShort(guard);
		return value == 32767 ? -1 : value;
	}

	/**
	 * Seven bits a byte, most significant group first; every byte but the last has 0x80 set.
	 * 0x82 0x2C gives 300.
	 */
	public int readVarInt(int guard) {
		int b = this.array[take()];
		int value = 0;
		while (b < 0) {
			value = (value | b & 0x7f) << 7;
			b = this.array[take()];
		}
		return value | b;
	}

	public int readVarInt(byte guard) {
		return readVarInt((int) guard);
	}

	public int readSmartValue(int guard) {
		return readVarInt(guard);
	}

	public int readPackedInt(int guard) {
		return readVarInt(guard);
	}

	/**
	 * Windows-1252 bytes up to a 0 terminator, which is consumed.
	 */
	public String readString(int guard) {
		int start = cursorAt();
		while (this.array[take()] != 0) {
		}
		int length = cursorAt() - start - 1;
		return length == 0 ? "" : InputHandler.decodeString(this.array, start, length, -1358524861);
	}

	public String readString(byte guard) {
		return readString((int) guard);
	}

	/**
	 * A leading 0 byte is consumed and means null; otherwise a terminated string starts there.
	 */
	public String readOptionalString(byte guard) {
		if (this.array[cursorAt()] == 0) {
			take();
			return null;
		}
		return readString(guard);
	}

	public void readBytes(byte[] dest, int start, int length, int guard) {
		for (int i = start; i < start + length; i++) {
			dest[i] = this.array[take()];
		}
	}

	public void writeByte(int value, short guard) {
		this.array[take()] = (byte) value;
	}

	public void writeByte(int value, byte guard) {
		writeByte(value, (short) guard);
	}

	/**
	 * value + 128 as one byte.
	 */
	public void writeByteAdd(int value, byte guard) {
		writeByte(value + 128, guard);
	}

	/**
	 * 128 - value as one byte.
	 */
	public void writeByteSub(int value, int guard) {
		writeByte(128 - value, (short) 0);
	}

	/**
	 * -value as one byte.
	 */
	public void writeByteNeg(int value, byte guard) {
		writeByte(-value, guard);
	}

	public void writeBoolean(boolean value, byte guard) {
		writeByte(value ? 1 : 0, guard);
	}

	/**
	 * The length byte in front of a variable-size field.
	 */
	public void writeHeader(int length, short guard) {
		writeByte(length, guard);
	}

	public void writeLength(int length, short guard) {
		writeByte(length, guard);
	}

	/**
	 * Fills the byte reserved before the last length bytes with length; the cursor does not move.
	 */
	public void writeLengthByte(int length, int guard) {
		this.array[cursorAt() - length - 1] = (byte) length;
	}

	public void writeOpcode(int value, short guard) {
		writeByte(value, guard);
	}

	/**
	 * Writes value in the form readVarInt reads, most significant 7-bit group first.
	 */
	public void writeSmart(int value, byte guard) {
		if ((value & ~0x7f) != 0) {
			if ((value & ~0x3fff) != 0) {
				if ((value & ~0x1fffff) != 0) {
					if ((value & ~0xfffffff) != 0) {
						writeByte(value >>> 28 | 0x80, guard);
					}
					writeByte(value >>> 21 | 0x80, guard);
				}
				writeByte(value >>> 14 | 0x80, guard);
			}
			writeByte(value >>> 7 | 0x80, guard);
		}
		writeByte(value & 0x7f, guard);
	}

	public void writeSmart(int value, short guard) {
		writeSmart(value, (byte) guard);
	}

	public void writeShort(int value, short guard) {
		writeByte(value >> 8, guard);
		writeByte(value, guard);
	}

	public void writeShort(int value, byte guard) {
		writeShort(value, (short) guard);
	}

	public void writeShortLittleEndian(int value, byte guard) {
		writeByte(value, guard);
		writeByte(value >> 8, guard);
	}

	/**
	 * High byte, then the low byte plus 128.
	 */
	public void writeShortAdd(int value, int guard) {
		writeByte(value >> 8, (short) 0);
		writeByte(value + 128, (short) 0);
	}

	public void writeMedium(int value, byte guard) {
		writeByte(value >> 16, guard);
		writeByte(value >> 8, guard);
		writeByte(value, guard);
	}

	public void writeValue(int value, byte guard) {
		writeMedium(value, guard);
	}

	public void writeInt(int value, int guard) {
		writeByte(value >> 24, (short) 0);
		writeByte(value >> 16, (short) 0);
		writeByte(value >> 8, (short) 0);
		writeByte(value, (short) 0);
	}

	public void writeInt(int value, byte guard) {
		writeInt(value, (int) guard);
	}

	public void writeIntLE(int value, int guard) {
		writeByte(value, (short) 0);
		writeByte(value >> 8, (short) 0);
		writeByte(value >> 16, (short) 0);
		writeByte(value >> 24, (short) 0);
	}

	public void writeInt(Integer value, int guard) {
		writeInt(value.intValue(), guard);
	}

	public void writeLong(long value) {
		writeInt((int) (value >> 32), 0);
		writeInt((int) value, 0);
	}

	public void writeLong(Long value) {
		writeLong(value.longValue());
	}

	/**
	 * Windows-1252 bytes of text followed by a 0 terminator; readString reads it back.
	 */
	public void writeString(String text, byte guard) {
		int start = cursorAt();
		int length = CodecUtils.encodeCp1252(text, 0, text.length(), this.array, start, (byte) 4);
		this.offset += length * 1441360663;
		writeByte(0, (short) 0);
	}

	/**
	 * Fills the four bytes reserved before the last length bytes with length, big-endian; the
	 * cursor does not move.
	 */
	public void writeVarInt(int length, int guard) {
		int at = cursorAt() - length - 4;
		this.array[at] = (byte) (length >> 24);
		this.array[at + 1] = (byte) (length >> 16);
		this.array[at + 2] = (byte) (length >> 8);
		this.array[at + 3] = (byte) length;
	}

	/**
	 * Grows the array so that extra more bytes fit after the cursor.
	 */
	public void ensureCapacity(int extra, int guard) {
		int needed = cursorAt() + extra;
		if (needed > this.array.length) {
			this.array = java.util.Arrays.copyOf(this.array, needed);
		}
	}

	public void writeBytes(byte[] source, int start, int length, int guard) {
		for (int i = start; i < start + length; i++) {
			this.array[take()] = source[i];
		}
	}

	/**
	 * The interface component with the packed id (group in the high 16 bits, child in the low 16),
	 * loading its group first where that child is not there yet; null while the group cannot load.
	 */
	static Widget findWidget(int id, byte guard) {
		int group = id >> 16;
		int child = id & 0xffff;
		if (ModelTable.widgetGroups[group] == null || ModelTable.widgetGroups[group][child] == null) {
			if (!VarpEntry.loadDefinitions(group, -91961917)) {
				return null;
			}
		}
		return ModelTable.widgetGroups[group][child];
	}
}
