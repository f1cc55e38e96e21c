/*
 * Supplies threads that run a given task under one fixed name, through the ThreadFactory method
 * and several equivalent helpers. Alongside these sit static routines over shared state: shifting
 * entries out of the sound queue's parallel arrays, finding a value source by id, counting title
 * assets in an archive, queueing a sound when effects are audible, storing viewport bounds and
 * ticking audio channels.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;

final class ThreadFactoryImpl implements ThreadFactory {
	public final static int BUFFER_SIZE = 2048;
	static final int BLOCK_SIZE = 256;
	static final int FLAG_ON = 1;
	static int counter;

	public static void shiftArrays(int index, int guard) {
		try {
			SoundQueue.queueSize -= -1454248375;
			client.resetState(-1);
			for (int i = index; i < SoundQueue.queueSize * -1562287111; ++i) {
				if (guard != 151652605) {
					throw new IllegalStateException();
				}
				// Every array moves down one place from index, overwriting the entry at index; all
				// eight must shift together because they describe the same queued sound by
				// position.
				SoundQueue.ids[i] = SoundQueue.ids[i + 1];
				SoundQueue.effects[i] = SoundQueue.effects[i + 1];
				SoundQueue.locations[i] = SoundQueue.locations[i + 1];
				SoundQueue.loopCounts[i] = SoundQueue.loopCounts[i + 1];
				SoundQueue.radii[i] = SoundQueue.radii[i + 1];
				SoundQueue.distances[i] = SoundQueue.distances[i + 1];
				SoundQueue.volumes[i] = SoundQueue.volumes[i + 1];
				SoundQueue.looping[i] = SoundQueue.looping[i + 1];
			}
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "gz.an()");
		}
	}

	public static ValueSource findById(ValueSource[] sources, int id, byte guard) {
		try {
			// A linear scan returns the first source whose id matches, so later duplicates are
			// never returned; null comes back when none match.
			for (int i = 0; i < sources.length; ++i) {
				if (guard != 1) {
					throw new IllegalStateException();
				}
				ValueSource source = sources[i];
				if (id == source.getId((byte) 37)) {
					if (guard != 1) {
						throw new IllegalStateException();
					}
					return source;
				}
			}
			return null;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "gz.ap()");
		}
	}

	public Thread createThread(Runnable runnable) {
		return new Thread(runnable, "OSRS Maya Anim Load");
	}

	/**
	 * The count starts at the combined length of the title binary and sprite file lists and rises
	 * by one per optional title sprite the archive finds. For example, 3 + 2 names plus 1 of 4
	 * optional sprites found gives 6.
	 */
	public static int countMatchingParams(Archive archive, int guard) {
		try {
			int count = TitleAssets.binaryFiles.length + TitleAssets.spriteFiles.length;
			String[] names = TitleAssets.optionalSprites;
			for (int i = 0; i < names.length; ++i) {
				if (guard <= -1449240215) {
					throw new IllegalStateException();
				}
				if (archive.indexOf(names[i], (byte) -74) != -1) {
					if (guard <= -1449240215) {
						throw new IllegalStateException();
					}
					++count;
				}
			}
			return count;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "gz.ap()");
		}
	}

	public Thread makeThread(Runnable runnable) {
		return new Thread(runnable, "OSRS Maya Anim Load");
	}

	public ThreadFactoryImpl() {
	}

	public static void queueAction(int id, int param, int extra, int guard) {
		try {
			if (client.preferences.getSoundEffectVolume(-393852336) != 0) {
				if (guard != 84524813) {
					throw new IllegalStateException();
				}
				// The call queues nothing unless sound effect volume is nonzero, param is nonzero
				// and the queue-size check is below 50.
				if (param != 0 && SoundQueue.queueSize * -1562287111 < 50) {
					if (guard != 84524813) {
						throw new IllegalStateException();
					}
					TileProjection.enqueueSprite(-1, id, 0, 0, 0, 0, param, extra, false, 1549729269);
				}
			}
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "gz.ai()");
		}
	}

	public static void setViewport(int startX, int startY, int endX, int endY, byte flag) {
		try {
			MidiManager.startX = startX * -1908901447;
			MidiManager.startY = startY * 213656777;
			MidiManager.endX = endX * -1588644415;
			MidiManager.endY = endY * 952045057;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "gz.ar()");
		}
	}

	public static void disposeAll(SoundSystem audioEngine) {
		if (audioEngine == null) {
			audioEngine.stopAll();
		} else {
			try {
				// Only the first two channels are ticked. An exception is reported instead of
				// thrown, so a failing channel ends the loop but not the caller.
				for (int i = 0; i < 2; ++i) {
					PcmPlayer channel = audioEngine.channels[i];
					if (channel != null) {
						channel.tickUnlessLowCpu(-855755305);
					}
				}
			} catch (Exception e) {
				BitUtils2.reportError((String) null, e, (byte) 74);
			}
		}
	}

	/**
	 * Without a factory the thread is built directly with the same name, so both paths yield an
	 * equivalent unstarted thread.
	 */
	public static Thread newThreadFor(ThreadFactoryImpl factory, Runnable runnable) {
		return factory != null ? factory.createThread(runnable) : new Thread(runnable, "OSRS Maya Anim Load");
	}

	public Thread startThread(Runnable task) {
		return new Thread(task, "OSRS Maya Anim Load");
	}

	@Override
	public Thread newThread(Runnable runnable) {
		try {
			return new Thread(runnable, "OSRS Maya Anim Load");
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "gz.newThread()");
		}
	}
}
