package net.runelite.api;

public interface FriendsChatManager
{
	String getName();

	FriendsChatRank getKickRank();

	String getOwner();

	FriendsChatRank getMyRank();
}
