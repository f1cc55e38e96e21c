package unnamed;

import java.util.Iterator;

/**
 * Walks a NodeDeque3 from its first node to its last. remove detaches the node last returned.
 */
public class NodeDequeIterator implements Iterator {

	NodeDeque3 deque;
	LinkedNode nextNode;
	LinkedNode lastNode = null;

	NodeDequeIterator(NodeDeque3 deque) {
		this.deque = deque;
		this.nextNode = deque.sentinel.next;
	}

	@Override
	public boolean hasNext() {
		return this.nextNode != this.deque.sentinel;
	}

	/**
	 * Returns null once the walk has passed the last node.
	 */
	@Override
	public Object next() {
		LinkedNode node = this.nextNode;
		if (node == this.deque.sentinel) {
			this.lastNode = null;
			return null;
		}
		this.nextNode = node.next;
		this.lastNode = node;
		return node;
	}

	@Override
	public void remove() {
		if (this.lastNode == null) {
			throw new IllegalStateException();
		}
		this.lastNode.detach();
		this.lastNode = null;
	}
}
