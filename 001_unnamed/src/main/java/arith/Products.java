package arith;

/**
 * Integer product helpers.
 */
public final class Products
{
	/**
	 * a * b + c + d; the map loader uses it for the squared length dx * dx + 65536 + dy * dy of a
	 * tile normal.
	 */
	public static int mulAdd(int a, int b, int c, int d)
	{
		return a * b + c + d;
	}
}
