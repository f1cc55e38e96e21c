package unnamed;

/**
 * Writes text as UTF-8, the form UrlLauncherUtil.decodeUtf8 reads back.
 */
public class StringEncoder
{
	/**
	 * Encodes every char of text into data from offset, one to three bytes each, and returns the
	 * number of bytes written. data must have room for them. The guard is unused.
	 */
	public static int encode(byte[] data, int offset, CharSequence text, int guard)
	{
		int length = text.length();
		int pos = offset;
		for (int i = 0; i < length; i++)
		{
			char ch = text.charAt(i);
			if (ch < 128)
			{
				data[pos++] = (byte) ch;
			}
			else if (ch < 2048)
			{
				data[pos++] = (byte) (0xc0 | ch >> 6);
				data[pos++] = (byte) (0x80 | ch & 0x3f);
			}
			else
			{
				data[pos++] = (byte) (0xe0 | ch >> 12);
				data[pos++] = (byte) (0x80 | ch >> 6 & 0x3f);
				data[pos++] = (byte) (0x80 | ch & 0x3f);
			}
		}
		return pos - offset;
	}
}
