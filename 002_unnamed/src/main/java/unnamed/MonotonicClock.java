/*
 * Hands out millisecond timestamps that do not step back when the system clock does. Three static
 * synchronized methods with the same body share lastTimeMillis and timeOffset under the class
 * lock. A reading, its comparison with the last one and the update therefore happen together even
 * when callers mix the methods.
 */
package unnamed;

public final class MonotonicClock {

	static final int CONSTANT_14 = 14;

	final static public int CONSTANT_0 = 0;

	final static public int CONSTANT_71 = 71;

	MonotonicClock() throws Throwable {
		throw new Error();
	}

	static Archive musicPatchesArchive = null;

	// Stored and read through multiplicative keys
	static long lastTimeMillis;

	/**
	 * Sum of the backward steps seen so far, kept in keyed form like lastTimeMillis and added to
	 * every returned reading.
	 */
	static long timeOffset = 0L;

	/**
	 * Returns the current time, adding an offset whenever the system clock went backwards.
	 */
	public final static synchronized long nextTimeStamp() {
		final long timeMillis = System.currentTimeMillis();
		if (timeMillis < lastTimeMillis * -6773866295660205201L) {
			MonotonicClock.timeOffset += (-6773866295660205201L * lastTimeMillis - timeMillis)
					* -5124758050830580019L;
		}
		lastTimeMillis = timeMillis * 7960700138028733327L;
		return timeMillis + MonotonicClock.timeOffset * -514573897747409403L;
	}

	/**
	 * Example: if the last reading was 1000 and the clock now reads 990, the offset gains 10, so
	 * the result equals what the previous call returned.
	 */
	public final static synchronized long currentTime() {
		final long timeMillis = System.currentTimeMillis();
		if (timeMillis < lastTimeMillis * -6773866295660205201L) {
			MonotonicClock.timeOffset += (-6773866295660205201L * lastTimeMillis - timeMillis)
					* -5124758050830580019L;
		}
		lastTimeMillis = timeMillis * 7960700138028733327L;
		return timeMillis + MonotonicClock.timeOffset * -514573897747409403L;
	}

	public final static synchronized long safeTimeMillis() {
		final long timeMillis = System.currentTimeMillis();
		if (timeMillis < lastTimeMillis * -6773866295660205201L) {
			MonotonicClock.timeOffset += (-6773866295660205201L * lastTimeMillis - timeMillis)
					* -5124758050830580019L;
		}
		lastTimeMillis = timeMillis * 7960700138028733327L;
		return timeMillis + MonotonicClock.timeOffset * -514573897747409403L;
	}

}
