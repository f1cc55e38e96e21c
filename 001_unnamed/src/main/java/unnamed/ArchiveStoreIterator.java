package unnamed;

import java.util.Iterator;

/**
 * Walks the definitions of an ArchiveStore by id, from 0 up to the store's size, loading each one
 * through the store's cache.
 */
public class ArchiveStoreIterator implements Iterator {

	final ArchiveStore store;
	int next;

	public ArchiveStoreIterator(ArchiveStore store) {
		this.store = store;
	}

	@Override
	public boolean hasNext() {
		return next < store.getId();
	}

	@Override
	public Object next() {
		return store.getDefinition(next++);
	}
}
