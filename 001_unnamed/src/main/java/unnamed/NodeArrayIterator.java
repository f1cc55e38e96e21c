/*
 * Walks every node of a ChainedHashTable, bucket by bucket, where each bucket is a circular list
 * headed by a sentinel. index is the next bucket to scan, and last is the node to return next from
 * bucket index - 1.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

class NodeArrayIterator implements Iterator {

	public final ChainedHashTable nodes;
	public int index;
	public ListNode last;

	public NodeArrayIterator(ChainedHashTable table) {
		nodes = table;
	}

	@Override
	public boolean hasNext() {
		// The current bucket still has nodes until last wraps back round to its sentinel.
		if (index > 0 && nodes.buckets[index - 1] != last) {
			return true;
		} else {
			int i = index;

			while (true) {
				if (i >= nodes.bucketCount) {
					return false;
				}

				// A bucket whose sentinel links to itself is empty and is skipped.
				if (nodes.buckets[i] != nodes.buckets[i].getNext()) {
					return true;
				}

				++i;
			}
		}
	}

	@Override
	public ListNode next() {
		if (index > 0 && nodes.buckets[index - 1] != last) {
			ListNode result = last;
			last = (ListNode) last.getNext();
			return result;
		} else {
			ListNode sentinel;
			ListNode first;

			// skip empty buckets, whose sentinel links back to itself
			do {
				if (index >= nodes.bucketCount) {
					throw new NoSuchElementException();
				}

				sentinel = nodes.buckets[index++];
				first = (ListNode) sentinel.getNext();
			} while (sentinel == first);

			// last moves ahead so that later calls keep taking from this bucket until they reach
			// its sentinel again.
			last = (ListNode) first.getNext();
			return first;
		}
	}

}
