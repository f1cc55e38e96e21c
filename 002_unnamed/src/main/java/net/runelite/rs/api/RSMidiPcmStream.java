package net.runelite.rs.api;

public interface RSMidiPcmStream
{
	void setPcmStreamVolume(int volume);
}
