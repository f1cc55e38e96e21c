package net.runelite.api;

import unnamed.Entry;

public interface FriendContainer
{
	Deque getPendingLogins();

	Entry createDefaultEntry();
}
