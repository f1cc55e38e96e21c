package net.runelite.api;

/**
 * The type of a chat line, by the chat type number the game gives each message. The group
 * variants have no number of their own: the client picks them for clan lines that start with "|".
 */
public enum ChatMessageType
{
	CLAN_CHAT(41),
	CLAN_MESSAGE(44),
	CLAN_GIM_CHAT(-1),
	CLAN_GIM_MESSAGE(-1),
	UNKNOWN(-1);

	private final int type;

	ChatMessageType(int type)
	{
		this.type = type;
	}

	public int getType()
	{
		return type;
	}

	/**
	 * The constant for a chat type number; UNKNOWN when no constant has that number.
	 */
	public static ChatMessageType of(int type)
	{
		for (ChatMessageType ct : values())
		{
			if (ct.type == type && ct.type != -1)
			{
				return ct;
			}
		}
		return UNKNOWN;
	}
}
