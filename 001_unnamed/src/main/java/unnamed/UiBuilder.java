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
}
