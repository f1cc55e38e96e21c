package net.runelite.rs.api;

public interface RSKeyHandler
{
	int getIdleCycles();

	boolean[] getPressedKeys();

	void setIdleCycles(int i);
}
