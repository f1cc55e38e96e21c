package unnamed;

/**
 * Holds the absolute half y span of the viewport mouse ray, set by ViewportMouseData.updateMouseDelta.
 */
public class RayExtentYHolder
{
	/** read * -1690262715 */
	static int rayExtentY;
}
