package arith;

/**
 * Position arithmetic.
 */
public class ScaledOffset
{
	/**
	 * value * scale + base + offset: a tile coordinate to a pixel position.
	 */
	public static int of(int value, int scale, int base, int offset)
	{
		return value * scale + base + offset;
	}
}
