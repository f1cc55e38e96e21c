/*
 * Thread-safe key/value cache whose map holds TimedEntry wrappers: the stored value sits in first,
 * and the key sits in value, which is what removal uses. accessQueue always exists and is ordered
 * by AccessOrderComparator. writeQueue exists only when a size is given and is used only after
 * hasLimit confirms a bound. Each get or put first calls evictExpiredLocked when an age is stored,
 * then touchEntry re-queues the entry under a fresh timestamp; when bounded and full, put drops
 * the writeQueue head before inserting. loadTables is an unrelated static helper that builds
 * Sprite frames from SpriteArchive buffers.
 */
package unnamed;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

public final class ExpiringCache {
	/**
	 * Holds the age scaled by a constant. Every reader multiplies it by another constant and
	 * treats a result of -1 as no age check.
	 */
	final long creationTime;
	final int maxSize;
	final ChatMode config;
	/**
	 * Maps each key to its TimedEntry. It must hold exactly the entries that are in accessQueue,
	 * and every removal path updates both.
	 */
	final Map map;
	final IndexedHeapQueue accessQueue;
	/**
	 * Null when the cache is built with size -1, which is why every use is guarded by hasLimit.
	 */
	final IndexedHeapQueue writeQueue;
	final Comparator comparator;

	public ExpiringCache(int size, ChatMode mode) {
		this((long)-1, size, mode);
	}

	/**
	 * Returns null without building anything when PositionSync.fetchIntoBuffer reports failure.
	 * Otherwise it reads per-frame offsets, sizes and pixel bytes from several parallel static
	 * arrays that share one index.
	 */
	public static Sprite[] loadTables(Archive archive, int groupId, int fileId, int guard) {
		Sprite[] frames;
		try {
			if (!PositionSync.fetchIntoBuffer(archive, groupId, fileId, (byte)-13)) {
				if (guard >= 532713194) {
					throw new IllegalStateException();
				}

				frames = null;
				return frames;
			}
			frames = new Sprite[-138984167 * SpriteArchive.spriteCount];
			for(int index = 0; index < SpriteArchive.spriteCount * -138984167; ++index) {
				if (guard >= 532713194) {
					throw new IllegalStateException();
				}

				Sprite frame = new Sprite();
				frames[index] = frame;
				frame.maxWidth = -2021921949 * SpriteArchive.maxWidth;
				frame.maxHeight = -1601557679 * SpriteArchive.maxHeight;
				frame.xOffset = SpriteArchive.xOffsets[index];
				frame.yOffset = BitPacker.tempBits[index];
				frame.width = FrameWidths.widths[index];
				frame.height = AccountRecord.scratchBuffer[index];
				// The pixel array size is width times height, for example 4 by 3 gives 12 entries,
				// each filled from the palette.
				int pixelCount = frame.width * frame.height;
				byte[] paletteIndices = SpriteArchive.spritePixels[index];
				frame.pixels = new int[pixelCount];

				// Resolve each palette index to its colour
				for(int pixel = 0; pixel < pixelCount; ++pixel) {
					// The mask reads the byte as unsigned, so a stored -1 selects palette slot 255
					// rather than throwing on a negative index.
					frame.pixels[pixel] = SpriteArchive.palette[paletteIndices[pixel] & 255];
				}
			}

			// Release the shared decoding buffers
			SpriteArchive.xOffsets = null;
			BitPacker.tempBits = null;
			FrameWidths.widths = null;
			AccountRecord.scratchBuffer = null;
			SpriteArchive.palette = null;
			SpriteArchive.spritePixels = null;
			return frames;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "so.an()");
		}
	}

	/**
	 * The comparator is created first because the accessQueue built below is given it.
	 */
	public ExpiringCache(long age, int size, ChatMode mode) {
		this.comparator = new AccessOrderComparator(this);
		this.creationTime = age * 8776944332616003793L;
		this.maxSize = size * 902700901;
		this.config = mode;
		// A size of -1 means unbounded: a 64-slot map and access queue, and no write queue.
		if (size == -1) {
			this.map = new HashMap(64);
			this.accessQueue = new IndexedHeapQueue(64, this.comparator);
			this.writeQueue = null;
		} else {
			// A bounded cache needs a mode, because touchEntry reads config.value to decide how to
			// stamp each entry's time.
			if (mode == null) {
				throw new IllegalArgumentException("");
			}

			this.map = new HashMap(size);
			this.accessQueue = new IndexedHeapQueue(size, this.comparator);
			this.writeQueue = new IndexedHeapQueue(size);
		}

	}

	/**
	 * Synchronized on the cache. Returns the previous value for an existing key and null for a new
	 * one. A guard of 8 or less throws IllegalStateException on most paths.
	 */
	public Object put(Object key, Object value, byte guard) {
		try {
			synchronized(this) {
				if (this.creationTime * 2567931209999575089L != -1L) {
					if (guard <= 8) {
						throw new IllegalStateException();
					}

					this.evictExpiredLocked(-989122165);
				}

				TimedEntry entry = (TimedEntry)this.map.get(key);
				if (entry == null) {
					// The capacity check runs only for new keys. Overwriting an existing key never
					// evicts.
					if (this.hasLimit(684871453) && this.map.size() == this.maxSize * -1559954835) {
						if (guard <= 8) {
							throw new IllegalStateException();
						}

						// Takes the writeQueue head and removes it from the map by its key and
						// from the access queue, so the new entry fits and the map stays at
						// maxSize.
						entry = (TimedEntry)this.writeQueue.remove();
						this.map.remove(entry.value);
						this.accessQueue.remove(entry);
					}

					entry = new TimedEntry(value, key);
					this.map.put(key, entry);
					this.touchEntry(entry, true, -88356329);
					return null;
				}

				if (guard <= 8) {
					throw new IllegalStateException();
				}

				// Overwriting keeps the same TimedEntry object and only swaps its stored value
				// before re-queuing it.
				Object previous = entry.first;
				entry.first = value;
				this.touchEntry(entry, false, 1284068298);
				return previous;
			}
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "so.an()");
		}
	}

	/**
	 * Locks the cache while it empties the map and both queues. writeQueue is cleared only when it
	 * exists.
	 */
	public static void clearCache(ExpiringCache cache) {
		if (cache == null) {
			cache.purgeExpired();
		}
		synchronized(cache) {
			cache.map.clear();
			cache.accessQueue.clear();
			if (cache.hasLimit(1022137160)) {
				cache.writeQueue.clear();
			}

		}
	}

	/**
	 * Static form of touchEntry with no guard. An entry that is not new must already be in
	 * writeQueue when the cache is bounded, or IllegalStateException is thrown.
	 */
	public static void recordAccess(ExpiringCache cache, TimedEntry entry, boolean isNew) {
		if (cache == null) {
			cache.isBounded();
		}
		if (!isNew) {
			cache.accessQueue.remove(entry);
			if (cache.hasLimit(1285602909) && !cache.writeQueue.remove(entry)) {
				throw new IllegalStateException("");
			}
		}

		// Stamps the current time, scaled, so expiry can compare it against the cutoff.
		entry.sequence = System.currentTimeMillis() * -3713983224303972085L;
		if (cache.hasLimit(-1090021628)) {
			// Mode 0 derives time from the fresh stamp. Mode 1 moves time by a fixed step. Any
			// other mode leaves time unchanged.
			switch(-283230723 * cache.config.value) {
			case 0:
				entry.time = 2918260449884562867L * entry.sequence;
				break;
			case 1:
				entry.time += -4777078622399184463L;
			}

			cache.writeQueue.add(entry);
		}

		cache.accessQueue.add(entry);
	}

	public static boolean isEnabled(WidgetRegistry registry) {
		return registry.enabled;
	}

	/**
	 * Locks the given cache, runs expiry if an age is stored, then returns the stored value or
	 * null. A hit refreshes the entry's queue position.
	 */
	public static Object get(ExpiringCache cache, Object key, int guard) {
		if (cache == null) {
			return cache.get(key, guard);
		}
		Object result;
		try {
			synchronized(cache) {
				if (cache.creationTime * 2567931209999575089L != -1L) {
					if (guard >= -1983413406) {
						throw new IllegalStateException();
					}

					cache.evictExpiredLocked(-989122165);
				}

				TimedEntry entry = (TimedEntry)cache.map.get(key);
				if (entry != null) {
					cache.touchEntry(entry, false, 408374997);
					result = entry.first;
					return result;
				}

				if (guard >= -1983413406) {
					throw new IllegalStateException();
				}

				result = null;
			}

			return result;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "so.aj()");
		}
	}

	/**
	 * Same test as hasLimit, without the guard.
	 */
	public boolean isBounded() {
		return -1 != this.maxSize * -1559954835;
	}

	/**
	 * Empties the cache under its lock. When bounded, a guard of 0 throws before writeQueue is
	 * cleared.
	 */
	public void clear(byte guard) {
		try {
			synchronized(this) {
				this.map.clear();
				this.accessQueue.clear();
				if (this.hasLimit(1704690766)) {
					if (guard == 0) {
						throw new IllegalStateException();
					}

					this.writeQueue.clear();
				}

			}
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "so.ac()");
		}
	}

	/**
	 * Guard-free form of put with the same evict-when-full and overwrite rules.
	 */
	public Object put(Object key, Object value) {
		synchronized(this) {
			if (this.creationTime * 2567931209999575089L != -1L) {
				this.evictExpiredLocked(-989122165);
			}

			TimedEntry entry = (TimedEntry)this.map.get(key);
			if (entry == null) {
				if (this.hasLimit(1228221486) && this.map.size() == this.maxSize * -1559954835) {
					entry = (TimedEntry)this.writeQueue.remove();
					this.map.remove(entry.value);
					this.accessQueue.remove(entry);
				}

				entry = new TimedEntry(value, key);
				this.map.put(key, entry);
				this.touchEntry(entry, true, -1104530973);
				return null;
			} else {
				Object previous = entry.first;
				entry.first = value;
				this.touchEntry(entry, false, -133557608);
				return previous;
			}
		}
	}

	/**
	 * Does not lock by itself and throws if no age is stored. The cutoff is now minus the age, and
	 * entries are removed from the head of accessQueue until one is not older than the cutoff.
	 */
	public void evictExpired() {
		if (this.creationTime * 2567931209999575089L == -1L) {
			throw new IllegalStateException("");
		} else {
			// With an age of 5000 ms and a current time of 100000, the cutoff is 95000: an entry
			// stamped 94000 is removed, and one stamped 96000 stops the loop.
			long cutoff = System.currentTimeMillis() - this.creationTime * 2567931209999575089L;

			while(!this.accessQueue.isEmpty()) {
				TimedEntry entry = (TimedEntry)this.accessQueue.peek();
				// Stopping at the first fresh head assumes the accessQueue head is the oldest
				// stamp, so later entries are not inspected.
				if (entry.sequence * -6635221834971663709L >= cutoff) {
					break;
				}

				this.map.remove(entry.value);
				this.accessQueue.remove(entry);
				if (this.hasLimit(-962332653)) {
					this.writeQueue.remove(entry);
				}
			}

		}
	}

	/**
	 * Same behaviour as put(Object, Object).
	 */
	public Object put2(Object key, Object value) {
		synchronized(this) {
			if (this.creationTime * 2567931209999575089L != -1L) {
				this.evictExpiredLocked(-989122165);
			}

			TimedEntry entry = (TimedEntry)this.map.get(key);
			if (entry == null) {
				if (this.hasLimit(-1509643116) && this.map.size() == this.maxSize * -1559954835) {
					entry = (TimedEntry)this.writeQueue.remove();
					this.map.remove(entry.value);
					this.accessQueue.remove(entry);
				}

				entry = new TimedEntry(value, key);
				this.map.put(key, entry);
				this.touchEntry(entry, true, -1402482930);
				return null;
			}

			Object previous = entry.first;
			entry.first = value;
			this.touchEntry(entry, false, -1035642466);
			return previous;
		}
	}

	/**
	 * Expires stale entries, then returns the stored value. A hit counts as an access and moves
	 * the entry behind newer ones.
	 */
	public Object get(Object key) {
		synchronized(this) {
			if (this.creationTime * 2567931209999575089L != -1L) {
				this.evictExpiredLocked(-989122165);
			}

			TimedEntry found = (TimedEntry)this.map.get(key);
			TimedEntry entry = found;
			if (found != null) {
				this.touchEntry(entry, false, -1102348997);
				return entry.first;
			} else {
				return null;
			}
		}
	}

	/**
	 * Same behaviour as get(Object).
	 */
	public Object get2(Object key) {
		synchronized(this) {
			if (this.creationTime * 2567931209999575089L != -1L) {
				this.evictExpiredLocked(-989122165);
			}

			TimedEntry found = (TimedEntry)this.map.get(key);
			TimedEntry entry = found;
			if (found != null) {
				this.touchEntry(entry, false, -1880896896);
				return entry.first;
			} else {
				return null;
			}
		}
	}

	// Re-queues the entry with a fresh access time; new entries are only added
	public void touchEntry(TimedEntry entry, boolean isNew, int guard) {
		// An existing entry must be taken out of both queues before its stamp changes, so the
		// heaps re-order it when it is added back. A guard of 1369021381 or more returns early,
		// leaving it un-stamped.
		if (!isNew) {
			if (guard >= 1369021381) {
				return;
			}

			try {
				this.accessQueue.remove(entry);
				// A bounded cache holds every entry in both queues, so a failed writeQueue removal
				// means the two queues no longer agree.
				if (this.hasLimit(-1230314249) && !this.writeQueue.remove(entry)) {
					throw new IllegalStateException("");
				}
			} catch (RuntimeException e) {
				throw Errors.wrap(e, "so.ai()");
			}
		}

		try {
			entry.sequence = System.currentTimeMillis() * -3713983224303972085L;
			if (this.hasLimit(1945471980)) {
				if (guard >= 1369021381) {
					throw new IllegalStateException();
				}

				switch(-283230723 * this.config.value) {
				case 0:
					entry.time = 2918260449884562867L * entry.sequence;
					break;
				case 1:
					entry.time += -4777078622399184463L;
				}

				this.writeQueue.add(entry);
			}

			// Every entry goes into accessQueue whether or not the cache is bounded.
			this.accessQueue.add(entry);
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "so.ai()");
		}
	}

	/**
	 * Instance form of the static get. The guard must be below -1983413406, or the call throws on
	 * the expiry and miss paths.
	 */
	public Object get(Object key, int guard) {
		try {
			synchronized(this) {
				if (this.creationTime * 2567931209999575089L != -1L) {
					if (guard >= -1983413406) {
						throw new IllegalStateException();
					}

					this.evictExpiredLocked(-989122165);
				}

				TimedEntry entry = (TimedEntry)this.map.get(key);
				if (entry != null) {
					this.touchEntry(entry, false, 408374997);
					return entry.first;
				} else {
					if (guard >= -1983413406) {
						throw new IllegalStateException();
					}
					entry = null;
					return entry;
				}
			}
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "so.aj()");
		}
	}

	/**
	 * Guard-free copy of touchEntry with the same remove, stamp and add order.
	 */
	public void addEntry(TimedEntry entry, boolean isNew) {
		if (!isNew) {
			this.accessQueue.remove(entry);
			if (this.hasLimit(1683329341) && !this.writeQueue.remove(entry)) {
				throw new IllegalStateException("");
			}
		}

		entry.sequence = System.currentTimeMillis() * -3713983224303972085L;
		if (this.hasLimit(-333310219)) {
			switch(-283230723 * this.config.value) {
			case 0:
				entry.time = 2918260449884562867L * entry.sequence;
				break;
			case 1:
				entry.time += -4777078622399184463L;
			}

			this.writeQueue.add(entry);
		}

		this.accessQueue.add(entry);
	}

	/**
	 * The expiry loop that get and put call while already holding the lock. Every call site shown
	 * passes -989122165, the only guard value that gets past the checks.
	 */
	public void evictExpiredLocked(int guard) {
		try {
			if (this.creationTime * 2567931209999575089L == -1L) {
				throw new IllegalStateException("");
			} else {
				long cutoff = System.currentTimeMillis() - this.creationTime * 2567931209999575089L;

				// An empty queue ends the loop at once, so an empty cache does nothing.
				while(!this.accessQueue.isEmpty()) {
					if (guard != -989122165) {
						throw new IllegalStateException();
					}

					TimedEntry entry = (TimedEntry)this.accessQueue.peek();
					if (entry.sequence * -6635221834971663709L >= cutoff) {
						break;
					}

					if (guard != -989122165) {
						throw new IllegalStateException();
					}

					this.map.remove(entry.value);
					this.accessQueue.remove(entry);
					if (this.hasLimit(766815693)) {
						if (guard != -989122165) {
							throw new IllegalStateException();
						}

						this.writeQueue.remove(entry);
					}
				}

			}
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "so.al()");
		}
	}

	/**
	 * Same test as hasLimit, without the guard.
	 */
	public boolean hasMaxSize() {
		return -1 != this.maxSize * -1559954835;
	}

	/**
	 * Same unlocked expiry pass as evictExpired.
	 */
	public void purgeExpired() {
		if (this.creationTime * 2567931209999575089L == -1L) {
			throw new IllegalStateException("");
		} else {
			long cutoff = System.currentTimeMillis() - this.creationTime * 2567931209999575089L;

			while(!this.accessQueue.isEmpty()) {
				TimedEntry entry = (TimedEntry)this.accessQueue.peek();
				if (entry.sequence * -6635221834971663709L >= cutoff) {
					break;
				}

				this.map.remove(entry.value);
				this.accessQueue.remove(entry);
				if (this.hasLimit(183556913)) {
					this.writeQueue.remove(entry);
				}
			}

		}
	}

	/**
	 * Reports whether the cache has a size bound. A guard of exactly 487450423 throws when the
	 * cache is bounded.
	 */
	public boolean hasLimit(int guard) {
		try {
			boolean limited;
			if (-1 != this.maxSize * -1559954835) {
				if (guard == 487450423) {
					throw new IllegalStateException();
				}

				limited = true;
			} else {
				limited = false;
			}

			return limited;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "so.ap()");
		}
	}

	/**
	 * Same behaviour as put(Object, Object).
	 */
	public Object put3(Object key, Object value) {
		synchronized(this) {
			if (this.creationTime * 2567931209999575089L != -1L) {
				this.evictExpiredLocked(-989122165);
			}

			TimedEntry entry = (TimedEntry)this.map.get(key);
			if (entry == null) {
				if (this.hasLimit(1535609633) && this.map.size() == this.maxSize * -1559954835) {
					entry = (TimedEntry)this.writeQueue.remove();
					this.map.remove(entry.value);
					this.accessQueue.remove(entry);
				}

				entry = new TimedEntry(value, key);
				this.map.put(key, entry);
				this.touchEntry(entry, true, -1357588492);
				return null;
			}

			Object previous = entry.first;
			entry.first = value;
			this.touchEntry(entry, false, 306341951);
			return previous;
		}
	}

	/**
	 * Same unlocked expiry pass as evictExpired.
	 */
	public void purgeStale() {
		if (this.creationTime * 2567931209999575089L == -1L) {
			throw new IllegalStateException("");
		} else {
			long cutoff = System.currentTimeMillis() - this.creationTime * 2567931209999575089L;

			while(!this.accessQueue.isEmpty()) {
				TimedEntry entry = (TimedEntry)this.accessQueue.peek();
				if (entry.sequence * -6635221834971663709L >= cutoff) {
					break;
				}

				this.map.remove(entry.value);
				this.accessQueue.remove(entry);
				if (this.hasLimit(-1017859471)) {
					this.writeQueue.remove(entry);
				}
			}

		}
	}

	/**
	 * Same behaviour as put(Object, Object).
	 */
	public Object put4(Object key, Object value) {
		synchronized(this) {
			if (this.creationTime * 2567931209999575089L != -1L) {
				this.evictExpiredLocked(-989122165);
			}

			TimedEntry entry = (TimedEntry)this.map.get(key);
			if (entry == null) {
				if (this.hasLimit(1970360839) && this.map.size() == this.maxSize * -1559954835) {
					entry = (TimedEntry)this.writeQueue.remove();
					this.map.remove(entry.value);
					this.accessQueue.remove(entry);
				}

				entry = new TimedEntry(value, key);
				this.map.put(key, entry);
				this.touchEntry(entry, true, -806023445);
				return null;
			}

			Object previous = entry.first;
			entry.first = value;
			this.touchEntry(entry, false, -95014947);
			return previous;
		}
	}

	/**
	 * Same unlocked expiry pass as evictExpired.
	 */
	public void removeExpired() {
		if (this.creationTime * 2567931209999575089L == -1L) {
			throw new IllegalStateException("");
		} else {
			long cutoff = System.currentTimeMillis() - this.creationTime * 2567931209999575089L;

			while(!this.accessQueue.isEmpty()) {
				TimedEntry entry = (TimedEntry)this.accessQueue.peek();
				if (entry.sequence * -6635221834971663709L >= cutoff) {
					break;
				}

				this.map.remove(entry.value);
				this.accessQueue.remove(entry);
				if (this.hasLimit(-688686307)) {
					this.writeQueue.remove(entry);
				}
			}

		}
	}

	/**
	 * Same steps as addEntry: dequeue when not new, stamp, then add to writeQueue when bounded and
	 * always to accessQueue.
	 */
	public void addEntry2(TimedEntry entry, boolean isNew) {
		if (!isNew) {
			this.accessQueue.remove(entry);
			if (this.hasLimit(-1329928638) && !this.writeQueue.remove(entry)) {
				throw new IllegalStateException("");
			}
		}

		entry.sequence = System.currentTimeMillis() * -3713983224303972085L;
		if (this.hasLimit(851957700)) {
			switch(-283230723 * this.config.value) {
			case 0:
				entry.time = 2918260449884562867L * entry.sequence;
				break;
			case 1:
				entry.time += -4777078622399184463L;
			}

			this.writeQueue.add(entry);
		}

		this.accessQueue.add(entry);
	}

	static SpriteImage[] slots;
}
