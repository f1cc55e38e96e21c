/*
 * Stores ListNode entries in an array of circular doubly linked bucket lists, each headed by a
 * sentinel node that points to itself while the bucket is empty. A 64-bit key picks its bucket by
 * masking with bucketCount - 1, and insertion appends the node just before the sentinel, so each
 * bucket keeps insertion order. Key lookups share the scanNode cursor, and whole-table walks share
 * scanIndex and nextNode, so firstNode or rewind must run before a series of nextNode calls. Many
 * public methods are aliases that forward to, or repeat, the same few routines.
 */
package unnamed;

import java.util.Iterator;

import net.runelite.api.HashTable;
import net.runelite.api.Node;

public final class ChainedHashTable implements HashTable
{
	/**
	 * Node the next nextNode call will hand out; it is fetched one step ahead, so the caller may
	 * unlink the node just returned without losing its place.
	 */
	ListNode nextNode;
	/**
	 * Cursor left by key searches: after a hit it points to the node past the match (possibly the
	 * sentinel), after a miss it is null.
	 */
	ListNode scanNode;
	/**
	 * One past the index of the bucket the table walk is in; 0 means no bucket has been entered
	 * yet.
	 */
	int scanIndex = 0;
	int bucketCount;
	ListNode[] buckets;

	/**
	 * Capacity becomes the bucket count; since buckets are chosen with key & (capacity - 1), only
	 * a power of two reaches every bucket, e.g. capacity 8 sends key 13 to 13 & 7 = 5 and key -1
	 * to 7.
	 */
	public ChainedHashTable(int capacity) {
		this.bucketCount = capacity;
		this.buckets = new ListNode[capacity];

		for(int i = 0; i < capacity; ++i) {
			this.buckets[i] = new ListNode();
			// Self-linking makes the sentinel an empty circular list, so walks stop when they come
			// back to it and inserts need no null checks.
			this.buckets[i].next = this.buckets[i];
			this.buckets[i].previous = this.buckets[i];
		}
	}

	public static int countNodesOf(ChainedHashTable table) {
		// A null table fails here with a NullPointerException
		if (table == null) {
			table.nextNode();
		}

		int count = 0;

		// Counting visits every bucket and every node, so its cost grows with bucketCount plus the
		// number of entries.
		for (int bucketIndex = 0; bucketIndex < table.bucketCount; bucketIndex++) {
			ListNode sentinel = table.buckets[bucketIndex];
			ListNode entry = (ListNode) sentinel.next;
			while (entry != sentinel) {
				count++;
				entry = (ListNode) entry.next;
			}
		}

		return count;
	}

	public static void insertInto(ChainedHashTable table, ListNode node, long key) {
		// A null table fails here with a NullPointerException
		if (table == null) {
			table.firstNode();
		}

		// A non-null previous marks a node already in some list; it is passed to
		// StartSongTask.unlink first so it is not linked into two places.
		if (node.previous != null) {
			StartSongTask.unlink(node);
		}

		// For a power-of-two bucketCount the mask keeps the index in 0..bucketCount-1 for any key,
		// negative ones included.
		ListNode sentinel = table.buckets[(int) (((long) table.bucketCount - 1L) & key)];
		// These four writes splice the node between the old tail and the sentinel; their order
		// matters because the third and fourth go through the fields the first two just set.
		node.previous = sentinel.previous;
		node.next = sentinel;
		node.previous.next = node;
		node.next.previous = node;
		node.key = key;
	}

	public static ListNode findByKeyOf(ChainedHashTable table, long key) {
		// A null table fails here with a NullPointerException
		if (table == null) {
			return table.findInReverse(key);
		}

		long target = key;
		ListNode sentinel = table.buckets[(int) (((long) table.bucketCount - 1L) & target)];

		// Keys may repeat within a bucket, and this forward walk returns the oldest matching node,
		// leaving scanNode on the node after it.
		for (table.scanNode = (ListNode) sentinel.next; table.scanNode != sentinel; table.scanNode = (ListNode) table.scanNode.next) {
			if (table.scanNode.key == target) {
				ListNode found = table.scanNode;
				table.scanNode = (ListNode) table.scanNode.next;
				return found;
			}
		}

		table.scanNode = null;
		return null;
	}

	public ListNode findByKey(long key) {
		long target = key;
		ListNode sentinel = this.buckets[(int) (((long) this.bucketCount - 1L) & target)];

		for (this.scanNode = (ListNode) sentinel.next; this.scanNode != sentinel; this.scanNode = (ListNode) this.scanNode.next) {
			if (this.scanNode.key == target) {
				ListNode found = this.scanNode;
				this.scanNode = (ListNode) this.scanNode.next;
				return found;
			}
		}

		this.scanNode = null;
		return null;
	}

	public ListNode lookupByKey(long key) {
		long target = key;
		ListNode sentinel = this.buckets[(int) (((long) this.bucketCount - 1L) & target)];

		for (this.scanNode = (ListNode) sentinel.next; this.scanNode != sentinel; this.scanNode = (ListNode) this.scanNode.next) {
			if (this.scanNode.key == target) {
				ListNode found = this.scanNode;
				this.scanNode = (ListNode) this.scanNode.next;
				return found;
			}
		}

		this.scanNode = null;
		return null;
	}

	public ListNode rewind() {
		this.scanIndex = 0;
		return this.nextNode();
	}

	public ListNode nextNodeChecked() {
		// Fast path: while nextNode is not the sentinel of the bucket being walked, it is returned
		// and the cursor steps one node.
		if (this.scanIndex > 0 && this.nextNode != this.buckets[this.scanIndex - 1]) {
			ListNode current = this.nextNode;
			this.nextNode = (ListNode) this.nextNode.next;
			return current;
		} else {
			// Otherwise empty buckets are skipped; with four buckets where only bucket 1 holds A
			// then B, a walk from scanIndex 0 passes bucket 0 and returns A with scanIndex 2 and
			// nextNode B, the next call returns B by the fast path, and the call after finds
			// buckets 2 and 3 empty and returns null.
			while (this.scanIndex < this.bucketCount) {
				ListNode first = (ListNode) this.buckets[this.scanIndex++].next;
				if (first != this.buckets[this.scanIndex - 1]) {
					this.nextNode = (ListNode) first.next;
					return first;
				}
			}

			return null;
		}
	}

	/**
	 * Zeroing scanIndex makes nextNode ignore any stale nextNode and start again from bucket 0.
	 */
	public ListNode firstNode() {
		this.scanIndex = 0;
		return this.nextNode();
	}

	public int countNodes() {
		int count = 0;

		for (int bucketIndex = 0; bucketIndex < this.bucketCount; bucketIndex++) {
			ListNode sentinel = this.buckets[bucketIndex];
			ListNode entry = (ListNode) sentinel.next;
			while (entry != sentinel) {
				count++;
				entry = (ListNode) entry.next;
			}
		}

		return count;
	}

	public ListNode nextNodeUnchecked() {
		if (this.scanIndex > 0 && this.nextNode != this.buckets[this.scanIndex - 1]) {
			ListNode current = this.nextNode;
			this.nextNode = (ListNode) this.nextNode.next;
			return current;
		} else {
			while (this.scanIndex < this.bucketCount) {
				ListNode first = (ListNode) this.buckets[this.scanIndex++].next;
				if (first != this.buckets[this.scanIndex - 1]) {
					this.nextNode = (ListNode) first.next;
					return first;
				}
			}

			return null;
		}
	}

	/**
	 * Same walk as nextNodeChecked; firstNode and rewind call this one after zeroing scanIndex.
	 */
	public ListNode nextNode() {
		if (this.scanIndex > 0 && this.nextNode != this.buckets[this.scanIndex - 1]) {
			ListNode current = this.nextNode;
			this.nextNode = (ListNode) this.nextNode.next;
			return current;
		} else {
			while (this.scanIndex < this.bucketCount) {
				ListNode first = (ListNode) this.buckets[this.scanIndex++].next;
				if (first != this.buckets[this.scanIndex - 1]) {
					this.nextNode = (ListNode) first.next;
					return first;
				}
			}

			return null;
		}
	}

	/**
	 * Existing nodes with the same key stay in place, so inserting a key twice leaves two nodes in
	 * the bucket.
	 */
	public void insertNode(ListNode node, long key) {
		if (node.previous != null) {
			StartSongTask.unlink(node);
		}

		ListNode sentinel = this.buckets[(int) (((long) this.bucketCount - 1L) & key)];
		node.previous = sentinel.previous;
		node.next = sentinel;
		node.previous.next = node;
		node.next.previous = node;
		node.key = key;
	}

	/**
	 * Among nodes sharing a key this returns the newest one, the opposite of findByKey, and after
	 * a hit scanNode holds the node before the match.
	 */
	public ListNode findInReverse(long key) {
		long target = key;
		ListNode sentinel = this.buckets[(int) (((long) this.bucketCount - 1L) & target)];

		// Starts from the bucket's tail and walks backwards using scanNode as the cursor
		for (this.scanNode = (ListNode) sentinel.previous; this.scanNode != sentinel; this.scanNode = (ListNode) this.scanNode.previous) {
			if (this.scanNode.key == target) {
				ListNode found = this.scanNode;
				this.scanNode = (ListNode) this.scanNode.previous;
				return found;
			}
		}

		this.scanNode = null;
		return null;
	}

	public void linkNode(ListNode node, long key) {
		if (node.previous != null) {
			StartSongTask.unlink(node);
		}

		ListNode sentinel = this.buckets[(int) (((long) this.bucketCount - 1L) & key)];
		node.previous = sentinel.previous;
		node.next = sentinel;
		node.previous.next = node;
		node.next.previous = node;
		node.key = key;
	}

	public void appendNode(ListNode node, long key) {
		if (node.previous != null) {
			StartSongTask.unlink(node);
		}

		ListNode sentinel = this.buckets[(int) (((long) this.bucketCount - 1L) & key)];
		node.previous = sentinel.previous;
		node.next = sentinel;
		node.previous.next = node;
		node.next.previous = node;
		node.key = key;
	}

	@Override
	public Node get(long key)
	{
		return Mode.resolve(this, key);
	}

	@Override
	public Iterator iterator()
	{
		return new NodeArrayIterator(this);
	}

	/**
	 * addNode and put both forward to insertNode, so they append without removing an earlier node
	 * of the same key.
	 */
	public void addNode(ListNode node, long key)
	{
		insertNode(node, key);
	}

	public ListNode first()
	{
		return firstNode();
	}

	public ListNode next()
	{
		return nextNode();
	}

	public int count()
	{
		return countNodes();
	}

	public void put(ListNode node, long key)
	{
		insertNode(node, key);
	}

	public ListNode find(long key)
	{
		return findByKey(key);
	}

	public static ListNode lookup(ChainedHashTable table, long key)
	{
		return findByKeyOf(table, key);
	}
}
