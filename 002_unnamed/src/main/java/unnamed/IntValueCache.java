/*
 * Keeps int-keyed values in a HashMap that is created on the first write, with each value wrapped
 * in a CacheKey2 whose key field holds it, and asks the ValueProvider for keys not yet stored.
 * Writes update an existing wrapper in place instead of replacing it. The int getters unbox the
 * cached or loaded value as Integer, so a non-Integer value raises ClassCastException and a null
 * loader result raises NullPointerException. The iterators yield the CacheKey2 wrappers, not the
 * bare values.
 */
package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class IntValueCache implements ObjectArray {
	Map values;
	final ValueProvider loader;


	public IntValueCache(ValueProvider valueProvider) {
		this.loader = valueProvider;
	}

	public Iterator valueIterator() {
		if (this.values == null) {
			return Collections.emptyList().iterator();
		}
		return this.values.values().iterator();
	}

	public Iterator valueIteratorAlt() {
		if (this.values == null) {
			return Collections.emptyList().iterator();
		}
		return this.values.values().iterator();
	}

	@Override
	public int getFlags(int key, byte flag) {
		try {
			if (this.values != null) { 
				CacheKey2 wrapper = (CacheKey2) this.values.get(key); 
				if (wrapper != null) {
					// Only a flag above 64 releases a cached value; with the key cached and a flag
					// of 64 or below this throws, and the catch below passes that through
					// Errors.wrap like any other failure.
					if (flag > 64) {
						return (Integer) wrapper.key;
					}

					throw new IllegalStateException(); 
				}
			}

			// Reached when the map is absent or lacks the key; a cached key never consults the
			// loader.
			return (Integer) loader.getOrNull(key, 1860534238); 
		} catch (RuntimeException e) { 
			throw Errors.wrap(e, "qe.f(" + ')');
		}
	}

	@Override
	public void setAt(int key, Object value) {
		if (this.values == null) {
			this.values = new HashMap(); 
			this.values.put(key, new CacheKey2(key, value));
		} else {
			CacheKey2 wrapper = (CacheKey2)this.values.get(key); 
			// Updating the existing wrapper keeps the same object that iterators hand out and adds
			// no new map entry.
			if (null != wrapper) {
				wrapper.key = value;
				return;
			}

			this.values.put(key, new CacheKey2(key, value));
		}
	}

	@Override
	public Iterator iterator() {
		try {
			return (Iterator)(this.values == null ? Collections.emptyList().iterator() : this.values.values().iterator()); 
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "qe.iterator(" + ')');
		}
	}

	@Override
	public void putAt(int key, Object value) {
		if (this.values == null) {
			this.values = new HashMap(); 
			this.values.put(key, new CacheKey2(key, value));
		} else {
			CacheKey2 wrapper = (CacheKey2)this.values.get(key); 
			if (null != wrapper) {
				wrapper.key = value;
				return;
			}

			this.values.put(key, new CacheKey2(key, value));
		}
	}

	@Override
	public int sizeOf(int key) {
		Object result;
		// sizeOf, countOf and indexOf differ only in the constant they pass to getOrNull.
		if (null != this.values) { 
			CacheKey2 wrapper = (CacheKey2) this.values.get(key); 
			if (null != wrapper) {
				result = wrapper.key; 
			} else {
				result = loader.getOrNull(key, -1036122783);
			}
		} else {
			result = loader.getOrNull(key, -1036122783);
		}

		return (Integer) result; 
	}

	@Override
	public int countOf(int key) {
		Object result;
		if (null != this.values) { 
			CacheKey2 wrapper = (CacheKey2) this.values.get(key); 
			if (null != wrapper) {
				result = wrapper.key; 
			} else {
				result = loader.getOrNull(key, -397018166);
			}
		} else {
			result = loader.getOrNull(key, -397018166);
		}

		return (Integer)result; 
	}

	@Override
	public void setChecked(int key, Object value, int guard) {
		try {
			if (null == this.values) { 
				// With no map yet, a guard of -88013940 or more throws before anything is created;
				// guard 0 throws, guard -100000000 creates the map.
				if (guard >= -88013940) {
					throw new IllegalStateException();
				}

				this.values = new HashMap(); 
				this.values.put(key, new CacheKey2(key, value));
			} else {
				CacheKey2 wrapper = (CacheKey2) this.values.get(key); 
				// An existing key is updated whatever the guard; the guard only decides whether a
				// new key is added, and a missing key with a guard at or above -88013940 is
				// silently dropped.
				if (wrapper != null) {
					wrapper.key = value; 
					return; 
				}

				if (guard >= -88013940) {
					return;
				}

				this.values.put(key, new CacheKey2(key, value));
			}
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "qe.w(" + ')');
		}

	}

	@Override
	public int indexOf(int key) {
		Object result;
		if (null != values) { 
			CacheKey2 wrapper = (CacheKey2) this.values.get(key); 
			if (null != wrapper) {
				result = wrapper.key; 
			} else {
				result = loader.getOrNull(key, -1021644399);
			}
		} else {
			result = loader.getOrNull(key, -1021644399);
		}

		return (Integer) result; 
	}
}
