package net.runelite.rs.api;

import java.util.Comparator;

public interface RSUserComparator7 extends Comparator
{
}
