package unnamed;

/**
 * Array helpers that the minifier gathered in one class: block copies, clearing and range sorts.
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

	/**
	 * Sorts the elements in [start, end) ascending, clamped as the column searches clamp their
	 * range: a negative start counts from 0, an end below 0 or past size means size.
	 */
	public static void sortInts(int[] data, int size, int start, int end)
	{
		if (start < 0) start = 0;
		if (end < 0 || end > size) end = size;
		if (start < end) java.util.Arrays.sort(data, start, end);
	}

	public static void sortLongs(long[] data, int size, int start, int end)
	{
		if (start < 0) start = 0;
		if (end < 0 || end > size) end = size;
		if (start < end) java.util.Arrays.sort(data, start, end);
	}

	/** Sorts by the elements' natural order (the string columns). */
	public static void sortObjects(Object[] data, int size, int start, int end)
	{
		if (start < 0) start = 0;
		if (end < 0 || end > size) end = size;
		if (start < end) java.util.Arrays.sort(data, start, end);
	}
}
