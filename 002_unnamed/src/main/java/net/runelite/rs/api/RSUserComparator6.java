package net.runelite.rs.api;

import java.util.Comparator;

public interface RSUserComparator6 extends Comparator
{
	int compare(Object first, Object second);
}
