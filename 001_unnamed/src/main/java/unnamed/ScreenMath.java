package unnamed;

/**
 * A static holder the minifier filled: map coordinates to screen pixels.
 */
public final class ScreenMath
{
	/**
	 * The pixel offset of region (coord * factor) from base at size pixels per unit units: for
	 * a region at 3264 with base 3200, size 128 and unit 64, the offset is 128. WorldMapView works
	 * out the matching y offset the same way, counted up from the bottom edge.
	 */
	public static int project(int coord, int factor, int base, int size, int unit)
	{
		return (coord * factor - base) * size / unit;
	}
}
