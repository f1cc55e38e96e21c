/*
 * Holds a scaled id and two static lookups. loadDefinition serves FloorUnderlayDefinition objects
 * from an evicting cache and fills misses from the archive. getArrayValue reads one quantity from
 * an ItemContainerImpl found by id.
 */
package unnamed;

import net.runelite.rs.api.RSDefaultsGroup;

public class DefaultsGroup implements RSDefaultsGroup {
	static final int MAX_SIZE = 512;
	static final int SHIFT = 8;
	static final DefaultsGroup INSTANCE = new DefaultsGroup(3);
	final int id;

	/**
	 * On a miss, the definition is built with its defaults even when the archive returns no data.
	 * It then has its stored colour applied and is cached under the id, so a missing file is not
	 * fetched again while the entry stays cached. A guard of 2 makes a cache hit throw
	 * IllegalStateException.
	 */
	public static FloorUnderlayDefinition loadDefinition(int id, byte guard) {
			try {
				EvictingNodeHashTable cache = FloorUnderlayDefinition.cache;
				long key = (long)id;
				FloorUnderlayDefinition definition = (FloorUnderlayDefinition)cache.getAndTouch(key);
				if (definition != null) {
					if (guard == 2) {
						throw new IllegalStateException();
					}
					else {
						return definition;
					}
				}
				else {
					byte[] data = FloorUnderlayDefinition.archive.takeFile(1, id, (byte)1);
					definition = new FloorUnderlayDefinition();
					if (data != null) {
						definition.decodeAll(new Buffer2(data), id, (short)334);
					}

					definition.applyStoredColorSafe(47120163);
					FloorUnderlayDefinition.cache.putNode(definition, key);
					return definition;
				}
			} catch (RuntimeException e) {
				throw Errors.wrap(e, "of.f(" + ')');
			}
	}

	/**
	 * Returns 0 for an unknown container or an out-of-range index, e.g. index 5 on a 5-slot
	 * quantities array. Guard -1098806321 throws instead, except for a negative index.
	 */
	static int getArrayValue(int id, int index, int guard) {
			try {
				ItemContainerImpl store = (ItemContainerImpl) ItemContainerImpl.containers.findByKey((long) id);
				if (store == null) {
					if (guard == -1098806321) {
						throw new IllegalStateException();
					} else {
						return 0;
					}
				} else if (index >= 0) {
					if (guard == -1098806321) {
						throw new IllegalStateException();
					} else if (index < store.quantities.length) {
						return store.quantities[index];
					} else if (guard == -1098806321) {
						throw new IllegalStateException();
					} else {
						return 0;
					}
				} else {
					return 0;
				}
			} catch (RuntimeException e) {
				throw Errors.wrap(e, "of.w(" + ')');
			}
	}

	DefaultsGroup(int id) {
			this.id = id * -559312563;
	}
}
