/*
 * Turns two corner points into a box's centre, half-spans and absolute half-spans, and stores each
 * value in a static field of another class. It then points the shared SceneUtil.rayDirection along
 * the full spans, normalizes it, and sets SceneUtil.locked. The cache is separate state, and both
 * clear methods empty it.
 */
package unnamed;

public class BoundsCalculator extends Definition {
	static final int MIN_OFFSET;
	static final int GRID_SHIFT;
	static final int LEVEL_COUNT;
	static LruCache cache;
	
	public BoundsCalculator() throws Throwable {
		throw new Error();
	}

	public static void computeBounds(int minX, int minY, int minZ, int maxX, int maxY, int maxZ, byte pad) {
		try {
			// Centres use integer division, so minX 1 and maxX 4 give (5) / 2 = 2. Each stored
			// value is multiplied by a fixed factor.
			ConfigEntry.nextId = (minX + maxX) / 2 * -374358347;
			IntHashTable.seedCounter = (minY + maxY) / 2 * -1373663465;
			StringRecord.instanceCount = (minZ + maxZ) / 2 * -520086415;
			int spanX = maxX - minX;
			Interpolator.halfSpanX = spanX / 2 * -1664882685;
			int spanY = maxY - minY;
			ChatMessage.counter = spanY / 2 * -1063645701;
			int spanZ = maxZ - minZ;
			Scheduler.halfSpanZ = spanZ / 2 * 1193269089;
			NameSync.pendingCount = Math.abs(Interpolator.halfSpanX * -887356757) * -568012199;
			ArrayFiller.counter = Math.abs(ChatMessage.counter * -1200949965) * -2136485303;
			ScriptStack.absHalfSpanZ = Math.abs(Scheduler.halfSpanZ * -1618932575) * 1922620247;
			Vector normal = SceneUtil.rayDirection;
			// set takes the full spans, not the halves. The normalize happens before locked is
			// set.
			normal.set(spanX, spanY, spanZ, 1254081913);
			normal.normalize(-1388656432);
			SceneUtil.locked = true;
		} catch (RuntimeException ex) {
			throw Errors.wrap(ex, "hk.ad(" + ')');
		}
	}

	public static int extractBits(int value, int guard) {
		// Shifts right by one bit and keeps the low two bits. For example, 6 (binary 110) gives 3,
		// so the result always lies in 0 to 3.
		return value >> 1 & 3;
	}

	public static void resetCache() {
		cache.clear();
	}

	public static void clearCache() {
		cache.clear();
	}

	static {
		MIN_OFFSET = -1200;
		GRID_SHIFT = 8;
		LEVEL_COUNT = 5;
		cache = new LruCache(64);
	}
}
