package net.runelite.api;

import unnamed.Entry;

public interface Friend
{
	int compareToObjectAlt(Object friend);

	int compareToEntryByte(Entry friend, byte check);

	int compareToAny(Object friend);

	int compareToObject(Object friend);

	int compareToEntry(Entry friend);
}
