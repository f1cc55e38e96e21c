/*
 * Runs script opcodes 3300 to 3333 against the shared ScriptStack. Each handled branch pops its
 * operands from ScriptStack.intStack, reads client state or calls a lookup helper, pushes one
 * result and returns 1. Any other opcode returns 2 with both stacks untouched. A synchronized
 * cache of TimeZone objects keyed by id sits alongside, and the static initializer seeds it with
 * the London zone.
 */
package unnamed;

import java.util.Calendar;
import java.util.HashMap;
import java.util.TimeZone;

@Exported
public final class ScriptOpcodes3 {

	public static final long millisPerDay = 86400000L;
	public static final int londonRegionId = 11745;
	static final int monthsPerYear = 12;
	public static final int itemCapacity = 65;
	public static final int bufferSize = 512;

	static Node3 activeScene;
	static FrameWidths stateMachine;
	static Archive outputSink;
	static SpriteIdTable textTable;
	static int tickCounter;
	static ResourceRequester inputHandler;
	/**
	 * Every access to this map is inside a synchronized block on the map itself, so both lookup
	 * methods share one lock and one set of entries.
	 */
	static final HashMap timeZoneCache;

	static {
		timeZoneCache = new HashMap();
		// The mode -104 is below the throwing threshold of 7, so the London zone is fetched and
		// cached at class load; the returned Calendar is discarded.
		Calendar.getInstance(lookupTimeZoneOrFail("Europe/London", (byte) -104));
	}

	public ScriptOpcodes3() throws Throwable {
		throw new Error();
	}

	/**
	 * On a miss this asks TimeZone.getTimeZone and stores the answer. That call yields GMT for an
	 * unrecognized id, so such ids end up cached as GMT rather than retried.
	 */
	public static TimeZone lookupTimeZone(String id) {
		TimeZone zone;
		synchronized (timeZoneCache) {
			zone = (TimeZone) timeZoneCache.get(id);
			if (zone == null) {
				zone = TimeZone.getTimeZone(id);
				timeZoneCache.put(id, zone);
			}
		}

		return zone;
	}

	/**
	 * Follows the same cache-or-fetch path as lookupTimeZone, except that a miss with mode 7 or
	 * higher throws IllegalStateException, which the catch wraps. A cache hit returns whatever the
	 * mode.
	 */
	public static TimeZone lookupTimeZoneOrFail(String id, byte mode) {
		try {
			TimeZone zone;
			synchronized (timeZoneCache) {
				zone = (TimeZone) timeZoneCache.get(id);
				if (zone == null) {
					if (mode >= 7)
						throw new IllegalStateException();

					zone = TimeZone.getTimeZone(id);
					timeZoneCache.put(id, zone);
				}
			}

			return zone;
		} catch (RuntimeException ex) {
			throw Errors.wrap(ex, "mw.ap()");
		}
	}

	// The stack pointers are stored scaled; multiplying by the paired constant yields the real index.
	public static int executeScriptOp(int opcode, ScriptDefinition definition, boolean flag, int guard) {
		// Subtracting 1071324675 from the stored pointer and writing one below the new index
		// pushes. Subtracting -1071324675 and reading at the new index pops. A guard of -714294190
		// makes most branches throw IllegalStateException, which is wrapped like any other
		// RuntimeException.
		try {
			if (3300 == opcode) {
				// Takes no operands and pushes client.cycle scaled by its own multiplier.
				ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = client.cycle * -195102339;
				return 1;
			}
			if (opcode == 3301) {
				if (guard == -714294190)
					throw new IllegalStateException();

				// Pops two operands, read at the new pointer and the slot above it, so the first
				// one pushed is the container id. The single result then takes the lower slot,
				// leaving the stack one shorter overall.
				ScriptStack.intStackSize -= -2142649350;
				int containerId = ScriptStack.intStack[ScriptStack.intStackSize * -1023999147];
				int slot = ScriptStack.intStack[ScriptStack.intStackSize * -1023999147 + 1];
				ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = StartSongTask.lookupValue(containerId, slot, -338961815);
				return 1;
			}
			if (opcode == 3302) {
				if (guard == -714294190)
					throw new IllegalStateException();

				ScriptStack.intStackSize -= -2142649350;
				int containerId = ScriptStack.intStack[ScriptStack.intStackSize * -1023999147];
				int slot = ScriptStack.intStack[ScriptStack.intStackSize * -1023999147 + 1];
				ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = ScriptImageOps.readSpriteElement(containerId, slot, 616480864);
				return 1;
			}
			if (3303 == opcode) {
				if (guard == -714294190)
					throw new IllegalStateException();

				ScriptStack.intStackSize -= -2142649350;
				int containerId = ScriptStack.intStack[ScriptStack.intStackSize * -1023999147];
				int itemId = ScriptStack.intStack[ScriptStack.intStackSize * -1023999147 + 1];
				// Has the same two-operand shape as 3301, but the second operand is an item id
				// passed to StringFormatException.sumMatching.
				ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = StringFormatException.sumMatching(containerId, itemId, -1183707887);
				return 1;
			}
			if (3304 == opcode) {
				if (guard == -714294190)
					throw new IllegalStateException();

				int objectId = ScriptStack.intStack[(ScriptStack.intStackSize -= -1071324675) * -1023999147];
				ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = ObjectDefinition.getObjectDefinition(objectId).modelHeight * -1935930757;
				return 1;
			}
			if (3305 == opcode) {
				if (guard == -714294190)
					throw new IllegalStateException();

				int index = ScriptStack.intStack[(ScriptStack.intStackSize -= -1071324675) * -1023999147];
				// Opcodes 3305 to 3307 pop an index into the parallel arrays itemIds, itemCounts
				// and itemFlags. An out-of-range index throws ArrayIndexOutOfBoundsException,
				// which the catch wraps.
				ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = client.itemIds[index];
				return 1;
			}
			if (3306 == opcode) {
				if (guard == -714294190)
					throw new IllegalStateException();

				int index = ScriptStack.intStack[(ScriptStack.intStackSize -= -1071324675) * -1023999147];
				ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = client.itemCounts[index];
				return 1;
			}
			if (3307 == opcode) {
				int index = ScriptStack.intStack[(ScriptStack.intStackSize -= -1071324675) * -1023999147];
				ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = client.itemFlags[index];
				return 1;
			}
			if (opcode == 3308) {
				if (guard == -714294190)
					throw new IllegalStateException();

				// Nothing is popped here. The node's plane is used as is, and each local player
				// coordinate is shifted right by 7 (divided by 128, so 1280 becomes 10) and added
				// to a base field of the node before packing.
				Node3 node = OverlayDefinition.colorTable;
				int x = node.plane * 792933123;
				int y = node.baseX * -714035305;
				CodecState owner = OwnerNode.localPlayer;
				int offsetY = y + (owner.x * 1601824715 >> 7);
				int offsetX = (owner.y * -1516248195 >> 7);
				int offsetZ = offsetX + node.baseY * 1634749657;
				ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = TilePosition.pack(x, offsetY, offsetZ, 1894277494);
				return 1;
			}

			if (opcode == 3309) {
				if (guard == -714294190)
					throw new IllegalStateException();

				int packed = ScriptStack.intStack[(ScriptStack.intStackSize -= -1071324675) * -1023999147];
				// Opcodes 3309 to 3311 each pop one packed tile value and push a single component
				// extracted from it by TilePosition.
				ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = TilePosition.extractXAlt(packed, -825282933);
				return 1;
			}

			if (opcode == 3310) {
				if (guard == -714294190)
					throw new IllegalStateException();

				int packed = ScriptStack.intStack[(ScriptStack.intStackSize -= -1071324675) * -1023999147];
				ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = TilePosition.extractPlane(packed, (short) 20496);
				return 1;
			}

			if (3311 == opcode) {
				if (guard == -714294190)
					throw new IllegalStateException();

				int packed = ScriptStack.intStack[(ScriptStack.intStackSize -= -1071324675) * -1023999147];
				ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = TilePosition.extractLowY(packed, -1032160004);
				return 1;
			}

			if (opcode == 3312) {
				if (guard == -714294190)
					throw new IllegalStateException();

				int value = 0;
				int[] intStack = ScriptStack.intStack;
				// The push slot is reserved before the login test, so the default 0 is written
				// unless client.loggedIn sets it to 1.
				int index = (ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1;
				if (client.loggedIn) {
					if (guard == -714294190)
						throw new IllegalStateException();

					value = 1;
				}
				intStack[index] = value;
				return 1;
			}
			if (3313 == opcode) {
				if (guard == -714294190)
					throw new IllegalStateException();

				ScriptStack.intStackSize -= -2142649350;
				// Opcodes 3313 to 3315 repeat 3301 to 3303 with 32768 added to the popped
				// container id, so the same helpers serve a second id range; for example,
				// container 5 becomes 32773.
				int containerId = ScriptStack.intStack[ScriptStack.intStackSize * -1023999147] + 32768;
				int slot = ScriptStack.intStack[ScriptStack.intStackSize * -1023999147 + 1];
				ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = StartSongTask.lookupValue(containerId, slot, -1071237142);
				return 1;
			} else if (3314 == opcode) {
				ScriptStack.intStackSize -= -2142649350;
				int containerId = ScriptStack.intStack[ScriptStack.intStackSize * -1023999147] + 32768;
				int slot = ScriptStack.intStack[ScriptStack.intStackSize * -1023999147 + 1];
				ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = ScriptImageOps.readSpriteElement(containerId, slot, 234910550);
				return 1;
			} else if (3315 == opcode) {
				if (guard == -714294190)
					throw new IllegalStateException();

				ScriptStack.intStackSize -= -2142649350;
				int containerId = ScriptStack.intStack[ScriptStack.intStackSize * -1023999147] + 32768;
				int itemId = ScriptStack.intStack[ScriptStack.intStackSize * -1023999147 + 1];
				ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = StringFormatException.sumMatching(containerId, itemId, 277401445);
				return 1;
			} else if (opcode == 3316) {
				// Ranks below 2 are reported as 0, so a rank of 1 pushes 0 while a rank of 3
				// pushes 3.
				if (client.playerRank * 1237270805 >= 2) {
					if (guard == -714294190)
						throw new IllegalStateException();

					ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = client.playerRank * 1237270805;
				} else {
					ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = 0;
				}

				return 1;
			} else if (opcode == 3317) {
				if (guard == -714294190)
					throw new IllegalStateException();

				ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = client.worldId * -432999495;
				return 1;
			} else if (opcode == 3318) {
				if (guard == -714294190)
					throw new IllegalStateException();

				ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = client.worldX * -71837669;
				return 1;
			} else if (3321 == opcode) {
				if (guard == -714294190)
					throw new IllegalStateException();

				// Integer division truncates, so a scaled energy of 7550 pushes 75; opcode 3331
				// pushes the same value undivided.
				ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = client.energy * 1650076865 / 100;
				return 1;
			} else if (opcode == 3322) {
				if (guard == -714294190)
					throw new IllegalStateException();

				ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = client.runEnergy * -1129974461;
				return 1;
			} else if (3323 == opcode) {
				if (guard == -714294190)
					throw new IllegalStateException();

				if (client.muted) {
					if (guard == -714294190)
						throw new IllegalStateException();

					ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = 1;
				} else {
					ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = 0;
				}

				return 1;
			} else if (3324 == opcode) {
				ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = client.weight * 1852607271;
				return 1;
			} else if (3325 == opcode) {
				if (guard == -714294190)
					throw new IllegalStateException();

				// Pops four operands at offsets 0 to 3. Operands 2, 1 and 3 go to
				// TilePosition.pack in that order, and operand 0, the first one pushed, is added
				// to the packed result.
				ScriptStack.intStackSize -= 9668596;
				int base = ScriptStack.intStack[ScriptStack.intStackSize * -1023999147];
				int x = ScriptStack.intStack[ScriptStack.intStackSize * -1023999147 + 1];
				int packed = TilePosition.pack(ScriptStack.intStack[ScriptStack.intStackSize * -1023999147 + 2], x, ScriptStack.intStack[ScriptStack.intStackSize * -1023999147 + 3], 2003523200);
				ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = base + packed;
				return 1;
			} else if (opcode == 3326) {
				if (guard == -714294190)
					throw new IllegalStateException();

				ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = client.skillXp * 1885040757;
				return 1;
			} else if (opcode == 3327) {
				if (guard == -714294190)
					throw new IllegalStateException();

				ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = client.hintIcon * 1917232339;
				return 1;
			} else if (3331 == opcode) {
				ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = client.energy * 1650076865;
				return 1;
			} else if (3332 == opcode) {
				int varpId = ScriptStack.intStack[(ScriptStack.intStackSize -= -1071324675) * -1023999147];
				// Pops a varp id and pushes the client.varps entry at that index; an id outside
				// the array throws and is wrapped by the catch.
				ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = client.varps[varpId];
				return 1;
			} else {
				if (3333 != opcode) {
					// Reached only for opcodes not listed above; nothing has been read or written,
					// and 2 distinguishes this from the 1 of every handled branch.
					return 2;
				}
				if (guard == -714294190)
					throw new IllegalStateException();

				// Pushes onto ScriptStack.objectStack, whose pointer lives in
				// ThreadFactoryImpl.counter and is advanced with the same scaled push pattern as
				// the int stack pointer.
				ScriptStack.objectStack[(ThreadFactoryImpl.counter += 255965491) * -486479365 - 1] = client.lastMessage;
				return 1;

			}
		} catch (RuntimeException ex) {
			throw Errors.wrap(ex, "mw.bm()");
		}
	}

}
