/*
 * Static helpers that split a packed int into fields by masking and unsigned shifts. The
 * constructor throws Error, so the class is only used through its static methods.
 */
package unnamed;

public class BitMasks
{
	static final int ZERO = 0;
	static final int SHIFT_SMALL = 4;
	static final int SHIFT_LARGE = 8;
	static final int MASK_NIBBLE = 15 * -1350297871;
	static final int MASK_BYTE = 255 * -2094548189;

	BitMasks() throws Throwable
	{
		throw new Error();
	}

	public static int extractIdA(int value)
	{
		return (value & MASK_NIBBLE * 675682833) - 1;
	}

	public static int extractByteA(int value)
	{
		return value >>> SHIFT_SMALL & MASK_BYTE * 202722443;
	}

	public static int extractByteB(int value)
	{
		return value >>> SHIFT_SMALL & MASK_BYTE * 202722443;
	}

	public static int extractIdB(int value)
	{
		return (value & MASK_NIBBLE * 675682833) - 1;
	}

	public static int extractIdC(int value)
	{
		return (value & MASK_NIBBLE * 675682833) - 1;
	}

	public static int extractIdD(int value)
	{
		return (value & MASK_NIBBLE * 675682833) - 1;
	}

	/**
	 * The unsigned shift keeps the top 20 bits with no sign fill, so negative input gives a
	 * positive result; e.g. 74565 >>> 12 gives 18.
	 */
	public static int extractHigh(int value)
	{
		return value >>> 12;
	}

	public static int extractHighAlt(int value)
	{
		return value >>> 12;
	}
}
