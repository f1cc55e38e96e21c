/*
 * Holds varbit definitions: each one names a variable index and a bit range within it, decoded
 * from opcode 1 of a config archive entry. getVarbit and fetchVarbit share one cache, decode on a
 * miss and cache even an empty result. The class also carries static helpers that touch no varbit
 * state: a per-NPC sound update pass and a world-hop routine that sets world properties, ids and
 * ports. The static initializer fills bitMasks and resizes the client's varbit cache when the
 * class loads.
 */
package unnamed;

import net.runelite.rs.api.RSBuffer;
import net.runelite.rs.api.RSVarbitComposition;

public class VarbitComposition extends BaseDefinition implements RSVarbitComposition {
	static EvictingNodeHashTable cache = new EvictingNodeHashTable(64);
	static boolean initialized;
	static final int[] bitMasks = new int[32];
	static short[] scratchShorts;
	public int leastSignificantBit;
	public int index;
	public int mostSignificantBit;

	public static void clearCache() {
		cache.clearAll();
	}

	/**
	 * Only opcode 1 carries data: a short for the variable index, then one byte each for the low
	 * and high bit. Other opcodes read nothing.
	 */
	void readOpcode(Buffer2 buffer, int opcode) {
		if (1 == opcode) {
			this.index = buffer.readUnsignedShort(1669660418) * 177137527;
			this.leastSignificantBit = ((buffer.readUnsignedByte(953878016))) * 527979437;
			this.mostSignificantBit = ((buffer.readUnsignedByte(953878016))) * -962398395;
		}

	}

	@Override
	public void decode(RSBuffer buffer) {
		this.decodeAll((Buffer2) buffer, -2142044850);
	}

	/**
	 * Walks the first npcCount entries of npcIndices, skips empty NPC slots, and passes each NPC
	 * with its definition size to PcmPlayer.updateSoundActor.
	 */
	static final void updatePlayers(byte check) {
		try {
			for (int position = 0; position < client.npcCount * 1949198273; ++position) {
				if (check >= 1) {
					throw new IllegalStateException();
				}

				int npcIndex = client.npcIndices[position];
				NpcActor npc = client.npcs[npcIndex];
				if (null != npc) {
					if (check >= 1) {
						throw new IllegalStateException();
					}

					PcmPlayer.updateSoundActor(npc, npc.definition.size * -370103317, 163232913);
				}
			}
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "gh.gb(" + ')');
		}

	}

	public static VarbitComposition getVarbit(int varbitId) {
		VarbitComposition varbit = (VarbitComposition) cache.getAndTouch((long) varbitId);
		if (null != varbit) {
			return varbit;
		} else {
			byte[] data = TextModel.configArchive.getFile(14, varbitId, (byte) 1);
			varbit = new VarbitComposition();
			if (null != data) {
				varbit.decodeAll(new Buffer2(data), -1617950035);
			}

			cache.putNode(varbit, (long) varbitId);
			return varbit;
		}
	}

	@Override
	public int getIndex() {
		return -849337785 * this.index;
	}

	public static VarbitComposition fetchVarbit(int varbitId) {
		VarbitComposition varbit = (VarbitComposition) cache.getAndTouch((long) varbitId);
		if (null != varbit) {
			return varbit;
		} else {
			byte[] data = TextModel.configArchive.getFile(14, varbitId, (byte) 1);
			varbit = new VarbitComposition();
			if (null != data) {
				varbit.decodeAll(new Buffer2(data), -1664166136);
			}

			cache.putNode(varbit, (long) varbitId);
			return varbit;
		}
	}

	@Override
	public int getLeastSignificantBit() {
		return leastSignificantBit * -926382043;
	}

	@Override
	public int getMostSignificantBit() {
		return mostSignificantBit * -1686633587;
	}

	VarbitComposition() {
	}

	static {
		// Gives bitMasks[n] the lowest n+1 bits set: bitMasks[0] is 1 and bitMasks[1] is 3. At n =
		// 30, mask is Integer.MIN_VALUE, so the entry is Integer.MAX_VALUE. Then mask doubles to
		// 0, so bitMasks[31] is -1, which has all 32 bits set.
		int mask = 2;

		for (int bit = 0; bit < 32; ++bit) {
			bitMasks[bit] = mask - 1;
			mask += mask;
		}

		// Runs during class initialization, so ReflectLinker.activeClient has to be non-null
		// before this class is first used.
		resizeCache();
	}

	/**
	 * Applies world properties only when they differ from client.worldFlagged, and changes the
	 * world context only when the id differs. It then sets the address, index and id and derives
	 * the ports. Connection mode 0 uses ports 43594 and 443. Otherwise, a world with a decoded
	 * order of 5 gets 40005 and 50005. The active port starts as the primary port.
	 */
	static void handleWorldHop(GraphicsUtil world, byte check) {
		try {
			if (world.getProperties(1502767212) != client.worldFlagged) {
				if (check >= 2) {
					client.postChangeWorld(world);
					return;
				}

				client.worldFlagged = world.getProperties(1502767212);
				WorldSettings.applyProperties(world.getProperties(1502767212), 1157186816);
			}

			if (world.id * -1049858737 != client.worldId * -1447111149) {
				if (check >= 2) {
					throw new IllegalStateException();
				}

				ModelData.changeWorld(WorldMapEvent.currentContext, world.id * -1049858737, (byte) 51);
			}

			NetCache.cachePath = world.address;
			client.worldIndex = world.order * 742720329;
			client.onWorldHopped(-1);
			client.worldId = 1734501205 * world.id;
			int primary;
			if (client.connectionMode * -1449876163 == 0) {
				if (check >= 2) {
					throw new IllegalStateException();
				}

				primary = 43594;
			} else {
				primary = world.order * 2030773631 + 40000;
			}

			GamePorts.primaryPort = -1660566909 * primary;
			int secondary;
			if (0 == client.connectionMode * -1449876163) {
				if (check >= 2) {
					throw new IllegalStateException();
				}

				secondary = 443;
			} else {
				secondary = 50000 + 2030773631 * world.order;
			}

			PortSettings.secondaryPort = secondary * -1540966525;
			ActivePort.port = GamePorts.primaryPort * 601782469;
			client.postChangeWorld(world);
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "gh.a(" + ')');
		}
	}

	void decodeOpcode(Buffer2 buffer, int opcode, byte check) {
		if (1 == opcode) {
			try {
				if (check != 8) {
					throw new IllegalStateException();
				}

				this.index = buffer.readUnsignedShort(941589211) * 177137527;
				this.leastSignificantBit = ((buffer.readUnsignedByte(953878016))) * 527979437;
				this.mostSignificantBit = ((buffer.readUnsignedByte(953878016))) * -962398395;
			} catch (RuntimeException e) {
				throw Errors.wrap(e, "gh.s(" + ')');
			}
		}

	}

	/**
	 * Reads opcodes until a 0 byte. Each opcode goes to decodeOpcode with the value its check
	 * accepts. Any failure is wrapped by Errors.wrap.
	 */
	void decodeAll(Buffer2 buffer, int check) {
		try {
			while (true) {
				int opcode = buffer.readUnsignedByte(953878016);
				if (opcode == 0) {
					if (check >= -1528194777) {
						throw new IllegalStateException();
					}

					return;
				}

				this.decodeOpcode(buffer, opcode, (byte) 8);
			}
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "gh.v(" + ')');
		}
	}

	/**
	 * Same effect as clearCache and resetCache: every cached varbit is dropped and is decoded
	 * again on its next lookup.
	 */
	public static void flushCache() {
		cache.clearAll();
	}

	public static void resetCache() {
		cache.clearAll();
	}

	/**
	 * Resizes the client's varbit cache to 256, which is separate from this class's own cache.
	 */
	public static void resizeCache() {
		ReflectLinker.activeClient.getVarbitCache().resize(256);
	}
}
