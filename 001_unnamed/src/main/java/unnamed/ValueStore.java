package unnamed;

/**
 * An int-valued lookup by key, read by ByteSource; IntValueMap is the implementation. Iterating
 * yields the stored entries.
 */
public interface ValueStore extends Iterable
{
	int getValueChecked(int key, byte mode);

	void putValue(int key, Object value);

	void putValueChecked(int key, Object value, byte mode);

	int getValue(int key);

	int getValueAlt(int key);

	int getValueAlt2(int key);
}
