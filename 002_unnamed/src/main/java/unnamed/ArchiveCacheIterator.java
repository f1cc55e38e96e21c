package unnamed;

import java.util.Iterator;

/**
 * Walks the entries of an ArchiveCache by id, from 0 up to the cache's entry count, loading each
 * one through the cache (the part's twin of ArchiveStoreIterator).
 */
public class ArchiveCacheIterator implements Iterator {

	final ArchiveCache cache;
	int next;

	public ArchiveCacheIterator(ArchiveCache cache) {
		this.cache = cache;
	}

	@Override
	public boolean hasNext() {
		return next < cache.getCount();
	}

	@Override
	public Object next() {
		return cache.findNodeByIndex(next++);
	}
}
