package net.runelite.api;

public interface ItemContainer
{
	int count(int itemId);

	int count();

	boolean contains(int itemId);

	int find(int itemId);

	int getId();

	Item getItem(int slot);

	Item[] getItems();

	int size();
}
