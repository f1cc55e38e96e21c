package unnamed;

/**
 * Bit order helper of the Vorbis decoder's transform tables.
 */
public class BitHelper
{
	BitHelper() throws Throwable
	{
		throw new Error();
	}

	/**
	 * The low bits of value in reverse order: with 3 bits, 1 (001) gives 4 (100) and 6 (110) gives 3.
	 */
	static int bitReverse(int value, int bits, byte guard)
	{
		return Integer.reverse(value) >>> (32 - bits);
	}
}
