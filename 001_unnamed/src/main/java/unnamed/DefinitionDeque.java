/*
 * Keeps Definition nodes in a ring around a sentinel, with every insert splicing the node in and
 * every removal going through the node's own unlink. Nodes that already have a prev are unlinked
 * before being inserted again, so re-adding a node moves it. Cursor walks begin with firstNode,
 * headAlt, nextFrom or previousFrom, which return a node and store its successor. The
 * advanceCursor and nextCursor variants then return and step that stored node until the sentinel
 * is reached. Java iteration goes through LinkedListIterator.
 */
package unnamed;

import java.util.Iterator;

/**
 * Circular doubly linked list of Definition nodes, linked through their own prev and next, around a
 * sentinel; it is empty when sentinel.next is the sentinel.
 * cursor holds the next node for cursor walks and becomes null at the end.
 */
public class DefinitionDeque implements Iterable
{
	Definition cursor;
	/**
	 * Never returned as an element: sentinel.next is the head and sentinel.prev the tail.
	 */
	public Definition sentinel;

	/**
	 * Self-linking the sentinel makes both emptiness tests hold at once: sentinel.next is the
	 * sentinel and sentinel.prev is the sentinel.
	 */
	public DefinitionDeque() {
		Definition head = new Definition();
		this.sentinel = head;
		head.next = head;
		head.prev = head;
	}

	/**
	 * Splices node directly after target, not before it: with target A followed by B, the result
	 * is A, node, B.
	 */
	public static void linkBefore(Definition node, Definition target) {
		if (node.prev != null)
		{
			node.unlink();
		}

		node.prev = target;
		node.next = target.next;
		target.next = node;
		// Must come after node.next is assigned, because it patches the old successor's back link
		// through that new field.
		node.next.prev = node;
	}

	/**
	 * Returns the head without removing it and primes the cursor with the second node, so the
	 * cursor walk continues from there; an empty list gives null and clears the cursor.
	 */
	public Definition firstNode() {
		Definition node = this.sentinel.next;
		if (node == this.sentinel) {
			this.cursor = null;
			return null;
		} else {
			this.cursor = node.next;
			return node;
		}
	}

	/**
	 * Behaves exactly like firstNode.
	 */
	public Definition firstNodeCopy() {
		Definition node = this.sentinel.next;
		if (node == this.sentinel) {
			this.cursor = null;
			return null;
		} else {
			this.cursor = node.next;
			return node;
		}
	}

	/**
	 * Same splice as linkBefore: node ends up right after target.
	 */
	public static void linkAt(Definition node, Definition target) {
		if (node.prev != null)
		{
			node.unlink();
		}

		node.prev = target;
		node.next = target.next;
		target.next = node;
		node.next.prev = node;
	}

	/**
	 * A null start means the head; being handed the sentinel ends the walk with null and a cleared
	 * cursor.
	 */
	public Definition nextFrom(Definition node) {
		if (node == null) {
			node = this.sentinel.next;
		}

		if (node == this.sentinel) {
			this.cursor = null;
			return null;
		} else {
			this.cursor = node.next;
			return node;
		}
	}

	/**
	 * Places node after target, so passing sentinel.prev appends and passing the sentinel
	 * prepends.
	 */
	public static void linkTail(Definition node, Definition target) {
		if (node.prev != null)
		{
			node.unlink();
		}

		node.prev = target;
		node.next = target.next;
		target.next = node;
		node.next.prev = node;
	}

	public static Definition nextAfter(DefinitionDeque deque, Definition node) {
		if (deque == null) {
			deque.iterator();
		}

		if (node == null) {
			node = deque.sentinel.next;
		}

		if (node == deque.sentinel) {
			deque.cursor = null;
			return null;
		} else {
			deque.cursor = node.next;
			return node;
		}
	}

	/**
	 * Expects a primed cursor: it reads node.next without a null check. Example: list A, B primed
	 * by firstNode returns B, then null once the cursor is the sentinel.
	 */
	public static Definition advanceCursor(DefinitionDeque deque) {
		Definition node = deque.cursor;
		if (node == deque.sentinel) {
			deque.cursor = null;
			return null;
		} else {
			deque.cursor = node.next;
			return node;
		}
	}

	/**
	 * Detaches and returns the head, or null when empty; the cursor is left untouched.
	 */
	public static Definition popFirst(DefinitionDeque deque) {
		Definition head = deque.sentinel;
		Definition node = head.next;
		if (node == head) {
			return null;
		} else {
			node.unlink();
			return node;
		}
	}

	/**
	 * Same walk step as nextFrom, on the given deque.
	 */
	public static Definition nextOf(DefinitionDeque deque, Definition node) {
		if (deque == null) {
			return deque.previousFrom(node);
		}

		if (node == null) {
			node = deque.sentinel.next;
		}

		if (node == deque.sentinel) {
			deque.cursor = null;
			return null;
		} else {
			deque.cursor = node.next;
			return node;
		}
	}

	/**
	 * Appends at the tail between the old tail and the sentinel: A, B becomes A, B, node.
	 */
	public static void pushBack(DefinitionDeque deque, Definition node) {
		if (deque == null) {
			deque.addFirst(node);
		} else {
			if (node.prev != null) {
				node.unlink();
			}

			node.prev = deque.sentinel.prev;
			node.next = deque.sentinel;
			node.prev.next = node;
			node.next.prev = node;
		}
	}

	public static Definition popHead(DefinitionDeque deque) {
		Definition head = deque.sentinel;
		Definition node = head.next;
		if (node == head) {
			return null;
		} else {
			node.unlink();
			return node;
		}
	}

	/**
	 * Unlinks the head until the sentinel points to itself; this depends on unlink repairing the
	 * neighbours' links each time.
	 */
	public static void clearAll(DefinitionDeque deque) {
		if (deque == null) {
			deque.unlinkAll();
		}

		while (true) {
			Definition node = deque.sentinel.next;
			if (node == deque.sentinel) {
				return;
			}

			node.unlink();
		}
	}

	/**
	 * A null start means the tail, but the cursor is still set to node.next. Example: list A, B
	 * gives B with the sentinel as cursor, so the next cursor step returns null.
	 */
	public Definition previousFrom(Definition node) {
		if (node == null) {
			node = this.sentinel.prev;
		}

		if (node == this.sentinel) {
			this.cursor = null;
			return null;
		} else {
			this.cursor = node.next;
			return node;
		}
	}

	public void clearList() {
		while (true) {
			Definition node = this.sentinel.next;
			if (node == this.sentinel) {
				return;
			}

			node.unlink();
		}
	}

	public Definition nextCursor() {
		Definition node = this.cursor;
		if (node == this.sentinel) {
			this.cursor = null;
			return null;
		} else {
			this.cursor = node.next;
			return node;
		}
	}

	/**
	 * Tests sentinel.prev instead of sentinel.next, which matches because the ring keeps both
	 * pointing at the sentinel only when empty.
	 */
	public void unlinkAll() {
		while (true) {
			Definition head = this.sentinel;
			if (head.prev == head) {
				return;
			}

			head.next.unlink();
		}
	}

	public Definition nextCursorB() {
		Definition node = this.cursor;
		if (node == this.sentinel) {
			this.cursor = null;
			return null;
		} else {
			this.cursor = node.next;
			return node;
		}
	}

	/**
	 * The tail insert used by append; it unlinks first when node.prev is set.
	 */
	public void addLast(Definition node) {
		if (node.prev != null) {
			node.unlink();
		}

		node.prev = this.sentinel.prev;
		node.next = this.sentinel;
		node.prev.next = node;
		node.next.prev = node;
	}

	public Definition removeFirst() {
		Definition head = this.sentinel;
		Definition node = head.next;
		if (node == head) {
			return null;
		} else {
			node.unlink();
			return node;
		}
	}

	/**
	 * Removes and returns the last node, or null when empty.
	 */
	public Definition pollBack() {
		// The tail counterpart of removeFirst.
		Definition node = this.sentinel.prev;
		if (node == this.sentinel) {
			return null;
		}
		node.unlink();
		return node;
	}

	/**
	 * Links at the tail just like addLast, but it decides whether to unlink by node.next instead
	 * of node.prev.
	 */
	public void addFirst(Definition node) {
		if (node.next != null) {
			node.unlink();
		}

		node.prev = this.sentinel.prev;
		node.next = this.sentinel;
		node.prev.next = node;
		node.next.prev = node;
	}

	public Definition advanceCursorC() {
		Definition node = this.cursor;
		if (node == this.sentinel) {
			this.cursor = null;
			return null;
		} else {
			this.cursor = node.next;
			return node;
		}
	}

	public void emptyList() {
		while (true) {
			Definition node = this.sentinel.next;
			if (node == this.sentinel) {
				return;
			}

			node.unlink();
		}
	}

	public Definition advanceCursorD() {
		Definition node = this.cursor;
		if (node == this.sentinel) {
			this.cursor = null;
			return null;
		} else {
			this.cursor = node.next;
			return node;
		}
	}

	public Definition advanceCursorE() {
		Definition node = this.cursor;
		if (node == this.sentinel) {
			this.cursor = null;
			return null;
		} else {
			this.cursor = node.next;
			return node;
		}
	}

	/**
	 * Behaves exactly like firstNode.
	 */
	public Definition headAlt() {
		Definition node = this.sentinel.next;
		if (node == this.sentinel) {
			this.cursor = null;
			return null;
		} else {
			this.cursor = node.next;
			return node;
		}
	}

	/**
	 * Each call builds a fresh LinkedListIterator over this deque, as newIteratorAlt and iterator
	 * also do.
	 */
	public Iterator newIterator() {
		return new LinkedListIterator(this);
	}

	public Iterator newIteratorAlt() {
		return new LinkedListIterator(this);
	}

	@Override
	public Iterator iterator() {
		return new LinkedListIterator(this);
	}

	/**
	 * Delegates to addLast, so the node goes to the tail.
	 */
	public void append(Definition node) {
		this.addLast(node);
	}
}
