package unnamed;

/**
 * Text helpers of the loader and the string codec: the encoded length of a text, and the load bar
 * of the title screen. Also holds the x base saved for the dragged component (read times
 * -680874303).
 */
public class CharSequenceUtil
{
	/** Base x of the dragged component, saved by AccountRecord for the second drawing pass. */
	static int timeDelta;

	/**
	 * Bytes StringEncoder.encode writes for the text: one for each char below 128, two below 2048,
	 * three for the rest.
	 */
	public static int encodedLength(CharSequence text, int guard)
	{
		int length = text.length();
		int bytes = 0;
		for (int i = 0; i < length; i++)
		{
			char ch = text.charAt(i);
			if (ch < 128)
			{
				++bytes;
			}
			else if (ch < 2048)
			{
				bytes += 2;
			}
			else
			{
				bytes += 3;
			}
		}
		return bytes;
	}

	/**
	 * Sets the load bar and the text under it. The bar is 300 pixels wide, so the stored width is
	 * three times the percentage.
	 */
	static void setProgress(int percent, String text, int guard)
	{
		ClientSettings.loadPercent = percent * 3 * -54064863;
		ClientSettings.bottomText = text;
	}
}
