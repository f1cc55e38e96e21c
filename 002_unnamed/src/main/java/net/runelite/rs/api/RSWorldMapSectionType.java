package net.runelite.rs.api;

public interface RSWorldMapSectionType
{
	int getCode(byte b);

	int getValue();
}
