package unnamed;

import net.runelite.rs.api.RSDualNode;

/**
 * Base of 002's cached definitions: a hash-table node (LinkedNode) that also has a second pair of
 * links, nextDual/previousDual, so that it can sit in a table and in a NodeDeque4 at once.
 */
public class BaseDefinition extends ListNode implements RSDualNode
{
	public BaseDefinition nextDual;
	public BaseDefinition previousDual;
	/** The filter Tier.getDefaultFilter hands out. */
	static Filter defaultFilter;

	/**
	 * 002's tables file definitions under hash, not under ListNode's key.
	 */
	@Override
	public long getHash()
	{
		return this.hash;
	}

	@Override
	public RSDualNode previousDual()
	{
		return this.previousDual;
	}

	/**
	 * Takes this node out of its dual-linked deque. A node in no deque is left as it is.
	 */
	public void removeDual()
	{
		if (this.previousDual != null)
		{
			this.previousDual.nextDual = this.nextDual;
			this.nextDual.previousDual = this.previousDual;
			this.nextDual = null;
			this.previousDual = null;
		}
	}

	public void detachDual()
	{
		this.removeDual();
	}
}
