/*
 * Keeps the same sentinel-headed bucket lists as ChainedHashTable, with key lookups driven by the
 * scanNode cursor and table walks by scanIndex and nextNode. Unlike plain insertion, put goes
 * through replaceNode, which removes the first node holding that key before appending, so a key
 * stays single only while every write uses put. Clearing drains each bucket through
 * StartSongTask.unlink, and iteration hands out NodeTableIterator objects that read the buckets
 * array directly.
 */
package unnamed;

import java.util.Iterator;

import net.runelite.api.IndexedObjectSet;
import net.runelite.api.IterableHashTable;
import net.runelite.api.Node;

public final class IndexedNodeTable implements Iterable, IterableHashTable, IndexedObjectSet
{
	/**
	 * Fetched one step ahead by nextNode; unlinkAll and unlinkAllAndReset clear it, unlinkAllScan
	 * does not.
	 */
	ListNode nextNode;

	ListNode scanNode;

	int scanIndex = 0;

	int bucketCount;

	ListNode[] buckets;

	public IndexedNodeTable(int capacity)
	{
		bucketCount = capacity;
		buckets = new ListNode[capacity];
		for (int i = 0; i < capacity; ++i)
		{
			buckets[i] = new ListNode();
			buckets[i].next = buckets[i];
			buckets[i].previous = buckets[i];
		}
	}

	/**
	 * Passes the coordinates to model.set together with a fixed constant argument; no table state
	 * is touched.
	 */
	public static void drawAt(Vector model, float x, float y, float z) {
		// A null model fails here with a NullPointerException
		if (model == null) {
			model.normalize(0);
		}
		model.set(x, y, z, 252102386);
	}

	public static void unlinkAllOf(IndexedNodeTable table) {
		// A null table fails here with a NullPointerException
		if (table == null) {
			table.unlinkAllScan();
		}
		for (int bucketIndex = 0; bucketIndex < table.bucketCount; bucketIndex++) {
			ListNode sentinel = table.buckets[bucketIndex];
			// The loop ends only once StartSongTask.unlink has detached the bucket's head each
			// time, leaving the sentinel pointing at itself.
			while (true) {
				ListNode entry = (ListNode) sentinel.next;
				if (entry == sentinel) {
					break;
				}
				StartSongTask.unlink(entry);
			}
		}
		// Clearing both cursors keeps later walks and lookups from resuming on a detached node.
		table.scanNode = null;
		table.nextNode = null;
	}

	public static ListNode firstNodeOf(IndexedNodeTable table) {
		// A null table fails here with a NullPointerException
		if (table == null) {
			table.rewind();
		}
		table.scanIndex = 0;
		return table.nextNode();
	}

	public ListNode findByKey(long key) {
		long target = key;
		ListNode sentinel = buckets[(int) (((long) bucketCount - 1L) & target)];
		for (this.scanNode = (ListNode) sentinel.next; this.scanNode != sentinel; this.scanNode = (ListNode) this.scanNode.next) {
			if (scanNode.key == target) {
				ListNode found = scanNode;
				this.scanNode = (ListNode) this.scanNode.next;
				return found;
			}
		}

		scanNode = null;
		return null;
	}

	public ListNode lookupByKey(long key) {
		long target = key;
		ListNode sentinel = buckets[(int) (((long) bucketCount - 1L) & target)];
		for (scanNode = (ListNode) sentinel.next; scanNode != sentinel; scanNode = (ListNode) scanNode.next) {
			if (scanNode.key == target) {
				ListNode found = scanNode;
				scanNode = (ListNode) scanNode.next;
				return found;
			}
		}

		scanNode = null;
		return null;
	}

	public ListNode nextNodeChecked() {
		if (scanIndex > 0 && nextNode != buckets[scanIndex - 1]) {
			ListNode current = nextNode;
			nextNode = (ListNode) nextNode.next;
			return current;
		}

		ListNode first;
		// Same bucket-skipping walk as nextNode, written as a do-while that moves past each empty
		// bucket until one has a node or all are used.
		do {
			if (scanIndex >= bucketCount) {
				return null;
			}

			first = (ListNode) buckets[scanIndex++].next;
		} while (first == buckets[scanIndex - 1]);

		nextNode = (ListNode) first.next;
		return first;
	}

	public void unlinkAll() {
		for (int bucketIndex = 0; bucketIndex < bucketCount; bucketIndex++) {
			ListNode sentinel = buckets[bucketIndex];
			while (true) {
				ListNode entry = (ListNode) sentinel.next;
				if (entry == sentinel) {
					break;
				}
				StartSongTask.unlink(entry);
			}
		}
		scanNode = null;
		nextNode = null;
	}

	public ListNode firstNode() {
		scanIndex = 0;
		return nextNode();
	}

	/**
	 * Same bucket choice and tail append as ChainedHashTable.insertNode, including unlinking a
	 * node that is already in a list.
	 */
	public void insertNode(ListNode node, long key) {
		if (node.previous != null) {
			StartSongTask.unlink(node);
		}
		ListNode sentinel = buckets[(int) (((long) bucketCount - 1L) & key)];
		node.previous = sentinel.previous;
		node.next = sentinel;
		node.previous.next = node;
		node.next.previous = node;
		node.key = key;
	}

	public ListNode nextNode() {
		if (scanIndex > 0 && nextNode != buckets[scanIndex - 1]) {
			ListNode current = nextNode;
			nextNode = (ListNode) nextNode.next;
			return current;
		}
		while (true) {
			if (scanIndex >= bucketCount) {
				return null;
			}
			ListNode first = (ListNode) buckets[scanIndex++].next;
			if (first != buckets[scanIndex - 1]) {
				nextNode = (ListNode) first.next;
				return first;
			}
		}
	}

	public void unlinkAllScan() {
		for (int bucketIndex = 0; bucketIndex < bucketCount; bucketIndex++) {
			ListNode sentinel = buckets[bucketIndex];
			while (true) {
				ListNode entry = (ListNode) sentinel.next;
				if (entry == sentinel) {
					break;
				}
				StartSongTask.unlink(entry);
			}
		}

		// Only scanNode is reset here; nextNode may still hold a detached node, so firstNode or
		// rewind should run before walking again.
		scanNode = null;
	}

	public void unlinkAllAndReset() {
		for (int index = 0; index < bucketCount; ++index) {
			ListNode sentinel = buckets[index];
			while (true) {
				ListNode node = (ListNode) sentinel.next;
				if (node == sentinel) {
					break;
				}
				StartSongTask.unlink(node);
			}
		}

		scanNode = null;
		nextNode = null;
	}

	public ListNode getByKey(long key) {
		long key2 = key;
		// Here bucketCount - 1 is computed as an int before widening, which gives the same index
		// as the other lookups for any positive bucketCount.
		ListNode sentinel = buckets[(int) ((long) (bucketCount - 1) & key2)];
		scanNode = (ListNode) sentinel.next;
		// The step to the next node sits in the loop body rather than a for header, but the cursor
		// ends the same way: past the match on a hit, null on a miss.
		while (scanNode != sentinel) {
			if (scanNode.key == key2) {
				ListNode result = scanNode;
				scanNode = (ListNode) scanNode.next;
				return result;
			}
			scanNode = (ListNode) scanNode.next;
		}
		scanNode = null;
		return null;
	}

	public ListNode rewind() {
		scanIndex = 0;
		return nextNode();
	}

	public Iterator newIterator() {
		return new NodeTableIterator(this);
	}

	public Iterator newIteratorAlt() {
		return new NodeTableIterator(this);
	}

	/**
	 * The int index is widened to a long key, so byIndex(5) finds the node stored under key 5, not
	 * the sixth node in the table.
	 */
	@Override
	public ListNode byIndex(int index)
	{
		return get(index);
	}

	@Override
	public Iterator iterator()
	{
		return new NodeTableIterator(this);
	}

	public void addNode(ListNode node, long key) {
		insertNode(node, key);
	}

	@Override
	public ListNode get(long key)
	{
		return getByKey(key);
	}

	@Override
	public void put(Node node, long key)
	{
		// The cast requires a ListNode; any other Node type throws ClassCastException.
		replaceNode((ListNode) node, key);
	}

	public void clear()
	{
		unlinkAllAndReset();
	}

	/**
	 * Only the oldest node with this key is removed, through ListNode.unlink rather than
	 * StartSongTask.unlink, and the new node then goes to the bucket's tail, so replacing a key
	 * also moves it behind the other nodes in its bucket.
	 */
	public void replaceNode(ListNode node, long key) {
		ListNode existing = get(key);
		if (existing != null) {
			existing.unlink();
		}

		addNode(node, key);
	}
}
