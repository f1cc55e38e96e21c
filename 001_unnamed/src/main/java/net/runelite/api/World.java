package net.runelite.api;

import java.util.EnumSet;

public interface World
{
	String getActivity();

	String getAddress();

	int getId();

	int getIndex();

	int getLocation();

	int getPlayerCount();

	EnumSet getTypes();

	void setActivity(String activity);

	void setAddress(String address);

	void setId(int id);

	void setIndex(int index);

	void setLocation(int location);

	void setPlayerCount(int playerCount);

	void setTypes(EnumSet types);
}
