/*
 * Abstract frame clock implementing the RSClock interface, with a few static helpers. Both factory
 * methods try to build a NanoClock and fall back to a ClockSmoother if that construction throws
 * anything, so a caller always gets some clock back. sleep pauses the current thread and swallows
 * interrupts. getCacheEntry finds or builds a MultiValueIndex by key. Subclasses supply the timing
 * operations declared abstract below.
 */
package unnamed;

import net.runelite.rs.api.RSClock;

public abstract class ClockBase implements RSClock {

	public static final int DEFAULT_PERIOD;

	ClockBase() {
	}

	/**
	 * Throwable is caught rather than Exception, so an Error raised while creating the nanosecond
	 * clock still yields the fallback.
	 */
	public static ClockBase createClock() {
		try {
			return new NanoClock();
		} catch (Throwable throwableOne) {
			return new ClockSmoother();
		}
	}

	public static final void sleep(long millis) {
		// Zero or negative durations return at once without sleeping.
		if (millis <= 0L) {
		} else {
			try {
				// sleeps in two parts when the duration is a multiple of 10 ms
				if (millis % 10L == 0L) {
					try {
						// For 20 ms this sleeps 19 ms and then 1 ms; an interrupt during the first
						// part does not skip the second.
						Thread.sleep(millis - 1L);
					} catch (InterruptedException ignored) {
					}

					try {
						Thread.sleep(1L);
					} catch (InterruptedException ignored) {
					}
				} else {
					try {
						Thread.sleep(millis);
					} catch (InterruptedException ignored) {
					}
				}
			} catch (RuntimeException runtimeException) {
				throw Errors.wrap(runtimeException, "fb.f(" + ')');
			}
		}
	}

	static MultiValueIndex getCacheEntry(int key, byte count) {
		try {
			// A cached index is returned as is. On a miss a new one is built from the shared cache
			// but is not put back into indexCache here.
			MultiValueIndex multiValueIndex = (MultiValueIndex) client.indexCache.get(key);
			if (multiValueIndex == null) {
				// A count of 1 or more makes a miss throw instead of building an index.
				if (count >= 1) {
					throw new IllegalStateException();
				}

				multiValueIndex = new MultiValueIndex(BinaryData.sharedCache, key);
			}

			return multiValueIndex;
		} catch (RuntimeException runtimeException) {
			throw Errors.wrap(runtimeException, "fb.ms(" + ')');
		}
	}

	public static ClockBase createDefaultClock() {
		try {
			return new NanoClock();
		} catch (Throwable throwableOne) {
			return new ClockSmoother();
		}
	}

	public abstract void setInterval(int value);

	public abstract int getElapsed(int duration, int minimum);

	public abstract void reset();

	public abstract int getDelta(int duration, int minimum);

	public abstract int getTicks(int duration, int minimum);

	public abstract void start();

	public abstract void stop();

	public abstract int update(int duration, int minimum, int guard);

	public abstract void pause();

	static {
		DEFAULT_PERIOD = 64;
	}
}
