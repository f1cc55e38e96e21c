package net.runelite.rs.api;

import net.runelite.api.FriendsChatRank;

public interface RSClanMate
{
	FriendsChatRank getRank();
}
