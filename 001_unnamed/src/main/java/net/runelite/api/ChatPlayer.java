package net.runelite.api;

public interface ChatPlayer
{
	int getWorld();
}
