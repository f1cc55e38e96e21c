package net.runelite.api;

import unnamed.ListNode;

public interface IndexedObjectSet
{
	ListNode byIndex(int index);

	ListNode get(long key);

	void put(Node node, long key);
}
