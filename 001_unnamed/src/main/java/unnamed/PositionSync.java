/*
 * Keeps x and y coordinates read as two shorts in that order, and written together through
 * ByteSink.writePair. The static fetchIntoBuffer fetches an archive file and hands it to
 * SpriteArchive.decodeAlt. releaseHandle does nothing for a non-null definition.
 */
package unnamed;

public class PositionSync extends BaseSpan {
	int yCoord;

	/**
	 * Returns false when Archive.getFile yields null, without decoding. Otherwise it decodes the
	 * bytes and returns true.
	 */
	public static boolean fetchIntoBuffer(Archive src, int id, int offset,
										  byte dummy) {
		try {
			byte[] data =
					Archive.getFile
							(src, id, offset, -138984167);
			if (data == null) {
				if (dummy == 2) {
					throw new IllegalStateException();
				}
				return false;
			}
			SpriteArchive.decodeAlt(data);
			return true;
		} catch (RuntimeException runtimeexception) {
			throw Errors.wrap(runtimeexception, "gk.ad()");
		}
	}

	/**
	 * For a non-null definition the method returns without any effect.
	 */
	public static void releaseHandle(TextDefinition def) {
		// Dereferences a null argument on purpose so it fails with a NullPointerException
		if (def == null) {
			def.isVisible();
		}
	}

	public PositionSync(OwnerNode outer) {
		owner = outer;
	}

	final OwnerNode owner;
	public static final int SIZE_LARGE = 16;
	public static final int SIZE_SMALL = 8;
	int xCoord;
	static AsyncLoader2 sharedCache;

	@Override
	public void readValue(ByteStream buffer) {
		// x comes first and y second, the same order writePair uses.
		xCoord = 1872276999 * ByteStream
				.readShort(buffer, 1687107415);
		yCoord = -382120299 * ByteStream
				.readShort(buffer, 1687107415);
	}

	@Override
	public void writeHeader(ByteSink buffer) {
		buffer.writePair(851533751 * xCoord, 1987710141 * yCoord,
				(short) -16201);
	}

	@Override
	public void writeSettings(ByteSink buffer, int dummy) {
		try {
			buffer.writePair(851533751 * xCoord, 1987710141 * yCoord,
					(short) 1176);
		} catch (RuntimeException runtimeexception) {
			throw Errors
					.wrap(runtimeexception, "gk.aj()");
		}
	}

	@Override
	public void readVersion(ByteStream buffer) {
		xCoord = 1872276999 * ByteStream
				.readShort(buffer, 1687107415);
		yCoord = -382120299 * ByteStream
				.readShort(buffer, 1687107415);
	}

	@Override
	public void writeVersion(ByteSink buffer) {
		buffer.writePair(851533751 * xCoord, 1987710141 * yCoord, (short) 5726);
	}

	@Override
	public void decode(ByteStream buffer, int dummy) {
		try {
			xCoord = 1872276999 * ByteStream
					.readShort(buffer, 1687107415);
			yCoord = -382120299 * ByteStream
					.readShort(buffer, 1687107415);
		} catch (RuntimeException runtimeexception) {
			throw Errors
					.wrap(runtimeexception, "gk.ap()");
		}
	}
}
