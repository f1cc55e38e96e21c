package app.util;

public final class MathUtil
{
	private MathUtil()
	{
	}

	/**
	 * Appends the range's upper bound and its closing char.
	 */
	public static StringBuilder appendRangeEnd(StringBuilder sb, int end, char close)
	{
		return sb.append(end).append(close);
	}
}
