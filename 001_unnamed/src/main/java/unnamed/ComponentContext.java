package unnamed;

/**
 * Part 001's rebuild of the ground item pile of one tile, the twin of part 002's
 * ClientPacket.updateTileObjects. Part 001 keeps the ground items per world view
 * (Node3.tileObjects, SceneObjects whose objectId is the item id and whose type is the
 * quantity) and the scene per view (Node3.grid), so the view and its plane are passed in.
 * Encoded ints keep part 001's multipliers: item id read times 2128121917, quantity times
 * -783328143, item price times 1622718377 and stackable times -309978589 (the item definition's
 * readers, script ops 4203 and 4204 in EdgeFlags), view id times -139155621.
 */
public class ComponentContext
{
	/**
	 * The tile command SessionHelper.sendCommand sends after the top-level view's ground items
	 * of a tile changed: the same rebuild as update, under the name that caller uses.
	 */
	public static final void dispatchCommand(Node3 view, int plane, int x, int y, int guard)
	{
		update(view, plane, x, y, guard);
	}

	/**
	 * Rebuilds the ground item pile shown on tile (x, y) of plane in view. The pile shows up to
	 * three items with distinct ids, the most valuable first; a tile with no items loses its pile.
	 */
	public static final void update(Node3 view, int plane, int x, int y, int guard)
	{
		NodeDeque2 items = view.tileObjects[plane][x][y];
		// With no item list for the tile, any pile still in the scene is removed.
		if (items == null)
		{
			view.grid.removeGroundItemPile(plane, x, y);
			return;
		}

		// This starting value lets items priced 0 or moderately negative still be picked as best.
		long bestValue = -99999999L;
		SceneObject bestItem = null;
		for (SceneObject item = (SceneObject) NodeDeque2.takeForward(items); item != null; item = (SceneObject) NodeDeque2.nextForward(items))
		{
			ObjectDefinition definition = Blender.getDefinition(item.objectId * 2128121917, -2125611447);
			long value = definition.levelIndex * 1622718377;
			if (definition.stackable * -309978589 == 1)
			{
				// Stackable value is price times (quantity + 1); the + 1 is skipped at
				// Integer.MAX_VALUE so the int cannot overflow before widening.
				value *= (long) (item.type * -783328143 < Integer.MAX_VALUE ? item.type * -783328143 + 1 : item.type * -783328143);
			}

			// Strict greater-than means ties keep the earliest item in list order.
			if (value > bestValue)
			{
				bestItem = item;
				bestValue = value;
			}
		}

		// A list with no entries ends up here and clears the pile.
		if (bestItem == null)
		{
			view.grid.removeGroundItemPile(plane, x, y);
			return;
		}

		// The best item is moved to the front of the list.
		items.prepend(bestItem);
		SceneObject secondItem = null;
		SceneObject thirdItem = null;
		for (SceneObject current = (SceneObject) NodeDeque2.takeForward(items); current != null; current = (SceneObject) NodeDeque2.nextForward(items))
		{
			// secondItem is the first item with a different id from bestItem, thirdItem the first
			// one after that whose id differs from both. Repeated ids never fill two slots.
			if (bestItem.objectId * 2128121917 != current.objectId * 2128121917)
			{
				if (secondItem == null)
				{
					secondItem = current;
				}

				if (current.objectId * 2128121917 != secondItem.objectId * 2128121917 && thirdItem == null)
				{
					thirdItem = current;
				}
			}
		}

		// Kind 3 (ground items) in part 001's tag layout, which also carries the plane and the
		// view id (DistanceGrid.packFlags; locs are kind 2, as in part 002).
		long tag = DistanceGrid.packFlags(plane, x, y, 3, false, 0, view.id * -139155621, -570469037);
		// Height is sampled at the tile centre: 128 units per tile, so x * 128 + 64.
		int height = OpcodeHandlers.getInterpolatedHeight(view, x * 128 + 64, y * 128 + 64, plane, (short) 206);
		view.grid.addGroundItemPile(plane, x, y, height, bestItem, tag, secondItem, thirdItem);
	}
}
