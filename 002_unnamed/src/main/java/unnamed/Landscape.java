package unnamed;

/**
 * Part 002's name for the scene of the loaded map area (Drawer.scene): the same location grid as
 * part 001's RegionGrid, built over a tile height array the map loader fills.
 */
public class Landscape extends RegionGrid
{
	/**
	 * A scene of planes levels of sizeX by sizeY tiles that reads its tile heights from heights,
	 * indexed [plane][x][y] with no tile offset.
	 */
	public Landscape(int planes, int sizeX, int sizeY, int[][][] heights)
	{
		super(planes, sizeX, sizeY, 0);
		this.heights = heights;
	}
}
