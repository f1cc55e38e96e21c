package unnamed;

/**
 * Int arithmetic of the form a * b + c + d, used to combine encoded fields with their
 * multipliers (a count times its decoder plus running totals, an ISAAC state word plus memory
 * and accumulator, a cycle times its decoder plus delays) and to sum squares and flat indices.
 * Overflow wraps.
 */
public class IndexHelper
{
	static final IndexHelper mixer = new IndexHelper();
	static final IndexHelper instance = new IndexHelper();
	static final IndexHelper fixedMath = new IndexHelper();
	static final IndexHelper timing = new IndexHelper();

	static int multiplyAddAdd(int a, int b, int c, int d)
	{
		return a * b + c + d;
	}

	int mix(int a, int b, int c, int d)
	{
		return multiplyAddAdd(a, b, c, d);
	}

	int combine(int a, int b, int c, int d)
	{
		return multiplyAddAdd(a, b, c, d);
	}

	int lengthSquared(int a, int b, int c, int d)
	{
		return multiplyAddAdd(a, b, c, d);
	}

	int schedule(int a, int b, int c, int d)
	{
		return multiplyAddAdd(a, b, c, d);
	}

	/**
	 * The flat bit index of level z: z * zStride + the row index + subLevel.
	 */
	static int bitIndex(int z, int zStride, int index, int subLevel)
	{
		return multiplyAddAdd(z, zStride, index, subLevel);
	}

	static final class Arithmetic
	{
		static int multiplyAdd(int a, int b, int c, int d)
		{
			return multiplyAddAdd(a, b, c, d);
		}
	}
}
