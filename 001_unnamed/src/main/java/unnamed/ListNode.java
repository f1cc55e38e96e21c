package unnamed;

import net.runelite.api.Node;

/**
 * Node of the game's intrusive circular lists and hash chains. A list or chain is headed by a
 * sentinel ListNode whose next and prev point to itself when empty; a node not in any list has
 * both links null. key is the hash-table key the chain was filed under.
 */
public class ListNode implements Node
{
	public long key;
	public ListNode prev;
	public ListNode next;

	/**
	 * Camera focal tile Y of the local player, kept encoded: written times -978145275, read
	 * times 149855437.
	 */
	public static int lastIndex;

	/**
	 * Takes the node out of its list and clears both links; a node in no list is left as is.
	 */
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
	 * Hook run before the node is taken out of its list; a plain node has nothing to release.
	 */
	public void detach()
	{
	}

	/**
	 * Hook reached only through a null node, where the call itself throws.
	 */
	public void onNull()
	{
	}

	public boolean isLinked()
	{
		return this.prev != null;
	}

	@Override
	public ListNode getNext()
	{
		return this.next;
	}

	@Override
	public ListNode getPrevious()
	{
		return this.prev;
	}

	@Override
	public long getHash()
	{
		return this.key;
	}
}
