package net.runelite.rs.api;

public interface RSBuddy
{
	int getRSRank();

	int getWorld();
}
