package unnamed;

/**
 * Hands out the byte arrays behind ByteStream.
 */
public class BufferFactory
{
	/**
	 * Takes an array from the BufferCache pools, or a new one when none fits; with allowLarger a
	 * longer pooled array may come back. The tag is unused.
	 */
	public static byte[] create(int size, boolean allowLarger, byte tag)
	{
		return BufferCache.acquireBuffer(size, allowLarger);
	}

	/**
	 * A fresh array of exactly size bytes, never from a pool. The other arguments are unused.
	 */
	public static byte[] allocate(int size, boolean allowLarger, byte tag)
	{
		return new byte[size];
	}
}
