/*
 * Tracks ambient sounds tied to scene objects, each covering a rectangle of local coordinates on
 * one plane. The static activeSounds deque is the shared list that the update methods walk each
 * tick. For each sound they measure how far the player point is from its rectangle, scale the
 * area-sound volume by that distance, and keep up to two mixer streams: a looping primary effect
 * and a one-shot secondary pick from soundIds on a random timer. Leaving range, or the stop
 * methods, detach both streams. refresh reloads the sound's definition and drops the primary
 * stream when its effect id changes. The file also holds widget sound and key-binding slot
 * setters, a varbit-free PCM player factory and a sequence cache clear.
 */
package unnamed;

import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import net.runelite.api.coords.LocalPoint;
import net.runelite.rs.api.RSObjectSound;

public final class ObjectSound extends LinkedNode implements RSObjectSound {
	static final int SOUND_LIMIT = 5;
	/**
	 * Shared list of every tracked ambient sound. It is walked with nextFirst/nextCursor by the
	 * update and stop methods, and emptied by the stop methods.
	 */
	static NodeDeque activeSounds = new NodeDeque();
	int maxX;
	int maxY;
	int minX;
	int minY;
	int maxDelay;
	int radius;
	int[] soundIds;
	PcmSampleStream secondarySound;
	int plane;
	int minDelay;
	int randomTimer;
	ModelData soundLoader;
	int soundEffectId;
	PcmSampleStream primarySound;

	ObjectSound() {
	}

	static String emptyString(int unused, byte check) {
		return "";
	}

	/**
	 * Stores sound data for slot index, 0 to 10, of a widget and keeps hasSoundData true while any
	 * slot holds data. With null data and no arrays yet, it returns without creating them. Any
	 * check value other than 8 throws or returns early.
	 */
	static final void setWidgetSound(Widget widget, int index, byte[] data, byte[] extraData, byte check) {
		try {
			if (widget.soundData == null) {
				if (data == null) {
					return;
				}

				if (check != 8) {
					throw new IllegalStateException();
				}

				// All four arrays are created together on first non-null data with 11 slots, so an
				// index outside 0 to 10 throws ArrayIndexOutOfBoundsException, wrapped below.
				widget.soundData = new byte[11][];
				widget.soundExtraData = new byte[11][];
				widget.soundDelays = new int[11];
				widget.soundVolumes = new int[11];
			}

			widget.soundData[index] = data;
			if (data != null) {
				if (check != 8) {
					throw new IllegalStateException();
				}

				widget.hasSoundData = true;
			} else {
				// After clearing a slot, the flag is rebuilt by scanning for any remaining
				// non-null slot. It stays false only if all 11 slots are null.
				widget.hasSoundData = false;
				int slot = 0;

				while (true) {
					if (slot >= widget.soundData.length) {
						break;
					}

					if (check != 8) {
						return;
					}

					if (widget.soundData[slot] != null) {
						if (check != 8) {
							throw new IllegalStateException();
						}

						widget.hasSoundData = true;
						break;
					}

					++slot;
				}
			}

			// Reached only when the scan did not return early. The extra data is stored even when
			// data is null.
			widget.soundExtraData[index] = extraData;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, new StringBuilder().append("bd.l(").append(')').toString());
		}
	}

	/**
	 * Per-tick pass over activeSounds for the player point (x, y) on plane. It starts, re-volumes
	 * or stops each sound's streams. cycles is the elapsed time used to count down the random
	 * one-shot timer.
	 */
	static void updateAreaSounds(int plane, int x, int y, int cycles) {
		for (ObjectSound sound = (ObjectSound)activeSounds.nextFirst(); sound != null; sound = (ObjectSound)activeSounds.nextCursor()) {
			// Sounds with neither an ambient effect id nor a random id list have nothing to play
			// and are skipped.
			if (-1 != sound.soundEffectId * -1827194519 || sound.soundIds != null) {
				// Distance from the point to the sound's bounding box.
				int distance = 0;
				if (x > sound.maxX * -836680057) {
					distance += x - sound.maxX * -836680057;
				} else if (x < sound.minX * 1231672185) {
					distance += sound.minX * 1231672185 - x;
				}

				if (y > sound.maxY * 1742067623) {
					distance += y - sound.maxY * 1742067623;
				} else if (y < sound.minY * 445471917) {
					distance += sound.minY * 445471917 - y;
				}

				// A sound plays only within radius + 64 of its box, with the area-sound volume
				// setting nonzero and on the same plane. Otherwise its streams are detached in the
				// else branch.
				if (distance - 64 <= sound.radius * 2111223021 && client.preferences.getAreaSoundVolume(-1570137451) != 0 && sound.plane * 1507744253 == plane) {
					// The first 64 units past the box count as no distance, so volume stays at
					// full inside that margin.
					distance -= 64;
					if (distance < 0) {
						distance = 0;
					}

					// Volume falls linearly to zero at the radius. Example: radius 512 and a
					// reduced distance of 128 give (512-128)*V/512, which is three quarters of the
					// setting V.
					int volume = (sound.radius * 2111223021 - distance) * client.preferences.getAreaSoundVolume(-1410491548) / (sound.radius * 2111223021);
					// The primary stream is created once, and later passes only change its volume.
					// If the effect cannot be loaded yet, it is tried again next tick because
					// primarySound stays null.
					if (sound.primarySound == null) {
						if (-139276523 * sound.soundEffectId >= 0) {
							SoundEffect effect = SoundEffect.loadFromArchive(AnimatedDynamicObject.cachedHandle, sound.soundEffectId * -139276523, 0);
							if (effect != null) {
								PcmAudio audio = effect.toRawAudio();
								PcmSampleStream stream = PcmSampleStream.openPitchedStreamFifth(audio.getStream(ColorUtils.decimator), 214446159, volume);
								// The ambient stream gets a loop count of -1; the random picks
								// below get 0.
								stream.setLoopsFourth(-1);
								SoundManager.mixer.appendSubStream(stream);
								sound.primarySound = stream;
							}
						}
					} else {
						sound.primarySound.setVolumeShiftedAlt(volume);
					}

					int soundIndex;
					// A random one-shot is considered only when none is attached. Its timer counts
					// down by the cycles passed in.
					if (sound.secondarySound == null) {
						if (sound.soundIds != null) {
							sound.randomTimer -= cycles * 1921411863;
							if (sound.randomTimer * -2048131062 <= 0) {
								// Picks an index uniformly from 0 to soundIds.length - 1.
								// Math.random() is below 1, so it never reaches length.
								soundIndex = (int)(Math.random() * (double)sound.soundIds.length);
								SoundEffect effect = SoundEffect.loadFromArchive(AnimatedDynamicObject.cachedHandle, sound.soundIds[soundIndex], 0);
								if (effect != null) {
									PcmAudio audio = effect.toRawAudio();
									PcmSampleStream stream = PcmSampleStream.openPitchedStreamFifth(audio.getStream(ColorUtils.decimator), 1500229665, volume);
									stream.setLoopsFourth(0);
									SoundManager.mixer.appendSubStream(stream);
									sound.secondarySound = stream;
									// Once a pick has started, the next wait is minDelay plus a
									// random amount below maxDelay minus minDelay. If loading
									// fails, the timer stays expired and the pick is retried next
									// tick.
									sound.randomTimer = ((int)(Math.random() * (double)(sound.maxDelay * -387748741 - sound.minDelay * 384654351)) + sound.minDelay * -1798024425) * 74055917;
								}
							}
						}
					} else {
						sound.secondarySound.setVolumeShiftedAlt(volume);
						if (!sound.secondarySound.isFinished()) {
							sound.secondarySound = null;
						}
					}
				} else {
					// Detaching both streams here means that coming back into range makes the
					// branches above create fresh ones.
					if (sound.primarySound != null) {
						SoundManager.mixer.detachSubStream(sound.primarySound);
						sound.primarySound = null;
					}

					if (sound.secondarySound != null) {
						SoundManager.mixer.detachSubStream(sound.secondarySound);
						sound.secondarySound = null;
					}
				}
			}
		}

	}

	/**
	 * Runs the same range, volume and stream steps as updateAreaSounds for the player point on
	 * plane. It differs only in the constants it passes along.
	 */
	static void refreshAreaSounds(int plane, int x, int y, int cycles) {
		for (ObjectSound sound = (ObjectSound)activeSounds.nextFirst(); sound != null; sound = (ObjectSound)activeSounds.nextCursor()) {
			if (-1 != sound.soundEffectId * -554722285 || sound.soundIds != null) {
				// Distance from the point to the sound's bounding box.
				int distance = 0;
				if (x > sound.maxX * -836680057) {
					distance += x - sound.maxX * -836680057;
				} else if (x < sound.minX * 1231672185) {
					distance += sound.minX * 1231672185 - x;
				}

				if (y > sound.maxY * 1742067623) {
					distance += y - sound.maxY * 1742067623;
				} else if (y < sound.minY * 445471917) {
					distance += sound.minY * 445471917 - y;
				}

				if (distance - 64 <= sound.radius * 2111223021 && client.preferences.getAreaSoundVolume(-1297616160) != 0 && sound.plane * 1507744253 == plane) {
					distance -= 64;
					if (distance < 0) {
						distance = 0;
					}

					int volume = (sound.radius * 2111223021 - distance) * client.preferences.getAreaSoundVolume(-1861557789) / (sound.radius * 2111223021);
					if (sound.primarySound == null) {
						if (-139276523 * sound.soundEffectId >= 0) {
							SoundEffect effect = SoundEffect.loadFromArchive(AnimatedDynamicObject.cachedHandle, sound.soundEffectId * -139276523, 0);
							if (effect != null) {
								PcmAudio audio = effect.toRawAudio();
								PcmSampleStream stream = PcmSampleStream.openPitchedStreamFifth(audio.getStream(ColorUtils.decimator), 100, volume);
								stream.setLoopsFourth(-1);
								SoundManager.mixer.appendSubStream(stream);
								sound.primarySound = stream;
							}
						}
					} else {
						sound.primarySound.setVolumeShiftedAlt(volume);
					}

					int soundIndex;
					if (sound.secondarySound == null) {
						if (sound.soundIds != null) {
							sound.randomTimer -= cycles * -1818327064;
							if (sound.randomTimer * -2128286019 <= 0) {
								soundIndex = (int)(Math.random() * (double)sound.soundIds.length);
								SoundEffect effect = SoundEffect.loadFromArchive(AnimatedDynamicObject.cachedHandle, sound.soundIds[soundIndex], 0);
								if (effect != null) {
									PcmAudio audio = effect.toRawAudio();
									PcmSampleStream stream = PcmSampleStream.openPitchedStreamFifth(audio.getStream(ColorUtils.decimator), -1490243137, volume);
									stream.setLoopsFourth(0);
									SoundManager.mixer.appendSubStream(stream);
									sound.secondarySound = stream;
									sound.randomTimer = ((int)(Math.random() * (double)(sound.maxDelay * -1777614835 - sound.minDelay * 384654351)) + sound.minDelay * 384654351) * 1117737712;
								}
							}
						}
					} else {
						sound.secondarySound.setVolumeShiftedAlt(volume);
						if (!sound.secondarySound.isFinished()) {
							sound.secondarySound = null;
						}
					}
				} else {
					if (sound.primarySound != null) {
						SoundManager.mixer.detachSubStream(sound.primarySound);
						sound.primarySound = null;
					}

					if (sound.secondarySound != null) {
						SoundManager.mixer.detachSubStream(sound.secondarySound);
						sound.secondarySound = null;
					}
				}
			}
		}

	}

	/**
	 * Clears the animation sequence caches through AnimSequence and wraps any RuntimeException
	 * with a tag.
	 */
	public static void clearSequenceCaches(int unused) {
		try {
			AnimSequence.clearAllCaches();
		} catch (RuntimeException e) {
			throw Errors.wrap(e, new StringBuilder().append("bd.p(").append(')').toString());
		}
	}

	/**
	 * Creates a PCM player for output channel 0 or 1 and registers it in the shared sound system
	 * when one exists. Any failure while building it yields a plain new PcmPlayer instead of an
	 * exception.
	 */
	public static final PcmPlayer createPcmPlayer(TaskQueue archive, int channel, int bufferSize, int check) {
		try {
			// A zero sample rate means audio was never configured, so no player can be made.
			if (AudioSettings.sampleRate * 335675507 == 0) {
				throw new IllegalStateException();
			}

			// Only channels 0 and 1 are accepted; other values fall through to the
			// IllegalArgumentException at the end.
			if (channel >= 0) {
				if (check >= 1800096617) {
					throw new IllegalStateException();
				}

				if (channel < 2) {
					// Buffers smaller than 256 are raised to 256.
					if (bufferSize < 256) {
						if (check >= 1800096617) {
							throw new IllegalStateException();
						}

						bufferSize = 256;
					}

					PcmPlayer player = null;
					try {
						player = SpriteDef.currentView.createHandler(91183909);
						int channelCount;
						if (PcmPlayer.stereo) {
							if (check >= 1800096617) {
								throw new IllegalStateException();
							}

							channelCount = 2;
						} else {
							channelCount = 1;
						}

						// The sample buffer holds 256 entries per channel: 512 in stereo and 256
						// in mono.
						player.samples = new int[channelCount * 256];
						player.offset = -5502801 * bufferSize;
						player.onStart(-1600330502);
						// The size is rounded down to a multiple of 1024 and then 1024 is added.
						// For example 2000 becomes 1024+1024 = 2048, and 256 becomes 1024.
						player.bufferLength = ((bufferSize & -1024) + 1024) * 366924117;
						// Lengths above 16384 are replaced by a fixed stored value before
						// onBufferChanged sees them.
						if (player.bufferLength * -1116036099 > 16384) {
							player.bufferLength = -1269481472;
						}

						player.onBufferChanged(player.bufferLength * -1116036099, 742720329);
						// The shared SoundSystem and its one-thread scheduler are created only
						// once, when the mixer thread count is positive. The system then runs
						// every 10 ms.
						if (Mixer.threadCount * 1081287219 > 0) {
							if (check >= 1800096617) {
								throw new IllegalStateException();
							}

							if (AudioState.soundSystem == null) {
								AudioState.soundSystem = new SoundSystem();
								PcmPlayer.executor = Executors.newScheduledThreadPool(1);
								PcmPlayer.executor.scheduleAtFixedRate(AudioState.soundSystem, 0L, 10L, TimeUnit.MILLISECONDS);
							}
						}

						if (AudioState.soundSystem != null) {
							if (check >= 1800096617) {
								throw new IllegalStateException();
							}

							// An occupied channel throws inside the try, so the catch below
							// discards this player and the caller gets a fresh PcmPlayer, not an
							// error.
							if (AudioState.soundSystem.channels[channel] != null) {
								if (check >= 1800096617) {
									throw new IllegalStateException();
								}

								throw new IllegalArgumentException();
							}

							AudioState.soundSystem.channels[channel] = player;
							return player;
						} else {
							return player;
						}
					} catch (Throwable e) {
						if (player != null) {
							player.onDiscard(-178746355);
						}
						return new PcmPlayer();
					}
				}

				if (check >= 1800096617) {
					throw new IllegalStateException();
				}
			}

			// Reached for negative channels or channels of 2 and above.
			throw new IllegalArgumentException();
		} catch (RuntimeException e) {
			throw Errors.wrap(e, new StringBuilder().append("bd.q(").append(')').toString());
		}
	}

	/**
	 * Detaches every sound's streams from the mixer and then empties activeSounds, so sounds must
	 * be added again before the update methods play anything.
	 */
	static void stopAllSounds() {
		for (ObjectSound sound = (ObjectSound)activeSounds.nextFirst(); sound != null; sound = (ObjectSound)activeSounds.nextCursor()) {
			if (sound.primarySound != null) {
				SoundManager.mixer.detachSubStream(sound.primarySound);
				sound.primarySound = null;
			}

			if (sound.secondarySound != null) {
				SoundManager.mixer.detachSubStream(sound.secondarySound);
				sound.secondarySound = null;
			}
		}

		activeSounds.clear();
	}

	/**
	 * Same detach-and-clear as stopAllSounds.
	 */
	static void releaseAllSounds() {
		for (ObjectSound sound = (ObjectSound)activeSounds.nextFirst(); sound != null; sound = (ObjectSound)activeSounds.nextCursor()) {
			if (sound.primarySound != null) {
				SoundManager.mixer.detachSubStream(sound.primarySound);
				sound.primarySound = null;
			}

			if (sound.secondarySound != null) {
				SoundManager.mixer.detachSubStream(sound.secondarySound);
				sound.secondarySound = null;
			}
		}

		activeSounds.clear();
	}

	@Override
	public LocalPoint getMaxPosition() {
		return new LocalPoint(this.getMaxX(), this.getMaxY());
	}

	@Override
	public int getMaxX() {
		return this.maxX * -836680057;
	}

	@Override
	public int getMaxY() {
		return this.maxY * 1742067623;
	}

	@Override
	public LocalPoint getMinPosition() {
		return new LocalPoint(this.getX(), this.getY());
	}

	@Override
	public int getPlane() {
		return this.plane * 1507744253;
	}

	@Override
	public int getSoundEffectId() {
		return this.soundEffectId * -139276523;
	}

	@Override
	public int getX() {
		return this.minX * 1231672185;
	}

	@Override
	public int getY() {
		return this.minY * 445471917;
	}

	/**
	 * Reloads this sound's definition through soundLoader and copies its ambient id, radius,
	 * delays and random ids. If the definition is null, the sound is reset to one with zero radius
	 * and delays and no random ids.
	 */
	void refresh() {
		int previousId = this.soundEffectId * -139276523;
		ModelData data = this.soundLoader.applyTransform(577239947);
		if (data != null) {
			this.soundEffectId = data.ambientSoundId * 1030868067;
			this.radius = data.soundDistance * -1204288954;
			this.minDelay = data.soundMinDelay * 1920416114;
			this.maxDelay = data.soundMaxDelay * -498825744;
			this.soundIds = data.soundIds;
		} else {
			this.soundEffectId = -792463421;
			this.radius = 0;
			this.minDelay = 0;
			this.maxDelay = 0;
			this.soundIds = null;
		}

		// The primary stream is detached only when the effect id changes. The next update pass
		// then starts the new effect, because primarySound is null again. The secondary stream is
		// left alone.
		if (this.soundEffectId * -139276523 != previousId && this.primarySound != null) {
			SoundManager.mixer.detachSubStream(this.primarySound);
			this.primarySound = null;
		}

	}

	/**
	 * Same reload as refresh, but a check of 2062450940 returns before any field is written when
	 * data is present, and before the detach otherwise.
	 */
	void refreshChecked(int check) {
		try {
			int previousId = this.soundEffectId * -139276523;
			ModelData data = this.soundLoader.applyTransform(577239947);
			if (data != null) {
				if (check == 2062450940) {
					return;
				}

				this.soundEffectId = data.ambientSoundId * 1030868067;
				this.radius = data.soundDistance * 1511681408;
				this.minDelay = data.soundMinDelay * 391667351;
				this.maxDelay = data.soundMaxDelay * 49044129;
				this.soundIds = data.soundIds;
			} else {
				this.soundEffectId = -792463421;
				this.radius = 0;
				this.minDelay = 0;
				this.maxDelay = 0;
				this.soundIds = null;
			}

			if (this.soundEffectId * -139276523 == previousId) {
				return;
			}

			if (check == 2062450940) {
				return;
			}

			if (this.primarySound != null) {
				SoundManager.mixer.detachSubStream(this.primarySound);
				this.primarySound = null;
			}
		} catch (RuntimeException e) {
			throw Errors.wrap(e, new StringBuilder().append("bd.w(").append(')').toString());
		}
	}

	/**
	 * Script ops 1350/1351: sets key binding row slot (0 to 10) of the widget to the given key
	 * codes and their modifier bits, the rows SceneType scans each cycle (rows 0 to 9 send menu
	 * action slot + 1, row 10 starts targeting). The row arrays are made on first use, eleven
	 * rows, with a repeat delay of 0 for each row (a held key does not repeat).
	 */
	static void setSoundData(Widget widget, int slot, byte[] codes, byte[] modifiers, byte guard) {
		try {
			// The three key arrays are created together on first use. A slot outside 0 to 10
			// throws, and the throw is wrapped below.
			if (widget.keyCodes == null) {
				widget.keyCodes = new byte[11][];
				widget.keyModifiers = new byte[11][];
				widget.keyRepeatDelays = new int[11];
			}

			widget.keyCodes[slot] = codes;
			widget.keyModifiers[slot] = modifiers;
			// The flag is set to true even when codes is null.
			widget.hasKeyBindings = true;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "ObjectSound.setSoundData(" + ')');
		}
	}
}
