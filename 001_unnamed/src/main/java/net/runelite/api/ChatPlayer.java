package net.runelite.api;

public interface ChatPlayer extends Nameable
{
	int getWorld();
}
