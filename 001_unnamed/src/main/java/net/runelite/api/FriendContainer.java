package net.runelite.api;

public interface FriendContainer extends NameableContainer
{
	Deque getPendingLogins();
}
