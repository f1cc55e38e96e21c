package net.runelite.rs.api;

import unnamed.Buffer2;
import unnamed.WorldCoordinate;
import unnamed.WorldMapArea;

public interface RSWorldMapSection1
{
	void read(Buffer2 buffer);

	boolean containsChunk(int x, int y);

	boolean containsTile(int x, int y, int z);

	void clampBounds(WorldMapArea area);

	void clampBoundsStrict(WorldMapArea area, int flag);

	WorldCoordinate getPosition(int x, int y);

	void readWithFlag(Buffer2 buffer, int flag);

	boolean containsSection(int x, int y, int z);

	boolean containsRegion(int x, int y, int z);

	int[] getOffset(int x, int y, int z);

	boolean containsRect(int x, int y, int z);

	void readData(Buffer2 buffer);

	WorldCoordinate getPositionAt(int x, int y);

	boolean isChunk(int x, int y);

	int[] getLocalOffset(int x, int y, int z, int flag);

	int[] getOffsetAlt(int x, int y, int z);

	void readLegacy(Buffer2 buffer);

	boolean checkChunk(int x, int y, int flag);

	boolean containsTileInside(int x, int y, int z, int marker);

	void readHeader(Buffer2 buffer);

	WorldCoordinate getPositionChecked(int x, int y, int z);
}
