package net.runelite.rs.api;

import net.runelite.api.FriendContainer;

public interface RSFriendSystem
{
	void addFriend(String name);

	void addIgnore(String name);

	FriendContainer getFriendContainer();

	RSIgnoreList getIgnoreContainer();

	boolean isFriended(RSUsername username, boolean skipCheck);

	boolean isIgnored(RSUsername username);

	void removeFriend(String name);

	void removeIgnore(String name);
}
