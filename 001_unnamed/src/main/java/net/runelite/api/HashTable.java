package net.runelite.api;

import java.util.Iterator;

public interface HashTable
{
	Node get(long key);

	Iterator iterator();
}
