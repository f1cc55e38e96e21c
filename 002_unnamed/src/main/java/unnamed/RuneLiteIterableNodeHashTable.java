package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Walks every node of a NodeHashTable, bucket by bucket; each bucket is a ring that starts and
 * ends at its sentinel.
 */
public class RuneLiteIterableNodeHashTable implements Iterator<LinkedNode>
{
	final NodeHashTable table;
	int bucket;
	LinkedNode current;

	RuneLiteIterableNodeHashTable(NodeHashTable table)
	{
		this.table = table;
		this.bucket = 0;
		this.current = table.buckets.length > 0 ? table.buckets[0].next : null;
	}

	@Override
	public boolean hasNext()
	{
		while (this.bucket < this.table.buckets.length)
		{
			if (this.current != this.table.buckets[this.bucket])
			{
				return true;
			}
			if (++this.bucket < this.table.buckets.length)
			{
				this.current = this.table.buckets[this.bucket].next;
			}
		}
		return false;
	}

	@Override
	public LinkedNode next()
	{
		if (!this.hasNext())
		{
			throw new NoSuchElementException();
		}
		LinkedNode node = this.current;
		this.current = node.next;
		return node;
	}
}
