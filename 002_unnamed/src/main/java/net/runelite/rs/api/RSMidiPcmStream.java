package net.runelite.rs.api;

import unnamed.AbstractSoundStream;

public interface RSMidiPcmStream
{
	AbstractSoundStream getSubStream();

	void skipSamples(int length);

	AbstractSoundStream getOutputStream();

	AbstractSoundStream getUnusedStream();

	AbstractSoundStream getUnusedStream2();

	void fillSamples(int[] buffer, int offset, int length);

	int getLoopCount();

	int getPending();

	int getPosition();

	AbstractSoundStream getStreamAlt();

	void skipSamplesAlt(int length);

	void writeSamples(int length);

	AbstractSoundStream getNullStream4();

	AbstractSoundStream getOutput();

	void fillSamplesAlt(int[] buffer, int offset, int length);

	int getLoopPosition();

	void setPcmStreamVolume(int volume);
}
