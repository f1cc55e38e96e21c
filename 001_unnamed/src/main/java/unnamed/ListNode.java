package unnamed;

import net.runelite.api.Node;

/**
 * Node of the game's intrusive circular lists and hash chains. A list or chain is headed by a
 * sentinel node whose next and previous point to itself when empty; a node not in any list has
 * both links null. key is the hash-table key the chain was filed under.
 *
 * The links are LinkedNode's (002's node) own next/previous, so a ListNode can sit in a NodeDeque
 * or NodeHashTable as well as in this part's deques and tables, and whichever part unlinks it
 * takes it out of the same list. LinkedNode.detach is the unlink with its onUnlink hook, which
 * StartSongTask.unlink calls first. key stays this part's table key; 002's tables use hash.
 */
public class ListNode extends LinkedNode implements Node
{
	public long key;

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
		if (this.previous != null)
		{
			this.previous.next = this.next;
			this.next.previous = this.previous;
			this.next = null;
			this.previous = null;
		}
	}

	/**
	 * Hook reached only through a null node, where the call itself throws.
	 */
	public void onNull()
	{
	}

	public boolean isLinked()
	{
		return this.previous != null;
	}

	@Override
	public long getHash()
	{
		return this.key;
	}
}
