package net.runelite.api;

import unnamed.ListNode;

public interface IterableHashTable
{
	ListNode byIndex(int index);

	ListNode get(long key);

	void put(Node node, long key);
}
