package unnamed;

/**
 * A static holder the minifier filled: the inclusive end of a run that starts at an encoded value.
 */
public final class RangeMath
{
	/**
	 * The last index of a run of length entries starting at start * factor, less step: with start
	 * decoding to 3, length 4 and step 1, the run is 3..6 and this gives 6.
	 */
	public static int lastIndex(int start, int factor, int length, int step)
	{
		return start * factor + length - step;
	}
}
