/*
 * Builds loader threads that all carry one fixed name, and separately handles script opcodes
 * 1800-1802 by reading from a CacheStore and writing results into the ScriptStack arrays. The
 * thread methods shown ignore the stored player and apply neither the priority nor the stack-size
 * constant. runScriptOp returns 1 when it handled an opcode and 2 otherwise.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;

class WavThreadFactory implements ThreadFactory {

	static final int STACK_SIZE = 25;
	public static final int PRIORITY = 3;
	final MidiPlayer player;
	static int loadCount = 0;
	static Session waveSystem = null;


	public WavThreadFactory(final MidiPlayer player) {
		this.player = player;
	}

	@Override
	public Thread newThread(final Runnable runnable) {
		try {
			return new Thread(runnable, "OSRS WAV Load");
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "nl.newThread(" + ')');
		}
	}

	/**
	 * useShared picks LinearPath.sharedState over HuffmanCodec.cache, and a check of 691202777
	 * throws IllegalStateException at each guarded step. Stack counters are stored scaled: each
	 * access updates the counter by a scaled step and multiplies it by a read constant to get the
	 * slot.
	 */
	public static int runScriptOp(int opcode, ScriptDefinition script, boolean useShared, int check) {
		try {
			CacheStore store;
			if (useShared) {
				if (check == 691202777) {
					throw new IllegalStateException();
				}

				store = LinearPath.sharedState;
			} else {
				store = HuffmanCodec.cache;
			}

			if (opcode == 1800) {
				if (check == 691202777) {
					throw new IllegalStateException();
				}

				// Opcode 1800 stores ParamReader.extractBits of the store's entity flags in the
				// int stack slot just below the updated size.
				ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = ParamReader.extractBits(FixedMath.getEntityFlags(store, 1213224984), 1922808815);
				return 1;
			} else if (1801 == opcode) {
				if (check == 691202777) {
					throw new IllegalStateException();
				}

				// Opcode 1801 treats the int stack value as a 1-based index: 1 selects
				// stringArgs[0]. A null array, an index past the end or a null entry writes the
				// empty string instead.
				int index = ScriptStack.intStack[(ScriptStack.intStackSize -= -1071324675) * -1023999147] - 1;
				String[] args = store.stringArgs;
				if (args != null) {
					if (check == 691202777) {
						throw new IllegalStateException();
					}

					if (index < args.length) {
						if (check == 691202777) {
							throw new IllegalStateException();
						}

						String arg = args[index];
						if (arg != null) {
							ScriptStack.objectStack[(ThreadFactoryImpl.counter += 255965491) * -486479365 - 1] = arg;
							return 1;
						}

						if (check == 691202777) {
							throw new IllegalStateException();
						}
					}
				}

				ScriptStack.objectStack[(ThreadFactoryImpl.counter += 255965491) * -486479365 - 1] = "";
				return 1;
			} else if (opcode == 1802) {
				if (check == 691202777) {
					throw new IllegalStateException();
				}

				// Opcode 1802 writes the label, or the empty string when it is null, so exactly
				// one string is written either way.
				String label = store.label;
				if (label == null) {
					ScriptStack.objectStack[(ThreadFactoryImpl.counter += 255965491) * -486479365 - 1] = "";
				} else {
					ScriptStack.objectStack[(ThreadFactoryImpl.counter += 255965491) * -486479365 - 1] = label;
				}

				return 1;
			} else {
				return 2;
			}
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "nl.ab(" + ')');
		}
	}

	public Thread createLoaderThread(final Runnable runnable) {
		return new Thread(runnable, "OSRS WAV Load");
	}

	/**
	 * A null factory falls back to a plain thread with the same name, so callers get a named
	 * thread either way.
	 */
	public static Thread createThread(final WavThreadFactory ptr, final Runnable runnable) {
		return ptr != null ? ptr.spawnThread(runnable) :  new Thread(runnable, "OSRS WAV Load");
	}

	public Thread spawnThread(final Runnable runnable) {
		return new Thread(runnable, "OSRS WAV Load");
	}

	public Thread createWavThread(final Runnable runnable) {
		return new Thread(runnable, "OSRS WAV Load");
	}
}
