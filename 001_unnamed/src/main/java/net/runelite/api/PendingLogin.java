package net.runelite.api;

public interface PendingLogin
{
	String getName();

	short getWorld();
}
