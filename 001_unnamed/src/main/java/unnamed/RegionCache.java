/*
 * Caches two kinds of archive-backed entries in one hash table: records built from sound effects
 * read out of indexStore, and lazily wrapped channels from dataStore, both keyed by packKey. Many
 * public lookups first resolve one id to a group/file pair (the file id inside group 0 when the
 * archive has a single group, otherwise that group with its only file 0), then call loadSpriteData
 * or getTileOrCreate, which check entryCache, load on a miss and insert the result. Record loads
 * can charge their byte size against a budget the caller holds in offsets[0]. Static helpers
 * beside these parse a region-load message into shared arrays, push a level to music slots, test
 * ASCII letters and digits, and attach editor listeners.
 */
package unnamed;

import java.util.Iterator;

public class RegionCache {

	/**
	 * Holds both record entries (packKey with secondaryMode false) and channel entries
	 * (secondaryMode true); no method in this class removes entries, so every loaded item stays
	 * for the life of this object.
	 */
	ChainedHashTable entryCache;
	static final int BLOCK_SHIFT = 5;
	static final int BLOCK_MASK = 14;
	/**
	 * Read by SoundEffect.loadFromGroup in the record loaders; its group and file counts decide
	 * how a single id is mapped.
	 */
	Archive indexStore;
	/**
	 * Read by Channel.fromArchive in the channel lookups; its counts drive the same single-group
	 * test.
	 */
	Archive dataStore;
	static Archive cacheHolder;

	/**
	 * In a one-group archive spriteId is the file id within group 0; otherwise group spriteId must
	 * hold exactly one file, taken as file 0, or a RuntimeException is thrown. offsets is passed
	 * through as the byte budget.
	 */
	public TransferRecord loadSprite(int spriteId, int[] offsets) {
		if (indexStore.getGroupCount((byte) 40) == 1)
			return loadSpriteData(0, spriteId, offsets, (byte) -72);
		if (indexStore.getFileCount(spriteId, -1625545176) != 1)
			throw new RuntimeException();
		return loadSpriteData(spriteId, 0, offsets, (byte) -89);
	}

	/**
	 * Same single-group resolution as loadSprite, but against dataStore, returning the cached or
	 * newly created channel entry; failures are rethrown through Errors.wrap.
	 */
	public LazyValue loadTile(int groupId, int fileId) {
		try {
			if (dataStore.getGroupCount((byte) 106) == 1)
				return getTileOrCreate(0, groupId, -276516117);
			if (dataStore.getFileCount(groupId, -1761962798) != 1)
				throw new RuntimeException();
			if (fileId <= -1666636495)
				throw new IllegalStateException();
			return getTileOrCreate(groupId, 0, -128382549);
		} catch (RuntimeException runtimeexception) {
			throw Errors.wrap(runtimeexception, "dz.ai()");
		}
	}

	/**
	 * True only for ASCII digits and upper- and lowercase letters; each range is tested lower
	 * bound first, so a char past the lower bound but not the upper falls through, e.g. '_' (95)
	 * passes >= 'A', fails <= 'Z', then fails >= 'a' (97) and returns false.
	 */
	public static boolean isAlphanumeric(char c, int dummy) {
		try {
			if (c >= '0') {
				if (dummy >= 2054867171)
					throw new IllegalStateException();
				if (c <= '9')
					return true;
			}
			if (c >= 'A') {
				if (dummy >= 2054867171)
					throw new IllegalStateException();
				if (c <= 'Z')
					return true;
			}
			if (c < 'a')
				return false;
			if (dummy >= 2054867171)
				throw new IllegalStateException();
			if (c > 'z')
				return false;
			if (dummy >= 2054867171)
				throw new IllegalStateException();
			return true;
		} catch (RuntimeException runtimeexception) {
			throw Errors.wrap(runtimeexception, "dz.ag()");
		}
	}

	/**
	 * Sets the tick of every non-null slot in MidiManager.slots from groupLevel, then, if the
	 * first slot has a player that is playing and the slot is not locked, sends the level to that
	 * player's master volume. An empty slot list leaves everything unchanged.
	 */
	public static void setGroupLevel(int groupLevel, int fileId) {
		try {
			if (!MidiManager.slots.isEmpty()) {
				if (fileId == -1191174189)
					throw new IllegalStateException();
				Iterator<MenuEntry> iterator = MidiManager.slots.iterator();
				for (;;) {
					if (!iterator.hasNext())
						break;
					MenuEntry groupMenuEntry = iterator.next();
					if (groupMenuEntry != null)
						groupMenuEntry.tick = groupLevel * -1471545367;
				}
				// Index 0 exists because the list was checked non-empty above; only this first
				// slot gets the volume update.
				MenuEntry groupMenuEntry = (MenuEntry) MidiManager.slots.get(0);
				if (groupMenuEntry != null && groupMenuEntry.player != null) {
					if (fileId == -1191174189)
						return;
					if (groupMenuEntry.player.isPlaying(-2142649350)) {
						if (fileId == -1191174189)
							throw new IllegalStateException();
						if (!groupMenuEntry.locked) {
							if (fileId == -1191174189)
								throw new IllegalStateException();
							groupMenuEntry.player.updateMasterVolume(groupLevel, -1508078496);
							// progress records the level last sent to the player; a locked slot
							// keeps both its volume and progress.
							groupMenuEntry.progress = groupLevel;
						}
					}
				}
			}
		} catch (RuntimeException runtimeexception) {
			throw Errors.wrap(runtimeexception, "dz.ai()");
		}
	}

	/**
	 * Only entryCache is kept; the two archives back every later lookup.
	 */
	public RegionCache(Archive archive1, Archive archive2) {
		new ChainedHashTable(256);
		entryCache = new ChainedHashTable(256);
		indexStore = archive1;
		dataStore = archive2;
	}

	/**
	 * Empties the list in place, so any other holder of the same list sees it empty too.
	 */
	public static void clearBuffer(PlayerList players) {
		players.players.clear();
	}

	/**
	 * Prepares the widget first, then sets an ItemActionHandler as selection listener and an
	 * ItemMenuAction as change listener on the editor from CacheStore.getEditor; both handlers
	 * receive the widget itself. fileId is not read.
	 */
	public static void initUi(CacheStore widget, int fileId) {
		try {
			widget.prepare(1531839620);
			TextEditor.setSelectionListenerOf(CacheStore.getEditor(widget, 765111122), new ItemActionHandler(widget), (byte) -18);
			TextEditor.setChangeListenerOf(CacheStore.getEditor(widget, 387459732), new ItemMenuAction(widget), -268200157);
		} catch (RuntimeException runtimeexception) {
			throw Errors.wrap(runtimeexception, "dz.ct()");
		}
	}

	/**
	 * Loads through getSpriteInternal with no budget array, so the record is never refused for
	 * size and nothing is charged.
	 */
	public static TransferRecord fetchSprite(RegionCache regionCache, int spriteId, short fileId) {
		if (regionCache == null)
			regionCache.getSpriteSimple(spriteId, fileId);
		try {
			return regionCache.getSpriteInternal(spriteId, null, (byte) 112);
		} catch (RuntimeException runtimeexception) {
			throw Errors.wrap(runtimeexception, "dz.al()");
		}
	}

	/**
	 * Static form of loadSpriteData with explicit group and file ids: a cached record returns
	 * without touching the budget; otherwise a non-positive offsets[0] refuses the load with null,
	 * and a successful load is cached and subtracts its data length, e.g. a budget of 1000 and a
	 * 300-byte record leave 700.
	 */
	public static TransferRecord loadSpriteAt(RegionCache regionCache, int spriteId, int fileId, int[] offsets) {
		if (regionCache == null)
			regionCache.getTile(spriteId);
		// secondaryMode false keeps these keys apart from the channel keys made by
		// getTileOrCreate.
		long entryKey = regionCache.packKey(spriteId, fileId, false, (byte) 60);
		LazyValue cacheEntry = (LazyValue) ChainedHashTable.findByKeyOf(regionCache.entryCache, entryKey);
		if (cacheEntry != null)
			return LazyValue.getCheckedStatic(cacheEntry, (byte) -60);
		// The budget is checked before loading, not against the record's size, so one load can
		// drive it negative; the next uncached load then returns null.
		if (offsets != null && offsets[0] <= 0)
			return null;
		SoundEffect groupModifier = SoundEffect.loadFromGroup(regionCache.indexStore, spriteId, fileId);
		if (groupModifier == null)
			return null;
		TransferRecord defaultable = groupModifier.toPlainSound();
		regionCache.entryCache.insertNode(new LazyValue(defaultable), entryKey);
		if (offsets != null)
			offsets[0] -= defaultable.data.length;
		return defaultable;
	}

	/**
	 * Static form of getTile: same single-group resolution, without the error wrapping.
	 */
	public static LazyValue loadTileFromStore(RegionCache regionCache, int groupId) {
		if (regionCache.dataStore.getGroupCount((byte) 113) == 1)
			return regionCache.getTileOrCreate(0, groupId, 1683270197);
		if (regionCache.dataStore.getFileCount(groupId, -1900348139) != 1)
			throw new RuntimeException();
		return regionCache.getTileOrCreate(groupId, 0, 1483832803);
	}

	/**
	 * Reads a region-load message and fills the shared per-region arrays before
	 * DisplayMode.buildRegion runs; client.beforeRegionLoad and client.afterRegionLoad bracket the
	 * work. When isMembers is false the message gives base coordinates and the regions around them
	 * are derived; otherwise it carries a bit-packed 4x13x13 chunk grid.
	 */
	public static final void loadMapData(boolean isMembers, IsaacBitBuffer buffer, int dummy) {
		client.beforeRegionLoad(isMembers, buffer);
		try {
			client.isMembers = isMembers;
			if (!isMembers) {
				int activeFlag = 0;
				// Read only to advance the buffer; the value is discarded.
				buffer.readShortSignedChecked(1970919917);
				int regionRowBase = ByteStream.readShortLE(buffer, (byte) -122);
				int regionColBase = ByteStream.readUShortAlt(buffer, -1039715526);
				int regionCount = buffer.readUnsignedShort(-1639929020);
				// Four ints per region, regionCount rows, read before the id arrays are built.
				AsyncLoader.pixels = new int[regionCount][4];
				for (int r = 0; r < regionCount; r++) {
					if (dummy >= -455214408)
						throw new IllegalStateException();
					for (int e = 0; e < 4; e++) {
						if (dummy >= -455214408)
							throw new IllegalStateException();
						AsyncLoader.pixels[r][e] = ByteStream.readInt(buffer, 1687107415);
					}
				}
				CurveKey.tempIndices = new int[regionCount];
				SettingsC.mapGroupIds = new int[regionCount];
				BitFlags.locGroupIds = new int[regionCount];
				RestClient.regionBuffers = new byte[regionCount][];
				SettingsL.extraBuffers = new byte[regionCount][];
				// Visits every 8-unit region within 6 units of the base on each axis by integer
				// division; e.g. base 3200 spans 3194/8 = 399 to 3206/8 = 400, two regions, while
				// 3204 spans 399 to 401, three. activeFlag indexes arrays sized regionCount, so
				// the count sent must cover every region visited or an
				// ArrayIndexOutOfBoundsException results.
				for (int rr = (regionRowBase - 6) / 8; rr <= (regionRowBase + 6) / 8; rr++) {
					for (int rc = (regionColBase - 6) / 8; rc <= (regionColBase + 6) / 8; rc++) {
						if (dummy >= -455214408)
							throw new IllegalStateException();
						// Region row in the high bits, column in the low 8; e.g. row 50, column 51
						// packs to 12851.
						int packedRegion = (rr << 8) + rc;
						CurveKey.tempIndices[activeFlag] = packedRegion;
						// Group ids are looked up by name, an "m" name and an "l" name, each with
						// row and column joined by an underscore.
						SettingsC.mapGroupIds[activeFlag] = LayerType.cache.getGroupId("m" + rr + "_" + rc, (byte) -108);
						BitFlags.locGroupIds[activeFlag] = LayerType.cache.getGroupId("l" + rr + "_" + rc, (byte) -111);
						activeFlag++;
					}
				}
				// true is passed here for the flag that the other branch reads from the message.
				DisplayMode.buildRegion(regionRowBase, regionColBase, true, (short) -20427);
			} else {
				boolean negated;
				// A first byte of 1 sets negated, which is handed to buildRegion inverted.
				if (buffer.readUnsignedByte(-677480771) == 1) {
					if (dummy >= -455214408)
						throw new IllegalStateException();
					negated = true;
				} else
					negated = false;
				int baseRegionRow = ByteStream.readShortLE(buffer, (byte) -46);
				int baseRegionCol = buffer.readUnsignedShort(-781975485);
				int activeSegments = buffer.readUnsignedShort(1421064821);
				// Switches to bit-level reads for the grid; seekByte below returns to byte
				// alignment before the ints that follow.
				buffer.syncBitPos(2033271208);
				// Each chunk slot holds a 26-bit packed template, or -1 when empty
				for (int layerIndex = 0; layerIndex < 4; layerIndex++) {
					if (dummy >= -455214408)
						throw new IllegalStateException();
					for (int planeRow = 0; planeRow < 13; planeRow++) {
						if (dummy >= -455214408) {
							client.afterRegionLoad(isMembers, buffer);
							return;
						}
						for (int planeCol = 0; planeCol < 13; planeCol++) {
							if (dummy >= -455214408)
								throw new IllegalStateException();
							// One presence bit per slot; only set slots carry the 26-bit value, so
							// the grid's length in bits depends on how many are filled.
							if (buffer.readBits(1, 14815408) == 1) {
								if (dummy >= -455214408)
									throw new IllegalStateException();
								client.regionChunks[layerIndex][planeRow][planeCol] = buffer.readBits(26, -1926454446);
							} else
								client.regionChunks[layerIndex][planeRow][planeCol] = -1;
						}
					}
				}
				IsaacBitBuffer.seekByte(buffer, 1653139943);
				// activeSegments comes from the header, not from the grid, and sizes all
				// per-region arrays below.
				AsyncLoader.pixels = new int[activeSegments][4];
				for (int seg = 0; seg < activeSegments; seg++) {
					if (dummy >= -455214408) {
						client.afterRegionLoad(isMembers, buffer);
						return;
					}
					for (int e = 0; e < 4; e++) {
						if (dummy >= -455214408)
							throw new IllegalStateException();
						AsyncLoader.pixels[seg][e] = ByteStream.readInt(buffer, 1687107415);
					}
				}
				CurveKey.tempIndices = new int[activeSegments];
				SettingsC.mapGroupIds = new int[activeSegments];
				BitFlags.locGroupIds = new int[activeSegments];
				RestClient.regionBuffers = new byte[activeSegments][];
				SettingsL.extraBuffers = new byte[activeSegments][];
				int activeIdx = 0;
				for (int layer = 0; layer < 4; layer++) {
					if (dummy >= -455214408)
						throw new IllegalStateException();
					for (int row = 0; row < 13; row++) {
						if (dummy >= -455214408)
							throw new IllegalStateException();
						for (int col = 0; col < 13; col++) {
							if (dummy >= -455214408)
								throw new IllegalStateException();
							int mapValue = client.regionChunks[layer][row][col];
							if (-1 != mapValue) {
								// Both coordinates of the template are divided by 8, so every
								// chunk from the same region packs to the same value.
								int regionX = Region.extractBits(mapValue, -2105783114) / 8;
								int regionY = MapRegion.extractTileX(mapValue, (short) 11992) / 8;
								int packed2 = (regionX << 8) + regionY;
								boolean duplicate = false;
								// Linear scan over regions already added drops duplicates;
								// activeIdx counts distinct regions and indexes arrays sized
								// activeSegments, so that count must not exceed it.
								for (int checkIdx = 0; checkIdx < activeIdx; checkIdx++) {
									if (packed2 != CurveKey.tempIndices[checkIdx])
										continue;
									if (dummy >= -455214408) {
										client.afterRegionLoad(isMembers, buffer);
										return;
									}
									duplicate = true;
									break;
								}
								if (!duplicate) {
									if (dummy >= -455214408)
										throw new IllegalStateException();
									CurveKey.tempIndices[activeIdx] = packed2;
									// Unpacks packed2; for coordinates in 0..255 this gives back
									// regionX and regionY, e.g. 12851 yields 50 and 51.
									int mr = (packed2 >> 8) & 255;
									int mc = packed2 & 255;
									SettingsC.mapGroupIds[activeIdx] = LayerType.cache.getGroupId("m" + mr + "_" + mc, (byte) -100);
									BitFlags.locGroupIds[activeIdx] = LayerType.cache.getGroupId("l" + mr + "_" + mc, (byte) -124);
									activeIdx++;
								}
							}
						}
					}
				}
				// negated is inverted here, so a leading byte of 1 passes false.
				DisplayMode.buildRegion(baseRegionRow, baseRegionCol, !negated, (short) -11770);
			}
			// Reached only on the normal path; an exception skips it and is rethrown through
			// Errors.wrap.
			client.afterRegionLoad(isMembers, buffer);
		} catch (RuntimeException runtimeexception) {
			throw Errors.wrap(runtimeexception, "dz.jo()");
		}
	}

	/**
	 * Static form of loadSprite with the same resolution and budget handling.
	 */
	public static TransferRecord loadSpriteStatic(RegionCache regionCache, int spriteId, int[] offsets) {
		if (regionCache.indexStore.getGroupCount((byte) 117) == 1)
			return regionCache.loadSpriteData(0, spriteId, offsets, (byte) -73);
		if (regionCache.indexStore.getFileCount(spriteId, -1810954695) != 1)
			throw new RuntimeException();
		return regionCache.loadSpriteData(spriteId, 0, offsets, (byte) -84);
	}

	// Packs group and file ids into a cache key; bit 32 marks entries from the data store
	public long packKey(int groupId, int fileId, boolean secondaryMode, byte dummy) {
		// Precedence groups this as (groupId << 16) | (fileId ^ (((groupId << 4) & 0xffff) |
		// (groupId >> 12))); e.g. group 1, file 2 gives 65536 | (2 ^ 16) = 65554.
		int packedId = groupId << 16 | fileId ^ (groupId << 4 & 0xffff | groupId >> 12);
		// The int key is widened with sign extension and XORed with 0x100000000L, flipping bit 32,
		// so 65554 becomes 4295032850; a dummy of 33 or less throws instead.
		if (secondaryMode) {
			if (dummy > 33)
				return packedId ^ 0x100000000L;
			throw Errors.wrap(new IllegalStateException(), "dz.ac()");
		}
		// Widened with sign extension, so a negative packedId yields a key with every upper bit
		// set.
		return packedId;
	}

	/**
	 * Same resolution and budget handling as loadSprite.
	 */
	public TransferRecord readSprite(int spriteId, int[] offsets) {
		if (indexStore.getGroupCount((byte) 67) == 1)
			return loadSpriteData(0, spriteId, offsets, (byte) -87);
		if (indexStore.getFileCount(spriteId, -2017682790) != 1)
			throw new RuntimeException();
		return loadSpriteData(spriteId, 0, offsets, (byte) -82);
	}

	/**
	 * offsets is null, so no budget applies.
	 */
	public TransferRecord getSpriteDefault(int spriteId) {
		return getSpriteInternal(spriteId, null, (byte) 58);
	}

	public TransferRecord readSpriteSized(int spriteId, int[] offsets) {
		if (indexStore.getGroupCount((byte) 116) == 1)
			return loadSpriteData(0, spriteId, offsets, (byte) -56);
		if (indexStore.getFileCount(spriteId, -1809333153) != 1)
			throw new RuntimeException();
		return loadSpriteData(spriteId, 0, offsets, (byte) -111);
	}

	/**
	 * Same lookup as getTileOrCreate without the error wrapping: a miss with no channel returns a
	 * fresh empty LazyValue that is not cached, so the next call tries the archive again.
	 */
	public LazyValue getTileFast(int areaIndex, int chunkIndex) {
		long entryKey = packKey(areaIndex, chunkIndex, true, (byte) 84);
		LazyValue cacheEntry = (LazyValue) ChainedHashTable.findByKeyOf(entryCache, entryKey);
		if (cacheEntry != null)
			return cacheEntry;
		Channel regionLoader = Channel.fromArchive(dataStore, areaIndex, chunkIndex);
		if (regionLoader == null)
			return new LazyValue();
		LazyValue newEntry = new LazyValue(regionLoader);
		entryCache.insertNode(newEntry, entryKey);
		return newEntry;
	}

	/**
	 * Secondary-mode keys keep channel entries from ever sharing a key with record entries, since
	 * flipping bit 32 lands outside both ranges a sign-extended int can produce.
	 */
	public LazyValue getTileOrCreate(int groupId, int fileId, int dummy) {
		try {
			long entryKey = packKey(groupId, fileId, true, (byte) 74);
			LazyValue cacheEntry = (LazyValue) ChainedHashTable.findByKeyOf(entryCache, entryKey);
			if (cacheEntry != null) {
				if (dummy <= -1965157989)
					throw new IllegalStateException();
				return cacheEntry;
			}
			Channel regionLoader = Channel.fromArchive(dataStore, groupId, fileId);
			if (regionLoader == null) {
				if (dummy <= -1965157989)
					throw new IllegalStateException();
				// The empty entry is not cached, so a missing channel is looked up again on every
				// call.
				return new LazyValue();
			}
			LazyValue newEntry = new LazyValue(regionLoader);
			entryCache.insertNode(newEntry, entryKey);
			return newEntry;
		} catch (RuntimeException runtimeexception) {
			throw Errors.wrap(runtimeexception, "dz.aj()");
		}
	}

	/**
	 * Same single-group resolution as loadTile, without the error wrapping.
	 */
	public LazyValue getTile(int groupId) {
		if (dataStore.getGroupCount((byte) 39) == 1)
			return getTileOrCreate(0, groupId, 1717060441);
		if (dataStore.getFileCount(groupId, -1726312960) != 1)
			throw new RuntimeException();
		return getTileOrCreate(groupId, 0, -931252974);
	}

	public TransferRecord getSpriteSimple(int spriteId, short dummy) {
		try {
			return getSpriteInternal(spriteId, null, (byte) 112);
		} catch (RuntimeException runtimeexception) {
			throw Errors.wrap(runtimeexception, "dz.al()");
		}
	}

	/**
	 * Same cached channel lookup as getTileFast.
	 */
	public LazyValue getTileCached(int regionX, int regionY) {
		long entryKey = packKey(regionX, regionY, true, (byte) 54);
		LazyValue cacheEntry = (LazyValue) ChainedHashTable.findByKeyOf(entryCache, entryKey);
		if (cacheEntry != null)
			return cacheEntry;
		Channel regionLoader = Channel.fromArchive(dataStore, regionX, regionY);
		if (regionLoader == null)
			return new LazyValue();
		LazyValue newEntry = new LazyValue(regionLoader);
		entryCache.insertNode(newEntry, entryKey);
		return newEntry;
	}

	/**
	 * Resolves spriteId as loadSprite does and loads through loadSpriteData; a dummy of 50 or less
	 * throws, so callers pass larger values.
	 */
	public TransferRecord getSpriteInternal(int spriteId, int[] offsets, byte dummy) {
		try {
			if (indexStore.getGroupCount((byte) 7) == 1) {
				if (dummy <= 50)
					throw new IllegalStateException();
				return loadSpriteData(0, spriteId, offsets, (byte) -90);
			}
			if (indexStore.getFileCount(spriteId, -1840561223) != 1)
				throw new RuntimeException();
			if (dummy <= 50)
				throw new IllegalStateException();
			return loadSpriteData(spriteId, 0, offsets, (byte) -55);
		} catch (RuntimeException runtimeexception) {
			throw Errors.wrap(runtimeexception, "dz.an()");
		}
	}

	/**
	 * Record loader behind the sprite lookups: a hit returns the cached record through
	 * LazyValue.getCheckedStatic without checking or charging the budget; a miss loads, caches and
	 * charges as loadSpriteAt does. All shown callers pass negative dummy values, since zero or
	 * more throws.
	 */
	public TransferRecord loadSpriteData(int spriteId, int fileId, int[] offsets, byte dummy) {
		try {
			long entryKey = packKey(spriteId, fileId, false, (byte) 64);
			LazyValue cacheEntry = (LazyValue) ChainedHashTable.findByKeyOf(entryCache, entryKey);
			if (cacheEntry != null) {
				if (dummy >= 0)
					throw new IllegalStateException();
				return LazyValue.getCheckedStatic(cacheEntry, (byte) -105);
			}
			if (offsets != null) {
				if (dummy >= 0)
					throw new IllegalStateException();
				if (offsets[0] <= 0) {
					if (dummy >= 0)
						throw new IllegalStateException();
					return null;
				}
			}
			SoundEffect groupModifier = SoundEffect.loadFromGroup(indexStore, spriteId, fileId);
			if (groupModifier == null) {
				if (dummy >= 0)
					throw new IllegalStateException();
				// A missing sound effect is not cached, so later calls retry the load.
				return null;
			}
			TransferRecord defaultable = groupModifier.toPlainSound();
			entryCache.insertNode(new LazyValue(defaultable), entryKey);
			if (offsets != null)
				offsets[0] -= defaultable.data.length;
			return defaultable;
		} catch (RuntimeException runtimeexception) {
			throw Errors.wrap(runtimeexception, "dz.ap()");
		}
	}

	/**
	 * Same resolution and budget handling as loadSprite.
	 */
	public TransferRecord readSpriteChecked(int spriteId, int[] offsets) {
		if (indexStore.getGroupCount((byte) 3) == 1)
			return loadSpriteData(0, spriteId, offsets, (byte) -73);
		if (indexStore.getFileCount(spriteId, -2076665248) != 1)
			throw new RuntimeException();
		return loadSpriteData(spriteId, 0, offsets, (byte) -114);
	}

	/**
	 * No budget: offsets is null.
	 */
	public TransferRecord getSpriteById(int spriteId) {
		return getSpriteInternal(spriteId, null, (byte) 72);
	}

	/**
	 * Same single-group resolution against dataStore as getTile.
	 */
	public LazyValue getTileById(int groupId) {
		if (dataStore.getGroupCount((byte) 25) == 1)
			return getTileOrCreate(0, groupId, -1152507775);
		if (dataStore.getFileCount(groupId, -1664523606) != 1)
			throw new RuntimeException();
		return getTileOrCreate(groupId, 0, 626256216);
	}

	/**
	 * Same single-group resolution against dataStore as getTile.
	 */
	public LazyValue getTileIndexed(int groupId) {
		if (dataStore.getGroupCount((byte) 81) == 1)
			return getTileOrCreate(0, groupId, -1635220090);
		if (dataStore.getFileCount(groupId, -1913266233) != 1)
			throw new RuntimeException();
		return getTileOrCreate(groupId, 0, 2029615654);
	}

}
