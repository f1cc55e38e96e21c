package unnamed;

/**
 * A node of a world view's per-view node lists (Utils walks them as area-effect nodes). Only the
 * members the files read are here. Encoded ints keep their readers' multipliers: count read times
 * 550171561, size read times 1936692500; the static worldFlags (the scene flags a loading task
 * records at its start, see LazyValue) is read times -1967414437.
 */
public class Entity extends ListNode
{
	/** read * -1967414437 */
	static int worldFlags;
	/** read * 550171561 */
	int count;
	/** read * 1936692500 */
	int size;
}
