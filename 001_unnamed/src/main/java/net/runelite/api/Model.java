package net.runelite.api;

public interface Model
{
	int getHeight();
}
