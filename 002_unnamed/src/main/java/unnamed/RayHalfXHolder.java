package unnamed;

/**
 * Holds half the x span of the viewport mouse ray (signed), set by ViewportMouseData.updateMouseDelta.
 */
public class RayHalfXHolder
{
	/** read * -2090868225 */
	static int rayHalfX;
}
