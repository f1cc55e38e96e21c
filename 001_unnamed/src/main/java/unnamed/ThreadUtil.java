package unnamed;

/**
 * A static holder the minifier filled: the depth half of the pitch rotation that projects the
 * view's near and far points (ChatMessage.mix gives the height half: (y * cos + z * sin) >> 16).
 */
public class ThreadUtil
{
	/**
	 * The rotated depth of the point (y, z) for the 16.16 cosine and sine of the angle.
	 */
	public static final int rotateZ(int y, int z, int cos, int sin, int guard)
	{
		return z * cos - y * sin >> 16;
	}

	/**
	 * Writes text the way StringIo.readBoundedString reads it back: the Windows-1252 byte count as
	 * a smart, then the bytes packed by the shared Huffman codec. Returns how far the position
	 * advanced.
	 */
	public static int writeString(ByteStream buffer, String text, byte guard)
	{
		int start = buffer.position * -1275301079;
		byte[] bytes = new byte[text.length()];
		int length = LocDefinition.encodeCp1252(text, 0, text.length(), bytes, 0, (short) 7090);
		buffer.writeSmart(length, (byte) 37);
		buffer.position += StringIo.decompressor.encode(bytes, 0, length, buffer.data, buffer.position * -1275301079, -1335914650) * 1396955417;
		return buffer.position * -1275301079 - start;
	}
}
