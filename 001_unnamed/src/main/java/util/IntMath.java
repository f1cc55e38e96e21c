package util;

/**
 * Integer helpers for the map loader's encoded fields; Location also uses scaledDelta for its
 * overhead text colour ramps.
 */
public final class IntMath
{
	/**
	 * Adds (delta - bias) steps of the field's encoding multiplier to an encoded value, so the
	 * decoded value moves by delta - bias; e.g. delta 4, bias 2 moves it up by 2.
	 */
	public static int scaledDelta(int delta, int bias, int multiplier, int encoded)
	{
		return (delta - bias) * multiplier + encoded;
	}
}
