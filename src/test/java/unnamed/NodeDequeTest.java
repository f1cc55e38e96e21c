package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.Iterator;

import org.junit.Test;

/**
 * The LinkedNode deque as the worker and mixer queues use it, and the bucket walk of the
 * LinkedNode hash table.
 */
public class NodeDequeTest {

	@Test
	public void queueIsFirstInFirstOutAndANodeSitsInOneDequeOnly() {
		NodeDeque pending = new NodeDeque();
		NodeDeque done = new NodeDeque();
		LinkedNode a = new LinkedNode();
		LinkedNode b = new LinkedNode();
		LinkedNode c = new LinkedNode();
		pending.addLastNode(a);
		pending.addLastNode(b);
		pending.addLastNode(c);
		done.addLastNode(b);

		assertSame(a, pending.pollFirst());
		assertSame(c, pending.pollFirst());
		assertNull(pending.pollFirst());
		assertSame(b, done.pollFirst());
		assertFalse(b.isLinked());
	}

	@Test
	public void sortedInsertAndAWalkThatDetachesWhatItReturns() {
		NodeDeque deque = new NodeDeque();
		LinkedNode first = new LinkedNode();
		LinkedNode last = new LinkedNode();
		LinkedNode middle = new LinkedNode();
		NodeDeque.insertBefore(first, deque.sentinel);
		NodeDeque.insertBefore(last, deque.sentinel);
		NodeDeque.insertBefore(middle, last);

		LinkedNode[] expected = {first, middle, last};
		int i = 0;
		for (LinkedNode node = deque.nextFirst(); node != null; node = deque.nextCursor()) {
			assertSame(expected[i++], node);
			node.detach();
		}
		assertSame(deque.sentinel, deque.sentinel.next);

		deque.addLastNode(first);
		Iterator iterator = deque.iterator();
		assertSame(first, iterator.next());
		assertFalse(iterator.hasNext());
	}

	@Test
	public void hashTableWalkVisitsEveryBucketOnceAndRewinds() {
		NodeHashTable table = new NodeHashTable(4);
		LinkedNode a = new LinkedNode();
		LinkedNode b = new LinkedNode();
		LinkedNode c = new LinkedNode();
		table.putNode(a, 1L);
		table.putNode(b, 6L);
		table.putNode(c, 5L);

		// Bucket 1 holds a then c, bucket 2 holds b.
		assertSame(a, table.resetIterator());
		assertSame(c, table.iterateNext());
		assertSame(b, table.iterateNext());
		assertNull(table.iterateNext());
		assertSame(a, table.resetIterator());
		assertSame(c, table.findNode(5L));
		assertNull(table.findNode(9L));
	}
}
