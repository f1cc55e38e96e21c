/*
 * Decodes small definition records from an opcode stream held in an archive, caches them by id,
 * and assembles their models into ComponentResult objects with colour and texture substitutions.
 * The static loaders check the shared LruCache first, then fetch bytes from ByteSink.archive, run
 * the opcode loop until a zero opcode, and cache the result. A decoded record holds two model
 * sources: a variable-length list of ids and five fixed slots, and each source has its own
 * builders and readiness checks against ClientHelper2.sceneGraph. Both statics must be set before
 * loading or building; the reset methods null them, while the cache-clearing methods only empty
 * the cache. Many methods come in guarded and unguarded forms that compute the same result.
 */
package unnamed;

public class ObjectDefinition2 extends Definition {
	/**
	 * Zeroed by resetStatics and resetAll; no other code here reads or writes it.
	 */
	public static int sharedCounter;
	/**
	 * Added to the probe value in the mode-1 id comparisons, so mode 1 with value 3 matches a
	 * record whose id unscales to 10.
	 */
	static final int OFFSET = 7;
	public static final int DEFAULT_TYPE = 0;
	/** The garbage collector GameShell.measureLoadPercent samples, once one is found. */
	static GcProbe.Collector sharedLoader;
	/**
	 * Shared by lookup, loadChecked and loadShared and keyed by the definition id widened to long;
	 * the five clearing methods all empty it the same way.
	 */
	static LruCache cache = new LruCache(64);
	/** The garbage collector GameLoader.gcPercent samples, once one is found. */
	static GcProbe.Collector collector;
	short[] recolorTo;
	/**
	 * Parallel to recolorTo: entry i is swapped for recolorTo[i]. Opcode 40 creates both arrays
	 * together at the same length, which the builders rely on when indexing recolorTo with
	 * recolorFrom's index.
	 */
	short[] recolorFrom;
	/**
	 * Set by opcode 2; null means no list was decoded, in which case the readiness checks report
	 * true and the list builders return null.
	 */
	int[] modelIds;
	short[] textureTo;
	/**
	 * Parallel to textureTo, filled as pairs by opcode 41, with the same equal-length rule as the
	 * recolor arrays.
	 */
	short[] textureFrom;
	/**
	 * Filled by opcodes 60 to 64; -1 marks an empty slot that the fixed-model builders and
	 * readiness checks skip.
	 */
	int[] fixedModelIds = new int[] { -1, -1, -1, -1, -1 };
	/**
	 * Starts false and is only ever set to true, by opcode 3; decoding never clears it.
	 */
	public boolean enabled = false;
	// Kept scaled by a constant; read back through the inverse multiplier.
	int id = -889820555;

	/**
	 * Returns the cached record if present, otherwise decodes one from ByteSink.archive and caches
	 * it. When the archive yields no bytes for the id, an all-default record is still cached and
	 * returned, so later calls hit the cache; only a null archive returns null, and nothing is
	 * cached in that case.
	 */
	public static ObjectDefinition2 lookup(int id) {
		ObjectDefinition2 cached = (ObjectDefinition2) LruCache.get(cache, (long) id);
		if (cached != null) {
			return cached;
		} else {
			Archive archive = ByteSink.archive;
			if (archive == null) {
				return null;
			} else {
				byte[] data = Archive.getGroupFile(archive, 3, id, -138984167);
				ObjectDefinition2 definition = new ObjectDefinition2();
				if (data != null) {
					ByteStream packet = new ByteStream(data);
					// decodeFromBytes reads its byte argument only in its null branch, so 27 here,
					// -6 in loadChecked and -12 in loadShared all decode the same way.
					decodeFromBytes(definition, packet, (byte) 27);
				}

				cache.put(definition, (long) id);
				return definition;
			}
		}
	}

	/**
	 * Leaves the cache intact, so ids already cached still resolve afterwards while uncached ids
	 * return null until an archive is set again.
	 */
	public static void resetStatics() {
		ByteSink.archive = null;
		ClientHelper2.sceneGraph = null;
		sharedCounter = 0;
	}

	public static void clearCache() {
		cache.clear();
	}

	public static void flushCache() {
		cache.clear();
	}

	/**
	 * Same cache, archive fetch and decoding as lookup; loadShared below follows the same path
	 * too.
	 */
	public static ObjectDefinition2 loadChecked(int id) {
		ObjectDefinition2 cached = (ObjectDefinition2) LruCache.get(cache, (long) id);
		if (cached != null) {
			return cached;
		} else {
			Archive archive = ByteSink.archive;
			if (archive == null) {
				return null;
			} else {
				byte[] data = Archive.getGroupFile(archive, 3, id, -138984167);
				ObjectDefinition2 definition = new ObjectDefinition2();
				if (data != null) {
					ByteStream packet = new ByteStream(data);
					decodeFromBytes(definition, packet, (byte) -6);
				}

				cache.put(definition, (long) id);
				return definition;
			}
		}
	}

	public static void trimCache() {
		cache.clear();
	}

	public static ObjectDefinition2 loadShared(int id) {
		ObjectDefinition2 cached = (ObjectDefinition2) LruCache.get(cache, (long) id);
		if (cached != null) {
			return cached;
		} else {
			Archive archive = ByteSink.archive;
			if (archive == null) {
				return null;
			} else {
				byte[] data = Archive.getGroupFile(archive, 3, id, -138984167);
				ObjectDefinition2 definition = new ObjectDefinition2();
				if (data != null) {
					ByteStream packet = new ByteStream(data);
					decodeFromBytes(definition, packet, (byte) -12);
				}

				cache.put(definition, (long) id);
				return definition;
			}
		}
	}

	/**
	 * Same effect as resetStatics.
	 */
	public static void resetAll() {
		ByteSink.archive = null;
		ClientHelper2.sceneGraph = null;
		sharedCounter = 0;
	}

	public static void evictCache() {
		cache.clear();
	}

	public static void dropCache() {
		cache.clear();
	}

	/**
	 * True when every set fixed slot's model reports ready; with all five slots at -1 nothing is
	 * queried and the result is true. A check at or below -1873412358 throws IllegalStateException
	 * on the first slot, and the catch rethrows it through Errors.wrap.
	 */
	public static boolean modelsReady(ObjectDefinition2 definition, int check) {
		// A null definition ends here in a NullPointerException.
		if (definition == null) {
			return definition.fixedModelsReady(check);
		} else {
			boolean ready = true;

			try {
				// The loop keeps going after a miss instead of returning early, so isFileReady is
				// called for every set slot.
				for (int slot = 0; slot < 5; ++slot) {
					if (check <= -1873412358) {
						throw new IllegalStateException();
					}

					int modelId = definition.fixedModelIds[slot];
					if (-1 != modelId && !ClientHelper2.sceneGraph.isFileReady(modelId, 0, -125534129)) {
						ready = false;
					}
				}

				return ready;
			} catch (RuntimeException e) {
				throw Errors.wrap(e, "ho.ah(" + ')');
			}
		}
	}

	/**
	 * Reads opcodes until a zero byte and hands each non-zero one, with its payload, to
	 * decodeOpcode. The 1327974682 passed is above decodeOpcode's 1065291128 threshold, so none of
	 * its guards fire. The loop stops only on a 0 byte.
	 */
	public static void decodeFully(ObjectDefinition2 definition, ByteStream packet) {
		// A null definition ends here in a NullPointerException.
		if (definition == null) {
			definition.modelsReadyCheck();
		}

		while (true) {
			int opcode = ByteStream.readUByte(packet, (byte) 22);
			if (opcode == 0) {
				return;
			}

			decodeOpcode(definition, packet, opcode, 1327974682);
		}
	}

	/**
	 * Same loop as decodeFully; 1825914368 is also above decodeOpcode's threshold.
	 */
	public static void decodeAll(ObjectDefinition2 definition, ByteStream packet) {
		// A null definition ends here in a NullPointerException.
		if (definition == null) {
			definition.modelsReadyStrict();
		}

		while (true) {
			int opcode = ByteStream.readUByte(packet, (byte) 90);
			if (opcode == 0) {
				return;
			}

			decodeOpcode(definition, packet, opcode, 1825914368);
		}
	}

	/**
	 * Used by the three loaders. Unlike decodeFully and decodeAll, it rethrows any
	 * RuntimeException from the loop, such as one from an out-of-range fixed slot, through
	 * Errors.wrap.
	 */
	public static void decodeFromBytes(ObjectDefinition2 definition, ByteStream packet, byte check) {
		// A null definition ends here in a NullPointerException.
		if (definition == null) {
			definition.decode(packet, check);
		}

		try {
			while (true) {
				int opcode = ByteStream.readUByte(packet, (byte) 22);
				if (opcode == 0) {
					return;
				}

				decodeOpcode(definition, packet, opcode, 1203941921);
			}
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "ho.ai(" + ')');
		}
	}

	/**
	 * Null modelIds counts as ready, and an empty array also gives true because the loop never
	 * runs.
	 */
	public static boolean areModelsReady(ObjectDefinition2 definition) {
		if (definition.modelIds == null) {
			return true;
		} else {
			boolean ready = true;

			for (int index = 0; index < definition.modelIds.length; ++index) {
				if (!ClientHelper2.sceneGraph.isFileReady(definition.modelIds[index], 0, -125534129)) {
					ready = false;
				}
			}

			return ready;
		}
	}

	/**
	 * Combines the models for the set fixed slots, packed to the front: slots {10, -1, 12, -1, -1}
	 * load 10 and 12 into parts[0] and parts[1], giving partCount 2. It then applies each recolor
	 * pair and each texture pair to the combined result in array order.
	 */
	public static ComponentResult buildModel(ObjectDefinition2 definition) {
		// A null definition ends here in a NullPointerException.
		if (definition == null) {
			return definition.buildFixedModelFull();
		} else {
			ComponentResult[] parts = new ComponentResult[5];
			int partCount = 0;

			for (int slot = 0; slot < 5; ++slot) {
				int modelId = definition.fixedModelIds[slot];
				if (-1 != modelId) {
					parts[partCount++] = ComponentResult.load(ClientHelper2.sceneGraph, modelId, 0);
				}
			}

			// Built even when partCount is 0, so a record with no fixed slots still yields a model
			// object.
			ComponentResult model = new ComponentResult(parts, partCount);
			int index;
			if (definition.recolorFrom != null) {
				for (index = 0; index < definition.recolorFrom.length; ++index) {
					model.recolor(definition.recolorFrom[index], definition.recolorTo[index]);
				}
			}

			if (definition.textureFrom != null) {
				for (index = 0; index < definition.textureFrom.length; ++index) {
					TableUtil.replaceShortValue(model, definition.textureFrom[index], definition.textureTo[index]);
				}
			}

			return model;
		}
	}

	/**
	 * Reads one opcode's payload into the record. Opcode 1 reads a byte id; 2 reads a byte count
	 * and that many unsigned shorts; 3 sets enabled and has no payload; 40 and 41 read a byte
	 * count and that many pairs of unsigned shorts; 60 to 69 read one unsigned short. Any other
	 * non-zero opcode reads nothing, so the next byte is taken as an opcode.
	 */
	public static void decodeOpcode(ObjectDefinition2 definition, ByteStream packet, int opcode, int check) {
		// A null definition ends here in a NullPointerException.
		if (definition == null) {
			definition.readOpcodeLoop(packet, opcode, opcode);
		} else {
			int count;
			try {
				if (1 == opcode) {
					// Each guard in this method only throws or returns when check is at most
					// 1065291128, and all three callers here pass larger values.
					if (check <= 1065291128) {
						throw new IllegalStateException();
					}

					// Stored scaled: a byte of 5 is kept as 5 * 889820555, which the id
					// comparisons multiply back to 5.
					definition.id = ByteStream.readUByte(packet, (byte) 34) * 889820555;
				} else {
					if (2 == opcode) {
						if (check <= 1065291128) {
							throw new IllegalStateException();
						}

						count = ByteStream.readUByte(packet, (byte) -72);
						// A later opcode 2 replaces the array rather than appending to it; the
						// count is one unsigned byte, so at most 255 ids.
						definition.modelIds = new int[count];

						for (int index = 0; index < count; ++index) {
							// For opcodes 2 and 41 a failing check returns quietly after the
							// arrays are allocated, so their entries stay zero instead of raising
							// an exception.
							if (check <= 1065291128) {
								return;
							}

							definition.modelIds[index] = packet.readUShort(198556895);
						}

						return;
					}

					if (3 == opcode) {
						if (check <= 1065291128) {
							throw new IllegalStateException();
						}

						definition.enabled = true;
						return;
					}

					if (40 == opcode) {
						if (check <= 1065291128) {
							throw new IllegalStateException();
						}

						count = ByteStream.readUByte(packet, (byte) 61);
						definition.recolorFrom = new short[count];
						definition.recolorTo = new short[count];

						for (int index = 0; index < count; ++index) {
							if (check <= 1065291128) {
								throw new IllegalStateException();
							}

							// The unsigned short is narrowed to short, so 65535 is stored as -1
							// and 40000 as -25536.
							definition.recolorFrom[index] = (short) packet.readUShort(-307545082);
							definition.recolorTo[index] = (short) packet.readUShort(1381436425);
						}

						return;
					}

					if (41 == opcode) {
						if (check <= 1065291128) {
							throw new IllegalStateException();
						}

						count = ByteStream.readUByte(packet, (byte) 68);
						definition.textureFrom = new short[count];
						definition.textureTo = new short[count];

						for (int index = 0; index < count; ++index) {
							if (check <= 1065291128) {
								return;
							}

							definition.textureFrom[index] = (short) packet.readUShort(361572387);
							definition.textureTo[index] = (short) packet.readUShort(-542261067);
						}

						return;
					}

					if (opcode >= 60 && opcode < 70) {
						if (check <= 1065291128) {
							throw new IllegalStateException();
						}

						// Opcodes 60 to 64 map to slots 0 to 4; 65 to 69 index past the five-entry
						// array, raising ArrayIndexOutOfBoundsException, which the catch wraps.
						definition.fixedModelIds[opcode - 60] = packet.readUShort(-194759337);
					}
				}

				return;
			} catch (RuntimeException e) {
				throw Errors.wrap(e, "ho.al(" + ')');
			}
		}
	}

	/**
	 * Returns null when no model list was decoded. A single model is used as loaded rather than
	 * being wrapped, so the recolor and texture passes act on that loaded object itself; two or
	 * more are combined into a new ComponentResult first.
	 */
	public static ComponentResult buildMergedModel(ObjectDefinition2 definition) {
		if (definition.modelIds == null) {
			return null;
		} else {
			// An empty array from opcode 2 with count 0 takes the combining branch with zero parts
			// instead of returning null.
			ComponentResult[] parts = new ComponentResult[definition.modelIds.length];

			for (int index = 0; index < definition.modelIds.length; ++index) {
				parts[index] = ComponentResult.load(ClientHelper2.sceneGraph, definition.modelIds[index], 0);
			}

			ComponentResult model;
			if (definition.modelIds.length == 1) {
				model = parts[0];
			} else {
				model = new ComponentResult(parts, definition.modelIds.length);
			}

			int index;
			if (definition.recolorFrom != null) {
				for (index = 0; index < definition.recolorFrom.length; ++index) {
					model.recolor(definition.recolorFrom[index], definition.recolorTo[index]);
				}
			}

			if (definition.textureFrom != null) {
				for (index = 0; index < definition.textureFrom.length; ++index) {
					TableUtil.replaceShortValue(model, definition.textureFrom[index], definition.textureTo[index]);
				}
			}

			return model;
		}
	}

	/**
	 * Same result as areModelsReady for this instance, except that check equal to -1557443859
	 * throws IllegalStateException, even when modelIds is null.
	 */
	public boolean modelsReadyFor(int check) {
		try {
			if (this.modelIds == null) {
				if (check == -1557443859) {
					throw new IllegalStateException();
				} else {
					return true;
				}
			} else {
				boolean ready = true;

				for (int index = 0; index < this.modelIds.length; ++index) {
					if (check == -1557443859) {
						throw new IllegalStateException();
					}

					if (!ClientHelper2.sceneGraph.isFileReady(this.modelIds[index], 0, -125534129)) {
						ready = false;
					}
				}

				return ready;
			}
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "ho.aa(" + ')');
		}
	}

	/**
	 * Reads the same payload layout into the same fields as decodeOpcode, but has no guards and no
	 * exception wrapping, so a bad fixed-slot opcode propagates unwrapped.
	 */
	public void readOpcode(ByteStream packet, int opcode) {
		if (1 == opcode) {
			this.id = ByteStream.readUByte(packet, (byte) 34) * 889820555;
		} else if (2 == opcode) {
			int count = ByteStream.readUByte(packet, (byte) 22);
			this.modelIds = new int[count];

			for (int index = 0; index < count; ++index) {
				this.modelIds[index] = packet.readUShort(488449827);
			}
		} else if (3 == opcode) {
			this.enabled = true;
		} else if (40 == opcode) {
			int count = ByteStream.readUByte(packet, (byte) -51);
			this.recolorFrom = new short[count];
			this.recolorTo = new short[count];

			for (int index = 0; index < count; ++index) {
				this.recolorFrom[index] = (short) packet.readUShort(-789045112);
				this.recolorTo[index] = (short) packet.readUShort(-833872139);
			}
		} else if (41 == opcode) {
			int count = ByteStream.readUByte(packet, (byte) -56);
			this.textureFrom = new short[count];
			this.textureTo = new short[count];

			for (int index = 0; index < count; ++index) {
				this.textureFrom[index] = (short) packet.readUShort(1648428516);
				this.textureTo[index] = (short) packet.readUShort(800834909);
			}
		} else if (opcode >= 60 && opcode < 70) {
			this.fixedModelIds[opcode - 60] = packet.readUShort(-746663565);
		}

	}

	/**
	 * Unscales id and compares it: mode 1 tests value + 7 and any other mode tests value. With the
	 * default id, which unscales to -1, mode 0 matches -1 and mode 1 matches -8. On an exact match
	 * outside mode 1, a check equal to 1521663305 throws instead of returning true.
	 */
	public boolean matchesId(int value, int mode, int check) {
		try {
			if (mode == 1) {
				// The addition wraps, so Integer.MAX_VALUE in mode 1 is compared as
				// Integer.MIN_VALUE + 6.
				return value + OFFSET == this.id * -504403421;
			} else if (value == this.id * -504403421) {
				if (check == 1521663305) {
					throw new IllegalStateException();
				} else {
					return true;
				}
			} else {
				return false;
			}
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "ho.ac(" + ')');
		}
	}

	/**
	 * Same assembly as buildModel on this instance. A check at or below 469846812 throws on slot
	 * 0, before any model is loaded.
	 */
	public ComponentResult buildFixedModel(int check) {
		try {
			ComponentResult[] parts = new ComponentResult[5];
			int partCount = 0;

			for (int slot = 0; slot < 5; ++slot) {
				if (check <= 469846812) {
					throw new IllegalStateException();
				}

				int modelId = this.fixedModelIds[slot];
				if (-1 != modelId) {
					if (check <= 469846812) {
						throw new IllegalStateException();
					}

					parts[partCount++] = ComponentResult.load(ClientHelper2.sceneGraph, modelId, 0);
				}
			}

			ComponentResult model = new ComponentResult(parts, partCount);
			int index;
			if (this.recolorFrom != null) {
				if (check <= 469846812) {
					throw new IllegalStateException();
				}

				for (index = 0; index < this.recolorFrom.length; ++index) {
					if (check <= 469846812) {
						throw new IllegalStateException();
					}

					model.recolor(this.recolorFrom[index], this.recolorTo[index]);
				}
			}

			if (this.textureFrom != null) {
				if (check <= 469846812) {
					throw new IllegalStateException();
				}

				for (index = 0; index < this.textureFrom.length; ++index) {
					TableUtil.replaceShortValue(model, this.textureFrom[index], this.textureTo[index]);
				}
			}

			return model;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "ho.ag(" + ')');
		}
	}

	/**
	 * Instance form of modelsReady, with the same -1873412358 threshold and the same full pass
	 * over all five slots.
	 */
	public boolean fixedModelsReady(int check) {
		boolean ready = true;

		try {
			for (int slot = 0; slot < 5; ++slot) {
				if (check <= -1873412358) {
					throw new IllegalStateException();
				}

				int modelId = this.fixedModelIds[slot];
				if (-1 != modelId && !ClientHelper2.sceneGraph.isFileReady(modelId, 0, -125534129)) {
					ready = false;
				}
			}

			return ready;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "ho.ah(" + ')');
		}
	}

	/**
	 * Same loop as decodeFromBytes on this instance; the byte argument is not read.
	 */
	public void decode(ByteStream packet, byte check) {
		try {
			while (true) {
				int opcode = ByteStream.readUByte(packet, (byte) 22);
				if (opcode == 0) {
					return;
				}

				decodeOpcode(this, packet, opcode, 1203941921);
			}
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "ho.ai(" + ')');
		}
	}

	/**
	 * Decodes a single opcode, with the same payloads, the same 1065291128 threshold and the same
	 * quiet returns for opcodes 2 and 41 as decodeOpcode.
	 */
	public void readOpcodeLoop(ByteStream packet, int opcode, int check) {
		int count;
		try {
			if (1 == opcode) {
				if (check <= 1065291128) {
					throw new IllegalStateException();
				}

				this.id = ByteStream.readUByte(packet, (byte) 34) * 889820555;
			} else {
				if (2 == opcode) {
					if (check <= 1065291128) {
						throw new IllegalStateException();
					}

					count = ByteStream.readUByte(packet, (byte) -72);
					this.modelIds = new int[count];

					for (int index = 0; index < count; ++index) {
						if (check <= 1065291128) {
							return;
						}

						this.modelIds[index] = packet.readUShort(198556895);
					}

					return;
				}

				if (3 == opcode) {
					if (check <= 1065291128) {
						throw new IllegalStateException();
					}

					this.enabled = true;
					return;
				}

				if (40 == opcode) {
					if (check <= 1065291128) {
						throw new IllegalStateException();
					}

					count = ByteStream.readUByte(packet, (byte) 61);
					this.recolorFrom = new short[count];
					this.recolorTo = new short[count];

					for (int index = 0; index < count; ++index) {
						if (check <= 1065291128) {
							throw new IllegalStateException();
						}

						this.recolorFrom[index] = (short) packet.readUShort(-307545082);
						this.recolorTo[index] = (short) packet.readUShort(1381436425);
					}

					return;
				}

				if (41 == opcode) {
					if (check <= 1065291128) {
						throw new IllegalStateException();
					}

					count = ByteStream.readUByte(packet, (byte) 68);
					this.textureFrom = new short[count];
					this.textureTo = new short[count];

					for (int index = 0; index < count; ++index) {
						if (check <= 1065291128) {
							return;
						}

						this.textureFrom[index] = (short) packet.readUShort(361572387);
						this.textureTo[index] = (short) packet.readUShort(-542261067);
					}

					return;
				}

				if (opcode >= 60 && opcode < 70) {
					if (check <= 1065291128) {
						throw new IllegalStateException();
					}

					this.fixedModelIds[opcode - 60] = packet.readUShort(-194759337);
				}
			}

			return;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "ho.al(" + ')');
		}
	}

	/**
	 * Same result as buildMergedModel, but every guard requires check to equal exactly 1616456205;
	 * any other value throws, including when modelIds is null.
	 */
	public ComponentResult buildModelCopy(int check) {
		try {
			if (this.modelIds == null) {
				if (check != 1616456205) {
					throw new IllegalStateException();
				} else {
					return null;
				}
			} else {
				ComponentResult[] parts = new ComponentResult[this.modelIds.length];

				for (int index = 0; index < this.modelIds.length; ++index) {
					if (check != 1616456205) {
						throw new IllegalStateException();
					}

					parts[index] = ComponentResult.load(ClientHelper2.sceneGraph, this.modelIds[index], 0);
				}

				ComponentResult model;
				if (this.modelIds.length == 1) {
					if (check != 1616456205) {
						throw new IllegalStateException();
					}

					model = parts[0];
				} else {
					model = new ComponentResult(parts, this.modelIds.length);
				}

				int index;
				if (this.recolorFrom != null) {
					if (check != 1616456205) {
						throw new IllegalStateException();
					}

					for (index = 0; index < this.recolorFrom.length; ++index) {
						if (check != 1616456205) {
							throw new IllegalStateException();
						}

						model.recolor(this.recolorFrom[index], this.recolorTo[index]);
					}
				}

				if (this.textureFrom != null) {
					if (check != 1616456205) {
						throw new IllegalStateException();
					}

					for (index = 0; index < this.textureFrom.length; ++index) {
						if (check != 1616456205) {
							throw new IllegalStateException();
						}

						TableUtil.replaceShortValue(model, this.textureFrom[index], this.textureTo[index]);
					}
				}

				return model;
			}
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "ho.am(" + ')');
		}
	}

	/**
	 * Unguarded form of matchesId; matchesIdAlt, matchesIdPlain and matchesIdStrict compute the
	 * same comparison.
	 */
	public boolean matchesIdOffset(int value, int mode) {
		if (mode == 1) {
			return value + OFFSET == this.id * -504403421;
		} else {
			return value == this.id * -504403421;
		}
	}

	/**
	 * Same fields and payload layout as readOpcode, including the unguarded fixed-slot write.
	 */
	public void readOpcodeAlt(ByteStream packet, int opcode) {
		if (1 == opcode) {
			this.id = ByteStream.readUByte(packet, (byte) 75) * 889820555;
		} else if (2 == opcode) {
			int count = ByteStream.readUByte(packet, (byte) -13);
			this.modelIds = new int[count];

			for (int index = 0; index < count; ++index) {
				this.modelIds[index] = packet.readUShort(-258973844);
			}
		} else if (3 == opcode) {
			this.enabled = true;
		} else if (40 == opcode) {
			int count = ByteStream.readUByte(packet, (byte) -39);
			this.recolorFrom = new short[count];
			this.recolorTo = new short[count];

			for (int index = 0; index < count; ++index) {
				this.recolorFrom[index] = (short) packet.readUShort(-1773139234);
				this.recolorTo[index] = (short) packet.readUShort(1133036446);
			}
		} else if (41 == opcode) {
			int count = ByteStream.readUByte(packet, (byte) 14);
			this.textureFrom = new short[count];
			this.textureTo = new short[count];

			for (int index = 0; index < count; ++index) {
				this.textureFrom[index] = (short) packet.readUShort(-203157628);
				this.textureTo[index] = (short) packet.readUShort(-495581899);
			}
		} else if (opcode >= 60 && opcode < 70) {
			this.fixedModelIds[opcode - 60] = packet.readUShort(23474610);
		}

	}

	public boolean matchesIdAlt(int value, int mode) {
		if (mode == 1) {
			return value + OFFSET == this.id * -504403421;
		} else {
			return value == this.id * -504403421;
		}
	}

	public boolean matchesIdPlain(int value, int mode) {
		if (mode == 1) {
			return value + OFFSET == this.id * -504403421;
		} else {
			return value == this.id * -504403421;
		}
	}

	/**
	 * Unguarded form of buildFixedModel, with the same packing of set slots to the front of parts.
	 */
	public ComponentResult buildFixedModelFull() {
		ComponentResult[] parts = new ComponentResult[5];
		int partCount = 0;

		for (int slot = 0; slot < 5; ++slot) {
			if (-1 != this.fixedModelIds[slot]) {
				parts[partCount++] = ComponentResult.load(ClientHelper2.sceneGraph, this.fixedModelIds[slot], 0);
			}
		}

		ComponentResult model = new ComponentResult(parts, partCount);
		int index;
		if (this.recolorFrom != null) {
			for (index = 0; index < this.recolorFrom.length; ++index) {
				model.recolor(this.recolorFrom[index], this.recolorTo[index]);
			}
		}

		if (this.textureFrom != null) {
			for (index = 0; index < this.textureFrom.length; ++index) {
				TableUtil.replaceShortValue(model, this.textureFrom[index], this.textureTo[index]);
			}
		}

		return model;
	}

	/**
	 * Unguarded form of modelsReadyFor; modelsReadyStrict below is identical.
	 */
	public boolean modelsReadyCheck() {
		if (this.modelIds == null) {
			return true;
		} else {
			boolean ready = true;

			for (int index = 0; index < this.modelIds.length; ++index) {
				if (!ClientHelper2.sceneGraph.isFileReady(this.modelIds[index], 0, -125534129)) {
					ready = false;
				}
			}

			return ready;
		}
	}

	public boolean modelsReadyStrict() {
		if (this.modelIds == null) {
			return true;
		} else {
			boolean ready = true;

			for (int index = 0; index < this.modelIds.length; ++index) {
				if (!ClientHelper2.sceneGraph.isFileReady(this.modelIds[index], 0, -125534129)) {
					ready = false;
				}
			}

			return ready;
		}
	}

	/**
	 * Unguarded form of buildModelCopy; buildModelPlain below is identical, including reuse of a
	 * lone loaded model.
	 */
	public ComponentResult buildModelSimple() {
		if (this.modelIds == null) {
			return null;
		} else {
			ComponentResult[] parts = new ComponentResult[this.modelIds.length];

			for (int index = 0; index < this.modelIds.length; ++index) {
				parts[index] = ComponentResult.load(ClientHelper2.sceneGraph, this.modelIds[index], 0);
			}

			ComponentResult model;
			if (this.modelIds.length == 1) {
				model = parts[0];
			} else {
				model = new ComponentResult(parts, this.modelIds.length);
			}

			int index;
			if (this.recolorFrom != null) {
				for (index = 0; index < this.recolorFrom.length; ++index) {
					model.recolor(this.recolorFrom[index], this.recolorTo[index]);
				}
			}

			if (this.textureFrom != null) {
				for (index = 0; index < this.textureFrom.length; ++index) {
					TableUtil.replaceShortValue(model, this.textureFrom[index], this.textureTo[index]);
				}
			}

			return model;
		}
	}

	/**
	 * Unguarded form of fixedModelsReady; it still queries every set slot rather than stopping at
	 * the first miss.
	 */
	public boolean allFixedModelsReady() {
		boolean ready = true;

		for (int slot = 0; slot < 5; ++slot) {
			int modelId = this.fixedModelIds[slot];
			if (-1 != modelId && !ClientHelper2.sceneGraph.isFileReady(modelId, 0, -125534129)) {
				ready = false;
			}
		}

		return ready;
	}

	public ComponentResult buildModelPlain() {
		if (this.modelIds == null) {
			return null;
		} else {
			ComponentResult[] parts = new ComponentResult[this.modelIds.length];

			for (int index = 0; index < this.modelIds.length; ++index) {
				parts[index] = ComponentResult.load(ClientHelper2.sceneGraph, this.modelIds[index], 0);
			}

			ComponentResult model;
			if (this.modelIds.length == 1) {
				model = parts[0];
			} else {
				model = new ComponentResult(parts, this.modelIds.length);
			}

			int index;
			if (this.recolorFrom != null) {
				for (index = 0; index < this.recolorFrom.length; ++index) {
					model.recolor(this.recolorFrom[index], this.recolorTo[index]);
				}
			}

			if (this.textureFrom != null) {
				for (index = 0; index < this.textureFrom.length; ++index) {
					TableUtil.replaceShortValue(model, this.textureFrom[index], this.textureTo[index]);
				}
			}

			return model;
		}
	}

	/**
	 * Same as buildFixedModelFull: the only slots it skips are the -1 ones.
	 */
	public ComponentResult buildFixedModelFiltered() {
		ComponentResult[] parts = new ComponentResult[5];
		int partCount = 0;

		for (int slot = 0; slot < 5; ++slot) {
			int modelId = this.fixedModelIds[slot];
			if (-1 != modelId) {
				parts[partCount++] = ComponentResult.load(ClientHelper2.sceneGraph, modelId, 0);
			}
		}

		ComponentResult model = new ComponentResult(parts, partCount);
		int index;
		if (this.recolorFrom != null) {
			for (index = 0; index < this.recolorFrom.length; ++index) {
				model.recolor(this.recolorFrom[index], this.recolorTo[index]);
			}
		}

		if (this.textureFrom != null) {
			for (index = 0; index < this.textureFrom.length; ++index) {
				TableUtil.replaceShortValue(model, this.textureFrom[index], this.textureTo[index]);
			}
		}

		return model;
	}

	/**
	 * Same comparison as matchesIdOffset, with the value + 7 wraparound in mode 1.
	 */
	public boolean matchesIdStrict(int value, int mode) {
		if (mode == 1) {
			return value + OFFSET == this.id * -504403421;
		} else {
			return value == this.id * -504403421;
		}
	}
}
