package net.runelite.rs.api;

import java.util.HashMap;
import net.runelite.api.Nameable;

public interface RSUserList
{
	Nameable findByName(String nameStr);

	Nameable findByName(RSUsername username);

	int getCount();

	Nameable[] getMembers();

	Nameable[] getNameables();

	int getSize();

	Nameable[] newContainer(int size);

	void setCapacity(int capacity);

	void setNameables(Nameable[] nameables);

	void setPreviousUsernamesMap(HashMap previousUsernamesMap);

	void setUsernamesMap(HashMap usernamesMap);
}
