package unnamed;

/**
 * Reads the int value stored at an index.
 */
public interface Reader2
{
	int readValue(int index, byte mode);
}
