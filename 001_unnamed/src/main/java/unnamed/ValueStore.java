package unnamed;

/**
 * An int-valued lookup by key, read by ByteSource; IntValueMap is the implementation.
 */
public interface ValueStore
{
	int getValueChecked(int key, byte mode);
}
