/*
 * Defines five TierKind constants, each pairing an index with a level, both stored scaled. The
 * level is readable through getLevel, getLevelValue and the ValueSource getId, which all return
 * the same unscaled value.
 */
package unnamed;

public class TierKind implements ValueSource
{
	final int index;
	final int level;
	static final int maxLevel = 8;
	static final TierKind tierNone;
	static final TierKind tierFirst;
	static final TierKind tierSecond;
	static final TierKind tierThird;
	static final TierKind tierFourth;

	static
	{
		tierNone = new TierKind(0, -1);
		tierFirst = new TierKind(1, 1);
		tierSecond = new TierKind(2, 7);
		tierThird = new TierKind(3, 8);
		tierFourth = new TierKind(4, 9);
	}

	/**
	 * Both values are stored scaled, and the level accessors unscale with a matching multiplier.
	 */
	public TierKind(int indexValue, int levelValue)
	{
		index = indexValue * 1759262303;
		level = levelValue * 453883911;
	}

	/**
	 * getValues and getDefaults each return a new array in the order second, none, first, third,
	 * fourth.
	 */
	public static TierKind[] getValues()
	{
		return new TierKind[]{tierSecond, tierNone, tierFirst, tierThird, tierFourth};
	}

	public static final int widthLimit = 66;

	public static final int heightLimit = 62;

	public static final int depthLimit = 103;

	public static TierKind[] getDefaults()
	{
		return new TierKind[]{tierSecond, tierNone, tierFirst, tierThird, tierFourth};
	}

	public int getLevel()
	{
		return level * 656946615;
	}

	public int getLevelValue()
	{
		return level * 656946615;
	}

	@Override
	public int getId(byte check)
	{
		try
		{
			return level * 656946615;
		}
		catch (RuntimeException e)
		{
			throw Errors.wrap(e, "cf.aj(" + ')');
		}
	}
}
