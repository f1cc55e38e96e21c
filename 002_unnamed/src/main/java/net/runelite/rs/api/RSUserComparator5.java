package net.runelite.rs.api;

public interface RSUserComparator5
{
}
