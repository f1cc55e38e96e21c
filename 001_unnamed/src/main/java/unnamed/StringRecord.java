/*
 * Reads a length-prefixed compressed string from a ByteStream, and keeps a single version number
 * that is read as an unsigned short and written back as an int. The version is held multiplied by
 * a constant and multiplied by a different one when written, so reads and writes must go through
 * these methods rather than touching the field directly. values returns a fixed array of four
 * EdgeFlags.
 */
package unnamed;

public class StringRecord extends BaseSpan {
	static final int VERSION = 3;
	static int instanceCount;
	final OwnerNode owner;
	int version;

	public static String readString(ByteStream b, int optMaxLen, int dummy) {
		try {
			// The length comes first; when it is no larger than optMaxLen it replaces optMaxLen,
			// so a length of 10 with a limit of 80 gives a 10-byte buffer.
			int len = ByteStream.readSmartShort(b, 1984544959);
			if (len > optMaxLen) {
				if (dummy >= 1435154392) {
					throw new IllegalStateException();
				}
			} else {
				optMaxLen = len;
			}

			byte[] bytes = new byte[optMaxLen];
			int offset = b.position;
			// The position advances from the saved offset by the count returned from decompress,
			// kept in the stream's scaled form.
			b.position = StringIo.decompressor.decompress(b.data, b.position * -1275301079, bytes, 0, optMaxLen)
					* 1396955417 + offset;
			return InputHandler.decodeString(bytes, 0, optMaxLen, -1385281940);
		} catch (Exception exception) {
			// Any failure, including a bad length or decompress error, yields a fixed placeholder
			// string instead of an exception.
			return "Cabbage";
		}
	}

	public static EdgeFlags[] values(int dummy) {
		try {
			// Order is fixed: NONE, ALL, HALF, LARGE.
			return new EdgeFlags[] { EdgeFlags.NONE, EdgeFlags.ALL, EdgeFlags.HALF, EdgeFlags.LARGE };
		} catch (RuntimeException runtimeexception) {
			throw Errors.wrap(runtimeexception, "gc.ap()");
		}
	}

	@Override
	public void decode(ByteStream b, int dummy) {
		try {
			this.version = b.readUShort(-1992677248) * -19945041;
		} catch (RuntimeException runtimeexception) {
			throw Errors.wrap(runtimeexception, "gc.ap()");
		}
	}

	@Override
	public void writeHeader(ByteSink s) {
		s.writeInt(997150031 * this.version, 1887975067);
	}

	public StringRecord(OwnerNode owner) {
		// Starting value in the field's scaled form.
		this.version = 19945041;
		this.owner = owner;
	}

	@Override
	public void readValue(ByteStream b) {
		this.version = b.readUShort(2059468037) * -19945041;
	}

	@Override
	public void writeSettings(ByteSink s, int dummy) {
		try {
			s.writeInt(997150031 * this.version, 2015003065);
		} catch (RuntimeException runtimeexception) {
			throw Errors.wrap(runtimeexception, "gc.aj()");
		}
	}

	@Override
	public void readVersion(ByteStream b) {
		this.version = b.readUShort(-710325254) * -19945041;
	}

	@Override
	public void writeVersion(ByteSink s) {
		s.writeInt(997150031 * this.version, 1890523851);
	}

}
