package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

/**
 * ListNode linking as the keyed tables use it: a node sits in one chain at a time, and unlinking
 * leaves the chain closed around the sentinel.
 */
public class ChainedHashTableTest {

	@Test
	public void insertFindAndUnlink() {
		ChainedHashTable table = new ChainedHashTable(8);
		ListNode a = new ListNode();
		ListNode b = new ListNode();
		table.insertNode(a, 13L);
		table.insertNode(b, 5L);
		// 13 and 5 share bucket 5; the oldest entry with a key is found first.
		assertSame(a, table.findByKey(13L));
		assertSame(b, ChainedHashTable.findByKeyOf(table, 5L));
		assertEquals(2, ChainedHashTable.countNodesOf(table));

		a.unlink();
		assertNull(a.prev);
		assertNull(a.next);
		assertNull(table.findByKey(13L));
		assertSame(b, table.findByKey(5L));
		assertEquals(1, ChainedHashTable.countNodesOf(table));
		a.unlink();
		assertEquals(1, ChainedHashTable.countNodesOf(table));
	}

	@Test
	public void reinsertingMovesNodeOutOfItsOldChain() {
		ChainedHashTable first = new ChainedHashTable(4);
		ChainedHashTable second = new ChainedHashTable(4);
		ListNode node = new ListNode();
		ChainedHashTable.insertInto(first, node, 7L);
		ChainedHashTable.insertInto(second, node, 9L);
		assertEquals(0, ChainedHashTable.countNodesOf(first));
		assertSame(node, second.findByKey(9L));
		assertEquals(9L, node.key);
	}
}
