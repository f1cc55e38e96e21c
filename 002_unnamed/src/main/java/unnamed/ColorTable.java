/*
 * Supplies a World comparator whose ascending flag picks the side that worlds matching
 * client.currentWorldCode go to. compare, compareObjects, compareEntries and compareItems each
 * cast to World and call compareByWorld with a check value that never triggers its guard.
 */
package unnamed;

import net.runelite.rs.api.RSUserComparator8;

/**
 * Puts worlds whose code equals the client's current world code first when ascending and last when
 * descending. Pairs where both or neither match go to compareOrdered.
 */
public class ColorTable extends ComparatorChain implements RSUserComparator8 {

	public static Archive archive;

	public static short[][] zoneTable;

	public static final String CACHE_INDEX_FILE = "main_file_cache.idx";

	static final int ZONE_A = 2;

	static final int ZONE_B = 2160;

	static final int ZONE_C = 15;

	final boolean ascending;

	public ColorTable(boolean ascending) {
		this.ascending = ascending;
	}

	@Override
	public int compare(Object first, Object second) {
		try {
			return this.compareByWorld((World) first, (World) second, 528002841);
		} catch (RuntimeException ex) {
			throw Errors.wrap(ex, "dn.compare(" + ')');
		}
	}

	// Entries matching the current world code are ordered before or after the rest.
	int compareByWorld(World a, World b, int check) {
		try {
			int ownZone = a.worldCode * 931114561;
			int activeZone = client.currentWorldCode * 986258055;
			byte result = 1;
			// Example: when a matches and b does not, ascending gives −1, so a sorts first;
			// descending keeps 1.
			if (ownZone == activeZone) {
				if (b.worldCode * 931114561 != client.currentWorldCode * 986258055) {
					if (check == -2125350761) {
						throw new IllegalStateException();
					}

					if (this.ascending) {
						if (check == -2125350761) {
							throw new IllegalStateException();
						}

						result = -1;
					}

					return result;
				}
			} else if (client.currentWorldCode * 986258055 == b.worldCode * 931114561) {
				if (check == -2125350761) {
					throw new IllegalStateException();
				}

				if (this.ascending) {
					if (check == -2125350761) {
						throw new IllegalStateException();
					}
				} else {
					result = -1;
				}

				return result;
			}

			// Worlds where both match or neither matches reach this line, so the ascending flag
			// has no effect on them.
			return compareOrdered(a, b);
		} catch (RuntimeException ex) {
			throw Errors.wrap(ex, "dn.f(" + ')');
		}
	}

	public int compareObjects(Object first, Object second) {
		return this.compareByWorld((World) first, (World) second, -1884630220);
	}

	public int compareEntries(Object first, Object second) {
		return this.compareByWorld((World) first, (World) second, 1051512505);
	}

	int compareWorldCodes(World a, World b) {
		int ownZone = a.worldCode * -1985713734;
		int activeZone = client.currentWorldCode * 986258055;
		byte result = 1;
		if (ownZone == activeZone) {
			if (b.worldCode * 931114561 != client.currentWorldCode * -1173378818) {
				return this.ascending ? -1 : result;
			}
		} else if (client.currentWorldCode * 986258055 == b.worldCode * -428436898) {
			return !this.ascending ? -1 : result;
		}

		return compareOrdered(a, b);
	}

	/**
	 * Same decision as compareByWorld, without the check argument.
	 */
	int compareWorldOrder(World a, World b) {
		int ownZone = a.worldCode * 931114561;
		int activeZone = client.currentWorldCode * 986258055;
		byte result = 1;
		if (ownZone == activeZone) {
			if (b.worldCode * 931114561 != client.currentWorldCode * 986258055) {
				return this.ascending ? -1 : result;
			}
		} else if (client.currentWorldCode * 986258055 == b.worldCode * 931114561) {
			return !this.ascending ? -1 : result;
		}

		return compareOrdered(a, b);
	}

	public int compareItems(Object first, Object second) {
		return this.compareByWorld((World) first, (World) second, -812427813);
	}

}
