package net.runelite.rs.api;

import java.util.Comparator;

public interface RSBuddyRankComparator extends Comparator
{
	int compare(Object first, Object second);
}
