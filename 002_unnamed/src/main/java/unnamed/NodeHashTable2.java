/*
 * Hash table of LinkedNode entries, with one sentinel node per bucket heading a circular doubly
 * linked list. Inserts append at the tail of the bucket chosen by masking the key, lookups walk
 * that chain comparing hash, and iteration walks buckets in order using index and cursor. The
 * clear methods detach every node and reset both cursor fields.
 */
package unnamed;

import java.util.Iterator;

import net.runelite.api.Node;
import net.runelite.rs.api.RSIterableNodeHashTable;
import net.runelite.rs.api.RSNode;

public final class NodeHashTable2 implements Iterable, RSIterableNodeHashTable {

	/**
	 * Next node to return within bucket index - 1 during iteration; reaching that bucket's
	 * sentinel means the bucket is finished.
	 */
	LinkedNode cursor;
	/**
	 * After a lookup, this holds the node following the match, or null on a miss.
	 */
	LinkedNode current;
	/**
	 * Next bucket the iteration will scan; firstNode resets it to 0.
	 */
	int index = 0;
	int size;
	LinkedNode[] buckets;

	public Iterator newIterator() {
		return new NodeHashTableIterator(this);
	}

	public void clearNodes() {
		for (int i = 0; i < this.size; ++i) {
			LinkedNode bucket = this.buckets[i];

			// Detaching the first node repeatedly empties the bucket; the loop ends when the
			// sentinel points to itself.
			while (bucket.next != bucket) {
				bucket.next.detach();
			}
		}

		this.current = null;
		this.cursor = null;
	}

	public Iterator newIteratorAlt() {
		return new NodeHashTableIterator(this);
	}

	public LinkedNode nextNode() {
		// The node is returned before cursor advances, so the caller can detach it without
		// breaking the walk. When a bucket is exhausted, the scan moves to the next non-empty
		// bucket and returns null after the last one.
		if (this.index > 0 && this.cursor != this.buckets[this.index - 1]) {
			LinkedNode node = this.cursor;
			this.cursor = this.cursor.next;
			return node;
		} else {
			while (this.index < this.size) {
				LinkedNode node = this.buckets[this.index++].next;
				if (node != this.buckets[this.index - 1]) {
					this.cursor = node.next;
					return node;
				}
			}

			return null;
		}
	}

	public LinkedNode firstNode() {
		this.index = 0;
		return this.nextNodeB();
	}

	public LinkedNode findNode(long key) {
		// Masking with size - 1 reaches every bucket only when size is a power of two. With size
		// 8, key 13 lands in bucket 5; with size 6, only buckets 0, 1, 4 and 5 are reachable.
		LinkedNode bucket = this.buckets[(int) (key & (long) (this.size - 1))];

		for (this.current = bucket.next; this.current != bucket; this.current = this.current.next) {
			// Duplicate keys are allowed, and the oldest matching node in the chain is returned.
			if (this.current.hash == key) {
				LinkedNode found = this.current;
				this.current = this.current.next;
				return found;
			}
		}

		this.current = null;
		return null;
	}

	@Override
	public RSNode get_2(long key) {
		return this.findNode(key);
	}

	/**
	 * A node already in a list is detached first, so it lives in only one chain. No check is made
	 * for an existing entry with the same key.
	 */
	public void insertNode(LinkedNode node, long key) {
		if (node.previous != null) {
			node.detach();
		}

		LinkedNode bucket = this.buckets[(int) (key & (long) (this.size - 1))];
		node.previous = bucket.previous;
		node.next = bucket;
		node.previous.next = node;
		node.next.previous = node;
		node.hash = key;
	}

	public void clearAllNodes() {
		for (int i = 0; i < this.size; ++i) {
			LinkedNode bucket = this.buckets[i];

			while (bucket.next != bucket) {
				bucket.next.detach();
			}
		}

		this.current = null;
		this.cursor = null;
	}

	public NodeHashTable2(int size) {
		this.size = size;
		this.buckets = new LinkedNode[size];

		for (int i = 0; i < size; ++i) {
			this.buckets[i] = new LinkedNode();
			this.buckets[i].next = this.buckets[i];
			this.buckets[i].previous = this.buckets[i];
		}

	}

	public LinkedNode nextNodeAlt() {
		if (this.index > 0 && this.cursor != this.buckets[this.index - 1]) {
			LinkedNode node = this.cursor;
			this.cursor = this.cursor.next;
			return node;
		} else {
			while (this.index < this.size) {
				LinkedNode node = this.buckets[this.index++].next;
				if (node != this.buckets[this.index - 1]) {
					this.cursor = node.next;
					return node;
				}
			}

			return null;
		}
	}

	public LinkedNode firstNodeB() {
		this.index = 0;
		return this.nextNodeB();
	}

	public LinkedNode firstNodeAlt() {
		this.index = 0;
		return this.nextNodeB();
	}

	public void clearBuckets() {
		for (int i = 0; i < this.size; ++i) {
			LinkedNode bucket = this.buckets[i];

			while (bucket.next != bucket) {
				bucket.next.detach();
			}
		}

		this.current = null;
		this.cursor = null;
	}

	public void putNode(LinkedNode node, long key) {
		if (node.previous != null) {
			node.detach();
		}

		LinkedNode bucket = this.buckets[(int) (key & (long) (this.size - 1))];
		node.previous = bucket.previous;
		node.next = bucket;
		node.previous.next = node;
		node.next.previous = node;
		node.hash = key;
	}

	public LinkedNode nextNodeB() {
		if (this.index > 0 && this.cursor != this.buckets[this.index - 1]) {
			LinkedNode node = this.cursor;
			this.cursor = this.cursor.next;
			return node;
		} else {
			while (this.index < this.size) {
				LinkedNode node = this.buckets[this.index++].next;
				if (node != this.buckets[this.index - 1]) {
					this.cursor = node.next;
					return node;
				}
			}

			return null;
		}
	}

	public LinkedNode getNode(long key) {
		LinkedNode bucket = this.buckets[(int) (key & (long) (this.size - 1))];

		for (this.current = bucket.next; this.current != bucket; this.current = this.current.next) {
			if (this.current.hash == key) {
				LinkedNode found = this.current;
				this.current = this.current.next;
				return found;
			}
		}

		this.current = null;
		return null;
	}

	@Override
	public Iterator iterator() {
		return new NodeHashTableIterator(this);
	}

	@Override
	public void put(Node node, long key) {
		this.putNode((LinkedNode) node, key);
	}
}
