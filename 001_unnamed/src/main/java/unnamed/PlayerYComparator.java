/*
 * Every Comparator path here ends in the same signed difference of the two actors' y values, each
 * scaled by one fixed multiplier. compare and the object variants go through compareSpan, while
 * compareChecked and compareLevels compute the difference directly, and reversed chooses which
 * actor is subtracted. Static helpers sit beside the ordering: one caches ModelHandles in
 * AnimSequence.mayaCache and starts ModelHandle's shared thread pool on first use, one resolves a
 * SceneLevel by id with SceneLevel.NONE as fallback, and one casts to TypedArray, rejecting null.
 */
package unnamed;

import java.util.Comparator;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Orders PlayerActors by their y fields, and reversed chooses the direction. y is not a
 * coordinate: FriendList and FriendsChatList stamp it from a counter on each change of an entry.
 */
public class PlayerYComparator implements Comparator {
	public static boolean equalsStatic(PlayerYComparator comparator, Object other) {
		if (comparator == null) {
			comparator.compareObjects(other, other);
		}

		return comparator.superEquals(other);
	}

	public static void syncPosition(IsaacBitBuffer buffer) {
		buffer.bitPos = buffer.position * -183365992;
	}

	/**
	 * A non-TypedArray value fails the cast with ClassCastException, and null throws one of two
	 * exceptions chosen by guard. Each is rethrown through Errors.wrap, and unused plays no part.
	 */
	public static TypedArray checkedCast(int unused, Object value, int guard) {
		try {
			TypedArray typed = (TypedArray) value;
			if (typed == null) {
				if (guard >= -1023999147) {
					throw new IllegalStateException();
				} else {
					throw new RuntimeException();
				}
			} else {
				return typed;
			}
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "ez.ai(" + ')');
		}
	}

	static final int MIN_LEVEL = 0;
	static final int LEVEL_SIX = 6;
	public static final int LEVEL_NINETEEN = 19;
	public static final int LEVEL_SIXTEEN = 16;
	static final int LEVEL_FIFTEEN = 15;
	public static final int LEVEL_THIRTEEN = 13;
	static Sprite sharedCache;
	final boolean reversed;

	public PlayerYComparator(boolean reversed) {
		this.reversed = reversed;
	}

	// Returns the cached handle, or creates one (starting the shared executor on first use) once its data is loaded.
	public static ModelHandle getThreadTask(int id, byte guard) {
		try {
			long key = (long) id;
			ModelHandle cached = (ModelHandle) LruCache.lookup(AnimSequence.mayaCache, key);
			if (cached != null) {
				if (guard != 1) {
					throw new IllegalStateException();
				}

				return cached;
			}

			// Unloaded data returns null and caches nothing, so a later call tries again.
			if (!ModelHandle.isLoaded(Keyframes.archive, Skeletons.archive, id, -714407408)) {
				if (guard != 1) {
					throw new IllegalStateException();
				}

				return null;
			}

			ModelHandle handle = null;
			if (ModelHandle.executor == null) {
				if (guard != 1) {
					throw new IllegalStateException();
				}

				// The pool is built once, on the first loaded request that misses the cache. Its
				// core size is 0, and its maximum size and queue bound are derived from the
				// processor count through threadCount.
				ModelHandle.threadCount = Runtime.getRuntime().availableProcessors() * 1902432927;
				ModelHandle.executor = new ThreadPoolExecutor(0, ModelHandle.threadCount * 1097451871, 0L, TimeUnit.MILLISECONDS, new ArrayBlockingQueue(100 + ModelHandle.threadCount * -1923962596),
						new ThreadFactoryImpl());
			}

			// A failed construction is swallowed, so the caller gets null and the id stays
			// uncached; only a built handle is stored under the id.
			try {
				handle = new ModelHandle(Keyframes.archive, Skeletons.archive, id);
			} catch (Exception e) {
				// a failed construction leaves the handle null
			}

			if (handle == null) {
				return handle;
			} else {
				AnimSequence.mayaCache.put(handle, key);
				return handle;
			}
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "ez.al(" + ')');
		}
	}

	/**
	 * An id with no entry gives SceneLevel.NONE, unless guard is at most -861270220, which throws
	 * instead.
	 */
	public static SceneLevel lookupOrDefault(int id, int guard) {
		try {
			SceneLevel level = (SceneLevel) ThreadFactoryImpl.findById(PoolRegistry.getTypeValues((byte) 1), id, (byte) 1);
			if (level == null) {
				if (guard <= -861270220) {
					throw new IllegalStateException();
				}

				level = SceneLevel.NONE;
			}

			return level;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "ez.an(" + ')');
		}
	}

	public static int compareSpan(PlayerYComparator comp, PlayerActor lo, PlayerActor hi, int mode) {
		if (comp == null) {
			return comp.compareChecked(lo, lo, mode);
		}

		int first;
		int second;
		try {
			// reversed yields lo minus hi, so smaller y sorts first; otherwise the result is hi
			// minus lo. With scaled values 3 for lo and 7 for hi, the result is -4 when reversed
			// and 4 otherwise. The reversed branch throws unless mode is -461915513, the value
			// each caller here passes.
			if (comp.reversed) {
				if (mode != -461915513) {
					throw new IllegalStateException();
				}

				first = lo.y * -1974840189;
				second = hi.y;
			} else {
				first = hi.y * -1974840189;
				second = lo.y;
			}
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "ez.ap(" + ')');
		}

		return first - second * -1974840189;
	}

	/**
	 * Gives the same result as compareChecked, without the mode check or exception wrapping.
	 */
	public int compareLevels(PlayerActor actor1, PlayerActor actor2) {
		return this.reversed ? actor1.y * -1974840189 - actor2.y * -1974840189 : actor2.y * -1974840189 - actor1.y * -1974840189;
	}

	public int compareObjectsAlt(Object obj1, Object obj2) {
		return compareSpan(this, (PlayerActor) obj1, (PlayerActor) obj2, -461915513);
	}

	public int compareChecked(PlayerActor first, PlayerActor second, int mode) {
		try {
			if (this.reversed) {
				if (mode != -461915513) {
					throw new IllegalStateException();
				}

				return first.y * -1974840189 - second.y * -1974840189;
			}

			return second.y * -1974840189 - first.y * -1974840189;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "ez.ap(" + ')');
		}
	}

	public int compareObjects(Object first, Object second) {
		return compareSpan(this, (PlayerActor) first, (PlayerActor) second, -461915513);
	}

	@Override
	public int compare(Object first, Object second) {
		try {
			return compareSpan(this, (PlayerActor) first, (PlayerActor) second, -461915513);
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "ez.compare(" + ')');
		}
	}

	/**
	 * The class extends only Object, so this stays identity equality; the wrapper adds just the
	 * error tag.
	 */
	@Override
	public boolean equals(Object other) {
		try {
			return super.equals(other);
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "ez.equals(" + ')');
		}
	}

	public boolean identityEquals(Object other) {
		return super.equals(other);
	}

	private boolean superEquals(Object other) {
		return super.equals(other);
	}
}
