package net.runelite.rs.api;

import java.util.Comparator;

public interface RSUserComparator8 extends Comparator
{
	int compare(Object first, Object second);
}
