/*
 * Declares a fixed set of PoolRegistry singletons. The class has no instance fields, so the
 * singletons differ only by identity. Static helpers step through world entries, borrow pooled
 * Vectors and list the scene levels. Borrowing shares Vector.pool and a counter in
 * PfNameComparator, and every change to them happens while holding the pool's lock.
 */
package unnamed;

public class PoolRegistry
{
	static final int poolSize = 39;
	static final PoolRegistry poolPrimary = new PoolRegistry();
	static final PoolRegistry poolSecondary = new PoolRegistry();
	static final PoolRegistry poolTertiary = new PoolRegistry();
	static final PoolRegistry poolQuaternary = new PoolRegistry();
	static final PoolRegistry poolQuinary = new PoolRegistry();
	static final PoolRegistry poolSenary = new PoolRegistry();
	static final PoolRegistry poolSeptenary = new PoolRegistry();
	static final PoolRegistry poolOctonary = new PoolRegistry();
	static final PoolRegistry poolNonary = new PoolRegistry();
	static final PoolRegistry poolDenary = new PoolRegistry();
	static final PoolRegistry poolUndenary = new PoolRegistry();
	static final PoolRegistry poolDuodenary = new PoolRegistry();
	static final PoolRegistry poolTredenary = new PoolRegistry();
	static final PoolRegistry poolQuattuordenary = new PoolRegistry();
	static final PoolRegistry poolQuindenary = new PoolRegistry();
	static final PoolRegistry poolSexdenary = new PoolRegistry();
	static final PoolRegistry poolSeptendenary = new PoolRegistry();
	static final PoolRegistry poolOctodenary = new PoolRegistry();
	/**
	 * The boot loader's named stages (GameLoader.loadingStep), in the order it runs them.
	 */
	static final PoolRegistry poolStart = new PoolRegistry();
	static final PoolRegistry poolBaseWait = new PoolRegistry();
	static final PoolRegistry poolAudio = new PoolRegistry();
	static final PoolRegistry poolFonts = new PoolRegistry();
	static final PoolRegistry poolTitle = new PoolRegistry();
	static final PoolRegistry poolOpen = new PoolRegistry();
	static final PoolRegistry poolTextures = new PoolRegistry();
	static final PoolRegistry poolInput = new PoolRegistry();
	static final PoolRegistry poolHuffman = new PoolRegistry();
	static final PoolRegistry poolInterfaces = new PoolRegistry();
	static final PoolRegistry poolWorldMap = new PoolRegistry();
	static final PoolRegistry poolFinal = new PoolRegistry();

	/**
	 * While the unscaled iterator index is below the unscaled world count, check must equal
	 * -880809566. The stored index is bumped first, and the slot read is the one just before its
	 * new unscaled value. Once the index reaches the count, null is returned whatever check is.
	 */
	public static WorldEntry takeNextBuffer(int check) {
		try {
			if(WorldEntry.iterIndex * 2061487393 < WorldEntry.worldCount * 642460741) {
				if(check != -880809566) {
					throw new IllegalStateException();
				}

				return Pair.cache[(WorldEntry.iterIndex += 89126625) * 2061487393 - 1];
			}

			return null;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "ce.ah(" + ')');
		}
	}

	/**
	 * Pops the top pooled Vector under the pool lock and recycles it before returning it. An empty
	 * pool allocates a new one only when check exceeds 65535, otherwise it throws.
	 */
	public static Vector borrowNode(int check) {
		try {
			// Locking the pool array keeps the counter decrement and the slot read together, so
			// concurrent borrowers cannot take the same entry.
			synchronized(Vector.pool) {
				if(PfNameComparator.counter * -294581773 != 0) {
					// Lowers the scaled counter, recycles the Vector now on top, then returns that
					// same slot.
					Vector.recycle(Vector.pool[(PfNameComparator.counter -= 978499387) * -294581773], (byte)127);
					return Vector.pool[PfNameComparator.counter * -294581773];
				} else if(check > 65535) {
					return new Vector();
				} else {
					throw new IllegalStateException();
				}
			}
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "ce.aj(" + ')');
		}
	}

	/**
	 * Builds a new array on each call, ordered NONE to MAX, so a caller may change it without
	 * affecting others.
	 */
	public static SceneLevel[] getTypeValues(byte check) {
		try {
			return new SceneLevel[]{SceneLevel.NONE, SceneLevel.LOW, SceneLevel.MEDIUM, SceneLevel.HIGH, SceneLevel.MAX};
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "ce.ap(" + ')');
		}
	}
}
