package net.runelite.api.events;

import lombok.Value;
import net.runelite.api.clan.ClanChannel;
import net.runelite.api.clan.ClanChannelMember;

/**
 * Posted when a member joins a clan channel.
 */
@Value
public class ClanMemberJoined
{
	ClanChannel clanChannel;
	ClanChannelMember clanMember;
}
