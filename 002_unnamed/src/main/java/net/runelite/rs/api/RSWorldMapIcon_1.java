package net.runelite.rs.api;

public interface RSWorldMapIcon_1
{
	int getIconId();

	int getFlags(int dummy);
}
