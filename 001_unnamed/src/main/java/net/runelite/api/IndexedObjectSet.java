package net.runelite.api;

public interface IndexedObjectSet
{
	Node byIndex(int index);
}
