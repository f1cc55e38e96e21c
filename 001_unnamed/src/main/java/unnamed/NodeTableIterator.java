/*
 * Walks every node of an IndexedNodeTable bucket by bucket, reading the table's buckets array and
 * bucketCount directly and leaving the table's own scanNode, scanIndex and nextNode untouched.
 * currentNode and bucketIndex mark the position, and lastNode holds the node most recently
 * returned so remove can unlink it. hasNext may move the position ahead to the next non-empty
 * bucket without consuming a node, and next returns null instead of throwing once all buckets are
 * used.
 */
package unnamed;

import java.util.Iterator;

public class NodeTableIterator implements Iterator
{
	/**
	 * Node that next will return, or the sentinel of bucket bucketIndex - 1 once that bucket is
	 * used up.
	 */
	ListNode currentNode;
	/**
	 * One past the bucket being walked; a reset sets it to 1 because the cursor starts at the head
	 * of bucket 0.
	 */
	int bucketIndex;
	/**
	 * Set by next and cleared by remove, so a second remove without a next in between throws
	 * IllegalStateException.
	 */
	ListNode lastNode = null;
	IndexedNodeTable table;

	/**
	 * The table must have at least one bucket, since the reset reads buckets[0].
	 */
	public NodeTableIterator(IndexedNodeTable table) {
		this.table = table;
		resetOf(this);
	}

	public static void removeLastOf(NodeTableIterator iterator) {
		if (iterator.lastNode == null) {
			throw new IllegalStateException();
		}
		// The cursor already sits past lastNode, so unlinking it does not disturb the walk.
		StartSongTask.unlink(iterator.lastNode);
		iterator.lastNode = null;
	}

	public static void resetOf(NodeTableIterator iterator) {
		// A null iterator fails here with a NullPointerException
		if (iterator == null) {
			iterator.resetIterator();
		}
		iterator.currentNode = (ListNode) iterator.table.buckets[0].next;
		iterator.bucketIndex = 1;
		iterator.lastNode = null;
	}

	public static Object nextEntryOf(NodeTableIterator iterator) {
		ListNode entry;
		if (iterator.currentNode != iterator.table.buckets[iterator.bucketIndex - 1]) {
			entry = iterator.currentNode;
			iterator.currentNode = (ListNode) iterator.currentNode.next;
			iterator.lastNode = entry;
			return entry;
		}
		do {
			if (iterator.bucketIndex >= iterator.table.bucketCount) {
				return null;
			}

			entry = (ListNode) iterator.table.buckets[iterator.bucketIndex++].next;
		} while (entry == iterator.table.buckets[iterator.bucketIndex - 1]);
		iterator.currentNode = (ListNode) entry.next;
		iterator.lastNode = entry;
		return entry;
	}

	public static boolean hasNextOf(NodeTableIterator iterator) {
		// Same check as hasNext, applied to the given iterator.
		if (iterator.currentNode != iterator.table.buckets[iterator.bucketIndex - 1]) {
			return true;
		}
		while (true) {
			if (iterator.bucketIndex >= iterator.table.bucketCount) {
				return false;
			}
			ListNode bucket = iterator.table.buckets[iterator.bucketIndex++];
			if (bucket.next != iterator.table.buckets[iterator.bucketIndex - 1]) {
				iterator.currentNode = (ListNode) iterator.table.buckets[iterator.bucketIndex - 1].next;
				return true;
			}
			iterator.currentNode = iterator.table.buckets[iterator.bucketIndex - 1];
		}
	}

	public static void resetAllOf(NodeTableIterator iterator) {
		// A null iterator fails here with a NullPointerException
		if (iterator == null) {
			iterator.hasMore();
		}
		iterator.currentNode = (ListNode) iterator.table.buckets[0].next;
		iterator.bucketIndex = 1;
		iterator.lastNode = null;
	}

	/**
	 * Restarts from bucket 0 and returns the first node in the table, or null when every bucket is
	 * empty; the other nextEntry variants do the same.
	 */
	public ListNode nextEntry() {
		NodeTableIterator.resetOf(this);
		return (ListNode) this.next();
	}

	public ListNode nextEntryAlt() {
		NodeTableIterator.resetOf(this);
		return (ListNode) this.next();
	}

	public void removeCurrent() {
		if (this.lastNode == null) {
			throw new IllegalStateException();
		}

		StartSongTask.unlink(this.lastNode);
		this.lastNode = null;
	}

	public void resetIterator() {
		// Reads the first bucket's tail, then moves the cursor back to the first bucket's head
		ListNode tail = (ListNode) this.table.buckets[0].previous;
		this.currentNode = (ListNode) this.table.buckets[0].next;
		this.bucketIndex = 1;
		this.lastNode = null;
	}

	public ListNode nextEntryA() {
		NodeTableIterator.resetOf(this);
		return (ListNode) this.next();
	}

	public ListNode nextEntryB() {
		NodeTableIterator.resetOf(this);
		return (ListNode) this.next();
	}

	public ListNode nextEntryC() {
		NodeTableIterator.resetOf(this);
		return (ListNode) this.next();
	}

	/**
	 * Same reset as resetOf, putting the cursor back at the head of bucket 0 and forgetting
	 * lastNode.
	 */
	public void resetAll() {
		this.currentNode = (ListNode) this.table.buckets[0].next;
		this.bucketIndex = 1;
		this.lastNode = null;
	}

	public boolean hasMore() {
		if (this.currentNode != this.table.buckets[this.bucketIndex - 1]) {
			return true;
		}
		while (true) {
			if (this.bucketIndex >= this.table.bucketCount) {
				return false;
			}
			ListNode bucket = this.table.buckets[this.bucketIndex++];
			if (bucket.next != this.table.buckets[this.bucketIndex - 1]) {
				this.currentNode = (ListNode) this.table.buckets[this.bucketIndex - 1].next;
				return true;
			}
			this.currentNode = this.table.buckets[this.bucketIndex - 1];
		}
	}

	@Override
	public boolean hasNext()
	{
		// A true result here costs nothing; the cursor only moves when the current bucket is used
		// up.
		if (currentNode != table.buckets[bucketIndex - 1]) {
			return true;
		}

		// Empty buckets are skipped and currentNode moves to the first node found, so the
		// following next takes the fast path; e.g. with three buckets where only bucket 2 holds X,
		// a fresh iterator ends here with bucketIndex 3 and currentNode X, while an all-empty
		// table leaves currentNode on the last sentinel so later calls keep returning false.
		while (true) {
			if (bucketIndex >= table.bucketCount) {
				return false;
			}

			ListNode bucket = table.buckets[bucketIndex++];
			if (bucket.next != table.buckets[bucketIndex - 1]) {
				currentNode = (ListNode) table.buckets[bucketIndex - 1].next;
				return true;
			}

			currentNode = table.buckets[bucketIndex - 1];
		}
	}

	@Override
	public Object next()
	{
		ListNode next;
		// Fast path: the node is returned and recorded for remove, and the cursor steps to the
		// node after it.
		if (currentNode != table.buckets[bucketIndex - 1]) {
			next = currentNode;
			currentNode = (ListNode) currentNode.next;
			lastNode = next;
			return next;
		}

		// Scans the remaining buckets for the next non-empty one and returns null once none are
		// left, with the same bucket skipping as hasNext.
		while (true) {
			if (bucketIndex >= table.bucketCount) {
				return null;
			}

			next = (ListNode) table.buckets[bucketIndex++].next;
			if (next != table.buckets[bucketIndex - 1]) {
				currentNode = (ListNode) next.next;
				lastNode = next;
				return next;
			}
		}
	}

	@Override
	public void remove()
	{
		// Requires a preceding next that returned a node; the node is passed to
		// StartSongTask.unlink and forgotten so it cannot be removed twice.
		if (lastNode == null) {
			throw new IllegalStateException();
		}
		StartSongTask.unlink(lastNode);
		lastNode = null;
	}

}
