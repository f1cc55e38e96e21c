package net.runelite.api.clan;

import net.runelite.api.Nameable;

public interface ClanChannelMember extends Nameable
{
	String getPrevName();

	ClanRank getRank();

	int getWorld();

	int compareTo(Nameable nameable);
}
