package unnamed;

/**
 * Plays one TransferRecord (16-bit samples; index is its sample rate, start to end its loop,
 * active marks a ping-pong loop) into the mix: resampled by rate (1/256 source sample per output
 * sample, 256 plays at the source rate when it equals the output rate), scaled by volume and
 * placed by pan (0 left, 8192 centre, 16384 right). position is in 1/256 source samples. The loop
 * repeats loops more times, or forever at -1; a ping-pong sound turns at each end of it. Volume
 * and pan ramp linearly to a target over a given number of samples; a ramp to silence by fadeOut
 * ends the stream. An ended stream leaves its mixer list.
 */
public class SoundChannel extends AbstractSoundStream
{
	TransferRecord sample;
	int position;
	int rate;
	int volume;
	int pan;
	int loops;
	boolean reversed;
	int targetVolume;
	int targetPan;
	int rampLeft;
	boolean stopAfterRamp;
	boolean ended;

	SoundChannel(TransferRecord sample, int rate, int volume, int pan)
	{
		this.sample = sample;
		this.rate = rate;
		this.volume = this.targetVolume = volume;
		this.pan = this.targetPan = pan;
		this.ended = sample.data.length == 0;
	}

	/**
	 * A stream of sample at rate, volume and pan.
	 */
	static SoundChannel create(TransferRecord sample, int rate, int volume, int pan)
	{
		return new SoundChannel(sample, rate, volume, pan);
	}

	static SoundChannel createFrom(TransferRecord sample, int rate, int volume, int pan)
	{
		return create(sample, rate, volume, pan);
	}

	static SoundChannel createWithFormat(TransferRecord sample, int rate, int volume, int pan)
	{
		return create(sample, rate, volume, pan);
	}

	/**
	 * A centred stream of sample at pitch percent of its own rate (100 plays it as it is); volume
	 * is a level as setVolume takes it.
	 */
	static SoundChannel create(TransferRecord sample, int pitch, int volume)
	{
		int outputRate = AudioSettings.sampleRate * 335675507;
		if (outputRate <= 0)
			outputRate = sample.index;
		int step = (int) ((long) sample.index * 256 * pitch / (100L * outputRate));
		return new SoundChannel(sample, Math.max(step, 1), volume << 6, 8192);
	}

	/** True while the stream still plays (a fading stream is then handed to a mixer). */
	static boolean isActive(SoundChannel channel)
	{
		return !channel.ended;
	}

	static boolean isExhausted(SoundChannel channel)
	{
		return isActive(channel);
	}

	/** True once the stream has ended. */
	boolean isFinished()
	{
		return this.ended;
	}

	/** The rate. */
	int getFormat()
	{
		return this.rate;
	}

	int getHeadIndex()
	{
		return this.rate;
	}

	/** The volume (its ramp target while one runs). */
	int getCount()
	{
		return this.rampLeft > 0 ? this.targetVolume : this.volume;
	}

	int getTailIndex()
	{
		return this.getCount();
	}

	/** The pan (its ramp target while one runs). */
	int getOffset()
	{
		return this.rampLeft > 0 ? this.targetPan : this.pan;
	}

	int getTailOffset()
	{
		return this.getOffset();
	}

	void setRate(int rate)
	{
		this.rate = rate;
	}

	void setPosition(int position)
	{
		int end = this.sample.data.length << 8;
		this.position = Math.max(0, Math.min(position, end - 1));
	}

	void setReversed(boolean reversed)
	{
		this.reversed = reversed;
	}

	/** Loop repeats left; -1 loops for ever. */
	void setLoops(int loops)
	{
		this.loops = loops;
	}

	void setLimit(int loops)
	{
		this.setLoops(loops);
	}

	void setMode(int loops)
	{
		this.setLoops(loops);
	}

	/** Sets a level as create(sample, pitch, volume) takes it. */
	void setVolume(int volume)
	{
		this.rampTo(0, volume << 6, this.getOffset());
	}

	/** Ramps the volume to volume over samples, keeping the pan. */
	void fadeIn(int samples, int volume)
	{
		this.rampTo(samples, volume, this.getOffset());
	}

	void setWindow(int samples, int volume)
	{
		this.fadeIn(samples, volume);
	}

	/** Ramps volume and pan to their targets over samples (at once for 0 or less). */
	void rampTo(int samples, int volume, int pan)
	{
		this.stopAfterRamp = false;
		this.targetVolume = volume;
		this.targetPan = pan;
		if (samples <= 0)
		{
			this.volume = volume;
			this.pan = pan;
			this.rampLeft = 0;
		}
		else
			this.rampLeft = samples;
	}

	/** Ramps to silence over samples; the stream then ends. */
	void fadeOut(int samples)
	{
		if (samples <= 0)
		{
			this.end();
			return;
		}
		this.rampTo(samples, 0, this.getOffset());
		this.stopAfterRamp = true;
	}

	void advance(int samples)
	{
		this.fadeOut(samples);
	}

	void mix(int[] samples, int offset, int length)
	{
		this.fill(samples, offset, length);
	}

	void mixInto(int[] samples, int offset, int length)
	{
		this.fill(samples, offset, length);
	}

	void writeSamples(int[] samples, int offset, int length)
	{
		this.fill(samples, offset, length);
	}

	void readSamples(int[] samples, int offset, int length)
	{
		this.fill(samples, offset, length);
	}

	private void end()
	{
		this.ended = true;
		this.rampLeft = 0;
		this.detach();
	}

	/**
	 * Moves position one step; false once the sound has run out.
	 */
	private boolean step()
	{
		int length = this.sample.data.length << 8;
		int loopStart = this.sample.start << 8;
		int loopEnd = Math.min(this.sample.end << 8, length);
		boolean looping = this.loops != 0 && loopStart < loopEnd;
		if (this.reversed)
		{
			this.position -= this.rate;
			if (looping && this.position < loopStart)
			{
				// Only a ping-pong sound runs backwards through its loop; it turns forward here.
				this.position = loopStart + loopStart - this.position;
				this.reversed = false;
				if (this.loops > 0)
					this.loops--;
			}
			return this.position >= 0;
		}
		this.position += this.rate;
		if (looping && this.position >= loopEnd)
		{
			if (this.sample.active)
			{
				this.position = loopEnd + loopEnd - 1 - this.position;
				this.reversed = true;
			}
			else
			{
				this.position = loopStart + (this.position - loopEnd) % (loopEnd - loopStart);
				if (this.loops > 0)
					this.loops--;
			}
		}
		return this.position < length;
	}

	private void rampStep()
	{
		if (this.rampLeft <= 0)
			return;
		this.volume += (this.targetVolume - this.volume) / this.rampLeft;
		this.pan += (this.targetPan - this.pan) / this.rampLeft;
		if (--this.rampLeft == 0)
		{
			this.volume = this.targetVolume;
			this.pan = this.targetPan;
			if (this.stopAfterRamp)
				this.end();
		}
	}

	@Override
	protected void fill(int[] samples, int offset, int length)
	{
		short[] data = this.sample.data;
		boolean stereo = PcmPlayer.stereo;
		for (int i = offset; i < offset + length && !this.ended; i++)
		{
			int index = this.position >> 8;
			int fraction = this.position & 255;
			int next = index + 1 < data.length ? data[index + 1] : 0;
			// Linear interpolation between the two nearest source samples; the 16-bit sample is
			// brought to the 8-bit scale the mixer's volumes are set for.
			long sample = data[index] * (256 - fraction) + next * fraction;
			if (stereo)
			{
				samples[i << 1] += (int) (sample * (this.volume * (16384 - this.pan) >> 14) >> 16);
				samples[(i << 1) + 1] += (int) (sample * (this.volume * this.pan >> 14) >> 16);
			}
			else
				samples[i] += (int) (sample * this.volume >> 16);
			this.rampStep();
			if (!this.ended && !this.step())
				this.end();
		}
	}

	@Override
	protected void skip(int length)
	{
		for (int i = 0; i < length && !this.ended; i++)
		{
			this.rampStep();
			if (!this.ended && !this.step())
				this.end();
		}
	}

	@Override
	protected AbstractSoundStream firstChild()
	{
		return null;
	}

	@Override
	protected AbstractSoundStream nextChild()
	{
		return null;
	}

	/** The mixing cost: one unit per sound. */
	@Override
	protected int cost()
	{
		return 1;
	}
}
