package unnamed;

/**
 * Arithmetic of the segment-against-box test (SceneUtil.segmentIntersectsBounds).
 */
public class ExtentMath
{
	/**
	 * Decodes an encoded half span (field times multiplier), scales it by extent and adds limit:
	 * the combined projected extents that one cross-product axis test compares against.
	 */
	public static int multiplyAdd(int field, int multiplier, int extent, int limit)
	{
		return field * multiplier * extent + limit;
	}
}
