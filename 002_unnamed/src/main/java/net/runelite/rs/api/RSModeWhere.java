package net.runelite.rs.api;

public interface RSModeWhere
{
	int getId(byte check);

	int getId();
}
