package net.runelite.rs.api;

public interface RSVarbitComposition
{
	void decode(RSBuffer buffer);

	int getIndex();

	int getLeastSignificantBit();

	int getMostSignificantBit();
}
