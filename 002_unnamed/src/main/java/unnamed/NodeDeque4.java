/*
 * Keeps BaseDefinition nodes in a circular doubly linked list through their dual links, anchored
 * on a sentinel so no insert or remove needs a null check. Every insert first unlinks a node whose
 * previousDual is set, so a node sits in one such list at a time. Most methods are aliases:
 * addLast, append, enqueue, pushBack and insertLast add at the tail; addFirst, prepend and add at
 * the head; peekFirst, first and head read the head. add with removeLast gives first-in first-out
 * order.
 */
package unnamed;

import net.runelite.rs.api.RSDualNodeDeque;
import net.runelite.rs.api.RSIterableDualNodeQueue;

public final class NodeDeque4 implements RSDualNodeDeque, RSIterableDualNodeQueue {
	// Sentinel node: its next node is the head, its previous node the tail
	BaseDefinition sentinel = new BaseDefinition();

	/**
	 * An empty list is the sentinel pointing to itself both ways.
	 */
	public NodeDeque4() {
		this.sentinel.nextDual = this.sentinel;
		this.sentinel.previousDual = this.sentinel;
	}

	/**
	 * In an empty list previousDual is the sentinel, so the two patch lines set both sentinel
	 * links to the node.
	 */
	public void addLast(BaseDefinition node) {
		if (node.previousDual != null) {
			node.removeDual();
		}

		node.previousDual = this.sentinel.previousDual;
		node.nextDual = this.sentinel;
		node.previousDual.nextDual = node;
		node.nextDual.previousDual = node;
	}

	public void append(BaseDefinition node) {
		if (node.previousDual != null) {
			node.removeDual();
		}

		node.previousDual = this.sentinel.previousDual;
		node.nextDual = this.sentinel;
		node.previousDual.nextDual = node;
		node.nextDual.previousDual = node;
	}

	public void enqueue(BaseDefinition node) {
		if (node.previousDual != null) {
			node.removeDual();
		}

		node.previousDual = this.sentinel.previousDual;
		node.nextDual = this.sentinel;
		node.previousDual.nextDual = node;
		node.nextDual.previousDual = node;
	}

	public BaseDefinition peekFirst() {
		BaseDefinition node = this.sentinel.nextDual;
		// Returns null rather than the sentinel when the list is empty; the node is not unlinked.
		return node == this.sentinel ? null : node;
	}

	public BaseDefinition first() {
		BaseDefinition node = this.sentinel.nextDual;
		return node == this.sentinel ? null : node;
	}

	/**
	 * The node goes between the sentinel and the old head, so it becomes the new head.
	 */
	public void addFirst(BaseDefinition node) {
		if (node.previousDual != null) {
			node.removeDual();
		}

		node.previousDual = this.sentinel;
		node.nextDual = this.sentinel.nextDual;
		node.previousDual.nextDual = node;
		node.nextDual.previousDual = node;
	}

	public void pushBack(BaseDefinition node) {
		if (node.previousDual != null) {
			node.removeDual();
		}

		node.previousDual = this.sentinel.previousDual;
		node.nextDual = this.sentinel;
		node.previousDual.nextDual = node;
		node.nextDual.previousDual = node;
	}

	public BaseDefinition head() {
		BaseDefinition node = this.sentinel.nextDual;
		return node == this.sentinel ? null : node;
	}

	public void prepend(BaseDefinition node) {
		if (node.previousDual != null) {
			node.removeDual();
		}

		node.previousDual = this.sentinel;
		node.nextDual = this.sentinel.nextDual;
		node.previousDual.nextDual = node;
		node.nextDual.previousDual = node;
	}

	public void insertLast(BaseDefinition node) {
		if (node.previousDual != null) {
			node.removeDual();
		}

		node.previousDual = this.sentinel.previousDual;
		node.nextDual = this.sentinel;
		node.previousDual.nextDual = node;
		node.nextDual.previousDual = node;
	}

	/**
	 * Puts node at the head, so removeLast takes the node added longest ago.
	 */
	public void add(BaseDefinition node) {
		this.addFirst(node);
	}

	/**
	 * Unlinks and returns the head, or null when empty.
	 */
	public BaseDefinition removeFirst() {
		BaseDefinition node = this.sentinel.nextDual;
		if (node == this.sentinel) {
			return null;
		}
		node.removeDual();
		return node;
	}

	public BaseDefinition poll() {
		return this.removeFirst();
	}

	/**
	 * Unlinks and returns the tail, or null when empty.
	 */
	public BaseDefinition removeLast() {
		BaseDefinition node = this.sentinel.previousDual;
		if (node == this.sentinel) {
			return null;
		}
		node.removeDual();
		return node;
	}

	/**
	 * Relies on removeDual relinking the sentinel to the next node, or the loop would never end.
	 */
	public void clear() {
		while (this.sentinel.nextDual != this.sentinel) {
			this.sentinel.nextDual.removeDual();
		}
	}
}
