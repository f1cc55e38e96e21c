package unnamed;

/**
 * Index arithmetic on an encoded buffer cursor.
 */
public class IndexUtil
{
	/**
	 * Decodes the cursor (encoded times multiplier) and steps back by value plus back bytes.
	 * Example: a cursor at 10 with value 4 and back 1 gives 5, the length of the four bytes that
	 * end before the last one read, or the slot four bytes back for a length written afterwards.
	 */
	public static int offset(int encoded, int multiplier, int value, int back)
	{
		return encoded * multiplier - value - back;
	}
}
