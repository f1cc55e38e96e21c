package net.runelite.rs.api;

import java.util.HashMap;
import net.runelite.api.Nameable;
import net.runelite.api.NameableContainer;

public interface RSUserList extends NameableContainer
{
	Nameable findByName(RSUsername username);

	Nameable[] getNameables();

	Nameable[] newContainer(int size);

	void rl$add(RSUsername name, RSUsername previousName);

	void rl$remove(RSUser user);

	void setCapacity(int capacity);

	void setNameables(Nameable[] nameables);

	void setPreviousUsernamesMap(HashMap previousUsernamesMap);

	void setUsernamesMap(HashMap usernamesMap);
}
