package net.runelite.rs.api;

import unnamed.AbstractSoundStream;

public interface RSMusicPatchPcmStream
{
	AbstractSoundStream nextSubStream();

	AbstractSoundStream firstSubStream();

	AbstractSoundStream firstStream();

	AbstractSoundStream nextVoiceStream();

	AbstractSoundStream nextStream();

	AbstractSoundStream nextActiveStream();

	AbstractSoundStream nextPlayingStream();

	void fill(int[] samples, int offset, int length);

	void mix(int[] samples, int offset, int length);

	void skipInput(int count);

	int backlog();

	int remaining();

	void skipFrames(int count);
}
