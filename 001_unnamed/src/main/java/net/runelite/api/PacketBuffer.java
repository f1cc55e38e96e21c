package net.runelite.api;

public interface PacketBuffer
{
	void resetState();

	void clearBuffers();

	void clearTo(int unused);

	void clearStream();

	void clearAll();
}
