package common;

/**
 * Arithmetic on scaled int values.
 */
public class ScaledMath
{
	/**
	 * The mean of first and second over divisor values, scaled by encode: the centre of a range
	 * with divisor 2.
	 */
	public static int average(int first, int second, int divisor, int encode)
	{
		return (first + second) / divisor * encode;
	}
}
