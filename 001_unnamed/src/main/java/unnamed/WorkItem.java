package unnamed;

/**
 * One queued disk request for RequestWorker: state 0 writes data to the source under key, state 1
 * reads key from the source into data and moves the item to the completed queue. state is read
 * times 960110547 (0 and 1 as written). The minifier also put here the world map archive that the
 * loading sequence opens, the archive that a reset clears, and the default value of a value type.
 */
public class WorkItem extends ListNode
{
	static Archive worldMapArchive;
	static Archive archive;

	int state;
	long key;
	byte[] data;
	PageSource source;

	/**
	 * A fresh value of the type's class: 0 for integers, 0L for longs, "" for strings, and null for
	 * any other type. The guard is not used.
	 */
	public static Object fromValue(ValueType type, byte guard)
	{
		if (type.valueClass == Integer.class)
		{
			return Integer.valueOf(0);
		}
		if (type.valueClass == Long.class)
		{
			return Long.valueOf(0L);
		}
		if (type.valueClass == String.class)
		{
			return "";
		}
		return null;
	}
}
