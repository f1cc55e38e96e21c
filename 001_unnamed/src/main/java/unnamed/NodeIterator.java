/*
 * Walks an IntrusiveRing of ListNode objects starting from the node after its head. cursor holds
 * the next node to hand out, and current holds the one last returned. Every remove variant unlinks
 * current through StartSongTask.unlink and then clears it, so each removal needs a fresh next
 * before it. Attaching a list through setList or attach resets the walk to the first node.
 */
package unnamed;

import java.util.Iterator;

public class NodeIterator implements Iterator
{
	ListNode cursor;
	IntrusiveRing list;
	ListNode current = null;

	public NodeIterator(IntrusiveRing list) {
		SortKey.attach(this, list);
	}

	/**
	 * Points cursor at the first node after the head, or at null without a list, and forgets
	 * current, so a remove straight after a reset throws.
	 */
	public static void reset(NodeIterator iterator) {
		if (iterator == null) {
			iterator.removeCurrentB();
		}

		if (iterator.list != null) {
			iterator.cursor = (ListNode) iterator.list.head.next;
		} else {
			iterator.cursor = null;
		}

		iterator.current = null;
	}

	public void removeCurrentA() {
		if (this.current == null) {
			throw new IllegalStateException();
		} else {
			StartSongTask.unlink(this.current);
			this.current = null;
		}
	}

	/**
	 * False once the cursor is back at the head or has been cleared.
	 */
	public boolean hasMore() {
		return this.cursor != this.list.head && this.cursor != null;
	}

	/**
	 * When the cursor has reached the head it returns null and clears the cursor, rather than
	 * throwing as a standard Iterator would.
	 */
	public Object nextNode() {
		ListNode node = this.cursor;
		if (node == this.list.head) {
			node = null;
			this.cursor = null;
		} else {
			this.cursor = (ListNode) node.next;
		}

		this.current = node;
		return node;
	}

	public void removeCurrentB() {
		if (this.current == null) {
			throw new IllegalStateException();
		} else {
			StartSongTask.unlink(this.current);
			this.current = null;
		}
	}

	public void resetCursor() {
		if (this.list != null) {
			this.cursor = (ListNode) this.list.head.next;
		} else {
			this.cursor = null;
		}

		this.current = null;
	}

	public void setList(IntrusiveRing list) {
		this.list = list;
		reset(this);
	}

	public void attach(IntrusiveRing list) {
		this.list = list;
		reset(this);
	}

	public void removeCurrentC() {
		if (this.current == null) {
			throw new IllegalStateException();
		} else {
			StartSongTask.unlink(this.current);
			this.current = null;
		}
	}

	public boolean hasMoreAlt() {
		return this.cursor != this.list.head && this.cursor != null;
	}

	@Override
	public boolean hasNext() {
		return this.cursor != this.list.head && this.cursor != null;
	}

	/**
	 * Same step as nextNode. Example: a ring holding A gives A and then null.
	 */
	@Override
	public Object next() {
		ListNode node = this.cursor;
		if (node == this.list.head) {
			node = null;
			this.cursor = null;
		} else {
			this.cursor = (ListNode) node.next;
		}

		this.current = node;
		return node;
	}

	/**
	 * Throws IllegalStateException without a preceding successful next, and when called twice in a
	 * row.
	 */
	@Override
	public void remove() {
		if (this.current == null) {
			throw new IllegalStateException();
		} else {
			StartSongTask.unlink(this.current);
			this.current = null;
		}
	}
}
