package support;

/**
 * Running count of the bytes a decompressor has written.
 */
public final class OutputCounter
{
	/**
	 * Adds the bytes written in one pass to total: the output room went from startRoom down to
	 * endRoom, so startRoom - endRoom bytes were written. The guard is unused.
	 */
	public static int accumulate(int startRoom, int endRoom, int guard, int total)
	{
		return total + (startRoom - endRoom);
	}
}
