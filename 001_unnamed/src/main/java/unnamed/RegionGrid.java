package unnamed;

import java.util.ArrayList;

/**
 * The scene of one world view (a world entity's scene is also placed, as a renderable, in the
 * scene of the view it moves in): a [plane][x][y] grid of SceneTiles holding each tile's paint or
 * shaped model, its ground decoration, wall, wall decoration and up to five game objects; the
 * corner heights the projection reads (indexed with tileOffset added); the occluder boxes map
 * loading merges from wall flags; and the actors added for the current frame. draw walks the
 * planes from the lowest upward and hands every tile and object to a TileProjection made for the
 * camera.
 */
public class RegionGrid extends RenderableEntity
{
	final int planes;
	/** Size in tiles; a footprint running past it samples only its own tile. */
	final int limitX;
	final int limitY;
	/** Added to tile coordinates to index heights. */
	final int tileOffset;
	final SceneTile[][][] tiles;
	int[][][] heights;
	short[][][] overlayIds;
	int[][][] tileCycles;
	/** The client cycle of the current draw, set by the actor update before drawing. */
	int cycle;
	/** The lowest plane drawn. */
	int minPlane;
	/** Light direction the scene's models are lit from. */
	int lightX = -50;
	int lightY = -10;
	int lightZ = -50;
	/** Per plane: {type, minX, maxX, minZ, maxZ, minY, maxY} boxes in scene units. */
	final ArrayList[] occluders;
	/** Actors added for the frame being drawn; cleared after each draw. */
	final ArrayList<CellEntry> frameEntities = new ArrayList<CellEntry>();
	/*
	 * How a world entity's scene is drawn inside the view it moves in, as PathingEntity sets it.
	 * These hold plain values.
	 */
	/** The plane of the outer view the scene is drawn on (PathingEntity copies its view's plane). */
	int baseLevel;
	/** False while the entity is shown in its tinted, stationary form. */
	boolean visible = true;
	/** The entity's width from its config. */
	int sizeX;
	/** The entity's length from its config; the stationary form also writes a height offset here. */
	int sizeY;
	int sizeYCopy;
	int flags;
	/** 1.0F normally; exactly 0.01F in the stationary form, which the idle checks compare with. */
	float speed = 1.0F;
	float speedCopy = 1.0F;
	/** The tint of the stationary form. */
	final ColourOverride animator = new ColourOverride();

	public RegionGrid(int planes, int sizeX, int sizeY, int tileOffset)
	{
		this.planes = planes;
		this.limitX = sizeX;
		this.limitY = sizeY;
		this.tileOffset = tileOffset;
		this.tiles = new SceneTile[planes][sizeX][sizeY];
		this.heights = new int[planes][sizeX + tileOffset + 1][sizeY + tileOffset + 1];
		this.overlayIds = new short[planes][sizeX][sizeY];
		this.tileCycles = new int[planes][sizeX][sizeY];
		this.occluders = new ArrayList[planes];
		for (int plane = 0; plane < planes; plane++)
		{
			this.occluders[plane] = new ArrayList();
		}
	}

	boolean inside(int plane, int x, int y)
	{
		return plane >= 0 && plane < this.planes && x >= 0 && y >= 0 && x < this.limitX && y < this.limitY;
	}

	SceneTile tileAt(int plane, int x, int y)
	{
		SceneTile tile = this.tiles[plane][x][y];
		if (tile == null)
		{
			tile = this.tiles[plane][x][y] = new SceneTile(plane, x, y);
		}
		return tile;
	}

	/** Drops every tile, occluder and frame actor. */
	public void release()
	{
		for (int plane = 0; plane < this.planes; plane++)
		{
			for (int x = 0; x < this.limitX; x++)
			{
				for (int y = 0; y < this.limitY; y++)
				{
					this.tiles[plane][x][y] = null;
				}
			}
			this.occluders[plane].clear();
		}
		this.frameEntities.clear();
		this.minPlane = 0;
	}

	/**
	 * Sets a tile's floor. Shape 0 is the plain underlay and shape 1 a flat overlay, both kept as
	 * paint; other shapes become a tile model over the four corners.
	 */
	public void addTile(int plane, int x, int y, int shape, int rotation, int texture, int heightSw, int heightSe, int heightNe, int heightNw, int colorSw, int colorSe, int colorNe, int colorNw, int overlaySw, int overlaySe, int overlayNe, int overlayNw, int underlayRgb, int overlayRgb)
	{
		boolean flat = heightSw == heightSe && heightSw == heightNe && heightSw == heightNw;
		SceneTile tile = this.tileAt(plane, x, y);
		if (shape == 0)
		{
			tile.paintTile = new Blender(colorSw, colorSe, colorNe, colorNw, -1, underlayRgb, flat);
		}
		else if (shape == 1)
		{
			tile.paintTile = new Blender(overlaySw, overlaySe, overlayNe, overlayNw, texture, overlayRgb, flat);
		}
		else
		{
			ModelUtil model = new ModelUtil();
			int left = x << 7;
			int top = y << 7;
			model.srcX = new int[] {left, left + 128, left + 128, left};
			model.srcY = new int[] {heightSw, heightSe, heightNe, heightNw};
			model.srcZ = new int[] {top, top, top + 128, top + 128};
			tile.modelTile = model;
		}
		tile.shape = shape;
		tile.rotation = rotation;
	}

	/** The plane a tile is drawn with (a bridge tile is drawn with the plane below). */
	public void setTileLevel(int plane, int x, int y, int level)
	{
		if (this.inside(plane, x, y))
		{
			this.tileAt(plane, x, y).renderLevel = level * -487037255;
		}
	}

	/**
	 * Makes the tile at (x, y) a bridge: every plane above moves down one, and plane 0 keeps the
	 * old ground tile as its bridge so both are drawn.
	 */
	public void setBridge(int x, int y)
	{
		SceneTile ground = this.tiles[0][x][y];
		for (int plane = 0; plane < this.planes - 1; plane++)
		{
			SceneTile tile = this.tiles[plane][x][y] = this.tiles[plane + 1][x][y];
			if (tile != null)
			{
				tile.plane = plane * 61870795;
			}
		}
		this.tileAt(0, x, y).bridge = ground;
		this.tiles[this.planes - 1][x][y] = null;
	}

	public void applyLighting(int lightX, int lightY, int lightZ)
	{
		this.lightX = lightX;
		this.lightY = lightY;
		this.lightZ = lightZ;
	}

	/** Type 1 is a wall along x, 2 a wall along y, 4 a floor; bounds are in scene units. */
	public void addOccluder(int plane, int type, int minX, int maxX, int minZ, int maxZ, int minY, int maxY)
	{
		this.occluders[plane].add(new int[] {type, minX, maxX, minZ, maxZ, minY, maxY});
	}

	public void addGroundDecoration(int plane, int x, int y, int height, RenderableEntity renderable, long tag, int flags)
	{
		if (renderable == null)
		{
			return;
		}
		DecorTile decor = new DecorTile();
		decor.primaryLoc = renderable;
		decor.x = (x << 7) + 64;
		decor.y = (y << 7) + 64;
		decor.height = height;
		decor.packedKey = tag * -1916728199302391991L;
		decor.flags = flags;
		this.tileAt(plane, x, y).groundObject = decor;
	}

	/**
	 * Puts the tile's pile of ground items in the scene (part 001's items; part 002's Landscape
	 * has the same for its own): the three items shown (top, middle, bottom; middle and bottom
	 * may be null), at height, under tag, centred on the tile. A pile already there is replaced.
	 */
	public void addGroundItemPile(int plane, int x, int y, int height, SceneObject top, long tag, SceneObject middle, SceneObject bottom)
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

	/** Drops the tile's pile of ground items, if any. */
	public void removeGroundItemPile(int plane, int x, int y)
	{
		SceneTile tile = this.tiles[plane][x][y];
		if (tile != null)
		{
			tile.itemLayer = null;
		}
	}

	/**
	 * Places an object over sizeX by sizeY tiles from (x, y). Fails, placing nothing, when the
	 * footprint leaves the scene or a tile already holds five objects.
	 */
	public boolean addGameObject(int plane, int x, int y, int height, int sizeX, int sizeY, RenderableEntity renderable, int orientation, long tag, int flags)
	{
		if (renderable == null)
		{
			return true;
		}
		int endX = x + sizeX - 1;
		int endY = y + sizeY - 1;
		if (!this.inside(plane, x, y) || !this.inside(plane, endX, endY))
		{
			return false;
		}
		for (int tx = x; tx <= endX; tx++)
		{
			for (int ty = y; ty <= endY; ty++)
			{
				SceneTile tile = this.tiles[plane][tx][ty];
				if (tile != null && tile.gameObjectCount >= 5)
				{
					return false;
				}
			}
		}
		CellEntry entry = new CellEntry();
		entry.primaryLoc = renderable;
		entry.tag = tag * 2077236679447563891L;
		entry.plane = plane;
		entry.x = (x << 7) + (sizeX << 6);
		entry.y = (y << 7) + (sizeY << 6);
		entry.height = height;
		entry.orientation = orientation;
		entry.flags = flags;
		entry.startX = x * 136409243;
		entry.startY = y * -1567330869;
		entry.tileX = endX * 67336029;
		entry.tileY = endY * 296869055;
		for (int tx = x; tx <= endX; tx++)
		{
			for (int ty = y; ty <= endY; ty++)
			{
				SceneTile tile = this.tileAt(plane, tx, ty);
				tile.gameObjects[tile.gameObjectCount++] = entry;
			}
		}
		return true;
	}

	public void addWall(int plane, int x, int y, int height, RenderableEntity first, RenderableEntity second, int orientationA, int orientationB, long tag, int flags)
	{
		if (first == null && second == null)
		{
			return;
		}
		UiBuilder wall = new UiBuilder();
		wall.primaryLoc = first;
		wall.secondaryLoc = second;
		wall.x = (x << 7) + 64;
		wall.y = (y << 7) + 64;
		wall.height = height;
		wall.orientationA = orientationA;
		wall.orientationB = orientationB;
		wall.packedKey = tag * -2617836856379578401L;
		wall.flags = flags;
		this.tileAt(plane, x, y).wallObject = wall;
	}

	public void addWallDecoration(int plane, int x, int y, int height, RenderableEntity first, RenderableEntity second, int orientationFlags, int orientation, int offsetX, int offsetY, long tag, int flags)
	{
		if (first == null)
		{
			return;
		}
		Bisection decoration = new Bisection();
		decoration.primaryLoc = first;
		decoration.secondaryLoc = second;
		decoration.x = (x << 7) + 64;
		decoration.y = (y << 7) + 64;
		decoration.height = height;
		decoration.orientationFlags = orientationFlags;
		decoration.orientation = orientation;
		decoration.offsetX = offsetX;
		decoration.offsetY = offsetY;
		decoration.packedKey = tag * 21567106284557541L;
		decoration.flags = flags;
		this.tileAt(plane, x, y).decorativeObject = decoration;
	}

	/** Scales the wall decoration's offset from its wall by offset / 16. */
	public void setDecorationOffset(int plane, int x, int y, int offset)
	{
		SceneTile tile = this.tiles[plane][x][y];
		if (tile != null && tile.decorativeObject != null)
		{
			Bisection decoration = tile.decorativeObject;
			decoration.offsetX = decoration.offsetX * offset / 16;
			decoration.offsetY = decoration.offsetY * offset / 16;
		}
	}

	public UiBuilder getWall(int plane, int x, int y)
	{
		SceneTile tile = this.tiles[plane][x][y];
		return tile == null ? null : tile.wallObject;
	}

	/**
	 * The tag of the loc in the given scene layer (0 wall, 1 wall decoration, 2 game object, 3
	 * ground decoration) at the tile, or 0 when there is none.
	 */
	long getLayerTag(int layer, int plane, int x, int y)
	{
		long tag = 0L;
		if (layer == 0)
		{
			tag = getWallTag(plane, x, y);
		}

		if (layer == 1)
		{
			tag = getDecorationTag(plane, x, y);
		}

		if (layer == 2)
		{
			CellEntry entry = getCellEntry(x, y, plane);
			tag = entry == null ? 0L : entry.tag * -2880859857278335301L;
		}

		if (layer == 3)
		{
			tag = getGroundObjectTag(plane, x, y);
		}

		return tag;
	}

	/** The wall's tag, or 0 when the tile has no wall. */
	public long getWallTag(int plane, int x, int y)
	{
		UiBuilder wall = this.getWall(plane, x, y);
		return wall == null ? 0L : wall.packedKey * 2401494802445669407L;
	}

	public UiBuilder getBoundLoc(int x, int y, int plane)
	{
		return this.getWall(plane, x, y);
	}

	public Bisection getDecorativeObject(int plane, int x, int y)
	{
		SceneTile tile = this.tiles[plane][x][y];
		return tile == null ? null : tile.decorativeObject;
	}

	public static Bisection lookupBisection(RegionGrid grid, int x, int y, int plane)
	{
		return grid.getDecorativeObject(plane, x, y);
	}

	public DecorTile getDecor(int x, int y, int plane)
	{
		SceneTile tile = this.tiles[plane][x][y];
		return tile == null ? null : tile.groundObject;
	}

	/** The wall decoration's tag, or 0 when the tile has none. */
	public long getDecorationTag(int plane, int x, int y)
	{
		Bisection decoration = this.getDecorativeObject(plane, x, y);
		return decoration == null ? 0L : decoration.packedKey * -7395594187873777427L;
	}

	/** The ground decoration's tag, or 0 when the tile has none. */
	public long getGroundObjectTag(int plane, int x, int y)
	{
		DecorTile decor = this.getDecor(x, y, plane);
		return decor == null ? 0L : decor.packedKey * 4010746377285225209L;
	}

	/**
	 * The flags (type plus rotation << 6) stored with the object on the tile whose tag is tag: its
	 * wall, wall decoration, ground decoration or one of its game objects, in that order. -1 when
	 * none of them carries the tag.
	 */
	public int getConfig(int plane, int x, int y, long tag)
	{
		SceneTile tile = this.tiles[plane][x][y];
		if (tile == null)
		{
			return -1;
		}
		if (tile.wallObject != null && tile.wallObject.packedKey * 2401494802445669407L == tag)
		{
			return tile.wallObject.flags;
		}
		if (tile.decorativeObject != null && tile.decorativeObject.packedKey * -7395594187873777427L == tag)
		{
			return tile.decorativeObject.flags;
		}
		if (tile.groundObject != null && tile.groundObject.packedKey * 4010746377285225209L == tag)
		{
			return tile.groundObject.flags;
		}
		for (int index = 0; index < tile.gameObjectCount; index++)
		{
			if (tile.gameObjects[index].tag * -2880859857278335301L == tag)
			{
				return tile.gameObjects[index].flags;
			}
		}
		return -1;
	}

	/** The first game object standing on the tile, or null. */
	public CellEntry getCellEntry(int x, int y, int plane)
	{
		SceneTile tile = this.tiles[plane][x][y];
		return tile == null || tile.gameObjectCount == 0 ? null : tile.gameObjects[0];
	}

	/*
	 * The four loc layers a scene change removes (layer 0 to 3 of a pending spawn: wall, wall
	 * decoration, game object, ground decoration). Part 002's Landscape.removeType0..3 reach them.
	 */

	/** Removes the wall of the tile. */
	public void removeWall(int plane, int x, int y)
	{
		SceneTile tile = this.tiles[plane][x][y];
		if (tile != null)
		{
			tile.wallObject = null;
		}
	}

	/** Removes the wall decoration of the tile. */
	public void removeWallDecoration(int plane, int x, int y)
	{
		SceneTile tile = this.tiles[plane][x][y];
		if (tile != null)
		{
			tile.decorativeObject = null;
		}
	}

	/** Removes the first game object of the tile from every tile its footprint covers. */
	public void removeGameObject(int plane, int x, int y)
	{
		CellEntry entry = this.getCellEntry(x, y, plane);
		if (entry == null)
		{
			return;
		}
		int endX = entry.tileX * -57568011;
		int endY = entry.tileY * -708340929;
		for (int tx = entry.startX * -392628845; tx <= endX; tx++)
		{
			for (int ty = entry.startY * 1499680739; ty <= endY; ty++)
			{
				if (!this.inside(plane, tx, ty))
				{
					continue;
				}
				SceneTile tile = this.tiles[plane][tx][ty];
				if (tile == null)
				{
					continue;
				}
				for (int i = 0; i < tile.gameObjectCount; i++)
				{
					if (tile.gameObjects[i] == entry)
					{
						System.arraycopy(tile.gameObjects, i + 1, tile.gameObjects, i, tile.gameObjectCount - i - 1);
						tile.gameObjects[--tile.gameObjectCount] = null;
						break;
					}
				}
			}
		}
	}

	/** Removes the ground decoration of the tile. */
	public void removeGroundDecoration(int plane, int x, int y)
	{
		SceneTile tile = this.tiles[plane][x][y];
		if (tile != null)
		{
			tile.groundObject = null;
		}
	}

	/** Whether the tile lies inside the scene. No occlusion culling is done, so it is not hidden. */
	public static boolean isTileVisible(RegionGrid grid, int plane, int x, int y)
	{
		return grid.inside(plane, x, y);
	}

	/** Whether the scene-unit point lies inside the scene. */
	public boolean isPointVisible(int x, int y, int z)
	{
		return x >= 0 && z >= 0 && x < this.limitX << 7 && z < this.limitY << 7;
	}

	public boolean addEntity(int plane, int x, int y, int height, int size, RenderableEntity entity, int orientation, long tag, boolean moving)
	{
		return this.addBoundedEntity(plane, x, y, height, size, entity, orientation, tag, x - size, y - size, x + size, y + size);
	}

	/** Adds an actor for the next draw only, at scene position (x, y); false when there is none. */
	public boolean addBoundedEntity(int plane, int x, int y, int height, int size, RenderableEntity entity, int orientation, long tag, int minX, int minY, int maxX, int maxY)
	{
		if (entity == null)
		{
			return false;
		}
		CellEntry entry = new CellEntry();
		entry.primaryLoc = entity;
		entry.plane = plane;
		entry.x = x;
		entry.y = y;
		entry.height = height;
		entry.orientation = orientation;
		entry.tag = tag * 2077236679447563891L;
		this.frameEntities.add(entry);
		return true;
	}

	/**
	 * Draws the scene from the camera at (cameraX, cameraY, cameraZ) with the given pitch and yaw
	 * (indices into the sine tables): every tile from minPlane up to maxPlane, its floor, then its
	 * objects, then the frame's actors, which are dropped afterwards.
	 */
	public void draw(int cameraX, int cameraY, int cameraZ, int pitch, int yaw, int maxPlane, int focalX, int focalY, boolean freeCamera)
	{
		TileProjection projection = new TileProjection(cameraX, cameraY, cameraZ, pitch, yaw, 0, 0);
		TileProjection.instance = projection;
		for (int plane = this.minPlane; plane < this.planes; plane++)
		{
			for (int x = 0; x < this.limitX; x++)
			{
				for (int y = 0; y < this.limitY; y++)
				{
					SceneTile tile = this.tiles[plane][x][y];
					if (tile != null && tile.getRenderLevel() <= maxPlane)
					{
						this.tileCycles[plane][x][y] = this.cycle;
						if (tile.bridge != null)
						{
							this.drawTile(projection, tile.bridge, plane, x, y);
						}
						this.drawTile(projection, tile, plane, x, y);
					}
				}
			}
		}
		for (CellEntry entry : this.frameEntities)
		{
			if (entry.plane <= maxPlane)
			{
				projection.drawEntity(entry.primaryLoc, entry.orientation, entry.x, entry.height, entry.y, entry.tag * -2880859857278335301L);
			}
		}
		this.frameEntities.clear();
	}

	void drawTile(TileProjection projection, SceneTile tile, int plane, int x, int y)
	{
		if (tile.paintTile != null)
		{
			projection.drawTile(this, tile.paintTile, plane, x, y);
		}
		else if (tile.modelTile != null)
		{
			projection.projectVertices(this, tile.modelTile, x, y);
		}
		DecorTile decor = tile.groundObject;
		if (decor != null)
		{
			projection.drawEntity(decor.primaryLoc, 0, decor.x, decor.height, decor.y, decor.packedKey * 4010746377285225209L);
		}
		UiBuilder wall = tile.wallObject;
		if (wall != null)
		{
			long tag = wall.packedKey * 2401494802445669407L;
			if (wall.primaryLoc != null)
			{
				projection.drawEntity(wall.primaryLoc, 0, wall.x, wall.height, wall.y, tag);
			}
			if (wall.secondaryLoc != null)
			{
				projection.drawEntity(wall.secondaryLoc, 0, wall.x, wall.height, wall.y, tag);
			}
		}
		Bisection decoration = tile.decorativeObject;
		if (decoration != null)
		{
			long tag = decoration.packedKey * -7395594187873777427L;
			projection.drawEntity(decoration.primaryLoc, decoration.orientation * 512, decoration.x + decoration.offsetX, decoration.height, decoration.y + decoration.offsetY, tag);
			if (decoration.secondaryLoc != null)
			{
				projection.drawEntity(decoration.secondaryLoc, decoration.orientation * 512, decoration.x, decoration.height, decoration.y, tag);
			}
		}
		for (int i = 0; i < tile.gameObjectCount; i++)
		{
			CellEntry entry = tile.gameObjects[i];
			// An object covering several tiles is drawn once, from its first tile.
			if (entry.startX * -392628845 == x && entry.startY * 1499680739 == y)
			{
				projection.drawEntity(entry.primaryLoc, entry.orientation, entry.x, entry.height, entry.y, entry.tag * -2880859857278335301L);
			}
		}
	}
}
