package unnamed;

/**
 * Holds the x of the midpoint of the viewport mouse ray, set by ViewportMouseData.updateMouseDelta.
 */
public class RayMidXHolder
{
	/** read * -448895225 */
	static int rayMidX;
}
