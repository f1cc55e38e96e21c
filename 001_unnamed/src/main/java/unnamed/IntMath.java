package unnamed;

public final class IntMath
{
	public static int multiplyAddScale(final int value, final int factor, final int offset, final int scale)
	{
		// int arithmetic wraps on overflow; value 3, factor 4, offset 1, scale 2 gives 26.
		return (value * factor + offset) * scale;
	}

	/**
	 * What is left of phase after step whole periods of the stored value (value * factor
	 * decodes it): phase - value * factor * step.
	 */
	public static int remainder(final int value, final int factor, final int step, final int phase)
	{
		return phase - value * factor * step;
	}
}
