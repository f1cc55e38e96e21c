package net.runelite.api.events;

import lombok.Value;
import net.runelite.api.clan.ClanChannel;
import net.runelite.api.clan.ClanChannelMember;

/**
 * Posted when a member leaves a clan channel.
 */
@Value
public class ClanMemberLeft
{
	ClanChannel clanChannel;
	ClanChannelMember clanMember;
}
