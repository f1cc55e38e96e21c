package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Keeps up to capacity values by key. A read or a put makes the entry the most recent one, and a
 * put beyond capacity drops the least recently used entry. All access holds the cache's monitor.
 */
public class LruCache {

	/**
	 * Per-row sums of underlay lightness that MapLoader builds while blending tile colours.
	 */
	static int[] rowLightnessSums;

	final int capacity;
	final LinkedHashMap<Long, Object> table;

	public LruCache(int capacity) {
		this.capacity = capacity;
		this.table = new LinkedHashMap<Long, Object>(16, 0.75f, true) {
			@Override
			protected boolean removeEldestEntry(Map.Entry<Long, Object> eldest) {
				return size() > LruCache.this.capacity;
			}
		};
	}

	public synchronized Object get(long key) {
		return table.get(key);
	}

	public synchronized void put(Object value, long key) {
		table.put(key, value);
	}

	public void store(Object value, long key) {
		put(value, key);
	}

	public synchronized void remove(long key) {
		table.remove(key);
	}

	public synchronized void clear() {
		table.clear();
	}

	public void reset() {
		clear();
	}

	public void flush() {
		clear();
	}

	public void compact() {
		clear();
	}

	public void sweep() {
		clear();
	}

	public void stop() {
		clear();
	}

	public static Object get(LruCache cache, long key) {
		return cache.get(key);
	}

	public static Object lookup(LruCache cache, long key) {
		return cache.get(key);
	}

	public static Object getCached(LruCache cache, long key) {
		return cache.get(key);
	}
}
