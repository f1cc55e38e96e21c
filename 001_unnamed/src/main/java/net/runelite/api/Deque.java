package net.runelite.api;

import java.util.Iterator;

public interface Deque
{
	void addLast(Object entry);

	void clear();

	Iterator iterator();
}
