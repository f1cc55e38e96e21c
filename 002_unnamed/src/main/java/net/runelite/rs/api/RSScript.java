package net.runelite.rs.api;

public interface RSScript
{
	int getIntArgumentCount();

	int getStringArgumentCount();
}
