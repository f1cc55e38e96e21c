package net.runelite.rs.api;

import unnamed.Buffer2;
import unnamed.WorldCoordinate;
import unnamed.WorldMapArea;

public interface RSWorldMapSection2
{
	void read(Buffer2 buffer);

	boolean containsXY(int x, int y);

	boolean containsXYZ(int level, int x, int y);

	void clamp(WorldMapArea area);

	void clampChecked(WorldMapArea area, int guard);

	WorldCoordinate toWorldPoint(int x, int y);

	void readVersioned(Buffer2 buffer, int guard);

	boolean containsInset(int level, int x, int y);

	boolean containsStrict(int level, int x, int y);

	int[] toLocalCoords(int level, int x, int y);

	boolean containsExpanded(int level, int x, int y);

	void readAlt(Buffer2 buffer);

	WorldCoordinate toWorldPointAlt(int x, int y);

	boolean containsXYInset(int x, int y);

	int[] toLocalCoordsChecked(int level, int x, int y, int guard);

	int[] toLocalCoordsAlt(int level, int x, int y);

	void readB(Buffer2 buffer);

	boolean isInside(int x, int y, int guard);

	boolean containsTileXYZ(int level, int x, int y, int guard);

	void readC(Buffer2 buffer);

	WorldCoordinate toWorldPointZ(int x, int y, int guard);
}
