/*
 * A world-map element for an icon, built from start and end coordinates, an element id and a
 * WorldMapRegion. load runs during construction: it resolves the element id to an icon id through
 * ValueType and MathUtil2, asks the region for a ModelTable for that icon, and stores size values
 * taken from the icon sprite's width and height, or zero when there is no sprite. refresh repeats
 * those steps, and the getters only read the stored fields.
 */
package unnamed;

import net.runelite.rs.api.RSWorldMapIcon_1;

public class WorldMapIcon2 extends WorldMapElementBase implements RSWorldMapIcon_1 {

	WorldMapIcon2(WorldCoordinate start, WorldCoordinate end, int elementId, WorldMapRegion manager) {
		super(start, end);
		this.elementId = elementId * -1751638181;
		this.manager = manager;
		this.load((byte) 30);
	}

	int getY() {
		return this.y * -1262372839;
	}

	/**
	 * iconId must be set first, because getFlags returns it and the sprite lookup depends on it. A
	 * guard of 0 or less returns before x and y are set; the constructor passes 30, so
	 * construction always sets them.
	 */
	void load(byte guard) {
		try {
			this.iconId = ValueType.loadObject(this.elementId * -2145716013, (short) 4878).applyTransform(577239947).mapElementId * -1690608503;
			this.sprite = this.manager.createElement(MathUtil2.getOrCreate(this.iconId * 260216997, 1393452921), (short) 153);
			Sprite iconSprite = MathUtil2.getOrCreate(this.getFlags(2009526585), 1846406732).getMapIconSprite(false, -1811128001);
			if(iconSprite != null) {
				if(guard <= 0) {
					return;
				}

				this.x = iconSprite.width * 952897727;
				this.y = iconSprite.height * 1116087337;
			} else {
				// With no sprite, both sizes read as zero.
				this.x = 0;
				this.y = 0;
			}

		} catch (RuntimeException e) {
			throw Errors.wrap(e, "iz.f(" + ')');
		}
	}

	/**
	 * Gets the icon id.
	 * 
	 * @return the icon id
	 */
	@Override
	public int getIconId() {
		return this.iconId * 260216997;
	}

	/**
	 * Repeats the steps of load without the guard check, so the icon id, the label and both sizes
	 * are read again.
	 */
	void refresh() {
		this.iconId = ValueType.loadObject(this.elementId * -2145716013, (short) 6804).applyTransform(577239947).mapElementId * -1690608503;
		this.sprite = this.manager.createElement(MathUtil2.getOrCreate(this.iconId * 260216997, -1372301343), (short) 153);
		Sprite iconSprite = MathUtil2.getOrCreate(this.getFlags(1854635531), -288864734).getMapIconSprite(false, -1864857736);
		if(iconSprite != null) {
			this.x = iconSprite.width * 952897727;
			this.y = iconSprite.height * 1116087337;
		} else {
			this.x = 0;
			this.y = 0;
		}

	}

	int getX() {
		return this.x * 1739546431;
	}

	int getXPosition() {
		return this.x * 1739546431;
	}

	ModelTable getSprite() {
		return this.sprite;
	}

	int getYPosition() {
		return this.y * -1262372839;
	}

	@Override
	public int getSizeX(int dummy) {
		try {
			return this.x * 1739546431;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "iz.s(" + ')');
		}
	}

	@Override
	ModelTable getLabel(int dummy) {
		try {
			return this.sprite;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "iz.v(" + ')');
		}
	}

	/**
	 * Returns the same value as getIconId, which is why load can pass it to fetch the icon's
	 * sprite.
	 */
	@Override
	public int getFlags(int dummy) {
		try {
			return this.iconId * 260216997;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "iz.w(" + ')');
		}
	}

	@Override
	public int getSizeZ(int dummy) {
		try {
			return this.y * -1262372839;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "iz.z(" + ')');
		}
	}

	final WorldMapRegion manager;

	ModelTable sprite;

	int iconId;

	final int elementId;

	int x;

	int y;

	static int[] sharedBuffer;

	public static final int ICON_TYPE = 2 ;

}
