package unnamed;

/**
 * A wall on a scene tile, with the temporary locs placed over its two sides. The packed key (loc
 * id from bit 20 up) is read times 2401494802445669407L.
 */
public class UiBuilder
{
	long packedKey;
	RenderableEntity primaryLoc;
	RenderableEntity secondaryLoc;
	/** Scene position in units (128 a tile), height, and the side flags of each half. */
	int x;
	int y;
	int height;
	int orientationA;
	int orientationB;
	int flags;

	/**
	 * The loc id of the wall.
	 */
	public int getId()
	{
		return NativeBuffer.pageIndex(this.packedKey * 2401494802445669407L);
	}

	/**
	 * Records the object that now stands in the spawn's place as the one to put back when the
	 * spawn is removed (part 002's MoveTask.computeMoveState, here on the view's own scene): layer
	 * 0 the wall, 1 the wall decoration, 2 the first game object, 3 the ground decoration. Its loc
	 * id comes from the tag (as OpcodeHandlers.drawTileDecoration reads it), its type and rotation
	 * from the tile's flags (type plus rotation << 6). With no object there the previous id is -1.
	 * The guard is not used.
	 */
	static final void detach(Node3 view, PendingSpawn spawn, short guard)
	{
		RegionGrid scene = view.grid;
		int plane = spawn.plane * -1209225183;
		int layer = spawn.layer * 2100731413;
		int x = spawn.x * 55581095;
		int y = spawn.y * -1626548053;
		long tag = scene.getLayerTag(layer, plane, x, y);

		int previousId;
		int previousType;
		int previousOrientation;
		if (tag != 0L)
		{
			int flags = scene.getConfig(plane, x, y, tag);
			previousId = NativeBuffer.pageIndex(tag);
			previousType = flags & 31;
			previousOrientation = flags >> 6 & 3;
		}
		else
		{
			previousId = -1;
			previousType = 0;
			previousOrientation = 0;
		}

		spawn.previousId = previousId * 874121975;
		spawn.previousType = previousType * -1070738593;
		spawn.previousOrientation = previousOrientation * 831958839;
	}
}
