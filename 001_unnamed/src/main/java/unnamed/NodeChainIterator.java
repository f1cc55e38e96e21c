/*
 * Walks a sentinel-headed circular node list from the sentinel's successor until it comes back to
 * the sentinel, returning each node as a PendingFriendLogin. fireAll is separate and calls
 * clampPosition on every area of an entity.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

class NodeChainIterator implements Iterator {

	public final NodeDequeAdapter chain;
	public ListNode cursor;

	public NodeChainIterator(NodeDequeAdapter chain) {
		this.chain = chain;
		cursor = (ListNode) chain.sentinel.next;
	}

	public static void fireAll(EntityPosition entity) {
		Iterator iterator = entity.areas.iterator();

		while (iterator.hasNext()) {
			Boundable boundable = (Boundable) iterator.next();
			boundable.clampPosition(entity, 2076158455);
		}

	}

	@Override
	public boolean hasNext() {
		return cursor != chain.sentinel;
	}

	@Override
	public void remove() {
		// The node before cursor is the one next() returned last, so that is the node unlinked.
		ListNode node = (ListNode) cursor.previous;
		// Throws if nothing has been returned yet, or if the last node returned is already
		// unlinked.
		if (node == chain.sentinel) {
			throw new IllegalStateException();
		} else {
			node.unlink();
		}
	}

	@Override
	public PendingFriendLogin next() {
		if (cursor == chain.sentinel) {
			throw new NoSuchElementException();
		} else {
			PendingFriendLogin result = (PendingFriendLogin) cursor;
			cursor = (ListNode) cursor.next;
			return result;
		}
	}

}
