package unnamed;

import java.util.Arrays;

/**
 * Statics the minifier put together: the config archive and the 64-entry cache that
 * WorldEntry.loadWorldConfig reads group 8 entries through, and half the scene's z span used by
 * the picking and culling tests (written times 1193269089, read times -1618932575).
 *
 * An instance is one of those group 8 entries, a keyed table that scripts 3400 and 3408 search
 * (ScriptOps): its key and value type codes, the keys with their string or int values, and the
 * defaults pushed when no key matches.
 */
public class Scheduler
{
	static Archive archive;
	static LruCache cache = new LruCache(64);
	static int halfSpanZ;

	/** The key type code; script 3408 compares it with its first operand. */
	char id;
	/** The value type code; 115 marks string values. */
	char category;
	/** Number of keys; read * 1232725907. */
	int count;
	int[] keys;
	/** String values, one per key. */
	String[] values;
	/** Int values, one per key. */
	int[] strings;
	/** The default string value. */
	String value;
	/** The default int value; read * -311000709. */
	int group;

	/**
	 * Script opcode 8020 (Bounds2): the entry's count keys as an int array. The array is a copy, so
	 * a script that changes it leaves the cached entry unchanged. The guard is not used.
	 */
	public TypedArray getKeys(int guard)
	{
		int size = this.count * 1232725907;
		return TypedArray.wrapInts(this.keys != null ? Arrays.copyOf(this.keys, size) : new int[0]);
	}

	/**
	 * Script opcode 8021 (Bounds2): the entry's count values as an array, strings when the value
	 * type is 115 (as script 3408 tells them apart), ints otherwise. Copied like getKeys. The guard
	 * is not used.
	 */
	public static TypedArray getValues(Scheduler entry, int guard)
	{
		int size = entry.count * 1232725907;
		if (entry.category == 115)
		{
			return ChatHistory.createFromStrings(entry.values != null ? Arrays.copyOf(entry.values, size) : new String[0], 1989641914);
		}

		return TypedArray.wrapInts(entry.strings != null ? Arrays.copyOf(entry.strings, size) : new int[0]);
	}
}
