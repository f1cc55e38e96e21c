package unnamed;

/**
 * Holds a cache that UrlResource.clearCaches empties with the other caches when the client
 * drops its cached data. The code that fills it is not in the tree.
 */
public class CacheHolder
{
	/** Cached entries by id; the capacity is the one most definition caches in the tree use. */
	public static LruCache cache = new LruCache(64);

	CacheHolder() throws Throwable
	{
		throw new Error();
	}
}
