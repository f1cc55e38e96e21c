/*
 * Represents one entry of the world list and exposes it through RuneLite's World interface, while
 * the static members download, parse, sort and walk the whole list held in Pair.cache. Loading is
 * polled: one call starts an asynchronous fetch into CharFolder.cachedState, a later call parses
 * the finished bytes into new entries and sorts them, and then the handle is cleared so the next
 * call starts over. Sorting follows the shared sortKeys and sortDirections arrays, which
 * setSortKey rewrites before re-sorting; a second, comparator-driven path goes through
 * compareWorldsChained and GameShell.quickSortItems. iterIndex and worldCount hold a cursor over
 * Pair.cache for nextWorld and the reset methods, and further static helpers build a position
 * vector and load cached configs.
 */
package unnamed;

import java.net.URL;
import java.util.EnumSet;
import java.util.Iterator;

import net.runelite.api.World;
import net.runelite.api.WorldType;
import net.runelite.api.events.WorldListLoad;

/**
 * Instances are filled either by the list loaders or by the World setters; numeric fields stay in
 * their multiplied form and become plain values only through the getters and the inline
 * expressions in the sort and flag code.
 */
public class WorldEntry implements World {

	// Static and instance int fields hold encoded values; every read and write applies a fixed multiplier.
	static int iterIndex;

	/**
	 * Number of entries in the last parsed list, stored with 163776141 and read back with
	 * 642460741; nextWorld and the loader loops compare against the read-back value, while
	 * Pair.cache itself is sized from the plain count.
	 */
	static int worldCount;

	static UrlResource worldListCache;

	/**
	 * Sort keys in order of precedence: 0 = id, 1 = player count, 2 = index, 3 = flag check.
	 */
	static int[] sortKeys = new int[] {0, 1, 2, 3};
	/** Per-row count of underlay tiles in the scene colour blend window (MapLoader, Overlay). */
	static int[] sortColumns;

	/**
	 * Player count as received; once decoded, -1 is ranked as 2001 by the sorts when ordering
	 * ascending (and by compareWorlds when its direction flag is false), so such worlds land after
	 * any count up to 2000.
	 */
	int playerCount;

	String address;

	/**
	 * Activity text; compareWorlds handles the exact string "-" apart from lexical order and
	 * places it before or after every other text depending on its direction flag.
	 */
	String activity;

	/**
	 * Bitmask of world properties; each is... method ANDs its decoded value with one Flag mask,
	 * and getTypes turns the decoded value into a WorldType set.
	 */
	int flags;

	String unusedText;

	/**
	 * Location read as an unsigned byte; compareWorlds type 2 and getLocation read it.
	 */
	int location;

	/**
	 * The ID of this world.
	 */
	int id;

	/**
	 * The index position of this world in the world list.
	 */
	int index;

	/**
	 * Advances iterIndex first and then returns Pair.cache at the advanced decoded value minus
	 * one; once the decoded cursor reaches the decoded worldCount it returns null without moving
	 * the cursor.
	 */
	public static WorldEntry nextWorld() {
		// Both sides are decoded before comparing, so after a reset to 0 an empty list yields null
		// at once.
		if (iterIndex * 2061487393 < worldCount * 642460741) {
			return Pair.cache[(iterIndex = iterIndex + 89126625) * 2061487393 - 1];
		} else {
			return null;
		}
	}

	/**
	 * Quicksorts the cached world list by a primary and a secondary comparison key.
	 */
	public static void quickSortWorlds(int left, int right, int key, boolean sortAscending,
			int secondaryKey, boolean secondaryAscending) {
		// Lomuto partition: the middle element becomes the pivot and is swapped to right, every
		// element that compareWorldsChained ranks at or before the pivot (result <= 0) is moved to
		// the front at nextIndex, and the pivot is finally dropped at nextIndex. For left 0 and
		// right 4 the pivot is element 2. Both halves are then handed to GameShell.quickSortItems,
		// not back to this method.
		if (left < right) {
			int pivotPosition = (left + right) / 2;
			WorldEntry pivot = Pair.cache[pivotPosition];
			Pair.cache[pivotPosition] = Pair.cache[right];
			Pair.cache[right] = pivot;
			int nextIndex = left;
			for (int i = left; i < right; ++i) {
				if (compareWorldsChained(Pair.cache[i], pivot, key, sortAscending, secondaryKey, secondaryAscending) <= 0) {
					WorldEntry temp0 = Pair.cache[i];
					Pair.cache[i] = Pair.cache[nextIndex];
					Pair.cache[nextIndex] = temp0;
					++nextIndex;
				}
			}
			Pair.cache[right] = Pair.cache[nextIndex];
			Pair.cache[nextIndex] = pivot;
			GameShell.quickSortItems(left, nextIndex - 1, key, sortAscending, secondaryKey, secondaryAscending, (byte) -109);
			GameShell.quickSortItems(nextIndex + 1, right, key, sortAscending, secondaryKey, secondaryAscending, (byte) -25);
		}
	}

	/**
	 * Tests the decoded flags against the mask from Flag.FLAG_536870912, the constant also used by
	 * hasMembersFlag, isLeagueWorld, isRestrictedWorld and isF2PWorld.
	 */
	public boolean isMembers() {
		return (Flag.FLAG_536870912.getFlagsChecked((byte) 45) & this.flags * 1101765481) != 0;
	}

	public static boolean hasMembersFlag(WorldEntry world) {
		if (world == null) {
			return world.isSpecialWorld();
		} else {
			// For a non-null world, the decoded flags are tested against the mask from
			// Flag.FLAG_536870912.
			int mask = Flag.FLAG_536870912.getFlagsChecked((byte) 115);
			return (world.flags * 1101765481 & mask) != 0;
		}
	}

	/**
	 * Tests the decoded flags against Flag.FLAG_1's mask; check plays no part on the non-null
	 * path. Sort key 3 and compareWorlds type 7 rely on this test, counting true as 1.
	 */
	public static boolean isFlaggedWorld(WorldEntry world, int check) {
		if (world == null) {
			return world.isDeadmanWorld(check);
		} else {
			try {
				int mask = Flag.FLAG_1.getFlagsChecked((byte) 65);
				return (world.flags * 1101765481 & mask) != 0;
			} catch (RuntimeException ex) {
				// Runtime failures are rethrown through Errors.wrap with a fixed label, as in the
				// other guarded methods.
				throw Errors.wrap(ex, "bg.ag()");
			}
		}
	}

	/**
	 * Reverses values[start..end] in place, both ends inclusive, by swapping inward; e.g.
	 * [a,b,c,d] with 0 and 3 becomes [d,c,b,a]. A range with start >= end does nothing, and a
	 * check of 20 or more throws as soon as a swap is due.
	 */
	public static void reverseRange(Object[] values, int start, int end, byte check) {
		try {
			while (start < end) {
				if (check >= 20) {
					throw new IllegalStateException();
				}

				Object swap = values[start];
				values[start] = values[end];
				values[end] = swap;
				++start;
				--end;
			}
		} catch (RuntimeException ex) {
			throw Errors.wrap(ex, "bg.bx()");
		}
	}

	/**
	 * Makes the given key the primary sort key and re-sorts the cached world list.
	 */
	public static void setSortKey(int sortKey, int sortOrder) {
		// Builds new key and direction arrays with the chosen key first and the other keys after
		// it in their old order; e.g. keys {0,1,2,3} and directions {1,1,1,1} with setSortKey(2,
		// 0) become {2,0,1,3} and {0,1,1,1}. sortKey must be one of the four current keys, or the
		// copy loop writes past index 3 and throws.
		int[] updatedKeys = new int[4];
		int[] updatedOrders = new int[4];
		updatedKeys[0] = sortKey;
		updatedOrders[0] = sortOrder;
		int newIndex = 1;
		for (int oldIndex = 0; oldIndex < 4; ++oldIndex) {
			int currentKey = sortKeys[oldIndex];
			if (sortKey != currentKey) {
				updatedKeys[newIndex] = currentKey;
				updatedOrders[newIndex] = sortDirections[oldIndex];
				++newIndex;
			}
		}
		// Both statics are replaced before sorting, so later list loads, which read them, keep the
		// new order.
		sortKeys = updatedKeys;
		sortDirections = updatedOrders;
		// Pair.cache must already be loaded; a null list throws here.
		sortWorldsBy(Pair.cache, 0, Pair.cache.length - 1, updatedKeys, updatedOrders);
	}

	/**
	 * Produces a Vector for either an actor or a screen point: when GridTile.isNonZero accepts
	 * worldId, an actor's tile position fills x and z; otherwise, or when no actor state is found,
	 * mouseX and mouseY are made local to the entry under that point and passed through
	 * TilePosition.toCentreOffset. On both paths y is finally set from
	 * OpcodeHandlers.getInterpolatedHeight with realityOverride. A mode of 465567670 throws at
	 * each guard.
	 */
	public static Vector buildWorldSprite(int worldId, int mouseX, int mouseY, int realityOverride, EntityRegistry entityMap,
			int mode) {
		try {
			boolean nonZero = GridTile.isNonZero(worldId, (short) 11423);
			Vector result = null;
			Node3 node;
			if (nonZero) {
				if (mode == 465567670) {
					throw new IllegalStateException();
				}

				Actor2 state;
				if (worldId <= 0) {
					// Non-positive ids carry an actor index as -worldId - 1, e.g. -1 gives 0 and
					// -6 gives 5.
					int actorIndex = -worldId - 1;
					Iterator iterator = entityMap.iterator();
					// Scans the registry for the first entry whose players table holds that index
					// and whose decoded id is not -1; when the iterator runs out the registry's
					// current entry is used instead, and either way the state is created once and
					// the loop left.
					while (true) {
						if (iterator.hasNext()) {
							node = (Node3) iterator.next();
							if (node.players.get(actorIndex) == null) {
								continue;
							}
							if (mode == 465567670) {
								throw new IllegalStateException();
							}
							if (-1 == node.id * -139155621) {
								continue;
							}
							if (mode == 465567670) {
								throw new IllegalStateException();
							}
						} else {
							// no matching entry, fall back to the current one
							node = EntityRegistry.currentOf(entityMap, 232654292);
						}
						state = Node3.createState(node, actorIndex, 1134018446);
						break;
					}
				} else {
					// Positive ids become a lookup key through Quaternion.decrement, which selects
					// both the entry and the player in it; a missing player leaves state null and
					// drops to the point-based path below.
					int key = Quaternion.decrement(worldId, -1467820326);
					node = entityMap.getEntry(key, (short) 3211);
					state = (Actor2) node.players.get(key);
				}

				if (state != null) {
					if (mode == 465567670) {
						throw new IllegalStateException();
					}

					// The tile position goes into a pooled Vector, its x into x and its y into z;
					// y is filled at the end.
					TilePosition position = state.getTilePosition(node, -1382608674);
					result = PoolRegistry.borrowNode(877155179);
					result.x = position.x * 1137350719;
					result.z = position.y * -1165521101;
				}
			} else {
				node = null;
			}

			if (result == null) {
				if (mode == 465567670) {
					throw new IllegalStateException();
				}

				// The entry under the point supplies its base, so x and y become coordinates local
				// to that entry; e.g. mouseX 3205 against a decoded baseX of 3200 gives x = 5.
				node = entityMap.findEntryAt(mouseX, mouseY, (byte) 114);
				int x = mouseX - node.baseX * -714035305;
				int y = mouseY - node.baseY * 1634749657;
				// If the current entry's worldEntities map holds an entity under this entry's
				// decoded id, the offsets are transformed through it; otherwise a vector with y 0
				// is obtained.
				PathingEntity entity = (PathingEntity) EntityRegistry.currentOf(entityMap, -1928347911).worldEntities.get(node.id * -139155621);
				if (entity != null) {
					result = entity.buildTransformOffset(TilePosition.toCentreOffset(x, 307352228), TilePosition.toCentreOffset(y, 916641789), (byte) -78);
				} else {
					result = PlayerList.obtainVector(TilePosition.toCentreOffset(x, -331046119), 0.0F, TilePosition.toCentreOffset(y, -222158988), 2097876107);
				}
			}

			// result is non-null on every path that reaches here, and node is the entry whose
			// surface height is read.
			result.y = OpcodeHandlers.getInterpolatedHeight(node, (int) result.x, (int) result.z, realityOverride, (short) 206);
			return result;
		} catch (RuntimeException ex) {
			throw Errors.wrap(ex, "bg.am()");
		}
	}

	/**
	 * With no request pending, starts an asynchronous fetch of ServerUrls.worldListUrl and returns
	 * false; while UrlResource.isDirtyOf reports false it returns false again; once it reports
	 * true the bytes are parsed and sorted and true is returned. reloadWorldList and
	 * reloadWorldListFallback repeat these steps unchanged.
	 */
	public static boolean loadWorldList() {
		try {
			if (CharFolder.cachedState == null) {
				CharFolder.cachedState = AsyncLoader2.enqueueStatic(PositionSync.sharedCache, new URL(ServerUrls.worldListUrl),
						-68895220);
			} else if (UrlResource.isDirtyOf(CharFolder.cachedState, -1749424834)) {
				byte[] compressed = CharFolder.cachedState.readData(1338917757);
				ByteStream buffer = new ByteStream(compressed);
				// The leading int is read and discarded; the unsigned short after it is the entry
				// count, e.g. a count of 2 allocates two entries.
				ByteStream.readInt(buffer, 1687107415);
				int worldCount = buffer.readUShort(2111530084);
				// The static count is stored multiplied while the array is sized from the plain
				// local; the loop bound reads the static back.
				WorldEntry.worldCount = worldCount * 163776141;
				Pair.cache = new WorldEntry[worldCount];
				
				for (int index = 0; index < WorldEntry.worldCount * 642460741; index++) {
					// Each record is an unsigned short id, an int of flags, two strings for
					// address and activity, an unsigned byte location and a short player count,
					// each multiplied before storage; index keeps the position in received order,
					// before sorting.
					Pair.cache[index] = new WorldEntry();
					Pair.cache[index].id = buffer.readUShort(-1832232290) * 1184471695;
					Pair.cache[index].flags = ByteStream.readInt(buffer, 1687107415) * -1729452839;
					Pair.cache[index].address = buffer.readCStringAlt((byte) 42);
					Pair.cache[index].activity = buffer.readCStringAlt((byte) 103);
					Pair.cache[index].location = ByteStream.readUByte(buffer, (byte) -9) * 1100859011;
					Pair.cache[index].playerCount = buffer.readShortChecked(1900750038) * 1690272959;
					Pair.cache[index].index = -139077335 * index;
				}
				
				// Because index holds the received position, a primary sort on key 2 ascending
				// reproduces the received order.
				sortWorldsBy(Pair.cache, 0, Pair.cache.length - 1, sortKeys, sortDirections);
				// Clearing the handle makes the next call issue a fresh request instead of parsing
				// the same bytes again.
				CharFolder.cachedState = null;
				return true;
			}
		} catch (Exception ex) {
			// Any failure, such as a truncated list, is printed and the handle cleared, so the
			// following call starts a new fetch; false is returned and Pair.cache keeps whatever
			// was assigned before the failure.
			ex.printStackTrace();
			CharFolder.cachedState = null;
		}
		return false;
	}

	/**
	 * Looks index up in Scheduler.cache first; on a miss it fetches the record from
	 * Scheduler.archive, decodes it when bytes exist and caches the result under index, so an
	 * absent record is cached as a default-constructed Scheduler until the cache drops it. A cache
	 * hit is returned only when req is 0; any other value throws there.
	 */
	public static Scheduler loadWorldConfig(int index, byte req) {
		try {
			Scheduler config = (Scheduler) LruCache.get(Scheduler.cache, index);
			if (config != null) {
				if (req != 0) {
					throw new IllegalStateException();
				} else {
					return config;
				}
			} else {
				byte[] data = Archive.fetchBytes(Scheduler.archive, 8, index, -138984167);
				config = new Scheduler();
				if (data != null) {
					config.decode(new ByteStream(data), -1088034478);
				}

				Scheduler.cache.put(config, index);
				return config;
			}
		} catch (RuntimeException ex) {
			throw Errors.wrap(ex, "bg.ap()");
		}
	}

	/**
	 * These values match the literal key numbers tested in sortWorldsBy and sortWorldsByKey and
	 * the defaults in sortKeys.
	 */
	static final int KEY_ID = 0;

	static final int KEY_INDEX = 2;

	static final int KEY_PLAYER_COUNT = 1;

	static int[] spareValues;

	static final int KEY_FLAG = 3;

	public static final int RESERVED_VALUE = 19;

	static final int ENCODED_CONSTANT = 1076101603;

	/**
	 * Sort directions matching the sort keys: 1 = ascending, 0 = descending.
	 */
	static int[] sortDirections = new int[] {1, 1, 1, 1};

	/**
	 * Hoare-style quicksort over worlds[left..right] inclusive: the middle element is the pivot
	 * and is parked at left, j moves down past elements ranking after the pivot, i moves up past
	 * elements ranking before it, misplaced pairs are swapped until the scans cross, and both
	 * sides of j are sorted recursively.
	 */
	public static void sortWorldsBy(WorldEntry[] worlds, int left, int right, int[] sortKeys, int[] sortDirections) {
		if (left < right) {
			int i = left - 1;
			int mid = (left + right) / 2;
			WorldEntry temp = worlds[mid];

			worlds[mid] = worlds[left];
			worlds[left] = temp;
			int j = right + 1;

			while (i < j) {
				boolean scanning = true;
				do {
					--j;
					// Compares worlds[j] with the pivot key by key in sortKeys order; a tie moves
					// to the next key and the first differing key decides: with direction 1 the
					// scan continues while worlds[j] is larger, with direction 0 while it is
					// smaller, and with any other value it stops. A tie on all four keys stops the
					// scan.
					int k = 0;
					while (k < 4) {
						int sortKey = sortKeys[k];
						int a;
						int b;
						if (sortKey == 2) {
							a = worlds[j].index * -1101409511;
							b = temp.index * -1101409511;
						} else if (sortKey == 1) {
							a = worlds[j].playerCount * -608310465;
							b = temp.playerCount * -608310465;
							// With direction 1 a count of -1 is ranked as 2001, e.g. -1 against
							// 350 compares as 2001 > 350 and so sorts after it.
							if (a == -1 && sortDirections[k] == 1) {
								a = 2001;
							}

							if (-1 == b && 1 == sortDirections[k]) {
								b = 2001;
							}
						} else if (sortKey == 3) {
							// Key 3 compares isFlaggedWorld results as 0 or 1, so with direction 1
							// unflagged worlds come first.
							a = isFlaggedWorld(worlds[j], 1044169593) ? 1 : 0;
							b = isFlaggedWorld(temp, -352944051) ? 1 : 0;
						} else {
							a = worlds[j].id * -1876409233;
							b = temp.id * -1876409233;
						}

						if (a == b) {
							if (3 == k) {
								scanning = false;
							}
							++k;
							continue;
						}

						int direction = sortDirections[k];
						if ((1 != direction || a <= b) && (direction != 0 || a >= b)) {
							scanning = false;
						}
						break;
					}
				} while (scanning);

				scanning = true;
				do {
					++i;
					int k = 0;
					// Mirror of the downward scan for worlds[i]: with direction 1 it continues
					// while worlds[i] is smaller than the pivot, with direction 0 while it is
					// larger.
					while (k < 4) {
						int sortKey = sortKeys[k];
						int a;
						int b;
						if (sortKey == 2) {
							a = worlds[i].index * -1101409511;
							b = temp.index * -1101409511;
						} else if (1 == sortKey) {
							a = worlds[i].playerCount * -608310465;
							b = temp.playerCount * -608310465;
							if (a == -1 && 1 == sortDirections[k]) {
								a = 2001;
							}

							if (-1 == b && sortDirections[k] == 1) {
								b = 2001;
							}
						} else if (sortKey == 3) {
							a = isFlaggedWorld(worlds[i], -1043393159) ? 1 : 0;
							b = isFlaggedWorld(temp, 371019755) ? 1 : 0;
						} else {
							a = worlds[i].id * -1876409233;
							b = temp.id * -1876409233;
						}

						if (b == a) {
							if (3 == k) {
								scanning = false;
							}
							++k;
							continue;
						}

						int direction = sortDirections[k];
						if ((direction != 1 || a >= b) && (direction != 0 || a <= b)) {
							scanning = false;
						}
						break;
					}
				} while (scanning);

				// Swaps only while the scans have not crossed; after crossing, j is the split
				// point.
				if (i < j) {
					WorldEntry tempWorld = worlds[i];
					worlds[i] = worlds[j];
					worlds[j] = tempWorld;
				}
			}

			// At this point everything up to j ranks no later than the pivot and everything after
			// j no earlier.
			sortWorldsBy(worlds, left, j, sortKeys, sortDirections);
			sortWorldsBy(worlds, j + 1, right, sortKeys, sortDirections);
		}
	}

	/**
	 * Same fetch, parse and sort steps as loadWorldList on the same CharFolder.cachedState handle,
	 * so calls to either method advance one shared request.
	 */
	public static boolean reloadWorldList() {
		try {
			if (CharFolder.cachedState == null) {
				CharFolder.cachedState = AsyncLoader2.enqueueStatic(PositionSync.sharedCache, new URL(ServerUrls.worldListUrl),
						1727876556);
			} else if (UrlResource.isDirtyOf(CharFolder.cachedState, -1441554637)) {
				byte[] compressedWorldList = CharFolder.cachedState.readData(-312745281);
				ByteStream buffer = new ByteStream(compressedWorldList);
				ByteStream.readInt(buffer, 1687107415);
				int worldCount = buffer.readUShort(-1132051677);
				WorldEntry.worldCount = worldCount * 163776141;
				Pair.cache = new WorldEntry[worldCount];
				for (int worldIndex = 0; worldIndex < WorldEntry.worldCount * 642460741; ++worldIndex) {
					Pair.cache[worldIndex] = new WorldEntry();
					Pair.cache[worldIndex].id = buffer.readUShort(1428313706) * 1184471695;
					Pair.cache[worldIndex].flags = ByteStream.readInt(buffer, 1687107415) * -1729452839;
					// reads address, activity and location
					Pair.cache[worldIndex].address = buffer.readCStringAlt((byte) -97);
					Pair.cache[worldIndex].activity = buffer.readCStringAlt((byte) -54);
					Pair.cache[worldIndex].location = ByteStream.readUByte(buffer, (byte) -42) * 1100859011;
					Pair.cache[worldIndex].playerCount = buffer.readShortChecked(1173978667) * 1690272959;
					Pair.cache[worldIndex].index = -139077335 * worldIndex;
				}
				sortWorldsBy(Pair.cache, 0, Pair.cache.length - 1, sortKeys, sortDirections);
				CharFolder.cachedState = null;
				return true;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			CharFolder.cachedState = null;
		}
		return false;
	}

	/**
	 * Same steps again as loadWorldList, sharing its request handle and its failure handling.
	 */
	public static boolean reloadWorldListFallback() {
		try {
			if (CharFolder.cachedState == null) {
				CharFolder.cachedState = AsyncLoader2.enqueueStatic(PositionSync.sharedCache, new URL(ServerUrls.worldListUrl),
						-430953733);
			} else if (UrlResource.isDirtyOf(CharFolder.cachedState, -91791685)) {
				byte[] compressedWorldList = CharFolder.cachedState.readData(832916007);
				ByteStream buffer = new ByteStream(compressedWorldList);
				ByteStream.readInt(buffer, 1687107415);
				int worldCount = buffer.readUShort(-1651500679);
				WorldEntry.worldCount = worldCount * 163776141;
				Pair.cache = new WorldEntry[worldCount];
				for (int worldIndex = 0; worldIndex < WorldEntry.worldCount * 642460741; ++worldIndex) {
					Pair.cache[worldIndex] = new WorldEntry();
					Pair.cache[worldIndex].id = buffer.readUShort(57846468) * 1184471695;
					Pair.cache[worldIndex].flags = ByteStream.readInt(buffer, 1687107415) * -1729452839;
					Pair.cache[worldIndex].address = buffer.readCStringAlt((byte) 14);
					Pair.cache[worldIndex].activity = buffer.readCStringAlt((byte) 83);
					Pair.cache[worldIndex].location = ByteStream.readUByte(buffer, (byte) 38) * 1100859011;
					Pair.cache[worldIndex].playerCount = buffer.readShortChecked(-733467677) * 1690272959;
					Pair.cache[worldIndex].index = -139077335 * worldIndex;
				}
				sortWorldsBy(Pair.cache, 0, Pair.cache.length - 1, sortKeys, sortDirections);
				CharFolder.cachedState = null;
				return true;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			CharFolder.cachedState = null;
		}
		return false;
	}

	/**
	 * Behaves as setSortKey, with the same need for sortKey to be among the current keys and for
	 * Pair.cache to be loaded.
	 */
	public static void setSortKeyAlt(int sortKey, int sortOrder) {
		int[] updateSortKeys = new int[4];
		int[] updatedSortOrders = new int[4];
		updateSortKeys[0] = sortKey;
		updatedSortOrders[0] = sortOrder;
		int next = 1;
		for (int i = 0; i < 4; ++i) {
			int tempSortKey = sortKeys[i];
			if (sortKey != tempSortKey) {
				updateSortKeys[next] = tempSortKey;
				updatedSortOrders[next] = sortDirections[i];
				++next;
			}
		}
		sortKeys = updateSortKeys;
		sortDirections = updatedSortOrders;
		sortWorldsBy(Pair.cache, 0, Pair.cache.length - 1, updateSortKeys, updatedSortOrders);
	}

	/**
	 * Same partition and multi-key comparison as sortWorldsBy, recursing into itself instead.
	 */
	public static void sortWorldsByKey(WorldEntry[] worlds, int left, int right, int[] sortKeys, int[] sortDirections) {
		if (left < right) {
			int i = left - 1;
			int mid = (left + right) / 2;
			WorldEntry temp = worlds[mid];
			worlds[mid] = worlds[left];
			worlds[left] = temp;
			int j = right + 1;
			while (i < j) {
				boolean scanning = true;
				do {
					--j;
					int k = 0;
					while (k < 4) {
						int sortKey = sortKeys[k];
						int a;
						int b;
						if (sortKey == 2) {
							a = worlds[j].index * -1101409511;
							b = temp.index * -1101409511;
						} else if (sortKey == 1) {
							a = worlds[j].playerCount * -608310465;
							b = temp.playerCount * -608310465;
							if (a == -1 && sortDirections[k] == 1) {
								a = 2001;
							}

							if (-1 == b && 1 == sortDirections[k]) {
								b = 2001;
							}
						} else if (sortKey == 3) {
							a = isFlaggedWorld(worlds[j], 914575869) ? 1 : 0;
							b = isFlaggedWorld(temp, 643332751) ? 1 : 0;
						} else {
							a = worlds[j].id * -1876409233;
							b = temp.id * -1876409233;
						}

						if (a == b) {
							if (3 == k) {
								scanning = false;
							}
							++k;
							continue;
						}

						int direction = sortDirections[k];
						if ((1 != direction || a <= b) && (direction != 0 || a >= b)) {
							scanning = false;
						}
						break;
					}
				} while (scanning);

				scanning = true;
				do {
					++i;
					int k = 0;
					while (k < 4) {
						int sortKey = sortKeys[k];
						int a;
						int b;
						if (sortKey == 2) {
							a = worlds[i].index * -1101409511;
							b = temp.index * -1101409511;
						} else if (1 == sortKey) {
							a = worlds[i].playerCount * -608310465;
							b = temp.playerCount * -608310465;
							if (a == -1 && sortDirections[k] == 1) {
								a = 2001;
							}

							if (-1 == b && 1 == sortDirections[k]) {
								b = 2001;
							}
						} else if (sortKey == 3) {
							a = isFlaggedWorld(worlds[i], -1894446303) ? 1 : 0;
							b = isFlaggedWorld(temp, -1289290207) ? 1 : 0;
						} else {
							a = worlds[i].id * -1876409233;
							b = temp.id * -1876409233;
						}

						if (b == a) {
							if (3 == k) {
								scanning = false;
							}
							++k;
							continue;
						}

						int direction = sortDirections[k];
						if ((direction != 1 || a >= b) && (direction != 0 || a <= b)) {
							scanning = false;
						}
						break;
					}
				} while (scanning);

				if (i < j) {
					WorldEntry tempWorld = worlds[i];
					worlds[i] = worlds[j];
					worlds[j] = tempWorld;
				}
			}

			sortWorldsByKey(worlds, left, j, sortKeys, sortDirections);
			sortWorldsByKey(worlds, j + 1, right, sortKeys, sortDirections);
		}
	}

	/**
	 * Sorts the whole cached list through GameShell.quickSortItems with a primary and a secondary
	 * comparator key; does nothing while no list has been loaded.
	 */
	public static void sortAllWorlds(int key, boolean reverse, int secondaryKey, boolean secondaryReverse) {
		if (Pair.cache != null) {
			GameShell.quickSortItems(0, Pair.cache.length - 1, key, reverse, secondaryKey, secondaryReverse, (byte) -45);
		}
	}

	/**
	 * Performs the same steps as nextWorld, so it advances iterIndex as well.
	 */
	public static WorldEntry peekPreviousWorld() {
		return iterIndex * 2061487393 < worldCount * 642460741 ?
				Pair.cache[(iterIndex = iterIndex + 89126625) * 2061487393 - 1] : null;
	}

	public static WorldEntry nextWorldAgain() {
		// Zero is zero in stored and decoded form, so this rewinds the cursor; the return value is
		// whatever PoolRegistry.takeNextBuffer yields.
		iterIndex = 0;
		return PoolRegistry.takeNextBuffer(-880809566);
	}

	public static WorldEntry resetIterator() {
		// Same rewind and return as nextWorldAgain.
		iterIndex = 0;
		return PoolRegistry.takeNextBuffer(-880809566);
	}

	/**
	 * Same Lomuto partition as quickSortWorlds, also delegating both halves to
	 * GameShell.quickSortItems.
	 */
	public static void quickSortWorldsB(int left, int right, int key, boolean sortAscending,
			int secondaryKey, boolean secondaryAscending) {
		if (left < right) {
			int pivotPosition = (left + right) / 2;
			WorldEntry pivot = Pair.cache[pivotPosition];
			Pair.cache[pivotPosition] = Pair.cache[right];
			Pair.cache[right] = pivot;
			int nextIndex = left;
			for (int i = left; i < right; ++i) {
				if (compareWorldsChained(Pair.cache[i], pivot, key, sortAscending, secondaryKey, secondaryAscending) <= 0) {
					WorldEntry swap = Pair.cache[i];
					Pair.cache[i] = Pair.cache[nextIndex];
					Pair.cache[nextIndex] = swap;
					++nextIndex;
				}
			}
			Pair.cache[right] = Pair.cache[nextIndex];
			Pair.cache[nextIndex] = pivot;
			GameShell.quickSortItems(left, nextIndex - 1, key, sortAscending, secondaryKey, secondaryAscending, (byte) -58);
			GameShell.quickSortItems(nextIndex + 1, right, key, sortAscending, secondaryKey, secondaryAscending, (byte) -43);
		}
	}

	/**
	 * A third copy of the quickSortWorlds partition with the same delegation.
	 */
	public static void quickSortWorldsC(int left, int right, int key, boolean sortAscending,
			int secondaryKey, boolean secondaryAscending) {
		if (left < right) {
			int pivotPosition = (left + right) / 2;
			WorldEntry pivot = Pair.cache[pivotPosition];
			Pair.cache[pivotPosition] = Pair.cache[right];
			Pair.cache[right] = pivot;
			int nextIndex = left;
			for (int i = left; i < right; ++i) {
				if (compareWorldsChained(Pair.cache[i], pivot, key, sortAscending, secondaryKey, secondaryAscending) <= 0) {
					WorldEntry swap = Pair.cache[i];
					Pair.cache[i] = Pair.cache[nextIndex];
					Pair.cache[nextIndex] = swap;
					++nextIndex;
				}
			}
			Pair.cache[right] = Pair.cache[nextIndex];
			Pair.cache[nextIndex] = pivot;
			GameShell.quickSortItems(left, nextIndex - 1, key, sortAscending, secondaryKey, secondaryAscending, (byte) -89);
			GameShell.quickSortItems(nextIndex + 1, right, key, sortAscending, secondaryKey, secondaryAscending, (byte) -114);
		}
	}

	/**
	 * Orders wA against wB by one field chosen by type: 1 player count, 2 location, 3 activity
	 * text, 4 to 7 single flag tests in which a flagged world ranks after an unflagged one, and
	 * any other type the id. Numeric fields are compared by subtracting decoded values.
	 */
	public static int compareWorlds(WorldEntry wA, WorldEntry wB, int type, boolean direction) {
		if (1 == type) {
			int playerCountA = wA.playerCount * -608310465;
			int playerCountB = wB.playerCount * -608310465;
			if (!direction) {
				if (-1 == playerCountA) {
					playerCountA = 2001;
				}

				if (-1 == playerCountB) {
					playerCountB = 2001;
				}
			}

			// e.g. counts 120 and -1 with direction false give 120 - 2001 = -1881, so the -1 world
			// ranks after.
			return playerCountA - playerCountB;
		} else if (2 == type) {
			return (wA.location * 674314283) - (wB.location * 674314283);
		} else if (3 == type) {
			// A "-" activity ranks before any other text when direction is true and after it when
			// false; two "-" values tie, and other texts use String.compareTo.
			if (wA.activity.equals("-")) {
				return wB.activity.equals("-") ? 0 : (direction ? -1 : 1);
			} else if (wB.activity.equals("-")) {
				return direction ? 1 : -1;
			} else {
				return wA.activity.compareTo(wB.activity);
			}
		} else if (4 == type) {
			// The three checks passed here all lie below 1322370227, so isHighRiskWorld returns
			// its plain result instead of throwing.
			if (wA.isHighRiskWorld(1123239682)) {
				return wB.isHighRiskWorld(-1665470801) ? 0 : 1;
			} else {
				return wB.isHighRiskWorld(-753900697) ? -1 : 0;
			}
		} else if (5 == type) {
			// All three checks here are negative, under the 1636601361 bound in isPvpWorld, so a
			// flagged world never throws.
			if (isPvpWorld(wA, -577972889)) {
				return isPvpWorld(wB, -1542527740) ? 0 : 1;
			} else {
				return isPvpWorld(wB, -1358825292) ? -1 : 0;
			}
		} else if (6 == type) {
			// 2004348249 is the one check value isTournamentWorld accepts for a flagged world.
			if (wA.isTournamentWorld(2004348249)) {
				return wB.isTournamentWorld(2004348249) ? 0 : 1;
			} else {
				return wB.isTournamentWorld(2004348249) ? -1 : 0;
			}
		} else if (7 == type) {
			if (isFlaggedWorld(wA, -536975316)) {
				return isFlaggedWorld(wB, -812107854) ? 0 : 1;
			} else {
				return isFlaggedWorld(wB, -2118317303) ? -1 : 0;
			}
		} else {
			return (wA.id * -1876409233) - (wB.id * -1876409233);
		}
	}

	public static WorldEntry resetIteratorC() {
		// Same rewind and return as nextWorldAgain.
		iterIndex = 0;
		return PoolRegistry.takeNextBuffer(-880809566);
	}

	/**
	 * Combines two PaletteUtil.compareEntities results: the primary decides unless it is 0, then
	 * the secondary does, and a secondaryType of -1 means the pair ties. Each result is negated
	 * when its flag is true, e.g. a primary result of 3 with primaryAscending true returns -3.
	 */
	public static int compareWorldsChained(WorldEntry a, WorldEntry b, int primaryType, boolean primaryAscending, int secondaryType, boolean secondaryAscending) {
		int primaryResult = PaletteUtil.compareEntities(a, b, primaryType, primaryAscending, 1089467595);
		if (primaryResult != 0) {
			return primaryAscending ? -primaryResult : primaryResult;
		}
		if (secondaryType == -1) {
			return 0;
		}
		int secondaryResult = PaletteUtil.compareEntities(a, b, secondaryType, secondaryAscending, 1793222197);
		return secondaryAscending ? -secondaryResult : secondaryResult;
	}

	/**
	 * Performs the same steps as nextWorld, advancing iterIndex too.
	 */
	public static WorldEntry peekPreviousWorldAlt() {
		return iterIndex * 2061487393 < worldCount * 642460741 ? Pair.cache[(iterIndex = iterIndex + 89126625) * 2061487393 - 1] : null;
	}

	/**
	 * Same chaining and negation as compareWorldsChained.
	 */
	public static int compareWorldsChainedAlt(WorldEntry a, WorldEntry b, int primaryType, boolean primaryAscending, int secondaryType, boolean secondaryAscending) {
		int primaryResult = PaletteUtil.compareEntities(a, b, primaryType, primaryAscending, -1538900314);
		if (primaryResult != 0) {
			return primaryAscending ? -primaryResult : primaryResult;
		}
		if (secondaryType == -1) {
			return 0;
		}
		int secondaryResult = PaletteUtil.compareEntities(a, b, secondaryType, secondaryAscending, 1074715100);
		return secondaryAscending ? -secondaryResult : secondaryResult;
	}

	public static WorldEntry resetIteratorD() {
		// Same rewind and return as nextWorldAgain.
		iterIndex = 0;
		return PoolRegistry.takeNextBuffer(-880809566);
	}

	public static boolean isBetaWorld(WorldEntry world) {
		if (world == null) {
			return world.isBetaFlag();
		} else {
			// For a non-null world, tests Flag.FLAG_65536's mask, the constant isMinigameWorld,
			// isPvpArenaWorld and isTrialWorld also use.
			int mask = Flag.FLAG_65536.getFlagsChecked((byte) 122);
			return (world.flags * 1101765481 & mask) != 0;
		}
	}

	public static boolean isPvpWorld(WorldEntry world, int check) {
		if (world == null) {
			world.isFreshStartWorld(check);
		}

		try {
			// Tests Flag.FLAG_8's mask; a flagged world throws when check is 1636601361 or more.
			int mask = Flag.FLAG_8.getFlagsChecked((byte) 117);
			boolean result = (world.flags * 1101765481 & mask) != 0;
			if (result && check >= 1636601361) {
				throw new IllegalStateException();
			}
			return result;
		} catch (RuntimeException ex) {
			throw Errors.wrap(ex, "bg.ar()");
		}
	}

	public static boolean isLootWorld(WorldEntry world) {
		if (world == null) {
			world.isLegacyWorld();
		}

		// Tests Flag.FLAG_1024's mask with no check guard.
		int mask = Flag.FLAG_1024.getFlagsChecked((byte) 127);
		return (world.flags * 1101765481 & mask) != 0;
	}

	public static boolean isSkillWorld(WorldEntry world, int check) {
		if (world == null) {
			return world.isPvpArenaWorld(check);
		} else {
			try {
				// Tests Flag.FLAG_33554432's mask; a flagged world throws unless check equals
				// 831723289.
				int mask = Flag.FLAG_33554432.getFlagsChecked((byte) 46);
				boolean result = (world.flags * 1101765481 & mask) != 0;
				if (result && check != 831723289) {
					throw new IllegalStateException();
				}
				return result;
			} catch (RuntimeException ex) {
				throw Errors.wrap(ex, "bg.az()");
			}
		}
	}

	/**
	 * Returns the queue's count field multiplied by 398250717; no world data is read.
	 */
	public static int getWorldIdFrom(IndexedHeapQueue queue) {
		return queue.count * 398250717;
	}

	public boolean isTournamentWorld(int check) {
		try {
			// Tests Flag.FLAG_4's mask; a flagged world throws unless check is 2004348249.
			boolean result = (Flag.FLAG_4.getFlagsChecked((byte) 126) & this.flags * 1101765481) != 0;
			if (result && check != 2004348249) {
				throw new IllegalStateException();
			}
			return result;
		} catch (RuntimeException ex) {
			throw Errors.wrap(ex, "bg.ad()");
		}
	}

	public boolean isBountyWorld(int check) {
		try {
			// Tests Flag.FLAG_134217728's mask; only the check value -923342165 throws, and only
			// when the flag is set.
			boolean result = (Flag.FLAG_134217728.getFlagsChecked((byte) 50) & this.flags * 1101765481) != 0;
			if (result && check == -923342165) {
				throw new IllegalStateException();
			}
			return result;
		} catch (RuntimeException ex) {
			throw Errors.wrap(ex, "bg.ae()");
		}
	}

	public boolean isHighRiskWorld(int check) {
		try {
			// Tests Flag.FLAG_1024's mask; a flagged world throws when check is 1322370227 or
			// more.
			boolean result = (Flag.FLAG_1024.getFlagsChecked((byte) 31) & this.flags * 1101765481) != 0;
			if (result && check >= 1322370227) {
				throw new IllegalStateException();
			}
			return result;
		} catch (RuntimeException ex) {
			throw Errors.wrap(ex, "bg.af()");
		}
	}

	public boolean isDeadmanWorld(int check) {
		try {
			// Same mask and guard as isPvpWorld, on this instance.
			boolean result = (Flag.FLAG_8.getFlagsChecked((byte) 117) & this.flags * 1101765481) != 0;
			if (result && check >= 1636601361) {
				throw new IllegalStateException();
			}
			return result;
		} catch (RuntimeException ex) {
			throw Errors.wrap(ex, "bg.ar()");
		}
	}

	public boolean isLeagueWorld(int check) {
		try {
			// Tests Flag.FLAG_536870912's mask; a flagged world throws unless check is
			// -1010782609.
			boolean result = (Flag.FLAG_536870912.getFlagsChecked((byte) 23) & this.flags * 1101765481) != 0;
			if (result && check != -1010782609) {
				throw new IllegalStateException();
			}
			return result;
		} catch (RuntimeException ex) {
			throw Errors.wrap(ex, "bg.ak()");
		}
	}

	public boolean isFreshStartWorld(int check) {
		try {
			// Tests Flag.FLAG_1073741824's mask with the same 1636601361 bound as isDeadmanWorld.
			boolean result = (Flag.FLAG_1073741824.getFlagsChecked((byte) 117) & this.flags * 1101765481) != 0;
			if (result && check >= 1636601361) {
				throw new IllegalStateException();
			}
			return result;
		} catch (RuntimeException ex) {
			throw Errors.wrap(ex, "bg.ar()");
		}
	}

	public boolean isQuestWorld(int check) {
		try {
			// Tests Flag.FLAG_256's mask; a flagged world throws unless check is -1191091695.
			boolean result = (Flag.FLAG_256.getFlagsChecked((byte) 42) & this.flags * 1101765481) != 0;
			if (result && check != -1191091695) {
				throw new IllegalStateException();
			}
			return result;
		} catch (RuntimeException ex) {
			throw Errors.wrap(ex, "bg.at()");
		}
	}

	public boolean isMinigameWorld(int check) {
		try {
			// Tests Flag.FLAG_65536's mask; since the bound is negative, any check of 0 or more
			// throws for a flagged world.
			boolean result = (Flag.FLAG_65536.getFlagsChecked((byte) 14) & this.flags * 1101765481) != 0;
			if (result && check >= -1069455212) {
				throw new IllegalStateException();
			}
			return result;
		} catch (RuntimeException ex) {
			throw Errors.wrap(ex, "bg.au()");
		}
	}

	public boolean isEventWorld(byte check) {
		try {
			// Tests Flag.FLAG_1073741824's mask; a flagged world throws for any check of 1 or
			// less.
			boolean result = (Flag.FLAG_1073741824.getFlagsChecked((byte) 118) & this.flags * 1101765481) != 0;
			if (result && check <= 1) {
				throw new IllegalStateException();
			}
			return result;
		} catch (RuntimeException ex) {
			throw Errors.wrap(ex, "bg.aw()");
		}
	}

	public boolean isPvpArenaWorld(int check) {
		try {
			// Same mask and guard as isMinigameWorld.
			boolean result = (Flag.FLAG_65536.getFlagsChecked((byte) 14) & this.flags * 1101765481) != 0;
			if (result && check >= -1069455212) {
				throw new IllegalStateException();
			}
			return result;
		} catch (RuntimeException ex) {
			throw Errors.wrap(ex, "bg.au()");
		}
	}

	/**
	 * The unguarded tests from here on each AND the decoded flags with one Flag constant's mask,
	 * passing differing bytes to getFlagsChecked; several share a constant, e.g. isNoticeWorld,
	 * isBetaFlag, isSeasonalWorld and isLegacyWorld all use FLAG_8.
	 */
	public boolean isNoticeWorld() {
		return (Flag.FLAG_8.getFlagsChecked((byte) 55) & this.flags * 1101765481) != 0;
	}

	public boolean isBetaFlag() {
		return (Flag.FLAG_8.getFlagsChecked((byte) 122) & this.flags * 1101765481) != 0;
	}

	public boolean isSeasonalWorld() {
		return (Flag.FLAG_8.getFlagsChecked((byte) 111) & this.flags * 1101765481) != 0;
	}

	public boolean isRestrictedWorld() {
		return (Flag.FLAG_536870912.getFlagsChecked((byte) 103) & this.flags * 1101765481) != 0;
	}

	public boolean isTrialWorld() {
		return (Flag.FLAG_65536.getFlagsChecked((byte) 18) & this.flags * 1101765481) != 0;
	}

	public boolean isF2PWorld() {
		return (Flag.FLAG_536870912.getFlagsChecked((byte) 10) & this.flags * 1101765481) != 0;
	}

	public boolean isLagWorld() {
		return (Flag.FLAG_1024.getFlagsChecked((byte) 121) & this.flags * 1101765481) != 0;
	}

	public boolean isVipWorld() {
		return (Flag.FLAG_1.getFlagsChecked((byte) 33) & this.flags * 1101765481) != 0;
	}

	public boolean isNewWorld() {
		return (Flag.FLAG_4.getFlagsChecked((byte) 46) & this.flags * 1101765481) != 0;
	}

	public boolean isSpecialWorld() {
		return (Flag.FLAG_1024.getFlagsChecked((byte) 73) & this.flags * 1101765481) != 0;
	}

	public boolean isLegacyWorld() {
		return (Flag.FLAG_8.getFlagsChecked((byte) 127) & this.flags * 1101765481) != 0;
	}

	public boolean isTrade() {
		return (Flag.FLAG_33554432.getFlagsChecked((byte) 108) & this.flags * 1101765481) != 0;
	}

	public boolean isStakeWorld() {
		return (Flag.FLAG_256.getFlagsChecked((byte) 38) & this.flags * 1101765481) != 0;
	}

	public boolean isRankedWorld() {
		return (Flag.FLAG_134217728.getFlagsChecked((byte) 27) & this.flags * 1101765481) != 0;
	}

	public boolean isDangerWorld() {
		return (Flag.FLAG_134217728.getFlagsChecked((byte) 92) & this.flags * 1101765481) != 0;
	}

	public boolean isMembersWorld() {
		// Uses FLAG_256, the constant of isStakeWorld and isQuestWorld, not the one isMembers
		// tests.
		return (Flag.FLAG_256.getFlagsChecked((byte) 8) & this.flags * 1101765481) != 0;
	}

	public boolean isHeatWorld() {
		return (Flag.FLAG_1073741824.getFlagsChecked((byte) 84) & this.flags * 1101765481) != 0;
	}

	public boolean isCoopWorld() {
		return (Flag.FLAG_1073741824.getFlagsChecked((byte) 119) & this.flags * 1101765481) != 0;
	}

	public boolean isMirrorWorld() {
		return (Flag.FLAG_33554432.getFlagsChecked((byte) 85) & this.flags * 1101765481) != 0;
	}

	public int getFlags() {
		// The decoded product that getTypes and every flag test read.
		return this.flags * 1101765481;
	}

	@Override
	public String getActivity() {
		return this.activity;
	}

	@Override
	public String getAddress() {
		return this.address;
	}

	@Override
	public int getId() {
		// Reads with -1876409233, as the sorts and compareWorlds do; setId and the loaders write
		// with 1184471695.
		return this.id * -1876409233;
	}

	@Override
	public int getIndex() {
		// Reads with -1101409511; setIndex and the loaders write with -139077335.
		return this.index * -1101409511;
	}

	@Override
	public int getLocation() {
		// Reads with 674314283; setLocation and the loaders write with 1100859011.
		return this.location * 674314283;
	}

	@Override
	public int getPlayerCount() {
		// Reads with -608310465; setPlayerCount and the loaders write with 1690272959.
		return this.playerCount * -608310465;
	}

	@Override
	public EnumSet getTypes() {
		// Converts the decoded flags with RuneLite's WorldType.fromMask; setTypes goes the other
		// way through toMask and setFlags.
		return WorldType.fromMask(this.getFlags());
	}

	/**
	 * Posts a world list load event once the last entry of the client's world list is reached.
	 */
	public void postWorldListLoad(int ignored) {
		// Posts only when this entry is the last element of the client's world list, so calling
		// this for each entry in turn posts one WorldListLoad after the final one; a null or empty
		// list posts nothing.
		WorldEntry[] worldList = ReflectLinker.activeClient.getWorldList();
		if (worldList != null && worldList.length > 0 && worldList[worldList.length - 1] == this) {
			WorldListLoad load = new WorldListLoad(worldList);
			ReflectLinker.activeClient.getCallbacks().post(load);
		}
	}

	@Override
	public void setActivity(String activity) {
		this.activity = activity;
	}

	@Override
	public void setAddress(String address) {
		this.address = address;
	}

	@Override
	public void setId(int id) {
		// Uses the loaders' write multiplier, so ids set here read back through getId and the sort
		// code like loaded ones.
		this.id = id * 1184471695;
	}

	@Override
	public void setIndex(int index) {
		this.index = index * -139077335;
	}

	@Override
	public void setLocation(int location) {
		this.location = location * 1100859011;
	}

	@Override
	public void setPlayerCount(int playerCount) {
		this.playerCount = playerCount * 1690272959;
	}

	@Override
	public void setTypes(EnumSet types) {
		// Routes through setFlags so the mask is stored multiplied like loaded flags.
		this.setFlags(WorldType.toMask(types));
	}

	public void setFlags(int flags) {
		// Same multiplier as the loaders' flags write; getFlags reads it back.
		this.flags = flags * -1729452839;
	}
}
