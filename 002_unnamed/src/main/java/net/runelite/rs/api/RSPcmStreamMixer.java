package net.runelite.rs.api;

import unnamed.AbstractSoundStream;

public interface RSPcmStreamMixer
{
	void mixSamples(int[] samples, int offset, int length);

	void advanceSamples(int count);

	void addSubStream(RSPcmStream stream);

	void skipSamples(int count);

	void skipSamplesB(int count);

	void mix(int[] samples, int offset, int length);

	int getChannelCount();

	AbstractSoundStream getTailSubStreamD();

	AbstractSoundStream getHeadSubStreamB();

	int getMinSampleCount();

	int getStartOffset();

	AbstractSoundStream getTailSubStream();

	AbstractSoundStream getHeadSubStream();

	AbstractSoundStream peekTailSubStream();

	AbstractSoundStream peekTailSubStreamB();

	AbstractSoundStream peekTailSubStreamC();

	int getRemainingSamples();
}
