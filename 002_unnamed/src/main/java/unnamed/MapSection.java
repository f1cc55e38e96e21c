package unnamed;

/**
 * One section of a world map area (WorldMapArea.layers): MapArea, LegacyMapArea, WorldMapSection or
 * WorldMapSectionData, read from the area's data and asked about the tiles it covers.
 */
public interface MapSection
{
	void updateArea(WorldMapArea area, int guard);

	boolean containsPosition(int plane, int x, int y, int guard);

	boolean containsCoord(int x, int y, int guard);

	int[] getCoordinates(int plane, int x, int y, int guard);

	WorldCoordinate getCoord(int x, int y, int guard);

	void decode(Buffer2 buffer, int guard);
}
