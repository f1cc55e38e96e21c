package net.runelite.api.events;

import lombok.Value;
import net.runelite.api.FriendsChatMember;

/**
 * Posted when a member leaves the friends chat channel.
 */
@Value
public class FriendsChatMemberLeft
{
	FriendsChatMember member;
}
