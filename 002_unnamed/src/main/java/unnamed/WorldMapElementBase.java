package unnamed;

/**
 * An element placed on the world map (WorldMapIcon, WorldMapIcon2): where it sits on the map
 * (coordinate) and in the world (position), where it was last drawn (screenX, screenY, stored
 * scaled: read as screenX * 2126070551 and screenY * -1014530325), and, from the subclass, its
 * map element id, label and sprite size.
 */
public abstract class WorldMapElementBase
{
	final WorldCoordinate coordinate;
	final WorldCoordinate position;
	int screenX;
	int screenY;

	WorldMapElementBase(WorldCoordinate coordinate, WorldCoordinate position)
	{
		this.coordinate = coordinate;
		this.position = position;
	}

	/** The MapElementDef id, -1 when the element has none. */
	public abstract int getElementId(int guard);

	abstract ModelTable getLabel(int guard);

	abstract int getSubWidth(byte guard);

	abstract int getSubHeight(int guard);

	/**
	 * Whether the element has a map element to show.
	 */
	boolean isShown(byte guard)
	{
		return this.getElementId(0) >= 0;
	}

	boolean isVisible(byte guard)
	{
		return this.isShown(guard);
	}

	/**
	 * Whether the screen point lies on the element's sprite, centred where it was last drawn.
	 */
	boolean containsPoint(int x, int y, int guard)
	{
		int halfWidth = this.getSubWidth((byte) 0) / 2;
		int halfHeight = this.getSubHeight(0) / 2;
		int centreX = this.screenX * 2126070551;
		int centreY = this.screenY * -1014530325;
		return x >= centreX - halfWidth && x <= centreX + halfWidth && y >= centreY - halfHeight && y <= centreY + halfHeight;
	}
}
