package net.runelite.rs.api;

import unnamed.PcmPlayer;

public interface RSDevicePcmPlayerProvider
{
	PcmPlayer createStream(byte flag);

	PcmPlayer createPlayer();

	PcmPlayer createMixer();

	PcmPlayer createBuffer();

	PcmPlayer createSource();

	PcmPlayer createOutput();
}
