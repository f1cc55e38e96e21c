package unnamed;

/**
 * Base of the cached definitions and of the other nodes kept in a DefinitionDeque. It is a hash-table
 * node (ListNode, with its key and chain links) that also has its own deque links: prev and next
 * below hide the chain links for code that holds a Definition, so a node can sit in a table and in
 * a deque at once.
 */
public class Definition extends ListNode
{
	/**
	 * Models built for definitions, by model id.
	 */
	public static LruCache modelCache = new LruCache(64);
	public Definition prev;
	public Definition next;
	/**
	 * Cache age, reset to 0 on each hit.
	 */
	public long age;

	/**
	 * Takes this node out of the deque it is in. A node in no deque is left as it is.
	 */
	@Override
	public void unlink()
	{
		if (this.prev != null)
		{
			this.prev.next = this.next;
			this.next.prev = this.prev;
			this.next = null;
			this.prev = null;
		}
	}

	/**
	 * Takes this node out of its deque.
	 */
	public void clearMetadata()
	{
		unlink();
	}

	/**
	 * Takes this node out of its hash table's chain.
	 */
	public void release()
	{
		super.unlink();
	}

	/**
	 * Reads this definition from its archive file; a subclass with fields overrides it.
	 */
	public void decode(ByteStream packet, int id)
	{
	}

	/**
	 * Runs once after decode, for values derived from the decoded ones.
	 */
	public void init()
	{
	}
}
