/*
 * Holds widget constants plus two checks: resetWidget runs ColumnOps.checkType on an array with a
 * null type, and containsPoint tests a point against an area's icon bounds.
 */
package unnamed;

public final class WidgetBounds {
	public static final int SCRIPT_ID = 1012;
	public static final int GROUP_ID = 72;
	public static final int CHILD_INDEX = 11;
	public static final int PAGE_SIZE = 32;
	public static final int ROW_COUNT = 4;
	public static final int TRUE_FLAG = 1;
	public static final int STATE_SHIFT = 5;

	public WidgetBounds() throws Throwable {
		throw new Error();
	}

	public static void resetWidget(TypedArray array, byte check) {
		try {
			ColumnOps.checkType(array, null, false);
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "oz.ab()");
		}
	}

	public static boolean containsPoint(WorldMapElementBase area, int x, int y) {
		if (area == null) {
			area.getCoordinates();
		}

		// No icon means no hit. x must lie between the bounds that subtractScaled and addScaled
		// build from icon.id and baseX, and y between the multiplied baseY and that value plus the
		// multiplied icon size, both ends included.
		SpriteDefinition icon = area.getIconArea(610751457);
		if (icon == null) {
			return false;
		} else {
			int base = area.baseX;
			int iconId = icon.id;
			if (x >= MathUtil.subtractScaled(iconId, -254153767, 2, base * 1324198157) && x <= androidx.datastore.preferences.protobuf.UpperBound.addScaled(iconId, -254153767, 2, base * 1324198157)) {
				base = area.baseY;
				return y >= base * 1918705007 && y <= base * 1918705007 + icon.size * 1793098319;
			} else {
				return false;
			}
		}
	}
}
