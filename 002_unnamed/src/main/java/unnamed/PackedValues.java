package unnamed;

/**
 * Unpacks fields of packed values: the x field of a viewport entry, and the drag container a
 * widget's click mask names.
 */
public class PackedValues
{
	PackedValues() throws Throwable
	{
		throw new Error();
	}

	/**
	 * Bits 0-6 of a packed viewport entry, the tile x field, so the result is in 0..127 (y is
	 * bits 7-13, see ViewportMouseData.getPackedSlot).
	 */
	public static int unpack(long packed)
	{
		return (int) (packed & 127L);
	}

	/**
	 * The widget a drag of the given widget is confined to: bits 17 to 19 of its click mask give
	 * how many parents to climb, 0 to 7. Depth 0, or a chain that ends early, gives null (part
	 * 002's widgets keep no parent link besides parentId, so there is no parent to fall back on
	 * as part 001's LoginHelper.getLastInChain does).
	 */
	static Widget findContainer(Widget widget, int guard)
	{
		int depth = Flags.getField17(WidgetEntry.getWidgetClickMask(widget, guard));
		if (depth == 0)
		{
			return null;
		}

		Widget current = widget;
		for (int step = 0; step < depth; step++)
		{
			current = Buffer2.findWidget(current.parentId * -406687343, (byte) 46);
			if (current == null)
			{
				return null;
			}
		}

		return current;
	}
}
