package net.runelite.rs.api;

import java.util.Comparator;

public interface RSUserComparator9 extends Comparator
{
	int compare(Object first, Object second);
}
