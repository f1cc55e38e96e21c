package net.runelite.api.events;

import lombok.Value;
import net.runelite.api.FriendsChatMember;

/**
 * Posted when a member joins the friends chat channel.
 */
@Value
public class FriendsChatMemberJoined
{
	FriendsChatMember member;
}
