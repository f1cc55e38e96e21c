package net.runelite.rs.api;

public interface RSWorldMapRenderer
{
	RSWorldMapRegion[][] getMapRegions_2();

	float getPixelsPerTile(int screenSize, int worldSize);

	int getSurfaceOffsetX();

	int getSurfaceOffsetY();

	boolean isLoaded();
}
