package net.runelite.api;

/**
 * A rank in a friends chat channel, by the rank number the channel sends (-1 for unranked).
 */
public enum FriendsChatRank
{
	UNRANKED(-1),
	FRIEND(0),
	RECRUIT(1),
	CORPORAL(2),
	SERGEANT(3),
	LIEUTENANT(4),
	CAPTAIN(5),
	GENERAL(6),
	OWNER(7),
	JMOD(127);

	private final int value;

	FriendsChatRank(int value)
	{
		this.value = value;
	}

	public int getValue()
	{
		return value;
	}

	/**
	 * The rank for a rank number, or null when no rank has that number.
	 */
	public static FriendsChatRank valueOf(int rank)
	{
		for (FriendsChatRank r : values())
		{
			if (r.value == rank)
			{
				return r;
			}
		}
		return null;
	}
}
