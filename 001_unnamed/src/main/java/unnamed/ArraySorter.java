package unnamed;

/**
 * Array helpers that the minifier gathered in one class: block copies and clearing.
 */
public final class ArraySorter
{
	private ArraySorter()
	{
	}

	/**
	 * Copies length bytes from src at srcOffset to dst at dstOffset.
	 */
	public static void copy(byte[] src, int srcOffset, byte[] dst, int dstOffset, int length)
	{
		System.arraycopy(src, srcOffset, dst, dstOffset, length);
	}

	/**
	 * Sets count entries of the array to 0, starting at offset.
	 */
	public static void clearRange(int[] array, int offset, int count)
	{
		java.util.Arrays.fill(array, offset, offset + count, 0);
	}
}
