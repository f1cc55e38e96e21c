package geometry;

/**
 * Small vector helpers.
 */
public class VectorMath
{
	/**
	 * The dot product of two three-component vectors.
	 */
	public static float dot(float[] a, float[] b, int guard)
	{
		return a[0] * b[0] + a[1] * b[1] + a[2] * b[2];
	}

	/**
	 * The dot product of two vectors.
	 */
	public static float dot(unnamed.Vector a, unnamed.Vector b, int guard)
	{
		return a.x * b.x + a.y * b.y + a.z * b.z;
	}

	/**
	 * a * b + c + d: the squared length of (x, 256, y) as lengthSquared(x, x, 65536, y * y).
	 */
	public static int lengthSquared(int a, int b, int c, int d)
	{
		return a * b + c + d;
	}

	/**
	 * A lookup value scaled by increment, raised by minimum, plus the running last value.
	 */
	public static float dequantize(int value, float increment, float minimum, float last)
	{
		return value * increment + minimum + last;
	}
}
