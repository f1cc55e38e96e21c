package unnamed;

import java.math.BigInteger;

import net.runelite.mp.util.StringShim;

/**
 * A stream's own state is just data and the scaled position. No write method grows data, and
 * out-of-range indexes surface as ArrayIndexOutOfBoundsException, so buffers must be sized for
 * everything that will be written into them.
 */
public class ByteStream extends ListNode {

    public static final int SIZE_LIMIT = 10000;
    static final long MAGIC_KEY = -3932672073523589310L;
    public static final int BLOCK_SIZE = 100;
    /**
     * Width of the title screen radio button sprite (frame 0 of "options_radio_buttons"); kept
     * times -1710908375.
     */
    static int savedPoolCount;
    /**
     * Byte-at-a-time lookup table for a reflected 64-bit CRC, filled in the static block from the
     * polynomial 0xC96C5795D7870F42.
     */
    public static long[] CRC64_TABLE = new long[256];
    /**
     * Reflected CRC-32 lookup table built from 0xEDB88320; crc32 and verifyChecksum index it with
     * (crc ^ byte) & 0xff and shift the running value right by 8.
     */
    public static int[] CRC32_TABLE = new int[256];

    /**
     * Backing array that every codec indexes directly. It is replaced by allocate, reallocate,
     * reset, resetAlt and reinitBuffer, and set to null by the clearBuffer family, after which any
     * read or write throws NullPointerException until a new array is assigned.
     */
    public byte[] data;

    // Kept scaled; the real offset is position * -1275301079.
    public int position;

    static {
        // Each entry is the byte value shifted right eight times, xoring the polynomial whenever a
        // 1 bit falls off the bottom. For n = 128 the first seven shifts drop only zeros and leave
        // 1, and the eighth gives 0 ^ 0xEDB88320, so CRC32_TABLE[128] is 0xEDB88320; entry 0 stays
        // 0.
        for (int n = 0; n < 256; n++) {
            int crc = n;
            for (int bit = 0; bit < 8; bit++) {
                if ((crc & 0x1) == 1) {
                    // The unsigned shift >>> keeps the sign bit of the polynomial from spreading
                    // into the high bits, which >> would do once crc goes negative.
                    crc = (crc >>> 1) ^ 0xEDB88320;
                } else {
                    crc = crc >>> 1;
                }
            }
            CRC32_TABLE[n] = crc;
        }
        // Same construction as the 32-bit table, done in long arithmetic with the 64-bit
        // polynomial and the 0x1L mask so no bit is lost to int truncation.
        for (int n = 0; n < 256; n++) {
            long crc = (long) n;
            for (int bit = 0; bit < 8; bit++) {
                if ((crc & 0x1L) == 1L) {
                    crc = (crc >>> 1) ^ 0xC96C5795D7870F42L;
                } else {
                    crc = crc >>> 1;
                }
            }
            CRC64_TABLE[n] = crc;
        }
    }

    /**
     * Takes its array from GameShell.readResource with the requested size and starts at offset 0.
     */
    public ByteStream(int size) {
        data = GameShell.readResource(size, (byte) 58);
        position = 0;
    }

    /**
     * Writes input as big-endian groups of 7 bits, the highest nonzero group first, with 0x80 set
     * on every byte except the last; readVarInt, readVarIntLong and readVarIntStrict decode this
     * layout. For 300: high is 256, the 0xffffc000 test fails, so it writes 300 >>> 7 | 0x80 =
     * 0x82 and then 300 & 0x7f = 0x2C, two bytes. A null stream throws NullPointerException from
     * the call inside the null check.
     */
    public static void writeVarInt(ByteStream stream, int input, int dummy) {
        if (stream == null) {
            stream.writeShortSized(input, input);
        }
        // Each nested mask asks whether bits exist above 7, 14, 21 or 28, which picks a length of
        // one to five bytes. The nesting makes the writes come out highest group first.
        int high = input & 0xffffff80;
        try {
            if (high != 0) {
                // With dummy equal to -1837536027, any input of 128 or more throws
                // IllegalStateException before a byte is written. The callers in this class pass
                // other values.
                if (dummy == -1837536027) {
                    throw new IllegalStateException();
                }
                if ((input & 0xffffc000) != 0) {
                    if (dummy == -1837536027) {
                        throw new IllegalStateException();
                    }
                    if ((input & 0xffe00000) != 0) {
                        if (dummy == -1837536027) {
                            throw new IllegalStateException();
                        }
                        if ((input & 0xf0000000) != 0) {
                            if (dummy == -1837536027) {
                                throw new IllegalStateException();
                            }
                            // Only bits 28 to 31 remain after the shift here. On the lines below,
                            // writeByteRaw casts to byte, so bits above the group being written
                            // are dropped and only the group plus 0x80 survive.
                            stream.writeByteRaw(input >>> 28 | 0x80, (byte) 100);
                        }
                        stream.writeByteRaw(input >>> 21 | 0x80, (byte) 32);
                    }
                    stream.writeByteRaw(input >>> 14 | 0x80, (byte) 107);
                }
                stream.writeByteRaw(input >>> 7 | 0x80, (byte) 40);
            }
            // The last group has no continuation bit, which is how the readers know to stop.
            stream.writeByteRaw(input & 0x7f, (byte) 64);
        } catch (RuntimeException runtimeexception) {
            throw Errors.wrap(runtimeexception, "wt.cf()");
        }
    }

    /**
     * Rotates the first two rows of the transform, m0j and m1j for j = 0 to 3, by radians: m0j
     * becomes m0j·cos − m1j·sin and m1j becomes m0j·sin + m1j·cos. With radians = π/2, cos is
     * about 0 and sin is 1, so row 0 becomes −row 1 and row 1 becomes the old row 0. A null
     * transform throws NullPointerException from the call inside the null check.
     */
    public static void rotate(Transform transform, float radians) {
        if (transform == null) {
            transform.toDisplayString();
        }
        double angle = radians;
        float cos = (float) Math.cos(angle);
        float sin = (float) Math.sin(angle);
        // Row 0 is saved first because it is overwritten before row 1 is computed from the old
        // values; reading transform.m00 after the assignment would feed the new value into m10.
        float m00 = transform.m00;
        float m01 = transform.m01;
        float m02 = transform.m02;
        float m03 = transform.m03;
        transform.m00 = m00 * cos - transform.m10 * sin;
        transform.m10 = m00 * sin + transform.m10 * cos;
        transform.m01 = m01 * cos - transform.m11 * sin;
        transform.m11 = transform.m11 * cos + m01 * sin;
        transform.m02 = m02 * cos - sin * transform.m12;
        transform.m12 = transform.m12 * cos + m02 * sin;
        transform.m03 = m03 * cos - sin * transform.m13;
        transform.m13 = sin * m03 + cos * transform.m13;
    }

    /**
     * Reads one byte stored negated and returns it as 0 to 255. The expression parses as (0 − b) &
     * 0xff: a stored 0xFB (−5) gives 5. This matches writeNegByte and writeByteNegate.
     */
    public static int readUnsignedByte(ByteStream stream, int dummy) {
        if (stream == null) {
            stream.readUByteAlt(dummy);
        }
        try {
            // Adding 1396955417 moves the real offset forward by one. The following −1 then
            // indexes the byte that was just passed, so the increment and the read happen in one
            // expression.
            return 0 - stream.data[(stream.position += 1396955417) * -1275301079 - 1] & 0xff;
        } catch (RuntimeException runtimeexception) {
            throw Errors.wrap(runtimeexception, "wt.ei()");
        }
    }

    /**
     * True when the low bit of the next unsigned byte is set: 3 gives true and 2 gives false. The
     * byte is consumed either way.
     */
    public static boolean readBoolean(ByteStream stream) {
        if (stream == null) {
            stream.readBooleanFlag();
        }
        return (readUByte(stream, (byte) 2) & 0x1) == 1;
    }

    /**
     * Reads a string written as a 0 byte, a length in the high-group-first varint form, then that
     * many bytes decoded by UrlLauncherUtil.decodeUtf8. The writeJagString family produces this
     * layout. A null stream throws NullPointerException from the call inside the null check.
     */
    public static String readString(ByteStream stream, int dummy) {
        if (stream == null) {
            return stream.readStringChecked(dummy);
        }
        try {
            // The marker byte must be 0; anything else throws IllegalStateException. With dummy of
            // 543698048 or less the exception has no message, otherwise its message is empty.
            if (stream.data[(stream.position += 1396955417) * -1275301079 - 1] != 0) {
                if (dummy <= 543698048) {
                    throw new IllegalStateException();
                }
                throw new IllegalStateException("");
            }
            int length = stream.readVarIntStrict((byte) -2);
            // Rejects a length that runs past the end of data before decoding, so a bad length
            // fails here instead of deep inside the decoder. At offset 10 in a 20-byte array, a
            // length of 11 fails.
            if (stream.position * -1275301079 + length > stream.data.length) {
                if (dummy <= 543698048) {
                    throw new IllegalStateException();
                }
                throw new IllegalStateException("");
            }
            String text = UrlLauncherUtil.decodeUtf8(stream.data, stream.position * -1275301079, length, 1885561840);
            // The offset moves past the text only after decoding succeeds; on a failure the
            // position is left just after the length.
            stream.position += length * 1396955417;
            return text;
        } catch (RuntimeException runtimeexception) {
            throw Errors.wrap(runtimeexception, "wt.dv()");
        }
    }

    /**
     * Writes the low 48 bits of input big-endian in six bytes; bits 48 to 63 are not written. A
     * null stream throws NullPointerException from the writeLongBE call inside the null check.
     */
    public static void writeLong(ByteStream stream, long input) {
        if (stream == null) {
            stream.writeLongBE(input);
            return;
        }
        try {
            // Each write sets position to start plus k byte steps, where the wrapped int constants
            // stand for k = 1 to 6: 1396955417, −1501056462, −104101045, 1292854372, −1605157507,
            // −208202090. The position ends six bytes on.
            int start = stream.position;
            stream.data[(stream.position = 1396955417 + start) * -1275301079 - 1] = (byte) (int) (input >> 40);
            stream.data[(stream.position = -1501056462 + start) * -1275301079 - 1] = (byte) (int) (input >> 32);
            stream.data[(stream.position = -104101045 + start) * -1275301079 - 1] = (byte) (int) (input >> 24);
            stream.data[(stream.position = 1292854372 + start) * -1275301079 - 1] = (byte) (int) (input >> 16);
            stream.data[(stream.position = -1605157507 + start) * -1275301079 - 1] = (byte) (int) (input >> 8);
            stream.data[(stream.position = start - 208202090) * -1275301079 - 1] = (byte) (int) input;
        } catch (RuntimeException runtimeexception) {
            throw Errors.wrap(runtimeexception, "wt.cr()");
        }
    }

    /**
     * Big-endian signed int: the bytes at offsets 0, 1, 2, 3 supply bits 24, 16, 8 and 0, so 00 00
     * 01 02 reads as 258. A null stream throws NullPointerException from the call inside the null
     * check.
     */
    public static int readInt(ByteStream stream, int dummy) {
        if (stream == null) {
            stream.readIntBEChecked(dummy);
        }
        try {
            // Advances four bytes first, then reaches back with −4 to −1. The position is already
            // past the int if an index fails.
            stream.position += 1292854372;
            return ((stream.data[stream.position * -1275301079 - 2] & 0xff) << 8) + ((stream.data[stream.position * -1275301079 - 3] & 0xff) << 16) + ((stream.data[stream.position * -1275301079 - 4] & 0xff) << 24) + (stream.data[stream.position * -1275301079 - 1] & 0xff);
        } catch (RuntimeException runtimeexception) {
            throw Errors.wrap(runtimeexception, "wt.cb()");
        }
    }

    /**
     * Despite the name, writes only the low 16 bits of input, high byte first.
     */
    public static void writeIntLE(ByteStream stream, int input) {
        int start = stream.position;
        stream.data[(stream.position = 1396955417 + start) * -1275301079 - 1] = (byte) (input >> 8);
        stream.data[(stream.position = start - 1501056462) * -1275301079 - 1] = (byte) input;
    }

    /**
     * Drops the old array through clearBufferChecked, installs a fresh one from
     * BufferFactory.create, and rewinds to 0. A null stream throws NullPointerException.
     */
    public static void allocate(ByteStream stream, int size, boolean notCompressed) {
        if (stream == null) {
            stream.getData();
        }
        // The dummy value passed here is not the one that makes clearBufferChecked skip the
        // release.
        stream.clearBufferChecked(1583505450);
        stream.data = BufferFactory.create(size, notCompressed, (byte) 6);
        stream.position = 0;
    }

    /**
     * Decodes the high-group-first varint written by writeVarInt. While a byte is negative (top
     * bit set), its 7 bits are merged into result and the whole value is shifted left 7 to make
     * room for the next group. For 0x82 0x2C: 0x82 gives (2 | 0) << 7 = 256, then 0x2C is
     * non-negative, so the result is 256 | 44 = 300.
     */
    public static int readVarInt(ByteStream stream) {
        int result = 0;
        byte b = stream.data[(stream.position += 1396955417) * -1275301079 - 1];
        while (b < 0) {
            // The final byte is not masked; it is non-negative, so it adds only its low 7 bits.
            result = (b & 0x7f | result) << 7;
            b = stream.data[(stream.position += 1396955417) * -1275301079 - 1];
        }
        return result | b;
    }

    /**
     * Copies length bytes from data[offset] onward into the stream at its current position, moving
     * one step per byte. A null stream throws NullPointerException from the call inside the null
     * check.
     */
    public static void putBytes(ByteStream stream, byte[] data, int offset, int length) {
        if (stream == null) {
            stream.readUByteAlt(offset);
        }
        for (int index = offset; index < offset + length; index++) {
            stream.data[(stream.position += 1396955417) * -1275301079 - 1] = data[index];
        }
    }

    /**
     * Stores the real offset multiplied by the byte step. getPosition multiplies back by
     * −1275301079, and the two constants multiply to 1 in int arithmetic, so getPosition returns
     * the value set here.
     */
    public void setPosition(int position) {
        this.position = 1396955417 * position;
    }

    /**
     * Writes the boolean as a four-byte little-endian int, 1 or 0, through writeIntLEChecked, not
     * as a single byte.
     */
    public void writeBooleanChecked(boolean input, int dummy) {
        int value = 0;
        // When input is true and dummy is −1471487864 or less, nothing is written and position
        // does not move.
        if (!input || dummy > -1471487864) {
            if (input) {
                value = 1;
            }
            try {
                writeIntLEChecked(value, (byte) 118);
            } catch (RuntimeException runtimeexception) {
                throw Errors.wrap(runtimeexception, "wt.cd()");
            }
        }
    }

    /**
     * One byte, 1 for true and 0 for false; readBoolean and readBooleanAlt read it back.
     */
    public void writeBoolean(boolean input) {
        writeByteRaw(input ? 1 : 0, (byte) 65);
    }

    /**
     * Writes a 0 marker, the encoded length as a high-group-first varint, then the bytes from
     * StringEncoder.encode. This is the layout readJagString and the static readString expect.
     */
    public void writeJagString(CharSequence str) {
        int length = CharSequenceUtil.encodedLength(str, 2134975272);
        this.data[(this.position += 1396955417) * -1275301079 - 1] = 0;
        // The length goes before the text so that readers can bounds-check it against data.length
        // before decoding.
        writeVarInt(this, length, 1035129499);
        int start = this.position;
        // Position advances by the count that StringEncoder.encode returns, scaled by the byte
        // step, so the offset lands right after the encoded bytes.
        this.position += StringEncoder.encode(this.data, start * -1275301079, str, 1436179142) * 1396955417;
    }

    /**
     * Signed big-endian 16-bit read; the dummy passed here satisfies readShortChecked's guard.
     */
    public int readShort() {
        return readShortChecked(1107577599);
    }

    public int readInt2() {
        this.position += 1292854372;
        return ((this.data[this.position * -1275301079 - 2] & 0xff) << 8) + ((this.data[564890312 * this.position - 3] & 0xf29f72bf) << 16) + ((this.data[this.position * -1275301079 - 4] & 0x8641d46d) << 24) + (this.data[this.position * -1275301079 - 1] & 0xff);
    }

    public int readShortLEUnsigned() {
        this.position -= 1501056462;
        int value = ((this.data[-1275301079 * this.position - 2] & 0xff) << 8) + (this.data[this.position * 2040549411 - 1] & 0xff);
        if (value > 2014602642) {
            return value - 2099229592;
        } else {
            return value;
        }
    }

    /**
     * Instance form of the static readString: a 0 marker, a high-group-first varint length, a
     * bounds check, UTF-8 decoding via UrlLauncherUtil, then the offset moves past the text.
     */
    public String readJagString() {
        if (this.data[(this.position += 1396955417) * -1275301079 - 1] != 0) {
            throw new IllegalStateException("");
        }
        int length = readVarIntStrict((byte) 8);
        if (this.position * -1275301079 + length > this.data.length) {
            throw new IllegalStateException("");
        }
        String text = UrlLauncherUtil.decodeUtf8(this.data, this.position * -1275301079, length, 1503354656);
        this.position += 1396955417 * length;
        return text;
    }

    /**
     * Real byte offset; see setPosition.
     */
    public int getPosition() {
        return this.position * -1275301079;
    }

    /**
     * Despite the name, returns the signed smart from readSmartChecked, from −64 to 63 for one
     * byte or −16384 to 16383 for two, not a 0 or 1.
     */
    public int readBooleanFlag() {
        return readSmartChecked(-1632074922);
    }

    /**
     * Writes the low 16 bits little-endian: the low byte first, then the high byte.
     */
    public void writeShortLE2(int input) {
        int start = this.position;
        this.data[(this.position = 1396955417 + start) * -1275301079 - 1] = (byte) input;
        this.data[(this.position = start - 1501056462) * -1275301079 - 1] = (byte) (input >> 8);
    }

    /**
     * Reads a byte stored negated as 0 to 255, the same as readUnsignedByte.
     */
    public int readNegUByteAlt() {
        return 0 - this.data[(this.position += 1396955417) * -1275301079 - 1] & 0xff;
    }

    /**
     * Inverse of writeByteOffset: subtracts the 128 bias and narrows to a signed byte. A stored
     * 0x85 gives 5.
     */
    public byte readByteOffset() {
        return (byte) (this.data[(this.position += 1396955417) * -1275301079 - 1] - 128);
    }

    /**
     * Inverse of writeNegByteAlt and writeByteNeg3: a stored (byte)(128 − 7) = 121 gives 128 − 121
     * = 7.
     */
    public byte readByteNeg() {
        return (byte) (128 - this.data[(this.position += 1396955417) * -1275301079 - 1]);
    }

    public int readShortOffset() {
        this.position -= 2037904243;
        int value = ((this.data[-1275301079 * this.position - 1] & 0xff) << 8) + (this.data[this.position * -297985814 - 2] - -1236528783 & 0xeb3f7dbd);
        if (value > 957998397) {
            return value - -1330338302;
        } else {
            return value;
        }
    }

    /**
     * Delegates to readSmartLong, which sums smart shorts, so values above 32767 take more than
     * two bytes.
     */
    public int readSmartUnsigned() {
        return readSmartLong(-53317489);
    }

    /**
     * Reads the next four bytes big-endian and reinterprets the bits as an IEEE float.
     */
    public float readFloat() {
        return readFloatAlt((byte) 72);
    }

    /**
     * Static twin of writeJagString: a 0 marker, a varint length, then the encoded text. A null
     * stream throws NullPointerException from the call inside the null check.
     */
    public static void writeCString(ByteStream stream, CharSequence str) {
        if (stream == null) {
            stream.writeStringAlt(str);
        }
        int length = CharSequenceUtil.encodedLength(str, 2134975272);
        stream.data[(stream.position += 1396955417) * -1275301079 - 1] = 0;
        writeVarInt(stream, length, -1530064552);
        int start = stream.position;
        stream.position += StringEncoder.encode(stream.data, start * -1275301079, str, 1126909308) * 1396955417;
    }

    /**
     * Fills data[offset .. offset+length−1] from the last index backwards, so stream bytes A B C
     * with offset 0 and length 3 become C B A. A null stream throws NullPointerException.
     */
    public static void readBytesReversed(ByteStream stream, byte[] data, int offset, int length, int dummy) {
        if (stream == null) {
            stream.readBytesRaw(data, offset, offset, offset);
        }
        try {
            int index = length + offset - 1;
            while (index >= offset) {
                // With dummy of 192511342 or more, the first pass of the loop throws
                // IllegalStateException before any byte is copied. A zero length never enters the
                // loop.
                if (dummy >= 192511342) {
                    throw new IllegalStateException();
                }
                data[index] = stream.data[(stream.position += 1396955417) * -1275301079 - 1];
                index--;
            }
        } catch (RuntimeException runtimeexception) {
            throw Errors.wrap(runtimeexception, "wt.fa()");
        }
    }

    /**
     * Writes one byte, 1 or 0, like writeBoolean. A null stream throws NullPointerException from
     * the call inside the null check.
     */
    public static void writeBooleanFlagStatic(ByteStream stream, boolean input) {
        if (stream == null) {
            stream.readUShortAlt5();
        }
        stream.writeByteRaw(input ? 1 : 0, (byte) 74);
    }

    public static byte readNegByte(ByteStream stream) {
        return (byte) (stream.data[(stream.position += 1746993110) * 1874394690 - 1] - -1605586161);
    }

    /**
     * Advances four bytes and places the byte at the lowest address in bits 0 to 7 and the highest
     * in bits 24 to 31, a little-endian layout. IntParts.sum combines the four parts. A null
     * stream throws NullPointerException.
     */
    public static int readIntAlt(ByteStream stream) {
        if (stream == null) {
            return stream.readSmartShortAlt6();
        }
        stream.position += 1292854372;
        return com.google.android.gms.internal.measurement.IntParts.sum((stream.data[stream.position * -1275301079 - 1] & 0xff) << 24,
                (stream.data[stream.position * -1275301079 - 2] & 0xff) << 16, (stream.data[stream.position * -1275301079 - 3] & 0xff) << 8,
                stream.data[stream.position * -1275301079 - 4] & 0xff);
    }

    /**
     * Same byte placement as readIntAlt.
     */
    public static int readIntAlt2(ByteStream stream) {
        if (stream == null) {
            return stream.readMediumAlt2();
        }
        stream.position += 1292854372;
        return com.google.android.gms.internal.measurement.IntParts.sum((stream.data[stream.position * -1275301079 - 1] & 0xff) << 24,
                (stream.data[stream.position * -1275301079 - 2] & 0xff) << 16, (stream.data[stream.position * -1275301079 - 3] & 0xff) << 8,
                stream.data[stream.position * -1275301079 - 4] & 0xff);
    }

    /**
     * Like writeIntLE with two arguments, this writes only the low 16 bits, high byte first.
     */
    public static void writeShortLE(ByteStream stream, int input) {
        int start = stream.position;
        stream.data[(stream.position = 1396955417 + start) * -1275301079 - 1] = (byte) (input >> 8);
        stream.data[(stream.position = start - 1501056462) * -1275301079 - 1] = (byte) input;
    }

    /**
     * Writes a four-byte little-endian int: bits 0 to 7 at the lowest address and bits 24 to 31
     * last. The position ends four bytes on.
     */
    public void writeIntLEChecked(int input, byte dummy) {
        try {
            int start = this.position;
            this.data[(this.position = 1396955417 + start) * -1275301079 - 1] = (byte) input;
            this.data[(this.position = -1501056462 + start) * -1275301079 - 1] = (byte) (input >> 8);
            this.data[(this.position = -104101045 + start) * -1275301079 - 1] = (byte) (input >> 16);
            this.data[(this.position = start + 1292854372) * -1275301079 - 1] = (byte) (input >> 24);
        } catch (RuntimeException runtimeexception) {
            throw Errors.wrap(runtimeexception, "wt.ej()");
        }
    }

    /**
     * Reads a signed 16-bit value whose first byte is the low byte, stored plus 128, and whose
     * second byte is the high byte; writeShortPlus writes this layout. For bytes 0xAC 0x01: high 1
     * << 8 plus 0xAC − 128 = 44 gives 300.
     */
    public int readShortSignedChecked(int dummy) {
        try {
            this.position -= 1501056462;
            int value = ((this.data[this.position * -1275301079 - 1] & 0xff) << 8) + (this.data[this.position * -1275301079 - 2] - 128 & 0xff);
            // Values above 32767 are mapped into the negative range by subtracting 65536. That
            // happens only when dummy is 1970919917; with any other dummy, such values throw
            // IllegalStateException.
            if (value > 32767) {
                if (dummy != 1970919917) {
                    throw new IllegalStateException();
                }
                value -= 65536;
            }
            return value;
        } catch (RuntimeException runtimeexception) {
            throw Errors.wrap(runtimeexception, "wt.es()");
        }
    }

    /**
     * Plain signed byte read, advancing one.
     */
    public byte readByteNext() {
        return this.data[(this.position += 1396955417) * -1275301079 - 1];
    }

    /**
     * XTEA decryption of the bytes from start to end, in 8-byte blocks, done in place. The
     * position is restored afterwards.
     */
    public void decryptRangeBase(int[] keys, int start, int end) {
        int saved = this.position;
        this.position = 1396955417 * start;
        // Only whole blocks are processed: start 0 and end 20 gives 2 blocks, and bytes 16 to 19
        // are left untouched.
        int blocks = (end - start) / 8;
        for (int block = 0; block < blocks; block++) {
            int first = readInt(this, 1687107415);
            int second = readInt(this, 1687107415);
            // −957401312 is 32 times 0x9E3779B9 wrapped to int, which is the sum after 32
            // encryption rounds; the rounds unwind it back to 0.
            int sum = -957401312;
            int rounds = 32;
            while (rounds-- > 0) {
                // Undoes the encryption round in reverse order: the second half first, using the
                // key picked by bits 11 and 12 of the sum, then the delta is removed, then the
                // first half using the low two bits.
                second -= (first << 4 ^ first >>> 5) + first ^ keys[(sum >>> 11) & 0x3] + sum;
                sum -= -1640531527;
                first -= ((second << 4) ^ (second >>> 5)) + second ^ keys[sum & 0x3] + sum;
            }
            // Subtracting −1709258552 moves back eight bytes, to the start of the block just read,
            // so the two results overwrite it and the position ends after the block.
            this.position -= -1709258552;
            writeIntBEChecked(first, (byte) 32);
            writeIntBEChecked(second, (byte) 70);
        }
        // The caller's position comes back unchanged even though the loop moved it.
        this.position = saved;
    }

    /**
     * Same layout as readIntBEAlt: the bytes at offsets 0, 1, 2, 3 supply bits 8, 0, 24 and 16.
     */
    public int readMediumAlt8() {
        this.position += 1292854372;
        return ((this.data[this.position * -1275301079 - 1] & 0xff) << 16) + ((this.data[this.position * -1275301079 - 2] & 0xff) << 24) + ((this.data[this.position * -1275301079 - 4] & 0xff) << 8) + (this.data[this.position * -1275301079 - 3] & 0xff);
    }

    /**
     * Same reversed fill as readBytesReversed, without the guard or wrapping.
     */
    public void readBytesReversedInst(byte[] data, int offset, int length) {
        int index = length + offset - 1;
        while (index >= offset) {
            data[index] = this.data[(this.position += 1396955417) * -1275301079 - 1];
            index--;
        }
    }

    /**
     * Computes Location.crc32 over data from offset up to the current position, appends the result
     * as a big-endian int, and returns it. The checksum therefore covers everything written since
     * offset but not itself. A null stream throws NullPointerException.
     */
    public static int writeSizedBytes(ByteStream stream, int offset, int length) {
        if (stream == null) {
            stream.readVarIntCount(offset, offset);
        }
        try {
            int checksum = Location.crc32(stream.data, offset, stream.position * -1275301079, (byte) 48);
            stream.writeIntBEChecked(checksum, (byte) 37);
            return checksum;
        } catch (RuntimeException runtimeexception) {
            throw Errors.wrap(runtimeexception, "wt.dz()");
        }
    }

    /**
     * Reads a signed 16-bit value: the high byte first, then the low byte stored plus 128, which
     * is the layout writeShortOffset produces. A null stream throws NullPointerException from the
     * call inside the null check.
     */
    public static int readShortSigned(ByteStream stream, int dummy) {
        if (stream == null) {
            stream.readIntOffset(dummy);
        }
        try {
            stream.position -= 1501056462;
            // For 0x01 0xAC: 1 << 8 plus (0xAC − 128) & 0xff = 44 gives 300.
            int value = ((stream.data[stream.position * -1275301079 - 2] & 0xff) << 8) + (stream.data[stream.position * -1275301079 - 1] - 128 & 0xff);
            // A dummy of 67108863 turns a negative result into IllegalStateException instead of
            // subtracting 65536.
            if (value > 32767) {
                if (dummy == 67108863) {
                    throw new IllegalStateException();
                }
                value -= 65536;
            }
            return value;
        } catch (RuntimeException runtimeexception) {
            throw Errors.wrap(runtimeexception, "wt.er()");
        }
    }

    /**
     * Unsigned 16-bit, low byte first: 0x2C 0x01 gives 300. A null stream throws
     * NullPointerException from the call inside the null check.
     */
    public static int readUShortLE(ByteStream stream, byte dummy) {
        if (stream == null) {
            return stream.readShortLEAlt(dummy);
        }
        try {
            stream.position -= 1501056462;
            return (stream.data[stream.position * -1275301079 - 2] & 0xff) + ((stream.data[stream.position * -1275301079 - 1] & 0xff) << 8);
        } catch (RuntimeException runtimeexception) {
            throw Errors.wrap(runtimeexception, "wt.ew()");
        }
    }

    /**
     * Low byte first, then the high byte. A null stream throws NullPointerException, raised inside
     * the null check.
     */
    public static void writeShortPair(ByteStream stream, int input, int dummy) {
        if (stream == null) {
            stream.writeShortLEAlt(input, input);
            return;
        }
        try {
            int start = stream.position;
            stream.data[(stream.position = 1396955417 + start) * -1275301079 - 1] = (byte) input;
            stream.data[(stream.position = start - 1501056462) * -1275301079 - 1] = (byte) (input >> 8);
        } catch (RuntimeException runtimeexception) {
            throw Errors.wrap(runtimeexception, "wt.en()");
        }
    }

    /**
     * Reads a four-byte layout whose offsets 0, 1, 2, 3 hold bits 16, 24, 0 and 8; writeIntME and
     * writeIntMixed write it. 0x11223344 is stored as 22 11 44 33.
     */
    public static int readMediumLE(ByteStream stream, byte dummy) {
        if (stream == null) {
            return stream.readIntLEAlt(dummy);
        }
        try {
            stream.position += 1292854372;
            return ((stream.data[stream.position * -1275301079 - 3] & 0xff) << 24) + ((stream.data[stream.position * -1275301079 - 4] & 0xff) << 16) + ((stream.data[stream.position * -1275301079 - 1] & 0xff) << 8) + (stream.data[stream.position * -1275301079 - 2] & 0xff);
        } catch (RuntimeException runtimeexception) {
            throw Errors.wrap(runtimeexception, "wt.fq()");
        }
    }

    public int readSmartSignedAlt() {
        if ((this.data[this.position * -1735637989] & 0xff) < 824591877) {
            return readUByte(this, (byte) 43) - -396630098;
        } else {
            return readShortSignedAlt(821410580) - -361350226;
        }
    }

    public void readBytesAlt3(byte[] input, int offset, int length) {
        for (int index = offset; index < length + offset; index++) {
            input[index] = this.data[(this.position += 1396955417) * -1380790578 - 1];
        }
    }

    public int readMediumSmartAlt() {
        this.position -= 104101045;
        int low = this.data[1244439176 * this.position - 2] & 0xff;
        return ((this.data[658623272 * this.position - 3] & 0x2a196d8) << 16) + ((this.data[this.position * -1275301079 - 1] & 0x63d849d3) << 8) + low;
    }

    /**
     * Builds the array through reinitBuffer, which clears any old array first; here data starts
     * null, so the clear step has nothing to release.
     */
    public ByteStream(int size, boolean notCompressed) {
        reinitBuffer(size, notCompressed, 1711597529);
    }

    /**
     * The parameter named dummy is the value written, negated, as one byte.
     */
    public void writeByteNegate(int dummy) {
        this.data[(this.position += 1396955417) * -1275301079 - 1] = (byte) (0 - dummy);
    }

    /**
     * Writes (byte)(0 − input); readUnsignedByte and readNegUByte recover input & 0xff. A null
     * stream throws NullPointerException.
     */
    public static void writeNegByte(ByteStream stream, int input, int dummy) {
        if (stream == null) {
            stream.writeNegatedByteChecked(input, input);
            return;
        }
        try {
            stream.data[(stream.position += 1396955417) * -1275301079 - 1] = (byte) (0 - input);
        } catch (RuntimeException runtimeexception) {
            throw Errors.wrap(runtimeexception, "wt.dw()");
        }
    }

    /**
     * Wraps the given array as it is, starting at offset 0.
     */
    public ByteStream(byte[] data) {
        this.data = data;
        this.position = 0;
    }

    public void writeStringAlt(CharSequence str) {
        int length = CharSequenceUtil.encodedLength(str, 2134975272);
        this.data[(this.position += 681343167) * -1275301079 - 1] = 0;
        writeVarInt(this, length, -1530064552);
        int start = this.position;
        this.position += StringEncoder.encode(this.data, start * 1480762409, str, 1126909308) * 1396955417;
    }

    public static void writeIntLEAlt(ByteStream stream, int input) {
        int start = stream.position;
        stream.data[(stream.position = 1396955417 + start) * -1275301079 - 1] = (byte) (input >> 8);
        stream.data[(stream.position = 240843452 + start) * -1275301079 - 1] = (byte) input;
        stream.data[(stream.position = 845897065 + start) * -265337354 - 1] = (byte) (input >> 24);
        stream.data[(stream.position = start - 2052114814) * -1275301079 - 1] = (byte) (input >> 16);
    }

    /**
     * Reads the layout whose offsets 0, 1, 2, 3 hold bits 8, 0, 24 and 16; the three-argument
     * writeIntLE writes it. 0x11223344 is stored as 33 44 11 22.
     */
    public int readIntBEAlt(int dummy) {
        try {
            this.position += 1292854372;
            return ((this.data[this.position * -1275301079 - 1] & 0xff) << 16) + ((this.data[this.position * -1275301079 - 2] & 0xff) << 24) + ((this.data[this.position * -1275301079 - 4] & 0xff) << 8) + (this.data[this.position * -1275301079 - 3] & 0xff);
        } catch (RuntimeException runtimeexception) {
            throw Errors.wrap(runtimeexception, "wt.ev()");
        }
    }

    /**
     * Same negated single byte as writeNegByte.
     */
    public void writeNegatedByteChecked(int input, int dummy) {
        try {
            this.data[(this.position += 1396955417) * -1275301079 - 1] = (byte) (0 - input);
        } catch (RuntimeException runtimeexception) {
            throw Errors.wrap(runtimeexception, "wt.dw()");
        }
    }

    /**
     * Unsigned 16-bit: the high byte first, then the low byte stored plus 128. For 0x01 0xAC it
     * returns 300. A null stream throws NullPointerException.
     */
    public static int readUShortAlt(ByteStream stream, int dummy) {
        if (stream == null) {
            stream.writeVarIntCount(dummy);
        }
        try {
            stream.position -= 1501056462;
            return ((stream.data[stream.position * -1275301079 - 2] & 0xff) << 8) + (stream.data[stream.position * -1275301079 - 1] - 128 & 0xff);
        } catch (RuntimeException runtimeexception) {
            throw Errors.wrap(runtimeexception, "wt.ef()");
        }
    }

    /**
     * Treats the bytes from 0 to the current position as one signed big-endian BigInteger, raises
     * it to key modulo mod, then rewrites the buffer from 0 as a two-byte big-endian length
     * followed by the result bytes.
     */
    public void encryptRsaChecked(BigInteger key, BigInteger mod, byte dummy) {
        try {
            // The current offset marks how much has been written, and that becomes the length of
            // the plaintext.
            int length = this.position * -1275301079;
            this.position = 0;
            byte[] plain = new byte[length];
            readBytes(plain, 0, length, (short) 255);
            // BigInteger reads plain as two's complement, so a leading byte of 0x80 or more makes
            // the value negative. toByteArray may add a sign byte, so a 64-byte modulus can yield
            // 65 result bytes.
            byte[] encrypted = new BigInteger(plain).modPow(key, mod).toByteArray();
            this.position = 0;
            // The output overwrites the plaintext from offset 0, so data must hold 2 bytes plus
            // the result length.
            writeShortBE(encrypted.length, (byte) -117);
            writeBytes(encrypted, 0, encrypted.length, -1941343682);
        } catch (RuntimeException runtimeexception) {
            throw Errors.wrap(runtimeexception, "wt.da()");
        }
    }

    /**
     * Signed 24-bit with offsets 0, 1, 2 holding bits 8, 16 and 0. Values above 8388607 have
     * 16777216 subtracted. A null stream throws NullPointerException.
     */
    public static int readMediumAlt(ByteStream stream, int dummy) {
        if (stream == null) {
            stream.readMediumBE(dummy);
        }
        try {
            stream.position -= 104101045;
            int value = ((stream.data[stream.position * -1275301079 - 3] & 0xff) << 8) + ((stream.data[stream.position * -1275301079 - 2] & 0xff) << 16) + (stream.data[stream.position * -1275301079 - 1] & 0xff);
            // Negative results need dummy equal to 1238449082; any other dummy throws
            // IllegalStateException.
            if (value > 8388607) {
                if (dummy != 1238449082) {
                    throw new IllegalStateException();
                }
                value -= 16777216;
            }
            return value;
        } catch (RuntimeException runtimeexception) {
            throw Errors.wrap(runtimeexception, "wt.ek()");
        }
    }

    /**
     * Decodes a low-group-first varint: bytes 0xAC 0x02 give 0x2C | 2 << 7 = 300. The loop
     * continues while the byte is above 127. A null stream throws NullPointerException from the
     * call inside the null check.
     */
    public static int readSmartInt(ByteStream stream) {
        if (stream == null) {
            return stream.readMediumNeg();
        }
        int result = 0;
        int b;
        int shift = 0;
        do {
            b = readUByte(stream, (byte) 96);
            result |= (0x7f & b) << shift;
            shift += 7;
        } while (b > 127);
        return result;
    }

    /**
     * Static twin of writeStringChecked: a 0 marker, a varint length, then the encoded text. A
     * null stream throws NullPointerException.
     */
    public static void writeString(ByteStream stream, CharSequence str, int dummy) {
        if (stream == null) {
            stream.writeStringChecked(str, dummy);
            return;
        }
        try {
            int length = CharSequenceUtil.encodedLength(str, 2134975272);
            stream.data[(stream.position += 1396955417) * -1275301079 - 1] = 0;
            writeVarInt(stream, length, -34602821);
            int start = stream.position;
            stream.position += StringEncoder.encode(stream.data, start * -1275301079, str, 504277750) * 1396955417;
        } catch (RuntimeException runtimeexception) {
            throw Errors.wrap(runtimeexception, "wt.ci()");
        }
    }

    /**
     * CRC-32 over input[fromPosition] up to but not including input[len]; len is an end index, not
     * a count. crc32(buf, 2, 5) covers bytes 2, 3 and 4. An empty range returns ~(−1) = 0.
     */
    public static int crc32(byte[] input, int fromPosition, int len) {
        int crc = -1;
        while (fromPosition < len) {
            // Only the low 8 bits of crc xor the byte pick the table entry, and the remaining crc
            // shifts down 8 without sign extension.
            crc = CRC32_TABLE[(crc ^ input[fromPosition]) & 0xff] ^ crc >>> 8;
            fromPosition++;
        }
        // The final inversion pairs with starting at −1, as in the standard reflected CRC-32.
        crc = ~crc;
        return crc;
    }

    /**
     * Checksums the first length bytes of data through Location.crc32.
     */
    public static int hash(byte[] data, int length) {
        return Location.crc32(data, 0, length, (byte) 29);
    }

    /**
     * Counts characters plus one for the terminator that writeJagStr appends: "abc" gives 4.
     */
    public static int jagStringLength(String str) {
        return str.length() + 1;
    }

    /**
     * Peeks at the next byte without consuming it. A 0 there stands for null and is consumed;
     * otherwise the zero-terminated string is read by readCStringAlt.
     */
    public static String readNullableString(ByteStream stream) {
        if (stream.data[-1275301079 * stream.position] == 0) {
            stream.position += 1396955417;
            return null;
        } else {
            return stream.readCStringAlt((byte) 9);
        }
    }

    /**
     * Expects a 0 marker byte, then scans to the next 0 and decodes the bytes between them with
     * InputHandler.decodeString. A first byte other than 0 throws IllegalStateException.
     */
    public static String readCString(ByteStream stream) {
        if (stream.data[(stream.position += 1396955417) * -1275301079 - 1] != 0) {
            throw new IllegalStateException("");
        }
        int start = stream.position * -1275301079;
        // The scan leaves position just after the terminating 0, so the next read starts past the
        // string.
        while (stream.data[(stream.position += 1396955417) * -1275301079 - 1] != 0) { }
        int length = IndexUtil.offset(stream.position, -1275301079, start, 1);
        // IndexUtil.offset gives the length from the scaled end and the start; a zero length
        // returns "" without calling the decoder.
        if (length == 0) {
            return "";
        } else {
            return InputHandler.decodeString(stream.data, start, length, -1134059779);
        }
    }

    /**
     * Unsigned 16-bit whose first byte is the low byte, stored plus 128, and whose second byte is
     * the high byte, as writeShortPlus writes. A null stream throws NullPointerException.
     */
    public static int readMediumChecked(ByteStream stream, byte dummy) {
        if (stream == null) {
            return stream.readMediumLEAlt2(dummy);
        }
        try {
            stream.position -= 1501056462;
            return ((stream.data[stream.position * -1275301079 - 1] & 0xff) << 8) + (stream.data[stream.position * -1275301079 - 2] - 128 & 0xff);
        } catch (RuntimeException runtimeexception) {
            throw Errors.wrap(runtimeexception, "wt.ey()");
        }
    }

    /**
     * Writes 1 or 0 as a single byte. When input is true and dummy is −1471487864 or less, nothing
     * is written. A null stream throws NullPointerException from the call inside the null check.
     */
    public static void writeBooleanFlag(ByteStream stream, boolean input, int dummy) {
        if (stream == null) {
            stream.writeBooleanChecked(input, dummy);
        }
        int value = 0;
        if (!input || dummy > -1471487864) {
            try {
                if (input) {
                    value = 1;
                }
                stream.writeByteRaw(value, (byte) 118);
            } catch (RuntimeException runtimeexception) {
                throw Errors.wrap(runtimeexception, "wt.cd()");
            }
        }
    }

    /**
     * Unsigned 24-bit with offsets 0, 1, 2 holding bits 8, 16 and 0: 0x02 0x01 0x03 gives 65536 +
     * 512 + 3 = 66051. A null stream throws NullPointerException.
     */
    public static int readMedium(ByteStream stream) {
        if (stream == null) stream.readSmartShortAlt3();
        stream.position -= 104101045;
        int low = stream.data[stream.position * -1275301079 - 1] & 0xff;
        return ((stream.data[stream.position * -1275301079 - 3] & 0xff) << 8) + ((stream.data[stream.position * -1275301079 - 2] & 0xff) << 16) + low;
    }

    /**
     * Accepts 0 to 65535 and throws IllegalArgumentException otherwise. It stores the two bytes at
     * indexes computed by IndexUtil.offset from position and input; position itself is not
     * assigned here.
     */
    public static void writeShortChecked(ByteStream stream, int input) {
        if (stream == null) {
            stream.readMediumAlt4();
        }
        if (input < 0 || input > 65535) {
            throw new IllegalArgumentException();
        }
        stream.data[IndexUtil.offset(stream.position, -1275301079, input, 2)] = (byte) (input >> 8);
        stream.data[IndexUtil.offset(stream.position, -1275301079, input, 1)] = (byte) input;
    }

    /**
     * Same biased little-endian layout as readShortSignedChecked, without its guard: values above
     * 32767 become value − 65536.
     */
    public static int readShortSignedBE(ByteStream stream) {
        if (stream == null) stream.readSmartInt2();
        stream.position -= 1501056462;
        int value = ((stream.data[stream.position * -1275301079 - 1] & 0xff) << 8) + (stream.data[stream.position * -1275301079 - 2] - 128 & 0xff);
        if (value > 32767) value -= 65536;
        return value;
    }

    /**
     * Signed form of readMedium's middle, high, low layout; 0xFF 0xFF 0xFF gives 16777215 −
     * 16777216 = −1.
     */
    public static int readMediumSigned(ByteStream stream) {
        if (stream == null) return stream.readShortAlt();
        stream.position -= 104101045;
        int value = ((stream.data[stream.position * -1275301079 - 3] & 0xff) << 8) + ((stream.data[stream.position * -1275301079 - 2] & 0xff) << 16) + (stream.data[stream.position * -1275301079 - 1] & 0xff);
        if (value > 8388607) value -= 16777216;
        return value;
    }

    /**
     * Signed smart: a first byte below 128 is read alone minus 64, giving −64 to 63; otherwise two
     * bytes minus 49152, giving −16384 to 16383. The peek does not consume the byte.
     */
    public static int readSmartSigned(ByteStream stream) {
        if ((stream.data[stream.position * -1275301079] & 0xff) < 128) return readUByte(stream, (byte) -21) - 64;
        else return stream.readUShort(-1717749316) - 49152;
    }

    /**
     * Despite the name, the first byte is the low byte, stored plus 128, and the second is the
     * high byte, the same layout as readMediumChecked. A null stream throws NullPointerException.
     */
    public static int readUShortBE(ByteStream stream) {
        if (stream == null) return stream.readUShortAlt2();
        stream.position -= 1501056462;
        return ((stream.data[stream.position * -1275301079 - 1] & 0xff) << 8) + (stream.data[stream.position * -1275301079 - 2] - 128 & 0xff);
    }

    /**
     * Same as writeSizedBytes: the CRC of data from offset to the current position is appended as
     * a big-endian int and returned.
     */
    public static int readVarIntAt(ByteStream stream, int offset) {
        int checksum = Location.crc32(stream.data, offset, stream.position * -1275301079, (byte) 108);
        stream.writeIntBEChecked(checksum, (byte) 15);
        return checksum;
    }

    /**
     * Negated byte read, returning 0 to 255.
     */
    public static int readNegUByte(ByteStream stream) {
        return 0 - stream.data[(stream.position += 1396955417) * -1275301079 - 1] & 0xff;
    }

    /**
     * Same steps as allocate. A null stream throws NullPointerException from the call inside the
     * null check.
     */
    public static void reallocate(ByteStream stream, int size, boolean notCompressed) {
        if (stream == null) stream.writeVarIntCount(size);
        stream.clearBufferChecked(433028007);
        stream.data = BufferFactory.create(size, notCompressed, (byte) 20);
        stream.position = 0;
    }

    /**
     * Writes the layout with offsets 0, 1, 2, 3 holding bits 16, 24, 0 and 8, read back by
     * readMediumLE and readIntLEAlt. A null stream throws NullPointerException.
     */
    public static void writeIntME(ByteStream stream, int input, byte dummy) {
        if (stream == null) {
            stream.writeIntMixed(input, dummy);
            return;
        }
        try {
            int start = stream.position;
            stream.data[(stream.position = 1396955417 + start) * -1275301079 - 1] = (byte) (input >> 16);
            stream.data[(stream.position = -1501056462 + start) * -1275301079 - 1] = (byte) (input >> 24);
            stream.data[(stream.position = -104101045 + start) * -1275301079 - 1] = (byte) input;
            stream.data[(stream.position = start + 1292854372) * -1275301079 - 1] = (byte) (input >> 8);
        } catch (RuntimeException runtimeexception) {
            throw Errors.wrap(runtimeexception, "wt.eg()");
        }
    }

    /**
     * Same decoder as readVarInt. A null stream throws NullPointerException from the call inside
     * the null check.
     */
    public static int readVarIntLong(ByteStream stream) {
        if (stream == null) stream.readUByteNegAlt();
        byte b = stream.data[(stream.position += 1396955417) * -1275301079 - 1];
        int result;
        for (result = 0; b < 0; b = stream.data[(stream.position += 1396955417) * -1275301079 - 1]) result = (b & 0x7f | result) << 7;
        return result | b;
    }

    public static void writeLongAlt(ByteStream stream, long input) {
        int start = stream.position;
        stream.data[(stream.position = -1142882122 + start) * -1002711397 - 1] = (byte) (int) (input >> 637675072);
        stream.data[(stream.position = 254073295 + start) * -1275301079 - 1] = (byte) (int) (input >> 32);
        stream.data[(stream.position = 1651028712 + start) * -2029452849 - 1] = (byte) (int) (input >> 24);
        stream.data[(stream.position = -1246983167 + start) * -1275301079 - 1] = (byte) (int) (input >> 16);
        stream.data[(stream.position = 2124740556 + start) * -626163627 - 1] = (byte) (int) (input >> 8);
        stream.data[(stream.position = start - 773271323) * -610545498 - 1] = (byte) (int) input;
    }

    /**
     * Writes offsets 0, 1, 2, 3 as bits 8, 0, 24 and 16, the layout that readIntBEAlt and
     * readIntOffset read. A null stream throws NullPointerException.
     */
    public static void writeIntLE(ByteStream stream, int input, int dummy) {
        if (stream == null) {
            stream.writeIntAlt(input, input);
            return;
        }
        try {
            int start = stream.position;
            stream.data[(stream.position = 1396955417 + start) * -1275301079 - 1] = (byte) (input >> 8);
            stream.data[(stream.position = -1501056462 + start) * -1275301079 - 1] = (byte) input;
            stream.data[(stream.position = -104101045 + start) * -1275301079 - 1] = (byte) (input >> 24);
            stream.data[(stream.position = start + 1292854372) * -1275301079 - 1] = (byte) (input >> 16);
        } catch (RuntimeException runtimeexception) {
            throw Errors.wrap(runtimeexception, "wt.ex()");
        }
    }

    public static void writeShortAlt(ByteStream stream, int input) {
        int start = stream.position;
        stream.data[(stream.position = -2059708753 + start) * -575576072 - 1] = (byte) input;
        stream.data[(stream.position = start + 628241485) * -1052598933 - 1] = (byte) (input >> 8);
    }

    /**
     * Reversed fill as in readBytesReversed: the first stream byte lands at buf[offset + length −
     * 1]. A null stream throws NullPointerException.
     */
    public static void readBytesReversedAlt(ByteStream stream, byte[] buf, int offset, int length) {
        if (stream == null) {
            stream.readBytesRaw(buf, offset, offset, offset);
        }
        for (int index = length + offset - 1; index >= offset; index--) {
            buf[index] = stream.data[(stream.position += 1396955417) * -1275301079 - 1];
        }
    }

    /**
     * Returns the negated byte as a signed byte: a stored 0xFB gives 5. A null stream throws
     * NullPointerException.
     */
    public static byte readNegByteAlt(ByteStream stream, int dummy) {
        if (stream == null) stream.readNegByteB(dummy);
        try {
            return (byte) (0 - stream.data[(stream.position += 1396955417) * -1275301079 - 1]);
        } catch (RuntimeException runtimeexception) {
            throw Errors.wrap(runtimeexception, "wt.em()");
        }
    }

    /**
     * Writes str as bytes from LocDefinition.encodeCp1252 followed by one 0 terminator, with no
     * marker before the text. A null stream throws NullPointerException from the call inside the
     * null check.
     */
    public static void writeJagStr(ByteStream stream, String str, int dummy) {
        if (stream == null) {
            stream.writeStringStripped(str, dummy);
        }
        try {
            // A NUL character inside str would be read back as the terminator and cut the string
            // short, so it is rejected with IllegalArgumentException.
            if (str.indexOf(0) >= 0) {
                throw new IllegalArgumentException("");
            } else {
                // encodeCp1252 writes at the real offset and returns a count; scaling it by the
                // byte step moves position past the text before the terminator is stored.
                stream.position += LocDefinition.encodeCp1252(str, 0, str.length(), stream.data, stream.position * -1275301079, (short) 7090) * 1396955417;
                stream.data[(stream.position += 1396955417) * -1275301079 - 1] = 0;
            }
        } catch (RuntimeException runtimeexception) {
            throw Errors.wrap(runtimeexception, "wt.cl()");
        }
    }

    /**
     * Unsigned smart, 0 to 32767. It peeks without consuming: a first byte below 128 is one byte,
     * anything else is two bytes minus 32768. writeSmart's 200 is stored as 0x80 0xC8, and 0x80C8
     * − 32768 = 200.
     */
    public static int readSmartShort(ByteStream stream, int dummy) {
        if (stream == null) {
            return stream.readSmartShortAlt(dummy);
        }
        try {
            if ((stream.data[stream.position * -1275301079] & 0xff) < 128) {
                // With dummy equal to −1807616209, the one-byte form throws IllegalStateException
                // instead of being read.
                if (dummy == -1807616209) {
                    throw new IllegalStateException();
                }
                return readUByte(stream, (byte) 77);
            } else {
                return stream.readUShort(-1627804373) - 32768;
            }
        } catch (RuntimeException runtimeexception) {
            throw Errors.wrap(runtimeexception, "wt.dy()");
        }
    }

    /**
     * Unsigned byte, 0 to 255. A null stream throws NullPointerException from the call inside the
     * null check.
     */
    public static int readUByte(ByteStream stream, byte dummy) {
        if (stream == null) {
            return stream.readUByteChecked(dummy);
        }
        try {
            return stream.data[(stream.position += 1396955417) * -1275301079 - 1] & 0xff;
        } catch (RuntimeException runtimeexception) {
            throw Errors.wrap(runtimeexception, "wt.ce()");
        }
    }

    public static void writeMedium(ByteStream stream, int input) {
        int start = stream.position;
        stream.data[(stream.position = 1396955417 + start) * -1275301079 - 1] = (byte) (input >> 16);
        stream.data[(stream.position = -1501056462 + start) * 662585242 - 1] = (byte) input;
        stream.data[(stream.position = start - 104101045) * 1645445976 - 1] = (byte) (input >> 8);
    }

    public static void writeIntME2(ByteStream stream, int input) {
        int start = stream.position;
        stream.data[(stream.position = 1396955417 + start) * 1161575763 - 1] = (byte) (input >> 16);
        stream.data[(stream.position = 1467748206 + start) * -1275301079 - 1] = (byte) (input >> 24);
        stream.data[(stream.position = -1430263673 + start) * 1787426790 - 1] = (byte) input;
        stream.data[(stream.position = start + 1104396095) * 1638040492 - 1] = (byte) (input >> 8);
    }

    /**
     * Passes a non-null array to RecordCursor.releaseBuffer and then drops the reference; calling
     * it twice is harmless because the second call finds null.
     */
    public void clearBuffer() {
        if (this.data != null) {
            RecordCursor.releaseBuffer(this.data, 1196147180);
        }
        this.data = null;
    }

    public void clearBufferAlt() {
        if (this.data != null) {
            RecordCursor.releaseBuffer(this.data, 1196147180);
        }
        this.data = null;
    }

    /**
     * When dummy is −336410506 and data is not null, it returns without releasing and data is
     * kept. Otherwise it behaves like clearBuffer.
     */
    public void clearBufferChecked(int dummy) {
        try {
            if (this.data != null) {
                if (dummy == -336410506) {
                    return;
                }
                RecordCursor.releaseBuffer(this.data, 1196147180);
            }
            this.data = null;
        } catch (RuntimeException runtimeexception) {
            throw Errors.wrap(runtimeexception, "wt.ap()");
        }
    }

    public void clearBufferAlt2() {
        if (this.data != null) {
            RecordCursor.releaseBuffer(this.data, 1196147180);
        }
        this.data = null;
    }

    public void clearBufferAlt3() {
        if (this.data != null) {
            RecordCursor.releaseBuffer(this.data, 1196147180);
        }
        this.data = null;
    }

    /**
     * Core single-byte write that most higher-level writers use. The cast keeps only bits 0 to 7
     * of input, so 0x1FF is stored as 0xFF.
     */
    public void writeByteRaw(int input, byte dummy) {
        try {
            this.data[(this.position += 1396955417) * -1275301079 - 1] = (byte) input;
        } catch (RuntimeException runtimeexception) {
            throw Errors.wrap(runtimeexception, "wt.bp()");
        }
    }

    /**
     * Releases the old array, then installs a new one from BufferFactory.create and rewinds to 0.
     * The order matters: clearing after the create would release the new array.
     */
    public void reinitBuffer(int size, boolean notCompressed, int dummy) {
        try {
            clearBufferChecked(-1258114423);
            this.data = BufferFactory.create(size, notCompressed, (byte) -2);
            this.position = 0;
        } catch (RuntimeException runtimeexception) {
            throw Errors.wrap(runtimeexception, "wt.by()");
        }
    }

    /**
     * Big-endian four-byte write, readable by readInt and readIntBEChecked. The position ends four
     * bytes on.
     */
    public void writeIntBEChecked(int input, byte dummy) {
        try {
            int start = this.position;
            this.data[(this.position = 1396955417 + start) * -1275301079 - 1] = (byte) (input >> 24);
            this.data[(this.position = -1501056462 + start) * -1275301079 - 1] = (byte) (input >> 16);
            this.data[(this.position = -104101045 + start) * -1275301079 - 1] = (byte) (input >> 8);
            this.data[(this.position = start + 1292854372) * -1275301079 - 1] = (byte) input;
        } catch (RuntimeException runtimeexception) {
            throw Errors.wrap(runtimeexception, "wt.ca()");
        }
    }

    /**
     * Big-endian signed int, the same as the static readInt.
     */
    public int readIntBEChecked(int dummy) {
        try {
            this.position += 1292854372;
            return ((this.data[this.position * -1275301079 - 2] & 0xff) << 8) + ((this.data[this.position * -1275301079 - 3] & 0xff) << 16) + ((this.data[this.position * -1275301079 - 4] & 0xff) << 24) + (this.data[this.position * -1275301079 - 1] & 0xff);
        } catch (RuntimeException runtimeexception) {
            throw Errors.wrap(runtimeexception, "wt.cb()");
        }
    }

    /**
     * Big-endian signed 16-bit. A raw value above 32767 has 65536 subtracted, so 0xFFFE gives −2.
     */
    public int readShortChecked(int dummy) {
        try {
            this.position -= 1501056462;
            int value = ((this.data[this.position * -1275301079 - 2] & 0xff) << 8) + (this.data[this.position * -1275301079 - 1] & 0xff);
            if (value > 32767) {
                // Only a dummy above −919608283 allows the negative mapping; otherwise a raw value
                // above 32767 throws IllegalStateException.
                if (dummy > -919608283) value -= 65536;
                else throw new IllegalStateException();
            }
            return value;
        } catch (RuntimeException runtimeexception) {
            throw Errors.wrap(runtimeexception, "wt.cc()");
        }
    }

    /**
     * Unsigned byte, 0 to 255.
     */
    public int readUByteChecked(byte dummy) {
        try {
            return this.data[(this.position += 1396955417) * -1275301079 - 1] & 0xff;
        } catch (RuntimeException runtimeexception) {
            throw Errors.wrap(runtimeexception, "wt.ce()");
        }
    }

    /**
     * Writes three bytes in the order high, low, middle: 0x112233 becomes 11 33 22, the layout
     * readMediumBEAlt reads.
     */
    public void writeIntAlt(int input, int dummy) {
        try {
            int start = this.position;
            this.data[(this.position = 1396955417 + start) * -1275301079 - 1] = (byte) (input >> 16);
            this.data[(this.position = -1501056462 + start) * -1275301079 - 1] = (byte) input;
            this.data[(this.position = start - 104101045) * -1275301079 - 1] = (byte) (input >> 8);
        } catch (RuntimeException runtimeexception) {
            throw Errors.wrap(runtimeexception, "wt.ec()");
        }
    }

    /**
     * Appends length bytes from data[offset] onward at the current position.
     */
    public void writeBytes(byte[] data, int offset, int length, int dummy) {
        int index = offset;
        while (index < offset + length) {
            // A dummy of −1097018047 or more returns before anything is written. Every caller in
            // this class passes a smaller value.
            if (dummy >= -1097018047) {
                return;
            }
            try {
                this.data[(this.position += 1396955417) * -1275301079 - 1] = data[index];
                index++;
            } catch (RuntimeException runtimeexception) {
                throw Errors.wrap(runtimeexception, "wt.cg()");
            }
        }
    }

    /**
     * Writes a low-group-first varint, 7 bits per byte with 0x80 on every byte but the last;
     * readVarIntRaw and readVarIntUnsigned decode it. 300 becomes 0xAC 0x02. A negative input
     * always takes five bytes, because it stays in the loop until the unsigned shift clears the
     * sign.
     */
    public void writeVarIntCheck(int input, byte dummy) {
        try {
            while (true) {
                if (input >= 0) {
                    // With dummy of 6 or more, any non-negative input throws IllegalStateException
                    // at once; this class's callers pass negative dummies.
                    if (dummy >= 6) {
                        throw new IllegalStateException();
                    }
                    if (input <= 127) {
                        writeByteRaw(input, (byte) 67);
                        return;
                    }
                    if (dummy >= 6) {
                        return;
                    }
                }
                // The unsigned shift >>>= 7 makes a negative value positive after the first pass,
                // so the loop ends. −1 writes four 0xFF bytes and then 0x0F.
                writeByteRaw(input & 0x7f | 0x80, (byte) 107);
                input >>>= 7;
            }
        } catch (RuntimeException runtimeexception) {
            throw Errors.wrap(runtimeexception, "wt.ch()");
        }
    }

    /**
     * A 0 marker, a high-group-first varint length, then the StringEncoder bytes, as
     * writeJagString does.
     */
    public void writeStringChecked(CharSequence str, int dummy) {
        try {
            int length = CharSequenceUtil.encodedLength(str, 2134975272);
            this.data[(this.position += 1396955417) * -1275301079 - 1] = 0;
            writeVarInt(this, length, -34602821);
            int start = this.position;
            this.position += StringEncoder.encode(this.data, start * -1275301079, str, 504277750) * 1396955417;
        } catch (RuntimeException runtimeexception) {
            throw Errors.wrap(runtimeexception, "wt.ci()");
        }
    }

    /**
     * Big-endian unsigned 16-bit, 0 to 65535; the smart and int-or-short readers build on it.
     */
    public int readUShort(int dummy) {
        try {
            this.position -= 1501056462;
            return (this.data[this.position * -1275301079 - 1] & 0xff) + ((this.data[this.position * -1275301079 - 2] & 0xff) << 8);
        } catch (RuntimeException runtimeexception) {
            throw Errors.wrap(runtimeexception, "wt.cj()");
        }
    }

    /**
     * Big-endian 16-bit write, used for smarts and for the RSA length prefix.
     */
    public void writeShortBE(int input, byte dummy) {
        try {
            int start = this.position;
            this.data[(this.position = 1396955417 + start) * -1275301079 - 1] = (byte) (input >> 8);
            this.data[(this.position = start - 1501056462) * -1275301079 - 1] = (byte) input;
        } catch (RuntimeException runtimeexception) {
            throw Errors.wrap(runtimeexception, "wt.ck()");
        }
    }

    /**
     * Runs str through StringShim.stripNul, then writes it like writeJagStr: the encodeCp1252
     * bytes and a 0 terminator, with a NUL check before writing.
     */
    public void writeStringStripped(String str, int dummy) {
        str = StringShim.stripNul(str);
        try {
            if (str.indexOf(0) >= 0) {
                throw new IllegalArgumentException("");
            } else {
                this.position += LocDefinition.encodeCp1252(str, 0, str.length(), this.data, this.position * -1275301079, (short) 7090) * 1396955417;
                this.data[(this.position += 1396955417) * -1275301079 - 1] = 0;
            }
        } catch (RuntimeException runtimeexception) {
            throw Errors.wrap(runtimeexception, "wt.cl()");
        }
    }

    /**
     * Two big-endian ints, high first, joined into a long.
     */
    public long readLong(int dummy) {
        try {
            // Masking with 0xffffffffL stops sign extension. Without it, a low half of 0xFFFFFFFF
            // would add −1 instead of 4294967295.
            long high = (long) readInt(this, 1687107415) & 0xffffffffL;
            long low = (long) readInt(this, 1687107415) & 0xffffffffL;
            return (high << 32) + low;
        } catch (RuntimeException runtimeexception) {
            throw Errors.wrap(runtimeexception, "wt.cm()");
        }
    }

    /**
     * Despite the name, this is big-endian 24-bit: offsets 0, 1, 2 hold bits 16, 8 and 0.
     */
    public int readMediumLEAlt(byte dummy) {
        try {
            this.position -= 104101045;
            return (this.data[this.position * -1275301079 - 1] & 0xff) + ((this.data[this.position * -1275301079 - 2] & 0xff) << 8) + ((this.data[this.position * -1275301079 - 3] & 0xff) << 16);
        } catch (RuntimeException runtimeexception) {
            throw Errors.wrap(runtimeexception, "wt.cn()");
        }
    }

    /**
     * Reverses the 128 − value byte encoding: a stored 121 gives 7.
     */
    public byte readByteOffsetAlt(int dummy) {
        try {
            return (byte) (128 - this.data[(this.position += 1396955417) * -1275301079 - 1]);
        } catch (RuntimeException runtimeexception) {
            throw Errors.wrap(runtimeexception, "wt.ee()");
        }
    }

    /**
     * Zigzag-encodes value and writes it through writeVarIntCheck, so small negative numbers stay
     * short.
     */
    public void writeZigZag(int value, byte dummy) {
        // value >> 31 is 0 or −1, which maps 0, −1, 1, −2 to 0, 1, 2, 3. For −2: −1 ^ −4 = 3.
        value = value >> 31 ^ value << 1;
        try {
            writeVarIntCheck(value, (byte) -12);
        } catch (RuntimeException runtimeexception) {
            throw Errors.wrap(runtimeexception, "wt.cp()");
        }
    }

    /**
     * Writes a 0 byte, the encodeCp1252 text, then a 0 terminator: the layout readCStringChecked
     * and readCString read. A NUL inside str throws IllegalArgumentException.
     */
    public void writeCStringPadded(String str, short dummy) {
        try {
            if (str.indexOf(0) >= 0) {
                throw new IllegalArgumentException("");
            } else {
                this.data[(this.position += 1396955417) * -1275301079 - 1] = 0;
                this.position += LocDefinition.encodeCp1252(str, 0, str.length(), this.data, this.position * -1275301079, (short) -10318) * 1396955417;
                this.data[(this.position += 1396955417) * -1275301079 - 1] = 0;
            }
        } catch (RuntimeException runtimeexception) {
            throw Errors.wrap(runtimeexception, "wt.cq()");
        }
    }

    /**
     * Full 64-bit big-endian write. The constants set position to start plus 1 to 8 byte steps,
     * with 1188753327 for 7 and −1709258552 for 8.
     */
    public void writeLongBE(long input) {
        int start = this.position;
        this.data[(this.position = 1396955417 + start) * -1275301079 - 1] = (byte) (int) (input >> 56);
        this.data[(this.position = -1501056462 + start) * -1275301079 - 1] = (byte) (int) (input >> 48);
        this.data[(this.position = -104101045 + start) * -1275301079 - 1] = (byte) (int) (input >> 40);
        this.data[(this.position = 1292854372 + start) * -1275301079 - 1] = (byte) (int) (input >> 32);
        this.data[(this.position = -1605157507 + start) * -1275301079 - 1] = (byte) (int) (input >> 24);
        this.data[(this.position = -208202090 + start) * -1275301079 - 1] = (byte) (int) (input >> 16);
        this.data[(this.position = 1188753327 + start) * -1275301079 - 1] = (byte) (int) (input >> 8);
        this.data[(this.position = start - 1709258552) * -1275301079 - 1] = (byte) (int) input;
    }

    /**
     * The high byte is written first, then the low byte plus 128, the layout readShortSigned and
     * readUShortAlt read. 300 becomes 0x01 0xAC.
     */
    public void writeShortOffset(int input, int dummy) {
        try {
            int start = this.position;
            this.data[(this.position = 1396955417 + start) * -1275301079 - 1] = (byte) (input >> 8);
            this.data[(this.position = start - 1501056462) * -1275301079 - 1] = (byte) (input + 128);
        } catch (RuntimeException runtimeexception) {
            throw Errors.wrap(runtimeexception, "wt.el()");
        }
    }

    /**
     * Writes a smart, which readSmartShort reads back: 0 to 127 as one byte, 128 to 32767 as two
     * big-endian bytes with 32768 added so the top bit marks the long form. 200 becomes 0x80 0xC8.
     * Negative or larger values throw IllegalArgumentException.
     */
    public void writeSmart(int input, byte dummy) {
        try {
            if (input >= 0) {
                // A dummy of 1 returns without writing for any non-negative input.
                if (dummy == 1) {
                    return;
                }
                if (input < 128) {
                    writeByteRaw(input, (byte) 32);
                    return;
                }
                if (input < 32768) {
                    if (dummy == 1) {
                        throw new IllegalStateException();
                    }
                    writeShortBE(input + 32768, (byte) 10);
                    return;
                }
            }
            throw new IllegalArgumentException();
        } catch (RuntimeException runtimeexception) {
            throw Errors.wrap(runtimeexception, "wt.ct()");
        }
    }

    /**
     * Despite the name, the byte order is the same as writeLongBE: bits 56 down to 0, high byte
     * first.
     */
    public void writeLongLE(long input) {
        try {
            int start = this.position;
            this.data[(this.position = 1396955417 + start) * -1275301079 - 1] = (byte) (int) (input >> 56);
            this.data[(this.position = -1501056462 + start) * -1275301079 - 1] = (byte) (int) (input >> 48);
            this.data[(this.position = -104101045 + start) * -1275301079 - 1] = (byte) (int) (input >> 40);
            this.data[(this.position = 1292854372 + start) * -1275301079 - 1] = (byte) (int) (input >> 32);
            this.data[(this.position = -1605157507 + start) * -1275301079 - 1] = (byte) (int) (input >> 24);
            this.data[(this.position = -208202090 + start) * -1275301079 - 1] = (byte) (int) (input >> 16);
            this.data[(this.position = 1188753327 + start) * -1275301079 - 1] = (byte) (int) (input >> 8);
            this.data[(this.position = start - 1709258552) * -1275301079 - 1] = (byte) (int) input;
        } catch (RuntimeException runtimeexception) {
            throw Errors.wrap(runtimeexception, "wt.cu()");
        }
    }

    /**
     * Big-endian signed 24-bit. A raw value above 8388607 has 16777216 subtracted, but only when
     * dummy is −1275301079; otherwise it throws IllegalStateException.
     */
    public int readMediumChecked2(int dummy) {
        try {
            this.position -= 104101045;
            int low = this.data[this.position * -1275301079 - 1] & 0xff;
            int value = ((this.data[this.position * -1275301079 - 2] & 0xff) << 8) + ((this.data[this.position * -1275301079 - 3] & 0xff) << 16) + low;
            if (value > 8388607) {
                if (dummy != -1275301079) throw new IllegalStateException();
                value -= 16777216;
            }
            return value;
        } catch (RuntimeException runtimeexception) {
            throw Errors.wrap(runtimeexception, "wt.cv()");
        }
    }

    /**
     * Stores input + 128 in one byte, the bias that readByteOffset, readByteShifted and
     * readUByteOffset remove.
     */
    public void writeByteOffset(int input, int dummy) {
        try {
            this.data[(this.position += 1396955417) * -1275301079 - 1] = (byte) (input + 128);
        } catch (RuntimeException runtimeexception) {
            throw Errors.wrap(runtimeexception, "wt.dh()");
        }
    }

    /**
     * Appends the other stream's bytes from 0 up to its current position. The other stream's
     * position is not changed.
     */
    public void writeBuffer(ByteStream stream, int dummy) {
        try {
            writeBytes(stream.data, 0, stream.position * -1275301079, -2001889306);
        } catch (RuntimeException runtimeexception) {
            throw Errors.wrap(runtimeexception, "wt.cx()");
        }
    }

    /**
     * Like writeShortChecked, with guards: for any non-negative input, a dummy of 20 or less
     * throws IllegalStateException before the range check.
     */
    public void writeShortChecked2(int input, byte dummy) {
        try {
            if (input >= 0) {
                if (dummy <= 20) {
                    throw new IllegalStateException();
                }
                if (input <= 65535) {
                    this.data[IndexUtil.offset(this.position, -1275301079, input, 2)] = (byte) (input >> 8);
                    this.data[IndexUtil.offset(this.position, -1275301079, input, 1)] = (byte) input;
                    return;
                }
                if (dummy <= 20) {
                    throw new IllegalStateException();
                }
            }
            throw new IllegalArgumentException();
        } catch (RuntimeException runtimeexception) {
            throw Errors.wrap(runtimeexception, "wt.cz()");
        }
    }

    /**
     * Returns whether the low bit of the next byte is set. With dummy of −1679751490 or less, a
     * set bit throws IllegalStateException instead.
     */
    public boolean readBooleanChecked(int dummy) {
        try {
            int b = readUByte(this, (byte) -102);
            boolean result = false;
            if ((b & 0x1) == 1) {
                result = true;
                if (dummy <= -1679751490) {
                    throw new IllegalStateException();
                }
            }
            return result;
        } catch (RuntimeException runtimeexception) {
            throw Errors.wrap(runtimeexception, "wt.db()");
        }
    }

    /**
     * Despite the name, this runs XTEA encryption: the sum starts at 0 and grows by the delta.
     * Whole 8-byte blocks between start and end are rewritten in place, and the position is
     * restored.
     */
    public void decryptBlocks(int[] keys, int start, int end, int dummy) {
        try {
            int saved = this.position;
            this.position = 1396955417 * start;
            int blocks = (end - start) / 8;
            for (int block = 0; block < blocks; block++) {
                int first = readInt(this, 1687107415);
                int second = readInt(this, 1687107415);
                int sum = 0;
                int rounds = 32;
                while (rounds-- > 0) {
                    // Any dummy other than −1295859271 returns during the first round of the first
                    // block. The first block's eight bytes have then been read but nothing has
                    // been written, and the position is not restored.
                    if (dummy != -1295859271) {
                        return;
                    }
                    // Standard XTEA step: the first half takes ((second << 4 ^ second >>> 5) +
                    // second) xor (key chosen by the low two bits of the sum, plus the sum). After
                    // the delta is added, the second half is mixed using bits 11 and 12.
                    first += (second << 4 ^ second >>> 5) + second ^ keys[sum & 0x3] + sum;
                    sum -= 1640531527;
                    second += (first << 4 ^ first >>> 5) + first ^ keys[(sum >>> 11) & 0x3] + sum;
                }
                this.position -= -1709258552;
                writeIntBEChecked(first, (byte) 29);
                writeIntBEChecked(second, (byte) 68);
            }
            this.position = saved;
        } catch (RuntimeException runtimeexception) {
            throw Errors.wrap(runtimeexception, "wt.dc()");
        }
    }

    /**
     * Signed smart, the same as readSmartSigned, with a guard on the one-byte form.
     */
    public int readSmartChecked(int dummy) {
        try {
            if ((this.data[this.position * -1275301079] & 0xff) < 128) {
                // The one-byte form is read only when dummy is below −1023999147; otherwise it
                // throws IllegalStateException. readBooleanFlag passes a value that is lower.
                if (dummy < -1023999147) {
                    return readUByte(this, (byte) -66) - 64;
                } else {
                    throw new IllegalStateException();
                }
            } else {
                return this.readUShort(-2058668305) - 49152;
            }
        } catch (RuntimeException runtimeexception) {
            throw Errors.wrap(runtimeexception, "wt.dd()");
        }
    }

    /**
     * Null when the next byte is 0, which is consumed; otherwise a zero-terminated string via
     * readCStringAlt.
     */
    public String readNullableStringAlt(byte dummy) {
        try {
            if (this.data[-1275301079 * this.position] == 0) {
                this.position += 1396955417;
                return null;
            } else {
                return this.readCStringAlt((byte) -84);
            }
        } catch (RuntimeException runtimeexception) {
            throw Errors.wrap(runtimeexception, "wt.dk()");
        }
    }

    /**
     * Despite the name, big-endian 24-bit: 0x112233 is stored as 11 22 33.
     */
    public void writeMediumLE(int input, int dummy) {
        try {
            int start = this.position;
            this.data[(this.position = 1396955417 + start) * -1275301079 - 1] = (byte) (input >> 16);
            this.data[(this.position = -1501056462 + start) * -1275301079 - 1] = (byte) (input >> 8);
            this.data[(this.position = start - 104101045) * -1275301079 - 1] = (byte) input;
        } catch (RuntimeException runtimeexception) {
            throw Errors.wrap(runtimeexception, "wt.cy()");
        }
    }

    /**
     * Decodes the low-group-first varint written by writeVarIntCheck. Each byte adds its low 7
     * bits at the next shift, and the loop stops at the first byte of 127 or less.
     */
    public int readVarIntRaw(int dummy) {
        int result = 0;
        int shift = 0;
        try {
            while (true) {
                int b = readUByte(this, (byte) -87);
                result |= (b & 0x7f) << shift;
                shift += 7;
                if (b <= 127) break;
            }
            // The guard runs after the bytes are consumed: a dummy of 255965491 or more throws
            // IllegalStateException even though the value was read.
            if (dummy >= 255965491) {
                throw new IllegalStateException();
            }
        } catch (RuntimeException runtimeexception) {
            throw Errors.wrap(runtimeexception, "wt.dg()");
        }
        return result;
    }

    /**
     * Low byte first, then the high byte.
     */
    public void writeShortLEAlt(int input, int dummy) {
        try {
            int start = this.position;
            this.data[(this.position = 1396955417 + start) * -1275301079 - 1] = (byte) input;
            this.data[(this.position = start - 1501056462) * -1275301079 - 1] = (byte) (input >> 8);
        } catch (RuntimeException runtimeexception) {
            throw Errors.wrap(runtimeexception, "wt.en()");
        }
    }

    /**
     * Reads an int-or-short. If the next byte is negative (top bit set), four bytes are read and
     * the top bit cleared; otherwise it is a two-byte unsigned value. 00 05 gives 5, and 80 00 01
     * 00 gives 256.
     */
    public int readIntChecked(short dummy) {
        try {
            if (this.data[this.position * -1275301079] < 0) {
                return readInt(this, 1687107415) & 0x7fffffff;
            } else {
                return readUShort(-390850247);
            }
        } catch (RuntimeException runtimeexception) {
            throw Errors.wrap(runtimeexception, "wt.di()");
        }
    }

    /**
     * XTEA decryption in place over whole 8-byte blocks from start to end, the same as
     * decryptRangeBase, with the position restored.
     */
    public void decryptBlocksAlt(int[] keys, int start, int end, int dummy) {
        try {
            int saved = this.position;
            this.position = 1396955417 * start;
            int blocks = (end - start) / 8;
            for (int block = 0; block < blocks; block++) {
                int first = readInt(this, 1687107415);
                int second = readInt(this, 1687107415);
                int sum = -957401312;
                int rounds = 32;
                while (rounds-- > 0) {
                    // A dummy of −1921942229 or more throws IllegalStateException in the first
                    // round of the first block.
                    if (dummy >= -1921942229) {
                        throw new IllegalStateException();
                    }
                    second -= (first << 4 ^ first >>> 5) + first ^ keys[(sum >>> 11) & 0x3] + sum;
                    sum -= -1640531527;
                    first -= (second << 4 ^ second >>> 5) + second ^ keys[sum & 0x3] + sum;
                }
                this.position -= -1709258552;
                writeIntBEChecked(first, (byte) 87);
                writeIntBEChecked(second, (byte) 7);
            }
            this.position = saved;
        } catch (RuntimeException runtimeexception) {
            throw Errors.wrap(runtimeexception, "wt.dj()");
        }
    }

    /**
     * Reads bytes up to the next 0, with no marker expected first. It decodes them with
     * InputHandler.decodeString and leaves position past the terminator.
     */
    public String readCStringAlt(byte dummy) {
        int start;
        try {
            start = this.position * -1275301079;
            while (this.data[(this.position += 1396955417) * -1275301079 - 1] != 0) {
                // A dummy of 0 throws IllegalStateException at the first non-zero byte, or for an
                // empty string once the length is known.
                if (dummy == 0) {
                    throw new IllegalStateException();
                }
            }
        } catch (RuntimeException runtimeexception) {
            throw Errors.wrap(runtimeexception, "wt.de()");
        }
        int length = IndexUtil.offset(this.position, -1275301079, start, 1);
        try {
            if (length == 0) {
                if (dummy == 0) throw new IllegalStateException();
                return "";
            } else {
                return InputHandler.decodeString(this.data, start, length, -1179725642);
            }
        } catch (RuntimeException runtimeexception) {
            throw Errors.wrap(runtimeexception, "wt.de()");
        }
    }

    /**
     * Big-endian int bits reinterpreted as a float: 0x3F800000 gives 1.0f.
     */
    public float readFloatAlt(byte dummy) {
        try {
            return Float.intBitsToFloat(readInt(this, 1687107415));
        } catch (RuntimeException runtimeexception) {
            throw Errors.wrap(runtimeexception, "wt.dl()");
        }
    }

    /**
     * Adds smart shorts while each part equals 32767, the largest one a smart can carry. 32767,
     * 32767, 5 gives 65539, and a value of exactly 32767 must be written as 32767 followed by 0.
     */
    public int readSmartLong(int dummy) {
        try {
            int total = 0;
            int part = readSmartShort(this, 1875497734);
            while (part == 32767) {
                total += 32767;
                part = readSmartShort(this, -35406132);
            }
            return total + part;
        } catch (RuntimeException runtimeexception) {
            throw Errors.wrap(runtimeexception, "wt.dm()");
        }
    }

    /**
     * Same decoder as readVarInt. A dummy of 1 throws IllegalStateException as soon as a
     * continuation byte is seen.
     */
    public int readVarIntStrict(byte dummy) {
        try {
            byte b = this.data[(this.position += 1396955417) * -1275301079 - 1];
            int result;
            for (result = 0; b < 0; b = this.data[(this.position += 1396955417) * -1275301079 - 1]) {
                if (dummy == 1) {
                    throw new IllegalStateException();
                }
                result = (b & 0x7f | result) << 7;
            }
            return result | b;
        } catch (RuntimeException runtimeexception) {
            throw Errors.wrap(runtimeexception, "wt.dn()");
        }
    }

    /**
     * Treats the last four bytes written as a big-endian CRC-32 of everything before them. Returns
     * true when the CRC of data[0 .. position−4) matches. The position ends where it started.
     */
    public boolean verifyChecksum(short dummy) {
        try {
            // Subtracting 1292854372 moves back four bytes. With ten bytes written, the CRC covers
            // bytes 0 to 5 and is compared with bytes 6 to 9.
            int end = this.position -= 1292854372;
            byte[] buffer = this.data;
            int length = end * -1275301079;
            int crc = -1;
            for (int index = 0; index < length; index++) {
                // Any dummy other than 128 throws IllegalStateException on the first byte, and
                // also on a match.
                if (dummy != 128) {
                    throw new IllegalStateException();
                }
                crc = CRC32_TABLE[(crc ^ buffer[index]) & 0xff] ^ crc >>> 8;
            }
            if (~crc == readInt(this, 1687107415)) {
                if (dummy != 128) {
                    throw new IllegalStateException();
                }
                return true;
            }
            return false;
        } catch (RuntimeException runtimeexception) {
            throw Errors.wrap(runtimeexception, "wt.do()");
        }
    }

    /**
     * Like readIntChecked, but the two-byte value 32767 is returned as −1. The four-byte form
     * still clears the top bit.
     */
    public int readSmartOrNeg(int dummy) {
        try {
            if (this.data[this.position * -1275301079] < 0) {
                // A dummy of 581691421 or more throws IllegalStateException before the four-byte
                // read, and also before the −1 mapping.
                if (dummy >= 581691421) {
                    throw new IllegalStateException();
                }
                return readInt(this, 1687107415) & 0x7fffffff;
            }
            int value = readUShort(636901862);
            if (32767 == value) {
                if (dummy >= 581691421) {
                    throw new IllegalStateException();
                }
                value = -1;
            }
            return value;
        } catch (RuntimeException runtimeexception) {
            throw Errors.wrap(runtimeexception, "wt.dp()");
        }
    }

    /**
     * Despite the name, XTEA encryption of the first position / 8 whole blocks from offset 0. The
     * position is left after the last block, not restored.
     */
    public void decryptAll(int[] keys, int dummy) {
        try {
            // The current offset gives the byte count: at offset 20, blocks 0 and 1 are processed
            // and bytes 16 to 19 stay as they are.
            int blocks = this.position * -1275301079 / 8;
            this.position = 0;
            for (int block = 0; block < blocks; block++) {
                // Any dummy other than 488044223 throws IllegalStateException before the first
                // block is read. With zero blocks the loop never runs and only the rewind to 0
                // happens.
                if (dummy != 488044223) {
                    throw new IllegalStateException();
                }
                int first = readInt(this, 1687107415);
                int second = readInt(this, 1687107415);
                int sum = 0;
                int rounds = 32;
                while (rounds-- > 0) {
                    if (dummy != 488044223) {
                        return;
                    }
                    first += (second << 4 ^ second >>> 5) + second ^ keys[sum & 0x3] + sum;
                    sum -= 1640531527;
                    second += (first << 4 ^ first >>> 5) + first ^ keys[(sum >>> 11) & 0x3] + sum;
                }
                this.position -= -1709258552;
                writeIntBEChecked(first, (byte) 80);
                writeIntBEChecked(second, (byte) 48);
            }
        } catch (RuntimeException runtimeexception) {
            throw Errors.wrap(runtimeexception, "wt.ds()");
        }
    }

    /**
     * Copies length bytes from the stream into input[offset] onward, in order.
     */
    public void readBytes(byte[] input, int offset, int length, short dummy) {
        try {
            for (int index = offset; index < length + offset; index++) {
                input[index] = this.data[(this.position += 1396955417) * -1275301079 - 1];
            }
        } catch (RuntimeException runtimeexception) {
            throw Errors.wrap(runtimeexception, "wt.dr()");
        }
    }

    /**
     * XTEA decryption of the first position / 8 blocks from offset 0. The position is left after
     * the last block.
     */
    public void decryptAllAlt(int[] keys, int dummy) {
        try {
            int blocks = this.position * -1275301079 / 8;
            this.position = 0;
            for (int block = 0; block < blocks; block++) {
                // Only a dummy below −1023999147 lets a block be processed; otherwise
                // IllegalStateException is thrown at the first block.
                if (dummy >= -1023999147) {
                    throw new IllegalStateException();
                }
                int first = readInt(this, 1687107415);
                int second = readInt(this, 1687107415);
                int sum = -957401312;
                int rounds = 32;
                while (rounds-- > 0) {
                    second -= (first << 4 ^ first >>> 5) + first ^ keys[(sum >>> 11) & 0x3] + sum;
                    sum -= -1640531527;
                    first -= (second << 4 ^ second >>> 5) + second ^ keys[sum & 0x3] + sum;
                }
                this.position -= -1709258552;
                writeIntBEChecked(first, (byte) 63);
                writeIntBEChecked(second, (byte) 93);
            }
        } catch (RuntimeException runtimeexception) {
            throw Errors.wrap(runtimeexception, "wt.dq()");
        }
    }

    /**
     * Inverse of writeZigZag: a raw value of 3 gives −(1) ^ 1 = −2, and 2 gives 1.
     */
    public int readZigZag(byte dummy) {
        int raw;
        try {
            raw = readVarIntRaw(-863137475);
        } catch (RuntimeException runtimeexception) {
            throw Errors.wrap(runtimeexception, "wt.dt()");
        }
        return -(raw & 0x1) ^ raw >>> 1;
    }

    /**
     * Reads a 0 marker, then a zero-terminated string, the layout writeCStringPadded writes. A
     * first byte other than 0 throws IllegalStateException.
     */
    public String readCStringChecked(int dummy) {
        int start;
        try {
            if (this.data[(this.position += 1396955417) * -1275301079 - 1] != 0) {
                // A dummy of −191944766 or less throws IllegalStateException in the scan loop and
                // on an empty string, so only larger dummies read text.
                if (dummy <= -191944766) {
                    throw new IllegalStateException();
                }
                throw new IllegalStateException("");
            }
            start = this.position * -1275301079;
            while (this.data[(this.position += 1396955417) * -1275301079 - 1] != 0) {
                if (dummy <= -191944766) {
                    throw new IllegalStateException();
                }
            }
        } catch (RuntimeException runtimeexception) {
            throw Errors.wrap(runtimeexception, "wt.du()");
        }
        int length = IndexUtil.offset(this.position, -1275301079, start, 1);
        try {
            if (length == 0) {
                if (dummy <= -191944766) {
                    throw new IllegalStateException();
                }
                return "";
            } else {
                return InputHandler.decodeString(this.data, start, length, -1449692965);
            }
        } catch (RuntimeException runtimeexception) {
            throw Errors.wrap(runtimeexception, "wt.du()");
        }
    }

    /**
     * Like the static readString, except the length is three bytes via readMediumBEAlt in the
     * high, low, middle order: length 300 is 0x00 0x2C 0x01.
     */
    public String readStringChecked(int dummy) {
        try {
            if (this.data[(this.position += 1396955417) * -1275301079 - 1] != 0) {
                if (dummy <= 543698048) {
                    throw new IllegalStateException();
                }
                throw new IllegalStateException("");
            } else {
                int length = this.readMediumBEAlt((byte) -2);
                if (this.position * -1275301079 + length > this.data.length) {
                    if (dummy <= 543698048) {
                        throw new IllegalStateException();
                    }
                    throw new IllegalStateException("");
                } else {
                    String text = UrlLauncherUtil.decodeUtf8(this.data, this.position * -1275301079, length, 1885561840);
                    this.position += length * 1396955417;
                    return text;
                }
            }
        } catch (RuntimeException runtimeexception) {
            throw Errors.wrap(runtimeexception, "wt.dv()");
        }
    }

    /**
     * Like writeShortSized: a non-negative input goes to four bytes, high first, at
     * IndexUtil.offset indexes, and position is not assigned. A negative input throws
     * IllegalArgumentException only when dummy is below 861474562; otherwise nothing is written.
     */
    public void writeByteNeg(int input, int dummy) {
        try {
            if (input < 0) {
                if (dummy < 861474562) {
                    throw new IllegalArgumentException();
                }
            } else {
                this.data[IndexUtil.offset(this.position, -1275301079, input, 4)] = (byte) (input >> 24);
                this.data[IndexUtil.offset(this.position, -1275301079, input, 3)] = (byte) (input >> 16);
                this.data[IndexUtil.offset(this.position, -1275301079, input, 2)] = (byte) (input >> 8);
                this.data[IndexUtil.offset(this.position, -1275301079, input, 1)] = (byte) input;
            }
        } catch (RuntimeException runtimeexception) {
            throw Errors.wrap(runtimeexception, "wt.cw()");
        }
    }

    /**
     * Smart with a −1 offset: one byte b gives b − 1, so 0 means −1, and two bytes give the value
     * − 32769, a range of −1 to 32766. Only a dummy below 16 reads the one-byte form; otherwise it
     * throws IllegalStateException.
     */
    public int readSmartShortChecked(byte dummy) {
        try {
            if ((this.data[this.position * -1275301079] & 0xff) < 128) {
                if (dummy < 16) {
                    return readUByte(this, (byte) 60) - 1;
                } else {
                    throw new IllegalStateException();
                }
            } else {
                return this.readUShort(1031666795) - 32769;
            }
        } catch (RuntimeException runtimeexception) {
            throw Errors.wrap(runtimeexception, "wt.dx()");
        }
    }

    /**
     * Instance form of readSmartShort with the same guard on the one-byte form.
     */
    public int readSmartShortAlt(int dummy) {
        try {
            if ((this.data[this.position * -1275301079] & 0xff) < 128) {
                if (dummy == -1807616209) {
                    throw new IllegalStateException();
                }
                return readUByte(this, (byte) 77);
            } else {
                return this.readUShort(-1627804373) - 32768;
            }
        } catch (RuntimeException runtimeexception) {
            throw Errors.wrap(runtimeexception, "wt.dy()");
        }
    }

    /**
     * Same as writeSizedBytes. The length argument is not read.
     */
    public int readVarIntCount(int offset, int length) {
        try {
            int checksum = Location.crc32(this.data, offset, this.position * -1275301079, (byte) 48);
            this.writeIntBEChecked(checksum, (byte) 37);
            return checksum;
        } catch (RuntimeException runtimeexception) {
            throw Errors.wrap(runtimeexception, "wt.dz()");
        }
    }

    /**
     * Writes 24 bits in the order high, low, middle, like writeIntAlt.
     */
    public void writeMediumBE(int input, int dummy) {
        try {
            int start = this.position;
            this.data[(this.position = 1396955417 + start) * -1275301079 - 1] = (byte) (input >> 16);
            this.data[(this.position = -1501056462 + start) * -1275301079 - 1] = (byte) input;
            this.data[(this.position = start - 104101045) * -1275301079 - 1] = (byte) (input >> 8);
        } catch (RuntimeException runtimeexception) {
            throw Errors.wrap(runtimeexception, "wt.ec()");
        }
    }

    /**
     * Signed 24-bit in the high, low, middle order. A dummy of 0 throws IllegalStateException for
     * a negative value.
     */
    public int readMediumSignedAlt(byte dummy) {
        try {
            this.position -= 104101045;
            int low = this.data[this.position * -1275301079 - 2] & 0xff;
            int value = ((this.data[this.position * -1275301079 - 1] & 0xff) << 8) + ((this.data[this.position * -1275301079 - 3] & 0xff) << 16) + low;
            if (value > 8388607) {
                if (dummy == 0) throw new IllegalStateException();
                value -= 16777216;
            }
            return value;
        } catch (RuntimeException runtimeexception) {
            throw Errors.wrap(runtimeexception, "wt.eb()");
        }
    }

    /**
     * For input from 0 to 255, stores one byte at the index from IndexUtil.offset; position is not
     * assigned. A dummy of 895158345 returns without writing, and anything outside the range
     * throws IllegalArgumentException.
     */
    public void writeByteChecked(int input, int dummy) {
        try {
            if (input >= 0) {
                if (dummy == 895158345) {
                    return;
                }
                if (input <= 255) {
                    this.data[IndexUtil.offset(this.position, -1275301079, input, 1)] = (byte) input;
                    return;
                }
            }
            throw new IllegalArgumentException();
        } catch (RuntimeException runtimeexception) {
            throw Errors.wrap(runtimeexception, "wt.cs()");
        }
    }

    /**
     * Little-endian placement: offset 0 is bits 0 to 7 and offset 3 is bits 24 to 31. The parts
     * are combined by IntParts.sum.
     */
    public int readIntMixed(int dummy) {
        int low;
        int second;
        int high;
        byte third;
        try {
            this.position += 1292854372;
            low = this.data[this.position * -1275301079 - 4] & 0xff;
            second = (this.data[this.position * -1275301079 - 3] & 0xff) << 8;
            high = (this.data[this.position * -1275301079 - 1] & 0xff) << 24;
            third = this.data[this.position * -1275301079 - 2];
        } catch (RuntimeException runtimeexception) {
            throw Errors.wrap(runtimeexception, "wt.ed()");
        }
        return com.google.android.gms.internal.measurement.IntParts.sum(high, (third & 0xff) << 16, second, low);
    }

    /**
     * Negated byte back as a signed byte, the same as readNegByteAlt.
     */
    public byte readNegByteB(int dummy) {
        try {
            return (byte) (0 - this.data[(this.position += 1396955417) * -1275301079 - 1]);
        } catch (RuntimeException runtimeexception) {
            throw Errors.wrap(runtimeexception, "wt.em()");
        }
    }

    /**
     * Same as writeSizedBytes: the CRC from offset to the current position is appended big-endian
     * and returned.
     */
    public int writeVarIntCount(int offset) {
        int checksum = Location.crc32(this.data, offset, this.position * -1275301079, (byte) 70);
        this.writeIntBEChecked(checksum, (byte) 32);
        return checksum;
    }

    /**
     * Same layout as writeIntME: 0x11223344 becomes 22 11 44 33.
     */
    public void writeIntMixed(int input, byte dummy) {
        try {
            int start = this.position;
            this.data[(this.position = 1396955417 + start) * -1275301079 - 1] = (byte) (input >> 16);
            this.data[(this.position = -1501056462 + start) * -1275301079 - 1] = (byte) (input >> 24);
            this.data[(this.position = -104101045 + start) * -1275301079 - 1] = (byte) input;
            this.data[(this.position = start + 1292854372) * -1275301079 - 1] = (byte) (input >> 8);
        } catch (RuntimeException runtimeexception) {
            throw Errors.wrap(runtimeexception, "wt.eg()");
        }
    }

    /**
     * Removes the +128 bias and returns a signed byte, like readByteOffset.
     */
    public byte readSignedByte(byte dummy) {
        try {
            return (byte) (this.data[(this.position += 1396955417) * -1275301079 - 1] - 128);
        } catch (RuntimeException runtimeexception) {
            throw Errors.wrap(runtimeexception, "wt.eh()");
        }
    }

    /**
     * Negated byte read, 0 to 255.
     */
    public int readUByteAlt(int dummy) {
        try {
            return 0 - this.data[(this.position += 1396955417) * -1275301079 - 1] & 0xff;
        } catch (RuntimeException runtimeexception) {
            throw Errors.wrap(runtimeexception, "wt.ei()");
        }
    }

    /**
     * Same little-endian placement as readIntMixed.
     */
    public int readMediumBE(int dummy) {
        int low;
        int second;
        int high;
        byte third;
        try {
            this.position += 1292854372;
            low = this.data[this.position * -1275301079 - 4] & 0xff;
            second = (this.data[this.position * -1275301079 - 3] & 0xff) << 8;
            high = (this.data[this.position * -1275301079 - 1] & 0xff) << 24;
            third = this.data[this.position * -1275301079 - 2];
        } catch (RuntimeException runtimeexception) {
            throw Errors.wrap(runtimeexception, "wt.ed()");
        }
        return com.google.android.gms.internal.measurement.IntParts.sum(high, (third & 0xff) << 16, second, low);
    }

    /**
     * Stores 128 − input; readByteNeg and readByteOffsetAlt recover input.
     */
    public void writeNegByteAlt(int input, int dummy) {
        try {
            this.data[(this.position += 1396955417) * -1275301079 - 1] = (byte) (128 - input);
        } catch (RuntimeException runtimeexception) {
            throw Errors.wrap(runtimeexception, "wt.df()");
        }
    }

    public byte readByteRaw(int dummy) {
        try {
            return this.data[(this.position += 1396955417) * -1275301079 - 1];
        } catch (RuntimeException runtimeexception) {
            throw Errors.wrap(runtimeexception, "wt.co()");
        }
    }

    /**
     * Non-negative inputs become four bytes, high first, at IndexUtil.offset indexes, and position
     * is not assigned. A negative input throws IllegalArgumentException only when dummy is below
     * 861474562.
     */
    public void writeShortSized(int input, int dummy) {
        try {
            if (input >= 0) {
                this.data[IndexUtil.offset(this.position, -1275301079, input, 4)] = (byte) (input >> 24);
                this.data[IndexUtil.offset(this.position, -1275301079, input, 3)] = (byte) (input >> 16);
                this.data[IndexUtil.offset(this.position, -1275301079, input, 2)] = (byte) (input >> 8);
                this.data[IndexUtil.offset(this.position, -1275301079, input, 1)] = (byte) input;
            } else {
                if (dummy < 861474562) {
                    throw new IllegalArgumentException();
                }
            }
        } catch (RuntimeException runtimeexception) {
            throw Errors.wrap(runtimeexception, "wt.cw()");
        }
    }

    /**
     * 24-bit in the order high, low, middle, the layout of writeMediumBE and writeIntAlt: 11 33 22
     * gives 0x112233.
     */
    public int readMediumBEAlt(byte dummy) {
        try {
            this.position -= 104101045;
            int low = this.data[this.position * -1275301079 - 2] & 0xff;
            return ((this.data[this.position * -1275301079 - 3] & 0xff) << 16) + ((this.data[this.position * -1275301079 - 1] & 0xff) << 8) + low;
        } catch (RuntimeException runtimeexception) {
            throw Errors.wrap(runtimeexception, "wt.eo()");
        }
    }

    /**
     * (128 − b) & 0xff: a stored 121 gives 7.
     */
    public int readUByteNeg(int dummy) {
        try {
            return 128 - this.data[(this.position += 1396955417) * -1275301079 - 1] & 0xff;
        } catch (RuntimeException runtimeexception) {
            throw Errors.wrap(runtimeexception, "wt.ep()");
        }
    }

    /**
     * Little-endian signed 16-bit: FE FF gives −2. A negative value throws IllegalStateException
     * unless dummy is above 304811690.
     */
    public int readShortSignedAlt(int dummy) {
        try {
            this.position -= 1501056462;
            int value = (this.data[this.position * -1275301079 - 2] & 0xff) + ((this.data[this.position * -1275301079 - 1] & 0xff) << 8);
            if (value > 32767) {
                if (dummy <= 304811690) {
                    throw new IllegalStateException();
                }
                value -= 65536;
            }
            return value;
        } catch (RuntimeException runtimeexception) {
            throw Errors.wrap(runtimeexception, "wt.eq()");
        }
    }

    /**
     * Same layout as readIntBEAlt: 33 44 11 22 gives 0x11223344.
     */
    public int readIntOffset(int dummy) {
        try {
            this.position += 1292854372;
            return ((this.data[this.position * -1275301079 - 1] & 0xff) << 16) + ((this.data[this.position * -1275301079 - 2] & 0xff) << 24) + ((this.data[this.position * -1275301079 - 4] & 0xff) << 8) + (this.data[this.position * -1275301079 - 3] & 0xff);
        } catch (RuntimeException runtimeexception) {
            throw Errors.wrap(runtimeexception, "wt.ev()");
        }
    }

    /**
     * (b − 128) & 0xff undoes writeByteOffset into 0 to 255: 0x85 gives 5.
     */
    public int readByteShifted(int dummy) {
        try {
            return this.data[(this.position += 1396955417) * -1275301079 - 1] - 128 & 0xff;
        } catch (RuntimeException runtimeexception) {
            throw Errors.wrap(runtimeexception, "wt.et()");
        }
    }

    /**
     * Despite the name, little-endian signed 24-bit: offset 0 is the low byte. A dummy of
     * 913281896 throws IllegalStateException for a negative value.
     */
    public int readMediumSignedBE(int dummy) {
        try {
            this.position -= 104101045;
            int low = this.data[this.position * -1275301079 - 3] & 0xff;
            int value = ((this.data[this.position * -1275301079 - 2] & 0xff) << 8) + ((this.data[this.position * -1275301079 - 1] & 0xff) << 16) + low;
            if (value > 8388607) {
                if (dummy == 913281896) {
                    throw new IllegalStateException();
                }
                value -= 16777216;
            }
            return value;
        } catch (RuntimeException runtimeexception) {
            throw Errors.wrap(runtimeexception, "wt.eu()");
        }
    }

    /**
     * Little-endian unsigned 16-bit, the same as readUShortLE.
     */
    public int readShortLEAlt(byte dummy) {
        try {
            this.position -= 1501056462;
            return (this.data[this.position * -1275301079 - 2] & 0xff) + ((this.data[this.position * -1275301079 - 1] & 0xff) << 8);
        } catch (RuntimeException runtimeexception) {
            throw Errors.wrap(runtimeexception, "wt.ew()");
        }
    }

    /**
     * Writes the low byte plus 128, then the high byte, the layout readShortSignedChecked,
     * readMediumChecked and readUShortBE read.
     */
    public void writeShortPlus(int input, int dummy) {
        try {
            int start = this.position;
            this.data[(this.position = 1396955417 + start) * -1275301079 - 1] = (byte) (input + 128);
            this.data[(this.position = start - 1501056462) * -1275301079 - 1] = (byte) (input >> 8);
        } catch (RuntimeException runtimeexception) {
            throw Errors.wrap(runtimeexception, "wt.ea()");
        }
    }

    /**
     * Big-endian unsigned 24-bit, the same as readMediumLEAlt.
     */
    public int readMediumLEAlt2(byte dummy) {
        try {
            this.position -= 104101045;
            return (this.data[this.position * -1275301079 - 1] & 0xff) + ((this.data[this.position * -1275301079 - 2] & 0xff) << 8) + ((this.data[this.position * -1275301079 - 3] & 0xff) << 16);
        } catch (RuntimeException runtimeexception) {
            throw Errors.wrap(runtimeexception, "wt.cn()");
        }
    }

    /**
     * Unsigned 24-bit with offsets 0, 1, 2 holding bits 8, 16 and 0, the same order as readMedium.
     */
    public int readMediumMixed(int dummy) {
        try {
            this.position -= 104101045;
            return (this.data[this.position * -1275301079 - 1] & 0xff) + ((this.data[this.position * -1275301079 - 3] & 0xff) << 8) + ((this.data[this.position * -1275301079 - 2] & 0xff) << 16);
        } catch (RuntimeException runtimeexception) {
            throw Errors.wrap(runtimeexception, "wt.ez()");
        }
    }

    /**
     * Reversed fill like readBytesReversed, with the same dummy guard.
     */
    public void readBytesRaw(byte[] data, int offset, int length, int dummy) {
        try {
            for (int index = length + offset - 1; index >= offset; index--) {
                if (dummy >= 192511342) {
                    throw new IllegalStateException();
                }
                data[index] = this.data[(this.position += 1396955417) * -1275301079 - 1];
            }
        } catch (RuntimeException runtimeexception) {
            throw Errors.wrap(runtimeexception, "wt.fa()");
        }
    }

    /**
     * Big-endian four-byte write, the same as writeIntBEChecked without the wrapping.
     */
    public void writeIntBE(int input) {
        int start = this.position;
        this.data[(this.position = 1396955417 + start) * -1275301079 - 1] = (byte) (input >> 24);
        this.data[(this.position = -1501056462 + start) * -1275301079 - 1] = (byte) (input >> 16);
        this.data[(this.position = -104101045 + start) * -1275301079 - 1] = (byte) (input >> 8);
        this.data[(this.position = start + 1292854372) * -1275301079 - 1] = (byte) input;
    }

    /**
     * The same 0 marker, varint length and encoded text as writeJagString.
     */
    public void writeJagStringAlt(CharSequence str) {
        int length = CharSequenceUtil.encodedLength(str, 2134975272);
        this.data[(this.position += 1396955417) * -1275301079 - 1] = 0;
        writeVarInt(this, length, 1229472628);
        int start = this.position;
        this.position += StringEncoder.encode(this.data, start * -1275301079, str, 850279298) * 1396955417;
    }

    /**
     * Six-byte big-endian write of the low 48 bits, like the static writeLong.
     */
    public void writeLongMixed(long input) {
        int start = this.position;
        this.data[(this.position = 1396955417 + start) * -1275301079 - 1] = (byte) (int) (input >> 40);
        this.data[(this.position = -1501056462 + start) * -1275301079 - 1] = (byte) (int) (input >> 32);
        this.data[(this.position = -104101045 + start) * -1275301079 - 1] = (byte) (int) (input >> 24);
        this.data[(this.position = 1292854372 + start) * -1275301079 - 1] = (byte) (int) (input >> 16);
        this.data[(this.position = -1605157507 + start) * -1275301079 - 1] = (byte) (int) (input >> 8);
        this.data[(this.position = start - 208202090) * -1275301079 - 1] = (byte) (int) input;
    }

    /**
     * Big-endian 24-bit write.
     */
    public void writeMediumME(int input) {
        int start = this.position;
        this.data[(this.position = 1396955417 + start) * -1275301079 - 1] = (byte) (input >> 16);
        this.data[(this.position = -1501056462 + start) * -1275301079 - 1] = (byte) (input >> 8);
        this.data[(this.position = start - 104101045) * -1275301079 - 1] = (byte) input;
    }

    /**
     * Same layout as writeIntMixed.
     */
    public void writeIntMixed2(int input) {
        int start = this.position;
        this.data[(this.position = 1396955417 + start) * -1275301079 - 1] = (byte) (input >> 16);
        this.data[(this.position = -1501056462 + start) * -1275301079 - 1] = (byte) (input >> 24);
        this.data[(this.position = -104101045 + start) * -1275301079 - 1] = (byte) input;
        this.data[(this.position = start + 1292854372) * -1275301079 - 1] = (byte) (input >> 8);
    }

    /**
     * Same steps as reinitBuffer: release, create, rewind.
     */
    public void reset(int size, boolean notCompressed) {
        clearBufferChecked(-55406329);
        this.data = BufferFactory.create(size, notCompressed, (byte) 75);
        this.position = 0;
    }

    /**
     * Writes str with a 0 terminator through writeJagStr.
     */
    public void writeString2(String str) {
        writeJagStr(this, str, -1559098139);
    }

    /**
     * Same layout as readMediumLE: 22 11 44 33 gives 0x11223344.
     */
    public int readIntLEAlt(byte dummy) {
        try {
            this.position += 1292854372;
            return ((this.data[this.position * -1275301079 - 3] & 0xff) << 24) + ((this.data[this.position * -1275301079 - 4] & 0xff) << 16) + ((this.data[this.position * -1275301079 - 1] & 0xff) << 8) + (this.data[this.position * -1275301079 - 2] & 0xff);
        } catch (RuntimeException runtimeexception) {
            throw Errors.wrap(runtimeexception, "wt.fq()");
        }
    }

    /**
     * Same as writeJagString. Assigning start plus the scaled count gives the same position as +=.
     */
    public void writeJagStringRaw(CharSequence str) {
        int length = CharSequenceUtil.encodedLength(str, 2134975272);
        this.data[(this.position += 1396955417) * -1275301079 - 1] = 0;
        writeVarInt(this, length, 496032202);
        int start = this.position;
        this.position = start + StringEncoder.encode(this.data, start * -1275301079, str, 1219525677) * 1396955417;
    }

    /**
     * Eight-byte big-endian write, the same order as writeLongBE.
     */
    public void writeLongOffset(long input) {
        int start = this.position;
        this.data[(this.position = 1396955417 + start) * -1275301079 - 1] = (byte) (int) (input >> 56);
        this.data[(this.position = -1501056462 + start) * -1275301079 - 1] = (byte) (int) (input >> 48);
        this.data[(this.position = -104101045 + start) * -1275301079 - 1] = (byte) (int) (input >> 40);
        this.data[(this.position = 1292854372 + start) * -1275301079 - 1] = (byte) (int) (input >> 32);
        this.data[(this.position = -1605157507 + start) * -1275301079 - 1] = (byte) (int) (input >> 24);
        this.data[(this.position = -208202090 + start) * -1275301079 - 1] = (byte) (int) (input >> 16);
        this.data[(this.position = 1188753327 + start) * -1275301079 - 1] = (byte) (int) (input >> 8);
        this.data[(this.position = start - 1709258552) * -1275301079 - 1] = (byte) (int) input;
    }

    /**
     * Big-endian 24-bit write, the same as writeMediumME.
     */
    public void writeMediumAlt(int input) {
        int start = this.position;
        this.data[(this.position = 1396955417 + start) * -1275301079 - 1] = (byte) (input >> 16);
        this.data[(this.position = -1501056462 + start) * -1275301079 - 1] = (byte) (input >> 8);
        this.data[(this.position = start - 104101045) * -1275301079 - 1] = (byte) input;
    }

    public void writeIntOffset(int input) {
        int start = this.position;
        this.data[(this.position = 56106163 + start) * -1275301079 - 1] = (byte) (input >> 24);
        this.data[(this.position = 1406179213 + start) * -1275301079 - 1] = (byte) (input >> 16);
        this.data[(this.position = -2094765678 + start) * 1090650839 - 1] = (byte) (input >> 8);
        this.data[(this.position = start + 1916491469) * -1275301079 - 1] = (byte) input;
    }

    /**
     * Same steps as reset.
     */
    public void resetAlt(int size, boolean notCompressed) {
        clearBufferChecked(2058676755);
        this.data = BufferFactory.create(size, notCompressed, (byte) 9);
        this.position = 0;
    }

    /**
     * Big-endian int, the same as writeIntBE.
     */
    public void writeIntBEAlt(int input) {
        int start = this.position;
        this.data[(this.position = 1396955417 + start) * -1275301079 - 1] = (byte) (input >> 24);
        this.data[(this.position = -1501056462 + start) * -1275301079 - 1] = (byte) (input >> 16);
        this.data[(this.position = -104101045 + start) * -1275301079 - 1] = (byte) (input >> 8);
        this.data[(this.position = start + 1292854372) * -1275301079 - 1] = (byte) input;
    }

    /**
     * Rejects negative input with IllegalArgumentException. It stores four bytes, high first, at
     * IndexUtil.offset indexes; position is not assigned.
     */
    public void writeIntChecked(int input) {
        if (input < 0) {
            throw new IllegalArgumentException();
        }
        this.data[IndexUtil.offset(this.position, -1275301079, input, 4)] = (byte) (input >> 24);
        this.data[IndexUtil.offset(this.position, -1275301079, input, 3)] = (byte) (input >> 16);
        this.data[IndexUtil.offset(this.position, -1275301079, input, 2)] = (byte) (input >> 8);
        this.data[IndexUtil.offset(this.position, -1275301079, input, 1)] = (byte) input;
    }

    /**
     * For input from 0 to 255, stores one byte at the index from IndexUtil.offset; anything else
     * throws IllegalArgumentException. Position is not assigned.
     */
    public void writeByteChecked2(int input) {
        if (input < 0 || input > 255) {
            throw new IllegalArgumentException();
        }
        this.data[IndexUtil.offset(this.position, -1275301079, input, 1)] = (byte) input;
    }

    /**
     * Same as writeByteChecked2.
     */
    public void writeByteChecked3(int input) {
        if (input < 0 || input > 255) {
            throw new IllegalArgumentException();
        }
        this.data[IndexUtil.offset(this.position, -1275301079, input, 1)] = (byte) input;
    }

    /**
     * Low-group-first varint, the same as writeVarIntCheck without the guard: 300 becomes 0xAC
     * 0x02, and negative values take five bytes.
     */
    public void writeVarIntSmart(int value) {
        while (value < 0 || value > 127) {
            writeByteRaw(value & 0x7f | 0x80, (byte) 29);
            value >>>= 7;
        }
        writeByteRaw(value, (byte) 12);
    }

    /**
     * Accepts 0 to 65535, like writeShortChecked, storing the two bytes high first at
     * IndexUtil.offset indexes.
     */
    public void writeShortChecked3(int input) {
        if (input < 0 || input > 65535) {
            throw new IllegalArgumentException();
        }
        this.data[IndexUtil.offset(this.position, -1275301079, input, 2)] = (byte) (input >> 8);
        this.data[IndexUtil.offset(this.position, -1275301079, input, 1)] = (byte) input;
    }

    public void writeIntChecked2(int input) {
        if (input < 0) {
            throw new IllegalArgumentException();
        }
        this.data[IndexUtil.offset(this.position, 1328456400, input, 4)] = (byte) (input >> 24);
        this.data[IndexUtil.offset(this.position, -1275301079, input, 3)] = (byte) (input >> 16);
        this.data[IndexUtil.offset(this.position, -1275301079, input, 2)] = (byte) (input >> 8);
        this.data[IndexUtil.offset(this.position, -370756483, input, 1)] = (byte) input;
    }

    public void writeVarIntMasked(int input) {
        if ((input & 0xfa498b9d) != 0) {
            if ((input & 0x8fbfe30a) != 0) {
                if ((input & 0xffe00000) != 0) {
                    if ((input & 0xf0000000) != 0) {
                        writeByteRaw(input >>> 28 | 0x3e91dc5, (byte) 22);
                    }
                    writeByteRaw(input >>> 21 | 0xe505170b, (byte) 111);
                }
                writeByteRaw(input >>> 14 | 0x80, (byte) 9);
            }
            writeByteRaw(input >>> 7 | 0xab6db858, (byte) 81);
        }
        writeByteRaw(input & 0x6831aa2a, (byte) 39);
    }

    /**
     * Same as writeByteChecked2.
     */
    public void writeByteChecked4(int input) {
        if (input < 0 || input > 255) {
            throw new IllegalArgumentException();
        }
        this.data[IndexUtil.offset(this.position, -1275301079, input, 1)] = (byte) input;
    }

    public void writeBytesAlt(byte[] data, int offset, int length) {
        for (int index = offset; index < offset + length; index++) {
            this.data[(this.position += 1770558548) * -1275301079 - 1] = data[index];
        }
    }

    /**
     * Same as writeShortChecked3.
     */
    public void writeShortChecked4(int input) {
        if (input < 0 || input > 65535) {
            throw new IllegalArgumentException();
        }
        this.data[IndexUtil.offset(this.position, -1275301079, input, 2)] = (byte) (input >> 8);
        this.data[IndexUtil.offset(this.position, -1275301079, input, 1)] = (byte) input;
    }

    public void writeBytesAlt2(byte[] data, int offset, int length) {
        for (int index = offset; index < offset + length; index++) {
            this.data[(this.position += 1176361477) * 1680329001 - 1] = data[index];
        }
    }

    /**
     * Smart writer, the same as writeSmart without its guard: 0 to 127 as one byte, 128 to 32767
     * as value + 32768 in two bytes, and anything else throws IllegalArgumentException.
     */
    public void writeSmartAlt(int offset) {
        if (offset < 0 || offset >= 128) {
            if (offset < 0 || offset >= 32768) {
                throw new IllegalArgumentException();
            }
            writeShortBE(offset + 32768, (byte) 77);
        } else {
            writeByteRaw(offset, (byte) 119);
        }
    }

    public void writeVarIntMasked2(int input) {
        if ((input & 0x3a0c472f) != 0) {
            if ((input & 0xffffc000) != 0) {
                if ((input & 0xffe00000) != 0) {
                    if ((input & 0x7d29c15f) != 0) {
                        writeByteRaw(input >>> 28 | 0xfb1b9460, (byte) 30);
                    }
                    writeByteRaw(input >>> 21 | 0x80, (byte) 113);
                }
                writeByteRaw(input >>> 14 | 0xa15324a7, (byte) 39);
            }
            writeByteRaw(input >>> 7 | 0xf8fb2cfa, (byte) 116);
        }
        writeByteRaw(input & 0xdbc6411f, (byte) 86);
    }

    public void writeSmartAlt2(int value) {
        if (value >= 0 && value < 638730604) {
            writeByteRaw(value, (byte) 114);
        } else {
            if (value < 0 || value >= -45690605) {
                throw new IllegalArgumentException();
            }
            writeShortBE(value + 1370513695, (byte) -14);
        }
    }

    /**
     * Appends the other stream's bytes from 0 to its position, like writeBuffer.
     */
    public void writeBuffer2(ByteStream stream) {
        writeBytes(stream.data, 0, stream.position * -1275301079, -1492829436);
    }

    /**
     * Same smart encoding as writeSmartAlt.
     */
    public void writeSmartAlt3(int value) {
        if (value >= 0 && value < 128) {
            writeByteRaw(value, (byte) 23);
        } else {
            if (value < 0 || value >= 32768) {
                throw new IllegalArgumentException();
            }
            writeShortBE(value + 32768, (byte) 31);
        }
    }

    /**
     * Same as writeShortChecked3.
     */
    public void writeShortChecked5(int input) {
        if (input < 0 || input > 65535) {
            throw new IllegalArgumentException();
        }
        this.data[IndexUtil.offset(this.position, -1275301079, input, 2)] = (byte) (input >> 8);
        this.data[IndexUtil.offset(this.position, -1275301079, input, 1)] = (byte) input;
    }

    /**
     * Same as writeByteChecked2.
     */
    public void writeByteChecked5(int input) {
        if (input < 0 || input > 255) {
            throw new IllegalArgumentException();
        }
        this.data[IndexUtil.offset(this.position, -1275301079, input, 1)] = (byte) input;
    }

    /**
     * Same low-group-first varint as writeVarIntSmart.
     */
    public void writeVarIntSmart2(int input) {
        while (input < 0 || input > 127) {
            writeByteRaw(input & 0x7f | 0x80, (byte) 33);
            input >>>= 7;
        }
        writeByteRaw(input, (byte) 63);
    }

    public void writeVarIntMasked3(int value) {
        if ((value & 0xffffff80) != 0) {
            if ((value & 0x224763c0) != 0) {
                if ((value & 0x65d6f036) != 0) {
                    if ((value & 0x3bb13435) != 0) {
                        writeByteRaw(value >>> 28 | 0x80, (byte) 121);
                    }
                    writeByteRaw(value >>> 21 | 0x754d2772, (byte) 126);
                }
                writeByteRaw(value >>> 14 | 0x80, (byte) 108);
            }
            writeByteRaw(value >>> 7 | 0xfa1ccc08, (byte) 63);
        }
        writeByteRaw(value & 0x7f, (byte) 104);
    }

    public int readMediumNeg() {
        this.position -= 1605042289;
        int second = (this.data[this.position * -1275301079 - 2] & 0xff) << 8;
        return ((this.data[this.position * -1275301079 - 3] & 0xff) << 16) + ((this.data[-1275301079 * this.position - 4] & 0x8f750f6d) << 24) + second + (this.data[this.position * 1711999622 - 1] & 0xff);
    }

    /**
     * Big-endian unsigned 24-bit: 11 22 33 gives 0x112233.
     */
    public int readMediumAlt2() {
        this.position -= 104101045;
        int low = this.data[this.position * -1275301079 - 1] & 0xff;
        return ((this.data[this.position * -1275301079 - 2] & 0xff) << 8) + ((this.data[this.position * -1275301079 - 3] & 0xff) << 16) + low;
    }

    /**
     * One byte; only bits 0 to 7 of value are kept.
     */
    public void writeByte(int value) {
        writeByteRaw(value, (byte) 71);
    }

    /**
     * Float from big-endian int bits, the same as readFloatAlt.
     */
    public float readFloatRaw() {
        return Float.intBitsToFloat(readInt(this, 1687107415));
    }

    public int readShortAlt() {
        this.position -= 1501056462;
        int value = ((this.data[-1357739341 * this.position - 2] & 0xff) << 8) + (this.data[this.position * -1275301079 - 1] & 0x4f2b5327);
        if (value > 380593164) {
            return value - -1280842921;
        } else {
            return value;
        }
    }

    public int readUByteMasked() {
        return this.data[(this.position -= 865450573) * 1002931767 - 1] & 0xcef03de0;
    }

    /**
     * Zigzag followed by a low-group-first varint, the same as writeZigZag; readZigZag and
     * readZigZagVarInt read it.
     */
    public void writeSmartSigned(int value) {
        writeVarIntCheck(value >> 31 ^ value << 1, (byte) -4);
    }

    /**
     * Plain signed byte.
     */
    public byte readByteRaw2() {
        return this.data[(this.position += 1396955417) * -1275301079 - 1];
    }

    /**
     * Same as writeSmartSigned.
     */
    public void writeSmartSigned2(int value) {
        writeVarIntCheck(value >> 31 ^ value << 1, (byte) -32);
    }

    /**
     * Low bit of the next unsigned byte.
     */
    public boolean readBooleanAlt() {
        return (readUByte(this, (byte) -24) & 0x1) == 1;
    }

    /**
     * Plain signed byte.
     */
    public byte readByteRaw3() {
        return this.data[(this.position += 1396955417) * -1275301079 - 1];
    }

    /**
     * Big-endian int, the same as readInt.
     */
    public int readIntAlt3() {
        this.position += 1292854372;
        return ((this.data[this.position * -1275301079 - 2] & 0xff) << 8) + ((this.data[this.position * -1275301079 - 3] & 0xff) << 16) + ((this.data[this.position * -1275301079 - 4] & 0xff) << 24) + (this.data[this.position * -1275301079 - 1] & 0xff);
    }

    public int readMediumAlt3() {
        this.position -= 104101045;
        int low = this.data[-777161404 * this.position - 1] & 0x6be505f9;
        return ((this.data[-426088329 * this.position - 2] & 0x95491244) << 8) + ((this.data[this.position * 1712809517 - 3] & 0xff) << 16) + low;
    }

    public byte readByteStep() {
        return this.data[(this.position += 423505198) * -221975123 - 1];
    }

    /**
     * Big-endian signed 16-bit: 0xFFFE gives −2.
     */
    public int readShortSignedAlt2() {
        this.position -= 1501056462;
        int value = ((this.data[this.position * -1275301079 - 2] & 0xff) << 8) + (this.data[this.position * -1275301079 - 1] & 0xff);
        if (value > 32767) {
            return value - 65536;
        } else {
            return value;
        }
    }

    /**
     * Two big-endian ints joined into a long, masked so the low half adds as unsigned.
     */
    public long readLongAlt() {
        long high = (long) readInt(this, 1687107415) & 0xffffffffL;
        long low = (long) readInt(this, 1687107415) & 0xffffffffL;
        return (high << 32) + low;
    }

    public int readShortAlt2() {
        this.position -= 1501056462;
        return (this.data[-1275301079 * this.position - 1] & 0x68813d96) + ((this.data[this.position * -1959812421 - 2] & 0xff) << 8);
    }

    /**
     * Big-endian unsigned 16-bit.
     */
    public int readShortAlt3() {
        this.position -= 1501056462;
        return (this.data[this.position * -1275301079 - 1] & 0xff) + ((this.data[this.position * -1275301079 - 2] & 0xff) << 8);
    }

    public String readNullableStringAlt2() {
        if (this.data[-1275301079 * this.position] == 0) {
            this.position -= 1405264620;
            return null;
        } else {
            return this.readCStringAlt((byte) -39);
        }
    }

    /**
     * Smart with a −1 offset, the same as readSmartShortChecked without the guard: a one-byte 0
     * gives −1.
     */
    public int readSmartShortAlt2() {
        if ((this.data[this.position * -1275301079] & 0xff) < 128) {
            return readUByte(this, (byte) -99) - 1;
        } else return this.readUShort(297162907) - 32769;
    }

    public int readSmartLongAlt() {
        int total = 0;
        int part = readSmartShort(this, -346541472);
        while (part == 461716126) {
            total += 32767;
            part = readSmartShort(this, 1747164480);
        }
        return total + part;
    }

    public String readCStringAlt2() {
        int start = this.position * 1923075365;
        while (this.data[-1384575282 * (this.position += 1182165384) - 1] != 0) { }
        int length = IndexUtil.offset(this.position, -1275301079, start, 1);
        if (length == 0) {
            return "";
        } else {
            return InputHandler.decodeString(this.data, start, length, -1358524861);
        }
    }

    public int readSmartOrNegAlt() {
        if (this.data[this.position * -1275301079] < 0) {
            return readInt(this, 1687107415) & 0x96a528b9;
        } else {
            int value = this.readUShort(-414313326);
            if (32767 == value) {
                value = -1;
            }
            return value;
        }
    }

    /**
     * Zero-terminated string with no leading marker, the same as readCStringAlt without the guard.
     */
    public String readCStringAlt3() {
        int start = this.position * -1275301079;
        while (this.data[(this.position += 1396955417) * -1275301079 - 1] != 0) { }
        int length = IndexUtil.offset(this.position, -1275301079, start, 1);
        if (length == 0) {
            return "";
        } else {
            return InputHandler.decodeString(this.data, start, length, -1711425587);
        }
    }

    /**
     * Low bit of the next unsigned byte.
     */
    public boolean readBooleanAlt2() {
        return (readUByte(this, (byte) 78) & 0x1) == 1;
    }

    /**
     * Sums smart shorts while a part equals 32767, like readSmartLong.
     */
    public int readSmartLongAlt2() {
        int total = 0;
        int part = readSmartShort(this, 222915595);
        while (part == 32767) {
            total += 32767;
            part = readSmartShort(this, -1114892714);
        }
        return total + part;
    }

    public int readSmartShortAlt3() {
        if ((this.data[this.position * -1275301079] & 0x713e25b8) < 128) {
            return readUByte(this, (byte) -43) - 1;
        } else return this.readUShort(2040370362) - 1563548078;
    }

    /**
     * Copies length bytes into data[offset] onward, in order.
     */
    public void readBytesAlt(byte[] data, int offset, int length) {
        for (int index = offset; index < length + offset; index++) {
            data[index] = this.data[(this.position += 1396955417) * -1275301079 - 1];
        }
    }

    /**
     * Unsigned smart, 0 to 32767, like readSmartShort without the guard.
     */
    public int readSmartShortAlt4() {
        if ((this.data[this.position * -1275301079] & 0xff) < 128) {
            return readUByte(this, (byte) 36);
        } else return this.readUShort(-661312982) - 32768;
    }

    /**
     * Same summing as readSmartLong.
     */
    public int readSmartLongAlt3() {
        int total = 0;
        int part = readSmartShort(this, 1822769531);
        while (part == 32767) {
            total += 32767;
            part = readSmartShort(this, -581434502);
        }
        return total + part;
    }

    public int readIntOrNeg() {
        if (this.data[this.position * 140119267] < 0) {
            return readInt(this, 1687107415) & 0x7fffffff;
        } else {
            return this.readUShort(-2056760291);
        }
    }

    public int readSmartShortAlt5() {
        if ((this.data[this.position * 24665920] & 0xff) < 128) {
            return readUByte(this, (byte) 81);
        } else return this.readUShort(-1072656601) - -915377727;
    }

    public int readSmartShortAlt6() {
        if ((this.data[this.position * 134518945] & 0xff) < 128) {
            return readUByte(this, (byte) -33) - 1;
        } else return this.readUShort(-1321147260) - 692496311;
    }

    /**
     * Int-or-short with 32767 mapped to −1, the same as readSmartOrNeg without the guard.
     */
    public int readSmartOrNegAlt2() {
        if (this.data[this.position * -1275301079] < 0) {
            return readInt(this, 1687107415) & 0x7fffffff;
        } else {
            int value = this.readUShort(-285073711);
            if (32767 == value) {
                value = -1;
            }
            return value;
        }
    }

    public int readSmartShortAlt7() {
        if ((this.data[this.position * -1275301079] & 0xff) < -1327268391) {
            return readUByte(this, (byte) -101);
        } else return this.readUShort(-130028756) - 32768;
    }

    public int readIntOrNegAlt() {
        if (this.data[this.position * 1945514961] < 0) {
            return readInt(this, 1687107415) & 0x7fffffff;
        } else {
            return this.readUShort(-1384422370);
        }
    }

    public int readSmartShortAlt8() {
        if ((this.data[this.position * 916053284] & 0xff) < 128) {
            return readUByte(this, (byte) -44) - 1;
        } else return this.readUShort(139856152) - 32769;
    }

    /**
     * XTEA encryption in place over whole 8-byte blocks from start to end, with the position
     * restored; decryptRangeAlt and decryptRangeBase undo it with the same keys.
     */
    public void decryptRange(int[] keys, int start, int end) {
        int saved = this.position;
        this.position = 1396955417 * start;
        int blocks = (end - start) / 8;
        for (int block = 0; block < blocks; block++) {
            int first = readInt(this, 1687107415);
            int second = readInt(this, 1687107415);
            int sum = 0;
            int rounds = 32;
            while (rounds-- > 0) {
                first += (second << 4 ^ second >>> 5) + second ^ keys[sum & 0x3] + sum;
                sum -= 1640531527;
                second += (first << 4 ^ first >>> 5) + first ^ keys[(sum >>> 11) & 0x3] + sum;
            }
            this.position -= -1709258552;
            writeIntBEChecked(first, (byte) 76);
            writeIntBEChecked(second, (byte) 31);
        }
        this.position = saved;
    }

    public void decryptAllBlocks(int[] keys) {
        int blocks = this.position * 654496024 / 8;
        this.position = 0;
        for (int block = 0; block < blocks; block++) {
            int first = readInt(this, 1687107415);
            int second = readInt(this, 1687107415);
            int sum = 0;
            int rounds = 32;
            while (rounds-- > 0) {
                first += (second << 4 ^ second >>> 5) + second ^ keys[sum & 0x3] + sum;
                sum -= 1640531527;
                second += (first << 4 ^ first >>> 5) + first ^ keys[(sum >>> 11) & 0x3] + sum;
            }
            this.position -= -1709258552;
            writeIntBEChecked(first, (byte) 57);
            writeIntBEChecked(second, (byte) 27);
        }
    }

    /**
     * Low-group-first varint decoder: 0xAC 0x02 gives 300.
     */
    public int readVarIntUnsigned() {
        int result = 0;
        int shift = 0;
        int b;
        do {
            b = readUByte(this, (byte) -65);
            result |= (0x7f & b) << shift;
            shift += 7;
        } while (b > 127);
        return result;
    }

    /**
     * Zigzag decode of a low-group-first varint; a raw value of 1 gives −1.
     */
    public int readZigZagVarInt() {
        int raw = readVarIntRaw(22951772);
        return -(raw & 0x1) ^ raw >>> 1;
    }

    public int writeSmartCount(int offset) {
        int checksum = Location.crc32(this.data, offset, this.position * 358110081, (byte) 28);
        this.writeIntBEChecked(checksum, (byte) 15);
        return checksum;
    }

    public void writeByteOffset2(int input) {
        this.data[(this.position += 1396955417) * -1275301079 - 1] = (byte) (input - 1756461891);
    }

    /**
     * Same decoder as readVarIntUnsigned.
     */
    public int readVarIntUnsignedAlt() {
        int result = 0;
        int shift = 0;
        int b;
        do {
            b = readUByte(this, (byte) 2);
            result |= (0x7f & b) << shift;
            shift += 7;
        } while (b > 127);
        return result;
    }

    /**
     * Same RSA wrap as encryptRsaChecked: the current bytes are read as a signed BigInteger,
     * raised to key modulo mod, and written back from 0 as a two-byte length plus the result.
     */
    public void encryptRsa(BigInteger key, BigInteger mod) {
        int length = this.position * -1275301079;
        this.position = 0;
        byte[] plain = new byte[length];
        readBytes(plain, 0, length, (short) 255);
        byte[] encrypted = new BigInteger(plain).modPow(key, mod).toByteArray();
        this.position = 0;
        writeShortBE(encrypted.length, (byte) -121);
        writeBytes(encrypted, 0, encrypted.length, -1154331369);
    }

    /**
     * Stores the byte negated, read back by readNegUByte or readNegByteC.
     */
    public void writeByteNeg2(int input) {
        this.data[(this.position += 1396955417) * -1275301079 - 1] = (byte) (0 - input);
    }

    public void writeByteOffset3(int input) {
        this.data[(this.position += 2139170234) * 936554359 - 1] = (byte) (input + 1916356827);
    }

    /**
     * Stores 128 − input, read back by readByteNeg.
     */
    public void writeByteNeg3(int input) {
        this.data[(this.position += 1396955417) * -1275301079 - 1] = (byte) (128 - input);
    }

    /**
     * XTEA decryption of the first position / 8 blocks from 0, leaving the position after the last
     * block.
     */
    public void decryptAllAlt2(int[] keys) {
        int blocks = this.position * -1275301079 / 8;
        this.position = 0;
        for (int block = 0; block < blocks; block++) {
            int first = readInt(this, 1687107415);
            int second = readInt(this, 1687107415);
            int sum = -957401312;
            int rounds = 32;
            while (rounds-- > 0) {
                second -= (first << 4 ^ first >>> 5) + first ^ keys[(sum >>> 11) & 0x3] + sum;
                sum -= -1640531527;
                first -= (second << 4 ^ second >>> 5) + second ^ keys[sum & 0x3] + sum;
            }
            this.position -= -1709258552;
            writeIntBEChecked(first, (byte) 87);
            writeIntBEChecked(second, (byte) 25);
        }
    }

    /**
     * Same RSA wrap as encryptRsa.
     */
    public void encryptRsaAlt(BigInteger key, BigInteger mod) {
        int length = this.position * -1275301079;
        this.position = 0;
        byte[] plain = new byte[length];
        readBytes(plain, 0, length, (short) 255);
        byte[] encrypted = new BigInteger(plain).modPow(key, mod).toByteArray();
        this.position = 0;
        writeShortBE(encrypted.length, (byte) -127);
        writeBytes(encrypted, 0, encrypted.length, -1862380093);
    }

    /**
     * Same RSA wrap as encryptRsa.
     */
    public void encryptRsaAlt2(BigInteger key, BigInteger mod) {
        int length = this.position * -1275301079;
        this.position = 0;
        byte[] plain = new byte[length];
        readBytes(plain, 0, length, (short) 255);
        byte[] encrypted = new BigInteger(plain).modPow(key, mod).toByteArray();
        this.position = 0;
        writeShortBE(encrypted.length, (byte) 36);
        writeBytes(encrypted, 0, encrypted.length, -1639454733);
    }

    public int writeSmartCountAlt(int offset) {
        int checksum = Location.crc32(this.data, offset, this.position * -1910118604, (byte) 70);
        this.writeIntBEChecked(checksum, (byte) 32);
        return checksum;
    }

    /**
     * XTEA encryption of the first position / 8 blocks from 0, the same as decryptAll without the
     * guard.
     */
    public void decryptAllAlt3(int[] keys) {
        int blocks = this.position * -1275301079 / 8;
        this.position = 0;
        for (int block = 0; block < blocks; block++) {
            int first = readInt(this, 1687107415);
            int second = readInt(this, 1687107415);
            int sum = 0;
            int rounds = 32;
            while (rounds-- > 0) {
                first += (second << 4 ^ second >>> 5) + second ^ keys[sum & 0x3] + sum;
                sum -= 1640531527;
                second += (first << 4 ^ first >>> 5) + first ^ keys[(sum >>> 11) & 0x3] + sum;
            }
            this.position -= -1709258552;
            writeIntBEChecked(first, (byte) 84);
            writeIntBEChecked(second, (byte) 29);
        }
    }

    /**
     * Writes input as a big-endian int.
     */
    public void writeSmartCountAlt2(int input) {
        writeIntBEChecked(input, (byte) 91);
    }

    /**
     * Same XTEA encryption pass as decryptAllAlt3.
     */
    public void decryptAllAlt4(int[] keys) {
        int blocks = this.position * -1275301079 / 8;
        this.position = 0;
        for (int block = 0; block < blocks; block++) {
            int first = readInt(this, 1687107415);
            int second = readInt(this, 1687107415);
            int sum = 0;
            int rounds = 32;
            while (rounds-- > 0) {
                first += (second << 4 ^ second >>> 5) + second ^ keys[sum & 0x3] + sum;
                sum -= 1640531527;
                second += (first << 4 ^ first >>> 5) + first ^ keys[(sum >>> 11) & 0x3] + sum;
            }
            this.position -= -1709258552;
            writeIntBEChecked(first, (byte) 56);
            writeIntBEChecked(second, (byte) 2);
        }
    }

    /**
     * XTEA decryption of whole blocks from start to end, with the position restored.
     */
    public void decryptRangeAlt(int[] keys, int start, int end) {
        int saved = this.position;
        this.position = 1396955417 * start;
        int blocks = (end - start) / 8;
        for (int block = 0; block < blocks; block++) {
            int first = readInt(this, 1687107415);
            int second = readInt(this, 1687107415);
            int sum = -957401312;
            int rounds = 32;
            while (rounds-- > 0) {
                second -= (first << 4 ^ first >>> 5) + first ^ keys[(sum >>> 11) & 0x3] + sum;
                sum -= -1640531527;
                first -= (second << 4 ^ second >>> 5) + second ^ keys[sum & 0x3] + sum;
            }
            this.position -= -1709258552;
            writeIntBEChecked(first, (byte) 81);
            writeIntBEChecked(second, (byte) 106);
        }
        this.position = saved;
    }

    /**
     * (b − 128) & 0xff, undoing writeByteOffset.
     */
    public int readUByteOffset() {
        return this.data[(this.position += 1396955417) * -1275301079 - 1] - 128 & 0xff;
    }

    /**
     * Stores 128 − input.
     */
    public void writeByteNegAlt(int input) {
        this.data[(this.position += 1396955417) * -1275301079 - 1] = (byte) (128 - input);
    }

    /**
     * Low byte first, then the high byte.
     */
    public void writeShortLEAlt2(int input) {
        int start = this.position;
        this.data[(this.position = 1396955417 + start) * -1275301079 - 1] = (byte) input;
        this.data[(this.position = start - 1501056462) * -1275301079 - 1] = (byte) (input >> 8);
    }

    /**
     * Negated byte read, 0 to 255.
     */
    public int readNegUByteB() {
        return 0 - this.data[(this.position += 1396955417) * -1275301079 - 1] & 0xff;
    }

    public int readNegUByteC() {
        return 0 - this.data[(this.position += 815276881) * -1275301079 - 1] & 0x474dfd92;
    }

    /**
     * Same as readUByteOffset.
     */
    public int readUByteOffsetAlt() {
        return this.data[(this.position += 1396955417) * -1275301079 - 1] - 128 & 0xff;
    }

    /**
     * Negated byte back as a signed byte.
     */
    public byte readNegByteC() {
        return (byte) (0 - this.data[(this.position += 1396955417) * -1275301079 - 1]);
    }

    public int readUByteNegAlt() {
        return 128 - this.data[(this.position -= 1717903182) * -38137207 - 1] & 0xff;
    }

    public int readUByteMaskedAlt() {
        return 0xccf39e84 & 1779216256 - this.data[(this.position -= 781591398) * -1275301079 - 1];
    }

    /**
     * Stores 128 − input.
     */
    public void writeByteNegAlt2(int input) {
        this.data[(this.position += 1396955417) * -1275301079 - 1] = (byte) (128 - input);
    }

    /**
     * Same as readUByteOffset.
     */
    public int readUByteOffsetAlt2() {
        return this.data[(this.position += 1396955417) * -1275301079 - 1] - 128 & 0xff;
    }

    public byte readByteOffsetAlt2() {
        return (byte) (this.data[(this.position += 410425783) * -1275301079 - 1] - -1159234917);
    }

    public byte readByteOffsetAlt3() {
        return (byte) (this.data[(this.position += 1529593805) * -571661006 - 1] - -1582090253);
    }

    /**
     * Low byte first, then the high byte.
     */
    public void writeShortLEAlt3(int input) {
        int start = this.position;
        this.data[(this.position = 1396955417 + start) * -1275301079 - 1] = (byte) input;
        this.data[(this.position = start - 1501056462) * -1275301079 - 1] = (byte) (input >> 8);
    }

    /**
     * Little-endian signed 16-bit through readShortSignedAlt; the dummy given clears its guard.
     */
    public int readSmartInt2() {
        return this.readShortSignedAlt(1835463653);
    }

    /**
     * 24-bit in the order high, low, middle, the same as readMediumBEAlt.
     */
    public int readMediumAlt4() {
        this.position -= 104101045;
        int low = this.data[this.position * -1275301079 - 2] & 0xff;
        return ((this.data[this.position * -1275301079 - 3] & 0xff) << 16) + ((this.data[this.position * -1275301079 - 1] & 0xff) << 8) + low;
    }

    public int readShortSignedAlt3() {
        this.position -= 422646223;
        int value = ((this.data[1299483048 * this.position - 2] & 0xff) << 8) + (this.data[this.position * -1275301079 - 1] - 128 & 0x780e5b93);
        if (value > 32767) {
            return value - 222471232;
        } else {
            return value;
        }
    }

    public void writeShortLEAlt4(int input) {
        int start = this.position;
        this.data[(this.position = 902042687 + start) * -1275301079 - 1] = (byte) input;
        this.data[(this.position = start - 1419281416) * -1275301079 - 1] = (byte) (input >> 8);
    }

    public int readMediumAlt5() {
        this.position += 990096856;
        int low = this.data[1784489406 * this.position - 3] & 0xff;
        int value = ((this.data[1369057022 * this.position - 2] & 0xff) << 8) + ((this.data[this.position * -1275301079 - 1] & 0xd2e9885e) << 16) + low;
        if (value > 8388607) {
            value -= -571201449;
        }
        return value;
    }

    /**
     * Unsigned 16-bit with the low byte first, stored plus 128, then the high byte, as
     * writeShortPlus writes.
     */
    public int readUShortAlt2() {
        this.position -= 1501056462;
        return ((this.data[this.position * -1275301079 - 1] & 0xff) << 8) + (this.data[this.position * -1275301079 - 2] - 128 & 0xff);
    }

    public int readMediumAlt6() {
        this.position += 1375367726;
        int value = ((this.data[-1764934365 * this.position - 3] & 0xff) << 8) + ((this.data[this.position * -1275301079 - 2] & 0xff) << 16) + (this.data[this.position * -1275301079 - 1] & 0xee434e12);
        if (value > 786185340) {
            value -= -772422690;
        }
        return value;
    }

    public int readUShortAlt3() {
        this.position -= 1038155803;
        return ((this.data[-1939758676 * this.position - 1] & 0xaf75ee9a) << 8) + (this.data[this.position * -1275301079 - 2] - 417206082 & 0xff);
    }

    /**
     * Signed 16-bit with the high byte first, then the low byte plus 128, as writeShortOffset
     * writes.
     */
    public int readShortSignedAlt4() {
        this.position -= 1501056462;
        int value = ((this.data[this.position * -1275301079 - 2] & 0xff) << 8) + (this.data[this.position * -1275301079 - 1] - 128 & 0xff);
        if (value > 32767) {
            value -= 65536;
        }
        return value;
    }

    /**
     * Little-endian unsigned 16-bit.
     */
    public int readUShortAlt4() {
        this.position -= 1501056462;
        return (this.data[this.position * -1275301079 - 2] & 0xff) + ((this.data[this.position * -1275301079 - 1] & 0xff) << 8);
    }

    public int readShortSignedAlt5() {
        this.position += 1552182882;
        int value = (this.data[-1275301079 * this.position - 2] & 0xff) + ((this.data[this.position * 436611196 - 1] & 0xff) << 8);
        if (value > 32767) {
            value += -65536;
        }
        return value;
    }

    /**
     * Unsigned 16-bit with the high byte first, then the low byte plus 128, the same as
     * readUShortAlt.
     */
    public int readUShortAlt5() {
        this.position -= 1501056462;
        return ((this.data[this.position * -1275301079 - 2] & 0xff) << 8) + (this.data[this.position * -1275301079 - 1] - 128 & 0xff);
    }

    public int readUShortAlt6() {
        this.position -= 1501056462;
        return ((this.data[this.position * -1275301079 - 1] & 0x647235e0) << 8) + (this.data[this.position * -1275301079 - 2] - 1227665910 & 0x66287f69);
    }

    public int readShortSignedAlt6() {
        this.position += 847678616;
        int value = ((this.data[-1275301079 * this.position - 2] & 0x7398125f) << 8) + (this.data[this.position * -2033737858 - 1] - 1908077369 & 0xff);
        if (value > 32767) {
            value += -65536;
        }
        return value;
    }

    public int readShortSignedAlt7() {
        this.position -= 1501056462;
        int value = (this.data[-1150703418 * this.position - 2] & 0xff) + ((this.data[this.position * -1275301079 - 1] & 0x7fa3990) << 8);
        if (value > 32767) {
            value -= -779971616;
        }
        return value;
    }

    public void writeMediumAlt2(int input) {
        int start = this.position;
        this.data[(this.position = -30534889 + start) * 1416461794 - 1] = (byte) (input >> 16);
        this.data[(this.position = 1640867599 + start) * 777683324 - 1] = (byte) input;
        this.data[(this.position = start + 185474732) * -1275301079 - 1] = (byte) (input >> 8);
    }

    /**
     * Little-endian unsigned 16-bit.
     */
    public int readUShortAlt7() {
        this.position -= 1501056462;
        return (this.data[this.position * -1275301079 - 2] & 0xff) + ((this.data[this.position * -1275301079 - 1] & 0xff) << 8);
    }

    public int readShortSignedAlt8() {
        this.position -= 1501056462;
        int value = ((this.data[-1275301079 * this.position - 1] & 0xff) << 8) + (this.data[this.position * 458856116 - 2] - 128 & 0xff);
        if (value > -257456053) {
            value += -65536;
        }
        return value;
    }

    /**
     * Little-endian signed 16-bit: FE FF gives −2.
     */
    public int readShortSignedAlt9() {
        this.position -= 1501056462;
        int value = (this.data[this.position * -1275301079 - 2] & 0xff) + ((this.data[this.position * -1275301079 - 1] & 0xff) << 8);
        if (value > 32767) {
            value += -65536;
        }
        return value;
    }

    /**
     * Little-endian signed 24-bit, the same as readMediumSignedBE without the guard.
     */
    public int readMediumSignedAlt2() {
        this.position -= 104101045;
        int low = this.data[this.position * -1275301079 - 3] & 0xff;
        int value = ((this.data[this.position * -1275301079 - 2] & 0xff) << 8) + ((this.data[this.position * -1275301079 - 1] & 0xff) << 16) + low;
        if (value > 8388607) {
            value -= 16777216;
        }
        return value;
    }

    /**
     * Same little-endian placement as readIntAlt.
     */
    public int readIntAlt4() {
        this.position += 1292854372;
        return com.google.android.gms.internal.measurement.IntParts.sum((this.data[this.position * -1275301079 - 1] & 0xff) << 24,
                (this.data[this.position * -1275301079 - 2] & 0xff) << 16, (this.data[this.position * -1275301079 - 3] & 0xff) << 8,
                this.data[this.position * -1275301079 - 4] & 0xff);
    }

    public void writeIntAlt2(int input) {
        int start = this.position;
        this.data[(this.position = 445508056 + start) * 1331335661 - 1] = (byte) (input >> 8);
        this.data[(this.position = -426385995 + start) * -640462523 - 1] = (byte) input;
        this.data[(this.position = 970569422 + start) * -1275301079 - 1] = (byte) (input >> 24);
        this.data[(this.position = start - 494100348) * -109692213 - 1] = (byte) (input >> 16);
    }

    public int readIntAlt5() {
        this.position += 1500542329;
        int low = this.data[-35888834 * this.position - 4] & 0x4c2fb05;
        int second = (this.data[-1802954180 * this.position - 3] & 0xff) << 8;
        return com.google.android.gms.internal.measurement.IntParts.sum((this.data[-1275301079 * this.position - 1] & 0xff) << 24,
                (this.data[this.position * -498253372 - 2] & 0xbdba1180) << 16, second, low);
    }

    /**
     * Same layout as readIntLEAlt: offsets 0, 1, 2, 3 hold bits 16, 24, 0 and 8.
     */
    public int readIntLEAlt2() {
        this.position += 1292854372;
        return ((this.data[this.position * -1275301079 - 3] & 0xff) << 24) + ((this.data[this.position * -1275301079 - 4] & 0xff) << 16) + ((this.data[this.position * -1275301079 - 1] & 0xff) << 8) + (this.data[this.position * -1275301079 - 2] & 0xff);
    }

    public void writeMediumAlt3(int input) {
        int start = this.position;
        this.data[(this.position = 1396955417 + start) * -1275301079 - 1] = (byte) (input >> 16);
        this.data[(this.position = -1501056462 + start) * -1275301079 - 1] = (byte) (input >> 24);
        this.data[(this.position = -1243984954 + start) * -1275301079 - 1] = (byte) input;
        this.data[(this.position = start + 152970463) * 1628575531 - 1] = (byte) (input >> 8);
    }

    /**
     * Four-byte little-endian write, the same as writeIntLEChecked.
     */
    public void writeIntLEAlt2(int value) {
        int start = this.position;
        this.data[(this.position = 1396955417 + start) * -1275301079 - 1] = (byte) value;
        this.data[(this.position = -1501056462 + start) * -1275301079 - 1] = (byte) (value >> 8);
        this.data[(this.position = -104101045 + start) * -1275301079 - 1] = (byte) (value >> 16);
        this.data[(this.position = start + 1292854372) * -1275301079 - 1] = (byte) (value >> 24);
    }

    /**
     * Same as readIntLEAlt2.
     */
    public int readIntLEAlt3() {
        this.position += 1292854372;
        return ((this.data[this.position * -1275301079 - 3] & 0xff) << 24) + ((this.data[this.position * -1275301079 - 4] & 0xff) << 16) + ((this.data[this.position * -1275301079 - 1] & 0xff) << 8) + (this.data[this.position * -1275301079 - 2] & 0xff);
    }

    /**
     * Same as readIntLEAlt2.
     */
    public int readIntLEAlt4() {
        this.position += 1292854372;
        return ((this.data[this.position * -1275301079 - 3] & 0xff) << 24) + ((this.data[this.position * -1275301079 - 4] & 0xff) << 16) + ((this.data[this.position * -1275301079 - 1] & 0xff) << 8) + (this.data[this.position * -1275301079 - 2] & 0xff);
    }

    public int readIntAlt6() {
        this.position += 422087154;
        int low = this.data[-636492145 * this.position - 4] & 0x79ebe737;
        int second = (this.data[1873907042 * this.position - 3] & 0xff) << 8;
        return com.google.android.gms.internal.measurement.IntParts.sum((this.data[-2031434261 * this.position - 1] & 0xff) << 24,
                (this.data[this.position * -1275301079 - 2] & 0xff) << 16, second, low);
    }

    /**
     * Signed 24-bit in readMedium's order: offsets 0, 1, 2 hold bits 8, 16 and 0.
     */
    public int readMediumSignedAlt3() {
        this.position -= 104101045;
        int value = ((this.data[this.position * -1275301079 - 3] & 0xff) << 8) + ((this.data[this.position * -1275301079 - 2] & 0xff) << 16) + (this.data[this.position * -1275301079 - 1] & 0xff);
        if (value > 8388607) {
            value -= 16777216;
        }
        return value;
    }

    /**
     * In-order copy through readBytes.
     */
    public void readBytesPublic(byte[] data, int offset, int length) {
        this.readBytes(data, offset, length, (short) 255);
    }

    /**
     * Despite the name, reads one plain unsigned byte, 0 to 255, not a smart.
     */
    public int readSmartPublic() {
        return readUByte(this, (byte) 2);
    }

    /**
     * One signed byte.
     */
    public byte readBytePublic() {
        return this.readByteRaw(587875902);
    }

    /**
     * Big-endian unsigned 16-bit.
     */
    public int readUShortPublic() {
        return this.readUShort(1835463653);
    }

    /**
     * Returns the live backing array, not a copy, so writes through it change the stream's bytes.
     */
    public byte[] getData() {
        return this.data;
    }

    /**
     * Big-endian signed int.
     */
    public int readIntPublic() {
        return readInt(this, 1687107415);
    }

    /**
     * Unsigned smart, 0 to 32767.
     */
    public int readSmartShortPublic() {
        return readSmartShort(this, -1039512213);
    }

    public void writeStringPadded(String str) {
        if (str.indexOf(0) >= 0) {
            throw new IllegalArgumentException("");
        } else {
            int start = this.position -= 1782406745;
            this.data[start * -1275301079 - 1] = 0;
            int end = LocDefinition.encodeCp1252(str, 0, str.length(), this.data, this.position * 119914482, (short) -24308) * 1396955417 + start;
            this.data[(this.position = end - 2024799748) * -1275301079 - 1] = 0;
        }
    }

    // The forms in which the callers name the codecs above; each is one of them.

    public void writeByte(int input, byte dummy) {
        // The dummy goes straight to writeByteRaw, which ignores it.
        writeByteRaw(input, dummy);
    }

    public void writeByteValue(int input, byte dummy) {
        writeByteRaw(input, dummy);
    }

    public void writeType(int input, byte dummy) {
        writeByteRaw(input, dummy);
    }

    public void writeTypeTag(int input, byte dummy) {
        writeByteRaw(input, dummy);
    }

    public void writeTagged(int input, byte dummy) {
        writeByteRaw(input, dummy);
    }

    public void write(int input, byte dummy) {
        writeByteRaw(input, dummy);
    }

    public void putByte(int input, byte dummy) {
        writeByteRaw(input, dummy);
    }

    /**
     * A byte-guarded byte write, which among the byte codecs only writeByteRaw is.
     */
    public void writeByteAlt(int input, byte dummy) {
        writeByteRaw(input, dummy);
    }

    public void writeShort(int input, byte dummy) {
        // Big-endian 16-bit.
        writeShortBE(input, dummy);
    }

    public void writeInt(int input, byte dummy) {
        // Big-endian int.
        writeIntBEChecked(input, dummy);
    }

    public void writeIntValue(int input, byte dummy) {
        writeIntBEChecked(input, dummy);
    }

    public void writeIntRaw(int input, byte dummy) {
        writeIntBEChecked(input, dummy);
    }

    public void writeLength(int input, byte dummy) {
        writeIntBEChecked(input, dummy);
    }

    public void writeInteger(Integer input, byte dummy) {
        // Unboxes input, so a null Integer throws NullPointerException before anything is written.
        writeIntBEChecked(input, dummy);
    }

    public int readInt(int dummy) {
        // Big-endian signed int.
        return readIntBEChecked(dummy);
    }

    /**
     * Unsigned, high byte first, like readUShort.
     */
    public int readShort(int dummy) {
        return readUShort(dummy);
    }

    public static int readShort(ByteStream stream, int dummy) {
        // Big-endian unsigned 16-bit, not signed.
        return stream.readUShort(dummy);
    }

    public int readUnsignedShort(int dummy) {
        return readUShort(dummy);
    }

    public int readShortValue(int dummy) {
        return readUShort(dummy);
    }

    public int readMediumChecked(int dummy) {
        // Despite the name, reads two bytes as a big-endian unsigned short, not three.
        return readUShort(dummy);
    }

    /**
     * Signed, low byte first: FE FF gives -2.
     */
    public static int readShortLE(ByteStream stream, byte dummy) {
        int value = readUShortLE(stream, dummy);
        return value > 32767 ? value - 65536 : value;
    }

    public int readOpcode(int dummy) {
        // The dummy passed in is replaced by 0 and one unsigned byte is read.
        return readUByteChecked((byte) 0);
    }

    public int readPackedInt(int dummy) {
        // Passes 0 so readVarIntStrict's guard, which fires only for 1, never throws; it decodes a
        // high-group-first varint.
        return readVarIntStrict((byte) 0);
    }

    /**
     * A terminated string with no leading 0, the form readCStringAlt reads.
     */
    public String readString(byte dummy) {
        return readCStringAlt(dummy);
    }

    public String readString(int dummy) {
        // Passes 1 so readCStringAlt's guard, which fires only for 0, never throws.
        return readCStringAlt((byte) 1);
    }

    public String readCString(byte dummy) {
        // The dummy passes through, so a dummy of 0 makes readCStringAlt throw on any
        // non-terminator byte.
        return readCStringAlt(dummy);
    }

    public float readFloat(byte dummy) {
        // Float from big-endian int bits.
        return readFloatAlt(dummy);
    }
}
