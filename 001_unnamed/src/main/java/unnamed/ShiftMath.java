package unnamed;

/**
 * Arithmetic on encoded ints: the value is read through one multiplier, shifted by an amount and
 * stored back through the other multiplier of the same pair (PendingFriendLogin's updateToken,
 * read times 35294047 and written times 262312095, moved on by 5 seconds).
 */
public class ShiftMath
{
	/**
	 * Returns encoded read times readFactor, plus delta, encoded again times writeFactor.
	 */
	public static int apply(int encoded, int readFactor, int delta, int writeFactor)
	{
		return (encoded * readFactor + delta) * writeFactor;
	}

	/**
	 * Always throws, so the class is used only through its static members.
	 */
	public ShiftMath() throws Throwable
	{
		throw new Error();
	}
}
