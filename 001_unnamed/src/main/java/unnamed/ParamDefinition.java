/*
 * Loads ParamDefinition records from group 16 of the archive held in TaskCallable.cache and caches
 * each by id in a 64-entry LruCache. Decoding is an opcode loop: each unsigned byte up to a 0 goes
 * to decodeField, which reads data only for opcode 5 (scale), and then finishDecode runs. The
 * class also carries static helpers outside that path. They load animation sequences with a
 * PostAnimation event, run a per-tick reset or game-state step, send a clan member action packet
 * and build collision masks.
 */
package unnamed;

import net.runelite.api.events.PostAnimation;

public class ParamDefinition extends Definition {

	public static LruCache cache;

	public static int lastLoaded;

	/**
	 * Stored as the read unsigned short times a multiplier; it stays 0 when opcode 5 is absent.
	 */
	public int scale = 0;

	static final int LIMIT = 5;

	static final int MAX_SIZE = 2048;

	/**
	 * The file count of group 16 times a multiplier, set by the initFromArchive variants.
	 */
	public static int dataOffset;

	static final int FLAG_NONE = 0;

	static {
		cache = new LruCache(64);
	}

	/**
	 * Empties ObjectDefinition2's cache, not this class's; the argument is not used.
	 */
	public static void clearAll(int i) {
		try {
			ObjectDefinition2.cache.clear();
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "gf.aj()");
		}
	}

	/**
	 * Works under the modelCache lock. A missing file still gives a prepared, empty sequence, and
	 * that sequence is cached. While animId is -1 the sequence gets id as its animId and a
	 * PostAnimation event is posted, so later lookups of the same cached instance skip the event.
	 */
	public static AnimSequence loadAnimation(int id, int i) {
		AnimSequence sequence;
		synchronized (AnimSequence.modelCache) {
			try {
				LruCache modelCache = AnimSequence.modelCache;
				long key = id;
				sequence = (AnimSequence) LruCache.lookup(modelCache, key);
				if (sequence == null) {
					byte[] data = Archive.readFile(AnimSequence.modelArchive, 12, id, -138984167);
					sequence = new AnimSequence();
					if (data != null) {
						AnimSequence.decodeSequence(sequence, new ByteStream(data), 1871736615);
					}

					sequence.prepare(-1416047302);
					AnimSequence.modelCache.put(sequence, key);
				}
			} catch (RuntimeException e) {
				throw Errors.wrap(e, "gf.aj()");
			}

			if (sequence.animId == -1) {
				sequence.animId = id;
				PostAnimation animationEvent = new PostAnimation(sequence);
				ReflectLinker.activeClient.getCallbacks().post(animationEvent);
			}
		}

		return sequence;
	}

	/** The config archive the part-2 boot sequence hands over (Base37Codec.advanceState). */
	static Archive archive;

	/**
	 * Stores the archive only; guard is not used and dataOffset is left unchanged.
	 */
	static void setArchive(Archive archive, byte guard) {
		ParamDefinition.archive = archive;
	}

	/**
	 * Must run before getById, which reads its files from TaskCallable.cache.
	 */
	public static void initFromArchive(Archive archive) {
		TaskCallable.cache = archive;
		dataOffset = -1606410323 * archive.getFileCount(16, -1860859604);
	}

	/**
	 * The part-1 boot form (GameLoader, the step before the interfaces): the same hand-over, which
	 * sets the count CharFolder reads (dataOffset * 1189518373). The guard is not used.
	 */
	public static void initFromArchive(Archive archive, int guard) {
		initFromArchive(archive);
	}

	/**
	 * Does the same as initFromArchive.
	 */
	public static void initFromArchiveAlt(Archive archive) {
		TaskCallable.cache = archive;
		dataOffset = -1606410323 * archive.getFileCount(16, -1669335258);
	}

	/**
	 * A missing file yields a definition with scale 0 that is still cached, so later lookups of
	 * that id return the same instance without rereading the archive.
	 */
	public static ParamDefinition getById(int id) {
		LruCache cache = ParamDefinition.cache;
		long key = id;
		ParamDefinition def = (ParamDefinition) LruCache.lookup(cache, key);
		if (def != null) {
			return def;
		}

		byte[] data = Archive.readFile(TaskCallable.cache, 16, id, -138984167);
		ParamDefinition def2 = new ParamDefinition();
		if (data != null) {
			def2.decodeObject(new ByteStream(data), (byte) -118);
		}

		ParamDefinition.cache.put(def2, key);
		return def2;
	}

	/**
	 * Behaves like getById and returns the cached instance itself.
	 */
	public static ParamDefinition getByIdCopy(int id) {
		LruCache cache = ParamDefinition.cache;
		long key = id;
		ParamDefinition def = (ParamDefinition) LruCache.lookup(cache, key);
		if (def != null) {
			return def;
		}

		byte[] data = Archive.readFile(TaskCallable.cache, 16, id, -138984167);
		ParamDefinition def2 = new ParamDefinition();
		if (data != null) {
			def2.decodeObject(new ByteStream(data), (byte) -118);
		}

		ParamDefinition.cache.put(def2, key);
		return def2;
	}

	public static void decodeStatic(ParamDefinition def, ByteStream buffer) {
		if (def == null) {
			def.decodeOptions(buffer);
		}

		do {
			int opcode = ByteStream.readUByte(buffer, (byte) -89);
			if (opcode == 0) {
				finishDecode(def, -1224944418);
				return;
			}

			def.decodeField(buffer, opcode, 1554057529);
		} while (true);
	}

	/**
	 * When resetDelay, after its multiplier, is positive, it resets game state, and b must then be
	 * 0 or it throws. Otherwise it updates the frame timer and sets game state 40. It then stores
	 * the writer's connection in PlayerInfo.pendingSocket and calls clearConnectionStatic on the
	 * writer.
	 */
	public static final void processTick(byte b) {
		try {
			if ((client.resetDelay * 151075783) > 0 && b != 0) {
				throw new IllegalStateException();
			}

			if ((client.resetDelay * 151075783) > 0) {
				GameReset.resetGameState(-714035305);
			} else {
				FrameTimer.update(client.frameTimerState, 1306984710);
				ClientStateUtil.updateGameState(40, 1121663019);
				PacketWriter writer = client.packetWriter;
				PlayerInfo.pendingSocket = writer.getConnectionSafe((byte) -11);
				PacketWriter.clearConnectionStatic(writer, 1652318382);
			}
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "gf.ha()");
		}
	}

	/**
	 * Stores i into loc.y through a multiplier.
	 */
	public static void setIndex(Location loc, int i) {
		if (loc == null) {
			loc.setY(i, i);
		}

		loc.y = i * 1355309627;
	}

	/**
	 * Returns silently for an empty channel slot or an out-of-range member index. The payload is a
	 * length byte, channel index byte, member index short, flag boolean and the member's raw name.
	 * The 4 in the length covers the channel byte, member short and flag byte, so if
	 * lengthWithTerminator returns 6 the length byte is 10.
	 */
	public static final void sendMenuAction(int channelIndex, int memberIndex, boolean flag, int extra) {
		try {
			ClanChannelImpl channel = client.clanChannels[channelIndex];
			if (channel == null) {
				return;
			}

			if (memberIndex < 0 || memberIndex >= channel.countMembers((byte) 33)) {
				return;
			}

			ClanChannelUser member = (ClanChannelUser) client.clanChannels[channelIndex].members.get(memberIndex);
			ClientPacketKind chunk = ClientPacketKind.clanMemberAction;
			PacketWriter writer = client.packetWriter;
			PooledBuffer buf = PacketFactory.createPacket(chunk, writer.sessionKeys, (byte) 54);
			buf.payload.writeByte(4 + FriendsChatList.lengthWithTerminator(DisplayName.rawTextOf(member.nameRef, 1445825148), -569451267), (byte) 101);
			buf.payload.writeByte(channelIndex, (byte) 50);
			buf.payload.writeShort(memberIndex, (byte) -24);
			ByteStream.writeBooleanFlag(buf.payload, flag, 820984254);
			ByteStream.writeJagStr(buf.payload, DisplayName.rawTextOf(member.nameRef, -958000089), -1559098139);
			writer.queuePacket(buf, (byte) -128);
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "gf.os()");
		}
	}

	public static void finishDecode(ParamDefinition def, int i) {
		if (def == null) {
			def.onChanged(i);
		}
	}

	/**
	 * Fills slot 7 of maskSet.masks with four size-by-size byte masks, each written row-major. A
	 * cell is -1 when its x is at least a threshold subtractScaled computes from that row, and 0
	 * otherwise. The four masks differ only in row order (first to last or reversed) and column
	 * order (left to right or reversed), giving four orientations of one pattern.
	 */
	public static void buildCollisionMasks(MaskSet maskSet) {
		int size = maskSet.size;
		byte[] mask0 = new byte[size * 1179002257 * size * 1179002257];
		byte[] mask1 = new byte[maskSet.size * 1179002257 * maskSet.size * 1179002257];
		int row = 0;
		int col = 0;
		int index = 0;
		while (col < maskSet.size * 1179002257) {
			for (int x = 0; x < maskSet.size * 1179002257; index++, x++) {
				if (x >= MathUtil.subtractScaled(maskSet.size, 1179002257, 2, col)) {
					mask1[index] = (byte) -1;
				}
			}

			col++;
		}

		maskSet.masks[7][0] = mask1;
		byte[] mask2 = new byte[maskSet.size * 1179002257 * maskSet.size * 1179002257];
		int x0 = 0;
		for (int y = maskSet.size * 1179002257 - 1; y >= 0; y--) {
			for (int x1 = 0; x1 < maskSet.size * 1179002257; x0++, x1++) {
				if (x1 >= MathUtil.subtractScaled(maskSet.size, 1179002257, 2, y)) {
					mask2[x0] = (byte) -1;
				}
			}
		}

		maskSet.masks[7][1] = mask2;
		byte[] mask3 = new byte[maskSet.size * 1179002257 * maskSet.size * 1179002257];
		int p = 0;
		for (int y2 = maskSet.size * 1179002257 - 1; y2 >= 0; y2--) {
			for (int x2 = maskSet.size * 1179002257 - 1; x2 >= 0; p++, x2--) {
				if (x2 >= MathUtil.subtractScaled(maskSet.size, 1179002257, 2, y2)) {
					mask3[p] = (byte) -1;
				}
			}
		}

		maskSet.masks[7][2] = mask3;
		byte[] mask4 = new byte[maskSet.size * 1179002257 * maskSet.size * 1179002257];
		int q = 0;
		while (row < maskSet.size * 1179002257) {
			for (int x3 = maskSet.size * 1179002257 - 1; x3 >= 0; x3--) {
				if (x3 >= MathUtil.subtractScaled(maskSet.size, 1179002257, 2, row)) {
					mask4[q] = (byte) -1;
				}

				q++;
			}

			row++;
		}

		maskSet.masks[7][3] = mask4;
	}

	/**
	 * Delegates to testFlags using the grid's own collisionFlags.
	 */
	public static boolean checkFlags(RegionGrid grid, int x, int y, int plane, int flags, boolean z) {
		return grid.testFlags(grid.collisionFlags, x, y, plane, flags, z);
	}

	/**
	 * Toggles the cache by passing the negation of its current enabled value.
	 */
	public static void setEnabled(Cache cache) {
		Cache.applyEnabled(cache, !cache.enabled, (byte) 16);
	}

	/**
	 * Stores the name after Utils.stripPrefix.
	 */
	public static void setOwnerName(FriendsChatList list, String name) {
		if (list == null) {
			list.getOwner();
		}

		list.owner = Utils.stripPrefix(name, -330686398);
	}

	/**
	 * Reads opcodes until a 0, then calls finishDecode; decodeAll, decodeNext and decodeOptions
	 * run the same loop.
	 */
	public void decodeFields(ByteStream buffer) {
		do {
			int opcode = ByteStream.readUByte(buffer, (byte) 27);
			if (opcode == 0) {
				break;
			}

			this.decodeField(buffer, opcode, -845491537);
		} while (true);

		finishDecode(this, -893536953);
	}

	public void afterDecode() {
	}

	public void decodeAll(ByteStream buffer) {
		do {
			int opcode = ByteStream.readUByte(buffer, (byte) -104);
			if (opcode == 0) {
				break;
			}

			this.decodeField(buffer, opcode, 1883378866);
		} while (true);

		finishDecode(this, 1737599340);
	}

	/**
	 * Only opcode 5 reads data, an unsigned short into scale. Any other opcode consumes no bytes,
	 * so the byte after it is read as the next opcode. An i1 of -1805166981 throws.
	 */
	public void decodeField(ByteStream buffer, int opcode, int i1) {
		if (LIMIT == opcode) {
			try {
				if (i1 == -1805166981) {
					throw new IllegalStateException();
				}

				this.scale = 1353423477 * buffer.readUShort(729850417);
			} catch (RuntimeException e) {
				throw Errors.wrap(e, "gf.ai()");
			}
		}
	}

	public void onInit() {
	}

	public void onChanged(int i) {
	}

	/**
	 * b must be negative for the end marker to finish normally; getById passes -118.
	 */
	public void decodeObject(ByteStream buffer, byte b) {
		try {
			do {
				int opcode = ByteStream.readUByte(buffer, (byte) 91);
				if (opcode == 0) {
					if (b >= 0) {
						throw new IllegalStateException();
					}

					finishDecode(this, 1160722520);
					return;
				}

				this.decodeField(buffer, opcode, 1129575553);
			} while (true);
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "gf.an()");
		}
	}

	public void decodeNext(ByteStream buffer) {
		do {
			int opcode = ByteStream.readUByte(buffer, (byte) -13);
			if (opcode == 0) {
				break;
			}

			this.decodeField(buffer, opcode, 1597489694);
		} while (true);

		finishDecode(this, 1463396775);
	}

	public void decodeOptions(ByteStream buffer) {
		do {
			int opcode = ByteStream.readUByte(buffer, (byte) 27);
			if (opcode == 0) {
				break;
			}

			this.decodeField(buffer, opcode, -845491537);
		} while (true);

		finishDecode(this, -893536953);
	}
}
