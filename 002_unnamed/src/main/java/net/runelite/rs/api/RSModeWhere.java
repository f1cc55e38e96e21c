package net.runelite.rs.api;

public interface RSModeWhere
{
	int getId(byte check);

	int getId();

	int value(byte guard);

	int getValue();
}
