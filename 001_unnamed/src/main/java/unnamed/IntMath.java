package unnamed;

public final class IntMath
{
	public static int multiplyAddScale(final int value, final int factor, final int offset, final int scale)
	{
		// int arithmetic wraps on overflow; value 3, factor 4, offset 1, scale 2 gives 26.
		return (value * factor + offset) * scale;
	}
}
