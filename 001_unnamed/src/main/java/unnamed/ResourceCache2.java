/*
 * Looks up MultiValueIndex entries by index in the client's shared LRU cache, building and storing
 * one on a miss.
 */
package unnamed;

public class ResourceCache2 {

	public static final int ID = 102;
	static Archive cacheStore;
	public int originX;
	public int originY;
	public int originZ;

	/**
	 * On a miss, the chunk index and the entry index are both derived from index. A guard at or
	 * above the fixed bound throws before anything is cached.
	 */
	public static MultiValueIndex getCachedEntry(int index, int guard) {
		try {
			LruCache cache = client.contextCache;
			long key = (long)index;
			MultiValueIndex entry = (MultiValueIndex) LruCache.lookup(cache, key);
			if(entry == null) {
				if(-973038082 <= guard) {
					throw new IllegalStateException();
				}
				entry = new MultiValueIndex(BinaryData.sharedCache, ChunkCleaner.toChunkIndex(index, 705729714), Errors.toEntryIndex(index, -1583947370));
				client.contextCache.put(entry, key);
			}

			return entry;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "nf.pn(" + ')');
		}
	}
}
