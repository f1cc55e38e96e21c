package unnamed;

/**
 * Holds half the z span of the viewport mouse ray (signed), set by ViewportMouseData.updateMouseDelta.
 */
public class RayHalfZHolder
{
	/** read * -396632509 */
	static int rayHalfZ;
}
