package net.runelite.rs.api;

import net.runelite.api.Deque;

public interface RSFriendsList
{
	Deque getPendingLogins();
}
