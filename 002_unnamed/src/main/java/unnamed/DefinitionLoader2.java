/*
 * Resolves batches of CacheKey values to definitions and keeps each one it loads in a HashMap that
 * lasts as long as the loader and is never trimmed. Each batch method walks the keys in order. It
 * takes a cached entry when one exists, and otherwise calls CurveBuilder.loadDefinition with both
 * archives and the key's index.
 */
package unnamed;

import java.util.HashMap;

import net.runelite.rs.api.RSFonts;

public class DefinitionLoader2  implements RSFonts {

	HashMap cache;
	Archive archiveIndex;
	Archive archiveData;

	public DefinitionLoader2(Archive archiveIndex, Archive archiveData) {
		this.archiveIndex = archiveIndex;
		this.archiveData = archiveData;
		cache = new HashMap();
	}


	/**
	 * Follows the same walk as loadAll. When a key is found in the cache or newly loaded, any b
	 * other than 655550139 throws IllegalStateException, which is wrapped by Errors.wrap.
	 */
	public HashMap loadAllChecked(CacheKey[] keys, int b) {
		try {
			HashMap map = new HashMap();


			for (int i = 0; i < keys.length; ++i) {
				CacheKey key = keys[i];
				Object definition;
				if (this.cache.containsKey(key)) {
					if (b != 655550139) {
						throw new IllegalStateException();
					}

					definition = this.cache.get(key);
				} else {

					definition = CurveBuilder.loadDefinition(this.archiveIndex, this.archiveData, key.index, "",
							(int) 1624400192L);
					// A null result is neither cached nor returned, so the key is absent from the
					// map and is tried again on the next call.
					if (definition == null) {

						continue;
					}

					if (b != 655550139) {
						throw new IllegalStateException();
					}

					this.cache.put(key, definition);
				}

				map.put(key, definition);
			}

			return map;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "qq.f(" + ')');
		}
	}

	public HashMap loadAll(CacheKey[] keys) {

		HashMap map = new HashMap();
		for (int i = 0; i < keys.length; i++) {
			CacheKey key = keys[i];

			Object definition;
			if (cache.containsKey(key)) {
				definition = cache.get(key);
			} else {
				definition = CurveBuilder.loadDefinition(this.archiveIndex, this.archiveData,
						key.index, "", (int) 1624400192L);
				if (definition == null) {
					continue;
				}
				cache.put(key, definition);
			}
			// A key repeated in the input hits the cache the second time and maps to the same
			// object; an empty key array gives an empty map.
			map.put(key, definition);
		}

		return map;

	}


	public HashMap loadAllUnchecked(CacheKey[] keys) {

		HashMap map = new HashMap();
		for (int i = 0; i < keys.length; i++) {
			CacheKey key = keys[i];

			Object definition;
			if (cache.containsKey(key)) {
				definition = cache.get(key);
			} else {
				definition = CurveBuilder.loadDefinition(this.archiveIndex, this.archiveData,
						key.index, "", (int) 1624400192L);
				if (definition == null) {
					continue;
				}
				cache.put(key, definition);
			}
			map.put(key, definition);
		}

		return map;
	}


}
