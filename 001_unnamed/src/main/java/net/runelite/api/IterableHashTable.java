package net.runelite.api;

public interface IterableHashTable
{
	Node get(long key);

	void put(Node node, long key);
}
