/*
 * Reads length-prefixed strings from a ByteStream, either by delegating to StringRecord.readString
 * or by decoding compressed bytes through a shared HuffmanCodec. Each bounded reader reads a
 * smart-short length, caps it at the caller's limit, and decodes that many bytes with the codec
 * set through setDecompressor. It then moves the stream past the consumed input and turns the
 * bytes into a String with InputHandler.decodeString. setDecompressor must run before any bounded
 * read, because a null codec throws and the reader falls back to its fixed text.
 */
package unnamed;

public class StringIo {
	static int[] sharedInts;
	public static final int RETRY_LIMIT = 3;
	/**
	 * Shared by every bounded reader; it stays null until setDecompressor assigns it.
	 */
	static HuffmanCodec decompressor;
	public static String readString(ByteStream stream) {
		return StringRecord.readString(stream, 32767, -280966162);
	}
	/**
	 * Resets the model, animation and maya caches in that order; a RuntimeException from any reset
	 * is wrapped with the tag "ny.aa()", and the caches after it are not reset.
	 */
	public static void resetCaches(int guard) {
		try {
			AnimSequence.modelCache.reset();
			AnimSequence.animCache.reset();
			AnimSequence.mayaCache.reset();
		} catch(RuntimeException ex) {
			throw Errors.wrap(ex, "ny.aa()");
		}
	}
	/**
	 * Construction always throws Error, so the class is used only through its static members.
	 */
	public StringIo() throws Throwable {
		throw new Error();
	}
	public static String readStringUnbounded(ByteStream stream) {
		return StringRecord.readString(stream, 32767, -1835014522);
	}
	/**
	 * Example: a stored length of 300 with limit 80 decodes only 80 output bytes, while the stream
	 * still moves by the scaled value decodeBytes returns.
	 */
	public static String readBoundedString(ByteStream stream, int limit) {
		try {
			int length = ByteStream.readSmartShort(stream, -1515487627);
			if(length > limit) {
				length = limit;
			}
			byte[] buffer = new byte[length];
			int start = stream.position;
			// Position is held scaled: the product with -1275301079 is the byte index handed to
			// the codec, and the codec's return value is multiplied by 1396955417 before it is
			// added to the saved start.
			stream.position = StringIo.decompressor.decodeBytes(stream.data, start * -1275301079, buffer, 0, length, -6402530) * 1396955417 + start;
			return InputHandler.decodeString(buffer, 0, length, -1233260596);
		} catch(Exception ex) {
			return "Cabbage";
		}
	}
	/**
	 * Follows the same steps as readBoundedString; only the guard constants passed on differ.
	 */
	public static String readBoundedUtf(ByteStream stream, int limit) {
		try {
			int length = ByteStream.readSmartShort(stream, -1138030681);
			if(length > limit) {
				length = limit;
			}
			byte[] buffer = new byte[length];
			int start = stream.position;
			stream.position = StringIo.decompressor.decodeBytes(stream.data, start * -1275301079, buffer, 0, length, -246477850) * 1396955417 + start;
			return InputHandler.decodeString(buffer, 0, length, -1673765659);
		} catch(Exception ex) {
			return "Cabbage";
		}
	}
	public static String readBoundedText(ByteStream stream, int limit) {
		try {
			int length = ByteStream.readSmartShort(stream, -928974730);
			if(length > limit) {
				length = limit;
			}
			byte[] buffer = new byte[length];
			int start = stream.position;
			stream.position = StringIo.decompressor.decodeBytes(stream.data, start * -1275301079, buffer, 0, length, -550785636) * 1396955417 + start;
			return InputHandler.decodeString(buffer, 0, length, -1389501017);
		} catch(Exception ex) {
			return "Cabbage";
		}
	}
	/**
	 * Unlike the other delegating readers, it passes -1785238212 instead of 32767 as the second
	 * argument.
	 */
	public static String readLongString(ByteStream stream) {
		return StringRecord.readString(stream, -1785238212, -981521047);
	}
	public static void setDecompressor(HuffmanCodec decompressor) {
		StringIo.decompressor = decompressor;
	}
	public static String readShortString(ByteStream stream) {
		return StringRecord.readString(stream, 32767, 1365978545);
	}
	public static String readBoundedAscii(ByteStream stream, int limit) {
		try {
			int length = ByteStream.readSmartShort(stream, -2084420691);
			if(length > limit) {
				length = limit;
			}
			byte[] buffer = new byte[length];
			int start = stream.position;
			stream.position = StringIo.decompressor.decodeBytes(stream.data, start * -1275301079, buffer, 0, length, -278745633) * 1396955417 + start;
			return InputHandler.decodeString(buffer, 0, length, -1221991439);
		} catch(Exception ex) {
			return "Cabbage";
		}
	}
	public static String readBoundedChars(ByteStream stream, int limit) {
		try {
			int length = ByteStream.readSmartShort(stream, 289942420);
			if(length > limit) {
				length = limit;
			}
			byte[] buffer = new byte[length];
			int start = stream.position;
			stream.position = StringIo.decompressor.decodeBytes(stream.data, start * -1275301079, buffer, 0, length, 1802873929) * 1396955417 + start;
			return InputHandler.decodeString(buffer, 0, length, -1829353869);
		} catch(Exception ex) {
			return "Cabbage";
		}
	}
}
