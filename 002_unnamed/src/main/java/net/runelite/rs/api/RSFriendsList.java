package net.runelite.rs.api;

import net.runelite.api.FriendContainer;

public interface RSFriendsList extends FriendContainer
{
}
