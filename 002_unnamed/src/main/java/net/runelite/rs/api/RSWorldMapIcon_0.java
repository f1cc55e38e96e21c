package net.runelite.rs.api;

public interface RSWorldMapIcon_0
{
	int getId();

	int getFlags(int unused);
}
