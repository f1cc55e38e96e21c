package unnamed;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

/**
 * The world map screen's state, created once by the loading stage (WavThreadFactory.waveSystem):
 * the known areas, the shown area (position), the view centre inside it, the zoom limit and the
 * hidden elements.
 */
public final class Session
{
	/**
	 * Set once the title screen has been shown.
	 */
	static boolean titleActive;
	Archive mapArchive;
	Archive geographyArchive;
	Archive groundArchive;
	FontRef font;
	HashMap fonts;
	Layout[] sceneSprites;
	/**
	 * Areas keyed by their id.
	 */
	final HashMap areas = new HashMap();
	/**
	 * The shown area, or null.
	 */
	EntityPosition position;
	/**
	 * Draws the shown area; rebuilt whenever the shown area changes.
	 */
	WorldMapView view;
	/**
	 * View centre in tiles from the shown area's minimum corner, stored times 1206515951.
	 */
	int index;
	int offsetY;
	int targetX = -1;
	int targetY = -1;
	int pendingTicks;
	/**
	 * Zoom limit, stored times 1365849437.
	 */
	int limit;
	/**
	 * Pixels per tile on the main map; a 64-tile region spans 256 pixels.
	 */
	float zoom = 4.0f;
	/**
	 * World tile under the mouse, or -1 when the mouse is outside the map.
	 */
	int cursorX = -1;
	int cursorY = -1;
	boolean dragging;
	int dragX;
	int dragY;
	boolean enabled = true;
	boolean disabled;
	/**
	 * Element ids currently shown.
	 */
	final HashSet entries = new HashSet();

	public void init(Archive mapArchive, Archive geographyArchive, Archive groundArchive, FontRef font, HashMap fonts, Layout[] sceneSprites, int guard)
	{
		this.mapArchive = mapArchive;
		this.geographyArchive = geographyArchive;
		this.groundArchive = groundArchive;
		this.font = font;
		this.fonts = fonts;
		this.sceneSprites = sceneSprites;
	}

	public EntityPosition find(int id, int guard)
	{
		return (EntityPosition)this.areas.get(id);
	}

	/**
	 * Shows the area, centred on its origin.
	 */
	public void update(EntityPosition area, int guard)
	{
		if (area == this.position)
			return;
		this.position = area;
		this.view = null;
		if (area == null)
			return;
		this.buildView();
		TilePosition origin = EntityPosition.copyOrigin(area);
		this.setCentre(origin.x * 1137350719, origin.y * -1165521101);
	}

	void buildView()
	{
		this.view = new WorldMapView(this.sceneSprites, this.fonts, this.geographyArchive, this.groundArchive);
		this.view.load(this.mapArchive, EntityPosition.nameOf(this.position, 0), false);
	}

	void setCentre(int x, int y)
	{
		this.index = (x - 64 * EntityPosition.minXOf(this.position, 0)) * 1206515951;
		this.offsetY = y - 64 * EntityPosition.minYOf(this.position, 0);
		this.targetX = -1;
		this.targetY = -1;
	}

	/**
	 * The view centre's world X.
	 */
	public int getPlane(int guard)
	{
		return TimeUtil.getCacheIndex(this);
	}

	/**
	 * The view centre's world Y.
	 */
	public int getOffsetX(byte guard)
	{
		return this.position == null ? -1 : 64 * EntityPosition.minYOf(this.position, 0) + this.offsetY;
	}

	/**
	 * Shows the area holding the tile and aims the view at it; commit moves there.
	 */
	public void setMarker(int plane, int x, int y, boolean immediate, int guard)
	{
		Iterator iterator = this.areas.values().iterator();
		while (iterator.hasNext())
		{
			EntityPosition area = (EntityPosition)iterator.next();
			if (EntityPosition.hasAreaAt(area, x, y, plane))
			{
				this.update(area, guard);
				this.targetX = x;
				this.targetY = y;
				if (immediate)
					this.commit(guard);
				return;
			}
		}
	}

	public void commit(int guard)
	{
		if (this.position != null && this.targetX != -1)
			this.setCentre(this.targetX, this.targetY);
	}

	/**
	 * Drops the drawn images (after a brightness change) and draws the shown area again.
	 */
	public void shutdown(byte guard)
	{
		this.view = null;
		if (this.position != null)
			this.buildView();
	}

	/**
	 * Forgets the shown area.
	 */
	public void reset()
	{
		this.position = null;
		this.view = null;
		this.targetX = -1;
		this.targetY = -1;
	}

	public void clear()
	{
		this.reset();
	}

	public void verify()
	{
		if (this.position != null && this.view == null)
			this.buildView();
	}

	/**
	 * Draws the main map (widget content 1400) centred on the view centre.
	 */
	public static void render(Session session, int x, int y, int width, int height, int cycle, int displayMode)
	{
		if (session == null || session.view == null || !session.view.isLoaded())
			return;
		int spanX = (int)(width / session.zoom);
		int spanY = (int)(height / session.zoom);
		int left = session.getPlane(0) - spanX / 2;
		int bottom = session.getOffsetX((byte)0) - spanY / 2;
		session.view.drawTiles(left, bottom, left + spanX, bottom + spanY, x, y, x + width, y + height);
	}

	/**
	 * Draws the whole shown area into the overview box (widget content 1401).
	 */
	public void renderFrame(int x, int y, int width, int height, byte guard)
	{
		if (this.view == null || !this.view.isLoaded())
			return;
		int left = 64 * EntityPosition.minXOf(this.position, 0);
		int bottom = 64 * EntityPosition.minYOf(this.position, 0);
		int right = 64 * (EntityPosition.maxXOf(this.position) + 1);
		int top = 64 * (this.position.getMaxY((byte)0) + 1);
		this.view.drawTiles(left, bottom, right, top, x, y, x + width, y + height);
	}

	/**
	 * Tracks the world tile under the mouse while it is over the main map.
	 */
	public void handleMouse(int mouseX, int mouseY, boolean hovered, int drawX, int drawY, int width, int height, byte guard)
	{
		if (!hovered || this.position == null)
		{
			this.cursorX = -1;
			this.cursorY = -1;
			return;
		}
		this.cursorX = this.getPlane(0) + (int)((mouseX - drawX - width / 2) / this.zoom);
		this.cursorY = this.getOffsetX((byte)0) - (int)((mouseY - drawY - height / 2) / this.zoom);
	}

	/**
	 * Dragging with the button held pans the map; world Y grows upwards on screen.
	 */
	public static void handleMouseState(Session session, int mouseX, int mouseY, boolean held, boolean clicked, byte guard)
	{
		if (session == null || session.position == null)
			return;
		if (held && session.dragging)
		{
			int dx = (int)((mouseX - session.dragX) / session.zoom);
			int dy = (int)((mouseY - session.dragY) / session.zoom);
			if (dx != 0 || dy != 0)
			{
				session.setCentre(session.getPlane(0) - dx, session.getOffsetX((byte)0) + dy);
				session.dragX = mouseX;
				session.dragY = mouseY;
			}
			return;
		}
		session.dragging = held;
		session.dragX = mouseX;
		session.dragY = mouseY;
	}

	/** Pixels per tile on the main map. */
	public float getWorldMapZoom()
	{
		return this.zoom;
	}
}
