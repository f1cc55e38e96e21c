/*
 * Serves table entries as nodes decoded from files of one archive group, keeping recent ones in an
 * LRU cache keyed by entry id. A lookup takes the lock on hashCache, returns the cached node if
 * there is one, and otherwise reads the file, decodes it into a new node and caches it before
 * returning. The loadPage variants read and decode without touching the cache. The clear methods
 * empty it, so the next lookup reads the archive again.
 */
package unnamed;

import java.util.Iterator;

/**
 * Table whose entries are decoded on demand from one archive and held in a LruCache created with
 * 64. The entry count comes from the archive's file count for id, or is 0 with no archive.
 */
public class ArchiveCache extends AbstractNodeTable implements CachedNodeTable {

	static final int CAPACITY = 14;
	final LruCache hashCache = new LruCache(64);
	final Archive archive;
	// Kept multiplied by a constant; readers multiply by the inverse
	final int archiveId;

	public void clearCache() {
		synchronized (this.hashCache) {
			this.hashCache.clear();
		}
	}

	/**
	 * Reads file id from the group recovered from archiveId and decodes it into a fresh node. When
	 * the archive returns null, the node is returned undecoded and holds only its id.
	 */
	EmptyNode loadPage(int id, int guard) {
		try {
			byte[] data = this.archive.getFile(this.archiveId * -1043559905, id, (byte) 1);
			EmptyNode node = new EmptyNode(id);
			if (data != null) {
				node.decode(new Buffer2(data), -876693112);
			}

			return node;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "qt.b(" + ')');
		}
	}

	public Iterator newIterator() {
		return new ArchiveCacheIterator(this);
	}

	@Override
	protected Node2 findNode(int id, int guard) {
		try {
			// Loading happens inside the lock, so a second thread asking for the same id waits and
			// then finds the node already cached instead of reading the file again.
			synchronized (this.hashCache) {
				long key = (long) id;
				EmptyNode node = (EmptyNode) this.hashCache.get(key);
				if (node == null) {
					if (guard == -1001419916) {
						throw new IllegalStateException();
					}

					// A missing file still yields a node, so absent ids are cached too and later
					// lookups for them skip the archive.
					node = this.loadPage(id, -1876607651);
					this.hashCache.put(node, key);
				}

				return node;
			}
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "qt.f(" + ')');
		}
	}

	EmptyNode loadPageUncached(int id) {
		byte[] data = this.archive.getFile(this.archiveId * -1043559905, id, (byte) 1);
		EmptyNode node = new EmptyNode(id);
		if (data != null) {
			node.decode(new Buffer2(data), -1317455440);
		}

		return node;
	}

	@Override
	public Iterator iterator() {
		try {
			return new ArchiveCacheIterator(this);
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "qt.iterator(" + ')');
		}
	}

	@Override
	protected Node2 findNodeByIndex(int id) {
		synchronized (this.hashCache) {
			long key = (long) id;
			EmptyNode node = (EmptyNode) this.hashCache.get(key);
			if (node == null) {
				node = this.loadPage(id, -1876607651);
				this.hashCache.put(node, key);
			}

			return node;
		}
	}

	public Iterator newIteratorAlt() {
		return new ArchiveCacheIterator(this);
	}

	public void clearAll(byte guard) {
		try {
			synchronized (this.hashCache) {
				this.hashCache.clear();
			}
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "qt.m(" + ')');
		}
	}

	EmptyNode loadPageA(int id) {
		byte[] data = this.archive.getFile(this.archiveId * -1043559905, id, (byte) 1);
		EmptyNode node = new EmptyNode(id);
		if (data != null) {
			node.decode(new Buffer2(data), 879232050);
		}

		return node;
	}

	/**
	 * With a null archive the base table is given zero entries; otherwise it gets the archive's
	 * file count for id.
	 */
	public ArchiveCache(BufferedFile context, int id, CollationMode layout, Archive archive) {
		super(context, layout, archive != null ? archive.getFileCount(id, -875164488) : 0);
		this.archive = archive;
		this.archiveId = id * 1453617631;
	}

	public void clearHashed() {
		synchronized (this.hashCache) {
			this.hashCache.clear();
		}
	}

	public void clearPages() {
		synchronized (this.hashCache) {
			this.hashCache.clear();
		}
	}

	EmptyNode loadPageB(int id) {
		byte[] data = this.archive.getFile(this.archiveId * -1043559905, id, (byte) 1);
		EmptyNode node = new EmptyNode(id);
		if (data != null) {
			node.decode(new Buffer2(data), 987245166);
		}

		return node;
	}

	EmptyNode loadPageC(int id) {
		byte[] data = this.archive.getFile(this.archiveId * -1043559905, id, (byte) 1);
		EmptyNode node = new EmptyNode(id);
		if (data != null) {
			node.decode(new Buffer2(data), -1746253321);
		}

		return node;
	}

	/**
	 * Never returns null: a miss goes through loadPage, which returns a node even when the archive
	 * has no data for the id.
	 */
	@Override
	protected Node2 findNodeOrNull(int id) {
		synchronized (this.hashCache) {
			long key = (long) id;
			EmptyNode node = (EmptyNode) this.hashCache.get(key);
			if (node == null) {
				node = this.loadPage(id, -1876607651);
				this.hashCache.put(node, key);
			}

			return node;
		}
	}
}
