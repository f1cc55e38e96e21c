package unnamed;

public final class MathAlt
{
	/**
	 * Computes sub - a*b*c in int arithmetic, the difference term of a rotation (for example
	 * z*cos - x*sin); overflow wraps silently.
	 */
	public static int multiplySubtract(int a, int b, int c, int sub)
	{
		return sub - a * b * c;
	}
}
