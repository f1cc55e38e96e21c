package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Walks a NodeDeque from its first node to its last, without touching the deque's own cursor.
 * remove detaches the node last returned.
 */
public class RuneLiteIterableNodeDeque implements Iterator<LinkedNode>
{
	final NodeDeque deque;
	LinkedNode current;
	LinkedNode last;

	RuneLiteIterableNodeDeque(NodeDeque deque)
	{
		this.deque = deque;
		this.current = deque.sentinel.next;
	}

	@Override
	public boolean hasNext()
	{
		return this.current != this.deque.sentinel;
	}

	@Override
	public LinkedNode next()
	{
		if (this.current == this.deque.sentinel)
		{
			throw new NoSuchElementException();
		}
		this.last = this.current;
		this.current = this.current.next;
		return this.last;
	}

	@Override
	public void remove()
	{
		if (this.last == null)
		{
			throw new IllegalStateException();
		}
		this.last.detach();
		this.last = null;
	}
}
