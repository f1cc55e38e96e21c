package net.runelite.rs.api;

import java.util.Collection;

public interface RSIterableNodeDeque
{
	boolean add(Object node);

	boolean addAll(Collection collection);

	void clear();

	boolean contains(Object node);

	boolean containsAll(Collection collection);

	RSNode getCurrent();

	RSNode getLast();

	boolean isEmpty();

	boolean remove(Object node);

	boolean removeAll(Collection collection);

	boolean retainAll(Collection collection);

	Object[] toArray();

	Object[] toArray(Object[] array);
}
