package unnamed;

/**
 * An object with an int sort key; KeyComparator orders them by it, ascending.
 */
public interface Pool
{
	int getKey(int guard);
}
