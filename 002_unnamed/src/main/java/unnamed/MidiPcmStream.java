package unnamed;

import net.runelite.rs.api.RSMidiPcmStream;

public class MidiPcmStream extends AbstractSoundStream implements RSMidiPcmStream
{
	static int instanceCount;
	/**
	 * Index of the track holding the next pending event. It is written as track * 1057584993 and
	 * read as trackIndex * 504327329; the other scaled fields follow the same pattern with their
	 * own constant pairs, so new code must reuse exactly those pairs.
	 */
	int trackIndex;
	/**
	 * When set, processEvents rewinds the sequence once every track has ended, unless the end came
	 * at tick 0; otherwise playback stops and all voice and channel state is reset.
	 */
	boolean looping;
	/**
	 * Time of the earliest pending sequence event, in the units returned by sequencer.ticksToTime.
	 */
	long nextEventTime;
	/**
	 * Sequence time already covered by rendered samples, in the same units as nextEventTime. Each
	 * rendered sample adds one step of tempo * division / output sample rate, and the render loops
	 * compare this against nextEventTime to decide where to split a block.
	 */
	long sampleRemainder;
	/**
	 * Tick of the pending event. processEvents handles every event on every track that shares this
	 * tick before it looks for the next one.
	 */
	int eventIndex;
	/**
	 * Master volume, read through -267967717. computeOutputGain multiplies the channel and note
	 * gain by it and shifts right by 8, so it acts as a fraction over 256.
	 */
	int volume = 176100096;
	/**
	 * Read as tempo * -314546923, then multiplied by sequencer.division and divided by the output
	 * sample rate to get the sequence-time step for one sample.
	 */
	int tempo = 1431783744;
	/**
	 * Per-channel 14-bit values built from MIDI controller pairs: the coarse controller fills bits
	 * 7-13 and the fine one bits 0-6. The same layout holds for channelVolume, channelPan,
	 * expression, modulation, portamento, dataEntry, sustainPedal and fineTuning, and
	 * resetChannelState gives each its default.
	 */
	int[] channelVolume = new int[16];
	int[] channelPan = new int[16];
	int[] expression = new int[16];
	/**
	 * Base program per channel, set by the setController*, setProgram* and setBankProgram methods.
	 * resetAll copies it into currentProgram and derives bankSelect from it, so it survives a
	 * reset while program changes from the sequence do not.
	 */
	int[] programNumber = new int[16];
	/**
	 * Program id used as the soundCache key when a note starts. It changes only through
	 * setChannelProgram, which also clears the channel's exclusive slots.
	 */
	int[] currentProgram = new int[16];
	/**
	 * Bank bits per channel: controller 0 fills bits 14-20 and controller 32 bits 7-13. A program
	 * change adds its 7-bit program number to this value to form the program id.
	 */
	int[] bankSelect = new int[16];
	/**
	 * 14-bit pitch bend per channel, centred at 8192. computePitchStep scales the offset from the
	 * centre by dataEntry.
	 */
	int[] pitchBend = new int[16];
	/**
	 * Besides its 14-bit form, the coarse part (value >> 7) is added to the vibrato depth in
	 * computePitchStep, and any value above 0 enables vibrato even when the envelope depth is 0.
	 */
	int[] modulation = new int[16];
	/**
	 * Glide speed: each renderVoice call lowers a gliding voice's counter by round(16 *
	 * 2^(portamento / 2032)), so the default 8192 gives 262 per call and larger values glide
	 * faster.
	 */
	int[] portamento = new int[16];
	/**
	 * Bit 1 is set by controller 64 at value 64 or more and keeps released voices out of their
	 * release envelope. Bit 2 (controller 65) makes new notes glide from the channel's latest held
	 * voice. Bit 4 (controller 81) gates stopChannelVoices.
	 */
	int[] channelFlags = new int[16];
	/**
	 * Parameter number selected for data entry. Controllers 101 and 100 set bits 7-13 and 0-6 and
	 * add bit 14 (16384); controllers 99 and 98 set the same bits with bit 14 cleared. Only
	 * exactly 16384 lets controllers 6 and 38 write dataEntry.
	 */
	int[] rpnValue = new int[16];
	/**
	 * Pitch-bend range. computePitchStep adds dataEntry * (pitchBend - 8192) >> 12 to the pitch,
	 * so the default 256 with a full bend of 16383 adds 511, about two semitones in the
	 * 1/256-semitone pitch units.
	 */
	int[] dataEntry = new int[16];
	/**
	 * Written by controllers 16 and 48. When non-zero, a new voice opens at gain 0 and
	 * updateVoicePan3 moves its stream start to sampleLength * value >> 6, on a scale where
	 * sampleLength << 8 is the sample end.
	 */
	int[] sustainPedal = new int[16];
	/**
	 * Stored 14-bit fine tuning; setFineTuning keeps fineTuningStep derived from it.
	 */
	int[] fineTuning = new int[16];
	/**
	 * round(2^(fineTuning * 9 / 16384) * 2^21): a value of 0 gives 2097152 and the default 8192
	 * gives 2^25.5 rounded.
	 */
	int[] fineTuningStep = new int[16];
	// voices indexed by channel and note
	ModulePatchNode[][] voicesByChannel = new ModulePatchNode[16][128];
	// voices indexed by channel and the patch's exclusive slot
	ModulePatchNode[][] voicesByNote = new ModulePatchNode[16][128];
	/**
	 * Holds the loaded sequence, each track's read position and each track's next tick in
	 * trackNextTicks. BufferHolder.hasSequence on it decides whether the render methods interleave
	 * events at all.
	 */
	BufferHolder sequencer = new BufferHolder();
	/**
	 * Built with this stream as its owner. Its queue holds the voices started here, in the order
	 * they were added, and its sampleSink takes over voice streams that still have samples left
	 * when a voice is cut.
	 */
	MusicPatchStream mixer = new MusicPatchStream(this);
	/**
	 * MusicPatch instances keyed by program id. The loadTrack methods fill it; noteOn looks up
	 * currentProgram in it and drops the note when nothing is found.
	 */
	NodeHashTable soundCache = new NodeHashTable(128);

	public MidiPcmStream()
	{
		// Brings all 16 channels to their defaults and sets currentProgram and bankSelect from
		// programNumber; the argument clears resetAll's check.
		this.resetAll(1411312893);
	}

	/**
	 * Shifts value right by four bits without sign extension and masks the result with
	 * BitMasks.MASK_BYTE * 202722443; guard is not read.
	 */
	public static int highNibble(int value, byte guard)
	{
		try
		{
			int shifted = value >>> 4;
			return shifted & (BitMasks.MASK_BYTE * 202722443);
		}
		catch (RuntimeException e)
		{
			throw Errors.wrap(e, "ky.w(" + ')');
		}
	}

	/**
	 * Receives channel pressure messages (status 208) from handleMidiMessage and ignores them.
	 */
	void skipControl(int channel, int value, int guard)
	{
	}

	/**
	 * The mixer returned by firstChild is the only child stream; nextChild always reports none
	 * after it.
	 */
	@Override
	protected synchronized AbstractSoundStream nextChild()
	{
		return null;
	}

	/**
	 * Advances one voice by one mixing block and returns true when the voice has finished or been
	 * removed, false while it keeps sounding. A null buffer means the block is advanced without
	 * writing samples. guard must be -834801053 at each check or the method throws.
	 */
	boolean renderVoice(ModulePatchNode voice, int[] buffer, int offset, int length, int guard)
	{
		try
		{
			// Fade time for gain ramps and cut-offs: one hundredth of the output sample rate in
			// samples, about 10 ms, stored scaled and read through 1144966453.
			voice.fadeLength = AudioSettings.sampleRate * 335675507 / 100 * -632496867;
			stillPlaying:
			{
				// A released voice (progress 0 or more) whose stream is missing or has played to
				// its end is dropped: its state is cleared, it leaves the mixer queue, and it
				// gives up its exclusive slot if it still owns it.
				if (voice.releaseProgress * -1612229217 >= 0)
				{
					if (voice.targetSlot != null)
					{
						if (guard != -834801053)
						{
							throw new IllegalStateException();
						}

						if (!voice.targetSlot.isAtEnd())
						{
							break stillPlaying;
						}
					}

					voice.clear(42680220);
					voice.detach();
					if (voice.exclusiveSlot * -929709331 > 0)
					{
						if (guard != -834801053)
						{
							throw new IllegalStateException();
						}

						if (voice == this.voicesByNote[voice.channel * -501004757][voice.exclusiveSlot * -929709331])
						{
							if (guard != -834801053)
							{
								throw new IllegalStateException();
							}

							this.voicesByNote[voice.channel * -501004757][voice.exclusiveSlot * -929709331] = null;
						}
					}

					return true;
				}
			}

			// While a glide runs, the counter steps toward 0 by an amount set by the channel's
			// portamento control; clamping at 0 ends the glide exactly on the target pitch instead
			// of overshooting past it.
			int counter = voice.portamentoCounter * 473859487;
			if (counter > 0)
			{
				if (guard != -834801053)
				{
					throw new IllegalStateException();
				}

				// With the default portamento of 8192 the step is round(16 * 2^(8192 / 2032)) =
				// 262, so a counter of 4096 would reach 0 after 16 calls.
				int remaining = counter - (int) (Math.pow(2.0D, (double) this.portamento[voice.channel * -501004757] * 0.0004921259842519685D) * 16.0D + 0.5D);
				if (remaining < 0)
				{
					if (guard != -834801053)
					{
						throw new IllegalStateException();
					}

					remaining = 0;
				}

				voice.portamentoCounter = remaining * 964122207;
			}

			// The playback rate is recomputed every block so pitch bend, glide and vibrato changes
			// take effect. vibratoTime and vibratoPhase advance after this call, so the rate uses
			// the previous block's vibrato position.
			voice.targetSlot.setRate(this.computePitchStep(voice, -20440613));
			MusicPatchEnvelope envelope = voice.sampleSlot;
			voice.vibratoTime += 1427864621;
			voice.vibratoPhase += envelope.vibratoRate * -246997441;
			// Key-scaling input: the pitch relative to note 60 in 1/256-semitone units, divided by
			// 196608. Note 72 with no glide gives 3072 / 196608 = 0.015625.
			double pitchFactor = (double) ((voice.note * -1784343281 - 60 << 8) + (voice.portamentoCounter * 473859487 * (voice.portamentoRange * -617025829) >> 12)) * 5.086263020833333E-6D;
			// With a key scaling set, decay progress grows by round(128 * 2^(decayKeyScaling *
			// pitchFactor)) per block, so with positive scaling notes above 60 decay faster; e.g.
			// scaling 64 on note 72 gives 2^1 * 128 = 256. Without key scaling a fixed amount is
			// added.
			if (envelope.decayRate * 57176299 > 0)
			{
				if (guard != -834801053)
				{
					throw new IllegalStateException();
				}

				if (envelope.decayKeyScaling * -1018793487 > 0)
				{
					if (guard != -834801053)
					{
						throw new IllegalStateException();
					}

					voice.decayProgress += (int) (Math.pow(2.0D, (double) (envelope.decayKeyScaling * -1018793487) * pitchFactor) * 128.0D + 0.5D) * -1365056885;
				}
				else
				{
					voice.decayProgress += 1366377856;
				}
			}

			boolean finished = false;
			// The attack envelope is a byte table of (position, level) pairs, with positions read
			// as (byte & 255) << 8. Attack progress uses the same key-scaling rule as decay, and
			// the index moves forward while progress has passed the next pair's position, stopping
			// at the last pair.
			if (envelope.attackEnvelope != null)
			{
				if (envelope.attackKeyScaling * 836275101 > 0)
				{
					if (guard != -834801053)
					{
						throw new IllegalStateException();
					}

					voice.attackProgress += (int) (Math.pow(2.0D, (double) (envelope.attackKeyScaling * 836275101) * pitchFactor) * 128.0D + 0.5D) * -905971503;
				}
				else
				{
					voice.attackProgress += -235392;
				}

				while (voice.attackIndex * -2031609351 < envelope.attackEnvelope.length - 2 && voice.attackProgress * 440623153 > (envelope.attackEnvelope[voice.attackIndex * -2031609351 + 2] & 255) << 8)
				{
					voice.attackIndex -= 310988654;
				}

				// Reaching the last attack pair with level 0 means the voice has faded to silence,
				// so it is marked finished even while the key is still held.
				if (voice.attackIndex * -2031609351 == envelope.attackEnvelope.length - 2)
				{
					if (guard != -834801053)
					{
						throw new IllegalStateException();
					}

					if (envelope.attackEnvelope[voice.attackIndex * -2031609351 + 1] == 0)
					{
						if (guard != -834801053)
						{
							throw new IllegalStateException();
						}

						finished = true;
					}
				}
			}

			// Release advances only when the voice is released, has a release envelope, the
			// channel's flag bit 1 is clear, and the voice no longer owns its exclusive slot. Its
			// progress step uses the same key-scaling rule as decay and attack.
			advanceRelease:
			{
				if (voice.releaseProgress * -1612229217 >= 0)
				{
					if (guard != -834801053)
					{
						throw new IllegalStateException();
					}

					if (envelope.releaseEnvelope != null)
					{
						if (guard != -834801053)
						{
							throw new IllegalStateException();
						}

						if ((this.channelFlags[voice.channel * -501004757] & 1) == 0)
						{
							if (guard != -834801053)
							{
								throw new IllegalStateException();
							}

							if (voice.exclusiveSlot * -929709331 >= 0)
							{
								if (guard != -834801053)
								{
									throw new IllegalStateException();
								}

								if (this.voicesByNote[voice.channel * -501004757][voice.exclusiveSlot * -929709331] == voice)
								{
									break advanceRelease;
								}

								if (guard != -834801053)
								{
									throw new IllegalStateException();
								}
							}

							if (envelope.releaseKeyScaling * -9164575 > 0)
							{
								if (guard != -834801053)
								{
									throw new IllegalStateException();
								}

								voice.releaseProgress += (int) (Math.pow(2.0D, pitchFactor * (double) (envelope.releaseKeyScaling * -9164575)) * 128.0D + 0.5D) * 1374324319;
							}
							else
							{
								voice.releaseProgress += -180146304;
							}

							while (voice.releaseIndex * -1418296901 < envelope.releaseEnvelope.length - 2 && voice.releaseProgress * -1612229217 > (envelope.releaseEnvelope[voice.releaseIndex * -1418296901 + 2] & 255) << 8)
							{
								voice.releaseIndex += 484325094;
							}

							// Reaching the last release pair marks the voice finished whatever
							// that pair's level is.
							if (envelope.releaseEnvelope.length - 2 == voice.releaseIndex * -1418296901)
							{
								if (guard != -834801053)
								{
									throw new IllegalStateException();
								}

								finished = true;
							}
						}
					}
				}
			}

			// A finished voice fades its stream out over fadeLength, renders this block into
			// buffer (or only advances it when buffer is null), and hands a stream with samples
			// left to the mixer's sampleSink so the tail still plays after the voice is cleared.
			if (finished)
			{
				voice.targetSlot.fadeOut(voice.fadeLength * 1144966453);
				if (buffer != null)
				{
					if (guard != -834801053)
					{
						throw new IllegalStateException();
					}

					voice.targetSlot.fillSamplesAlt(buffer, offset, length);
				}
				else
				{
					voice.targetSlot.writeSamples(length);
				}

				if (voice.targetSlot.hasRemaining())
				{
					if (guard != -834801053)
					{
						throw new IllegalStateException();
					}

					this.mixer.sampleSink.addSubStream(voice.targetSlot);
				}

				voice.clear(1026582884);
				// A voice whose key is still held is reported done without being detached; a
				// released one is also detached and frees its exclusive slot if it still owns it.
				if (voice.releaseProgress * -1612229217 < 0)
				{
					return true;
				}
				else
				{
					if (guard != -834801053)
					{
						throw new IllegalStateException();
					}

					voice.detach();
					if (voice.exclusiveSlot * -929709331 > 0)
					{
						if (guard != -834801053)
						{
							throw new IllegalStateException();
						}

						if (this.voicesByNote[voice.channel * -501004757][voice.exclusiveSlot * -929709331] == voice)
						{
							if (guard != -834801053)
							{
								throw new IllegalStateException();
							}

							this.voicesByNote[voice.channel * -501004757][voice.exclusiveSlot * -929709331] = null;
						}
					}

					return true;
				}
			}
			else
			{
				// Otherwise the stream ramps over fadeLength samples toward the newly computed
				// gain and pan, which smooths envelope and controller changes between blocks.
				voice.targetSlot.fadeTo(voice.fadeLength * 1144966453, this.computeOutputGain(voice, (byte) 40), this.computeRightGain(voice, (short) 3641));
				return false;
			}
		}
		catch (RuntimeException e)
		{
			throw Errors.wrap(e, "ky.ab(" + ')');
		}
	}

	/**
	 * Advances the sequence and the mixer by length samples without producing output, splitting
	 * the span at each pending event exactly as fill does, so events are handled at the same
	 * points whether audio is written or skipped.
	 */
	@Override
	protected synchronized void skipSamples(int length)
	{
		if (BufferHolder.hasSequence(this.sequencer))
		{
			// Sequence time covered by one output sample: tempo * division / output sample rate,
			// truncated to an integer.
			int step = this.tempo * -314546923 * this.sequencer.division / (AudioSettings.sampleRate * 335675507);

			do
			{
				// If the pending event lies at or beyond the end of this span, only the time
				// accumulator moves and the whole span is rendered after the loop.
				long end = this.sampleRemainder * 8647271195752951509L + (long) length * (long) step;
				if (this.nextEventTime * 200143050739431559L - end >= 0L)
				{
					this.sampleRemainder = end * 8579223893911624317L;
					break;
				}

				// Samples to render before the event, rounded up. With step 10, accumulator 0 and
				// the event at 25, chunk is (25 + 9) / 10 = 3 and the accumulator becomes 30, just
				// past the event.
				int chunk = (int) ((this.nextEventTime * 200143050739431559L - this.sampleRemainder * 8647271195752951509L + (long) step - 1L) / (long) step);
				this.sampleRemainder += chunk * (long) step * 8579223893911624317L;
				this.mixer.writeSamples(chunk);
				length -= chunk;
				// Handles every event due now. It may stop the sequence; the loop then ends and
				// the rest of the span is rendered with no further events.
				this.processEvents((short) -4076);
			}
			while (BufferHolder.hasSequence(this.sequencer));
		}

		// Renders what remains of the span after the last event, or all of it when no sequence is
		// loaded.
		this.mixer.writeSamples(length);
	}

	/**
	 * Returns true when the voice has no sample stream. If it has also been released it leaves the
	 * mixer queue and frees its exclusive slot; a held voice without a stream is reported but left
	 * in place. guard must be 1287702671.
	 */
	boolean isVoiceFinished(ModulePatchNode voice, int guard)
	{
		try
		{
			if (voice.targetSlot == null)
			{
				if (guard != 1287702671)
				{
					throw new IllegalStateException();
				}

				if (voice.releaseProgress * -1612229217 >= 0)
				{
					if (guard != 1287702671)
					{
						throw new IllegalStateException();
					}

					voice.detach();
					if (voice.exclusiveSlot * -929709331 > 0 && this.voicesByNote[voice.channel * -501004757][voice.exclusiveSlot * -929709331] == voice)
					{
						if (guard != 1287702671)
						{
							throw new IllegalStateException();
						}

						this.voicesByNote[voice.channel * -501004757][voice.exclusiveSlot * -929709331] = null;
					}
				}

				return true;
			}
			else
			{
				return false;
			}
		}
		catch (RuntimeException e)
		{
			throw Errors.wrap(e, "ky.ad(" + ')');
		}
	}

	/**
	 * Computes the pan value handed to the voice stream on a 0-16384 scale from the channel pan
	 * and the note pan. A note pan of 64 passes the channel pan through: 4096 stays 4096 and 12288
	 * stays 12288. At a centred channel pan, note pan 0 gives 0 and 128 gives 16384. guard must be
	 * 3641.
	 */
	int computeRightGain(ModulePatchNode voice, short guard)
	{
		int inverse;
		int pan;
		try
		{
			int channelPan = this.channelPan[voice.channel * -501004757];
			if (channelPan < 8192)
			{
				if (guard != 3641)
				{
					throw new IllegalStateException();
				}

				return channelPan * (voice.pan * 212901617) + 32 >> 6;
			}

			inverse = 16384 - channelPan;
			pan = voice.pan;
		}
		catch (RuntimeException e)
		{
			throw Errors.wrap(e, "ky.ae(" + ')');
		}

		return 16384 - (inverse * (128 - pan * 212901617) + 32 >> 6);
	}

	/**
	 * Returns the mixer as the first child stream; nextChild returns null after it.
	 */
	@Override
	protected synchronized AbstractSoundStream firstChild()
	{
		return this.mixer;
	}

	protected synchronized AbstractSoundStream getUnusedStream()
	{
		return null;
	}

	/**
	 * Handles every event whose tick equals the pending tick across all tracks, then stores the
	 * next earliest track, its tick and that tick's time. guard must be below 207 or the method
	 * throws or returns early.
	 */
	void processEvents(short guard)
	{
		try
		{
			int track = this.trackIndex * 504327329;
			int tick = this.eventIndex * -1877242811;
			long time = this.nextEventTime * 200143050739431559L;

			// The outer loop repeats while the newly found earliest tick still equals the tick
			// this call started with, so events on several tracks at the same tick are all handled
			// in one call.
			while (this.eventIndex * -1877242811 == tick)
			{
				if (guard >= 207)
				{
					throw new IllegalStateException();
				}

				// Reads consecutive events of one track while they share the tick; each read is
				// followed by saveTrackPosition and readDeltaTime so the track's next tick is
				// known before the loop test runs again.
				while (tick == this.sequencer.trackNextTicks[track])
				{
					if (guard >= 207)
					{
						throw new IllegalStateException();
					}

					this.sequencer.selectTrack(track);
					int message = this.sequencer.readEvent(track);
					// A read value of 1 is handled as the end of this track.
					if (message == 1)
					{
						this.sequencer.endTrack();
						this.sequencer.readDeltaTime(track);
						// When every track has ended, a looping sequence rewinds to the current
						// time, except when it ended at tick 0; otherwise all voices and channel
						// state are reset and the sequencer is cleared.
						if (this.sequencer.allTracksEnded())
						{
							if (this.looping)
							{
								if (guard >= 207)
								{
									throw new IllegalStateException();
								}

								if (tick != 0)
								{
									if (guard >= 207)
									{
										throw new IllegalStateException();
									}

									this.sequencer.rewindTo(time);
									break;
								}
							}

							this.resetAll(657270846);
							this.sequencer.clear();
							return;
						}

						if (guard >= 207)
						{
							throw new IllegalStateException();
						}

						break;
					}

					// Only values with bit 7 set are dispatched as channel messages; other values
					// are passed over and the track simply moves to its next event.
					if ((message & 128) != 0)
					{
						if (guard >= 207)
						{
							return;
						}

						this.handleMidiMessage(message, 1277317735);
					}

					this.sequencer.saveTrackPosition(track);
					this.sequencer.readDeltaTime(track);
				}

				// Picks the track whose next tick is earliest and converts that tick to sequence
				// time for the render loops to compare against.
				track = BufferHolder.earliestTrack(this.sequencer);
				tick = this.sequencer.trackNextTicks[track];
				time = this.sequencer.ticksToTime(tick);
			}

			// The three results are stored scaled; the start methods compute the same three fields
			// when a sequence begins.
			this.trackIndex = track * 1057584993;
			this.eventIndex = tick * 2077468301;
			this.nextEventTime = time * -6572483364395348681L;
		}
		catch (RuntimeException e)
		{
			throw Errors.wrap(e, "ky.ah(" + ')');
		}
	}

	protected synchronized AbstractSoundStream getUnusedStream2()
	{
		return null;
	}

	/**
	 * Mixes length samples into buffer starting at offset. It renders voices up to each pending
	 * event, handles the event, and continues, so note and controller changes take effect on the
	 * sample they are due.
	 */
	@Override
	protected synchronized void fill(int[] buffer, int offset, int length)
	{
		if (BufferHolder.hasSequence(this.sequencer))
		{
			int step = this.sequencer.division * (this.tempo * -314546923) / (AudioSettings.sampleRate * 335675507);

			do
			{
				long end = (long) length * (long) step + this.sampleRemainder * 8647271195752951509L;
				if (this.nextEventTime * 200143050739431559L - end >= 0L)
				{
					this.sampleRemainder = end * 8579223893911624317L;
					break;
				}

				int chunk = (int) ((this.nextEventTime * 200143050739431559L - this.sampleRemainder * 8647271195752951509L + (long) step - 1L) / (long) step);
				this.sampleRemainder += chunk * (long) step * 8579223893911624317L;
				this.mixer.fillSamplesAlt(buffer, offset, chunk);
				// offset advances with each rendered chunk so the next chunk is written directly
				// after it in the buffer.
				offset += chunk;
				length -= chunk;
				this.processEvents((short) -29768);
			}
			while (BufferHolder.hasSequence(this.sequencer));
		}

		this.mixer.fillSamplesAlt(buffer, offset, length);
	}

	/**
	 * Computes the stream playback step for a voice in fixed point, where 256 plays the sample at
	 * its own rate relative to the output rate. guard must be -20440613 at each check.
	 */
	int computePitchStep(ModulePatchNode voice, int guard)
	{
		try
		{
			// Pitch in 1/256-semitone units: the glide term (portamentoCounter * portamentoRange
			// >> 12), plus the voice pitch, plus the bend term dataEntry * (pitchBend - 8192) >>
			// 12.
			int pitchValue = (voice.portamentoCounter * 473859487 * (voice.portamentoRange * -617025829) >> 12) + voice.pitch * 1550445119 + (this.dataEntry[voice.channel * -501004757] * (this.pitchBend[voice.channel * -501004757] - 8192) >> 12);
			MusicPatchEnvelope envelope = voice.sampleSlot;
			int vibratoRate = envelope.vibratoRate * 46834767;
			int step = 1;
			vibrato:
			{
				// Vibrato applies only with a positive rate and either a positive envelope depth
				// or a modulation value above 0.
				if (vibratoRate > 0)
				{
					if (guard != -20440613)
					{
						throw new IllegalStateException();
					}

					if (envelope.vibratoDepth * 963851919 <= 0)
					{
						if (guard != -20440613)
						{
							throw new IllegalStateException();
						}

						if (this.modulation[voice.channel * -501004757] <= 0)
						{
							break vibrato;
						}
					}

					// Depth is four times the envelope depth, ramped in linearly while vibratoTime
					// is below twice the delay. Depth 10 and delay 5 give 40 and 10, and at
					// vibratoTime 5 the depth is 40 * 5 / 10 = 20.
					int depth = envelope.vibratoDepth * 963851919 << 2;
					int delay = envelope.vibratoDelay * 928751949 << 1;
					if (voice.vibratoTime * 1966879653 < delay)
					{
						if (guard != -20440613)
						{
							throw new IllegalStateException();
						}

						depth = depth * (voice.vibratoTime * 1966879653) / delay;
					}

					// The coarse modulation value (value >> 7) adds to the depth, and the low 9
					// bits of vibratoPhase cover one full sine cycle in 512 steps, since
					// 0.01227... equals 2 pi / 512.
					pitchValue += (int) ((double) (depth + (this.modulation[voice.channel * -501004757] >> 7)) * Math.sin((double) (voice.vibratoPhase * 396629489 & 511) * 0.01227184630308513D));
				}
			}

			// Step = round(sample rate * 256 * 2^(pitch / 3072) / output rate). A 22050 Hz sample
			// at 22050 Hz output with pitch 0 gives 256, and pitch 3072, one octave up, gives 512.
			int computed = (int) ((double) (voice.sourceSlot.sampleRate * 256) * Math.pow(2.0D, (double) pitchValue * 3.255208333333333E-4D) / (double) (AudioSettings.sampleRate * 335675507) + 0.5D);
			// A result below 1 keeps the initial step of 1, so the stream never gets a zero or
			// negative rate.
			if (computed < 1)
			{
				if (guard != -20440613)
				{
					throw new IllegalStateException();
				}
			}
			else
			{
				step = computed;
			}

			return step;
		}
		catch (RuntimeException e)
		{
			throw Errors.wrap(e, "ky.ak(" + ')');
		}
	}

	@Override
	protected synchronized int cost()
	{
		return 0;
	}

	/**
	 * Stores the master volume scaled by 839548691, the same scaling setVolumeScaled uses.
	 */
	public synchronized void setVolume(int value)
	{
		this.volume = value * 839548691;
	}

	public synchronized void setVolumeUnscaled(int value)
	{
		this.volume = value * -1766685277;
	}

	/**
	 * Returns the master volume read through the same constant computeOutputGain applies.
	 */
	public int getVolume()
	{
		return this.volume * -267967717;
	}

	// Dispatches a packed MIDI message: status in the low byte, data bytes in the next two bytes.
	void handleMidiMessage(int message, int guard)
	{
		// The upper nibble of the low byte selects the message kind; the low nibble is the
		// channel, bits 8-14 the first data byte and bits 16-22 the second. guard must exceed
		// 856851139 at each check.
		int status = 240 & message;
		dispatch:
		{
			try
			{
				if (128 == status)
				{
					if (guard <= 856851139)
					{
						throw new IllegalStateException();
					}

					// Note off (128); noteOff does not read the velocity it is given.
					this.noteOff(message & 15, message >> 8 & 127, message >> 16 & 127, (byte) 74);
					break dispatch;
				}

				if (status == 144)
				{
					if (guard <= 856851139)
					{
						throw new IllegalStateException();
					}

					int channel = message & 15;
					int note = message >> 8 & 127;
					int velocity = message >> 16 & 127;
					// A note on with velocity 0 is treated as a note off, as MIDI allows.
					if (velocity > 0)
					{
						if (guard <= 856851139)
						{
							throw new IllegalStateException();
						}

						this.noteOn(channel, note, velocity, 1757055647);
					}
					else
					{
						this.noteOff(channel, note, 64, (byte) 120);
					}
					break dispatch;
				}

				// Polyphonic key pressure (160) goes to noopNote2, which does nothing.
				if (160 == status)
				{
					this.noopNote2(message & 15, message >> 8 & 127, message >> 16 & 127, -2120112247);
					break dispatch;
				}

				// Control change (176): each controller number updates one part of a per-channel
				// value or runs a channel action; controller numbers without a branch are ignored.
				if (176 == status)
				{
					if (guard <= 856851139)
					{
						throw new IllegalStateException();
					}

					int channel = message & 15;
					int controller = message >> 8 & 127;
					int value = message >> 16 & 127;
					if (controller == 0)
					{
						// Bank select coarse (controller 0) replaces bits 14-20; value 1 gives
						// bank bits 16384, so a later program change to 5 selects program id
						// 16389.
						this.bankSelect[channel] = (this.bankSelect[channel] & ~0x1fc000) + (value << 14);
					}

					if (32 == controller)
					{
						if (guard <= 856851139)
						{
							throw new IllegalStateException();
						}

						this.bankSelect[channel] = (value << 7) + (this.bankSelect[channel] & -16257);
					}

					if (controller == 1)
					{
						this.modulation[channel] = (value << 7) + (this.modulation[channel] & -16257);
					}

					if (controller == 33)
					{
						if (guard <= 856851139)
						{
							throw new IllegalStateException();
						}

						this.modulation[channel] = (this.modulation[channel] & -128) + value;
					}

					if (5 == controller)
					{
						if (guard <= 856851139)
						{
							throw new IllegalStateException();
						}

						this.portamento[channel] = (value << 7) + (this.portamento[channel] & -16257);
					}

					if (controller == 37)
					{
						if (guard <= 856851139)
						{
							throw new IllegalStateException();
						}

						this.portamento[channel] = (this.portamento[channel] & -128) + value;
					}

					if (controller == 7)
					{
						if (guard <= 856851139)
						{
							throw new IllegalStateException();
						}

						this.channelVolume[channel] = (this.channelVolume[channel] & -16257) + (value << 7);
					}

					if (controller == 39)
					{
						if (guard <= 856851139)
						{
							throw new IllegalStateException();
						}

						this.channelVolume[channel] = (this.channelVolume[channel] & -128) + value;
					}

					if (10 == controller)
					{
						if (guard <= 856851139)
						{
							break dispatch;
						}

						this.channelPan[channel] = (this.channelPan[channel] & -16257) + (value << 7);
					}

					if (42 == controller)
					{
						if (guard <= 856851139)
						{
							throw new IllegalStateException();
						}

						this.channelPan[channel] = (this.channelPan[channel] & -128) + value;
					}

					if (controller == 11)
					{
						this.expression[channel] = (value << 7) + (this.expression[channel] & -16257);
					}

					if (43 == controller)
					{
						this.expression[channel] = (this.expression[channel] & -128) + value;
					}

					// Controller 64 sets or clears flag bit 1 at the threshold 64; while the bit
					// is set, renderVoice keeps released voices out of their release envelope.
					if (controller == 64)
					{
						if (value >= 64)
						{
							if (guard <= 856851139)
							{
								break dispatch;
							}

							this.channelFlags[channel] |= 1;
						}
						else
						{
							this.channelFlags[channel] &= -2;
						}
					}

					// When controller 65 turns glide mode off, resetSustainedVoices runs before
					// bit 2 is cleared, because it only acts while that bit is set; it releases
					// the voices noteOff left held for gliding.
					if (65 == controller)
					{
						if (guard <= 856851139)
						{
							throw new IllegalStateException();
						}

						if (value >= 64)
						{
							if (guard <= 856851139)
							{
								break dispatch;
							}

							this.channelFlags[channel] |= 2;
						}
						else
						{
							this.resetSustainedVoices(channel, -1534047609);
							this.channelFlags[channel] &= -3;
						}
					}

					if (controller == 99)
					{
						this.rpnValue[channel] = (value << 7) + (this.rpnValue[channel] & 127);
					}

					if (98 == controller)
					{
						if (guard <= 856851139)
						{
							throw new IllegalStateException();
						}

						this.rpnValue[channel] = (this.rpnValue[channel] & 16256) + value;
					}

					if (controller == 101)
					{
						if (guard <= 856851139)
						{
							throw new IllegalStateException();
						}

						// RPN selection adds bit 14, so RPN 0/0 gives exactly 16384, the only
						// value that lets data entry reach dataEntry.
						this.rpnValue[channel] = (this.rpnValue[channel] & 127) + 16384 + (value << 7);
					}

					if (controller == 100)
					{
						if (guard <= 856851139)
						{
							break dispatch;
						}

						this.rpnValue[channel] = (this.rpnValue[channel] & 16256) + 16384 + value;
					}

					// Controller 120 cuts the channel's voices with a short fade, 121 restores the
					// channel's controller defaults, and 123 releases the channel's held voices
					// into their release envelopes.
					if (controller == 120)
					{
						if (guard <= 856851139)
						{
							break dispatch;
						}

						this.stopVoicesOnChannel(channel, (byte) -15);
					}

					if (121 == controller)
					{
						if (guard <= 856851139)
						{
							throw new IllegalStateException();
						}

						this.resetChannelState(channel, 1567374487);
					}

					if (123 == controller)
					{
						if (guard <= 856851139)
						{
							break dispatch;
						}

						this.stopChannelVoicesAlt(channel, -1393661383);
					}

					// Data entry (6 coarse, 38 fine) applies only while RPN 0/0 is selected.
					// Coarse value 12 gives dataEntry 1536, so a full bend adds 3071, a
					// 12-semitone range.
					if (6 == controller && this.rpnValue[channel] == 16384)
					{
						if (guard <= 856851139)
						{
							break dispatch;
						}

						this.dataEntry[channel] = (this.dataEntry[channel] & -16257) + (value << 7);
					}

					if (38 == controller)
					{
						if (guard <= 856851139)
						{
							throw new IllegalStateException();
						}

						if (this.rpnValue[channel] == 16384)
						{
							if (guard <= 856851139)
							{
								throw new IllegalStateException();
							}

							this.dataEntry[channel] = (this.dataEntry[channel] & -128) + value;
						}
					}

					if (16 == controller)
					{
						if (guard <= 856851139)
						{
							break dispatch;
						}

						this.sustainPedal[channel] = (value << 7) + (this.sustainPedal[channel] & -16257);
					}

					if (controller == 48)
					{
						if (guard <= 856851139)
						{
							throw new IllegalStateException();
						}

						this.sustainPedal[channel] = (this.sustainPedal[channel] & -128) + value;
					}

					if (controller == 81)
					{
						if (guard <= 856851139)
						{
							throw new IllegalStateException();
						}

						if (value >= 64)
						{
							if (guard <= 856851139)
							{
								throw new IllegalStateException();
							}

							this.channelFlags[channel] |= 4;
						}
						else
						{
							// For controller 81, stopChannelVoices runs before bit 4 is cleared
							// because it acts only while that bit is set.
							this.stopChannelVoices(channel, 1003238050);
							this.channelFlags[channel] &= -5;
						}
					}

					if (controller == 17)
					{
						if (guard <= 856851139)
						{
							break dispatch;
						}

						// Controllers 17 and 49 go through setFineTuning so fineTuningStep is
						// rebuilt with the new value.
						this.setFineTuning(channel, (this.fineTuning[channel] & -16257) + (value << 7), -800776544);
					}

					if (49 == controller)
					{
						if (guard <= 856851139)
						{
							throw new IllegalStateException();
						}

						this.setFineTuning(channel, value + (this.fineTuning[channel] & -128), -800776544);
					}
					break dispatch;
				}

				if (192 == status)
				{
					if (guard <= 856851139)
					{
						throw new IllegalStateException();
					}

					int channel = message & 15;
					// Program change (192): the new program id is the channel's bank bits plus the
					// 7-bit program number.
					this.setChannelProgram(channel, this.bankSelect[channel] + (message >> 8 & 127), 2019440425);
					break dispatch;
				}

				if (208 == status)
				{
					if (guard <= 856851139)
					{
						throw new IllegalStateException();
					}

					// Channel pressure (208) is passed to skipControl, which ignores it.
					this.skipControl(message & 15, message >> 8 & 127, 1370666986);
					break dispatch;
				}

				if (224 == status)
				{
					if (guard <= 856851139)
					{
						throw new IllegalStateException();
					}

					// Pitch bend (224): the first data byte is the low 7 bits and the second the
					// high 7 bits of a 14-bit value centred at 8192; setChannelPressure stores it
					// in pitchBend.
					this.setChannelPressure(message & 15, (message >> 8 & 127) + (message >> 9 & 16256), 1376092933);
					break dispatch;
				}

				// A low byte of 255 resets every voice and channel through resetAll.
				if (255 == (message & 255))
				{
					if (guard <= 856851139)
					{
						throw new IllegalStateException();
					}

					this.resetAll(1446711749);
					break dispatch;
				}
			}
			catch (RuntimeException e)
			{
				throw Errors.wrap(e, "ky.ap(" + ')');
			}

			return;
		}
	}

	/**
	 * Stores the fine tuning together with its exponential step so the two never disagree; guard
	 * is not read.
	 */
	void setFineTuning(int channel, int value, int guard)
	{
		try
		{
			this.fineTuning[channel] = value;
			this.fineTuningStep[channel] = (int) (Math.pow(2.0D, (double) value * 5.4931640625E-4D) * 2097152.0D + 0.5D);
		}
		catch (RuntimeException e)
		{
			throw Errors.wrap(e, "ky.aq(" + ')');
		}
	}

	protected synchronized int getPending()
	{
		return 0;
	}

	public int getMasterVolume()
	{
		return this.volume * -267967717;
	}

	protected synchronized int getPosition()
	{
		return 0;
	}

	/**
	 * Combines channel, note, master volume, decay and the attack and release envelopes into the
	 * gain sent to the voice stream. guard must be positive at each check.
	 */
	int computeOutputGain(ModulePatchNode voice, byte guard)
	{
		try
		{
			MusicPatchEnvelope envelope = voice.sampleSlot;
			// Channel level: expression * volume is scaled down by 2^13, squared and scaled down
			// by 2^15. Defaults 16383 and 12800 give 25598 and then 19997.
			int gain = (this.expression[voice.channel * -501004757] * this.channelVolume[voice.channel * -501004757] + 4096 >> 13) * (this.expression[voice.channel * -501004757] * this.channelVolume[voice.channel * -501004757] + 4096 >> 13) + 16384 >> 15;
			// The note's velocity gain scales the channel level by velocityGain / 32768, with
			// rounding.
			gain = voice.velocityGain * -343643839 * gain + 16384 >> 15;
			// The master volume then scales it by volume / 256, with rounding.
			gain = gain * (this.volume * -267967717) + 128 >> 8;
			if (envelope.decayRate * 57176299 > 0)
			{
				if (guard <= 0)
				{
					throw new IllegalStateException();
				}

				// Decay halves the gain every 51200 / decayRate units of decay progress; decayRate
				// 2 with progress 25600 gives a factor of 0.5.
				gain = (int) ((double) gain * Math.pow(0.5D, (double) (envelope.decayRate * 57176299) * ((double) (voice.decayProgress * 809825571) * 1.953125E-5D)) + 0.5D);
			}

			if (envelope.attackEnvelope != null)
			{
				if (guard <= 0)
				{
					throw new IllegalStateException();
				}

				// Attack level is interpolated linearly from the current pair's level toward the
				// next pair's level by position; at the last pair it is used unchanged. Level 64
				// leaves the gain as is and 32 halves it.
				int progress = voice.attackProgress * 440623153;
				int level = envelope.attackEnvelope[voice.attackIndex * -2031609351 + 1];
				if (voice.attackIndex * -2031609351 < envelope.attackEnvelope.length - 2)
				{
					if (guard <= 0)
					{
						throw new IllegalStateException();
					}

					int start = (envelope.attackEnvelope[voice.attackIndex * -2031609351] & 255) << 8;
					int end = (envelope.attackEnvelope[voice.attackIndex * -2031609351 + 2] & 255) << 8;
					// Pairs (0, 0) and (10, 64) have positions 0 and 2560, so progress 1280 gives
					// 0 + 64 * 1280 / 2560 = 32.
					level += (envelope.attackEnvelope[voice.attackIndex * -2031609351 + 3] - level) * (progress - start) / (end - start);
				}

				gain = level * gain + 32 >> 6;
			}

			// The release envelope scales the gain the same way, but only once release progress is
			// above 0, so a note just released still plays at its held gain.
			if (voice.releaseProgress * -1612229217 > 0 && envelope.releaseEnvelope != null)
			{
				if (guard <= 0)
				{
					throw new IllegalStateException();
				}

				int progress = voice.releaseProgress * -1612229217;
				int level = envelope.releaseEnvelope[voice.releaseIndex * -1418296901 + 1];
				if (voice.releaseIndex * -1418296901 < envelope.releaseEnvelope.length - 2)
				{
					int start = (envelope.releaseEnvelope[voice.releaseIndex * -1418296901] & 255) << 8;
					int end = (envelope.releaseEnvelope[voice.releaseIndex * -1418296901 + 2] & 255) << 8;
					level += (envelope.releaseEnvelope[voice.releaseIndex * -1418296901 + 3] - level) * (progress - start) / (end - start);
				}

				gain = level * gain + 32 >> 6;
			}

			return gain;
		}
		catch (RuntimeException e)
		{
			throw Errors.wrap(e, "ky.au(" + ')');
		}
	}

	protected synchronized AbstractSoundStream getStreamAlt()
	{
		return null;
	}

	/**
	 * While bit 2 is set, releases each held voice on the channel whose note slot in
	 * voicesByChannel is empty, which are the voices noteOff kept sounding for a glide; does
	 * nothing when bit 2 is clear. guard must be below 257472350.
	 */
	void resetSustainedVoices(int channel, int guard)
	{
		try
		{
			if ((this.channelFlags[channel] & 2) != 0)
			{
				LinkedNode node = this.mixer.queue.nextFirst();

				while (true)
				{
					ModulePatchNode voice = (ModulePatchNode) node;
					if (voice == null)
					{
						return;
					}

					if (voice.channel * -501004757 == channel)
					{
						if (guard >= 257472350)
						{
							throw new IllegalStateException();
						}

						if (this.voicesByChannel[channel][voice.note * -1784343281] == null)
						{
							if (guard >= 257472350)
							{
								throw new IllegalStateException();
							}

							if (voice.releaseProgress * -1612229217 < 0)
							{
								if (guard >= 257472350)
								{
									throw new IllegalStateException();
								}

								voice.releaseProgress = 0;
							}
						}
					}

					node = this.mixer.queue.nextCursor();
				}
			}
		}
		catch (RuntimeException e)
		{
			throw Errors.wrap(e, "ky.ax(" + ')');
		}
	}

	/**
	 * Advances sequence and mixer without output, with the same event splitting as skipSamples.
	 */
	@Override
	protected synchronized void skip(int length)
	{
		if (BufferHolder.hasSequence(this.sequencer))
		{
			int step = this.tempo * -314546923 * this.sequencer.division / (AudioSettings.sampleRate * 335675507);

			do
			{
				long end = this.sampleRemainder * 8647271195752951509L + (long) length * (long) step;
				if (this.nextEventTime * 200143050739431559L - end >= 0L)
				{
					this.sampleRemainder = end * 8579223893911624317L;
					break;
				}

				int chunk = (int) ((this.nextEventTime * 200143050739431559L - this.sampleRemainder * 8647271195752951509L + (long) step - 1L) / (long) step);
				this.sampleRemainder += chunk * (long) step * 8579223893911624317L;
				this.mixer.writeSamples(chunk);
				length -= chunk;
				this.processEvents((short) -9844);
			}
			while (BufferHolder.hasSequence(this.sequencer));
		}

		this.mixer.writeSamples(length);
	}

	/**
	 * While flag bit 4 is set, sets controllerHold to 0 on every voice of the channel; does
	 * nothing otherwise. guard must exceed 992100525.
	 */
	void stopChannelVoices(int channel, int guard)
	{
		try
		{
			if ((this.channelFlags[channel] & 4) != 0)
			{
				if (guard <= 992100525)
				{
					throw new IllegalStateException();
				}

				LinkedNode node = this.mixer.queue.nextFirst();

				while (true)
				{
					ModulePatchNode voice = (ModulePatchNode) node;
					if (voice == null)
					{
						return;
					}

					if (guard <= 992100525)
					{
						throw new IllegalStateException();
					}

					if (voice.channel * -501004757 == channel)
					{
						if (guard <= 992100525)
						{
							throw new IllegalStateException();
						}

						voice.controllerHold = 0;
					}

					node = this.mixer.queue.nextCursor();
				}
			}
		}
		catch (RuntimeException e)
		{
			throw Errors.wrap(e, "ky.az(" + ')');
		}
	}

	/**
	 * True while the sequencer holds a sequence; guard is not read.
	 */
	public synchronized boolean isPlaying(int guard)
	{
		try
		{
			return BufferHolder.hasSequence(this.sequencer);
		}
		catch (RuntimeException e)
		{
			throw Errors.wrap(e, "ky.b(" + ')');
		}
	}

	/**
	 * Sets the channel's base program, its bank bits (the program with its low 7 bits cleared) and
	 * its current program.
	 */
	void setProgramNumber(int channel, int program)
	{
		this.programNumber[channel] = program;
		this.bankSelect[channel] = program & -128;
		this.setChannelProgram(channel, program, 1862570379);
	}

	public synchronized boolean isActive()
	{
		return BufferHolder.hasSequence(this.sequencer);
	}

	void setBankProgram(int channel, int program)
	{
		this.programNumber[channel] = program;
		this.bankSelect[channel] = program & -128;
		this.setChannelProgram(channel, program, 1988777605);
	}

	/**
	 * Drops the sequence, then cuts all voices and resets channel state through resetAll.
	 */
	public synchronized void clearPlayback()
	{
		this.sequencer.clear();
		this.resetAll(1998662733);
	}

	/**
	 * Calls clearQueue on each patch reached by walking soundCache.
	 */
	public synchronized void releaseAll()
	{
		LinkedNode node = this.soundCache.first();

		while (true)
		{
			MusicPatch patch = (MusicPatch) node;
			if (patch == null)
			{
				return;
			}

			patch.clearQueue();
			node = this.soundCache.next();
		}
	}

	/**
	 * Ensures every patch the track uses is cached and has its samples. It returns false if any
	 * patch or its samples are not ready, and clears the track's note map only when everything is
	 * ready.
	 */
	public synchronized boolean loadTrack(Track track, Archive archive, Context context, int rate)
	{
		track.buildNoteMap();
		int[] rates;
		// A positive rate is passed to fetchSamplesSafe as a one-element list; zero or less passes
		// null.
		if (rate > 0)
		{
			rates = new int[] {rate};
		}
		else
		{
			rates = null;
		}

		boolean loaded = true;
		NoteFlags entry = (NoteFlags) track.noteMap.first();

		while (entry != null)
		{
			// Each note map entry's hash is a patch id, and its flags are handed to
			// fetchSamplesSafe.
			int patchId = (int) entry.hash;
			MusicPatch patch = (MusicPatch) this.soundCache.get(patchId);
			if (patch == null)
			{
				// A patch missing from the cache is loaded from the archive and cached; if loading
				// fails the entry is skipped and the result becomes false.
				patch = LocationRenderer.loadArchive(archive, patchId, -1520255222);
				if (patch == null)
				{
					loaded = false;
					entry = (NoteFlags) track.noteMap.next();
					continue;
				}

				this.soundCache.put(patch, patchId);
			}

			// Samples not yet available make the result false but the loop still visits the
			// remaining entries, so every patch gets its fetch started.
			if (!patch.fetchSamplesSafe(context, entry.flags, rates, -260245605))
			{
				loaded = false;
			}

			entry = (NoteFlags) track.noteMap.next();
		}

		// The note map is kept on failure, so the set of patches still to check is not lost.
		if (loaded)
		{
			track.clearNoteMap();
		}

		return loaded;
	}

	/**
	 * Drops the sequence and resets all voices and channels, as clearPlayback does.
	 */
	public synchronized void clearPlaybackState()
	{
		this.sequencer.clear();
		this.resetAll(814056565);
	}

	/**
	 * Follows noteOn's steps: release any voice on this note, glide the latest held voice in glide
	 * mode, otherwise build and queue a new voice from the current program's patch.
	 */
	void startNote(int channel, int note, int velocity)
	{
		this.noteOff(channel, note, 64, (byte) 116);
		if ((this.channelFlags[channel] & 2) != 0)
		{
			LinkedNode node = this.mixer.queue.prevLast();

			while (true)
			{
				ModulePatchNode held = (ModulePatchNode) node;
				if (held == null)
				{
					break;
				}

				if (channel == held.channel * 212970768 && held.releaseProgress * -1612229217 < 0)
				{
					this.voicesByChannel[channel][held.note * -847838170] = null;
					this.voicesByChannel[channel][note] = held;
					int glide = (held.portamentoRange * -617025829 * (held.portamentoCounter * 473859487) >> 12) + held.pitch * 1550445119;
					held.pitch += (note - held.note * -1784343281 << 8) * 360356823;
					held.portamentoRange = (glide - held.pitch * -982551248) * 1108168359;
					held.portamentoCounter = 1889876894;
					held.note = note * 416093303;
					return;
				}

				node = this.mixer.queue.prevCursor();
			}
		}

		MusicPatch patch = (MusicPatch) this.soundCache.get(this.currentProgram[channel]);
		if (patch == null)
		{
			return;
		}

		PcmAudio sample = patch.samples[note];
		if (sample == null)
		{
			return;
		}

		ModulePatchNode voice = new ModulePatchNode();
		voice.channel = 474182092 * channel;
		voice.playerSlot = patch;
		voice.sourceSlot = sample;
		voice.sampleSlot = patch.envelopes[note];
		voice.exclusiveSlot = patch.instruments[note] * -1647514907;
		voice.note = -37799441 * note;
		voice.velocityGain = (patch.volumes[note] * (patch.tempo * -519033841 * (velocity * velocity)) + 1024 >> 11) * 1650482791;
		voice.pan = (patch.pans[note] & 0x6677ec7c) * -892827532;
		voice.pitch = ((note << 8) - (patch.offsets[note] & 0xe2d98610)) * -1797716545;
		voice.decayProgress = 0;
		voice.attackProgress = 0;
		voice.attackIndex = 0;
		voice.releaseProgress = -1374324319;
		voice.releaseIndex = 0;
		if (this.sustainPedal[channel] == 0)
		{
			voice.targetSlot = PcmSampleStream.openLoopedStreamThird(sample, this.computePitchStep(voice, -20440613), this.computeOutputGain(voice, (byte) 59), this.computeRightGain(voice, (short) 3641));
		}
		else
		{
			voice.targetSlot = PcmSampleStream.openLoopedStreamThird(sample, this.computePitchStep(voice, -20440613), 0, this.computeRightGain(voice, (short) 3641));
			this.updateVoicePan3(voice, patch.offsets[note] < 0, -172610961);
		}

		if (patch.offsets[note] < 0)
		{
			voice.targetSlot.setLoopCount(-1);
		}

		if (voice.exclusiveSlot * 1526650812 >= 0)
		{
			ModulePatchNode previous = this.voicesByNote[channel][voice.exclusiveSlot * 208086449];
			if (previous != null && previous.releaseProgress * -1612229217 < 0)
			{
				this.voicesByChannel[channel][previous.note * -1784343281] = null;
				previous.releaseProgress = 0;
			}

			this.voicesByNote[channel][voice.exclusiveSlot * -929709331] = voice;
		}

		this.mixer.queue.addLast(voice);
		this.voicesByChannel[channel][note] = voice;
	}

	/**
	 * Drops the sequence and resets all voices and channels through resetAll.
	 */
	public synchronized void stopAllSounds()
	{
		this.sequencer.clear();
		this.resetAll(1084696441);
	}

	/**
	 * Runs the same patch loading pass as loadTrack.
	 */
	public synchronized boolean loadTrackAlt(Track track, Archive archive, Context context, int rate)
	{
		track.buildNoteMap();
		int[] rates;
		if (rate > 0)
		{
			rates = new int[] {rate};
		}
		else
		{
			rates = null;
		}

		boolean loaded = true;
		NoteFlags entry = (NoteFlags) track.noteMap.first();

		while (entry != null)
		{
			int patchId = (int) entry.hash;
			MusicPatch patch = (MusicPatch) this.soundCache.get(patchId);
			if (patch == null)
			{
				patch = LocationRenderer.loadArchive(archive, patchId, -64801642);
				if (patch == null)
				{
					loaded = false;
					entry = (NoteFlags) track.noteMap.next();
					continue;
				}

				this.soundCache.put(patch, patchId);
			}

			if (!patch.fetchSamplesSafe(context, entry.flags, rates, -2144762708))
			{
				loaded = false;
			}

			entry = (NoteFlags) track.noteMap.next();
		}

		if (loaded)
		{
			track.clearNoteMap();
		}

		return loaded;
	}

	/**
	 * Public entry to setControllerRaw: sets the channel's base program, bank bits and current
	 * program.
	 */
	public synchronized void setControllerValue(int channel, int program)
	{
		this.setControllerRaw(channel, program, -1465361857);
	}

	/**
	 * Detaches each patch reached by walking soundCache.
	 */
	public synchronized void finishAll()
	{
		LinkedNode node = this.soundCache.first();

		while (true)
		{
			MusicPatch patch = (MusicPatch) node;
			if (patch == null)
			{
				return;
			}

			patch.detach();
			node = this.soundCache.next();
		}
	}

	public synchronized void stopAllSounds2()
	{
		LinkedNode node = this.soundCache.first();

		while (true)
		{
			MusicPatch patch = (MusicPatch) node;
			if (patch == null)
			{
				return;
			}

			patch.clearQueue();
			node = this.soundCache.next();
		}
	}

	/**
	 * Starts a sequence: stops current playback, loads the track data, primes each track's first
	 * event, then picks the earliest one as pending.
	 */
	public synchronized void start(Track track, boolean looping)
	{
		// stopSequence clears the sequencer and cuts every voice with a short fade, so notes from
		// the previous sequence do not carry over.
		this.stopSequence(423364023);
		this.sequencer.load(track.data);
		this.looping = looping;
		// The time accumulator restarts at 0 so the first event is measured from the start of the
		// new sequence.
		this.sampleRemainder = 0L;
		int trackCount = this.sequencer.trackCount();

		// Each track is selected, its read position saved and its first delta time read, so its
		// first tick is known before the earliest track is chosen.
		for (int index = 0; index < trackCount; ++index)
		{
			this.sequencer.selectTrack(index);
			this.sequencer.saveTrackPosition(index);
			this.sequencer.readDeltaTime(index);
		}

		// Same three pending fields that processEvents stores after handling a tick.
		this.trackIndex = BufferHolder.earliestTrack(this.sequencer) * 1057584993;
		this.eventIndex = this.sequencer.trackNextTicks[this.trackIndex * 504327329] * 2077468301;
		this.nextEventTime = this.sequencer.ticksToTime(this.eventIndex * -1877242811) * -6572483364395348681L;
	}

	public synchronized void finishSounds()
	{
		LinkedNode node = this.soundCache.first();

		while (true)
		{
			MusicPatch patch = (MusicPatch) node;
			if (patch == null)
			{
				return;
			}

			patch.detach();
			node = this.soundCache.next();
		}
	}

	/**
	 * Sets the base program, stores the program masked with 0xdd5516ff as bank bits, and makes the
	 * program current.
	 */
	void setProgramRaw(int channel, int program)
	{
		this.programNumber[channel] = program;
		this.bankSelect[channel] = 0xdd5516ff & program;
		this.setChannelProgram(channel, program, 2145863473);
	}

	/**
	 * Performs the same start steps as start.
	 */
	public synchronized void startSequence(Track track, boolean looping)
	{
		this.stopSequence(2093599481);
		this.sequencer.load(track.data);
		this.looping = looping;
		this.sampleRemainder = 0L;
		int trackCount = this.sequencer.trackCount();

		for (int index = 0; index < trackCount; ++index)
		{
			this.sequencer.selectTrack(index);
			this.sequencer.saveTrackPosition(index);
			this.sequencer.readDeltaTime(index);
		}

		this.trackIndex = BufferHolder.earliestTrack(this.sequencer) * 1057584993;
		this.eventIndex = this.sequencer.trackNextTicks[this.trackIndex * 504327329] * 2077468301;
		this.nextEventTime = this.sequencer.ticksToTime(this.eventIndex * -1877242811) * -6572483364395348681L;
	}

	public synchronized void releaseSounds()
	{
		LinkedNode node = this.soundCache.first();

		while (true)
		{
			MusicPatch patch = (MusicPatch) node;
			if (patch == null)
			{
				return;
			}

			patch.clearQueue();
			node = this.soundCache.next();
		}
	}

	public synchronized void setControllerValueAlt(int channel, int program)
	{
		this.setControllerRaw(channel, program, -848710051);
	}

	void setProgram2(int channel, int program)
	{
		this.programNumber[channel] = program;
		this.bankSelect[channel] = 0xae3c2588 & program;
		this.setChannelProgram(channel, program, 1952354297);
	}

	/**
	 * Sets the new voice stream's start position from the channel's sustainPedal value, following
	 * the position rule of updateVoicePan3 without its guard checks.
	 */
	void updateVoicePan(ModulePatchNode voice, boolean looped)
	{
		int sampleLength = voice.sourceSlot.samples.length;
		int position;
		if (looped && voice.sourceSlot.pingPong)
		{
			int span = sampleLength + sampleLength - voice.sourceSlot.loopStart;
			position = (int) ((long) this.sustainPedal[voice.channel * -501004757] * span >> 6);
			int limit = sampleLength << 8;
			if (position >= limit)
			{
				position = limit + limit - 1 - position;
				voice.targetSlot.setReversed(true);
			}
		}
		else
		{
			position = (int) ((long) sampleLength * (long) this.sustainPedal[voice.channel * -501004757] >> 6);
		}

		voice.targetSlot.setPosition(position);
	}

	public synchronized void resetPlayback()
	{
		this.sequencer.clear();
		this.resetAll(474918863);
	}

	/**
	 * Follows noteOn's steps for the given note and velocity: release, optional glide from a held
	 * voice, otherwise a new queued voice.
	 */
	void setControllerAlt2(int channel, int note, int velocity)
	{
		this.noteOff(channel, note, 64, (byte) 39);
		if ((this.channelFlags[channel] & 2) != 0)
		{
			LinkedNode node = this.mixer.queue.prevLast();

			while (true)
			{
				ModulePatchNode held = (ModulePatchNode) node;
				if (held == null)
				{
					break;
				}

				if (channel == held.channel * -1664828221 && held.releaseProgress * -1612229217 < 0)
				{
					this.voicesByChannel[channel][held.note * -1784343281] = null;
					this.voicesByChannel[channel][note] = held;
					int glide = (held.portamentoRange * -617025829 * (held.portamentoCounter * 473859487) >> 12) + held.pitch * 1550445119;
					held.pitch += (note - held.note * -893428236 << 8) * -1797716545;
					held.portamentoRange = (glide - held.pitch * 1550445119) * -1746969261;
					held.portamentoCounter = 1544915257;
					held.note = note * -37799441;
					return;
				}

				node = this.mixer.queue.prevCursor();
			}
		}

		MusicPatch patch = (MusicPatch) this.soundCache.get(this.currentProgram[channel]);
		if (patch == null)
		{
			return;
		}

		PcmAudio sample = patch.samples[note];
		if (sample == null)
		{
			return;
		}

		ModulePatchNode voice = new ModulePatchNode();
		voice.channel = -709198482 * channel;
		voice.playerSlot = patch;
		voice.sourceSlot = sample;
		voice.sampleSlot = patch.envelopes[note];
		voice.exclusiveSlot = patch.instruments[note] * 1118557542;
		voice.note = -1702767532 * note;
		voice.velocityGain = (patch.volumes[note] * (patch.tempo * -519033841 * (velocity * velocity)) + 98869069 >> 11) * -1932234622;
		voice.pan = (patch.pans[note] & 0xdeb45b26) * -2019519983;
		voice.pitch = ((note << 8) - (patch.offsets[note] & 32767)) * -1797716545;
		voice.decayProgress = 0;
		voice.attackProgress = 0;
		voice.attackIndex = 0;
		voice.releaseProgress = -1374324319;
		voice.releaseIndex = 0;
		if (this.sustainPedal[channel] == 0)
		{
			voice.targetSlot = PcmSampleStream.openLoopedStreamThird(sample, this.computePitchStep(voice, -20440613), this.computeOutputGain(voice, (byte) 24), this.computeRightGain(voice, (short) 3641));
		}
		else
		{
			voice.targetSlot = PcmSampleStream.openLoopedStreamThird(sample, this.computePitchStep(voice, -20440613), 0, this.computeRightGain(voice, (short) 3641));
			this.updateVoicePan3(voice, patch.offsets[note] < 0, -1667126523);
		}

		if (patch.offsets[note] < 0)
		{
			voice.targetSlot.setLoopCount(-1);
		}

		if (voice.exclusiveSlot * 81430198 >= 0)
		{
			ModulePatchNode previous = this.voicesByNote[channel][voice.exclusiveSlot * -929709331];
			if (previous != null && previous.releaseProgress * 1466612151 < 0)
			{
				this.voicesByChannel[channel][previous.note * -1784343281] = null;
				previous.releaseProgress = 0;
			}

			this.voicesByNote[channel][voice.exclusiveSlot * 1824916083] = voice;
		}

		this.mixer.queue.addLast(voice);
		this.voicesByChannel[channel][note] = voice;
	}

	public synchronized void setControllerValueC(int channel, int program)
	{
		this.setControllerRaw(channel, program, 1466427339);
	}

	public synchronized boolean loadTrackB(Track track, Archive archive, Context context, int rate)
	{
		track.buildNoteMap();
		int[] rates;
		if (rate > 0)
		{
			rates = new int[] {rate};
		}
		else
		{
			rates = null;
		}

		boolean loaded = true;
		NoteFlags entry = (NoteFlags) track.noteMap.first();

		while (entry != null)
		{
			int patchId = (int) entry.hash;
			MusicPatch patch = (MusicPatch) this.soundCache.get(patchId);
			if (patch == null)
			{
				patch = LocationRenderer.loadArchive(archive, patchId, -1758951896);
				if (patch == null)
				{
					loaded = false;
					entry = (NoteFlags) track.noteMap.next();
					continue;
				}

				this.soundCache.put(patch, patchId);
			}

			if (!patch.fetchSamplesSafe(context, entry.flags, rates, -465907062))
			{
				loaded = false;
			}

			entry = (NoteFlags) track.noteMap.next();
		}

		if (loaded)
		{
			track.clearNoteMap();
		}

		return loaded;
	}

	/**
	 * Advances sequence and mixer without output, using the same event splitting as skipSamples.
	 */
	@Override
	protected synchronized void writeSamples(int length)
	{
		try
		{
			if (BufferHolder.hasSequence(this.sequencer))
			{
				int step = this.tempo * -314546923 * this.sequencer.division / (AudioSettings.sampleRate * 335675507);

				do
				{
					long end = this.sampleRemainder * 8647271195752951509L + (long) length * (long) step;
					if (this.nextEventTime * 200143050739431559L - end >= 0L)
					{
						this.sampleRemainder = end * 8579223893911624317L;
						break;
					}

					int chunk = (int) ((this.nextEventTime * 200143050739431559L - this.sampleRemainder * 8647271195752951509L + (long) step - 1L) / (long) step);
					this.sampleRemainder += chunk * (long) step * 8579223893911624317L;
					this.mixer.writeSamples(chunk);
					length -= chunk;
					this.processEvents((short) -25173);
				}
				while (BufferHolder.hasSequence(this.sequencer));
			}

			this.mixer.writeSamples(length);
		}
		catch (RuntimeException e)
		{
			throw Errors.wrap(e, "ky.c(" + ')');
		}
	}

	/**
	 * Releases every held voice on the channel, or on all channels when channel is negative: its
	 * note slot is cleared and release progress set to 0 so renderVoice starts its release
	 * envelope.
	 */
	void releaseChannelVoices(int channel)
	{
		LinkedNode node = this.mixer.queue.nextFirst();

		while (true)
		{
			ModulePatchNode voice = (ModulePatchNode) node;
			if (voice == null)
			{
				return;
			}

			if ((channel < 0 || channel == voice.channel * 95371343) && voice.releaseProgress * -1612229217 < 0)
			{
				this.voicesByChannel[voice.channel * -501004757][voice.note * -1784343281] = null;
				voice.releaseProgress = 0;
			}

			node = this.mixer.queue.nextCursor();
		}
	}

	/**
	 * Walks the queue like releaseChannelVoices, clearing the note slot and starting release for
	 * matching held voices.
	 */
	void releaseChannelVoicesAlt(int channel)
	{
		LinkedNode node = this.mixer.queue.nextFirst();

		while (true)
		{
			ModulePatchNode voice = (ModulePatchNode) node;
			if (voice == null)
			{
				return;
			}

			if ((channel < 0 || channel == voice.channel * 469620754) && voice.releaseProgress * -1612229217 < 0)
			{
				this.voicesByChannel[voice.channel * -501004757][voice.note * 907954601] = null;
				voice.releaseProgress = 0;
			}

			node = this.mixer.queue.nextCursor();
		}
	}

	void setPitchBend(int channel, int value)
	{
		this.pitchBend[channel] = value;
	}

	void setPitchBendAlt(int channel, int value)
	{
		this.pitchBend[channel] = value;
	}

	/**
	 * While bit 2 is set, releases held voices on the channel whose note slot is empty, the same
	 * rule resetSustainedVoices applies.
	 */
	void cutChannel(int channel)
	{
		if ((this.channelFlags[channel] & 2) != 0)
		{
			LinkedNode node = this.mixer.queue.nextFirst();

			while (true)
			{
				ModulePatchNode voice = (ModulePatchNode) node;
				if (voice == null)
				{
					return;
				}

				if (voice.channel * -501004757 == channel && this.voicesByChannel[channel][voice.note * -1784343281] == null && voice.releaseProgress * -1612229217 < 0)
				{
					voice.releaseProgress = 0;
				}

				node = this.mixer.queue.nextCursor();
			}
		}
	}

	/**
	 * Cuts all voices, resets every channel, then restores current programs and bank bits from
	 * programNumber, in resetAll's order.
	 */
	void resetControllers()
	{
		this.stopVoicesOnChannel(-1, (byte) -12);
		this.resetChannelState(-1, 1806561146);

		int index;
		for (index = 0; index < 16; ++index)
		{
			this.currentProgram[index] = this.programNumber[index];
		}

		for (index = 0; index < 16; ++index)
		{
			this.bankSelect[index] = this.programNumber[index] & -128;
		}
	}

	/**
	 * While bit 4 is set, sets controllerHold to 0 on the channel's voices.
	 */
	void clearChannelQ(int channel)
	{
		if ((this.channelFlags[channel] & 4) != 0)
		{
			LinkedNode node = this.mixer.queue.nextFirst();

			while (true)
			{
				ModulePatchNode voice = (ModulePatchNode) node;
				if (voice == null)
				{
					return;
				}

				if (voice.channel * -501004757 == channel)
				{
					voice.controllerHold = 0;
				}

				node = this.mixer.queue.nextCursor();
			}
		}
	}

	void setPitchBendB(int channel, int value)
	{
		this.pitchBend[channel] = value;
	}

	/**
	 * Stores fine tuning and rebuilds its exponential step, as setFineTuning does.
	 */
	void setFineTuningAlt(int channel, int value)
	{
		this.fineTuning[channel] = value;
		this.fineTuningStep[channel] = (int) (Math.pow(2.0D, (double) value * 5.4931640625E-4D) * 2097152.0D + 0.5D);
	}

	void clearChannelQ2(int channel)
	{
		if ((this.channelFlags[channel] & 4) != 0)
		{
			LinkedNode node = this.mixer.queue.nextFirst();

			while (true)
			{
				ModulePatchNode voice = (ModulePatchNode) node;
				if (voice == null)
				{
					return;
				}

				if (voice.channel * -501004757 == channel)
				{
					voice.controllerHold = 0;
				}

				node = this.mixer.queue.nextCursor();
			}
		}
	}

	/**
	 * Cuts voices on the channel, or on all channels when it is negative. Each stream fades over
	 * one hundredth of the output rate and is handed to sampleSink if samples remain; the voice is
	 * cleared, its note slot freed if held, and it leaves the queue.
	 */
	void releaseChannel(int channel)
	{
		LinkedNode node = this.mixer.queue.nextFirst();

		while (true)
		{
			ModulePatchNode voice = (ModulePatchNode) node;
			if (voice == null)
			{
				return;
			}

			if (channel < 0 || voice.channel * -501004757 == channel)
			{
				if (voice.targetSlot != null)
				{
					// The fade length equals the fadeLength renderVoice uses, so cut voices end as
					// smoothly as finished ones.
					voice.targetSlot.fadeOut(AudioSettings.sampleRate * 335675507 / 100);
					if (voice.targetSlot.hasRemaining())
					{
						this.mixer.sampleSink.addSubStream(voice.targetSlot);
					}

					voice.clear(623226861);
				}

				if (voice.releaseProgress * -1612229217 < 0)
				{
					this.voicesByChannel[voice.channel * -501004757][voice.note * -1784343281] = null;
				}

				voice.detach();
			}

			node = this.mixer.queue.nextCursor();
		}
	}

	/**
	 * Walks the queue like releaseChannel, fading, handing off and detaching matching voices.
	 */
	void releaseChannelAlt(int channel)
	{
		LinkedNode node = this.mixer.queue.nextFirst();

		while (true)
		{
			ModulePatchNode voice = (ModulePatchNode) node;
			if (voice == null)
			{
				return;
			}

			if (channel < 0 || voice.channel * -2115171314 == channel)
			{
				if (voice.targetSlot != null)
				{
					voice.targetSlot.fadeOut(AudioSettings.sampleRate * -779943637 / 1406939451);
					if (voice.targetSlot.hasRemaining())
					{
						this.mixer.sampleSink.addSubStream(voice.targetSlot);
					}

					voice.clear(327075882);
				}

				if (voice.releaseProgress * -2008852336 < 0)
				{
					this.voicesByChannel[voice.channel * -1615533293][voice.note * -477509107] = null;
				}

				voice.detach();
			}

			node = this.mixer.queue.nextCursor();
		}
	}

	/**
	 * Applies the same rule as cutChannel.
	 */
	void cutChannelAlt(int channel)
	{
		if ((this.channelFlags[channel] & 2) != 0)
		{
			LinkedNode node = this.mixer.queue.nextFirst();

			while (true)
			{
				ModulePatchNode voice = (ModulePatchNode) node;
				if (voice == null)
				{
					return;
				}

				if (voice.channel * -501004757 == channel && this.voicesByChannel[channel][voice.note * -1784343281] == null && voice.releaseProgress * -1612229217 < 0)
				{
					voice.releaseProgress = 0;
				}

				node = this.mixer.queue.nextCursor();
			}
		}
	}

	void setFineTuning2(int channel, int value)
	{
		this.fineTuning[channel] = value;
		this.fineTuningStep[channel] = (int) (Math.pow(2.0D, (double) value * 5.4931640625E-4D) * 2097152.0D + 0.5D);
	}

	void cutChannelAlt2(int channel)
	{
		if ((this.channelFlags[channel] & 2) != 0)
		{
			LinkedNode node = this.mixer.queue.nextFirst();

			while (true)
			{
				ModulePatchNode voice = (ModulePatchNode) node;
				if (voice == null)
				{
					return;
				}

				if (voice.channel * -501004757 == channel && this.voicesByChannel[channel][voice.note * -1784343281] == null && voice.releaseProgress * -1182034254 < 0)
				{
					voice.releaseProgress = 0;
				}

				node = this.mixer.queue.nextCursor();
			}
		}
	}

	void noopControl(int channel, int value)
	{
	}

	void setPitchBend3(int channel, int value)
	{
		this.pitchBend[channel] = value;
	}

	void noopNote(int channel, int note, int value)
	{
	}

	void noopControl2(int channel, int value)
	{
	}

	/**
	 * Restores one channel's controller defaults; a negative channel resets all 16 through
	 * resetChannelState.
	 */
	void resetChannel(int channel)
	{
		int index = 0;
		if (channel < 0)
		{
			for (; index < 16; ++index)
			{
				this.resetChannelState(index, 20687615);
			}

			return;
		}

		// Defaults: volume 12800, pan and bend centred at 8192, full expression 16383, no
		// modulation, portamento 8192.
		this.channelVolume[channel] = 12800;
		this.channelPan[channel] = 8192;
		this.expression[channel] = 16383;
		this.pitchBend[channel] = 8192;
		this.modulation[channel] = 0;
		this.portamento[channel] = 8192;
		this.resetSustainedVoices(channel, -196331603);
		this.stopChannelVoices(channel, 1225527386);
		this.channelFlags[channel] = 0;
		this.rpnValue[channel] = 32767;
		this.dataEntry[channel] = 256;
		this.sustainPedal[channel] = 0;
		this.setFineTuning(channel, 8192, -800776544);
	}

	void updateVoicePan2(ModulePatchNode voice, boolean looped)
	{
		int sampleLength = voice.sourceSlot.samples.length;
		int position;
		if (looped && voice.sourceSlot.pingPong)
		{
			int span = sampleLength + sampleLength - voice.sourceSlot.loopStart;
			position = (int) ((long) this.sustainPedal[voice.channel * -501004757] * span >> 6);
			int limit = sampleLength << 8;
			if (position >= limit)
			{
				position = limit + limit - 1 - position;
				voice.targetSlot.setReversed(true);
			}
		}
		else
		{
			position = (int) ((long) sampleLength * (long) this.sustainPedal[voice.channel * -501004757] >> 6);
		}

		voice.targetSlot.setPosition(position);
	}

	void resetControllers2()
	{
		this.stopVoicesOnChannel(-1, (byte) 98);
		this.resetChannelState(-1, -1320152483);

		int index;
		for (index = 0; index < 16; ++index)
		{
			this.currentProgram[index] = this.programNumber[index];
		}

		for (index = 0; index < 16; ++index)
		{
			this.bankSelect[index] = this.programNumber[index] & 0x2328442e;
		}
	}

	/**
	 * Computes the same playback step as computePitchStep without guard checks, clamped to at
	 * least 1.
	 */
	int computePitch(ModulePatchNode voice)
	{
		int pitchValue = (voice.portamentoCounter * 473859487 * (voice.portamentoRange * -617025829) >> 12) + voice.pitch * 1550445119 + (this.dataEntry[voice.channel * -501004757] * (this.pitchBend[voice.channel * -501004757] - 8192) >> 12);
		MusicPatchEnvelope envelope = voice.sampleSlot;
		if (envelope.vibratoRate * 46834767 > 0 && (envelope.vibratoDepth * 963851919 > 0 || this.modulation[voice.channel * -501004757] > 0))
		{
			int depth = envelope.vibratoDepth * 963851919 << 2;
			int delay = envelope.vibratoDelay * 928751949 << 1;
			if (voice.vibratoTime * 1966879653 < delay)
			{
				depth = depth * (voice.vibratoTime * 1966879653) / delay;
			}

			pitchValue += (int) ((double) (depth + (this.modulation[voice.channel * -501004757] >> 7)) * Math.sin((double) (voice.vibratoPhase * 396629489 & 511) * 0.01227184630308513D));
		}

		int step = (int) ((double) (voice.sourceSlot.sampleRate * 256) * Math.pow(2.0D, (double) pitchValue * 3.255208333333333E-4D) / (double) (AudioSettings.sampleRate * 335675507) + 0.5D);
		if (step < 1)
		{
			step = 1;
		}

		return step;
	}

	void releaseChannelVoice3(int channel)
	{
		LinkedNode node = this.mixer.queue.nextFirst();

		while (true)
		{
			ModulePatchNode voice = (ModulePatchNode) node;
			if (voice == null)
			{
				return;
			}

			if (channel < 0 || voice.channel * 1017708782 == channel)
			{
				if (voice.targetSlot != null)
				{
					voice.targetSlot.fadeOut(AudioSettings.sampleRate * 335675507 / 100);
					if (voice.targetSlot.hasRemaining())
					{
						this.mixer.sampleSink.addSubStream(voice.targetSlot);
					}

					voice.clear(1520020778);
				}

				if (voice.releaseProgress * -1612229217 < 0)
				{
					this.voicesByChannel[voice.channel * -501004757][voice.note * -1971906718] = null;
				}

				voice.detach();
			}

			node = this.mixer.queue.nextCursor();
		}
	}

	/**
	 * Releases held voices on the channel (all channels when negative), as releaseChannelVoices
	 * does.
	 */
	void cutVoices(int channel)
	{
		LinkedNode node = this.mixer.queue.nextFirst();

		while (true)
		{
			ModulePatchNode voice = (ModulePatchNode) node;
			if (voice == null)
			{
				return;
			}

			if ((channel < 0 || channel == voice.channel * -501004757) && voice.releaseProgress * -1612229217 < 0)
			{
				this.voicesByChannel[voice.channel * -501004757][voice.note * -1784343281] = null;
				voice.releaseProgress = 0;
			}

			node = this.mixer.queue.nextCursor();
		}
	}

	void cutVoices2(int channel)
	{
		LinkedNode node = this.mixer.queue.nextFirst();

		while (true)
		{
			ModulePatchNode voice = (ModulePatchNode) node;
			if (voice == null)
			{
				return;
			}

			if ((channel < 0 || channel == voice.channel * 1170842652) && voice.releaseProgress * -1670017703 < 0)
			{
				this.voicesByChannel[voice.channel * 654584132][voice.note * -1784343281] = null;
				voice.releaseProgress = 0;
			}

			node = this.mixer.queue.nextCursor();
		}
	}

	/**
	 * Cuts voices on the channel, or on all channels when channel is negative, with a short fade.
	 * Callers in this class pass values other than 4; with guard 4 the loop exits and the method
	 * throws.
	 */
	void stopVoicesOnChannel(int channel, byte guard)
	{
		try
		{
			LinkedNode node = this.mixer.queue.nextFirst();

			while (true)
			{
				ModulePatchNode voice = (ModulePatchNode) node;
				if (voice == null)
				{
					return;
				}

				if (guard == 4)
				{
					break;
				}

				matches:
				{
					if (channel >= 0)
					{
						if (guard == 4)
						{
							throw new IllegalStateException();
						}

						if (voice.channel * -501004757 != channel)
						{
							break matches;
						}

						if (guard == 4)
						{
							return;
						}
					}

					if (voice.targetSlot != null)
					{
						if (guard == 4)
						{
							return;
						}

						// The stream fades over one hundredth of the output rate, and handing it
						// to sampleSink lets that fade finish after the voice leaves the queue.
						voice.targetSlot.fadeOut(AudioSettings.sampleRate * 335675507 / 100);
						if (voice.targetSlot.hasRemaining())
						{
							this.mixer.sampleSink.addSubStream(voice.targetSlot);
						}

						voice.clear(1307645066);
					}

					// A held voice's note slot is cleared so a later note off on that note finds
					// nothing to release.
					if (voice.releaseProgress * -1612229217 < 0)
					{
						if (guard == 4)
						{
							throw new IllegalStateException();
						}

						this.voicesByChannel[voice.channel * -501004757][voice.note * -1784343281] = null;
					}

					voice.detach();
				}

				node = this.mixer.queue.nextCursor();
			}

			throw new IllegalStateException();
		}
		catch (RuntimeException e)
		{
			throw Errors.wrap(e, "ky.d(" + ')');
		}
	}

	/**
	 * Computes the same gain as computeOutputGain without guard checks.
	 */
	int computeVoiceOutput(ModulePatchNode voice)
	{
		MusicPatchEnvelope envelope = voice.sampleSlot;
		int gain = (this.expression[voice.channel * -501004757] * this.channelVolume[voice.channel * -501004757] + 4096 >> 13) * (this.expression[voice.channel * -501004757] * this.channelVolume[voice.channel * -501004757] + 4096 >> 13) + 16384 >> 15;
		gain = voice.velocityGain * -343643839 * gain + 16384 >> 15;
		gain = gain * (this.volume * -267967717) + 128 >> 8;
		if (envelope.decayRate * 57176299 > 0)
		{
			gain = (int) ((double) gain * Math.pow(0.5D, (double) (envelope.decayRate * 57176299) * ((double) (voice.decayProgress * 809825571) * 1.953125E-5D)) + 0.5D);
		}

		int progress;
		if (envelope.attackEnvelope != null)
		{
			progress = voice.attackProgress * 440623153;
			int level = envelope.attackEnvelope[voice.attackIndex * -2031609351 + 1];
			if (voice.attackIndex * -2031609351 < envelope.attackEnvelope.length - 2)
			{
				int start = (envelope.attackEnvelope[voice.attackIndex * -2031609351] & 255) << 8;
				int end = (envelope.attackEnvelope[voice.attackIndex * -2031609351 + 2] & 255) << 8;
				level += (envelope.attackEnvelope[voice.attackIndex * -2031609351 + 3] - level) * (progress - start) / (end - start);
			}

			gain = level * gain + 32 >> 6;
		}

		if (voice.releaseProgress * -1612229217 > 0 && envelope.releaseEnvelope != null)
		{
			progress = voice.releaseProgress * -1612229217;
			int level = envelope.releaseEnvelope[voice.releaseIndex * -1418296901 + 1];
			if (voice.releaseIndex * -1418296901 < envelope.releaseEnvelope.length - 2)
			{
				int start = (envelope.releaseEnvelope[voice.releaseIndex * -1418296901] & 255) << 8;
				int end = (envelope.releaseEnvelope[voice.releaseIndex * -1418296901 + 2] & 255) << 8;
				level += (envelope.releaseEnvelope[voice.releaseIndex * -1418296901 + 3] - level) * (progress - start) / (end - start);
			}

			gain = level * gain + 32 >> 6;
		}

		return gain;
	}

	/**
	 * Same check as isVoiceFinished without the guard: true when the voice has no stream,
	 * detaching a released one and freeing its exclusive slot.
	 */
	boolean isVoiceDone(ModulePatchNode voice)
	{
		if (voice.targetSlot == null)
		{
			if (voice.releaseProgress * -1612229217 >= 0)
			{
				voice.detach();
				if (voice.exclusiveSlot * -929709331 > 0 && this.voicesByNote[voice.channel * -501004757][voice.exclusiveSlot * -929709331] == voice)
				{
					this.voicesByNote[voice.channel * -501004757][voice.exclusiveSlot * -929709331] = null;
				}
			}

			return true;
		}
		else
		{
			return false;
		}
	}

	/**
	 * Runs processEvents' event loop without guard checks, passing handleMidiMessage a value its
	 * checks accept.
	 */
	void processSequencer()
	{
		int track = this.trackIndex * 504327329;
		int tick = this.eventIndex * -1877242811;
		long time = this.nextEventTime * 200143050739431559L;

		while (this.eventIndex * -1877242811 == tick)
		{
			while (tick == this.sequencer.trackNextTicks[track])
			{
				this.sequencer.selectTrack(track);
				int message = this.sequencer.readEvent(track);
				if (message == 1)
				{
					this.sequencer.endTrack();
					this.sequencer.readDeltaTime(track);
					if (this.sequencer.allTracksEnded())
					{
						if (this.looping)
						{
							if (tick != 0)
							{
								this.sequencer.rewindTo(time);
								break;
							}
						}

						this.resetAll(488474573);
						this.sequencer.clear();
						return;
					}
					break;
				}

				if ((message & 128) != 0)
				{
					this.handleMidiMessage(message, 1744725074);
				}

				this.sequencer.saveTrackPosition(track);
				this.sequencer.readDeltaTime(track);
			}

			track = BufferHolder.earliestTrack(this.sequencer);
			tick = this.sequencer.trackNextTicks[track];
			time = this.sequencer.ticksToTime(tick);
		}

		this.trackIndex = track * 1057584993;
		this.eventIndex = tick * 2077468301;
		this.nextEventTime = time * -6572483364395348681L;
	}

	/**
	 * Builds a gain from channel level, velocity, master volume, decay and the attack and release
	 * tables, in the order computeOutputGain applies them.
	 */
	int computeVoiceOutput2(ModulePatchNode voice)
	{
		MusicPatchEnvelope envelope = voice.sampleSlot;
		int level = this.expression[voice.channel * -501004757] * this.channelVolume[voice.channel * -501004757] + 4096 >> 13;
		int gain = (voice.velocityGain * 1152146542 * (level * level + 16384 >> 15) + 588238171 >> 15) * (this.volume * -93003231) + 1711593469 >> 8;
		if (envelope.decayRate * 993054820 > 0)
		{
			gain = (int) ((double) gain * Math.pow(0.5D, (double) (envelope.decayRate * 694751944) * ((double) (voice.decayProgress * 809825571) * 1.953125E-5D)) + 0.5D);
		}

		if (envelope.attackEnvelope != null)
		{
			int progress = voice.attackProgress * 440623153;
			int value = envelope.attackEnvelope[voice.attackIndex * -1952804734 + 1];
			if (voice.attackIndex * -2031609351 < envelope.attackEnvelope.length - 2)
			{
				int start = (envelope.attackEnvelope[voice.attackIndex * 1485042333] & 0x17577f1) << 8;
				int end = (envelope.attackEnvelope[voice.attackIndex * -2031609351 + 2] & 255) << 8;
				value += (envelope.attackEnvelope[voice.attackIndex * 1359670778 + 3] - value) * (progress - start) / (end - start);
			}

			gain = gain * value + 32 >> 6;
		}

		if (voice.releaseProgress * 1350763272 > 0 && envelope.releaseEnvelope != null)
		{
			int progress = voice.releaseProgress * -1612229217;
			int value = envelope.releaseEnvelope[voice.releaseIndex * -1418296901 + 1];
			if (voice.releaseIndex * -1418296901 < envelope.releaseEnvelope.length - 2)
			{
				int start = (envelope.releaseEnvelope[voice.releaseIndex * -1418296901] & 0x12a6b9d6) << 8;
				int end = (envelope.releaseEnvelope[voice.releaseIndex * -1418296901 + 2] & 0x83a134fd) << 8;
				value += (envelope.releaseEnvelope[voice.releaseIndex * -1418296901 + 3] - value) * (progress - start) / (end - start);
			}

			gain = value * gain + 32 >> 6;
		}

		return gain;
	}

	/**
	 * Returns true when the voice has no stream, possibly detaching it and clearing its exclusive
	 * slot first; false otherwise.
	 */
	boolean isVoiceDone2(ModulePatchNode voice)
	{
		if (voice.targetSlot == null)
		{
			if (voice.releaseProgress * -849268512 >= 0)
			{
				voice.detach();
				if (voice.exclusiveSlot * -929709331 > 0 && voice == this.voicesByNote[voice.channel * -501004757][voice.exclusiveSlot * 533973424])
				{
					this.voicesByNote[voice.channel * -501004757][voice.exclusiveSlot * 1339202272] = null;
				}
			}

			return true;
		}
		else
		{
			return false;
		}
	}

	/**
	 * Returns true when the voice has no stream, possibly detaching it and clearing its exclusive
	 * slot first; false otherwise.
	 */
	boolean isVoiceDone3(ModulePatchNode voice)
	{
		if (voice.targetSlot == null)
		{
			if (voice.releaseProgress * -1612229217 >= 0)
			{
				voice.detach();
				if (voice.exclusiveSlot * 93317120 > 0 && voice == this.voicesByNote[voice.channel * 283854653][voice.exclusiveSlot * 1961396069])
				{
					this.voicesByNote[voice.channel * -501004757][voice.exclusiveSlot * -929709331] = null;
				}
			}

			return true;
		}
		else
		{
			return false;
		}
	}

	/**
	 * Per-block voice update in renderVoice's stages: drop ended voices, step the glide, set the
	 * rate, advance vibrato, decay, attack and release, then finish the voice or ramp to the new
	 * gain.
	 */
	boolean mixVoiceAlt(ModulePatchNode voice, int[] buffer, int offset, int length)
	{
		voice.fadeLength = AudioSettings.sampleRate * -2083716562 / 100 * 1719860777;
		if (voice.releaseProgress * -1612229217 >= 0)
		{
			if (voice.targetSlot == null || voice.targetSlot.isAtEnd())
			{
				voice.clear(1752944660);
				voice.detach();
				if (voice.exclusiveSlot * 1683085858 > 0 && voice == this.voicesByNote[voice.channel * -501004757][voice.exclusiveSlot * -929709331])
				{
					this.voicesByNote[voice.channel * -501004757][voice.exclusiveSlot * -759835899] = null;
				}

				return true;
			}
		}

		int counter = voice.portamentoCounter * 473859487;
		if (counter > 0)
		{
			int remaining = counter - (int) (Math.pow(2.0D, (double) this.portamento[voice.channel * -1834199765] * 0.0004921259842519685D) * 16.0D + 0.5D);
			if (remaining < 0)
			{
				remaining = 0;
			}

			voice.portamentoCounter = remaining * 969083496;
		}

		voice.targetSlot.setRate(this.computePitchStep(voice, -20440613));
		MusicPatchEnvelope envelope = voice.sampleSlot;
		voice.vibratoTime += 2096336049;
		voice.vibratoPhase += envelope.vibratoRate * -246997441;
		double pitchFactor = (double) ((voice.note * 1221229216 - 60 << 8) + (voice.portamentoCounter * 473859487 * (voice.portamentoRange * -330335734) >> 12)) * 5.086263020833333E-6D;
		if (envelope.decayRate * 1834992039 > 0)
		{
			if (envelope.decayKeyScaling * -1479479381 > 0)
			{
				voice.decayProgress += (int) (Math.pow(2.0D, (double) (envelope.decayKeyScaling * -1018793487) * pitchFactor) * 128.0D + 0.5D) * 352335069;
			}
			else
			{
				voice.decayProgress += 1366377856;
			}
		}

		boolean finished = false;
		if (envelope.attackEnvelope != null)
		{
			if (envelope.attackKeyScaling * 836275101 > 0)
			{
				voice.attackProgress += (int) (Math.pow(2.0D, (double) (envelope.attackKeyScaling * 1859987386) * pitchFactor) * 128.0D + 0.5D) * 117396463;
			}
			else
			{
				voice.attackProgress += -235392;
			}

			while (voice.attackIndex * -2031609351 < envelope.attackEnvelope.length - 2 && voice.attackProgress * 440623153 > (envelope.attackEnvelope[voice.attackIndex * -2031609351 + 2] & 255) << 8)
			{
				voice.attackIndex += 113854016;
			}

			if (voice.attackIndex * -1982956051 == envelope.attackEnvelope.length - 2 && envelope.attackEnvelope[voice.attackIndex * -2031609351 + 1] == 0)
			{
				finished = true;
			}
		}

		if (voice.releaseProgress * 1969810481 >= 0 && envelope.releaseEnvelope != null && (this.channelFlags[voice.channel * -336887973] & 1) == 0 && (voice.exclusiveSlot * 1164108452 < 0 || this.voicesByNote[voice.channel * 1549436005][voice.exclusiveSlot * -929709331] != voice))
		{
			if (envelope.releaseKeyScaling * 1025348477 > 0)
			{
				voice.releaseProgress += (int) (Math.pow(2.0D, pitchFactor * (double) (envelope.releaseKeyScaling * -159998354)) * 128.0D + 0.5D) * 1794281657;
			}
			else
			{
				voice.releaseProgress += 1991820460;
			}

			while (voice.releaseIndex * -1418296901 < envelope.releaseEnvelope.length - 2 && voice.releaseProgress * -1612229217 > (envelope.releaseEnvelope[voice.releaseIndex * 1825953710 + 2] & 255) << 8)
			{
				voice.releaseIndex -= 1570136221;
			}

			if (envelope.releaseEnvelope.length - 2 == voice.releaseIndex * -1418296901)
			{
				finished = true;
			}
		}

		if (finished)
		{
			voice.targetSlot.fadeOut(voice.fadeLength * 1144966453);
			if (buffer != null)
			{
				voice.targetSlot.fillSamplesAlt(buffer, offset, length);
			}
			else
			{
				voice.targetSlot.writeSamples(length);
			}

			if (voice.targetSlot.hasRemaining())
			{
				this.mixer.sampleSink.addSubStream(voice.targetSlot);
			}

			voice.clear(1462181654);
			if (voice.releaseProgress * 31972603 < 0)
			{
				return true;
			}
			else
			{
				voice.detach();
				if (voice.exclusiveSlot * -929709331 > 0 && voice == this.voicesByNote[voice.channel * -579456099][voice.exclusiveSlot * 1303624195])
				{
					this.voicesByNote[voice.channel * -35588925][voice.exclusiveSlot * -982258048] = null;
				}

				return true;
			}
		}
		else
		{
			voice.targetSlot.fadeTo(voice.fadeLength * 1144966453, this.computeOutputGain(voice, (byte) 34), this.computeRightGain(voice, (short) 3641));
			return false;
		}
	}

	/**
	 * Per-block voice update in renderVoice's stages, from the ended-voice check through the final
	 * fade or gain ramp.
	 */
	boolean mixVoiceC(ModulePatchNode voice, int[] buffer, int offset, int length)
	{
		voice.fadeLength = AudioSettings.sampleRate * 335675507 / -1947294245 * -632496867;
		if (voice.releaseProgress * -584251007 >= 0)
		{
			if (voice.targetSlot == null || voice.targetSlot.isAtEnd())
			{
				voice.clear(699585276);
				voice.detach();
				if (voice.exclusiveSlot * -929709331 > 0 && voice == this.voicesByNote[voice.channel * 349771773][voice.exclusiveSlot * -929709331])
				{
					this.voicesByNote[voice.channel * 557423704][voice.exclusiveSlot * 1210086060] = null;
				}

				return true;
			}
		}

		int counter = voice.portamentoCounter * -456139290;
		if (counter > 0)
		{
			int remaining = counter - (int) (Math.pow(2.0D, (double) this.portamento[voice.channel * -501004757] * 0.0004921259842519685D) * 16.0D + 0.5D);
			if (remaining < 0)
			{
				remaining = 0;
			}

			voice.portamentoCounter = remaining * 964122207;
		}

		voice.targetSlot.setRate(this.computePitchStep(voice, -20440613));
		MusicPatchEnvelope envelope = voice.sampleSlot;
		voice.vibratoTime -= 1843532739;
		voice.vibratoPhase += envelope.vibratoRate * -246997441;
		double pitchFactor = (double) ((voice.note * 1117645399 - 60 << 8) + (voice.portamentoCounter * 473859487 * (voice.portamentoRange * -617025829) >> 12)) * 5.086263020833333E-6D;
		if (envelope.decayRate * 793049392 > 0)
		{
			if (envelope.decayKeyScaling * 1111162865 > 0)
			{
				voice.decayProgress += (int) (Math.pow(2.0D, (double) (envelope.decayKeyScaling * -1018793487) * pitchFactor) * 128.0D + 0.5D) * 1161186210;
			}
			else
			{
				voice.decayProgress += 386807028;
			}
		}

		boolean finished = false;
		if (envelope.attackEnvelope != null)
		{
			if (envelope.attackKeyScaling * 836275101 > 0)
			{
				voice.attackProgress += (int) (Math.pow(2.0D, (double) (envelope.attackKeyScaling * -1593298184) * pitchFactor) * 128.0D + 0.5D) * -302154277;
			}
			else
			{
				voice.attackProgress += -235392;
			}

			while (voice.attackIndex * -2031609351 < envelope.attackEnvelope.length - 2 && voice.attackProgress * 440623153 > (envelope.attackEnvelope[voice.attackIndex * 751831682 + 2] & 255) << 8)
			{
				voice.attackIndex -= 310988654;
			}

			if (voice.attackIndex * -2031609351 == envelope.attackEnvelope.length - 2 && envelope.attackEnvelope[voice.attackIndex * -2031609351 + 1] == 0)
			{
				finished = true;
			}
		}

		if (voice.releaseProgress * 915400834 >= 0 && envelope.releaseEnvelope != null && (this.channelFlags[voice.channel * -501004757] & 1) == 0 && (voice.exclusiveSlot * -929709331 < 0 || this.voicesByNote[voice.channel * 1304698176][voice.exclusiveSlot * -929709331] != voice))
		{
			if (envelope.releaseKeyScaling * -9164575 > 0)
			{
				voice.releaseProgress += (int) (Math.pow(2.0D, pitchFactor * (double) (envelope.releaseKeyScaling * -2103441256)) * 128.0D + 0.5D) * 1496946340;
			}
			else
			{
				voice.releaseProgress += 1122005628;
			}

			while (voice.releaseIndex * -1418296901 < envelope.releaseEnvelope.length - 2 && voice.releaseProgress * -1612229217 > (envelope.releaseEnvelope[voice.releaseIndex * -20529748 + 2] & 255) << 8)
			{
				voice.releaseIndex += 1558075227;
			}

			if (envelope.releaseEnvelope.length - 2 == voice.releaseIndex * -880724462)
			{
				finished = true;
			}
		}

		if (finished)
		{
			voice.targetSlot.fadeOut(voice.fadeLength * 1144966453);
			if (buffer != null)
			{
				voice.targetSlot.fillSamplesAlt(buffer, offset, length);
			}
			else
			{
				voice.targetSlot.writeSamples(length);
			}

			if (voice.targetSlot.hasRemaining())
			{
				this.mixer.sampleSink.addSubStream(voice.targetSlot);
			}

			voice.clear(441299593);
			if (voice.releaseProgress * -763666251 < 0)
			{
				return true;
			}
			else
			{
				voice.detach();
				if (voice.exclusiveSlot * -929709331 > 0 && voice == this.voicesByNote[voice.channel * 1902636896][voice.exclusiveSlot * -929709331])
				{
					this.voicesByNote[voice.channel * -501004757][voice.exclusiveSlot * -431321077] = null;
				}

				return true;
			}
		}
		else
		{
			voice.targetSlot.fadeTo(voice.fadeLength * -1561151589, this.computeOutputGain(voice, (byte) 63), this.computeRightGain(voice, (short) 3641));
			return false;
		}
	}

	/**
	 * Per-block voice update in renderVoice's stages, from the ended-voice check through the final
	 * fade or gain ramp.
	 */
	boolean mixVoiceD(ModulePatchNode voice, int[] buffer, int offset, int length)
	{
		voice.fadeLength = AudioSettings.sampleRate * 335675507 / -1939992518 * -632496867;
		if (voice.releaseProgress * -1612229217 >= 0)
		{
			if (voice.targetSlot == null || voice.targetSlot.isAtEnd())
			{
				voice.clear(1059685060);
				voice.detach();
				if (voice.exclusiveSlot * 746626523 > 0 && voice == this.voicesByNote[voice.channel * -501004757][voice.exclusiveSlot * -1839476118])
				{
					this.voicesByNote[voice.channel * 132429955][voice.exclusiveSlot * 71030477] = null;
				}

				return true;
			}
		}

		int counter = voice.portamentoCounter * 473859487;
		if (counter > 0)
		{
			int remaining = counter - (int) (Math.pow(2.0D, (double) this.portamento[voice.channel * -1398646174] * 0.0004921259842519685D) * 16.0D + 0.5D);
			if (remaining < 0)
			{
				remaining = 0;
			}

			voice.portamentoCounter = remaining * 655969612;
		}

		voice.targetSlot.setRate(this.computePitchStep(voice, -20440613));
		MusicPatchEnvelope envelope = voice.sampleSlot;
		voice.vibratoTime += 1427864621;
		voice.vibratoPhase += envelope.vibratoRate * -246997441;
		double pitchFactor = (double) ((voice.note * -1664831075 - 60 << 8) + (voice.portamentoCounter * 473859487 * (voice.portamentoRange * 621064337) >> 12)) * 5.086263020833333E-6D;
		if (envelope.decayRate * 481721938 > 0)
		{
			if (envelope.decayKeyScaling * 295348712 > 0)
			{
				voice.decayProgress += (int) (Math.pow(2.0D, (double) (envelope.decayKeyScaling * -1018793487) * pitchFactor) * 128.0D + 0.5D) * -1365056885;
			}
			else
			{
				voice.decayProgress += 1366377856;
			}
		}

		boolean finished = false;
		if (envelope.attackEnvelope != null)
		{
			if (envelope.attackKeyScaling * 836275101 > 0)
			{
				voice.attackProgress += (int) (Math.pow(2.0D, (double) (envelope.attackKeyScaling * -1629994074) * pitchFactor) * 128.0D + 0.5D) * -905971503;
			}
			else
			{
				voice.attackProgress += -1894679352;
			}

			while (voice.attackIndex * -2031609351 < envelope.attackEnvelope.length - 2 && voice.attackProgress * 83876001 > (envelope.attackEnvelope[voice.attackIndex * 79772430 + 2] & 0x700bec1) << 8)
			{
				voice.attackIndex -= 2016226692;
			}

			if (voice.attackIndex * -725353225 == envelope.attackEnvelope.length - 2 && envelope.attackEnvelope[voice.attackIndex * -2031609351 + 1] == 0)
			{
				finished = true;
			}
		}

		if (voice.releaseProgress * -1612229217 >= 0 && envelope.releaseEnvelope != null && (this.channelFlags[voice.channel * -501004757] & 1) == 0 && (voice.exclusiveSlot * -137452608 < 0 || this.voicesByNote[voice.channel * -501004757][voice.exclusiveSlot * 1366659853] != voice))
		{
			if (envelope.releaseKeyScaling * -9164575 > 0)
			{
				voice.releaseProgress += (int) (Math.pow(2.0D, pitchFactor * (double) (envelope.releaseKeyScaling * -9164575)) * 128.0D + 0.5D) * 2093662936;
			}
			else
			{
				voice.releaseProgress += -455497637;
			}

			while (voice.releaseIndex * -1418296901 < envelope.releaseEnvelope.length - 2 && voice.releaseProgress * -1612229217 > (envelope.releaseEnvelope[voice.releaseIndex * -1418296901 + 2] & 255) << 8)
			{
				voice.releaseIndex += 484325094;
			}

			if (envelope.releaseEnvelope.length - 2 == voice.releaseIndex * -1418296901)
			{
				finished = true;
			}
		}

		if (finished)
		{
			voice.targetSlot.fadeOut(voice.fadeLength * 1499881880);
			if (buffer != null)
			{
				voice.targetSlot.fillSamplesAlt(buffer, offset, length);
			}
			else
			{
				voice.targetSlot.writeSamples(length);
			}

			if (voice.targetSlot.hasRemaining())
			{
				this.mixer.sampleSink.addSubStream(voice.targetSlot);
			}

			voice.clear(97567953);
			if (voice.releaseProgress * -683956002 < 0)
			{
				return true;
			}
			else
			{
				voice.detach();
				if (voice.exclusiveSlot * -929709331 > 0 && voice == this.voicesByNote[voice.channel * -501004757][voice.exclusiveSlot * 1594670440])
				{
					this.voicesByNote[voice.channel * 1901037416][voice.exclusiveSlot * -1414615112] = null;
				}

				return true;
			}
		}
		else
		{
			voice.targetSlot.fadeTo(voice.fadeLength * -1723057811, this.computeOutputGain(voice, (byte) 96), this.computeRightGain(voice, (short) 3641));
			return false;
		}
	}

	/**
	 * Same check as isVoiceDone.
	 */
	boolean isVoiceDone4(ModulePatchNode voice)
	{
		if (voice.targetSlot == null)
		{
			if (voice.releaseProgress * -1612229217 >= 0)
			{
				voice.detach();
				if (voice.exclusiveSlot * -929709331 > 0 && voice == this.voicesByNote[voice.channel * -501004757][voice.exclusiveSlot * -929709331])
				{
					this.voicesByNote[voice.channel * -501004757][voice.exclusiveSlot * -929709331] = null;
				}
			}

			return true;
		}
		else
		{
			return false;
		}
	}

	/**
	 * Computes the same playback step as computePitch.
	 */
	int computePitchAlt(ModulePatchNode voice)
	{
		int pitchValue = (voice.portamentoCounter * 473859487 * (voice.portamentoRange * -617025829) >> 12) + voice.pitch * 1550445119 + (this.dataEntry[voice.channel * -501004757] * (this.pitchBend[voice.channel * -501004757] - 8192) >> 12);
		MusicPatchEnvelope envelope = voice.sampleSlot;
		if (envelope.vibratoRate * 46834767 > 0 && (envelope.vibratoDepth * 963851919 > 0 || this.modulation[voice.channel * -501004757] > 0))
		{
			int depth = envelope.vibratoDepth * 963851919 << 2;
			int delay = envelope.vibratoDelay * 928751949 << 1;
			if (voice.vibratoTime * 1966879653 < delay)
			{
				depth = depth * (voice.vibratoTime * 1966879653) / delay;
			}

			pitchValue += (int) ((double) (depth + (this.modulation[voice.channel * -501004757] >> 7)) * Math.sin((double) (voice.vibratoPhase * 396629489 & 511) * 0.01227184630308513D));
		}

		int step = (int) ((double) (voice.sourceSlot.sampleRate * 256) * Math.pow(2.0D, (double) pitchValue * 3.255208333333333E-4D) / (double) (AudioSettings.sampleRate * 335675507) + 0.5D);
		if (step < 1)
		{
			step = 1;
		}

		return step;
	}

	/**
	 * Builds a gain in computeOutputGain's stage order: channel level, velocity and master volume,
	 * decay, then the attack and release tables.
	 */
	int computeVoiceOutput3(ModulePatchNode voice)
	{
		MusicPatchEnvelope envelope = voice.sampleSlot;
		int level = this.expression[voice.channel * -501004757] * this.channelVolume[voice.channel * -501004757] - 340306327 >> 13;
		int gain = (voice.velocityGain * 1906629987 * (level * level + 586168011 >> 15) + 2141620571 >> 15) * (this.volume * -267967717) + 1454031227 >> 8;
		if (envelope.decayRate * 512307886 > 0)
		{
			gain = (int) ((double) gain * Math.pow(0.5D, (double) (envelope.decayRate * 57176299) * ((double) (voice.decayProgress * 809825571) * 1.953125E-5D)) + 0.5D);
		}

		int progress;
		if (envelope.attackEnvelope != null)
		{
			progress = voice.attackProgress * 440623153;
			int value = envelope.attackEnvelope[voice.attackIndex * -2031609351 + 1];
			if (voice.attackIndex * 1507392432 < envelope.attackEnvelope.length - 2)
			{
				int start = (envelope.attackEnvelope[voice.attackIndex * -2031609351] & 255) << 8;
				int end = (envelope.attackEnvelope[voice.attackIndex * 1696167283 + 2] & 0xcc2a68b2) << 8;
				value += (envelope.attackEnvelope[voice.attackIndex * -1442611095 + 3] - value) * (progress - start) / (end - start);
			}

			gain = gain * value + 32 >> 6;
		}

		if (voice.releaseProgress * 1605578770 > 0 && envelope.releaseEnvelope != null)
		{
			progress = voice.releaseProgress * -2108001098;
			int value = envelope.releaseEnvelope[voice.releaseIndex * 1004559721 + 1];
			if (voice.releaseIndex * -1418296901 < envelope.releaseEnvelope.length - 2)
			{
				int start = (envelope.releaseEnvelope[voice.releaseIndex * -1418296901] & 255) << 8;
				int end = (envelope.releaseEnvelope[voice.releaseIndex * -1418296901 + 2] & 0x9790656d) << 8;
				value += (envelope.releaseEnvelope[voice.releaseIndex * -179715559 + 3] - value) * (progress - start) / (end - start);
			}

			gain = value * gain - 1628478267 >> 6;
		}

		return gain;
	}

	/**
	 * Computes the same gain as computeOutputGain without guard checks.
	 */
	int computeVoiceOutput4(ModulePatchNode voice)
	{
		MusicPatchEnvelope envelope = voice.sampleSlot;
		int gain = (this.expression[voice.channel * -501004757] * this.channelVolume[voice.channel * -501004757] + 4096 >> 13) * (this.expression[voice.channel * -501004757] * this.channelVolume[voice.channel * -501004757] + 4096 >> 13) + 16384 >> 15;
		gain = voice.velocityGain * -343643839 * gain + 16384 >> 15;
		gain = gain * (this.volume * -267967717) + 128 >> 8;
		if (envelope.decayRate * 57176299 > 0)
		{
			gain = (int) ((double) gain * Math.pow(0.5D, (double) (envelope.decayRate * 57176299) * ((double) (voice.decayProgress * 809825571) * 1.953125E-5D)) + 0.5D);
		}

		int progress;
		if (envelope.attackEnvelope != null)
		{
			progress = voice.attackProgress * 440623153;
			int level = envelope.attackEnvelope[voice.attackIndex * -2031609351 + 1];
			if (voice.attackIndex * -2031609351 < envelope.attackEnvelope.length - 2)
			{
				int start = (envelope.attackEnvelope[voice.attackIndex * -2031609351] & 255) << 8;
				int end = (envelope.attackEnvelope[voice.attackIndex * -2031609351 + 2] & 255) << 8;
				level += (envelope.attackEnvelope[voice.attackIndex * -2031609351 + 3] - level) * (progress - start) / (end - start);
			}

			gain = level * gain + 32 >> 6;
		}

		if (voice.releaseProgress * -1612229217 > 0 && envelope.releaseEnvelope != null)
		{
			progress = voice.releaseProgress * -1612229217;
			int level = envelope.releaseEnvelope[voice.releaseIndex * -1418296901 + 1];
			if (voice.releaseIndex * -1418296901 < envelope.releaseEnvelope.length - 2)
			{
				int start = (envelope.releaseEnvelope[voice.releaseIndex * -1418296901] & 255) << 8;
				int end = (envelope.releaseEnvelope[voice.releaseIndex * -1418296901 + 2] & 255) << 8;
				level += (envelope.releaseEnvelope[voice.releaseIndex * -1418296901 + 3] - level) * (progress - start) / (end - start);
			}

			gain = level * gain + 32 >> 6;
		}

		return gain;
	}

	/**
	 * Restores a channel's controllers to defaults, or every channel when channel is negative; in
	 * that case guard must not be -208576442.
	 */
	void resetChannelState(int channel, int guard)
	{
		int index = 0;
		try
		{
			if (channel < 0)
			{
				if (guard == -208576442)
				{
					throw new IllegalStateException();
				}

				for (; index < 16; ++index)
				{
					this.resetChannelState(index, -2038489408);
				}

				return;
			}

			this.channelVolume[channel] = 12800;
			this.channelPan[channel] = 8192;
			this.expression[channel] = 16383;
			this.pitchBend[channel] = 8192;
			this.modulation[channel] = 0;
			this.portamento[channel] = 8192;
			// resetSustainedVoices and stopChannelVoices run before channelFlags is zeroed,
			// because each acts only while its flag bit is still set.
			this.resetSustainedVoices(channel, -446668646);
			this.stopChannelVoices(channel, 1107503455);
			this.channelFlags[channel] = 0;
			// 32767 is not 16384, so data entry is ignored until RPN 0/0 is chosen; dataEntry 256
			// gives a bend range of about two semitones.
			this.rpnValue[channel] = 32767;
			this.dataEntry[channel] = 256;
			this.sustainPedal[channel] = 0;
			// Fine tuning 8192 goes through setFineTuning so fineTuningStep matches it.
			this.setFineTuning(channel, 8192, -800776544);
		}
		catch (RuntimeException e)
		{
			throw Errors.wrap(e, "ky.e(" + ')');
		}
	}

	/**
	 * Stores the master volume scaled by 839548691; guard is not read.
	 */
	public synchronized void setVolumeScaled(int value, int guard)
	{
		value *= 839548691;

		try
		{
			this.volume = value;
		}
		catch (RuntimeException e)
		{
			throw Errors.wrap(e, "ky.f(" + ')');
		}
	}

	/**
	 * Releases held voices on the channel (all channels when negative) by clearing their note slot
	 * and setting release progress to 0; handleMidiMessage passes -1393661383, the value its
	 * checks accept.
	 */
	void stopChannelVoicesAlt(int channel, int guard)
	{
		try
		{
			LinkedNode node = this.mixer.queue.nextFirst();

			while (true)
			{
				ModulePatchNode voice = (ModulePatchNode) node;
				if (voice == null)
				{
					return;
				}

				matches:
				{
					if (channel >= 0)
					{
						if (channel != voice.channel * -501004757)
						{
							break matches;
						}

						if (guard != -1393661383)
						{
							throw new IllegalStateException();
						}
					}

					if (voice.releaseProgress * -1612229217 < 0)
					{
						if (guard != -1393661383)
						{
							throw new IllegalStateException();
						}

						this.voicesByChannel[voice.channel * -501004757][voice.note * -1784343281] = null;
						voice.releaseProgress = 0;
					}
				}

				node = this.mixer.queue.nextCursor();
			}
		}
		catch (RuntimeException e)
		{
			throw Errors.wrap(e, "ky.g(" + ')');
		}
	}

	/**
	 * Switching to a different program clears all 128 exclusive slots of the channel, so old
	 * voices no longer block their own release or get cut by the new program's notes; the same
	 * program leaves them. guard must exceed 1678801410.
	 */
	void setChannelProgram(int channel, int program, int guard)
	{
		try
		{
			if (this.currentProgram[channel] != program)
			{
				if (guard <= 1678801410)
				{
					throw new IllegalStateException();
				}

				this.currentProgram[channel] = program;

				for (int slot = 0; slot < 128; ++slot)
				{
					if (guard <= 1678801410)
					{
						throw new IllegalStateException();
					}

					this.voicesByNote[channel][slot] = null;
				}
			}
		}
		catch (RuntimeException e)
		{
			throw Errors.wrap(e, "ky.h(" + ')');
		}
	}

	protected synchronized AbstractSoundStream getNullStream4()
	{
		return null;
	}

	/**
	 * Returns the mixer stream.
	 */
	protected synchronized AbstractSoundStream getOutput()
	{
		try
		{
			return this.mixer;
		}
		catch (RuntimeException e)
		{
			throw Errors.wrap(e, "ky.j(" + ')');
		}
	}

	/**
	 * Performs the same start steps as start.
	 */
	public synchronized void startSequence2(Track track, boolean looping, int guard)
	{
		try
		{
			this.stopSequence(1181895142);
			this.sequencer.load(track.data);
			this.looping = looping;
			this.sampleRemainder = 0L;
			int trackCount = this.sequencer.trackCount();

			for (int index = 0; index < trackCount; ++index)
			{
				this.sequencer.selectTrack(index);
				this.sequencer.saveTrackPosition(index);
				this.sequencer.readDeltaTime(index);
			}

			this.trackIndex = BufferHolder.earliestTrack(this.sequencer) * 1057584993;
			this.eventIndex = this.sequencer.trackNextTicks[this.trackIndex * 504327329] * 2077468301;
			this.nextEventTime = this.sequencer.ticksToTime(this.eventIndex * -1877242811) * -6572483364395348681L;
		}
		catch (RuntimeException e)
		{
			throw Errors.wrap(e, "ky.k(" + ')');
		}
	}

	/**
	 * Mixes into buffer with the same event splitting as fill.
	 */
	@Override
	protected synchronized void fillSamplesAlt(int[] buffer, int offset, int length)
	{
		try
		{
			if (BufferHolder.hasSequence(this.sequencer))
			{
				int step = this.sequencer.division * (this.tempo * -314546923) / (AudioSettings.sampleRate * 335675507);

				do
				{
					long end = (long) length * (long) step + this.sampleRemainder * 8647271195752951509L;
					if (this.nextEventTime * 200143050739431559L - end >= 0L)
					{
						this.sampleRemainder = end * 8579223893911624317L;
						break;
					}

					int chunk = (int) ((this.nextEventTime * 200143050739431559L - this.sampleRemainder * 8647271195752951509L + (long) step - 1L) / (long) step);
					this.sampleRemainder += chunk * (long) step * 8579223893911624317L;
					this.mixer.fillSamplesAlt(buffer, offset, chunk);
					offset += chunk;
					length -= chunk;
					this.processEvents((short) -9465);
				}
				while (BufferHolder.hasSequence(this.sequencer));
			}

			this.mixer.fillSamplesAlt(buffer, offset, length);
		}
		catch (RuntimeException e)
		{
			throw Errors.wrap(e, "ky.l(" + ')');
		}
	}

	/**
	 * Passes the channel and program to setControllerRaw; guard is not read.
	 */
	public synchronized void setControllerValueB(int channel, int program, byte guard)
	{
		try
		{
			this.setControllerRaw(channel, program, -571066266);
		}
		catch (RuntimeException e)
		{
			throw Errors.wrap(e, "ky.m(" + ')');
		}
	}

	protected synchronized int getLoopPosition()
	{
		return 0;
	}

	/**
	 * Moves a new voice's stream to a start position derived from the channel's sustainPedal
	 * value. guard must not be 2052405224.
	 */
	void updateVoicePan3(ModulePatchNode voice, boolean looped, int guard)
	{
		try
		{
			int sampleLength = voice.sourceSlot.samples.length;
			int position;
			if (looped)
			{
				if (guard == 2052405224)
				{
					return;
				}

				// For a looping ping-pong sample the position spans the forward pass plus the pass
				// back to loopStart; past the end it is mirrored and played backwards. Length 100,
				// loopStart 20 and value 12800 give 36000, beyond 25600, so the position becomes
				// 15199 reversed.
				if (voice.sourceSlot.pingPong)
				{
					if (guard == 2052405224)
					{
						throw new IllegalStateException();
					}

					int span = sampleLength + sampleLength - voice.sourceSlot.loopStart;
					position = (int) ((long) this.sustainPedal[voice.channel * -501004757] * span >> 6);
					int limit = sampleLength << 8;
					if (position >= limit)
					{
						if (guard == 2052405224)
						{
							throw new IllegalStateException();
						}

						position = limit + limit - 1 - position;
						voice.targetSlot.setReversed(true);
					}
				}
				else
				{
					// Otherwise the value maps linearly: sampleLength * value >> 6, so 8192 on a
					// 100-sample sample gives 12800, the midpoint of the 25600 scale.
					position = (int) ((long) sampleLength * (long) this.sustainPedal[voice.channel * -501004757] >> 6);
				}
			}
			else
			{
				position = (int) ((long) sampleLength * (long) this.sustainPedal[voice.channel * -501004757] >> 6);
			}

			voice.targetSlot.setPosition(position);
		}
		catch (RuntimeException e)
		{
			throw Errors.wrap(e, "ky.o(" + ')');
		}
	}

	/**
	 * Starts a note: releases any voice already on this channel and note, then either glides the
	 * channel's latest held voice to the new note (glide flag bit 2) or builds a new voice from
	 * the current program's patch. guard must not be -1635010332.
	 */
	void noteOn(int channel, int note, int velocity, int guard)
	{
		try
		{
			this.noteOff(channel, note, 64, (byte) 72);
			// In glide mode the queue is searched from the newest voice back; the first held voice
			// on the channel is moved to the new note and given a glide, so no new voice starts.
			if ((this.channelFlags[channel] & 2) != 0)
			{
				if (guard == -1635010332)
				{
					return;
				}

				LinkedNode node = this.mixer.queue.prevLast();

				while (true)
				{
					ModulePatchNode held = (ModulePatchNode) node;
					if (held == null)
					{
						break;
					}

					if (guard == -1635010332)
					{
						return;
					}

					if (channel == held.channel * -501004757)
					{
						if (guard == -1635010332)
						{
							return;
						}

						if (held.releaseProgress * -1612229217 < 0)
						{
							if (guard == -1635010332)
							{
								throw new IllegalStateException();
							}

							this.voicesByChannel[channel][held.note * -1784343281] = null;
							this.voicesByChannel[channel][note] = held;
							// glide is the voice's current sounding pitch. After pitch moves by
							// the note difference, portamentoRange holds the distance back to it,
							// shrinking as renderVoice lowers the counter; moving from note 60 to
							// 64 with no glide running adds 1024 to pitch and sets range to -1024.
							int glide = (held.portamentoRange * -617025829 * (held.portamentoCounter * 473859487) >> 12) + held.pitch * 1550445119;
							held.pitch += (note - held.note * -1784343281 << 8) * -1797716545;
							held.portamentoRange = (glide - held.pitch * 1550445119) * -1746969261;
							held.portamentoCounter = 1969614848;
							held.note = note * -37799441;
							return;
						}
					}

					node = this.mixer.queue.prevCursor();
				}
			}

			// Without a cached patch for the current program, or without a sample for this note,
			// no voice is started.
			MusicPatch patch = (MusicPatch) this.soundCache.get(this.currentProgram[channel]);
			if (patch == null)
			{
				return;
			}

			PcmAudio sample = patch.samples[note];
			if (sample == null)
			{
				return;
			}

			ModulePatchNode voice = new ModulePatchNode();
			voice.channel = -1473951613 * channel;
			voice.playerSlot = patch;
			voice.sourceSlot = sample;
			voice.sampleSlot = patch.envelopes[note];
			voice.exclusiveSlot = patch.instruments[note] * -1647514907;
			voice.note = -37799441 * note;
			// Velocity gain grows with the square of velocity: volumes[note] * patch.tempo *
			// velocity^2 + 1024 >> 11, with patch.tempo read through -519033841.
			voice.velocityGain = (patch.volumes[note] * (patch.tempo * -519033841 * (velocity * velocity)) + 1024 >> 11) * -515037503;
			// The note pan is the low byte of the patch's pan entry.
			voice.pan = (patch.pans[note] & 255) * -2019519983;
			// Pitch is note << 8 minus the low 15 bits of the patch offset; the sign bit of
			// offsets[note] separately selects looping below.
			voice.pitch = ((note << 8) - (patch.offsets[note] & 32767)) * -1797716545;
			voice.decayProgress = 0;
			voice.attackProgress = 0;
			voice.attackIndex = 0;
			// Decay and attack start from zero progress; release progress starts from a fixed
			// stored value, and everywhere a read value below 0 marks a still-held key.
			voice.releaseProgress = -1374324319;
			voice.releaseIndex = 0;
			// With a zero sustainPedal value the stream opens at the computed gain; otherwise it
			// opens at gain 0 and updateVoicePan3 moves its start position.
			if (this.sustainPedal[channel] == 0)
			{
				if (guard == -1635010332)
				{
					throw new IllegalStateException();
				}

				voice.targetSlot = PcmSampleStream.openLoopedStreamThird(sample, this.computePitchStep(voice, -20440613), this.computeOutputGain(voice, (byte) 102), this.computeRightGain(voice, (short) 3641));
			}
			else
			{
				voice.targetSlot = PcmSampleStream.openLoopedStreamThird(sample, this.computePitchStep(voice, -20440613), 0, this.computeRightGain(voice, (short) 3641));
				boolean looped;
				if (patch.offsets[note] < 0)
				{
					if (guard == -1635010332)
					{
						return;
					}

					looped = true;
				}
				else
				{
					looped = false;
				}

				this.updateVoicePan3(voice, looped, 2016226426);
			}

			// A negative offset entry gives the stream a loop count of -1.
			if (patch.offsets[note] < 0)
			{
				if (guard == -1635010332)
				{
					throw new IllegalStateException();
				}

				voice.targetSlot.setLoopCount(-1);
			}

			// An exclusive slot of 0 or more cuts the channel's current holder of that slot: its
			// note slot is cleared and its release begins before the new voice takes the slot.
			if (voice.exclusiveSlot * -929709331 >= 0)
			{
				if (guard == -1635010332)
				{
					throw new IllegalStateException();
				}

				ModulePatchNode previous = this.voicesByNote[channel][voice.exclusiveSlot * -929709331];
				if (previous != null)
				{
					if (guard == -1635010332)
					{
						return;
					}

					if (previous.releaseProgress * -1612229217 < 0)
					{
						if (guard == -1635010332)
						{
							throw new IllegalStateException();
						}

						this.voicesByChannel[channel][previous.note * -1784343281] = null;
						previous.releaseProgress = 0;
					}
				}

				this.voicesByNote[channel][voice.exclusiveSlot * -929709331] = voice;
			}

			// The voice joins the end of the mixer queue, where glide searches start, and is
			// registered under its note for noteOff.
			this.mixer.queue.addLast(voice);
			this.voicesByChannel[channel][note] = voice;
		}
		catch (RuntimeException e)
		{
			throw Errors.wrap(e, "ky.p(" + ')');
		}
	}

	/**
	 * Stores the 14-bit pitch-bend value from status 224; guard is not read.
	 */
	void setChannelPressure(int channel, int value, int guard)
	{
		try
		{
			this.pitchBend[channel] = value;
		}
		catch (RuntimeException e)
		{
			throw Errors.wrap(e, "ky.q(" + ')');
		}
	}

	/**
	 * Clears the sequence and resets all voices and channels; guard is not read.
	 */
	public synchronized void stopSequence(int guard)
	{
		try
		{
			this.sequencer.clear();
			this.resetAll(1548255752);
		}
		catch (RuntimeException e)
		{
			throw Errors.wrap(e, "ky.r(" + ')');
		}
	}

	/**
	 * Calls clearQueue on each cached patch; guard must be below 231976162 once a patch is found.
	 */
	public synchronized void stopFiles(int guard)
	{
		try
		{
			LinkedNode node = this.soundCache.first();

			while (true)
			{
				MusicPatch patch = (MusicPatch) node;
				if (patch == null)
				{
					return;
				}

				if (guard >= 231976162)
				{
					throw new IllegalStateException();
				}

				patch.clearQueue();
				node = this.soundCache.next();
			}
		}
		catch (RuntimeException e)
		{
			throw Errors.wrap(e, "ky.s(" + ')');
		}
	}

	/**
	 * RSMidiPcmStream entry point; stores the volume through setVolumeScaled.
	 */
	@Override
	public void setPcmStreamVolume(int volume)
	{
		this.setVolumeScaled(volume, -921376443);
	}

	/**
	 * Sets base program, bank bits (program with its low 7 bits cleared) and current program;
	 * program 16389 gives bank bits 16384.
	 */
	void setControllerRaw(int channel, int program, int guard)
	{
		try
		{
			this.programNumber[channel] = program;
			this.bankSelect[channel] = program & -128;
			this.setChannelProgram(channel, program, 1695536423);
		}
		catch (RuntimeException e)
		{
			throw Errors.wrap(e, "ky.t(" + ')');
		}
	}

	/**
	 * Releases the voice playing this note on the channel by setting its release progress to 0;
	 * velocity is not read. guard must be positive.
	 */
	void noteOff(int channel, int note, int velocity, byte guard)
	{
		try
		{
			// With no voice under this note there is nothing to release, as after a repeated note
			// off.
			ModulePatchNode voice = this.voicesByChannel[channel][note];
			if (voice == null)
			{
				return;
			}

			// The note slot is cleared first, so later events no longer find this voice even when
			// it keeps sounding.
			this.voicesByChannel[channel][note] = null;
			// In glide mode the voice is released only if another held voice exists on the same
			// channel; as the channel's only held voice it stays held, and resetSustainedVoices
			// releases it once glide mode is switched off.
			if ((this.channelFlags[channel] & 2) != 0)
			{
				if (guard <= 0)
				{
					throw new IllegalStateException();
				}

				LinkedNode node = this.mixer.queue.nextFirst();

				while (true)
				{
					ModulePatchNode other = (ModulePatchNode) node;
					if (other == null)
					{
						return;
					}

					if (guard <= 0)
					{
						break;
					}

					if (other.channel * -501004757 == voice.channel * -501004757)
					{
						if (guard <= 0)
						{
							throw new IllegalStateException();
						}

						if (other.releaseProgress * -1612229217 < 0)
						{
							if (guard <= 0)
							{
								throw new IllegalStateException();
							}

							if (voice != other)
							{
								if (guard <= 0)
								{
									throw new IllegalStateException();
								}

								voice.releaseProgress = 0;
								return;
							}
						}
					}

					node = this.mixer.queue.nextCursor();
				}

				throw new IllegalStateException();
			}

			voice.releaseProgress = 0;
		}
		catch (RuntimeException e)
		{
			throw Errors.wrap(e, "ky.u(" + ')');
		}
	}

	/**
	 * Runs the same patch loading pass as loadTrack; guard must exceed 1 at each check.
	 */
	public synchronized boolean loadTrackC(Track track, Archive archive, Context context, int rate, byte guard)
	{
		try
		{
			track.buildNoteMap();
			int[] rates;
			if (rate > 0)
			{
				if (guard <= 1)
				{
					throw new IllegalStateException();
				}

				rates = new int[] {rate};
			}
			else
			{
				rates = null;
			}

			boolean loaded = true;
			NoteFlags entry = (NoteFlags) track.noteMap.first();

			while (true)
			{
				if (entry == null)
				{
					if (loaded)
					{
						track.clearNoteMap();
					}

					return loaded;
				}

				int patchId = (int) entry.hash;
				MusicPatch patch = (MusicPatch) this.soundCache.get(patchId);
				if (patch == null)
				{
					if (guard <= 1)
					{
						throw new IllegalStateException();
					}

					patch = LocationRenderer.loadArchive(archive, patchId, -2058266111);
					if (patch == null)
					{
						if (guard <= 1)
						{
							throw new IllegalStateException();
						}

						loaded = false;
						entry = (NoteFlags) track.noteMap.next();
						continue;
					}

					this.soundCache.put(patch, patchId);
				}

				if (!patch.fetchSamplesSafe(context, entry.flags, rates, -1609694157))
				{
					if (guard <= 1)
					{
						throw new IllegalStateException();
					}

					loaded = false;
				}

				entry = (NoteFlags) track.noteMap.next();
			}
		}
		catch (RuntimeException e)
		{
			throw Errors.wrap(e, "ky.v(" + ')');
		}
	}

	/**
	 * Returns the master volume read through -267967717; guard is not read.
	 */
	public int getVolume2(int guard)
	{
		int scaled;
		try
		{
			scaled = this.volume;
		}
		catch (RuntimeException e)
		{
			throw Errors.wrap(e, "ky.w(" + ')');
		}

		return scaled * -267967717;
	}

	void noopNote2(int channel, int note, int value, int guard)
	{
	}

	/**
	 * Cuts every voice, resets all 16 channels, then sets each channel's current program and bank
	 * bits from programNumber. guard must exceed 424287054.
	 */
	void resetAll(int guard)
	{
		try
		{
			this.stopVoicesOnChannel(-1, (byte) -110);
			this.resetChannelState(-1, -525596200);

			int index;
			for (index = 0; index < 16; ++index)
			{
				if (guard <= 424287054)
				{
					throw new IllegalStateException();
				}

				this.currentProgram[index] = this.programNumber[index];
			}

			for (index = 0; index < 16; ++index)
			{
				if (guard <= 424287054)
				{
					return;
				}

				// Bank bits are the base program with its low 7 bits cleared; programNumber 16389
				// gives 16384.
				this.bankSelect[index] = this.programNumber[index] & -128;
			}
		}
		catch (RuntimeException e)
		{
			throw Errors.wrap(e, "ky.y(" + ')');
		}
	}

	/**
	 * Detaches each cached patch; with any guard other than -693763094 it returns at the first
	 * patch without detaching anything.
	 */
	public synchronized void releaseAllSounds(int guard)
	{
		try
		{
			LinkedNode node = this.soundCache.first();

			while (true)
			{
				MusicPatch patch = (MusicPatch) node;
				if (patch == null)
				{
					return;
				}

				if (guard != -693763094)
				{
					return;
				}

				patch.detach();
				node = this.soundCache.next();
			}
		}
		catch (RuntimeException e)
		{
			throw Errors.wrap(e, "ky.z(" + ')');
		}
	}
}
