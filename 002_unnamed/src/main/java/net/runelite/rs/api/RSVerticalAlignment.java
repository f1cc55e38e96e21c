package net.runelite.rs.api;

public interface RSVerticalAlignment
{
	int getOrdinal(byte dummy);

	int ordinal();
}
