package unnamed;

/**
 * Part 002's name for the scene of the loaded map area (Drawer.scene): the same location grid as
 * part 001's RegionGrid, built over a tile height array the map loader fills. Part 002 reaches the
 * grid's members under its own names; the four location layers it numbers 0 to 3 are the wall,
 * the wall decoration, the game object and the ground decoration of a tile.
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

	/** Drops every tile, occluder and frame actor (map reload). */
	public void reset()
	{
		this.release();
	}

	/** The lowest plane drawn. */
	public void setLevel(int level)
	{
		this.minPlane = level;
	}

	/** Draws the scene from the camera at (x, y, z) with the given pitch and yaw, up to plane. */
	public void drawScene(int cameraX, int cameraY, int cameraZ, int pitch, int yaw, int plane)
	{
		this.draw(cameraX, cameraY, cameraZ, pitch, yaw, plane, 0, 0, false);
	}

	/** Drops the actors added for the frame just drawn. */
	public void flush()
	{
		this.frameEntities.clear();
	}

	/** Ground decoration (location type 22). */
	public void addSimple(int plane, int x, int y, int height, RenderableEntity renderable, long tag, int flags)
	{
		this.addGroundDecoration(plane, x, y, height, renderable, tag, flags);
	}

	/** Game object over width by depth tiles. */
	public boolean addDecor(int plane, int x, int y, int height, int width, int depth, RenderableEntity renderable, int orientation, long tag, int flags)
	{
		return this.addGameObject(plane, x, y, height, width, depth, renderable, orientation, tag, flags);
	}

	public void addWallPiece(int plane, int x, int y, int height, RenderableEntity first, RenderableEntity second, int orientationA, int orientationB, long tag, int flags)
	{
		this.addWall(plane, x, y, height, first, second, orientationA, orientationB, tag, flags);
	}

	public void addMultiTile(int plane, int x, int y, int height, RenderableEntity first, RenderableEntity second, int orientationFlags, int orientation, int offsetX, int offsetY, long tag, int flags)
	{
		this.addWallDecoration(plane, x, y, height, first, second, orientationFlags, orientation, offsetX, offsetY, tag, flags);
	}

	/** The tag of the wall on the tile, or 0. */
	public long getLocationFlags(int plane, int x, int y)
	{
		return this.getWallTag(plane, x, y);
	}

	/** An actor placed with its own tile bounds, for the next draw only. */
	public boolean addTemporary(int plane, int x, int y, int height, int size, RenderableEntity entity, int orientation, long tag, int minX, int minY, int maxX, int maxY)
	{
		return this.addBoundedEntity(plane, x, y, height, size, entity, orientation, tag, minX, minY, maxX, maxY);
	}

	/** An actor for the next draw only; moving is non-zero while it walks. */
	public boolean addObject(int plane, int x, int y, int height, int size, RenderableEntity entity, int orientation, long tag, int moving)
	{
		return this.addEntity(plane, x, y, height, size, entity, orientation, tag, moving != 0);
	}

	public UiBuilder getTileLayer(int plane, int x, int y)
	{
		return this.getWall(plane, x, y);
	}

	public Bisection getWallTile(int plane, int x, int y)
	{
		return this.getDecorativeObject(plane, x, y);
	}

	public CellEntry getItemStack(int plane, int x, int y)
	{
		return this.getCellEntry(x, y, plane);
	}

	public DecorTile getFrame(int plane, int x, int y)
	{
		return this.getDecor(x, y, plane);
	}

	/** Layer 0: the wall's tag, or 0. */
	public long getFlagsA(int plane, int x, int y)
	{
		return this.getWallTag(plane, x, y);
	}

	/** Layer 1: the wall decoration's tag, or 0. */
	public long getFlagsB(int plane, int x, int y)
	{
		return this.getDecorationTag(plane, x, y);
	}

	/** Layer 2: the tag of the first game object on the tile, or 0. */
	public long getFlagsC(int plane, int x, int y)
	{
		CellEntry entry = this.getCellEntry(x, y, plane);
		return entry == null ? 0L : entry.tag * -2880859857278335301L;
	}

	/** Layer 3: the ground decoration's tag, or 0. */
	public long getFlagsD(int plane, int x, int y)
	{
		return this.getGroundObjectTag(plane, x, y);
	}

	public long packCoordinates(int plane, int x, int y)
	{
		return this.getFlagsA(plane, x, y);
	}

	public long packCoordinatesAlt(int plane, int x, int y)
	{
		return this.getFlagsB(plane, x, y);
	}

	public long packCoordinatesB(int plane, int x, int y)
	{
		return this.getFlagsC(plane, x, y);
	}

	public long packCoordinatesC(int plane, int x, int y)
	{
		return this.getFlagsD(plane, x, y);
	}

	/** The flags (type plus rotation << 6) of the object on the tile carrying tag, or -1. */
	public int getInfo(int plane, int x, int y, long tag)
	{
		return this.getConfig(plane, x, y, tag);
	}

	public int lookupPacked(int plane, int x, int y, long tag)
	{
		return this.getConfig(plane, x, y, tag);
	}

	/** Zero or more when an object on the tile carries tag, -1 when none does. */
	public int compareHit(int plane, int x, int y, long tag)
	{
		return this.getConfig(plane, x, y, tag);
	}

	/** Removes the wall of the tile (RegionGrid.removeWall). */
	public void removeType0(int plane, int x, int y)
	{
		this.removeWall(plane, x, y);
	}

	/** Removes the wall decoration of the tile (RegionGrid.removeWallDecoration). */
	public void removeType1(int plane, int x, int y)
	{
		this.removeWallDecoration(plane, x, y);
	}

	/** Removes the first game object of the tile from every tile its footprint covers. */
	public void removeType2(int plane, int x, int y)
	{
		this.removeGameObject(plane, x, y);
	}

	/** Removes the ground decoration of the tile (RegionGrid.removeGroundDecoration). */
	public void removeType3(int plane, int x, int y)
	{
		this.removeGroundDecoration(plane, x, y);
	}

	/**
	 * Puts the tile's pile of ground items in the scene: the three items shown (top, middle,
	 * bottom, any may be null), at height, under tag. A pile already there is replaced.
	 */
	public void addGroundItemPile(int plane, int x, int y, int height, SpawnedObject top, long tag, SpawnedObject middle, SpawnedObject bottom)
	{
		ItemLayer pile = new ItemLayer();
		pile.top = top;
		pile.middle = middle;
		pile.bottom = bottom;
		pile.x = (x << 7) + 64;
		pile.y = (y << 7) + 64;
		pile.height = height;
		pile.tag = tag;
		this.tileAt(plane, x, y).itemLayer = pile;
	}

	public void removeGroundItemPile(int plane, int x, int y)
	{
		SceneTile tile = this.tiles[plane][x][y];
		if (tile != null)
		{
			tile.itemLayer = null;
		}
	}
}
