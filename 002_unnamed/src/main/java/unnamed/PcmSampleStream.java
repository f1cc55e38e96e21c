package unnamed;

/**
 * Plays one PcmAudio into the mix: resampled by rate (1/256 source sample per output sample,
 * 256 plays at the source rate when it equals the output rate), scaled by volume and placed by
 * pan (0 left, 8192 centre, 16384 right). position is in 1/256 source samples. The loop
 * (loopStart to loopEnd) repeats loops more times, or forever at -1; a ping-pong sound turns at
 * each end of it. Volume and pan ramp linearly to a target over a given number of samples; a ramp
 * to silence by fadeOut ends the stream. An ended stream leaves its mixer list.
 */
public class PcmSampleStream extends AbstractSoundStream
{
	PcmAudio audio;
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

	PcmSampleStream(PcmAudio audio, int rate, int volume, int pan)
	{
		this.audio = audio;
		this.rate = rate;
		this.volume = this.targetVolume = volume;
		this.pan = this.targetPan = pan;
		this.ended = audio.samples.length == 0;
	}

	/**
	 * A stream of audio at rate, volume and pan.
	 */
	static PcmSampleStream openLoopedStreamThird(PcmAudio audio, int rate, int volume, int pan)
	{
		return new PcmSampleStream(audio, rate, volume, pan);
	}

	/**
	 * A centred stream of audio at pitch percent of its own rate (100 plays it as it is); volume
	 * is a level as setVolumeShiftedAlt takes it.
	 */
	static PcmSampleStream openPitchedStreamFifth(PcmAudio audio, int pitch, int volume)
	{
		int outputRate = AudioSettings.sampleRate * 335675507;
		if (outputRate <= 0)
			outputRate = audio.sampleRate;
		int step = (int) ((long) audio.sampleRate * 256 * pitch / (100L * outputRate));
		return new PcmSampleStream(audio, Math.max(step, 1), volume << 6, 8192);
	}

	/** The rate. */
	int getAbsVolumeFifth()
	{
		return this.rate;
	}

	/** The volume (its ramp target while one runs). */
	int getDurationAlt()
	{
		return this.rampLeft > 0 ? this.targetVolume : this.volume;
	}

	/** The pan (its ramp target while one runs). */
	int getLoops()
	{
		return this.rampLeft > 0 ? this.targetPan : this.pan;
	}

	void setRate(int rate)
	{
		this.rate = rate;
	}

	void setPosition(int position)
	{
		int end = this.audio.samples.length << 8;
		this.position = Math.max(0, Math.min(position, end - 1));
	}

	void setReversed(boolean reversed)
	{
		this.reversed = reversed;
	}

	/** Loop repeats left; -1 loops for ever. */
	void setLoopCount(int loops)
	{
		this.loops = loops;
	}

	void setLoopsFourth(int loops)
	{
		this.setLoopCount(loops);
	}

	/** Sets a level as openPitchedStreamFifth takes it. */
	void setVolumeShiftedAlt(int volume)
	{
		this.fadeTo(0, volume << 6, this.getLoops());
	}

	/** Ramps the volume to volume over samples, keeping the pan. */
	void setTargetVolumeAlt(int samples, int volume)
	{
		this.fadeTo(samples, volume, this.getLoops());
	}

	/** Ramps volume and pan to their targets over samples (at once for 0 or less). */
	void fadeTo(int samples, int volume, int pan)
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
		this.fadeTo(samples, 0, this.getLoops());
		this.stopAfterRamp = true;
	}

	void fadeOutAlt(int samples)
	{
		this.fadeOut(samples);
	}

	/** True while the stream still plays. */
	boolean hasRemaining()
	{
		return !this.ended;
	}

	boolean isPlayingAlt()
	{
		return !this.ended;
	}

	/** True while the stream still plays (ObjectSound lets the sound go once it is false). */
	boolean isFinished()
	{
		return !this.ended;
	}

	boolean isAtEnd()
	{
		return this.ended;
	}

	void mixIntoAlt(int[] samples, int offset, int length)
	{
		this.fill(samples, offset, length);
	}

	void advanceStereo(int length)
	{
		this.skip(length);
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
		int length = this.audio.samples.length << 8;
		int loopStart = this.audio.loopStart << 8;
		int loopEnd = Math.min(this.audio.loopEnd << 8, length);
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
			if (this.audio.pingPong)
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
		byte[] data = this.audio.samples;
		boolean stereo = PcmPlayer.stereo;
		for (int i = offset; i < offset + length && !this.ended; i++)
		{
			int index = this.position >> 8;
			int fraction = this.position & 255;
			int next = index + 1 < data.length ? data[index + 1] : 0;
			// Linear interpolation between the two nearest source samples.
			int sample = (data[index] * (256 - fraction) + next * fraction) >> 8;
			if (stereo)
			{
				samples[i << 1] += sample * (this.volume * (16384 - this.pan) >> 14);
				samples[(i << 1) + 1] += sample * (this.volume * this.pan >> 14);
			}
			else
				samples[i] += sample * this.volume;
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
