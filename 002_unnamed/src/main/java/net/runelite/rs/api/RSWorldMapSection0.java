package net.runelite.rs.api;

import unnamed.Buffer2;
import unnamed.WorldCoordinate;
import unnamed.WorldMapArea;

public interface RSWorldMapSection0
{
	void readSection(Buffer2 buffer);

	boolean containsPoint(int x, int y);

	boolean containsTile(int plane, int x, int y);

	void extendArea(WorldMapArea area);

	void expandBounds(WorldMapArea area, int guard);

	WorldCoordinate toCoordinate(int x, int y);

	void read(Buffer2 buffer, int guard);

	boolean includesTile(int plane, int x, int y);

	boolean coversTile(int plane, int x, int y);

	int[] tileToPoint(int plane, int x, int y);

	boolean holdsTile(int plane, int x, int y);

	void readSectionData(Buffer2 buffer);

	WorldCoordinate pointToCoordinate(int x, int y);

	boolean includesPoint(int x, int y);

	int[] getPoint(int plane, int x, int y, int guard);

	int[] mapTile(int plane, int x, int y);

	void decodeSection(Buffer2 buffer);

	boolean isPointInside(int x, int y, int guard);

	boolean isTileInside(int plane, int x, int y, int guard);

	void loadSection(Buffer2 buffer);

	WorldCoordinate getCoordinate(int x, int y, int guard);
}
