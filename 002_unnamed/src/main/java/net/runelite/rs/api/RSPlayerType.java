package net.runelite.rs.api;

public interface RSPlayerType
{
	int getIdForByte(byte b);

	int getId();

	int getModIcon();

	int getIdValue();
}
