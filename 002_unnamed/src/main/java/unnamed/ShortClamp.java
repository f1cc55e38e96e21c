package unnamed;

/**
 * A static holder the minifier filled: clamping an int into the range a short holds.
 */
public final class ShortClamp
{
	/**
	 * value limited to -32768..32767, so the caller's (short) cast cannot wrap: 70000 gives 32767
	 * and -70000 gives -32768.
	 */
	public static int clampToShort(int value, byte guard)
	{
		if (value > 32767)
		{
			return 32767;
		}

		return value < -32768 ? -32768 : value;
	}
}
