/*
 * Mixes a queue of active notes over a buffer of earlier note streams, and also holds several
 * unrelated static helpers. Every fill or skip call first advances outputBuffer, then walks
 * pendingQueue and renders or skips each note that channelTable does not detach. Each note is
 * handled in segments, and updateNote is consulted each time a segment runs out. When a channel's
 * phase flag is set, writeSpanLoop and the advance methods rebuild a note's stream each time its
 * phase wraps; on the mixing paths the replaced stream is faded out and may be handed to
 * outputBuffer. The static helpers are a paired quicksort, a script opcode handler that fills
 * item-model fields on a cache target, clearTarget, and drawMarkers, which feeds player positions
 * into a heatmap.
 */
package unnamed;

import java.util.Iterator;

/**
 * Acts as a composite stream whose children are the streams of the queued notes. Every
 * sample-producing method fills from outputBuffer before any note writes on top of it.
 */
public class PixelRenderer extends AbstractSoundStream {
	static ProgramState programState;
	/** An archive handle whose cache UrlResource.clearCaches empties. */
	static Archive sharedInstance;
	/**
	 * Each render walk starts with takeForward and continues with nextForward, so a walk must
	 * begin with takeForward. The child getters that use only nextForward continue from wherever
	 * the last walk stopped.
	 */
	NodeDeque2 pendingQueue;
	/**
	 * Filled or skipped before the notes on every call, and receives a note's old stream after a
	 * restart when SoundChannel.isExhausted reports true for that stream.
	 */
	PcmMixerStream outputBuffer;
	/**
	 * Supplies the per-channel arrays read during rendering, and decides through
	 * detachFinishedNote and updateNote whether a note is skipped or keeps going.
	 */
	MidiPlayer channelTable;

	public PixelRenderer(MidiPlayer channelTable) {
		this.pendingQueue = new NodeDeque2();
		this.outputBuffer = new PcmMixerStream();
		this.channelTable = channelTable;
	}
	/**
	 * Continues the queue walk, passing over notes whose stream is null, and returns the first
	 * stream found or null at the end of the queue. getHead, getNextBuffer and nextChild have the
	 * same body.
	 */
	public AbstractSoundStream getSource() {
		SoundChannel texture;
		do {
			AudioNode note = (AudioNode) NodeDeque2.nextForward(this.pendingQueue);
			if (note == null) {
				return null;
			}
			texture = note.stream;
		} while (texture == null);
		return texture;
	}
	public int getPosition() {
		return 0;
	}
	public int getLength() {
		return 0;
	}
	/**
	 * Moves forward by amount samples rather than seeking: the body is the same as skip, without
	 * the error wrapping.
	 */
	public void setPosition(int amount) {
		this.outputBuffer.skip(amount);
		ListNode node = NodeDeque2.takeForward(this.pendingQueue);
		while (node != null) {
			// A true result drops the note from this pass, so it is neither advanced nor asked
			// about its segment.
			if (!this.channelTable.detachFinishedNote(((AudioNode) node), (byte) 30)) {
				int remaining = amount;
				do {
					// id is the note's current segment counter. Read through the multiplier, it
					// gives how many samples remain before updateNote must be asked again.
					int id = ((AudioNode) node).fadeLength;
					// If what is left fits in the segment, advance by all of it and shrink the
					// segment. Otherwise consume the whole segment and let updateNote decide
					// whether to keep looping with the rest.
					if (remaining <= -1638674219 * id) {
						advanceNodeChecked(((AudioNode) node), remaining, 23067036);
						((AudioNode) node).fadeLength -= remaining * 92989565;
						break;
					}
					// For example, if the segment read here is 100 and amount is 250, this pass
					// advances 100 and remaining becomes 150 before updateNote is called with it.
					advanceNodeChecked(((AudioNode) node), id * -1638674219, 23067036);
					remaining -= ((AudioNode) node).fadeLength * -1638674219;
				} while (!this.channelTable.updateNote(((AudioNode) node), null, 0, remaining, -2112301551));
			}
			// Detached notes still move the walk forward here, so the loop ends only when
			// nextForward returns null.
			node = NodeDeque2.nextForward(this.pendingQueue);
		}
	}
	@Override
	public int cost() {
		return 0;
	}
	/**
	 * Renders length samples: the old-stream buffer first, then each live note mixed into the same
	 * span. position and remaining step through the span segment by segment.
	 */
	public void mixInto(int[] samples, int offset, int length) {
		this.outputBuffer.fill(samples, offset, length);
		ListNode node = NodeDeque2.takeForward(this.pendingQueue);
		while (node != null) {
			if (!this.channelTable.detachFinishedNote(((AudioNode) node), (byte) 22)) {
				int position = offset;
				int remaining = length;
				do {
					int id = ((AudioNode) node).fadeLength;
					if (remaining <= -1638674219 * id) {
						// The end bound is the end of the whole request, so a stream replaced
						// during the span can fade out all the way to the end, not just to the end
						// of this segment.
						writeSpanLoop(this, ((AudioNode) node), samples, position, remaining, position + remaining, 1355104735);
						((AudioNode) node).fadeLength -= remaining * 92989565;
						break;
					}
					writeSpanLoop(this, ((AudioNode) node), samples, position, id * -1638674219, remaining + position, 1355104735);
					int current = ((AudioNode) node).fadeLength;
					// current is reread after writeSpanLoop, and both cursors advance by that
					// value. Neither cursor is moved before the write.
					position += current * -1638674219;
					remaining -= current * -1638674219;
				} while (!this.channelTable.updateNote(((AudioNode) node), samples, position, remaining, 899786310));
			}
			node = NodeDeque2.nextForward(this.pendingQueue);
		}
	}
	@Override
	public void skip(int amount) {
		try {
			this.outputBuffer.skip(amount);
			ListNode node = NodeDeque2.takeForward(this.pendingQueue);
			while (node != null) {
				if (!this.channelTable.detachFinishedNote(((AudioNode) node), (byte) 6)) {
					int remaining = amount;
					do {
						int id = ((AudioNode) node).fadeLength;
						if (remaining <= -1638674219 * id) {
							advanceNodeChecked(((AudioNode) node), remaining, 23067036);
							((AudioNode) node).fadeLength -= remaining * 92989565;
							break;
						}
						advanceNodeChecked(((AudioNode) node), id * -1638674219, 23067036);
						remaining -= ((AudioNode) node).fadeLength * -1638674219;
					} while (!this.channelTable.updateNote(((AudioNode) node), null, 0, remaining, 1318605471));
				}
				node = NodeDeque2.nextForward(this.pendingQueue);
			}
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "nm.au()");
		}
	}
	/**
	 * Same rendering walk as mixInto, differing only in the byte passed to detachFinishedNote and
	 * the last argument to updateNote.
	 */
	public void appendSamples(int[] samples, int offset, int length) {
		this.outputBuffer.fill(samples, offset, length);
		ListNode node = NodeDeque2.takeForward(this.pendingQueue);
		while (node != null) {
			if (!this.channelTable.detachFinishedNote(((AudioNode) node), (byte) 105)) {
				int position = offset;
				int remaining = length;
				do {
					int id = ((AudioNode) node).fadeLength;
					if (remaining <= -1638674219 * id) {
						writeSpanLoop(this, ((AudioNode) node), samples, position, remaining, position + remaining, 1355104735);
						((AudioNode) node).fadeLength -= remaining * 92989565;
						break;
					}
					writeSpanLoop(this, ((AudioNode) node), samples, position, id * -1638674219, remaining + position, 1355104735);
					int current = ((AudioNode) node).fadeLength;
					position += current * -1638674219;
					remaining -= current * -1638674219;
				} while (!this.channelTable.updateNote(((AudioNode) node), samples, position, remaining, -810640719));
			}
			node = NodeDeque2.nextForward(this.pendingQueue);
		}
	}
	/**
	 * Same rendering walk as mixInto. Only the constant arguments to detachFinishedNote and
	 * updateNote differ.
	 */
	public void readSamples(int[] samples, int offset, int length) {
		this.outputBuffer.fill(samples, offset, length);
		ListNode node = NodeDeque2.takeForward(this.pendingQueue);
		while (node != null) {
			if (!this.channelTable.detachFinishedNote(((AudioNode) node), (byte) 101)) {
				int position = offset;
				int remaining = length;
				do {
					int id = ((AudioNode) node).fadeLength;
					if (remaining <= -1638674219 * id) {
						writeSpanLoop(this, ((AudioNode) node), samples, position, remaining, position + remaining, 1355104735);
						((AudioNode) node).fadeLength -= remaining * 92989565;
						break;
					}
					writeSpanLoop(this, ((AudioNode) node), samples, position, id * -1638674219, remaining + position, 1355104735);
					int current = ((AudioNode) node).fadeLength;
					position += current * -1638674219;
					remaining -= current * -1638674219;
				} while (!this.channelTable.updateNote(((AudioNode) node), samples, position, remaining, 1766732307));
			}
			node = NodeDeque2.nextForward(this.pendingQueue);
		}
	}
	@Override
	public void fill(int[] samples, int offset, int length) {
		try {
			this.outputBuffer.fill(samples, offset, length);
			ListNode node = NodeDeque2.takeForward(this.pendingQueue);
			while (node != null) {
				if (!this.channelTable.detachFinishedNote(((AudioNode) node), (byte) 85)) {
					int position = offset;
					int remaining = length;
					do {
						int id = ((AudioNode) node).fadeLength;
						if (remaining <= -1638674219 * id) {
							writeSpanLoop(this, ((AudioNode) node), samples, position, remaining, position + remaining, 1355104735);
							((AudioNode) node).fadeLength -= remaining * 92989565;
							break;
						}
						writeSpanLoop(this, ((AudioNode) node), samples, position, id * -1638674219, remaining + position, 1355104735);
						int current = ((AudioNode) node).fadeLength;
						position += current * -1638674219;
						remaining -= current * -1638674219;
					} while (!this.channelTable.updateNote(((AudioNode) node), samples, position, remaining, -1155467481));
				}
				node = NodeDeque2.nextForward(this.pendingQueue);
			}
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "nm.ah()");
		}
	}
	public AbstractSoundStream getHead() {
		SoundChannel texture;
		do {
			AudioNode note = (AudioNode) NodeDeque2.nextForward(this.pendingQueue);
			if (note == null) {
				return null;
			}
			texture = note.stream;
		} while (texture == null);
		return texture;
	}
	public AbstractSoundStream getNextBuffer() {
		SoundChannel texture;
		do {
			AudioNode note = (AudioNode) NodeDeque2.nextForward(this.pendingQueue);
			if (note == null) {
				return null;
			}
			texture = note.stream;
		} while (texture == null);
		return texture;
	}
	/**
	 * Restarts the walk at the head of the queue. If the first note has no stream, it falls back
	 * to nextChild to find the next one that does; firstChild behaves the same way.
	 */
	public AbstractSoundStream skipSamples() {
		try {
			AudioNode note = (AudioNode) NodeDeque2.takeForward(this.pendingQueue);
			if (note == null) {
				return null;
			} else {
				SoundChannel texture = note.stream;
				return texture != null ? texture : this.nextChild();
			}
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "nm.ac()");
		}
	}
	@Override
	public AbstractSoundStream firstChild() {
		AudioNode note = (AudioNode) NodeDeque2.takeForward(this.pendingQueue);
		if (note == null) {
			return null;
		} else {
			SoundChannel texture = note.stream;
			return texture != null ? texture : this.nextChild();
		}
	}
	@Override
	public AbstractSoundStream nextChild() {
		try {
			SoundChannel texture;
			do {
				AudioNode note = (AudioNode) NodeDeque2.nextForward(this.pendingQueue);
				if (note == null) {
					return null;
				}
				texture = note.stream;
			} while (texture == null);
			return texture;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "nm.aa()");
		}
	}
	/**
	 * Skips amount samples on a note's stream. If channelFlags bit 4 is set for the channel and
	 * the scaled releasePosition is negative, it also steps the note's phase by rate per sample.
	 * When LinearSolver finds that the phase would wrap within amount, the stream is rebuilt from
	 * the note's sample and only the samples left after the wrap are skipped on the new stream.
	 */
	public void advanceNode(AudioNode note, int amount) {
		MidiPlayer player = this.channelTable;
		int[] flags = player.channelFlags;
		int channel = note.channel;
		if ((flags[channel * 1968669737] & 4) == 0 || note.releasePosition * -2063857771 >= 0) {
			note.stream.skip(amount);
		} else {
			int rate = player.channelVolumeScale[212040867 * channel] / (AudioSettings.sampleRate * 335675507);
			int until = LinearSolver.solve(note.holdState, 593494963, 1048575 + rate, rate);
			note.holdState = (0xb1514abd & amount * rate + note.holdState * -1474220555) * -918923683;
			if (until <= amount) {
				if (player.channelExpressionScale[channel * 1968669737] == 0) {
					note.stream = SoundChannel.create(note.sample, note.stream.getFormat(), note.stream.getCount(), note.stream.getOffset());
				} else {
					note.stream = SoundChannel.create(note.sample, note.stream.getFormat(), 0, note.stream.getOffset());
					this.channelTable.updateNotePosition(note, note.patch.packedValues[1780938930 * note.key] < 0, 1746515813);
				}
				if (note.patch.packedValues[1693986898 * note.key] < 0) {
					note.stream.setLimit(-1);
				}
				amount = -1474220555 * note.holdState / rate;
			}
			note.stream.skip(amount);
		}
	}
	/**
	 * Skip step used by setPosition and skip. The phase is kept in the range covered by the
	 * 0xfffff mask, and check must equal 23067036 on the wrapping branch.
	 */
	public void advanceNodeChecked(AudioNode note, int amount, int check) {
		try {
			MidiPlayer player = this.channelTable;
			int[] flags = player.channelFlags;
			int channel = note.channel;
			if ((flags[channel * 1968669737] & 4) != 0) {
				if (check != 23067036) {
					throw new IllegalStateException();
				}
				if (note.releasePosition * -2063857771 < 0) {
					if (check != 23067036) {
						throw new IllegalStateException();
					}
					// rate is the channel's value divided by the scaled sample rate. It must be
					// nonzero, because the phase is divided by it further down.
					int rate = player.channelVolumeScale[channel * 1968669737] / (AudioSettings.sampleRate * 335675507);
					int until = LinearSolver.solve(note.holdState, -1474220555, 1048575 + rate, rate);
					// The phase advances by amount*rate and keeps only its low 20 bits. For
					// example, if the phase read from holdState is 1048560, rate is 16 and amount
					// is 10, the sum 1048720 masks to 144.
					note.holdState = (0xfffff & amount * rate + note.holdState * -1474220555) * -918923683;
					if (until <= amount) {
						if (check != 23067036) {
							throw new IllegalStateException();
						}
						// A zero expression scale keeps the old stream's count. Otherwise the new
						// stream starts from count 0 and updateNotePosition positions it, with the
						// looping flag taken from the sign of the patch entry for the key.
						if (player.channelExpressionScale[channel * 1968669737] == 0) {
							if (check != 23067036) {
								throw new IllegalStateException();
							}
							note.stream = SoundChannel.create(note.sample, note.stream.getFormat(), note.stream.getCount(), note.stream.getOffset());
						} else {
							note.stream = SoundChannel.create(note.sample, note.stream.getFormat(), 0, note.stream.getOffset());
							MidiPlayer owner = this.channelTable;
							boolean looping = false;
							if (note.patch.packedValues[note.key * -1408115263] < 0) {
								if (check != 23067036) {
									return;
								}
								looping = true;
							}
							owner.updateNotePosition(note, looping, 1746515813);
						}
						// A negative patch entry for the key also removes the new stream's limit
						// by passing -1.
						if (note.patch.packedValues[note.key * -1408115263] < 0) {
							if (check != 23067036) {
								return;
							}
							note.stream.setLimit(-1);
						}
						// Only the part past the wrap is skipped on the new stream. In the example
						// above that is 144 / 16 = 9 samples.
						amount = note.holdState * -1474220555 / rate;
					}
				}
			}
			note.stream.skip(amount);
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "nm.aj()");
		}
	}
	/**
	 * Mixing variant of the wrap logic that takes its flag and rate from channelVibratoDepth and
	 * channelPitchBend. It rebuilds the stream with createFrom or createWithFormat, and it never
	 * returns from its loop except through the no-wrap branch.
	 */
	public void writeSpanChunk(AudioNode note, int[] samples, int offset, int length, int end, int check) {
		try {
			MidiPlayer player = this.channelTable;
			int vibrato = player.channelVibratoDepth[note.channel * 1968669737] & 4;
			if (vibrato == 0 || note.releasePosition * -2063857771 >= 0) {
				note.stream.writeSamples(samples, offset, length);
			} else {
				if (check != 1355104735) {
					throw new IllegalStateException();
				}
				int rate = player.channelPitchBend[note.channel * 1968669737] / (AudioSettings.sampleRate * 335675507);
				// Each pass renders up to the next wrap, rebuilds the stream and crossfades. The
				// loop leaves only once the next wrap lies beyond the samples that remain.
				while (true) {
					int limit = 1048575 + rate;
					int until = LinearSolver.solve(note.holdState, -1474220555, limit, rate);
					if (until <= length) {
						note.stream.readSamples(samples, offset, until);
						offset += until;
						length -= until;
						// Steps the phase by the rendered samples and takes away one full cycle of
						// 1048576, so it restarts near zero.
						note.holdState = (until * rate - 1048576) * -918923683 + note.holdState;
						// The crossfade length is the scaled sample rate divided by 100, capped at
						// 262144 / rate. For example, with rate 64 the cap is 4096 samples.
						int fade = AudioSettings.sampleRate * 335675507 / 100;
						int maxFade = 262144 / rate;
						if (maxFade < fade) {
							if (check != 1355104735) {
								throw new IllegalStateException();
							}
							fade = maxFade;
						}
						SoundChannel previous = note.stream;
						if (this.channelTable.channelModulation[note.channel * 1968669737] == 0) {
							if (check != 1355104735) {
								throw new IllegalStateException();
							}
							note.stream = SoundChannel.createFrom(note.sample, previous.getHeadIndex(), previous.getTailIndex(), previous.getOffset());
						} else {
							TransferRecord sample = note.sample;
							int headIndex = previous.getHeadIndex();
							int tailOffset = previous.getTailOffset();
							boolean looping = false;
							note.stream = SoundChannel.createWithFormat(sample, headIndex, 0, tailOffset);
							player = this.channelTable;
							if (note.patch.packedValues[note.key * -1408115263] < 0) {
								if (check != 1355104735) {
									throw new IllegalStateException();
								}
								looping = true;
							}
							player.updateNotePosition(note, looping, 1746515813);
							note.stream.setWindow(fade, previous.getCount());
						}
						if (note.patch.packedValues[note.key * -1408115263] < 0) {
							if (check != 1355104735) {
								throw new IllegalStateException();
							}
							note.stream.setMode(-1);
						}
						// The old stream fades over fade samples and mixes to the end of the whole
						// request, overlapping the new stream's fade-in window.
						previous.advance(fade);
						previous.mixInto(samples, offset, end - offset);
						if (SoundChannel.isExhausted(previous)) {
							if (check != 1355104735) {
								throw new IllegalStateException();
							}
							this.outputBuffer.appendSubStream(previous);
						}
					} else {
						if (check != 1355104735) {
							throw new IllegalStateException();
						}
						// No wrap occurs in what remains, so the phase is advanced by length*rate,
						// the rest is written from the current stream, and the method returns.
						note.holdState = MathOps.multiplyAdd(length, rate, -918923683, note.holdState);
						note.stream.writeSamples(samples, offset, length);
						return;
					}
				}
			}
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "nm.ap()");
		}
	}
	/**
	 * Static form of the wrap-aware skip: the same steps as advanceNodeChecked, taking the
	 * renderer as an argument and with no check value. advanceNote has the same body.
	 */
	public static void skipNote(PixelRenderer renderer, AudioNode note, int amount) {
		MidiPlayer player = renderer.channelTable;
		int[] flags = player.channelFlags;
		int channel = note.channel;
		if ((flags[channel * 1968669737] & 4) == 0 || note.releasePosition * -2063857771 >= 0) {
			note.stream.skip(amount);
		} else {
			int rate = player.channelVolumeScale[channel * 1968669737] / (AudioSettings.sampleRate * 335675507);
			int until = LinearSolver.solve(note.holdState, -1474220555, 1048575 + rate, rate);
			note.holdState = (0xfffff & amount * rate + note.holdState * -1474220555) * -918923683;
			if (until <= amount) {
				if (player.channelExpressionScale[channel * 1968669737] == 0) {
					note.stream = SoundChannel.create(note.sample, note.stream.getFormat(), note.stream.getCount(), note.stream.getOffset());
				} else {
					note.stream = SoundChannel.create(note.sample, note.stream.getFormat(), 0, note.stream.getOffset());
					renderer.channelTable.updateNotePosition(note, note.patch.packedValues[note.key * -1408115263] < 0, 1746515813);
				}
				if (note.patch.packedValues[note.key * -1408115263] < 0) {
					note.stream.setLimit(-1);
				}
				amount = -1474220555 * note.holdState / rate;
			}
			note.stream.skip(amount);
		}
	}
	public static void advanceNote(PixelRenderer renderer, AudioNode note, int amount) {
		MidiPlayer player = renderer.channelTable;
		int[] flags = player.channelFlags;
		int channel = note.channel;
		if ((flags[channel * 1968669737] & 4) == 0 || note.releasePosition * -2063857771 >= 0) {
			note.stream.skip(amount);
		} else {
			int rate = player.channelVolumeScale[channel * 1968669737] / (AudioSettings.sampleRate * 335675507);
			int until = LinearSolver.solve(note.holdState, -1474220555, 1048575 + rate, rate);
			note.holdState = (0xfffff & amount * rate + note.holdState * -1474220555) * -918923683;
			if (until <= amount) {
				if (player.channelExpressionScale[channel * 1968669737] == 0) {
					note.stream = SoundChannel.create(note.sample, note.stream.getFormat(), note.stream.getCount(), note.stream.getOffset());
				} else {
					note.stream = SoundChannel.create(note.sample, note.stream.getFormat(), 0, note.stream.getOffset());
					renderer.channelTable.updateNotePosition(note, note.patch.packedValues[note.key * -1408115263] < 0, 1746515813);
				}
				if (note.patch.packedValues[note.key * -1408115263] < 0) {
					note.stream.setLimit(-1);
				}
				amount = -1474220555 * note.holdState / rate;
			}
			note.stream.skip(amount);
		}
	}
	// Mixes a note into the buffer, restarting its stream whenever the playback position wraps.
	public static void writeSpan(PixelRenderer renderer, AudioNode note, int[] samples, int offset, int length, int end) {
		MidiPlayer player = renderer.channelTable;
		int[] flags = player.channelFlags;
		int channel = note.channel;
		// Both conditions must hold for the wrap handling. Otherwise the whole span is written
		// from the current stream at the end.
		if ((flags[channel * 1968669737] & 4) != 0 && note.releasePosition * -2063857771 < 0) {
			int rate = player.channelVolumeScale[channel * 1968669737] / (AudioSettings.sampleRate * 335675507);
			while (true) {
				int limit = 1048575 + rate;
				int position = note.holdState;
				int until = LinearSolver.solve(position, -1474220555, limit, rate);
				// If the wrap falls beyond this span, only the phase is advanced, by length*rate
				// through multiplyAdd, and the loop exits to write the rest.
				if (until > length) {
					note.holdState = MathOps.multiplyAdd(length, rate, -918923683, position);
					break;
				}
				note.stream.writeSamples(samples, offset, until);
				offset += until;
				length -= until;
				// Takes away one full phase cycle of 1048576 after the samples up to the wrap are
				// rendered.
				note.holdState = (until * rate - 1048576) * -918923683 + note.holdState;
				int fade = AudioSettings.sampleRate * 335675507 / 100;
				int maxFade = 262144 / rate;
				if (maxFade < fade) {
					fade = maxFade;
				}
				// previous keeps the stream that was playing up to the wrap, so it can be faded
				// out while the new stream fades in.
				SoundChannel previous = note.stream;
				if (renderer.channelTable.channelExpressionScale[note.channel * 1968669737] == 0) {
					note.stream = SoundChannel.create(note.sample, previous.getFormat(), previous.getCount(), previous.getOffset());
				} else {
					TransferRecord sample = note.sample;
					int format = previous.getFormat();
					int startOffset = previous.getOffset();
					boolean looping = false;
					note.stream = SoundChannel.create(sample, format, 0, startOffset);
					MidiPlayer owner = renderer.channelTable;
					if (note.patch.packedValues[note.key * -1408115263] < 0) {
						looping = true;
					}
					owner.updateNotePosition(note, looping, 1746515813);
					// The new stream's fade-in covers the same fade length as the old stream's
					// fade-out, starting from the old stream's count.
					note.stream.fadeIn(fade, previous.getCount());
				}
				if (note.patch.packedValues[note.key * -1408115263] < 0) {
					note.stream.setLimit(-1);
				}
				previous.fadeOut(fade);
				// Writes to end rather than to offset+length, so the fade-out tail can run past
				// the current segment.
				previous.writeSamples(samples, offset, end - offset);
				// The old stream is kept alive in outputBuffer only when isExhausted reports true.
				// In the other case it is simply dropped after this write.
				if (SoundChannel.isExhausted(previous)) {
					renderer.outputBuffer.appendSubStream(previous);
				}
			}
		}
		note.stream.writeSamples(samples, offset, length);
	}
	/**
	 * Checked form of writeSpan, called by every rendering path. The no-wrap branch writes the
	 * rest itself and returns, and check must equal 1355104735 on the wrapping branch.
	 */
	public static void writeSpanLoop(PixelRenderer renderer, AudioNode note, int[] samples, int offset, int length, int end, int check) {
		if (renderer == null) {
			renderer.writeSpanChunk(note, samples, offset, offset, offset, offset);
		}
		try {
			MidiPlayer player = renderer.channelTable;
			int[] flags = player.channelFlags;
			int channel = note.channel;
			if ((flags[channel * 1968669737] & 4) != 0 && note.releasePosition * -2063857771 < 0) {
				if (check != 1355104735) {
					throw new IllegalStateException();
				}
				// rate comes from channelVolumeScale divided by the scaled sample rate. It must be
				// nonzero, because maxFade divides by it.
				int rate = player.channelVolumeScale[channel * 1968669737] / (AudioSettings.sampleRate * 335675507);
				while (true) {
					int limit = 1048575 + rate;
					int position = note.holdState;
					int until = LinearSolver.solve(position, -1474220555, limit, rate);
					if (until > length) {
						if (check != 1355104735) {
							throw new IllegalStateException();
						}
						// The remaining span ends before the next wrap, so the phase is advanced
						// by length*rate and the span is written from the current stream.
						note.holdState = MathOps.multiplyAdd(length, rate, -918923683, position);
						note.stream.writeSamples(samples, offset, length);
						return;
					}
					note.stream.writeSamples(samples, offset, until);
					offset += until;
					length -= until;
					note.holdState = (until * rate - 1048576) * -918923683 + note.holdState;
					int fade = AudioSettings.sampleRate * 335675507 / 100;
					int maxFade = 262144 / rate;
					if (maxFade < fade) {
						if (check != 1355104735) {
							throw new IllegalStateException();
						}
						fade = maxFade;
					}
					SoundChannel previous = note.stream;
					if (renderer.channelTable.channelExpressionScale[note.channel * 1968669737] == 0) {
						if (check != 1355104735) {
							throw new IllegalStateException();
						}
						note.stream = SoundChannel.create(note.sample, previous.getFormat(), previous.getCount(), previous.getOffset());
					} else {
						TransferRecord sample = note.sample;
						int format = previous.getFormat();
						int startOffset = previous.getOffset();
						boolean looping = false;
						note.stream = SoundChannel.create(sample, format, 0, startOffset);
						MidiPlayer owner = renderer.channelTable;
						if (note.patch.packedValues[note.key * -1408115263] < 0) {
							if (check != 1355104735) {
								throw new IllegalStateException();
							}
							looping = true;
						}
						owner.updateNotePosition(note, looping, 1746515813);
						note.stream.fadeIn(fade, previous.getCount());
					}
					if (note.patch.packedValues[note.key * -1408115263] < 0) {
						if (check != 1355104735) {
							throw new IllegalStateException();
						}
						note.stream.setLimit(-1);
					}
					previous.fadeOut(fade);
					// The faded-out stream writes from the new offset to the end of the whole
					// request, so its tail overlaps what the next segments render.
					previous.writeSamples(samples, offset, end - offset);
					if (SoundChannel.isExhausted(previous)) {
						if (check != 1355104735) {
							throw new IllegalStateException();
						}
						renderer.outputBuffer.appendSubStream(previous);
					}
				}
			}
			note.stream.writeSamples(samples, offset, length);
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "nm.ap()");
		}
	}
	// Sorts keys ascending, moving the matching values along with them.
	public static void quickSortPaired(int[] keys, int[] values, int low, int high, int check) {
		// Ranges with fewer than two elements end the recursion. The recursive calls pass check
		// values other than -1921474818, so they do not throw.
		if (low < high) {
			try {
				if (check == -1921474818) {
					throw new IllegalStateException();
				}
				// The middle element is the pivot. It is swapped to high along with its value, so
				// the partition loop never meets it.
				int middle = (low + high) / 2;
				int pivot = keys[middle];
				keys[middle] = keys[high];
				keys[high] = pivot;
				int pivotValue = values[middle];
				values[middle] = values[high];
				values[high] = pivotValue;
				// With tieBreak 1, a key equal to the pivot counts as smaller at odd indices,
				// which spreads duplicates across both sides. For example, with pivot 5 a key of 5
				// at index 3 goes left, while at index 4 it stays right. tieBreak is 0 for
				// MAX_VALUE so that pivot+1 cannot overflow.
				int tieBreak = pivot == Integer.MAX_VALUE ? 0 : 1;
				int index = low;
				int store = index;
				for (; index < high; index++) {
					if (check == -1921474818) {
						throw new IllegalStateException();
					}
					int key = keys[index];
					if (key < (index & tieBreak) + pivot) {
						if (check == -1921474818) {
							throw new IllegalStateException();
						}
						keys[index] = keys[store];
						keys[store] = key;
						int value = values[index];
						values[index] = values[store];
						values[store] = value;
						store++;
					}
				}
				// The pivot goes to its final slot at store, with everything before store smaller.
				// Its value moves in the same way.
				keys[high] = keys[store];
				keys[store] = pivot;
				values[high] = values[store];
				values[store] = pivotValue;
				quickSortPaired(keys, values, low, store - 1, -2076474985);
				quickSortPaired(keys, values, store + 1, high, -1674836882);
			} catch (RuntimeException e) {
				throw Errors.wrap(e, "nm.aa()");
			}
		}
	}
	/**
	 * Runs one item-model script opcode against a cache target. It returns 1 if the opcode was
	 * handled and 2 if it is not one of these. Opcodes 2000 and above pop a lookup key and are
	 * shifted down by 1000, so they reach the same handlers as the 1xxx codes against a looked-up
	 * target.
	 */
	public static int runScriptOp(int opcode, ScriptDefinition script, boolean secondary, short check) {
		try {
			CacheStore target;
			if (opcode >= 2000) {
				opcode -= 1000;
				// Pops one value from the script int stack and uses it as the key for
				// Cache.modelCache.lookup.
				target = Cache.modelCache.lookup(ScriptStack.intStack[(ScriptStack.intStackSize -= -1071324675) * -1023999147], (byte) -58);
			} else if (secondary) {
				if (check != 255) {
					throw new IllegalStateException();
				}
				target = LinearPath.sharedState;
			} else {
				target = HuffmanCodec.cache;
			}
			// The target is marked updated before the opcode is checked, so even unknown opcodes
			// that return 2 mark it.
			StateHelper.markUpdated(target, 690905080);
			int membersFlag = 0;
			if (opcode != 1200 && opcode != 1205) {
				if (check != 255) {
					throw new IllegalStateException();
				}
				if (1212 != opcode) {
					if (opcode == 1201) {
						if (check != 255) {
							throw new IllegalStateException();
						}
						target.modelType = -1274216374;
						// Opcode 1201 pops one value as the model id.
						target.modelId = ScriptStack.intStack[(ScriptStack.intStackSize -= -1071324675) * -1023999147] * 1554705435;
						return 1;
					}
					if (opcode == 1202) {
						if (check != 255) {
							throw new IllegalStateException();
						}
						target.modelType = 236159087;
						// Opcode 1202 takes the model id from the local player's composition code
						// instead of the stack.
						target.modelId = OwnerNode.localPlayer.composition.getCode((short) 30525) * 1554705435;
						return 1;
					}
					if (opcode == 1207) {
						boolean focused;
						// Opcode 1207 pops a flag, and only exactly 1 counts as true.
						if (ScriptStack.intStack[(ScriptStack.intStackSize -= -1071324675) * -1023999147] == 1) {
							if (check != 255) {
								throw new IllegalStateException();
							}
							focused = true;
						} else {
							focused = false;
						}
						target.setFocus(OwnerNode.localPlayer.composition, focused, (byte) 0);
						return 1;
					}
					if (1208 == opcode) {
						int field = ScriptStack.intStack[(ScriptStack.intStackSize -= -1071324675) * -1023999147];
						PlayerComposition slot = target.slot;
						if (slot == null) {
							if (check != 255) {
								throw new IllegalStateException();
							}
							// The field-setting opcodes 1208 to 1210 need a composition slot on
							// the target. Without one they throw after the stack has already been
							// popped.
							throw new RuntimeException("");
						}
						slot.setField(field, (byte) -93);
						return 1;
					}
					if (1209 == opcode) {
						if (check != 255) {
							throw new IllegalStateException();
						}
						// Subtracting twice the single-pop step pops two values, which are read in
						// stack order as first and second.
						ScriptStack.intStackSize -= -2142649350;
						int first = ScriptStack.intStack[ScriptStack.intStackSize * -1023999147];
						int second = ScriptStack.intStack[ScriptStack.intStackSize * -1023999147 + 1];
						PlayerComposition slot = target.slot;
						if (slot == null) {
							if (check != 255) {
								throw new IllegalStateException();
							}
							throw new RuntimeException("");
						}
						slot.setFieldPair(first, second, (byte) 23);
						return 1;
					}
					if (opcode == 1210) {
						if (check != 255) {
							throw new IllegalStateException();
						}
						int field = ScriptStack.intStack[(ScriptStack.intStackSize -= -1071324675) * -1023999147];
						PlayerComposition slot = target.slot;
						if (slot == null) {
							if (check != 255) {
								throw new IllegalStateException();
							}
							throw new RuntimeException("");
						}
						// Opcode 1210 writes the popped field at an index taken from the local
						// player's composition flag.
						slot.setFieldAt(OwnerNode.localPlayer.composition.flag * 557987011, field, (byte) -109);
						return 1;
					}
					return 2;
				}
				if (check != 255) {
					throw new IllegalStateException();
				}
			}
			// Opcodes 1200, 1205 and 1212 reach this point. They pop an object id and a quantity,
			// then copy the definition's size, offsets and scale onto the target.
			ScriptStack.intStackSize -= -2142649350;
			int objectId = ScriptStack.intStack[ScriptStack.intStackSize * -1023999147];
			int variant = ScriptStack.intStack[ScriptStack.intStackSize * -1023999147 + 1];
			target.itemId = 601074205 * objectId;
			target.itemQuantity = variant * -292787765;
			ObjectDefinition definition = Blender.lookup(objectId, -2141821504);
			target.width = definition.sizeX * -576225549;
			target.height = definition.sizeY * 696150441;
			target.left = definition.offsetX * -572521637;
			target.top = definition.offsetY * 2041016851;
			target.scrollHeight = definition.offsetZ * -1761878595;
			int baseScale = definition.baseScale;
			target.scale = 1510551997 * baseScale;
			if (1205 == opcode) {
				if (check != 255) {
					throw new IllegalStateException();
				}
				// 1205 always sets the first mode. 1212, or a definition with stackable equal to 1,
				// sets the second mode; anything else sets the third.
				target.quantityMode = 0;
			} else {
				int forced = 1212 == opcode ? 1 : 0;
				if (1 == definition.stackable * -309978589) {
					if (check != 255) {
						throw new IllegalStateException();
					}
					membersFlag = 1;
				}
				if ((forced | membersFlag) != 0) {
					if (check != 255) {
						throw new IllegalStateException();
					}
					target.quantityMode = -1958516069;
				} else {
					target.quantityMode = 377935158;
				}
			}
			// The zoom is the base scale divided by frameCount when that is positive, otherwise by
			// rawWidth when that is positive. If neither is positive, modelZoom is left unchanged.
			int frameCount = target.frameCount;
			if (frameCount * 1687014423 > 0) {
				if (check != 255) {
					throw new IllegalStateException();
				}
				target.modelZoom = baseScale * -635707040 / (frameCount * 1687014423) * -196391081;
			} else {
				int altCount = target.rawWidth;
				if (altCount * 1276950699 > 0) {
					if (check != 255) {
						throw new IllegalStateException();
					}
					target.modelZoom = baseScale * -635707040 / (altCount * 1276950699) * -196391081;
				}
			}
			return 1;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "nm.ad()");
		}
	}
	/**
	 * Always returns true. The member entry is read from writer.inBuffer only when
	 * ParamReader.paramCache is set. quaternaryConnection is cleared in either case.
	 */
	public static boolean clearTarget(client game, PacketWriter writer) {
		if (game == null) {
			game.getCameraPitch();
		}
		FriendsChatList chatList = ParamReader.paramCache;
		if (chatList != null) {
			chatList.readMemberChecked(writer.inBuffer, 1543806564);
		}
		// markDirty runs on every call, after the optional member read.
		EntryList.markDirty(-221981670);
		writer.quaternaryConnection = null;
		return true;
	}
	/**
	 * When Transform.sharedPool exists, it records the frame tick count, clears the heatmap and
	 * adds one point per player in colorTable's player set.
	 */
	public static void drawMarkers(int check) {
		try {
			if (Transform.sharedPool != null) {
				if (check <= -399280744) {
					throw new IllegalStateException();
				}
				client.lastFrameTicks = client.frameTicks * -11304261;
				Transform.sharedPool.reset();
				Iterator iterator = OverlayDefinition.colorTable.players.iterator();
				while (iterator.hasNext()) {
					if (check <= -399280744) {
						break;
					}
					Actor2 actor = (Actor2) iterator.next();
					HeatmapRenderer renderer = Transform.sharedPool;
					Node3 region = OverlayDefinition.colorTable;
					// Each position is the region base plus the actor coordinate shifted right by
					// 7. For example, a coordinate of 640 adds 5 to the base.
					HeatmapRenderer.addPointTo(renderer, region.baseX * -714035305 + (actor.x * 1601824715 >> 7), region.baseY * 1634749657 + (actor.y * -1516248195 >> 7));
				}
			}
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "nm.ob()");
		}
	}
}
