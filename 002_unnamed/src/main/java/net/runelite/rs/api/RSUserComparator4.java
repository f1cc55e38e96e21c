package net.runelite.rs.api;

import java.util.Comparator;

public interface RSUserComparator4 extends Comparator
{
}
