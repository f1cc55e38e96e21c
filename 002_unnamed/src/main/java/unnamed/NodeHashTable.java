/*
 * Hashes LinkedNode objects by a long key into a fixed array of buckets, each a circular doubly
 * linked list that starts and ends at its own sentinel. A node's bucket is hash & (size - 1), so
 * size 16 and hash 37 give bucket 5. The insert methods unlink a node from any list it is in and
 * append it before the sentinel; lookups scan one bucket and leave lastNode on the following node.
 * All walking methods share cursor and bucketIndex, so interleaved walks disturb each other and a
 * new walk starts with resetIterator or rewindIterator.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import net.runelite.api.Node;
import net.runelite.rs.api.RSNode;
import net.runelite.rs.api.RSNodeHashTable;

public final class NodeHashTable implements RSNodeHashTable {
	/**
	 * Next node to return within the bucket at bucketIndex - 1.
	 */
	LinkedNode cursor;
	/**
	 * After a lookup, the node after the match, or null when nothing matched.
	 */
	LinkedNode lastNode;
	/**
	 * One past the bucket being walked; it equals size once every bucket has been visited.
	 */
	int bucketIndex;
	int size;
	LinkedNode[] buckets;

	/**
	 * Only a power-of-two size lets the mask reach every bucket. Other counts still index
	 * in range but leave some buckets unused.
	 */
	public NodeHashTable(int size) {
		this.bucketIndex = 0; 
		this.size = size; 
		this.buckets = new LinkedNode[size]; 
		// Each bucket starts as a sentinel node linked to itself.
		for (int i = 0; i < size; ++i) { 
			LinkedNode sentinel = this.buckets[i] = new LinkedNode(); 
			sentinel.next = sentinel; 
			sentinel.previous = sentinel; 
		}
	}

	public LinkedNode nextBucketNode() {
		if (bucketIndex > 0) { 
			// Still inside the bucket at bucketIndex - 1, the walk continues until the cursor
			// wraps back to that bucket's sentinel; at bucketIndex 0 no bucket has been started.
			if (cursor != this.buckets[this.bucketIndex - 1]) { 
				LinkedNode current = this.cursor; 
				this.cursor = current.next; 
				return current; 
			}
		}

		// Skips empty buckets, whose sentinel points to itself. Returning null leaves bucketIndex
		// at size, so later calls keep returning null until a reset.
		while (this.bucketIndex < this.size) { 
			LinkedNode current = this.buckets[bucketIndex++].next; 
			if (current != this.buckets[this.bucketIndex - 1]) { 
				this.cursor = current.next; 
				return current; 
			}
		}

		return null; 
	}

	public LinkedNode findNode(long hash) {
		LinkedNode sentinel = buckets[(int) ((long) (this.size - 1) & hash)]; 
		// Compares the full long hash, so other hashes that mask to this bucket are passed over;
		// among equal hashes the earliest inserted wins, since inserts go to the tail.
		for (this.lastNode = sentinel.next; this.lastNode != sentinel; this.lastNode = this.lastNode.next) { 
			if (this.lastNode.hash == hash) { 
				LinkedNode found = this.lastNode; 
				this.lastNode = this.lastNode.next; 
				return found; 
			}
		}

		this.lastNode = null; 
		return null;
	}

	@Override
	public RSNode get_2(long hash) {
		return findNode(hash);
	}

	@Override
	public RSNode[] getBuckets() {
		return buckets;
	}

	@Override
	public Collection getNodes() {
		// Walks every bucket directly, without using cursor or bucketIndex, and returns a fresh
		// list.
		List nodeList = new ArrayList();

		RSNode[] allBuckets = this.getBuckets();

		for (int i = 0; i < allBuckets.length; i++) {
			Node current = allBuckets[i];

			for (Node next = current.getNext(); next != current; next = next.getNext()) {
				nodeList.add(next);
			}
		}

		return nodeList;
	}

	@Override
	public int getSize() {
		return this.size;
	}

	public void insertNode(LinkedNode node, long hash) {
		// A null previous marks a node that is not linked; one still attached elsewhere is
		// unlinked before being relinked here.
		if (node.previous != null) { 
			node.detach();
		}

		LinkedNode sentinel = this.buckets[(int) ((long) (this.size - 1) & hash)]; 
		// Splices the node between the bucket's last node and the sentinel, making it the new
		// tail.
		node.previous = sentinel.previous; 
		node.next = sentinel; 
		node.previous.next = node; 
		node.next.previous = node; 
		node.hash = hash; 
	}

	@Override
	public Iterator iterator() {
		return new RuneLiteIterableNodeHashTable(this);
	}

	public void appendNode(LinkedNode node, long hash) {
		// Same steps as insertNode, as are linkNode and putNode.
		if (node.previous != null) { 
			node.detach();
		}

		LinkedNode sentinel = this.buckets[(int) ((long) (this.size - 1) & hash)]; 
		node.previous = sentinel.previous; 
		node.next = sentinel; 
		node.previous.next = node; 
		node.next.previous = node; 
		node.hash = hash; 
	}

	public LinkedNode peekNextNode() {
		// Moves the cursor just as iterateNextNode does.
		if (this.bucketIndex > 0) { 
			if (this.cursor != this.buckets[this.bucketIndex - 1]) { 
				LinkedNode current = this.cursor; 
				this.cursor = current.next; 
				return current; 
			}
		}

		while (this.bucketIndex < this.size) { 
			LinkedNode current = this.buckets[this.bucketIndex++].next; 
			if (current != this.buckets[this.bucketIndex - 1]) { 
				this.cursor = current.next; 
				return current; 
			}
		}

		return null; 
	}

	public LinkedNode rewindIterator() {
		// Zeroing bucketIndex skips the bucketIndex > 0 branch, so the stale cursor is ignored and
		// the walk restarts at bucket 0.
		this.bucketIndex = 0; 
		return this.iterateNextNode();
	}

	public void linkNode(LinkedNode node, long hash) {
		if (node.previous != null) { 
			node.detach();
		}

		LinkedNode sentinel = this.buckets[(int) ((long) (this.size - 1) & hash)]; 
		node.previous = sentinel.previous; 
		node.next = sentinel; 
		node.previous.next = node; 
		node.next.previous = node; 
		node.hash = hash; 
	}

	public LinkedNode iterateNext() {
		if (this.bucketIndex > 0) { 
			if (this.cursor != this.buckets[this.bucketIndex - 1]) { 
				LinkedNode current = this.cursor; 
				this.cursor = current.next; 
				return current; 
			}
		}

		while (this.bucketIndex < this.size) { 
			LinkedNode current = this.buckets[this.bucketIndex++].next; 
			if (current != this.buckets[this.bucketIndex - 1]) { 
				this.cursor = current.next; 
				return current; 
			}
		}

		return null; 
	}

	public LinkedNode iterateNextNode() {
		if (this.bucketIndex > 0) { 
			if (this.cursor != this.buckets[this.bucketIndex - 1]) { 
				LinkedNode current = this.cursor; 
				this.cursor = current.next; 
				return current; 
			}
		}

		while (this.bucketIndex < this.size) { 
			LinkedNode current = this.buckets[this.bucketIndex++].next; 
			if (current != this.buckets[this.bucketIndex - 1]) { 
				this.cursor = current.next; 
				return current; 
			}
		}

		return null; 
	}

	public LinkedNode resetIterator() {
		this.bucketIndex = 0; 
		return this.iterateNextNode();
	}

	public void putNode(LinkedNode node, long hash) {
		if (node.previous != null) { 
			node.detach();
		}

		LinkedNode sentinel = this.buckets[(int) ((long) (this.size - 1) & hash)]; 
		node.previous = sentinel.previous; 
		node.next = sentinel; 
		node.previous.next = node; 
		node.next.previous = node; 
		node.hash = hash; 
	}

	public LinkedNode findNodeInBucket(long hash) {
		LinkedNode sentinel = buckets[(int) ((long) (this.size - 1) & hash)]; 
		for (this.lastNode = sentinel.next; this.lastNode != sentinel; this.lastNode = this.lastNode.next) { 
			if (this.lastNode.hash == hash) { 
				LinkedNode found = this.lastNode; 
				this.lastNode = this.lastNode.next; 
				return found; 
			}
		}

		this.lastNode = null; 
		return null;
	}

	public LinkedNode get(long hash) {
		return findNode(hash);
	}

	public LinkedNode first() {
		return resetIterator();
	}

	public LinkedNode next() {
		return iterateNext();
	}

	public void put(LinkedNode node, long hash) {
		putNode(node, hash);
	}
}
