/*
 * Exposes a sentinel-based ring of ListNode objects through the Deque interface that this code
 * imports. Every insert path ends in a tail splice after unlinking an already linked node. The
 * poll methods never remove anything: they return the head or the cursor and move the cursor one
 * step on, as a read-only walk. The interface's addLast accepts only PendingFriendLogin entries.
 * clear removes elements one by one through NodeChainIterator.
 */
package unnamed;

import java.util.Iterator;

import net.runelite.api.Deque;

public class NodeDequeAdapter implements Deque
{
	ListNode cursor;
	/**
	 * Self-linked when the deque is empty; next is the head and previous the tail.
	 */
	ListNode sentinel;

	/**
	 * Returns the head without unlinking it and stores its successor as the cursor; an empty ring
	 * gives null and clears the cursor.
	 */
	public ListNode pollNextNode() {
		ListNode node = (ListNode) this.sentinel.next;
		if (node == this.sentinel) {
			this.cursor = null;
			return null;
		} else {
			this.cursor = (ListNode) node.next;
			return node;
		}
	}

	public static ListNode pollNextOfDeque(NodeDequeAdapter deque) {
		ListNode head = deque.sentinel;
		ListNode node = (ListNode) head.next;
		if (node == head) {
			deque.cursor = null;
			return null;
		} else {
			deque.cursor = (ListNode) node.next;
			return node;
		}
	}

	public NodeDequeAdapter() {
		ListNode head = new ListNode();
		this.sentinel = head;
		head.next = head;
		head.previous = head;
	}

	/**
	 * Despite the name, reads the head, not the tail, and leaves it linked.
	 */
	public static ListNode pollLastOf(NodeDequeAdapter deque) {
		ListNode head = deque.sentinel;
		ListNode node = (ListNode) head.next;
		if (node == head) {
			deque.cursor = null;
			return null;
		} else {
			deque.cursor = (ListNode) node.next;
			return node;
		}
	}

	public static ListNode pollLastOfAlt(NodeDequeAdapter deque) {
		ListNode head = deque.sentinel;
		ListNode node = (ListNode) head.next;
		if (node == head) {
			deque.cursor = null;
			return null;
		} else {
			deque.cursor = (ListNode) node.next;
			return node;
		}
	}

	public static boolean isShared(TextLayout layout) {
		return layout.maxColumns * 1313383587 > 1;
	}

	/**
	 * Appends node at the tail, after unlinking it first when it is linked elsewhere.
	 */
	public static void linkInto(NodeDequeAdapter deque, ListNode node) {
		if (deque == null) {
			deque.insertAfter(node);
		}

		if (node.previous != null) {
			node.unlink();
		}

		node.previous = deque.sentinel.previous;
		node.next = deque.sentinel;
		node.previous.next = node;
		node.next.previous = node;
	}

	public static ListNode pollNextAlt(NodeDequeAdapter deque) {
		if (deque == null) {
			return deque.pollNextNode();
		} else {
			ListNode head = deque.sentinel;
			ListNode node = (ListNode) head.next;
			if (node == head) {
				deque.cursor = null;
				return null;
			} else {
				deque.cursor = (ListNode) node.next;
				return node;
			}
		}
	}

	/**
	 * Needs a cursor primed by one of the head readers; it returns null once the cursor reaches
	 * the sentinel.
	 */
	public static ListNode pollCursorOf(NodeDequeAdapter deque) {
		ListNode node = deque.cursor;
		if (node == deque.sentinel) {
			deque.cursor = null;
			return null;
		} else {
			deque.cursor = (ListNode) node.next;
			return node;
		}
	}

	public ListNode pollCursor() {
		ListNode node = this.cursor;
		if (node == this.sentinel) {
			this.cursor = null;
			return null;
		} else {
			this.cursor = (ListNode) node.next;
			return node;
		}
	}

	/**
	 * The cast means any entry that is not a PendingFriendLogin throws ClassCastException; valid
	 * entries go to the tail.
	 */
	@Override
	public void addLast(Object entry) {
		this.addEntry((PendingFriendLogin)entry);
	}

	public ListNode pollLast() {
		ListNode head = this.sentinel;
		ListNode node = (ListNode) head.next;
		if (node == head) {
			this.cursor = null;
			return null;
		} else {
			this.cursor = (ListNode) node.next;
			return node;
		}
	}

	/**
	 * Despite the name, appends at the tail just like insertAfter.
	 */
	public void insertBefore(ListNode node) {
		if (node.previous != null) {
			node.unlink();
		}

		node.previous = this.sentinel.previous;
		node.next = this.sentinel;
		node.previous.next = node;
		node.next.previous = node;
	}

	/**
	 * A cursor step, not a head read: it returns the stored cursor and advances it.
	 */
	public ListNode pollFirst() {
		ListNode node = this.cursor;
		if (node == this.sentinel) {
			this.cursor = null;
			return null;
		} else {
			this.cursor = (ListNode) node.next;
			return node;
		}
	}

	public void insertAfter(ListNode node) {
		if (node.previous != null) {
			node.unlink();
		}

		node.previous = this.sentinel.previous;
		node.next = this.sentinel;
		node.previous.next = node;
		node.next.previous = node;
	}

	/**
	 * Emptying relies on NodeChainIterator's remove detaching the element it last returned.
	 */
	@Override
	public void clear() {
		Iterator iterator = this.iterator();

		while (iterator.hasNext()) {
			iterator.remove();
		}

	}

	public void addEntry(PendingFriendLogin entry) {
		this.insertAfter(entry);
	}

	@Override
	public Iterator iterator() {
		return new NodeChainIterator(this);
	}
}
