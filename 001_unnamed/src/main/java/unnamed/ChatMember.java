package unnamed;

import net.runelite.api.FriendsChatMember;

/**
 * A friends-chat member: the chat entry's name, world and rank, plus two list-membership answers
 * cached as tri-state values. Clearing one sets it back to UNSET, so it is looked up again.
 */
public class ChatMember extends PlayerActor implements FriendsChatMember
{
	ActivationState primaryState = ActivationState.UNSET;
	ActivationState secondaryState = ActivationState.UNSET;

	public static void clearMemberState(ChatMember member, byte guard)
	{
		member.primaryState = ActivationState.UNSET;
	}

	public static void releaseMember(ChatMember member, byte guard)
	{
		member.secondaryState = ActivationState.UNSET;
	}
}
