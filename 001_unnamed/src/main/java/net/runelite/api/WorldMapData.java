package net.runelite.api;

public interface WorldMapData
{
	boolean surfaceContainsPosition(int dx, int dy);
}
