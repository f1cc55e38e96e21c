package unnamed;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

/**
 * The world map screen's state, created once by the loading stage (CacheRef.worldMap) and driven
 * by the world map script opcodes: the known areas, the shown area, the view centre and its pan
 * target, the zoom, and which elements and element categories are hidden.
 */
public final class WorldMapManager
{
	static final int DEFAULT_ZOOM = 100;
	Archive mapArchive;
	Archive geographyArchive;
	Archive groundArchive;
	ClippedFont font;
	HashMap fonts;
	SpriteImage[] mapSceneSprites;
	/**
	 * Areas keyed by their id (WorldMapArea.getRevisionValue).
	 */
	final HashMap areas = new HashMap();
	WorldMapArea mainArea;
	WorldMapArea currentArea;
	/**
	 * Draws the shown area; rebuilt whenever the shown area changes.
	 */
	WorldMap renderer;
	int centerX = -1;
	int centerY = -1;
	int targetX = -1;
	int targetY = -1;
	int zoom = DEFAULT_ZOOM;
	int zoomTarget = DEFAULT_ZOOM;
	int zoomStep = 0;
	int layerMode = 0;
	boolean elementsVisible = true;
	boolean loadEnabled = true;
	final HashSet hiddenElements = new HashSet();
	final HashSet hiddenCategories = new HashSet();
	WorldCoordinate cursorTile;
	WorldMapElementBase hoveredElement;
	WorldMapElementBase selectedElement;

	static WorldMapManager getSprite(int guard)
	{
		return CacheRef.worldMap;
	}

	public void init(Archive mapArchive, Archive geographyArchive, Archive groundArchive, ClippedFont font, HashMap fonts, SpriteImage[] mapSceneSprites, byte guard)
	{
		this.mapArchive = mapArchive;
		this.geographyArchive = geographyArchive;
		this.groundArchive = groundArchive;
		this.font = font;
		this.fonts = fonts;
		this.mapSceneSprites = mapSceneSprites;
	}

	public WorldMapArea getAreaById(int id, int guard)
	{
		return (WorldMapArea)this.areas.get(id);
	}

	public WorldMapArea getArea(int guard)
	{
		return this.currentArea;
	}

	public void removeArea(int id, int guard)
	{
		WorldMapArea area = (WorldMapArea)this.areas.remove(id);
		if (area != null && area == this.currentArea)
			this.showArea(this.mainArea);
	}

	/**
	 * The id of the shown area, or -1 with none.
	 */
	public int getFlags(int guard)
	{
		return this.currentArea == null ? -1 : this.currentArea.getRevisionValue(0);
	}

	public void setActive(int id, byte guard)
	{
		WorldMapArea area = this.getAreaById(id, guard);
		if (area != null)
			this.showArea(area);
	}

	public void setActiveArea(int id, int guard)
	{
		WorldMapArea area = this.getAreaById(id, guard);
		if (area != null)
			this.mainArea = area;
	}

	void showArea(WorldMapArea area)
	{
		if (area == this.currentArea)
			return;
		this.currentArea = area;
		this.renderer = null;
		if (area == null)
			return;
		this.renderer = new WorldMap(this.mapSceneSprites, this.fonts, this.geographyArchive, this.groundArchive);
		if (this.loadEnabled)
			this.renderer.loadMap(this.mapArchive, area.getName(), false);
		this.setPosition(area.getOriginXValue(0), area.getOriginYValue((byte)0), (byte)0);
	}

	public boolean hasData(byte guard)
	{
		return this.renderer != null && this.renderer.isLoadComplete();
	}

	/**
	 * Centres the view at once.
	 */
	public void setPosition(int x, int y, byte guard)
	{
		this.centerX = x;
		this.centerY = y;
		this.targetX = x;
		this.targetY = y;
	}

	/**
	 * Sets the point the view pans towards.
	 */
	public void setTarget(int x, int y, int guard)
	{
		this.targetX = x;
		this.targetY = y;
	}

	public void setTargetAt(int plane, int x, int y, short guard)
	{
		WorldMapArea area = this.findArea(plane, x, y, 0);
		if (area != null)
		{
			this.showArea(area);
			this.setPosition(x, y, (byte)0);
		}
	}

	public void setTargetAlt(int plane, int x, int y, int guard)
	{
		WorldMapArea area = this.findArea(plane, x, y, 0);
		if (area != null)
		{
			this.showArea(area);
			this.setTarget(x, y, 0);
		}
	}

	/**
	 * Shows the area holding the tile and centres on it; with no such area the main area is shown.
	 */
	public void placeMarker(int plane, int x, int y, boolean center, byte guard)
	{
		WorldMapArea area = this.findArea(plane, x, y, 0);
		this.showArea(area == null ? this.mainArea : area);
		if (area != null && center)
			this.setPosition(x, y, (byte)0);
	}

	/**
	 * Shows area and moves to target when the area holds it, else to from (the player's tile);
	 * immediate centres at once instead of panning.
	 */
	public void send(WorldMapArea area, WorldCoordinate from, WorldCoordinate target, boolean immediate, int guard)
	{
		if (area == null)
			return;
		this.showArea(area);
		WorldCoordinate tile = null;
		if (area.hasLayerAt(target.plane * 986815881, target.x * 1503101631, target.y * -698726205, -1924012401))
			tile = target;
		else if (area.hasLayerAt(from.plane * 986815881, from.x * 1503101631, from.y * -698726205, -1924012401))
			tile = from;
		if (tile == null)
			return;
		if (immediate)
			this.setPosition(tile.x * 1503101631, tile.y * -698726205, (byte)0);
		else
			this.setTarget(tile.x * 1503101631, tile.y * -698726205, 0);
	}

	public WorldMapArea findArea(int plane, int x, int y, int guard)
	{
		Iterator iterator = this.areas.values().iterator();
		while (iterator.hasNext())
		{
			WorldMapArea area = (WorldMapArea)iterator.next();
			if (area.hasLayerAt(plane, x, y, -1924012401))
				return area;
		}
		return null;
	}

	/**
	 * The view centre's X (pushed first by the position opcode).
	 */
	public int getAreaCount(int guard)
	{
		return this.centerX;
	}

	/**
	 * The view centre's Y.
	 */
	public int getCurrentArea(byte guard)
	{
		return this.centerY;
	}

	public int getRegionCount(int guard)
	{
		return this.targetX;
	}

	public int getMarkerIndex(byte guard)
	{
		return this.targetY;
	}

	/**
	 * The zoom in percent.
	 */
	public int getWidth(int guard)
	{
		return this.zoom;
	}

	public void setZoomRatio(int percent, byte guard)
	{
		this.zoom = percent;
		this.zoomTarget = percent;
	}

	public void setZoomStep(int step, int guard)
	{
		this.zoomStep = step;
		this.zoomTarget = this.zoom + step;
	}

	public void resetZoom(int guard)
	{
		this.zoom = DEFAULT_ZOOM;
		this.zoomTarget = DEFAULT_ZOOM;
		this.zoomStep = 0;
	}

	public void setLayerMode(int mode, int guard)
	{
		this.layerMode = mode;
		this.refreshLayers(guard);
	}

	public void refreshLayers(int guard)
	{
		if (this.renderer != null)
			this.renderer.invalidateIndex();
	}

	public void rebuildObjects(byte guard)
	{
		if (this.renderer != null)
			this.renderer.invalidateIndex();
	}

	public void setVisibleFlag(boolean visible, int guard)
	{
		this.elementsVisible = visible;
	}

	public void setLoadFlag(boolean enabled, int guard)
	{
		this.loadEnabled = enabled;
	}

	public boolean isFlagged(int guard)
	{
		return this.elementsVisible;
	}

	public void setFlagAt(int elementId, boolean visible, int guard)
	{
		if (visible)
			this.hiddenElements.remove(elementId);
		else
			this.hiddenElements.add(elementId);
		this.refreshLayers(guard);
	}

	public boolean hasFlag(int elementId, int guard)
	{
		return !this.hiddenElements.contains(elementId);
	}

	public void setFlagAlt(int category, boolean visible, short guard)
	{
		if (visible)
			this.hiddenCategories.remove(category);
		else
			this.hiddenCategories.add(category);
		this.refreshLayers(0);
	}

	public boolean hasRegion(int category, int guard)
	{
		return !this.hiddenCategories.contains(category);
	}

	public WorldCoordinate getCursorTile(byte guard)
	{
		return this.cursorTile;
	}

	/**
	 * The tile of the shown area that the given tile of area areaId maps to.
	 */
	public WorldCoordinate getTileAt(int areaId, WorldCoordinate tile, byte guard)
	{
		WorldMapArea area = this.getAreaById(areaId, 0);
		if (area == null || this.currentArea == null)
			return null;
		if (!area.hasLayerAt(tile.plane * 986815881, tile.x * 1503101631, tile.y * -698726205, -1924012401))
			return null;
		return this.currentArea.getLayerCoordAt(tile.x * 1503101631, tile.y * -698726205, (byte)16);
	}

	public WorldMapElementBase getElementAt(int guard)
	{
		return this.hoveredElement;
	}

	public WorldMapElementBase getElementAtAlt(int guard)
	{
		return this.selectedElement;
	}
}
