package unnamed;

import java.lang.management.GarbageCollectorMXBean;

/**
 * Shared state: the cache download response being filled, and the garbage collector bean that
 * Gc samples for collection time.
 */
public class MouseDeltaZ {

	/**
	 * The body of the file currently arriving from the cache server, or null between files.
	 */
	static Buffer2 activeResponse;

	static GarbageCollectorMXBean garbageCollector;
}
