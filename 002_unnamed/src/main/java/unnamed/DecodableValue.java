package unnamed;

/**
 * A value class of a node table entry (AbstractNodeTable) that is built through its no-argument
 * constructor and then reads itself from the buffer.
 */
public interface DecodableValue
{
	void decode(Buffer2 buffer, int guard);
}
