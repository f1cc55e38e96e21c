package unnamed;

/**
 * Holds the absolute half z span of the viewport mouse ray, set by ViewportMouseData.updateMouseDelta.
 */
public class RayExtentZHolder
{
	/** read * -1413057797 */
	static int rayExtentZ;
}
