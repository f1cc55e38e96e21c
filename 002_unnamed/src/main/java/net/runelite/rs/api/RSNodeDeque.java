package net.runelite.rs.api;

import java.util.Iterator;

public interface RSNodeDeque
{
	void addFirst(RSNode node);

	void addLast(Object object);

	void addLast(RSNode node);

	void clear();

	RSNode getCurrent();

	RSNode getSentinel();

	Iterator iterator();

	RSNode last();

	RSNode previous();

	RSNode removeLast();
}
