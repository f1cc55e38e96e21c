package unnamed;

/**
 * One world of the world-select list, and the list's shared state. Part 1 holds the same thing
 * as WorldEntry; the sort options here follow its compareWorlds: 1 compares rank (the player
 * count, -1 when unknown), 2 count (the location), 3 the description (the activity text) and 4
 * to 7 the four flags tested below, with the same bits WorldEntry tests for those options.
 */
public class GraphicsUtil
{
	/**
	 * How many worlds the list holds (SceneBounds.sceneTiles). read * -903850231
	 */
	static int totalCount;
	/**
	 * The sort options in order of precedence, and each one's direction (1 ascending), as
	 * WorldEntry.sortKeys and sortDirections start.
	 */
	static int[] sortMode = new int[] {0, 1, 2, 3};
	static int[] sortOrder = new int[] {1, 1, 1, 1};

	/** read * 2072891101 */
	int rank;
	/** read * -546644607 */
	int count;
	/** read * 2030773631 */
	int order;
	String description;
	/** The world's flag bits. */
	int flags;

	/** Sort option 4 (WorldEntry.isHighRiskWorld). */
	boolean isFirstFlagSet(byte guard)
	{
		return (Flag.FLAG_1024.getFlagsChecked((byte) 31) & this.flags) != 0;
	}

	/** Sort option 5 (WorldEntry.isPvpWorld). */
	boolean isSecondFlagSet(int guard)
	{
		return (Flag.FLAG_8.getFlagsChecked((byte) 117) & this.flags) != 0;
	}

	/** Sort option 6 (WorldEntry.isTournamentWorld). */
	boolean isThirdFlagSet(int guard)
	{
		return (Flag.FLAG_4.getFlagsChecked((byte) 126) & this.flags) != 0;
	}

	/** Sort option 7 (WorldEntry.isFlaggedWorld). */
	boolean isFourthFlagSet(int guard)
	{
		return (Flag.FLAG_1.getFlagsChecked((byte) 65) & this.flags) != 0;
	}
}
