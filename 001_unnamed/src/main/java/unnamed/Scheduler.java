package unnamed;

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
}
