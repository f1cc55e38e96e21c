package net.runelite.rs.api;

import net.runelite.api.RuneLiteObject;

public interface RSRuneLiteObject extends RuneLiteObject
{
	void advanceRL(int cycles);

	RSModel getModelRl();
}
