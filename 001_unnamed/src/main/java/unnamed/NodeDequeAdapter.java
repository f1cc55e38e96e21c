package unnamed;

import java.util.Iterator;

import net.runelite.api.Deque;

/**
 * Sentinel-based circular list exposed as a net.runelite.api.Deque.
 */
public class NodeDequeAdapter implements Deque
{
	DequeNode cursor;
	DequeNode sentinel;

	public DequeNode pollNextNode() {
		DequeNode node = this.cursor.next;
		if (node == this.sentinel) {
			this.sentinel = null;
			return null;
		} else {
			this.sentinel = node.next;
			return node;
		}
	}

	/**
	 * Returns the first node without removing it and primes cursor to the node after it. An empty
	 * list returns null and clears cursor. pollLastOf, pollLastOfAlt and pollLast do the same.
	 */
	public static DequeNode pollNextOfDeque(NodeDequeAdapter deque) {
		DequeNode head = deque.sentinel;
		DequeNode node = head.next;
		if (node == head) {
			deque.cursor = null;
			return null;
		} else {
			deque.cursor = node.next;
			return node;
		}
	}

	public NodeDequeAdapter() {
		DequeNode head = new DequeNode();
		this.sentinel = head;
		head.next = head;
		head.prev = head;
	}

	public static DequeNode pollLastOf(NodeDequeAdapter deque) {
		DequeNode head = deque.sentinel;
		DequeNode node = head.next;
		if (node == head) {
			deque.cursor = null;
			return null;
		} else {
			deque.cursor = node.next;
			return node;
		}
	}

	public static DequeNode pollLastOfAlt(NodeDequeAdapter deque) {
		DequeNode head = deque.sentinel;
		DequeNode node = head.next;
		if (node == head) {
			deque.cursor = null;
			return null;
		} else {
			deque.cursor = node.next;
			return node;
		}
	}

	public static boolean isShared(TextLayout layout) {
		return layout.maxColumns * 1313383587 > 1;
	}

	/**
	 * Appends at the tail, unlinking the node from any list it is in.
	 */
	public static void linkInto(NodeDequeAdapter deque, DequeNode node) {
		if (deque == null) {
			deque.insertAfter(node);
		}

		if (node.prev != null) {
			node.unlink();
		}

		node.prev = deque.sentinel.prev;
		node.next = deque.sentinel;
		node.prev.next = node;
		node.next.prev = node;
	}

	public static DequeNode pollNextAlt(NodeDequeAdapter deque) {
		if (deque == null) {
			return deque.pollNextNode();
		} else {
			DequeNode head = deque.sentinel;
			DequeNode node = head.next;
			if (node == head) {
				deque.cursor = null;
				return null;
			} else {
				deque.cursor = node.next;
				return node;
			}
		}
	}

	/**
	 * Returns the cursor node and advances. It needs a cursor primed by one of the first-node
	 * calls.
	 */
	public static DequeNode pollCursorOf(NodeDequeAdapter deque) {
		DequeNode node = deque.cursor;
		if (node == deque.sentinel) {
			deque.cursor = null;
			return null;
		} else {
			deque.cursor = node.next;
			return node;
		}
	}

	public DequeNode pollCursor() {
		DequeNode node = this.cursor;
		if (node == this.sentinel) {
			this.cursor = null;
			return null;
		} else {
			this.cursor = node.next;
			return node;
		}
	}

	/**
	 * Only PendingFriendLogin entries are accepted. Any other type throws ClassCastException.
	 */
	@Override
	public void addLast(Object entry) {
		this.addEntry((PendingFriendLogin)entry);
	}

	public DequeNode pollLast() {
		DequeNode head = this.sentinel;
		DequeNode node = head.next;
		if (node == head) {
			this.cursor = null;
			return null;
		} else {
			this.cursor = node.next;
			return node;
		}
	}

	/**
	 * Despite the name this appends at the tail, as insertAfter does.
	 */
	public void insertBefore(DequeNode node) {
		if (node.prev != null) {
			node.unlink();
		}

		node.prev = this.sentinel.prev;
		node.next = this.sentinel;
		node.prev.next = node;
		node.next.prev = node;
	}

	public DequeNode pollFirst() {
		DequeNode node = this.cursor;
		if (node == this.sentinel) {
			this.cursor = null;
			return null;
		} else {
			this.cursor = node.next;
			return node;
		}
	}

	public void insertAfter(DequeNode node) {
		if (node.prev != null) {
			node.unlink();
		}

		node.prev = this.sentinel.prev;
		node.next = this.sentinel;
		node.prev.next = node;
		node.next.prev = node;
	}

	/**
	 * Each node is removed through the iterator, so every removal goes through its remove().
	 */
	@Override
	public void clear() {
		Iterator iterator = this.iterator();

		while (iterator.hasNext()) {
			iterator.remove();
		}

	}

	/**
	 * Appends to the tail.
	 */
	public void addEntry(PendingFriendLogin entry) {
		this.insertAfter(entry);
	}

	@Override
	public Iterator iterator() {
		return new NodeChainIterator(this);
	}
}
