package net.runelite.rs.api;

import net.runelite.api.MessageNode;

public interface RSChatChannel
{
	MessageNode[] getLines_2();
}
