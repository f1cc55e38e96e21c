package unnamed;

/**
 * Shared state: the baseline of the garbage collector sampling in Gc (time of the previous sample
 * and the collection time the bean reported then; both -1 until a collector is found), and two
 * 32-slot long tables that MoveTask clears with the collision tables.
 */
public class ThreadStats {

	/** read * -5456854692154052241L, written * -6618986637913846385L; starts at -1 */
	static long lastGcCheckTime = 6618986637913846385L;

	/** read * 8447261131994096925L, written * 8117546358166717749L; starts at -1 (no baseline) */
	static long lastGcCollectionTime = -8117546358166717749L;

	static long[] valuesA = new long[32];

	static long[] valuesB = new long[32];
}
