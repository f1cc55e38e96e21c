package unnamed;

/**
 * Holds the y of the midpoint of the viewport mouse ray, set by ViewportMouseData.updateMouseDelta.
 */
public class RayMidYHolder
{
	/** read * 1980182519 */
	static int rayMidY;
}
