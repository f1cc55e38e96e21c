package net.runelite.api.worldmap;

public interface WorldMapRenderer
{
	WorldMapRegion[][] getMapRegions();

	boolean isLoaded();
}
