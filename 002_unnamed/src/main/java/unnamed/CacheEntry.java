/*
 * Holds one cached key/value pair with a priority and a last-access stamp. Equality and hashing
 * use the key alone, while the compare methods order entries by priority. ExpiringCache creates
 * these entries and rewrites lastAccess and priority on each touch. Two entries with equal keys
 * are therefore equal whatever their values or priorities.
 */
package unnamed;

public final class CacheEntry implements Comparable {
	
	static final int NONE = 0;
	
	/**
	 * Ordering value read by every compare method; ExpiringCache either overwrites it or adds a
	 * fixed step to it when the entry is touched.
	 */
	long priority;
	
	/**
	 * Clock stamp written on each touch; the cache's expiry loops compare it with a cutoff.
	 */
	long lastAccess;
	
	Object value;
	Object key;
	
	public int keyHash() {
		return key.hashCode();
	}
	
	/**
	 * Passes -1562673330, which is below -519033841, so the less branch of compareWith returns -1
	 * instead of throwing; any runtime exception is rethrown through Errors.wrap.
	 */
	@Override
	public int compareTo(Object other) {
		try {
			return this.compareWith((CacheEntry) other, -1562673330);
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "oh.compareTo(" + ')');
		}
	}

	CacheEntry(Object value, Object key) {
		this.value = value;
		this.key = key;
	}
	
	/**
	 * A null or non-entry argument throws IllegalArgumentException instead of returning false;
	 * sameKey and matchesKey run the same body.
	 */
	public boolean keyEquals(Object other) {
		CacheEntry entry;
		if (other instanceof CacheEntry) {
			entry = (CacheEntry) other;
		} else {
			throw new IllegalArgumentException();
		}
		return this.key.equals(entry.key);
	}
	
	public boolean sameKey(Object other) {
		CacheEntry entry;
		if (other instanceof CacheEntry) {
			entry = (CacheEntry) other;
		} else {
			throw new IllegalArgumentException();
		}
		return this.key.equals(entry.key);
	}
	
	/**
	 * Same key test as keyEquals, but the IllegalArgumentException for a null or non-entry
	 * argument is passed through Errors.wrap.
	 */
	@Override
	public boolean equals(Object other) {
		try {
			if (!(other instanceof CacheEntry)) {
				throw new IllegalArgumentException();
			}
			return this.key.equals(((CacheEntry) other).key);
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "oh.equals(" + ')');
		}
	}
	
	public boolean matchesKey(Object other) {
		CacheEntry entry;
		if (other instanceof CacheEntry) {
			entry = (CacheEntry) other;
		} else {
			throw new IllegalArgumentException();
		}
		return this.key.equals(entry.key);
	}
	
	// check is an opaque guard value; values at or above -519033841 make the "less" branch throw
	int compareWith(CacheEntry other, int check) {
		long own;
		long theirs;
		try {
			// Both priorities go through the same multiplier; only this less branch consults
			// check, and orderBefore's -1505867778 gets -1 here.
			if (this.priority * 5886928149660461869L < other.priority * 5886928149660461869L) {
				if (check >= -519033841) {
					throw new IllegalStateException();
				}
				return -1;
			}
			own = this.priority * 5886928149660461869L;
			theirs = other.priority;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "oh.f(" + ')');
		}
		// Yields 1 when this priority compares greater and 0 otherwise, so equal priorities give
		// 0.
		return own > theirs * 5886928149660461869L ? 1 : 0;
	}
	
	@Override
	public int hashCode() {
		try {
			return this.key.hashCode();
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "oh.hashCode(" + ')');
		}
	}
	
	public int orderBefore(Object other) {
		return this.compareWith((CacheEntry) other, -1505867778);
	}
	
	public int orderAfter(Object other) {
		return this.compareWith((CacheEntry) other, -1632171177);
	}
	
	/**
	 * Three-way result (-1, 1 or 0) with no check argument; compareExpiry and compareWeight run
	 * identical code.
	 */
	int comparePriority(CacheEntry other) {
		if (this.priority * 5886928149660461869L < other.priority * 5886928149660461869L) {
			return -1;
		} else {
			return this.priority * 5886928149660461869L > other.priority * 5886928149660461869L ? 1 : 0;
		}
	}

	int compareExpiry(CacheEntry other) {
		if (this.priority * 5886928149660461869L < other.priority * 5886928149660461869L) {
			return -1;
		} else {
			return this.priority * 5886928149660461869L > other.priority * 5886928149660461869L ? 1 : 0;
		}
	}
	
	int compareWeight(CacheEntry other) {
		if (this.priority * 5886928149660461869L < other.priority * 5886928149660461869L) {
			return -1;
		} else {
			return this.priority * 5886928149660461869L > other.priority * 5886928149660461869L ? 1 : 0;
		}
	}
	
	public int orderRelative(Object other) {
		return this.compareWith((CacheEntry) other, -1402252020);
	}

}
