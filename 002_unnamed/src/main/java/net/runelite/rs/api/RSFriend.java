package net.runelite.rs.api;

import unnamed.FriendEntryBase;

public interface RSFriend
{
	int compare(FriendEntryBase ow1);

	int compareLoose(Object o);

	int compareStrict(Object o);

	int compareNodes(FriendEntryBase ow1);

	int compareEntries(FriendEntryBase ow1);

	int compareWithFlag(FriendEntryBase ow1, int i);

	int compareDefault(Object o);
}
