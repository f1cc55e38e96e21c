/*
 * Keyed cache that can drop entries by age and, when a size cap is set, by a replacement policy.
 * Each public read or write locks the instance and first runs expireEntries if a time limit is
 * set. It then looks the key up in the index map and re-queues a hit through touch. Each entry is
 * held in the index map and the access queue, and also in the expiry queue when capped. Each
 * removal path takes it out of every structure that applies, so they stay in step. An insert into
 * a full capped cache first removes the head of the expiry queue.
 */
package unnamed;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

public final class ExpiringCache {
	
	static SpriteImage[] slots;
	
	/**
	 * Comparator handed to the access queue; EntryComparator is given this cache.
	 */
	final Comparator comparator = new EntryComparator(this);
	/**
	 * Each test reads this through a multiplier and compares it with -1; that value turns off all
	 * expiry.
	 */
	final long ttlMillis;
	/**
	 * A read value of -1 means no cap: hasMaxSize, isBounded, isCapped and isLimited then all
	 * report false and no expiry queue is built.
	 */
	final int maxSize;
	final CacheConfig config;
	final Map index;
	final IndexedHeapQueue accessQueue;
	/**
	 * Null for an uncapped cache, so every use is guarded by hasMaxSize.
	 */
	final IndexedHeapQueue expiryQueue;

	public ExpiringCache(int capacity, CacheConfig config) {
		this(-1L, capacity, config);
	}

	ExpiringCache(long ttl, int capacity, CacheConfig config) {
		this.ttlMillis = ttl * 7508426941503247137L;
		this.maxSize = capacity * -683285185;
		this.config = config;
		IndexedHeapQueue queue;
		// Uncapped caches start with 64 slots; capped ones size the map and both queues to the cap
		// and need a config, because touch reads its policy.
		if (this.maxSize * -80049473 == -1) {
			this.index = new HashMap(64);
			this.accessQueue = new IndexedHeapQueue(64, this.comparator);
			queue = null;
		} else {
			if (this.config == null) {
				throw new IllegalArgumentException("");
			}

			this.index = new HashMap(this.maxSize * -80049473);
			this.accessQueue = new IndexedHeapQueue(this.maxSize * -80049473, this.comparator);
			queue = new IndexedHeapQueue(this.maxSize * -80049473);
		}

		// Assigned once after the branch so the final field gets exactly one value on each path.
		this.expiryQueue = queue;
	}

	/**
	 * Removes head entries of the access queue whose lastAccess is before now minus the time
	 * limit, stopping at the first head inside the window. If the limit reads 5000 and the clock
	 * 100000, the cutoff is 95000. A head reading 94000 is removed from all structures, and one
	 * reading 96000 ends the loop. purgeExpired and removeExpired run the same loop; all three
	 * throw when no limit is set.
	 */
	void evictExpired() {
		if (this.ttlMillis * -6793249870985350943L == -1L) {
			throw new IllegalStateException("");
		} else {
			long cutoff = System.currentTimeMillis() - this.ttlMillis * -6793249870985350943L;

			while (!this.accessQueue.isEmpty()) {
				CacheEntry entry = (CacheEntry) this.accessQueue.peek();
				if (entry.lastAccess * 4992861188022597753L >= cutoff) {
					break;
				}

				this.index.remove(entry.key);
				this.accessQueue.remove(entry);
				// The expiry queue exists only when capped, hence the guard.
				if (this.hasMaxSize((byte) -86)) {
					this.expiryQueue.remove(entry);
				}
			}

		}
	}

	/**
	 * Expiring first makes a timed-out key return null. A hit is re-queued as an existing entry
	 * before its value is returned; retrieve, fetch, lookup and read behave the same.
	 */
	public Object get(Object key) {
		synchronized (this) {
			if (-1L != this.ttlMillis * -6793249870985350943L) {
				// Each public reader and writer passes a check above -990231205, which lets the
				// expiry loop run. The check each passes to touch is above 1725589225, so touch
				// re-queues instead of throwing or returning early.
				this.expireEntries(-266163018);
			}

			CacheEntry entry = (CacheEntry) this.index.get(key);
			if (entry == null) {
				return null;
			} else {
				this.touch(entry, false, 2059168417);
				return entry.value;
			}
		}
	}

	public Object retrieve(Object key) {
		synchronized (this) {
			if (-1L != this.ttlMillis * -6793249870985350943L) {
				this.expireEntries(621209655);
			}

			CacheEntry entry = (CacheEntry) this.index.get(key);
			if (entry == null) {
				return null;
			} else {
				this.touch(entry, false, 2038271339);
				return entry.value;
			}
		}
	}

	void purgeExpired() {
		if (this.ttlMillis * -6793249870985350943L == -1L) {
			throw new IllegalStateException("");
		} else {
			long cutoff = System.currentTimeMillis() - this.ttlMillis * -6793249870985350943L;

			while (!this.accessQueue.isEmpty()) {
				CacheEntry entry = (CacheEntry) this.accessQueue.peek();
				if (entry.lastAccess * 4992861188022597753L >= cutoff) {
					break;
				}

				this.index.remove(entry.key);
				this.accessQueue.remove(entry);
				if (this.hasMaxSize((byte) -54)) {
					this.expiryQueue.remove(entry);
				}
			}

		}
	}

	/**
	 * Empties the map and both queues under the lock so none keeps entries the others have
	 * dropped.
	 */
	public void clearAll() {
		synchronized (this) {
			this.index.clear();
			this.accessQueue.clear();
			if (this.hasMaxSize((byte) -96)) {
				this.expiryQueue.clear();
			}

		}
	}

	/**
	 * Every caller in this class passes a negative byte, so the throw for a non-negative check is
	 * not reached from here.
	 */
	boolean hasMaxSize(byte check) {
		try {
			boolean bounded;
			if (this.maxSize * -80049473 != -1) {
				if (check >= 0) {
					throw new IllegalStateException();
				}

				bounded = true;
			} else {
				bounded = false;
			}

			return bounded;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "ok.f(" + ')');
		}
	}

	/**
	 * An existing key gets its value replaced and the entry re-queued, and the old value is
	 * returned. For a new key, a capped cache at its cap first evicts the expiry queue's head from
	 * all structures. The new entry is then indexed and queued with added true, and null is
	 * returned. replace, store and update are identical.
	 */
	public Object put(Object key, Object value) {
		synchronized (this) {
			if (this.ttlMillis * -6793249870985350943L != -1L) {
				this.expireEntries(727628410);
			}

			CacheEntry entry = (CacheEntry) this.index.get(key);
			if (entry != null) {
				Object previous = entry.value;
				entry.value = value;
				this.touch(entry, false, 1892747630);
				return previous;
			} else {
				// Equality is enough because every insert path runs this test before adding
				// exactly one entry.
				if (this.hasMaxSize((byte) -81) && this.index.size() == this.maxSize * -80049473) {
					CacheEntry evicted = (CacheEntry) this.expiryQueue.remove();
					this.index.remove(evicted.key);
					this.accessQueue.remove(evicted);
				}

				entry = new CacheEntry(value, key);
				this.index.put(key, entry);
				this.touch(entry, true, 2087855018);
				return null;
			}
		}
	}

	boolean isBounded() {
		return this.maxSize * -80049473 != -1;
	}

	/**
	 * On a capped cache, a non-negative check throws through Errors.wrap after the map and access
	 * queue are already cleared.
	 */
	public void reset(byte check) {
		try {
			synchronized (this) {
				this.index.clear();
				this.accessQueue.clear();
				if (this.hasMaxSize((byte) -74)) {
					if (check >= 0) {
						throw new IllegalStateException();
					}

					this.expiryQueue.clear();
				}

			}
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "ok.j(" + ')');
		}
	}

	public Object fetch(Object key) {
		synchronized (this) {
			if (-1L != this.ttlMillis * -6793249870985350943L) {
				this.expireEntries(1738937497);
			}

			CacheEntry entry = (CacheEntry) this.index.get(key);
			if (entry == null) {
				return null;
			} else {
				this.touch(entry, false, 1809775835);
				return entry.value;
			}
		}
	}

	boolean isCapped() {
		return this.maxSize * -80049473 != -1;
	}

	public Object lookup(Object key) {
		synchronized (this) {
			if (-1L != this.ttlMillis * -6793249870985350943L) {
				this.expireEntries(892577450);
			}

			CacheEntry entry = (CacheEntry) this.index.get(key);
			if (entry == null) {
				return null;
			} else {
				this.touch(entry, false, 2061936731);
				return entry.value;
			}
		}
	}

	boolean isLimited() {
		return this.maxSize * -80049473 != -1;
	}

	public Object replace(Object key, Object value) {
		synchronized (this) {
			if (this.ttlMillis * -6793249870985350943L != -1L) {
				this.expireEntries(-35504688);
			}

			CacheEntry entry = (CacheEntry) this.index.get(key);
			if (entry != null) {
				Object previous = entry.value;
				entry.value = value;
				this.touch(entry, false, 1731503375);
				return previous;
			} else {
				if (this.hasMaxSize((byte) -78) && this.index.size() == this.maxSize * -80049473) {
					CacheEntry evicted = (CacheEntry) this.expiryQueue.remove();
					this.index.remove(evicted.key);
					this.accessQueue.remove(evicted);
				}

				entry = new CacheEntry(value, key);
				this.index.put(key, entry);
				this.touch(entry, true, 1819398930);
				return null;
			}
		}
	}

	public Object store(Object key, Object value) {
		synchronized (this) {
			if (this.ttlMillis * -6793249870985350943L != -1L) {
				this.expireEntries(1444793354);
			}

			CacheEntry entry = (CacheEntry) this.index.get(key);
			if (entry != null) {
				Object previous = entry.value;
				entry.value = value;
				this.touch(entry, false, 1895273838);
				return previous;
			} else {
				if (this.hasMaxSize((byte) -116) && this.index.size() == this.maxSize * -80049473) {
					CacheEntry evicted = (CacheEntry) this.expiryQueue.remove();
					this.index.remove(evicted.key);
					this.accessQueue.remove(evicted);
				}

				entry = new CacheEntry(value, key);
				this.index.put(key, entry);
				this.touch(entry, true, 2073719677);
				return null;
			}
		}
	}

	void removeExpired() {
		if (this.ttlMillis * -6793249870985350943L == -1L) {
			throw new IllegalStateException("");
		} else {
			long cutoff = System.currentTimeMillis() - this.ttlMillis * -6793249870985350943L;

			while (!this.accessQueue.isEmpty()) {
				CacheEntry entry = (CacheEntry) this.accessQueue.peek();
				if (entry.lastAccess * 4992861188022597753L >= cutoff) {
					break;
				}

				this.index.remove(entry.key);
				this.accessQueue.remove(entry);
				if (this.hasMaxSize((byte) -80)) {
					this.expiryQueue.remove(entry);
				}
			}

		}
	}

	public Object read(Object key) {
		synchronized (this) {
			if (-1L != this.ttlMillis * -6793249870985350943L) {
				this.expireEntries(86400728);
			}

			CacheEntry entry = (CacheEntry) this.index.get(key);
			if (entry == null) {
				return null;
			} else {
				this.touch(entry, false, 2080474095);
				return entry.value;
			}
		}
	}

	// Re-queues the entry; policy 0 ranks it by last access time, policy 1 bumps its stored priority
	void touch(CacheEntry entry, boolean added, int check) {
		try {
			// An existing entry leaves both queues before being restamped, because its queue
			// position depends on lastAccess and priority. A capped entry missing from the expiry
			// queue throws. A check at or below 1725589225 throws here for existing entries and
			// returns early for new capped ones.
			if (!added) {
				if (check <= 1725589225) {
					throw new IllegalStateException();
				}

				this.accessQueue.remove(entry);
				if (this.hasMaxSize((byte) -66)) {
					if (check <= 1725589225) {
						return;
					}

					if (!this.expiryQueue.remove(entry)) {
						throw new IllegalStateException("");
					}
				}
			}

			// Stamped before either add so both queues place the entry by its new time.
			entry.lastAccess = System.currentTimeMillis() * -632171838112206391L;
			if (this.hasMaxSize((byte) -14)) {
				if (check <= 1725589225) {
					return;
				}

				// Policy values other than 0 and 1 leave priority unchanged, so the entry goes
				// back into the expiry queue at its old priority.
				switch (this.config.policy * -1237713179) {
					case 0:
						entry.priority = entry.lastAccess * 7148613307603902973L;
						break;
					case 1:
						entry.priority += -4997559557424669531L;
				}

				this.expiryQueue.add(entry);
			}

			// Reached on each path that does not return early, so every touched entry ends up in
			// the access queue.
			this.accessQueue.add(entry);
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "ok.s(" + ')');
		}
	}

	public Object update(Object key, Object value) {
		synchronized (this) {
			if (this.ttlMillis * -6793249870985350943L != -1L) {
				this.expireEntries(-551724245);
			}

			CacheEntry entry = (CacheEntry) this.index.get(key);
			if (entry != null) {
				Object previous = entry.value;
				entry.value = value;
				this.touch(entry, false, 1828504335);
				return previous;
			} else {
				if (this.hasMaxSize((byte) -20) && this.index.size() == this.maxSize * -80049473) {
					CacheEntry evicted = (CacheEntry) this.expiryQueue.remove();
					this.index.remove(evicted.key);
					this.accessQueue.remove(evicted);
				}

				entry = new CacheEntry(value, key);
				this.index.put(key, entry);
				this.touch(entry, true, 1895350475);
				return null;
			}
		}
	}

	/**
	 * Same steps as touch without a check; reorder repeats them, each reading config.policy
	 * through its own multiplier.
	 */
	void refresh(CacheEntry entry, boolean added) {
		if (!added) {
			this.accessQueue.remove(entry);
			if (this.hasMaxSize((byte) -122) && !this.expiryQueue.remove(entry)) {
				throw new IllegalStateException("");
			}
		}

		entry.lastAccess = System.currentTimeMillis() * -632171838112206391L;
		if (this.hasMaxSize((byte) -61)) {
			switch (this.config.policy * 1918318819) {
				case 0:
					entry.priority = entry.lastAccess * 7148613307603902973L;
					break;
				case 1:
					entry.priority += -4997559557424669531L;
			}

			this.expiryQueue.add(entry);
		}

		this.accessQueue.add(entry);
	}

	/**
	 * Works like put, but a time limit, an existing key or a full cache each require check to
	 * equal -2094667345, else IllegalStateException through Errors.wrap. A new key into a non-full
	 * cache with no time limit never tests check.
	 */
	public Object putChecked(Object key, Object value, int check) {
		try {
			synchronized (this) {
				if (this.ttlMillis * -6793249870985350943L != -1L) {
					if (check != -2094667345) {
						throw new IllegalStateException();
					}

					this.expireEntries(-95573050);
				}

				CacheEntry entry = (CacheEntry) this.index.get(key);
				if (entry != null) {
					Object previous = entry.value;
					if (check != -2094667345) {
						throw new IllegalStateException();
					} else {
						entry.value = value;
						this.touch(entry, false, 1998527527);
						return previous;
					}
				} else {
					if (this.hasMaxSize((byte) -79) && this.index.size() == this.maxSize * -80049473) {
						CacheEntry evicted;
						if (check != -2094667345) {
							throw new IllegalStateException();
						}

						evicted = (CacheEntry) this.expiryQueue.remove();
						this.index.remove(evicted.key);
						this.accessQueue.remove(evicted);
					}

					entry = new CacheEntry(value, key);
					this.index.put(key, entry);
					this.touch(entry, true, 1904416259);
					return null;
				}
			}
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "ok.v(" + ')');
		}
	}

	/**
	 * When a time limit is set or the key is missing, check must be below -399850855 or
	 * IllegalStateException is thrown. A hit with no time limit ignores check.
	 */
	public Object getChecked(Object key, int check) {
		try {
			synchronized (this) {
				if (-1L != this.ttlMillis * -6793249870985350943L) {
					if (check >= -399850855) {
						throw new IllegalStateException();
					}

					this.expireEntries(-583724541);
				}

				CacheEntry entry = (CacheEntry) this.index.get(key);
				if (entry == null) {
					if (check >= -399850855) {
						throw new IllegalStateException();
					} else {
						return null;
					}
				} else {
					this.touch(entry, false, 1752721985);
					return entry.value;
				}
			}
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "ok.w(" + ')');
		}
	}

	void reorder(CacheEntry entry, boolean added) {
		if (!added) {
			this.accessQueue.remove(entry);
			if (this.hasMaxSize((byte) -47) && !this.expiryQueue.remove(entry)) {
				throw new IllegalStateException("");
			}
		}

		entry.lastAccess = System.currentTimeMillis() * -632171838112206391L;
		if (this.hasMaxSize((byte) -75)) {
			switch (this.config.policy * 433596336) {
				case 0:
					entry.priority = entry.lastAccess * 7148613307603902973L;
					break;
				case 1:
					entry.priority += -4997559557424669531L;
			}

			this.expiryQueue.add(entry);
		}

		this.accessQueue.add(entry);
	}

	/**
	 * With no time limit, this throws only for a check above -990231205. With a limit, a check at
	 * or below that value throws as soon as the access queue is non-empty.
	 */
	void expireEntries(int check) {
		try {
			if (this.ttlMillis * -6793249870985350943L == -1L) {
				if (check > -990231205) {
					throw new IllegalStateException("");
				}
			} else {
				long cutoff = System.currentTimeMillis() - this.ttlMillis * -6793249870985350943L;

				while (!this.accessQueue.isEmpty()) {
					if (check <= -990231205) {
						throw new IllegalStateException();
					}

					CacheEntry entry = (CacheEntry) this.accessQueue.peek();
					if (entry.lastAccess * 4992861188022597753L >= cutoff) {
						break;
					}

					if (check <= -990231205) {
						throw new IllegalStateException();
					}

					this.index.remove(entry.key);
					this.accessQueue.remove(entry);
					if (this.hasMaxSize((byte) -20)) {
						this.expiryQueue.remove(entry);
					}
				}

			}
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "ok.z(" + ')');
		}
	}

}
