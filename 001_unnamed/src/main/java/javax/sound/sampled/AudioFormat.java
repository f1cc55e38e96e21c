package javax.sound.sampled;

/**
 * Linear PCM: sample rate, bits per sample, channels, signedness and byte order; a frame is one
 * sample of every channel.
 */
public class AudioFormat
{
	protected int frameSize;

	protected float frameRate;

	public AudioFormat(float sampleRate, int sampleSizeInBits, int channels, boolean signed, boolean bigEndian)
	{
		this.frameSize = (sampleSizeInBits + 7) / 8 * channels;
		this.frameRate = sampleRate;
	}

	public int getFrameSize()
	{
		return frameSize;
	}

	public float getFrameRate()
	{
		return frameRate;
	}
}
