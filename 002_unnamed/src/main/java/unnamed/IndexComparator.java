/*
 * Gathers helpers around a World comparator ordered by offset. An opcode handler answers queries
 * on client.idRegistry for opcodes 3500–3502. releaseSounds detaches active object sound streams
 * from the mixer, and releaseHandle resets a handle. Several PlayerActor comparators order by
 * flags and break ties with compareChecked. The World entry points all cast and call
 * compareByOffset with 35, the value its guard accepts.
 */
package unnamed;

import java.util.Comparator;

import net.runelite.rs.api.RSUserComparator4;
import java.util.concurrent.ScheduledExecutorService;

public class IndexComparator extends ComparatorChain implements RSUserComparator4 {

	static final int limitA = 5;

	static int counter;

	public static String label;

	static final int limitB = 70;

	static final int limitC = 9;

	public static final int step = 2;

	final boolean ascending;

	public IndexComparator(boolean ascending) {
		this.ascending = ascending;
	}

	/**
	 * Pops one int and pushes 1 or 0 from the registry query; the second pointer adjustment
	 * reverses the first. It returns 1 for a matched opcode and 2 otherwise, like the widget
	 * handler. A wrong dummy_2 throws only for matched opcodes.
	 */
	static int abstractBufferedImage(int dummy, ScriptDefinition script, boolean hax, int dummy_2) {
		byte result = 0;

		try {
			int slot;

			if (3500 == dummy) {
				if (dummy_2 != -992361699) {
					throw new IllegalStateException();
				}

				slot = ScriptState.intStack[(CharTools.stackPointer -= -8448203) * -992361699];
				ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = client.idRegistry.hasId(slot, (byte) 52) ? 1 : result;
				return 1;
			}

			if (dummy == 3501) {
				if (dummy_2 != -992361699) {
					throw new IllegalStateException();
				}

				slot = ScriptState.intStack[(CharTools.stackPointer -= -8448203) * -992361699];
				ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = client.idRegistry.includesId(slot, (byte) 0) ? 1 : result;
				return 1;
			}

			if (dummy == 3502) {
				if (dummy_2 != -992361699) {
					throw new IllegalStateException();
				}

				slot = ScriptState.intStack[(CharTools.stackPointer -= -8448203) * -992361699];
				ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = client.idRegistry.containsId(slot, 32514287) ? 1 : result;
				return 1;
			}
		} catch (RuntimeException ex) {
			throw Errors.wrap(ex, "dm.aa(" + ')');
		}

		return 2;
	}

	static void releaseSounds(int check) {
		try {
			LinkedNode node;
			ObjectSound objectSound;

			// A check other than −1187900253 throws at the first node. With no active sounds, the
			// list is cleared without checking.
			for (node = ObjectSound.activeSounds.nextFirst(); node != null; node = ObjectSound.activeSounds.nextCursor()) {
				if (check != -1187900253) {
					throw new IllegalStateException();
				}

				objectSound = (ObjectSound) node;
				if (objectSound.primarySound != null) {
					if (check != -1187900253) {
						return;
					}

					// Each non-null stream is detached from the mixer and its field set to null.
					SoundManager.mixer.detachSubStream(objectSound.primarySound);
					objectSound.primarySound = null;
				}

				if (objectSound.secondarySound != null) {
					if (check != -1187900253) {
						throw new IllegalStateException();
					}

					SoundManager.mixer.detachSubStream(objectSound.secondarySound);
					objectSound.secondarySound = null;
				}
			}

			// The list is emptied only after the walk over it is finished.
			ObjectSound.activeSounds.clear();
		} catch (RuntimeException ex) {
			throw Errors.wrap(ex, "dm.f(" + ')');
		}
	}

	@Override
	public int compare(Object first, Object second) {
		try {
			return this.compareByOffset((World) first, (World) second, (byte) 35);
		} catch (RuntimeException ex) {
			throw Errors.wrap(ex, "dm.compare(" + ')');
		}
	}

	/**
	 * matchesA, matchesB, matchesC and equals all defer to the superclass equals.
	 */
	public boolean matchesA(Object object) {
		return super.equals(object);
	}

	public boolean matchesB(Object object) {
		return super.equals(object);
	}

	@Override
	public boolean equals(Object object) {
		try {
			return super.equals(object);
		} catch (RuntimeException ex) {
			throw Errors.wrap(ex, "dm.equals(" + ')');
		}
	}

	public boolean matchesC(Object object) {
		return super.equals(object);
	}

	/**
	 * Example: ascending with offsets 3 and 7 gives 3 − 7 = −4, so first sorts before second;
	 * descending gives 4. The subtraction assumes the two offsets differ by less than the int
	 * range.
	 */
	int compareByOffset(World first, World second, byte dummy) {
		try {
			if (this.ascending) {
				if (dummy != 35) {
					throw new IllegalStateException();
				}

				return first.offset * 143588407 - second.offset * 143588407;
			}

			return second.offset * 143588407 - first.offset * 143588407;
		} catch (RuntimeException ex) {
			throw Errors.wrap(ex, "dm.f(" + ')');
		}
	}

	public int compareObjects(Object first, Object second) {
		return this.compareByOffset((World) first, (World) second, (byte) 35);
	}

	public int compareEntries(Object first, Object second) {
		return this.compareByOffset((World) first, (World) second, (byte) 35);
	}

	/**
	 * Same result as compareByOffset, without the guard.
	 */
	int compareOffsets(World first, World second) {
		return this.ascending ? first.offset * 143588407 - second.offset * 143588407 : second.offset * 143588407 - first.offset * 143588407;
	}

	int compareOffsetValues(World first, World second) {
		return this.ascending ? first.offset * 612078866 - second.offset * -1514827801 : second.offset * -1505544904 - first.offset * -1465441110;
	}

	public int compareItems(Object first, Object second) {
		return this.compareByOffset((World) first, (World) second, (byte) 35);
	}

	static ScheduledExecutorService scheduler;


	/**
	 * A null handle is ignored.
	 */
	public static void releaseHandle(Handle handle) {

		if (handle != null) {

			handle.onReset();
		}
	}


	/**
	 * f1 comes from b and f2 from a, so ascending returns a − b. Flags 2 and 9 give −7, and a
	 * sorts first. Equal flags go to compareChecked whatever ascending is.
	 */
	public int compareByRank(PlayerActor a, PlayerActor b) {
		
		int f1 = b.flags * -727339729;
		int f2 = a.flags * -727339729;
		
		if (f1 != f2) {
			
			if (ascending) {
				
				return f2 - f1;
				
			} else {
				
				return f1 - f2;
			}
			
		} else {
			
			return compareChecked(a, b, -1510773138);
		}
	}

	public int compareByPriority(PlayerActor a, PlayerActor b) {

		int f1 = b.flags;
		int f2 = a.flags;

		if (f1 * -727339729 != -247653859 * f2) {

			if (ascending) {

				return f2 * -1500002594 - f1 * -1280101873;

			} else {

				return f1 * -1911859353 - f2 * -727339729;
			}

		} else {

			return compareChecked(a, b, -1944380653);
		}
	}

	public int compareByWeight(PlayerActor a, PlayerActor b) {

		int f1 = b.flags;
		int f2 = a.flags;

		if (f1 * -727339729 != 337591796 * f2) {

			if (ascending) {

				return f2 * -93496843 - f1 * 227088562;

			} else {

				return f1 * -727339729 - f2 * 577787021;
			}

		} else {

			return compareChecked(a, b, -1723270889);
		}
	}


	public int compareWithFlag(PlayerActor a1, PlayerActor a2, int a3) {

		try {

			// flags are stored encoded; multiplying decodes them
			int f1 = a2.flags * -727339729;
			int f2 = a1.flags * -727339729;



			if (f1 != f2) {

				// A third argument of −1023999147 throws, but only once the flags differ.
				if (a3 == -1023999147) {

					throw new IllegalStateException();
				}



				if (ascending) {



					return f2 - f1;
				}



				// With a1 flags 3 and a2 flags 5, this returns 5 - 3 = 2, so a1 sorts after a2:
				// higher flags come first. A true ascending flag gives ascending order instead.
				return f1 - f2;
			}



			// On equal flags, ascending has no effect, and the tie order comes from compareChecked
			// alone.
			return compareChecked(a1, a2, -1900093954);

		} catch (RuntimeException e) {

			throw Errors.wrap(e, "ed.ap()");
		}
	}

	public int compareEntriesAlt(Object a, Object b) {

		// Passes 125508148, so the guard in compareWithFlag does not fire here.
		return compareWithFlag((PlayerActor)a, (PlayerActor)b, 125508148);
	}
}
