package net.runelite.api.clan;

import java.util.List;

public interface ClanChannel
{
	ClanChannelMember findMember(String name);

	List getMembers();

	String getName();
}
