package net.runelite.rs.api;

import java.util.Comparator;

public interface RSUserComparator1 extends Comparator
{
}
