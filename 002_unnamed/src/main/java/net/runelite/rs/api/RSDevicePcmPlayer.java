package net.runelite.rs.api;

import javax.sound.sampled.LineUnavailableException;

public interface RSDevicePcmPlayer
{
	void onOpenLine(int i) throws LineUnavailableException;

	void onDrain();
}
