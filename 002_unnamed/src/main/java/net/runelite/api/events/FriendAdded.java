package net.runelite.api.events;

import lombok.Value;

/**
 * Posted when the player asks to add a friend, before the add is attempted.
 */
@Value
public class FriendAdded
{
	String name;
}
