package net.runelite.rs.api;

public interface RSWorldMapDecorationType
{
	int getValueFor(byte value);

	int getValue();
}
