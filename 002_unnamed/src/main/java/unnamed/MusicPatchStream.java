/*
 * Mixes the voices of a MidiPcmStream synth into integer sample buffers. Each ModulePatchNode in
 * the queue carries a PcmSampleStream in targetSlot. fill and skip walk the queue, split each
 * request at the voice's remainingSamples and hand the rest to synth.renderVoice, while
 * fillSamples and skipSamples do the per-voice work. On channels whose flags have the 4 bit set, a
 * voice's phase advances by a rate derived from fineTuningStep and the sample rate, and each time
 * it passes 0x100000 the stream is reopened from sourceSlot, with the old one faded and, if still
 * playing, parked in sampleSink. The static resizeViewport fits the client viewport to a zoom
 * range and can draw side or top bars.
 */
package unnamed;

import net.runelite.rs.api.RSMusicPatchPcmStream;

/**
 * Voice-level sound stream; its children, as handed out by firstChild and nextChild, are the
 * targetSlot streams of the queued voices.
 */
public class MusicPatchStream extends AbstractSoundStream implements RSMusicPatchPcmStream {

	public static final int BIT_30 = 1073741824;
	public static final int SEVEN = 7;

	/**
	 * Supplies the per-channel tables read on every mix (channelFlags, fineTuningStep,
	 * sustainPedal), plus isVoiceFinished and renderVoice, which decide when a voice is skipped or
	 * its current chunk ends.
	 */
	MidiPcmStream synth;
	/**
	 * Voices to mix, walked with nextFirst then nextCursor; entries whose targetSlot is null are
	 * passed over by the child iterators.
	 */
	NodeDeque queue = new NodeDeque();
	/**
	 * Streams replaced at a phase wrap that are still playing after their fade; mixed or skipped
	 * ahead of the voices on every pass, so their tails carry on into later buffers.
	 */
	PcmMixerStream sampleSink = new PcmMixerStream();

	MusicPatchStream(MidiPcmStream synth) {
		this.synth = synth;
	}

	@Override
	protected AbstractSoundStream nextChild() {
		try {
			ModulePatchNode voice;
			do {
				voice = (ModulePatchNode)queue.nextCursor();
				if(voice == null) {
					return null;
				}
			} while(voice.targetSlot == null);
			return voice.targetSlot;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "kt.i(" + ')');
		}
	}

	@Override
	protected AbstractSoundStream firstChild() {
		try {
			ModulePatchNode voice = (ModulePatchNode)queue.nextFirst();
			if(voice == null) {
				return null;
			}
			if(voice.targetSlot != null) {
				return voice.targetSlot;
			}
			return nextChild();
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "kt.j(" + ')');
		}
	}

	/**
	 * Same steps as firstChild, without the exception wrapping.
	 */
	protected AbstractSoundStream firstStream() {
		ModulePatchNode voice = (ModulePatchNode)queue.nextFirst();
		if(voice == null) {
			return null;
		}
		if(voice.targetSlot != null) {
			return voice.targetSlot;
		}
		return nextChild();
	}

	/**
	 * Mixes length samples of one voice into samples from offset; end is the end of the caller's
	 * region, so a replaced stream's fade can run up to it.
	 */
	void mixSamples(ModulePatchNode voice, int[] samples, int offset, int length, int end) {
		// Phase tracking applies only when the channel's flags carry the 4 bit and the voice's
		// releaseProgress reads negative; otherwise the whole span is mixed from targetSlot at the
		// bottom.
		if((synth.channelFlags[voice.channel * -501004757] & 4) != 0
				&& voice.releaseProgress * -1612229217 < 0) {
			// rate is the phase step per output sample: the channel's fineTuningStep divided by
			// the sample rate. A rate of zero makes the divisions below throw ArithmeticException.
			int rate = synth.fineTuningStep[voice.channel * -501004757]
					/ (AudioSettings.sampleRate * 335675507);
			while(true) {
				// ticks is the number of samples until the phase reaches 0x100000, rounded up.
				// With rate 4096 and phase 0 it is (0xFFFFF + 4096) / 4096 = 256.
				int ticks = (0xFFFFF + rate - voice.phase * 866450541) / rate;
				// When the wrap lies beyond this span, only the phase moves, and the rest of the
				// span is mixed after the loop.
				if(ticks > length) {
					voice.phase += rate * length * -513381019;
					break;
				}
				// Mixes up to the wrap point, then takes the wrap off the phase: with 300 samples
				// asked for, 256 are mixed here, 44 remain and the phase goes back to 0.
				voice.targetSlot.mixIntoAlt(samples, offset, ticks);
				offset += ticks;
				length -= ticks;
				voice.phase += (ticks * rate - 0x100000) * -513381019;
				// The fade length in samples is a hundredth of the value derived from
				// AudioSettings.sampleRate. It never exceeds 0x40000 / rate, a quarter of one phase
				// cycle, so with rate 0x1000 it is at most 64 samples.
				int fade = AudioSettings.sampleRate * 335675507 / 100;
				int cap = 0x40000 / rate;
				if(cap < fade) {
					fade = cap;
				}
				// The old stream is kept so it can fade out while its replacement takes over; the
				// replacement is opened from sourceSlot with the same volume and loop count.
				PcmSampleStream stream = voice.targetSlot;
				// When the channel's sustainPedal entry is 0, the new stream takes the old
				// getDurationAlt value directly. Otherwise it opens with 0 there, updateVoicePan3
				// runs on the voice, and the old value goes to setTargetVolumeAlt together with
				// fade.
				if(synth.sustainPedal[voice.channel * -501004757] == 0) {
					voice.targetSlot = PcmSampleStream
							.openLoopedStreamThird(voice.sourceSlot, stream.getAbsVolumeFifth(),
									stream.getDurationAlt(), stream.getLoops());
				} else {
					PcmAudio source = voice.sourceSlot;
					int volume = stream.getAbsVolumeFifth();
					int loops = stream.getLoops();
					boolean wrapped = false;
					voice.targetSlot = PcmSampleStream.openLoopedStreamThird(source, volume, 0,
							loops);
					MidiPcmStream synth = this.synth;
					if(voice.playerSlot.offsets[voice.note * -1784343281] < 0) {
						wrapped = true;
					}
					synth.updateVoicePan3(voice, wrapped, -293847746);
					voice.targetSlot.setTargetVolumeAlt(fade, stream.getDurationAlt());
				}
				// A negative offsets entry for the voice's note sets the wrapped flag above and
				// also gives the new stream a loop count of -1.
				if(voice.playerSlot.offsets[voice.note * -1784343281] < 0) {
					voice.targetSlot.setLoopsFourth(-1);
				}
				// The old stream is mixed from offset up to end rather than over this span alone,
				// so its fade covers the rest of the region. If it is still playing afterwards, it
				// moves to sampleSink.
				stream.fadeOutAlt(fade);
				stream.mixIntoAlt(samples, offset, end - offset);
				if(stream.isPlayingAlt()) {
					sampleSink.appendSubStream(stream);
				}
			}
		}
		// Whatever is left after the last wrap, or the whole span when phase tracking is off,
		// comes from the current targetSlot.
		voice.targetSlot.mixIntoAlt(samples, offset, length);
	}

	/**
	 * Advances one voice by count samples without mixing. flag must be 0, as each caller in this
	 * class passes; any other value throws IllegalStateException on the paths that test it.
	 */
	void skipSamples(ModulePatchNode voice, int count, byte flag) {
		try {
			if((synth.channelFlags[voice.channel * -501004757] & 4) != 0) {
				if(flag != 0) {
					throw new IllegalStateException();
				}
				if(voice.releaseProgress * -1612229217 < 0) {
					int rate = synth.fineTuningStep[voice.channel * -501004757]
							/ (AudioSettings.sampleRate * 335675507);
					// phase holds a 20-bit fixed-point fraction
					int ticks = (rate + 0xFFFFF - voice.phase * 866450541) / rate;
					// The phase moves by rate * count and keeps only its low 20 bits, so any
					// number of wraps inside count collapses into a single reopen.
					voice.phase = (rate * count + voice.phase * 866450541 & 0xFFFFF) * -513381019;
					// When a wrap falls inside count, the stream is reopened as in mixSamples, but
					// without the fade or the sampleSink hand-off.
					if(ticks <= count) {
						if(synth.sustainPedal[voice.channel * -501004757] == 0) {
							if(flag != 0) {
								throw new IllegalStateException();
							}
							voice.targetSlot = PcmSampleStream
									.openLoopedStreamThird(voice.sourceSlot, voice.targetSlot.getAbsVolumeFifth(),
											voice.targetSlot.getDurationAlt(), voice.targetSlot.getLoops());
						} else {
							PcmAudio source = voice.sourceSlot;
							int volume = voice.targetSlot.getAbsVolumeFifth();
							int loops = voice.targetSlot.getLoops();
							boolean wrapped = false;
							voice.targetSlot = PcmSampleStream.openLoopedStreamThird(source, volume, 0,
									loops);
							MidiPcmStream synth = this.synth;
							if(voice.playerSlot.offsets[voice.note * -1784343281] < 0) {
								if(flag != 0) {
									throw new IllegalStateException();
								}
								wrapped = true;
							}
							synth.updateVoicePan3(voice, wrapped, 1738453403);
						}
						if(voice.playerSlot.offsets[voice.note * -1784343281] < 0) {
							if(flag != 0) {
								throw new IllegalStateException();
							}
							voice.targetSlot.setLoopsFourth(-1);
						}
						// Only the samples after the last wrap are skipped on the fresh stream:
						// rate 4096, phase 0 and count 300 leave a phase of 180224 and a count of
						// 44.
						count = voice.phase * 866450541 / rate;
					}
				}
			}
			voice.targetSlot.advanceStereo(count);
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "kt.w(" + ')');
		}
	}

	/**
	 * Same cursor walk as nextChild, without the exception wrapping.
	 */
	protected AbstractSoundStream nextVoiceStream() {
		ModulePatchNode voice;
		do {
			voice = (ModulePatchNode)queue.nextCursor();
			if(voice == null) {
				return null;
			}
		} while(voice.targetSlot == null);
		return voice.targetSlot;
	}

	/**
	 * Mixing counterpart of skipSamples, used by fill and mix, with the same steps as mixSamples.
	 * flag must be positive: every caller here passes 22, 26, 27 or 69, and zero or a negative
	 * value throws IllegalStateException.
	 */
	void fillSamples(ModulePatchNode voice, int[] samples, int offset, int count, int end, byte flag) {
		try {
			if((synth.channelFlags[voice.channel * -501004757] & 4) != 0) {
				if(flag <= 0) {
					throw new IllegalStateException();
				}
				if(voice.releaseProgress * -1612229217 < 0) {
					int rate = synth.fineTuningStep[voice.channel * -501004757]
							/ (AudioSettings.sampleRate * 335675507);
					while(true) {
						int ticks = (0xFFFFF + rate - voice.phase * 866450541) / rate;
						if(ticks > count) {
							if(flag <= 0) {
								throw new IllegalStateException();
							}
							voice.phase += rate * count * -513381019;
							break;
						}
						voice.targetSlot.mixIntoAlt(samples, offset, ticks);
						offset += ticks;
						count -= ticks;
						// Since ticks * rate carries the phase to at least 0x100000 but less than
						// 0x100000 + rate, subtracting one cycle leaves a phase in the range 0 to
						// rate - 1.
						voice.phase += (ticks * rate - 0x100000) * -513381019;
						int fade = AudioSettings.sampleRate * 335675507 / 100;
						int cap = 0x40000 / rate;
						if(cap < fade) {
							fade = cap;
						}
						PcmSampleStream stream = voice.targetSlot;
						if(synth.sustainPedal[voice.channel * -501004757] == 0) {
							if(flag <= 0) {
								throw new IllegalStateException();
							}
							voice.targetSlot = PcmSampleStream
									.openLoopedStreamThird(voice.sourceSlot, stream.getAbsVolumeFifth(),
											stream.getDurationAlt(), stream.getLoops());
						} else {
							PcmAudio source = voice.sourceSlot;
							int volume = stream.getAbsVolumeFifth();
							int loops = stream.getLoops();
							boolean wrapped = false;
							voice.targetSlot = PcmSampleStream.openLoopedStreamThird(source, volume, 0,
									loops);
							MidiPcmStream synth = this.synth;
							if(voice.playerSlot.offsets[voice.note * -1784343281] < 0) {
								if(flag <= 0) {
									throw new IllegalStateException();
								}
								wrapped = true;
							}
							synth.updateVoicePan3(voice, wrapped, -1077873699);
							voice.targetSlot.setTargetVolumeAlt(fade, stream.getDurationAlt());
						}
						if(voice.playerSlot.offsets[voice.note * -1784343281] < 0) {
							if(flag <= 0) {
								throw new IllegalStateException();
							}
							voice.targetSlot.setLoopsFourth(-1);
						}
						stream.fadeOutAlt(fade);
						// end is the caller's pos + left, so the old stream's fade reaches the end
						// of the whole requested region.
						stream.mixIntoAlt(samples, offset, end - offset);
						if(stream.isPlayingAlt()) {
							if(flag <= 0) {
								throw new IllegalStateException();
							}
							sampleSink.appendSubStream(stream);
						}
					}
				}
			}
			voice.targetSlot.mixIntoAlt(samples, offset, count);
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "kt.f(" + ')');
		}
	}

	/**
	 * Same cursor walk as nextChild.
	 */
	protected AbstractSoundStream nextStream() {
		ModulePatchNode voice;
		do {
			voice = (ModulePatchNode)queue.nextCursor();
			if(voice == null) {
				return null;
			}
		} while(voice.targetSlot == null);
		return voice.targetSlot;
	}

	/**
	 * Same cursor walk as nextChild.
	 */
	protected AbstractSoundStream nextActiveStream() {
		ModulePatchNode voice;
		do {
			voice = (ModulePatchNode)queue.nextCursor();
			if(voice == null) {
				return null;
			}
		} while(voice.targetSlot == null);
		return voice.targetSlot;
	}

	/**
	 * Same cursor walk as nextChild.
	 */
	protected AbstractSoundStream nextPlayingStream() {
		ModulePatchNode voice;
		do {
			voice = (ModulePatchNode)queue.nextCursor();
			if(voice == null) {
				return null;
			}
		} while(voice.targetSlot == null);
		return voice.targetSlot;
	}

	@Override
	protected void skip(int count) {
		try {
			sampleSink.skipSamplesB(count);
			ModulePatchNode voice;
			int remaining;
			for(voice = (ModulePatchNode)queue.nextFirst(); voice != null;
					voice = (ModulePatchNode)queue.nextCursor()) {
				if(!synth.isVoiceFinished(voice, 1287702671)) {
					remaining = count;
					while(true) {
						// remainingSamples is how far the voice's current chunk runs; a request
						// that fits inside it is skipped in one piece and subtracted from it.
						if(remaining <= voice.remainingSamples * 1144966453) {
							skipSamples(voice, remaining, (byte) 0);
							voice.remainingSamples -= remaining * -632496867;
							break;
						}
						// Otherwise the chunk is used up, and renderVoice gets what is left with a
						// null buffer. A true result ends this voice; false repeats the loop,
						// which reads remainingSamples again.
						skipSamples(voice, voice.remainingSamples * 1144966453, (byte) 0);
						remaining -= voice.remainingSamples * 1144966453;
						if(synth.renderVoice(voice, (int[]) null, 0, remaining, -834801053)) {
							break;
						}
					}
				}
			}
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "kt.c(" + ')');
		}
	}

	@Override
	protected void fill(int[] samples, int offset, int length) {
		try {
			sampleSink.mix(samples, offset, length);
			ModulePatchNode voice = (ModulePatchNode)queue.nextFirst();
			while(voice != null) {
				// currentSamples and samples always hold the same array, so the assignments
				// between them leave the buffer unchanged.
				int[] currentSamples;
				if(!synth.isVoiceFinished(voice, 1287702671)) {
					int pos = offset;
					int left = length;
					while(true) {
						if(left <= voice.remainingSamples * 1144966453) {
							currentSamples = samples;
							fillSamples(voice, currentSamples, pos, left, pos + left, (byte) 27);
							voice.remainingSamples -= -632496867 * left;
							break;
						}
						int chunk = voice.remainingSamples * 1144966453;
						currentSamples = samples;
						// Only chunk samples come from this voice's current stream, but the end
						// passed is that of the whole request. With length 300 and
						// remainingSamples 100, 100 samples are mixed and renderVoice gets
						// position offset + 100 and 200 left.
						fillSamples(voice, currentSamples, pos, chunk, pos + left, (byte) 26);
						pos += voice.remainingSamples * 1144966453;
						left -= voice.remainingSamples * 1144966453;
						if(synth.renderVoice(voice, currentSamples, pos, left, -834801053)) {
							break;
						}
						samples = currentSamples;
					}
				} else {
					currentSamples = samples;
				}
				voice = (ModulePatchNode)queue.nextCursor();
				samples = currentSamples;
			}
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "kt.l(" + ')');
		}
	}

	/**
	 * Same steps as fill, without the exception wrapping.
	 */
	protected void mix(int[] samples, int offset, int length) {
		sampleSink.mix(samples, offset, length);
		ModulePatchNode voice = (ModulePatchNode)queue.nextFirst();
		while(voice != null) {
			int[] currentSamples;
			if(!synth.isVoiceFinished(voice, 1287702671)) {
				int pos = offset;
				int left = length;
				while(true) {
					if(left <= voice.remainingSamples * 1144966453) {
						currentSamples = samples;
						fillSamples(voice, currentSamples, pos, left, pos + left, (byte) 22);
						voice.remainingSamples -= -632496867 * left;
						break;
					}
					int chunk = voice.remainingSamples * 1144966453;
					currentSamples = samples;
					fillSamples(voice, currentSamples, pos, chunk, pos + left, (byte) 69);
					pos += voice.remainingSamples * 1144966453;
					left -= voice.remainingSamples * 1144966453;
					if(synth.renderVoice(voice, currentSamples, pos, left, -834801053)) {
						break;
					}
					samples = currentSamples;
				}
			} else {
				currentSamples = samples;
			}
			voice = (ModulePatchNode)queue.nextCursor();
			samples = currentSamples;
		}
	}

	/**
	 * Walks the voices as skip does, splitting count at each voice's remainingSamples and passing
	 * the rest to renderVoice until it returns true.
	 */
	protected void skipInput(int count) {
		sampleSink.skipSamplesB(count);
		for(ModulePatchNode voice = (ModulePatchNode) queue.nextFirst(); voice != null; voice = (ModulePatchNode) queue.nextCursor()) {
			if(!synth.isVoiceFinished(voice, 1287702671)) {
				int remaining = count;
				do {
					if(remaining <= voice.remainingSamples * 1787555199) {
						skipSamples(voice, remaining, (byte) 0);
						voice.remainingSamples -= remaining * -632496867;
						break;
					}
					skipSamples(voice, voice.remainingSamples * 1095075275, (byte) 0);
					remaining -= voice.remainingSamples * 1144966453;
				} while (!synth.renderVoice(voice, (int[]) null, 0, remaining, -834801053));
			}
		}
	}

	@Override
	protected int cost() {
		return 0;
	}

	protected int remaining() {
		return 0;
	}

	protected int available() {
		return 0;
	}

	protected int size() {
		return 0;
	}

	/**
	 * Same steps as skip, without the exception wrapping.
	 */
	protected void skipFrames(int count) {
		sampleSink.skipSamplesB(count);
		for(ModulePatchNode voice = (ModulePatchNode) queue.nextFirst(); voice != null; voice = (ModulePatchNode) queue.nextCursor()) {
			if(!synth.isVoiceFinished(voice, 1287702671)) {
				int remaining = count;
				do {
					if(remaining <= voice.remainingSamples * 1144966453) {
						skipSamples(voice, remaining, (byte) 0);
						voice.remainingSamples -= remaining * -632496867;
						break;
					}
					skipSamples(voice, voice.remainingSamples * 1144966453, (byte) 0);
					remaining -= voice.remainingSamples * 1144966453;
				} while (!synth.renderVoice(voice, (int[]) null, 0, remaining, -834801053));
			}
		}
	}

	/**
	 * Same steps as mixSamples, differing only in the last argument passed to updateVoicePan3.
	 */
	void pullSamples(ModulePatchNode voice, int[] samples, int offset, int length, int end) {
		if((synth.channelFlags[voice.channel * -501004757] & 4) != 0
				&& voice.releaseProgress * -1612229217 < 0) {
			int rate = synth.fineTuningStep[voice.channel * -501004757]
					/ (AudioSettings.sampleRate * 335675507);
			while(true) {
				int ticks = (0xFFFFF + rate - voice.phase * 866450541) / rate;
				if(ticks > length) {
					voice.phase += rate * length * -513381019;
					break;
				}
				voice.targetSlot.mixIntoAlt(samples, offset, ticks);
				offset += ticks;
				length -= ticks;
				voice.phase += (ticks * rate - 0x100000) * -513381019;
				int fade = AudioSettings.sampleRate * 335675507 / 100;
				int cap = 0x40000 / rate;
				if(cap < fade) {
					fade = cap;
				}
				PcmSampleStream stream = voice.targetSlot;
				if(synth.sustainPedal[voice.channel * -501004757] == 0) {
					voice.targetSlot = PcmSampleStream
							.openLoopedStreamThird(voice.sourceSlot, stream.getAbsVolumeFifth(),
									stream.getDurationAlt(), stream.getLoops());
				} else {
					PcmAudio source = voice.sourceSlot;
					int volume = stream.getAbsVolumeFifth();
					int loops = stream.getLoops();
					boolean wrapped = false;
					voice.targetSlot = PcmSampleStream.openLoopedStreamThird(source, volume, 0,
							loops);
					MidiPcmStream synth = this.synth;
					if(voice.playerSlot.offsets[voice.note * -1784343281] < 0) {
						wrapped = true;
					}
					synth.updateVoicePan3(voice, wrapped, -387074130);
					voice.targetSlot.setTargetVolumeAlt(fade, stream.getDurationAlt());
				}
				if(voice.playerSlot.offsets[voice.note * -1784343281] < 0) {
					voice.targetSlot.setLoopsFourth(-1);
				}
				stream.fadeOutAlt(fade);
				stream.mixIntoAlt(samples, offset, end - offset);
				if(stream.isPlayingAlt()) {
					sampleSink.appendSubStream(stream);
				}
			}
		}
		voice.targetSlot.mixIntoAlt(samples, offset, length);
	}

	/**
	 * Same steps as skipSamples, without the flag checks or exception wrapping: advance the phase,
	 * reopen the stream on a wrap, then call advanceStereo with the samples left after it.
	 */
	void advanceStream(ModulePatchNode voice, int count) {
		if((synth.channelFlags[voice.channel * -501004757] & 4) != 0 && voice.releaseProgress * -1612229217 < 0) {
			int rate = synth.fineTuningStep[voice.channel * -501004757] / (AudioSettings.sampleRate * 335675507);
			int ticks = (rate + 0xFFFFF - voice.phase * 866450541) / rate;
			voice.phase = (0xFFFFF & rate * count + voice.phase * 866450541) * -513381019;
			if(ticks <= count) {
				if(synth.sustainPedal[voice.channel * -501004757] == 0) {
					voice.targetSlot = PcmSampleStream.openLoopedStreamThird(voice.sourceSlot,
							voice.targetSlot.getAbsVolumeFifth(), voice.targetSlot.getDurationAlt(), voice.targetSlot.getLoops());
				} else {
					voice.targetSlot = PcmSampleStream.openLoopedStreamThird(voice.sourceSlot,
							voice.targetSlot.getAbsVolumeFifth(), 0, voice.targetSlot.getLoops());
					synth.updateVoicePan3(voice, voice.playerSlot.offsets[voice.note * -1784343281] < 0, 1115562255);
				}
				if(voice.playerSlot.offsets[voice.note * -1784343281] < 0) {
					voice.targetSlot.setLoopsFourth(-1);
				}
				count = voice.phase * 866450541 / rate;
			}
		}
		voice.targetSlot.advanceStereo(count);
	}

	/**
	 * Same as advanceStream step for step, apart from the last argument to updateVoicePan3.
	 */
	void advanceStreamLow(ModulePatchNode voice, int count) {
		if((synth.channelFlags[voice.channel * -501004757] & 4) != 0 && voice.releaseProgress * -1612229217 < 0) {
			int rate = synth.fineTuningStep[voice.channel * -501004757] / (AudioSettings.sampleRate * 335675507);
			int ticks = (rate + 0xFFFFF - voice.phase * 866450541) / rate;
			voice.phase = (0xFFFFF & rate * count + voice.phase * 866450541) * -513381019;
			if(ticks <= count) {
				if(synth.sustainPedal[voice.channel * -501004757] == 0) {
					voice.targetSlot = PcmSampleStream.openLoopedStreamThird(voice.sourceSlot,
							voice.targetSlot.getAbsVolumeFifth(), voice.targetSlot.getDurationAlt(), voice.targetSlot.getLoops());
				} else {
					voice.targetSlot = PcmSampleStream.openLoopedStreamThird(voice.sourceSlot,
							voice.targetSlot.getAbsVolumeFifth(), 0, voice.targetSlot.getLoops());
					synth.updateVoicePan3(voice, voice.playerSlot.offsets[voice.note * -1784343281] < 0, 1037788705);
				}
				if(voice.playerSlot.offsets[voice.note * -1784343281] < 0) {
					voice.targetSlot.setLoopsFourth(-1);
				}
				count = voice.phase * 866450541 / rate;
			}
		}
		voice.targetSlot.advanceStereo(count);
	}

	/**
	 * Keeps the outline of advanceStream: the advanced phase is masked to its low 20 bits, and
	 * once ticks fits within count the stream is reopened from sourceSlot before advanceStereo
	 * runs.
	 */
	void advanceStreamHigh(ModulePatchNode voice, int count) {
		if((synth.channelFlags[voice.channel * -1013327689] & 4) != 0 && voice.releaseProgress * -1239939082 < 0) {
			int rate = synth.fineTuningStep[voice.channel * -875935219] / (AudioSettings.sampleRate * 61374975);
			int ticks = (rate + 0xFFFFF - voice.phase * 95852205) / rate;
			voice.phase = (0xFFFFF & rate * count + voice.phase * 866450541) * 698454313;
			if(ticks <= count) {
				if(synth.sustainPedal[voice.channel * -501004757] == 0) {
					voice.targetSlot = PcmSampleStream.openLoopedStreamThird(voice.sourceSlot,
							voice.targetSlot.getAbsVolumeFifth(), voice.targetSlot.getDurationAlt(), voice.targetSlot.getLoops());
				} else {
					voice.targetSlot = PcmSampleStream.openLoopedStreamThird(voice.sourceSlot,
							voice.targetSlot.getAbsVolumeFifth(), 0, voice.targetSlot.getLoops());
					synth.updateVoicePan3(voice, voice.playerSlot.offsets[voice.note * 293903720] < 0, -1454097666);
				}
				if(voice.playerSlot.offsets[voice.note * -1939515425] < 0) {
					voice.targetSlot.setLoopsFourth(-1);
				}
				count = voice.phase * -16249823 / rate;
			}
		}
		voice.targetSlot.advanceStereo(count);
	}

	/**
	 * Same outline as advanceStreamHigh: mask the advanced phase to 20 bits, reopen the stream
	 * from sourceSlot when ticks fits within count, then call advanceStereo.
	 */
	void advanceStreamMid(ModulePatchNode voice, int count) {
		if((synth.channelFlags[voice.channel * -501004757] & 4) != 0 && voice.releaseProgress * 1615530321 < 0) {
			int rate = synth.fineTuningStep[voice.channel * 1392588927] / (AudioSettings.sampleRate * -940103128);
			int ticks = (-1281125955 + rate - voice.phase * 866450541) / rate;
			voice.phase = (rate * count + voice.phase * 866450541 & 0xFFFFF) * 1280731956;
			if(ticks <= count) {
				if(synth.sustainPedal[voice.channel * -1480102019] == 0) {
					voice.targetSlot = PcmSampleStream.openLoopedStreamThird(voice.sourceSlot,
							voice.targetSlot.getAbsVolumeFifth(), voice.targetSlot.getDurationAlt(), voice.targetSlot.getLoops());
				} else {
					voice.targetSlot = PcmSampleStream.openLoopedStreamThird(voice.sourceSlot,
							voice.targetSlot.getAbsVolumeFifth(), 0, voice.targetSlot.getLoops());
					synth.updateVoicePan3(voice, voice.playerSlot.offsets[voice.note * 1114796876] < 0, 1321160229);
				}
				if(voice.playerSlot.offsets[voice.note * -101338896] < 0) {
					voice.targetSlot.setLoopsFourth(-1);
				}
				count = voice.phase * 866450541 / rate;
			}
		}
		voice.targetSlot.advanceStereo(count);
	}

	/**
	 * Same steps as mixSamples, apart from the last argument passed to updateVoicePan3.
	 */
	void readSamples(ModulePatchNode voice, int[] samples, int offset, int length, int end) {
		if((synth.channelFlags[voice.channel * -501004757] & 4) != 0
				&& voice.releaseProgress * -1612229217 < 0) {
			int rate = synth.fineTuningStep[voice.channel * -501004757]
					/ (AudioSettings.sampleRate * 335675507);
			while(true) {
				int ticks = (0xFFFFF + rate - voice.phase * 866450541) / rate;
				if(ticks > length) {
					voice.phase += rate * length * -513381019;
					break;
				}
				voice.targetSlot.mixIntoAlt(samples, offset, ticks);
				offset += ticks;
				length -= ticks;
				voice.phase += (ticks * rate - 0x100000) * -513381019;
				int fade = AudioSettings.sampleRate * 335675507 / 100;
				int cap = 0x40000 / rate;
				if(cap < fade) {
					fade = cap;
				}
				PcmSampleStream stream = voice.targetSlot;
				if(synth.sustainPedal[voice.channel * -501004757] == 0) {
					voice.targetSlot = PcmSampleStream
							.openLoopedStreamThird(voice.sourceSlot, stream.getAbsVolumeFifth(),
									stream.getDurationAlt(), stream.getLoops());
				} else {
					PcmAudio source = voice.sourceSlot;
					int volume = stream.getAbsVolumeFifth();
					int loops = stream.getLoops();
					boolean wrapped = false;
					voice.targetSlot = PcmSampleStream.openLoopedStreamThird(source, volume, 0,
							loops);
					MidiPcmStream synth = this.synth;
					if(voice.playerSlot.offsets[voice.note * -1784343281] < 0) {
						wrapped = true;
					}
					synth.updateVoicePan3(voice, wrapped, -503001620);
					voice.targetSlot.setTargetVolumeAlt(fade, stream.getDurationAlt());
				}
				if(voice.playerSlot.offsets[voice.note * -1784343281] < 0) {
					voice.targetSlot.setLoopsFourth(-1);
				}
				stream.fadeOutAlt(fade);
				stream.mixIntoAlt(samples, offset, end - offset);
				if(stream.isPlayingAlt()) {
					sampleSink.appendSubStream(stream);
				}
			}
		}
		voice.targetSlot.mixIntoAlt(samples, offset, length);
	}

	// Letterboxes the viewport so that its zoom stays within the client's bounds.
	static final void resizeViewport(int x, int y, int width, int height, boolean drawBorders, int guard) {
		// A width or height below 1 is raised to 1, but only when guard exceeds 1238507307. With a
		// smaller guard, this branch and several below return or throw instead.
		if(width < 1) {
			if(guard <= 1238507307) {
				return;
			}
			width = 1;
		}
		try {
			if(height < 1) {
				if(guard <= 1238507307) {
					throw new IllegalStateException();
				}
				height = 1;
			}
			// Heights are measured against a base of 334: below it the low zoom applies, from 434
			// up the high one, and between them it is interpolated. Height 384 with low 256 and
			// high 320 gives 256 + 64 * 50 / 100 = 288.
			int heightOver = height - 334;
			int scale;
			if(heightOver < 0) {
				if(guard <= 1238507307) {
					throw new IllegalStateException();
				}
				scale = client.zoomHeightLow;
			} else if(heightOver >= 100) {
				if(guard <= 1238507307) {
					return;
				}
				scale = client.zoomHeightHigh;
			} else {
				scale = client.zoomHeightLow + (client.zoomHeightHigh - client.zoomHeightLow) * heightOver / 100;
			}
			// ratio relates the zoom to the width. Below minWidth the scale is raised to meet it;
			// above maxWidth it is lowered to meet it.
			int ratio = height * scale * 512 / (width * 334);
			if(ratio < client.minWidth) {
				if(guard <= 1238507307) {
					return;
				}
				// Solves ratio = minWidth for the scale. If that scale passes maxZoom, it is
				// clamped and the width shrinks behind equal side bars: width 1000, height 334,
				// minWidth 512 and maxZoom 256 give pad (1000 - 256) / 2 = 372 and width 256.
				short minWidthZoom = client.minWidth;
				scale = width * minWidthZoom * 334 / (height * 512);
				if(scale > client.maxZoom) {
					if(guard <= 1238507307) {
						throw new IllegalStateException();
					}
					short maxZoom = client.maxZoom;
					int pad = (width - maxZoom * height * 512 / (minWidthZoom * 334)) / 2;
					// The bars are painted only when drawBorders is set; x and width shift in
					// either case, so the viewport sits between them.
					if(drawBorders) {
						SoftwareRasterizer2D.resetClip();
						SoftwareRasterizer2D.fillRect(x, y, pad, height, -16777216);
						SoftwareRasterizer2D.fillRect(width + x - pad, y, pad, height, -16777216);
					}
					x += pad;
					width -= pad * 2;
					scale = maxZoom;
				}
			} else if(ratio > client.maxWidth) {
				// Mirror of the case above: the scale is cut to meet maxWidth. If that falls below
				// minZoom, it is clamped and the height shrinks behind equal bars above and below.
				int scaled = client.maxWidth * width * 334;
				scale = scaled / (height * 512);
				if(scale < client.minZoom) {
					scale = client.minZoom;
					int pad = (height - scaled / (scale * 512)) / 2;
					if(drawBorders) {
						if(guard <= 1238507307) {
							throw new IllegalStateException();
						}
						SoftwareRasterizer2D.resetClip();
						SoftwareRasterizer2D.fillRect(x, y, width, pad, -16777216);
						SoftwareRasterizer2D.fillRect(x, y + height - pad, width, pad, -16777216);
					}
					y += pad;
					height -= pad * 2;
				}
			}
			// viewportZoom is computed from the final height as scale * height / 334.
			client.viewportZoom = scale * height / 334 * -348571629;
			// The size is compared with the stored viewport size before the new one is written
			// below, so drawVolumeBars runs only when the size changes.
			if(width != client.viewportWidth * -1052970327 || client.viewportHeight * -1817754101 != height) {
				MenuOption.drawVolumeBars(width, height, -200044471);
			}
			client.viewportOffsetX = x * -1481856949;
			client.viewportOffsetY = y * -717038475;
			client.viewportWidth = width * 773837209;
			client.viewportHeight = height * -1737583197;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "kt.gt(" + ')');
		}
	}

}
