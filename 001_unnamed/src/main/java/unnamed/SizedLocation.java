/*
 * Describes a world map element with a plane value, a SpriteDefinition and a width and height
 * taken from the map icon sprite of the prototype that getFlags selects. Plane, width and height
 * are each stored multiplied by a constant and read back multiplied by another, so several getters
 * return the same value under different names. Two static helpers OR a table-derived mask, shifted
 * into place, into an int.
 */
package unnamed;

public class SizedLocation extends WorldMapElementBase {

	static final int SEVENTY_TWO = 72;
	static final int ALIGN = 4;
	static final int SEVENTEEN = 17;
	final int plane;
	final SpriteDefinition definition;
	final int width;
	final int height;

	/**
	 * Sets bits from to to (inclusive) of packed, the counterpart of Mode4.clearBits: from 3 to 5
	 * sets three bits starting at bit 3.
	 */
	public static int setBits(int packed, int from, int to, byte guard) {
		int value = GameTables.lookupArrayEntry(to - from + 1, 1378985189);
		return packed | value << from;
	}

	/**
	 * Example: x 0 and offset 5 give 5 + (-3 << 8) = -763.
	 */
	public static int packOffset(int x, int offset, int z) {
		return offset + (-3 - x << 8);
	}

	@Override
	public int getSizeZ(int start) {
		try {
			return this.height * (-584619463);
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "lo.al()");
		}
	}

	/**
	 * Gives the same result as setBits; only the wrapping of failures differs.
	 */
	public static int setBitRange(int value, int low, int high, byte sentinel) {
		try {
			int mask = GameTables.lookupArrayEntry(high - low + 1, (1378985189));
			return value | mask << low;
		} catch (RuntimeException runtimeexception) {
			throw Errors.wrap(runtimeexception, "lo.al(" + ')');
		}
	}

	@Override
	public int getFlags(int start) {
		try {
			return plane * -1554100419;
		} catch (RuntimeException runtimeexception) {
			throw Errors.wrap(runtimeexception, "lo.aj(" + ')');
		}
	}

	public SizedLocation(TilePosition from, TilePosition to, int start, SpriteDefinition area) {
		super(from, to);
		// plane must be assigned first because getFlags, called next, reads it; without an icon
		// sprite, width and height stay 0.
		this.plane = start * -762740715;
		definition = area;
		Sprite sprite = ObjectDefinition.getPrototype(getFlags(-2048972291), -424956973)
				.getMapIconSprite(false, -440554555);
		if (sprite != null) {
			width = (sprite.width) * (-1343465937);
			height = (sprite.height) * (-1860738039);
		} else {
			this.width = 0;
			this.height = 0;
		}
	}

	public static boolean isEnabled(WidgetRegistry registry) {
		return registry.enabled;
	}

	/**
	 * Returns the same expression as getHeight, getSizeY, getMaxY, getCategory and getSizeZ.
	 */
	public int getPriority() {
		return height * -584619463;
	}

	public int getWidth() {
		return width * -1573211953;
	}

	public int getHeight() {
		return height * -584619463;
	}

	public SpriteDefinition getIconBounds() {
		return definition;
	}

	@Override
	public int getSizeX(int start) {
		try {
			return this.width * -1573211953;
		} catch (RuntimeException runtimeexception) {
			throw Errors.wrap(runtimeexception, "lo.ai(" + ')');
		}
	}

	public int getSizeY() {
		return height * -584619463;
	}

	public int getMaxX() {
		return plane * -1554100419;
	}

	@Override
	public SpriteDefinition getIconArea(int start) {
		try {
			return definition;
		} catch (RuntimeException runtimeexception) {
			throw Errors.wrap(runtimeexception, "lo.an(" + ')');
		}
	}

	public int getMaxY() {
		return height * -584619463;
	}

	public int getMaxZ() {
		return width * -1573211953;
	}

	public int getCategory() {
		return height * -584619463;
	}

}
