package net.runelite.rs.api;

import java.util.Comparator;

public interface RSUserComparator5 extends Comparator
{
	int compare(Object o1, Object o2);
}
