package net.runelite.rs.api;

public interface RSHorizontalAlignment
{
	int getAlignOffset(byte unused);

	int getOffset();
}
