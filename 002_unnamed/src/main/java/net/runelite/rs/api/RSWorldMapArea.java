package net.runelite.rs.api;

import net.runelite.api.coords.WorldPoint;

public interface RSWorldMapArea
{
	RSCoord coord(int x, int y);

	WorldPoint getOrigin();

	RSCoord getRSOrigin();

	int getRegionLowX();

	int getRegionLowY();

	boolean surfaceContainsPosition(int x, int y);
}
