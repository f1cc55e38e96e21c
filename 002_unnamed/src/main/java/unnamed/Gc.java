/*
 * Timing helpers: getGcTimePercent samples a garbage-collector MXBean and reports collection time
 * against elapsed time since the previous sample, isFeatureEnabled returns a client flag, and
 * three identical sleep routines pause the current thread. getGcTimePercent keeps its cached bean
 * in MouseDeltaZ.garbageCollector and its previous readings in ThreadStats, so each call depends
 * on the one before it.
 */
package unnamed;

import java.lang.management.GarbageCollectorMXBean;
import java.lang.management.ManagementFactory;
import java.util.Iterator;

public class Gc {
	final static int LEVEL_3 = 3;
	public final static int CODE_101 = 101;

	Gc() throws Throwable {
		throw new Error();
	}

	// Share of wall time spent in garbage collection since the previous call, in percent.
	protected static int getGcTimePercent(int check) {
		try {
			int percent = 0;
			// A new bean is searched for only when none is cached or the cached one turned
			// invalid; the loop does not break, so the last valid bean wins, and any failure is
			// swallowed, leaving the cache as it was.
			if (MouseDeltaZ.garbageCollector == null || !MouseDeltaZ.garbageCollector.isValid()) {
				try {
					Iterator beans = ManagementFactory.getGarbageCollectorMXBeans().iterator();

					while (beans.hasNext()) {
						GarbageCollectorMXBean bean = (GarbageCollectorMXBean) beans.next();
						if (bean.isValid()) {
							if (check >= -871040211) {
								throw new IllegalStateException();
							}

							MouseDeltaZ.garbageCollector = bean;
							ThreadStats.lastGcCheckTime = 6618986637913846385L;
							ThreadStats.lastGcCollectionTime = -8117546358166717749L;
						}
					}
				} catch (Throwable e) {
					;
				}
			}

			// With no bean found the method returns 0.
			if (MouseDeltaZ.garbageCollector != null) {
				if (check >= -871040211) {
					throw new IllegalStateException();
				}

				long now = VarpEntry.getSyncedTime(-1867500284);
				long collectionTime = MouseDeltaZ.garbageCollector.getCollectionTime();
				if (-1L != ThreadStats.lastGcCollectionTime * 8447261131994096925L) {
					if (check >= -871040211) {
						throw new IllegalStateException();
					}

					long collectionDelta = collectionTime - ThreadStats.lastGcCollectionTime * 8447261131994096925L;
					long timeDelta = now - ThreadStats.lastGcCheckTime * -5456854692154052241L;
					// 30 ms of collection over 1000 ms gives 3; a zero interval leaves 0 instead
					// of dividing by zero.
					if (timeDelta != 0L) {
						if (check >= -871040211) {
							throw new IllegalStateException();
						}

						percent = (int) (collectionDelta * 100L / timeDelta);
					}
				}

				// The current readings become the base for the next call.
				ThreadStats.lastGcCollectionTime = collectionTime * 8117546358166717749L;
				ThreadStats.lastGcCheckTime = now * -6618986637913846385L;
			}

			return percent;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "ku.ae(" + ')');
		}
	}

	static final boolean isFeatureEnabled(int check) {
		try {
			return client.featureEnabled;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "ku.ib(" + ')');
		}
	}

	// Multiples of ten are slept as two parts: all but one millisecond, then one millisecond.
	public static final void sleepMillis(long millis) {
		// Zero or negative values do not sleep. An interruption ends a sleep early and is ignored,
		// and Thread.sleep clears the thread's interrupt status when it throws.
		if (millis > 0L) {
			if (0L == millis % 10L) {
				try {
					Thread.sleep(millis - 1L);
				} catch (InterruptedException e) {
				}

				try {
					Thread.sleep(1L);
				} catch (InterruptedException e) {
				}
			} else {
				try {
					Thread.sleep(millis);
				} catch (InterruptedException e) {
				}
			}
		}
	}

	/**
	 * Behaves exactly like sleepMillis.
	 */
	public static final void delayMillis(long millis) {
		if (millis > 0L) {
			if (0L == millis % 10L) {
				try {
					Thread.sleep(millis - 1L);
				} catch (InterruptedException e) {
				}

				try {
					Thread.sleep(1L);
				} catch (InterruptedException e) {
				}
			} else {
				try {
					Thread.sleep(millis);
				} catch (InterruptedException e) {
				}
			}
		}
	}

	/**
	 * Behaves exactly like sleepMillis.
	 */
	public static final void pauseMillis(long millis) {
		if (millis > 0L) {
			if (0L == millis % 10L) {
				try {
					Thread.sleep(millis - 1L);
				} catch (InterruptedException e) {
				}

				try {
					Thread.sleep(1L);
				} catch (InterruptedException e) {
				}
			} else {
				try {
					Thread.sleep(millis);
				} catch (InterruptedException e) {
				}
			}
		}
	}
}
