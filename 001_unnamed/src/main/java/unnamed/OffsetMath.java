package unnamed;

/**
 * Arithmetic on stored (scaled) int values.
 */
public class OffsetMath
{
	/**
	 * The stored buffer position count * size bytes before end: count is the stored value and
	 * size its scale times the bytes per entry, encode the position's scale.
	 */
	static int offsetBefore(int count, int size, int end, int encode)
	{
		return (end - count * size) * encode;
	}

	/**
	 * The stored position count bytes after the stored position: decode and encode are the
	 * position's two multipliers.
	 */
	static int advance(int position, int decode, int count, int encode)
	{
		return (position * decode + count) * encode;
	}

	/**
	 * A stored value made relative to base and stored again: (value * decode - base) * encode,
	 * e.g. a saved mouse x turned into an event's component-relative x.
	 */
	static int relative(int value, int decode, int base, int encode)
	{
		return (value * decode - base) * encode;
	}

	/**
	 * A stored position decoded and placed relative to a line: value * decode + base - lift, e.g. a
	 * text token's stored row offset turned into the top of its highlight rectangle.
	 */
	static int scaledOffset(int value, int decode, int base, int lift)
	{
		return value * decode + base - lift;
	}
}
