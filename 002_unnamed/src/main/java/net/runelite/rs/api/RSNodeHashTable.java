package net.runelite.rs.api;

import java.util.Collection;
import java.util.Iterator;

public interface RSNodeHashTable
{
	RSNode get_2(long hash);

	RSNode[] getBuckets();

	Collection getNodes();

	int getSize();

	Iterator iterator();
}
