package net.runelite.api;

import unnamed.Entry;

public interface Ignore
{
	int compareSorted(Entry other, byte v);

	int compareWithKey(Object other);

	int compareWithObject(Object other);

	int compareAsObject(Object other);

	int compareWithSort(Entry other);
}
