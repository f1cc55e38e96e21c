package unnamed;

/**
 * Holds half the y span of the viewport mouse ray (signed), set by ViewportMouseData.updateMouseDelta.
 */
public class RayHalfYHolder
{
	/** read * -76089911 */
	static int rayHalfY;
}
