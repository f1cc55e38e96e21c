/*
 * Decodes a packet into an ordered ring of typed update records and replays them onto a clan
 * channel. Decoding reads two longs, then type bytes until a zero; each type picks a SyncCodec
 * subclass that reads its own fields and is appended to entries. Applying checks that the
 * channel's key and owner value match the stored pair, walks the ring from its head writing each
 * record to the channel, and then advances the channel's owner value. The static helpers alongside
 * walk bucket chains, return cache entries, queue model updates and set flags, without touching
 * list state.
 */
package unnamed;

public class EntryList {

	static final int TYPE_E = 1;
	static final int TYPE_B = 2;
	static final int TYPE_D = 3;
	public static final int BUFFER_LIMIT = 256;
	public static final int TYPE_C = 14;
	public static final int TYPE_A = 12;
	public static final int BUFFER_SIZE = 256;
	static boolean initialized;
	/**
	 * Holds the first packet long times a constant; every apply path multiplies it by a second
	 * constant before comparing it with the channel key.
	 */
	long keyHash;
	/**
	 * Set to a constant in the constructor, then overwritten from the second packet long; compared
	 * against the channel's owner value.
	 */
	long idMagic;
	/**
	 * Decoded records in the order their type bytes appeared; the apply methods walk them from the
	 * head until the ring yields null.
	 */
	IntrusiveRing entries;

	/**
	 * Decodes at once; the check value passed is not the one that makes decodeChecked throw, so
	 * every record type is read.
	 */
	public EntryList(ByteStream packet) {
		idMagic = 6219431484227551921L;
		entries = new IntrusiveRing();
		decodeChecked(packet, 1564800486);
	}

	/**
	 * Returns the next node of a bucketed table. It first continues along the current chain, and
	 * moves to later buckets once the chain is back at the sentinel of the bucket just left,
	 * buckets[index - 1]. Each return stores the node in last and its successor in current.
	 */
	public static Object nextNode(TreeIterator iterator) {
		if (iterator == null) {
			iterator.nextEntry();
		}
		LinkedNode node = iterator.current;
		if (node != iterator.owner.buckets[iterator.index - 1]) {
			iterator.current = node.next;
			iterator.last = node;
			return node;
		}
		int index;
		LinkedNode[] buckets;
		// skip buckets whose sentinel only links back to itself
		do {
			index = iterator.index;
			// index counts buckets already entered. With size 4 and index 4 no bucket remains, so
			// the walk returns null.
			if (index >= iterator.owner.size) {
				return null;
			}
			buckets = iterator.owner.buckets;
			iterator.index = index + 1;
			node = buckets[index].next;
		} while (node == buckets[index]);
		iterator.current = node.next;
		iterator.last = node;
		return node;
	}

	/**
	 * Unlinks the entry through StartSongTask, detaches it and credits its size back to
	 * cache.remaining. A null entry leaves the cache unchanged.
	 */
	public static void accumulate(ResourceCache cache, WrapperBase entry) {
		if (cache == null) {
			cache.freeNode(entry);
		}
		if (entry != null) {
			StartSongTask.unlink(entry);
			entry.detach();
			cache.remaining += entry.size;
		}
	}

	/**
	 * Same checks and replay as applyChecked, but the walk starts with takeFirst. Failures come
	 * back wrapped under the same tag as applyChecked.
	 */
	public static void applyAll(EntryList list, ClanChannelImpl channel, int check) {
		if (list == null) {
			list.applyChecked(channel, check);
		}
		try {
			// The key is checked first, so a mismatch throws before any record is written and the
			// channel stays unchanged.
			if (channel.key != list.keyHash * -8742692319367184903L) {
				throw new RuntimeException("");
			}
			if (check != 1556211735) {
				throw new IllegalStateException();
			}
			if (channel.ownerHash * -6173762561185738429L == list.idMagic * 3274406513398282671L) {
				SyncCodec codec = (SyncCodec) list.entries.takeFirst();
				while (codec != null) {
					if (check != 1556211735) {
						throw new IllegalStateException();
					}
					codec.writeWithFlag(channel, (byte) 0);
					codec = (SyncCodec) list.entries.pollHead();
				}
				// Moving the owner value on after the last record means another list built for the
				// old value fails the owner check above.
				channel.ownerHash += 5319801436572484459L;
			} else
				throw new RuntimeException("");
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "gg.aj()");
		}
	}

	/**
	 * If the model is not loaded, marks the given slot for update, or slots 0 to 99 when slot is
	 * -1. Otherwise it renders the model's entries, then renders any second set left in
	 * renderCache, with the time delta and tick counter in the clip positions.
	 */
	public static final void queueUpdate(int modelId, int x, int y, int width, int height, int clipX, int clipY,
			int slot, int check) {
		try {
			if (!ModelCache2.loadModelStaticChecked(Cache.modelCache, modelId, (byte) 28)) {
				if (check != 1720191634) {
					throw new IllegalStateException();
				}
				if (-1 != slot) {
					client.updated[slot] = true;
				} else {
					for (int index = 0; index < 100; index++) {
						if (check != 1720191634) {
							throw new IllegalStateException();
						}
						client.updated[index] = true;
					}
				}
			} else {
				// Cleared first, so a non-null renderCache after the next call can only come from
				// that call.
				RenderableEntity.renderCache = null;
				CacheStore[] models = Cache.modelCache.models[modelId];
				AccountRecord.renderEntities(models, 0, models.length - 1, -1, -1, x, y, width, height, clipX, clipY,
						slot, 1932391359);
				models = RenderableEntity.renderCache;
				if (models != null) {
					if (check != 1720191634) {
						throw new IllegalStateException();
					}
					AccountRecord.renderEntities(models, 0, models.length - 1, -1412584499, -1412584499, x, y,
							width, height, CharSequenceUtil.timeDelta * -680874303,
							ScriptOpcodes3.tickCounter * -1122657157, slot, 1624456886);
					// Reset after use, so the next call starts without stale entries.
					RenderableEntity.renderCache = null;
				}
			}
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "gg.mh()");
		}
	}

	/**
	 * Stores the epoch counter times a constant in tickStamp and turns on NameSync.debugEnabled;
	 * check is never read.
	 */
	public static final void markDirty(int check) {
		try {
			client.tickStamp = client.epochCounter * -1597749263;
			NameSync.debugEnabled = true;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "gg.oq()");
		}
	}

	/**
	 * Clears bit 3 (value 8) of offer.flags and sets it again only for mode 1, so any other mode
	 * leaves it cleared.
	 */
	public static void setFlag(GrandExchangeOfferImpl offer, int mode) {
		if (offer == null) {
			offer.getSpent();
		}
		// The compound assignment stores the masked byte back. For example, 0xFF masked gives
		// 0xF7, and mode 1 then makes it 0xFF.
		byte flags = offer.flags &= -9;
		if (1 == mode) {
			offer.flags = (byte) (flags | 8);
		}
	}

	/**
	 * Reads the two longs, then records until a zero type byte. Types 1 to 5 map to PlayerRecord,
	 * StateEntry, FlagSync, SettingsDefinition and LabelEntry. Any other type throws, and the
	 * records read before it stay in entries.
	 */
	public void readEntries(ByteStream packet) {
		keyHash = packet.readLong(1757969909) * -3115931458521205687L;
		idMagic = packet.readLong(1761538512) * -6219431484227551921L;
		int type = ByteStream.readUByte(packet, (byte) 11);
		while (type != 0) {
			SyncCodec codec = null;
			if (1 == type) {
				codec = new PlayerRecord(this);
			} else if (type == 4) {
				codec = new SettingsDefinition(this);
			} else if (3 == type) {
				codec = new FlagSync(this);
			} else if (type == 2) {
				codec = new StateEntry(this);
			} else {
				if (5 != type) {
					throw new RuntimeException("");
				}
				codec = new LabelEntry(this);
			}
			// Each record consumes its own fields before the next type byte is read, so a record
			// that reads too few or too many bytes shifts every later type.
			codec.readWithFlag(packet, -830685594);
			entries.appendNode(codec);
			type = ByteStream.readUByte(packet, (byte) 19);
		}
	}

	/**
	 * Throws unless check is the expected value and both channel values match. It starts the walk
	 * with takeFirstAlt instead of takeFirst and wraps failures under the same tag as applyAll.
	 */
	public void applyChecked(ClanChannelImpl channel, int check) {
		try {
			if (channel.key != keyHash * -8742692319367184903L) {
				throw new RuntimeException("");
			}
			if (check != 1556211735) {
				throw new IllegalStateException();
			}
			if (channel.ownerHash * -6173762561185738429L != idMagic * 3274406513398282671L) {
				throw new RuntimeException("");
			}
			SyncCodec codec = (SyncCodec) entries.takeFirstAlt();
			while (codec != null) {
				if (check != 1556211735) {
					throw new IllegalStateException();
				}
				codec.writeWithFlag(channel, (byte) 0);
				codec = (SyncCodec) entries.pollHead();
			}
			channel.ownerHash += 5319801436572484459L;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "gg.aj()");
		}
	}

	/**
	 * Unwrapped replay: one combined key and owner check, then each record writes itself in order
	 * and the owner value advances.
	 */
	public void applyEntries(ClanChannelImpl channel) {
		if (channel.key != keyHash * -8742692319367184903L
				|| channel.ownerHash * -6173762561185738429L != idMagic * 3274406513398282671L) {
			throw new RuntimeException("");
		}
		SyncCodec codec = (SyncCodec) entries.takeFirst();
		while (codec != null) {
			codec.writeWithFlag(channel, (byte) 0);
			codec = (SyncCodec) entries.pollHead();
		}
		channel.ownerHash += 5319801436572484459L;
	}

	/**
	 * Same decode as readEntries; only the byte arguments to readUByte differ, and the record
	 * layout is identical.
	 */
	public void decodeEntries(ByteStream packet) {
		keyHash = packet.readLong(1538234330) * -3115931458521205687L;
		idMagic = packet.readLong(1886917280) * -6219431484227551921L;
		int type = ByteStream.readUByte(packet, (byte) 28);
		while (type != 0) {
			SyncCodec codec = null;
			if (1 == type) {
				codec = new PlayerRecord(this);
			} else if (type == 4) {
				codec = new SettingsDefinition(this);
			} else if (3 == type) {
				codec = new FlagSync(this);
			} else if (type == 2) {
				codec = new StateEntry(this);
			} else {
				if (5 != type) {
					throw new RuntimeException("");
				}
				codec = new LabelEntry(this);
			}
			codec.readWithFlag(packet, -830685594);
			entries.appendNode(codec);
			type = ByteStream.readUByte(packet, (byte) -109);
		}
	}

	/**
	 * Wrapped decode used by the constructor. If check equals the guarded value, any nonzero type
	 * byte throws before a record is built. A packet whose first type byte is zero reads only the
	 * two longs under any check.
	 */
	public void decodeChecked(ByteStream packet, int check) {
		try {
			keyHash = packet.readLong(1383743790) * -3115931458521205687L;
			idMagic = packet.readLong(2070081080) * -6219431484227551921L;
			int type = ByteStream.readUByte(packet, (byte) 20);
			while (type != 0) {
				if (check == -1856654905) {
					throw new IllegalStateException();
				}
				SyncCodec codec = null;
				if (1 == type) {
					if (check == -1856654905) {
						throw new IllegalStateException();
					}
					codec = new PlayerRecord(this);
				} else if (type == 4) {
					codec = new SettingsDefinition(this);
				} else if (3 == type) {
					if (check == -1856654905) {
						return;
					}
					codec = new FlagSync(this);
				} else if (type == 2) {
					if (check == -1856654905) {
						return;
					}
					codec = new StateEntry(this);
				} else {
					if (5 != type) {
						throw new RuntimeException("");
					}
					if (check == -1856654905) {
						throw new IllegalStateException();
					}
					codec = new LabelEntry(this);
				}
				codec.readWithFlag(packet, -830685594);
				entries.appendNode(codec);
				type = ByteStream.readUByte(packet, (byte) -50);
			}
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "gg.ap()");
		}
	}

}
