package unnamed;

/**
 * Arithmetic shared by the mask builders of MaskSet.
 */
public class MaskMath
{
	/**
	 * The row index less the decoded size divided by divisor: row - size * multiplier / divisor.
	 * MaskSet passes its encoded size with the size multiplier and 2, giving row - n / 2.
	 */
	public static int offsetFromCenter(int size, int multiplier, int divisor, int row)
	{
		return row - size * multiplier / divisor;
	}
}
