package unnamed;

import net.runelite.rs.api.RSRawSound;

/**
 * A decoded sound: signed 8-bit samples at sampleRate, with the loop running from loopStart to
 * loopEnd (sample indices); a ping-pong loop plays forward then backward.
 */
public class PcmAudio extends LinkedNode implements RSRawSound {

	public int sampleRate;
	public byte[] samples;
	public int loopStart;
	int loopEnd;
	public boolean pingPong;

	PcmAudio(int sampleRate, byte[] samples, int loopStart, int loopEnd) {
		this(sampleRate, samples, loopStart, loopEnd, false);
	}

	PcmAudio(int sampleRate, byte[] samples, int loopStart, int loopEnd, boolean pingPong) {
		this.sampleRate = sampleRate;
		this.samples = samples;
		this.loopStart = loopStart;
		this.loopEnd = loopEnd;
		this.pingPong = pingPong;
	}

	/**
	 * Converts this sound in place to the decimator's output rate: the samples, the rate and the
	 * loop bounds. Bounds that were apart but meet after scaling keep a one-sample loop.
	 */
	PcmAudio getStream(SincDecimator decimator) {
		this.samples = decimator.resample(this.samples, (byte) 16);
		this.sampleRate = decimator.scaleRaw(this.sampleRate);
		if (this.loopStart == this.loopEnd) {
			this.loopStart = this.loopEnd = decimator.scaleOffsetStart(this.loopStart);
		} else {
			this.loopStart = decimator.scaleOffsetStart(this.loopStart);
			this.loopEnd = decimator.scaleOffsetStart(this.loopEnd);
			if (this.loopStart == this.loopEnd) {
				--this.loopStart;
			}
		}
		return this;
	}
}
