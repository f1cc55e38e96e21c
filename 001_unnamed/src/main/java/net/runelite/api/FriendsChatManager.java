package net.runelite.api;

import unnamed.Entry;

public interface FriendsChatManager
{
	String getName();

	FriendsChatRank getKickRank();

	String getOwner();

	FriendsChatRank getMyRank();

	Entry[] newEntries(int size);

	Entry[] createEntries(int size);

	Entry createDefaultEntry();

	void onElementRemoved(Entry entry);
}
