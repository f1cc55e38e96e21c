package net.runelite.rs.api;

import net.runelite.api.Node;

public interface RSIterableNodeHashTable
{
	RSNode get_2(long key);

	void put(Node node, long key);
}
