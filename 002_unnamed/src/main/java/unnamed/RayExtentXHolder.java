package unnamed;

/**
 * Holds the absolute half x span of the viewport mouse ray, set by ViewportMouseData.updateMouseDelta.
 */
public class RayExtentXHolder
{
	/** read * -1676967961 */
	static int rayExtentX;
}
