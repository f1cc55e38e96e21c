/*
 * Keeps ListNode objects in a circular doubly linked list built around a sentinel head, and
 * implements the RuneLite Deque interface over it. Nodes are linked at the tail (just before head)
 * or at the front (just after head), and are taken from either end. A node whose previous link is
 * set is passed to StartSongTask.unlink before it is linked again. The cursor field holds walk
 * state shared by the stepping methods: each returns a node, moves cursor one step, and sets it to
 * null on meeting the sentinel. Several methods repeat the same body under other names, and load
 * is a static pass-through to PathFinder.
 */
package unnamed;

import java.util.Iterator;

import net.runelite.api.Deque;

public class NodeDeque2 implements Deque
{
	/**
	 * Position for the stepping methods; null once a walk reaches head. The insert and unlink
	 * methods never set it.
	 */
	ListNode cursor;
	/**
	 * Sentinel that carries no data: head.next is the first node and head.previous the last, and
	 * both are head when the deque is empty.
	 */
	public ListNode head;

	public NodeDeque2()
	{
		// head is a sentinel node that links to itself when the deque is empty
		ListNode sentinel = new ListNode();
		head = sentinel;
		sentinel.next = sentinel;
		sentinel.previous = sentinel;
	}

	/**
	 * Links node between target.previous and target, so it lands just before target. Example: with
	 * ring head<->A and target A, the result is head<->node<->A.
	 */
	public static void insertAfter(ListNode node, ListNode target)
	{
		if (node.previous != null)
		{
			StartSongTask.unlink(node);
		}
		// The chained assignment sets node.previous and keeps that same node in neighbor, so the
		// old predecessor's next can be repointed to node.
		LinkedNode neighbor = node.previous = target.previous;
		node.next = target;
		neighbor.next = node;
		// node.next is target at this point, so this closes the backward link from target to node.
		node.next.previous = node;
	}

	/**
	 * Same steps as insertAfter.
	 */
	public static void insertAfterCopy(ListNode node, ListNode target)
	{
		if (node.previous != null)
		{
			StartSongTask.unlink(node);
		}
		LinkedNode neighbor = node.previous = target.previous;
		node.next = target;
		neighbor.next = node;
		node.next.previous = node;
	}

	/**
	 * Same steps as insertAfter.
	 */
	public static void insertAfterAlt(ListNode node, ListNode target)
	{
		if (node.previous != null)
		{
			StartSongTask.unlink(node);
		}
		LinkedNode neighbor = node.previous = target.previous;
		node.next = target;
		neighbor.next = node;
		node.next.previous = node;
	}

	/**
	 * Links node at the tail, between head.previous and head, so a forward walk from head.next
	 * meets it last. Example: an empty deque head<->head becomes head<->node<->head.
	 */
	public static void appendTo(NodeDeque2 deque, ListNode node)
	{
		if (deque == null)
		{
			deque.appendAt(node);
		}
		if (node.previous != null)
		{
			StartSongTask.unlink(node);
		}
		ListNode head = deque.head;
		LinkedNode neighbor = node.previous = head.previous;
		node.next = head;
		neighbor.next = node;
		node.next.previous = node;
	}

	/**
	 * Returns the node at cursor and moves cursor to its next. When cursor already sits on head,
	 * the walk is over: cursor becomes null and null is returned. Cursor must be set beforehand,
	 * for example by takeForward.
	 */
	public static ListNode nextForward(NodeDeque2 deque)
	{
		if (deque == null)
		{
			return deque.nextForwardCursorAlt();
		}
		ListNode cursor = deque.cursor;
		if (cursor == deque.head)
		{
			deque.cursor = null;
			return null;
		}
		deque.cursor = (ListNode) cursor.next;
		return cursor;
	}

	/**
	 * Starts a backward walk: returns the last node and sets cursor to the node before it. On an
	 * empty deque it clears cursor and returns null. Nothing is unlinked.
	 */
	public static ListNode nextBackward(NodeDeque2 deque)
	{
		if (deque == null)
		{
			return deque.nextForwardAlt();
		}
		ListNode head = deque.head;
		ListNode prev = (ListNode) head.previous;
		if (prev == head)
		{
			deque.cursor = null;
			return null;
		}
		deque.cursor = (ListNode) prev.previous;
		return prev;
	}

	/**
	 * Removes and returns the last node, or null when only the sentinel remains; cursor is left as
	 * it was.
	 */
	public static ListNode takeBackward(NodeDeque2 deque)
	{
		if (deque == null)
		{
			deque.unlinkForward();
		}
		ListNode head = deque.head;
		ListNode prev = (ListNode) head.previous;
		if (prev == head)
		{
			return null;
		}
		StartSongTask.unlink(prev);
		return prev;
	}

	/**
	 * Leaves the list intact: returns the first node and sets cursor to the one after it, starting
	 * a forward walk that nextForward continues.
	 */
	public static ListNode takeForward(NodeDeque2 deque)
	{
		if (deque == null)
		{
			return deque.nextBackwardCursor();
		}
		ListNode head = deque.head;
		ListNode next = (ListNode) head.next;
		if (next == head)
		{
			deque.cursor = null;
			return null;
		}
		deque.cursor = (ListNode) next.next;
		return next;
	}

	/**
	 * Passes every argument on to pathFinder.findPathInto, adding pathFinder.buffers[0] and a
	 * fixed int as the last two, and returns its result unchanged.
	 */
	public static int load(PathFinder pathFinder, int x, int y, int plane, ConfigParser config, Callback callback, boolean flag, int[] xs, int[] ys)
	{
		return pathFinder.findPathInto(x, y, plane, config, callback, flag, xs, ys, pathFinder.buffers[0], 361155674);
	}

	/**
	 * Same as nextBackward, applied to this deque.
	 */
	public ListNode nextBackwardCursor()
	{
		ListNode head = this.head;
		ListNode prev = (ListNode) head.previous;
		if (prev == head)
		{
			cursor = null;
			return null;
		}
		cursor = (ListNode) prev.previous;
		return prev;
	}

	/**
	 * Removes and returns the last node, or null when the deque is empty.
	 */
	public ListNode unlinkBackward()
	{
		ListNode head = this.head;
		ListNode prev = (ListNode) head.previous;
		if (prev == head)
		{
			return null;
		}
		StartSongTask.unlink(prev);
		return prev;
	}

	/**
	 * Removes and returns the first node, or null when the deque is empty.
	 */
	public ListNode unlinkForward()
	{
		ListNode head = this.head;
		ListNode next = (ListNode) head.next;
		if (next == head)
		{
			return null;
		}
		StartSongTask.unlink(next);
		return next;
	}

	/**
	 * Unlinks head.next repeatedly, re-reading head on every pass, and stops only when head.next
	 * is head again; cursor is then reset to null.
	 */
	public void clearNodes()
	{
		while (true)
		{
			ListNode head = this.head;
			ListNode next = (ListNode) head.next;
			if (next == head)
			{
				cursor = null;
				return;
			}
			StartSongTask.unlink(next);
		}
	}

	/**
	 * The cast means any object that is not a ListNode throws ClassCastException.
	 */
	@Override
	public void addLast(Object o)
	{
		append((ListNode) o);
	}

	/**
	 * Makes node the first element. node.next must read head.next before head.next is overwritten,
	 * otherwise node would point at itself.
	 */
	public void prepend(ListNode node)
	{
		if (node.previous != null)
		{
			StartSongTask.unlink(node);
		}
		ListNode head = this.head;
		node.previous = head;
		node.next = head.next;
		head.next = node;
		node.next.previous = node;
	}

	/**
	 * Same loop as clearNodes; clear() calls this one.
	 */
	public void clearNodesAlt()
	{
		while (true)
		{
			ListNode head = this.head;
			ListNode next = (ListNode) head.next;
			if (next == head)
			{
				cursor = null;
				return;
			}
			StartSongTask.unlink(next);
		}
	}

	/**
	 * Returns the node at cursor but moves cursor to its previous, so repeated calls walk toward
	 * the front and end with null at head. Pairs with nextBackwardCursor, which positions cursor
	 * before the last node.
	 */
	public ListNode nextForwardCursor()
	{
		ListNode cursor = this.cursor;
		if (cursor == head)
		{
			this.cursor = null;
			return null;
		}
		this.cursor = (ListNode) cursor.previous;
		return cursor;
	}

	/**
	 * Same as nextForwardCursor.
	 */
	public ListNode nextForwardCursorAlt()
	{
		ListNode cursor = this.cursor;
		if (cursor == head)
		{
			this.cursor = null;
			return null;
		}
		this.cursor = (ListNode) cursor.previous;
		return cursor;
	}

	/**
	 * Same steps as prepend.
	 */
	public void prependAlt(ListNode node)
	{
		if (node.previous != null)
		{
			StartSongTask.unlink(node);
		}
		ListNode head = this.head;
		node.previous = head;
		node.next = head.next;
		head.next = node;
		node.next.previous = node;
	}

	/**
	 * Same loop as clearNodes.
	 */
	public void clearNodesB()
	{
		while (true)
		{
			ListNode head = this.head;
			ListNode next = (ListNode) head.next;
			if (next == head)
			{
				cursor = null;
				return;
			}
			StartSongTask.unlink(next);
		}
	}

	/**
	 * Same loop as clearNodes.
	 */
	public void clearNodesC()
	{
		while (true)
		{
			ListNode head = this.head;
			ListNode next = (ListNode) head.next;
			if (next == head)
			{
				cursor = null;
				return;
			}
			StartSongTask.unlink(next);
		}
	}

	/**
	 * Same as unlinkForward.
	 */
	public ListNode unlinkForwardB()
	{
		ListNode head = this.head;
		ListNode next = (ListNode) head.next;
		if (next == head)
		{
			return null;
		}
		StartSongTask.unlink(next);
		return next;
	}

	/**
	 * Same as nextForward: steps cursor toward next.
	 */
	public ListNode nextForwardAlt()
	{
		ListNode cursor = this.cursor;
		if (cursor == head)
		{
			this.cursor = null;
			return null;
		}
		this.cursor = (ListNode) cursor.next;
		return cursor;
	}

	/**
	 * Links node at the tail like appendTo, but calls unlink only when node.next is set.
	 */
	public void appendAt(ListNode node)
	{
		if (node.next != null)
		{
			StartSongTask.unlink(node);
		}
		ListNode head = this.head;
		LinkedNode neighbor = node.previous = head.previous;
		node.next = head;
		neighbor.next = node;
		node.next.previous = node;
	}

	/**
	 * Same as unlinkForward.
	 */
	public ListNode unlinkForwardC()
	{
		ListNode head = this.head;
		ListNode next = (ListNode) head.next;
		if (next == head)
		{
			return null;
		}
		StartSongTask.unlink(next);
		return next;
	}

	/**
	 * Same as unlinkBackward.
	 */
	public ListNode unlinkBackwardB()
	{
		ListNode head = this.head;
		ListNode prev = (ListNode) head.previous;
		if (prev == head)
		{
			return null;
		}
		StartSongTask.unlink(prev);
		return prev;
	}

	/**
	 * Same as unlinkForward.
	 */
	public ListNode unlinkForwardD()
	{
		ListNode head = this.head;
		ListNode next = (ListNode) head.next;
		if (next == head)
		{
			return null;
		}
		StartSongTask.unlink(next);
		return next;
	}

	/**
	 * Same steps as prepend.
	 */
	public void prependB(ListNode node)
	{
		if (node.previous != null)
		{
			StartSongTask.unlink(node);
		}
		ListNode head = this.head;
		node.previous = head;
		node.next = head.next;
		head.next = node;
		node.next.previous = node;
	}

	/**
	 * Same steps as prepend.
	 */
	public void prependC(ListNode node)
	{
		if (node.previous != null)
		{
			StartSongTask.unlink(node);
		}
		ListNode head = this.head;
		node.previous = head;
		node.next = head.next;
		head.next = node;
		node.next.previous = node;
	}

	/**
	 * Same as unlinkBackward.
	 */
	public ListNode unlinkBackwardC()
	{
		ListNode head = this.head;
		ListNode prev = (ListNode) head.previous;
		if (prev == head)
		{
			return null;
		}
		StartSongTask.unlink(prev);
		return prev;
	}

	/**
	 * Same as nextBackwardCursor.
	 */
	public ListNode nextBackwardCursorB()
	{
		ListNode head = this.head;
		ListNode prev = (ListNode) head.previous;
		if (prev == head)
		{
			cursor = null;
			return null;
		}
		cursor = (ListNode) prev.previous;
		return prev;
	}

	/**
	 * Same tail insert as appendTo.
	 */
	public void appendNode(ListNode node)
	{
		if (node.previous != null)
		{
			StartSongTask.unlink(node);
		}
		ListNode head = this.head;
		LinkedNode neighbor = node.previous = head.previous;
		node.next = head;
		neighbor.next = node;
		node.next.previous = node;
	}

	/**
	 * Same as nextBackwardCursor.
	 */
	public ListNode nextBackwardCursorC()
	{
		ListNode head = this.head;
		ListNode prev = (ListNode) head.previous;
		if (prev == head)
		{
			cursor = null;
			return null;
		}
		cursor = (ListNode) prev.previous;
		return prev;
	}

	/**
	 * Same as nextForwardCursor: steps cursor toward previous.
	 */
	public ListNode nextForwardCursorB()
	{
		ListNode cursor = this.cursor;
		if (cursor == head)
		{
			this.cursor = null;
			return null;
		}
		this.cursor = (ListNode) cursor.previous;
		return cursor;
	}

	/**
	 * Same as nextForward: steps cursor toward next.
	 */
	public ListNode nextForwardD()
	{
		ListNode cursor = this.cursor;
		if (cursor == head)
		{
			this.cursor = null;
			return null;
		}
		this.cursor = (ListNode) cursor.next;
		return cursor;
	}

	/**
	 * Same as nextForwardCursor.
	 */
	public ListNode nextForwardCursorC()
	{
		ListNode cursor = this.cursor;
		if (cursor == head)
		{
			this.cursor = null;
			return null;
		}
		this.cursor = (ListNode) cursor.previous;
		return cursor;
	}

	/**
	 * Same as nextBackwardCursor.
	 */
	public ListNode nextBackwardCursorD()
	{
		ListNode head = this.head;
		ListNode prev = (ListNode) head.previous;
		if (prev == head)
		{
			cursor = null;
			return null;
		}
		cursor = (ListNode) prev.previous;
		return prev;
	}

	/**
	 * Removes every node through clearNodesAlt, which also resets cursor.
	 */
	@Override
	public void clear()
	{
		clearNodesAlt();
	}

	/**
	 * Result comes from AsyncLoader.popNode called with this deque.
	 */
	public ListNode headNode()
	{
		return AsyncLoader.popNode(this);
	}

	public ListNode nextBackwardNode()
	{
		return nextBackward(this);
	}

	/**
	 * Exchanges head and cursor with the other deque, so each takes over the other's nodes in
	 * constant time without touching any links. Passing this deque itself leaves it unchanged.
	 */
	public void swapContents(NodeDeque2 deque)
	{
		ListNode head = this.head;
		ListNode cursor = this.cursor;
		this.head = deque.head;
		this.cursor = deque.cursor;
		deque.head = head;
		deque.cursor = cursor;
	}

	@Override
	public Iterator iterator()
	{
		// The iterator walks a ring that shares this deque's sentinel, so it sees the same nodes.
		IntrusiveRing ring = new IntrusiveRing();
		ring.head = this.head;
		return new NodeIterator(ring);
	}

	/**
	 * Tail insert through the static appendTo.
	 */
	public void append(ListNode node)
	{
		appendTo(this, node);
	}

	/**
	 * Starts a forward walk through takeForward; the node stays linked.
	 */
	public ListNode nextForwardNode()
	{
		return takeForward(this);
	}

	/**
	 * Continues a forward walk from the current cursor through nextForward.
	 */
	public ListNode nextForwardNodeAlt()
	{
		return nextForward(this);
	}

	/** Whether the deque holds no node (the sentinel links to itself). */
	public boolean isEmpty()
	{
		return this.head.next == this.head;
	}
}
