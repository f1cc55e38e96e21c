package net.runelite.api.clan;

import lombok.Value;

/**
 * A member's rank in a clan channel, by the rank number the channel holds.
 */
@Value
public class ClanRank
{
	int rank;
}
