package unnamed;

/**
 * Something that yields an int for a position (ByteSource reads them from a value store).
 */
public interface IntSource
{
	int readInt(int position, byte check);
}
