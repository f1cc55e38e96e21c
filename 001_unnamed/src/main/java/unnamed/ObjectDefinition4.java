/*
 * Holds one decoded object definition: model and texture ids, lighting, size, a description
 * template and an optional list of child definition ids chosen at run time by a varbit or varp
 * value. Raw bytes come through loadDefinition, which fetches a file from group 32 of
 * ReverseComparator.definitions and runs the opcode loop in decodeFromBuffer, which dispatches
 * each opcode to decodeOpcode; the result goes into the shared definitionCache. The model and
 * texture getters resolve ids into Sprite or FontRef objects through the static modelCache and
 * textureCache, loading and caching on a miss. The child lookups read transformIds, so they rely
 * on opcode 17 or 18 having been decoded first.
 */
package unnamed;

public class ObjectDefinition4 extends Definition
{

	static final int MAX_CACHE_SIZE = 512;
	public static final int NO_VALUE = 0;
	/**
	 * Assigned outside this code; every texture getter passes it to ArchiveLoader.loadArchiveFile
	 * as the archive to read from.
	 */
	public static Archive spriteArchive;
	public static final int UNSET = -1;
	static final int FLAG_SEED = 73;
	static int packedCounter;

	/**
	 * Keyed by the definition id as a long and holding up to 64 entries; all four loadDefinition
	 * variants and every child lookup share it, so a definition decoded once is returned by all of
	 * them until evicted.
	 */
	public static LruCache definitionCache = new LruCache(64);
	/**
	 * Shared by every Sprite getter and keyed only by the decoded model id, so primary, secondary,
	 * alternate and head ids with the same value resolve to the same cached Sprite.
	 */
	public static LruCache modelCache = new LruCache(64);
	/**
	 * Holds up to 20 FontRef objects keyed by the decoded textureId; only the texture getters read
	 * or write it.
	 */
	public static LruCache textureCache = new LruCache(20);

	// Integer fields below are stored multiplied by constant keys and decoded on read.
	public int[] transformIds;
	/**
	 * Read back by multiplying with -1041678753; the texture getters treat a decoded -1 as "no
	 * texture" and return null.
	 */
	int textureId = -576626079;
	public int scaleX = 858697873;
	public int mapIconId = -308727598;
	int primaryModelId = 1788655;
	int secondaryModelId = 1450812249;
	int alternateModelId = -1531247821;
	int headModelId = -1105130957;
	public int ambientLight = 0;
	public int shadowLevel = 0;
	public int animationId = 640502283;
	String description = "";
	public int width = 1691447873;
	public int height = 0;
	/**
	 * Opcodes 17 and 18 store 534993751 times the raw varbit; the raw value 65535 is stored as
	 * -534993751, the write key times -1, which the child lookups compare against -1 after
	 * multiplying by -217857945.
	 */
	int varbitId = -534993751;
	/**
	 * Written the same way as varbitId with key -1282779029; the raw value 65535 becomes
	 * 1282779029, the key times -1, and is read back with 105354307.
	 */
	int varpId = 1282779029;

	/**
	 * Resolves primaryModelId to a Sprite: a negative decoded id returns null, a modelCache hit is
	 * returned as is, and otherwise the sprite is loaded and cached. When the id is negative and
	 * arg is 30 the call throws instead of returning null.
	 */
	public Sprite getPrimaryModel(byte arg) {
		try {
			int modelId = this.primaryModelId;
			if (modelId * -1777542159 < 0) {
				if (arg == 30) {
					throw new IllegalStateException();
				}

				return null;
			} else {
				Sprite cached = (Sprite) LruCache.get(modelCache, modelId * -1777542159);
				if (cached != null) {
					return cached;
				} else {
					// A null result is not cached, so the next call for the same id tries the load
					// again.
					Sprite loaded = IntHashTable.getCachedSprite(HeapIterator.spare, this.primaryModelId * -1777542159, 0, (byte) 117);
					if (loaded != null) {
						modelCache.put(loaded, (long) (-1777542159 * this.primaryModelId));
					}

					return loaded;
				}
			}
		} catch (RuntimeException e) {
			// Any runtime failure is rethrown wrapped with a short tag for this method, so the
			// caller sees where it came from.
			throw Errors.wrap(e, "ih.ac()");
		}
	}

	/**
	 * Applies one opcode's payload to this definition; the byte layout matches decodeOpcode, but
	 * there is no guard argument and no opcode here ends the read early.
	 */
	public void decodeField(ByteStream buffer, int opcode) {
		if (1 == opcode) {
			// Opcodes 1 and 3 to 6 read a smart value that may be negative; each is stored
			// multiplied by its field's write key.
			this.textureId = buffer.readSmartOrNeg(-87329824) * 576626079;
		} else if (2 == opcode) {
			this.scaleX = buffer.readMediumLEAlt((byte) 43) * 1003573103;
		} else if (opcode == 3) {
			this.primaryModelId = buffer.readSmartOrNeg(-1357706700) * -1788655;
		} else if (4 == opcode) {
			this.alternateModelId = buffer.readSmartOrNeg(291560588) * 1531247821;
		} else if (opcode == 5) {
			this.secondaryModelId = buffer.readSmartOrNeg(-1195141470) * -1450812249;
		} else if (6 == opcode) {
			this.headModelId = buffer.readSmartOrNeg(-1266360096) * 1105130957;
		} else if (7 == opcode) {
			this.ambientLight = buffer.readShortChecked(1051383415) * -1055407831;
		} else if (opcode == 8) {
			this.description = buffer.readCStringChecked(130578670);
		} else if (9 == opcode) {
			this.mapIconId = buffer.readUShort(-1251564195) * -1661040637;
		} else if (10 == opcode) {
			this.shadowLevel = buffer.readShortChecked(782192569) * -1248359115;
		} else {
			// Opcodes 11 to 18 share this counter, which only the opcode 17 and 18 branch
			// advances.
			int index = 0;
			if (11 == opcode) {
				// Opcode 11 carries no payload; it just clears animationId.
				this.animationId = 0;
			} else if (12 == opcode) {
				this.width = ByteStream.readUByte(buffer, (byte) 42) * -1691447873;
			} else if (13 == opcode) {
				this.height = buffer.readShortChecked(-646200044) * 1070206099;
			} else if (14 == opcode) {
				this.animationId = buffer.readUShort(-436667377) * -640502283;
			} else if (17 == opcode || opcode == 18) {
				// Opcode 17 and 18 payload: varbit, varp, for opcode 18 only a default child id,
				// then a count byte followed by count+1 child ids, all unsigned shorts except the
				// count.
				int varbit = buffer.readUShort(-144660330);
				this.varbitId = 534993751 * varbit;
				if (varbit == 65535) {
					this.varbitId = -534993751;
				}

				int varp = buffer.readUShort(-595761835);
				this.varpId = -1282779029 * varp;
				if (varp == 65535) {
					this.varpId = 1282779029;
				}

				int defaultChild;
				if (18 == opcode) {
					defaultChild = buffer.readUShort(1125669399);
					if (defaultChild == 65535) {
						defaultChild = -1;
					}
				} else {
					defaultChild = -1;
				}

				// The array holds count+1 decoded ids plus one trailing slot for the default; with
				// count 2 it has length 4, slots 0 to 2 from the stream and slot 3 the default.
				int count = ByteStream.readUByte(buffer, (byte) 35);
				this.transformIds = new int[count + 2];

				while (index <= count) {
					this.transformIds[index] = buffer.readUShort(-1483444200);
					// The value 65535 marks "no child" and is turned into -1, which the child
					// lookups map to a null result.
					if (this.transformIds[index] == 65535) {
						this.transformIds[index] = -1;
					}

					++index;
				}

				// Opcode 17 leaves -1 in this last slot, so an out-of-range index resolves to no
				// child.
				this.transformIds[count + 1] = defaultChild;
			}
		}

	}

	/**
	 * Static form of getHeadIcon: despite its name it resolves secondaryModelId, not
	 * primaryModelId, through modelCache. Whenever a Sprite is found, arg must equal -234045725 or
	 * the call throws.
	 */
	public static Sprite lookupPrimaryModel(ObjectDefinition4 definition, int arg) {
		if (definition == null) {
			definition.getHeadIcon(arg);
		}

		try {
			int modelId = definition.secondaryModelId;
			if (modelId * 323586839 < 0) {
				return null;
			} else {
				Sprite cached = (Sprite) LruCache.get(modelCache, modelId * 323586839);
				if (cached != null) {
					if (arg != -234045725) {
						throw new IllegalStateException();
					}

					return cached;
				} else {
					Sprite loaded = IntHashTable.getCachedSprite(HeapIterator.spare, definition.secondaryModelId * 323586839, 0, (byte) 34);
					if (loaded != null) {
						if (arg != -234045725) {
							throw new IllegalStateException();
						}

						modelCache.put(loaded, (long) (323586839 * definition.secondaryModelId));
					}

					return loaded;
				}
			}
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "ih.aa()");
		}
	}

	/**
	 * Runs script opcodes 1500 to 1505, each pushing one property of a CacheStore onto
	 * ScriptStack.intStack: relative x, relative y, width, height, hidden flag as 1 or 0, and
	 * parent id. It returns 1 when the opcode was handled and 2 for any other opcode, so the
	 * caller can try another handler. arg must be negative for the handled opcodes, or the call
	 * throws.
	 */
	public static int executeObjectOpcode(int opcode, ScriptDefinition context, boolean flag, byte arg) {
		try {
			CacheStore source;
			// flag picks the source object: LinearPath.sharedState when true, HuffmanCodec.cache
			// when false.
			if (flag) {
				if (arg >= 0) {
					throw new IllegalStateException();
				}

				source = LinearPath.sharedState;
			} else {
				source = HuffmanCodec.cache;
			}

			if (1500 == opcode) {
				if (arg >= 0) {
					throw new IllegalStateException();
				} else {
					// intStackSize is kept encoded: it is adjusted by a fixed step, and the slot
					// written is one below its decoded new value, which is the top of the stack.
					ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = source.relativeX * 1720170959;
					return 1;
				}
			} else if (opcode == 1501) {
				if (arg >= 0) {
					throw new IllegalStateException();
				} else {
					ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = source.relativeY * -314541625;
					return 1;
				}
			} else if (opcode == 1502) {
				if (arg >= 0) {
					throw new IllegalStateException();
				} else {
					ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = source.width * -1805166981;
					return 1;
				}
			} else if (1503 == opcode) {
				if (arg >= 0) {
					throw new IllegalStateException();
				} else {
					ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = source.height * -2133353239;
					return 1;
				}
			} else if (1504 == opcode) {
				if (arg >= 0) {
					throw new IllegalStateException();
				} else {
					int[] stack = ScriptStack.intStack;
					int slot = (ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1;
					int value;
					// The boolean is pushed as an int, 1 for hidden and 0 for visible.
					if (source.isHidden) {
						if (arg >= 0) {
							throw new IllegalStateException();
						}

						value = 1;
					} else {
						value = 0;
					}

					stack[slot] = value;
					return 1;
				}
			} else if (1505 == opcode) {
				if (arg >= 0) {
					throw new IllegalStateException();
				} else {
					ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = source.parentId * -795816131;
					return 1;
				}
			} else {
				// Opcodes outside 1500 to 1505 touch neither the stack nor the source.
				return 2;
			}
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "ih.ae()");
		}
	}

	/**
	 * Returns the cached definition for id or decodes a new one. On a miss the file comes from
	 * group 32 of ReverseComparator.definitions and is parsed by decodeFromBuffer.
	 */
	public static ObjectDefinition4 loadDefinition(int id) {
		LruCache cache = definitionCache;
		long key = (long) id;
		ObjectDefinition4 cached = (ObjectDefinition4) LruCache.get(cache, key);
		if (cached != null) {
			return cached;
		} else {
			byte[] bytes = Archive.getFile(ReverseComparator.definitions, 32, id, -138984167);
			ObjectDefinition4 loaded = new ObjectDefinition4();
			// When the file is missing the definition keeps its field defaults, and that undecoded
			// object is still cached and returned, so the caller never receives null.
			if (bytes != null) {
				loaded.decodeFromBuffer(new ByteStream(bytes), 545992622);
			}

			// Storing before returning means repeated lookups of the same id skip the archive read
			// until the cache evicts it.
			definitionCache.put(loaded, key);
			return loaded;
		}
	}

	/**
	 * Same steps and same cache as loadDefinition; only the number passed to decodeFromBuffer
	 * differs.
	 */
	public static ObjectDefinition4 loadDefinitionSecondary(int id) {
		LruCache cache = definitionCache;
		long key = (long) id;
		ObjectDefinition4 cached = (ObjectDefinition4) LruCache.get(cache, key);
		if (cached != null) {
			return cached;
		} else {
			byte[] bytes = Archive.getFile(ReverseComparator.definitions, 32, id, -138984167);
			ObjectDefinition4 loaded = new ObjectDefinition4();
			if (bytes != null) {
				loaded.decodeFromBuffer(new ByteStream(bytes), 738603872);
			}

			definitionCache.put(loaded, key);
			return loaded;
		}
	}

	/**
	 * Queues a work item for a page source: state 0, key id, and the given bytes. It appends to
	 * RequestWorker.requestQueue and then calls Direction.startWorker.
	 */
	public static void queueDataRequest(int id, byte[] data, PageSource page, int arg) {
		try {
			WorkItem item = new WorkItem();
			item.state = 0;
			item.key = (long) id;
			item.data = data;
			item.source = page;
			NodeDeque2 queue = RequestWorker.requestQueue;
			// The append runs while holding the queue's monitor, so it cannot interleave with
			// other code that locks the same queue.
			synchronized (queue) {
				NodeDeque2.appendTo(queue, item);
			}

			// Called after the item is queued, so the worker that starts already has the item on
			// the queue.
			Direction.startWorker(-1511025467);
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "ih.ap()");
		}
	}

	/**
	 * Same steps and same cache as loadDefinition; only the number passed to decodeFromBuffer
	 * differs.
	 */
	public static ObjectDefinition4 loadDefinitionTertiary(int id) {
		LruCache cache = definitionCache;
		long key = (long) id;
		ObjectDefinition4 cached = (ObjectDefinition4) LruCache.get(cache, key);
		if (cached != null) {
			return cached;
		} else {
			byte[] bytes = Archive.getFile(ReverseComparator.definitions, 32, id, -138984167);
			ObjectDefinition4 loaded = new ObjectDefinition4();
			if (bytes != null) {
				loaded.decodeFromBuffer(new ByteStream(bytes), 786450323);
			}

			definitionCache.put(loaded, key);
			return loaded;
		}
	}

	/**
	 * Same steps and same cache as loadDefinition; only the number passed to decodeFromBuffer
	 * differs.
	 */
	public static ObjectDefinition4 loadDefinitionQuaternary(int id) {
		LruCache cache = definitionCache;
		long key = (long) id;
		ObjectDefinition4 cached = (ObjectDefinition4) LruCache.get(cache, key);
		if (cached != null) {
			return cached;
		} else {
			byte[] bytes = Archive.getFile(ReverseComparator.definitions, 32, id, -138984167);
			ObjectDefinition4 loaded = new ObjectDefinition4();
			if (bytes != null) {
				loaded.decodeFromBuffer(new ByteStream(bytes), -457011672);
			}

			definitionCache.put(loaded, key);
			return loaded;
		}
	}

	/**
	 * For any non-null component this returns null without reading the component.
	 */
	public static String[] getLoginSession(TlsSocket component) {
		if (component == null) {
			component.getSession();
		}

		return null;
	}

	/**
	 * Static opcode loop: reads unsigned opcode bytes and hands each to decodeOpcode until a zero
	 * byte, which ends the definition. The stream must contain that terminator, or the reads run
	 * past its data.
	 */
	public static void decodeAll(ObjectDefinition4 definition, ByteStream buffer) {
		if (definition == null) {
			definition.getModelOrDefault();
		}

		while (true) {
			int opcode = ByteStream.readUByte(buffer, (byte) 29);
			if (opcode == 0) {
				return;
			}

			definition.decodeOpcode(buffer, opcode, -584627727);
		}
	}

	/**
	 * Turns the stored preference into a percentage by centring it on 0.5 and scaling by 200. A
	 * setting of 0.5 gives 100 - 0 = 100, 1.0 gives 100 - 100 = 0, and 0.0 gives 100 - (-100) =
	 * 200.
	 */
	public static final int getVolumePercent(int arg) {
		int scaled;
		try {
			scaled = Math.round(((float) Cache.getSetting(client.preferences, (byte) 37) - 0.5F) * 200.0F);
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "ih.nj()");
		}

		// The subtraction happens outside the try block, so only the settings read is wrapped on
		// failure.
		return 100 - scaled;
	}

	/**
	 * Static child lookup with the same rules as getChildFromVarbit: the index comes from the
	 * varbit when set, otherwise from the varp, otherwise -1.
	 */
	public static ObjectDefinition4 getChildDefinition(ObjectDefinition4 definition) {
		if (definition == null) {
			definition.getSize();
		}

		int varbit = definition.varbitId;
		int index;
		// A set varbit wins over the varp; its value comes from ScriptOpcodes.lookupPackedValue
		// rather than from the raw BitPacker table.
		if (-1 != varbit * -217857945) {
			index = ScriptOpcodes.lookupPackedValue(varbit * -217857945, -51383257);
		} else {
			int varp = definition.varpId;
			if (varp * 105354307 != -1) {
				index = BitPacker.bitData[105354307 * varp];
			} else {
				index = -1;
			}
		}

		int childId;
		// Valid indexes run from 0 to length-2; any other index, including -1 and values past the
		// list, falls back to the trailing default slot. With length 4, index 1 selects slot 1,
		// and index 3 or -1 selects slot 3.
		if (index >= 0 && index < definition.transformIds.length - 1) {
			childId = definition.transformIds[index];
		} else {
			childId = definition.transformIds[definition.transformIds.length - 1];
		}

		// A selected id of -1 means no child and gives null; any other id goes through
		// loadDefinition, so the child is cached too.
		if (childId != -1) {
			return ObjectDefinition4.loadDefinition(childId);
		} else {
			return null;
		}
	}

	/**
	 * Static form of decodeField with the same byte layout for each opcode, applied to the given
	 * definition.
	 */
	public static void decodeFieldStatic(ObjectDefinition4 definition, ByteStream buffer, int opcode) {
		if (definition == null) {
			definition.getTextureRefThird();
		}

		if (1 == opcode) {
			definition.textureId = buffer.readSmartOrNeg(-396948879) * 576626079;
		} else if (2 == opcode) {
			definition.scaleX = buffer.readMediumLEAlt((byte) 30) * 1003573103;
		} else if (opcode == 3) {
			definition.primaryModelId = buffer.readSmartOrNeg(174167439) * -1788655;
		} else if (4 == opcode) {
			definition.alternateModelId = buffer.readSmartOrNeg(321923901) * 1531247821;
		} else if (opcode == 5) {
			definition.secondaryModelId = buffer.readSmartOrNeg(-1155432179) * -1450812249;
		} else if (6 == opcode) {
			definition.headModelId = buffer.readSmartOrNeg(524070699) * 1105130957;
		} else if (7 == opcode) {
			definition.ambientLight = buffer.readShortChecked(1048826004) * -1055407831;
		} else if (opcode == 8) {
			definition.description = buffer.readCStringChecked(1996720057);
		} else if (9 == opcode) {
			definition.mapIconId = buffer.readUShort(-1906545563) * -1661040637;
		} else if (10 == opcode) {
			definition.shadowLevel = buffer.readShortChecked(1932235793) * -1248359115;
		} else {
			int index = 0;
			if (11 == opcode) {
				definition.animationId = 0;
			} else if (12 == opcode) {
				definition.width = ByteStream.readUByte(buffer, (byte) 25) * -1691447873;
			} else if (13 == opcode) {
				definition.height = buffer.readShortChecked(1277323473) * 1070206099;
			} else if (14 == opcode) {
				definition.animationId = buffer.readUShort(-980176237) * -640502283;
			} else if (17 == opcode || opcode == 18) {
				int varbit = buffer.readUShort(633182925);
				definition.varbitId = 534993751 * varbit;
				if (varbit == 65535) {
					definition.varbitId = -534993751;
				}

				int varp = buffer.readUShort(620134534);
				definition.varpId = -1282779029 * varp;
				if (varp == 65535) {
					definition.varpId = 1282779029;
				}

				int defaultChild;
				if (18 == opcode) {
					defaultChild = buffer.readUShort(-1420021253);
					if (defaultChild == 65535) {
						defaultChild = -1;
					}
				} else {
					defaultChild = -1;
				}

				int count = ByteStream.readUByte(buffer, (byte) 10);
				definition.transformIds = new int[count + 2];

				while (index <= count) {
					definition.transformIds[index] = buffer.readUShort(-2104072371);
					if (definition.transformIds[index] == 65535) {
						definition.transformIds[index] = -1;
					}

					++index;
				}

				definition.transformIds[count + 1] = defaultChild;
			}
		}

	}

	/**
	 * Same child selection as getChildFromVarbit, written as a static method taking the
	 * definition.
	 */
	public static ObjectDefinition4 resolveChild(ObjectDefinition4 definition) {
		if (definition == null) {
			return definition.getChildFromVarbit();
		} else {
			int varbit = definition.varbitId;
			int index;
			if (-1 != varbit * -217857945) {
				index = ScriptOpcodes.lookupPackedValue(varbit * -217857945, -51383257);
			} else {
				int varp = definition.varpId;
				if (varp * 105354307 != -1) {
					index = BitPacker.bitData[varp * 105354307];
				} else {
					index = -1;
				}
			}

			int childId;
			if (index >= 0 && index < definition.transformIds.length - 1) {
				childId = definition.transformIds[index];
			} else {
				childId = definition.transformIds[definition.transformIds.length - 1];
			}

			if (childId != -1) {
				return ObjectDefinition4.loadDefinition(childId);
			} else {
				return null;
			}
		}
	}

	/**
	 * Static form of getTextureRef: a decoded textureId of -1 gives null, a textureCache hit is
	 * returned, and otherwise the FontRef is loaded from spriteArchive and cached. Whenever this
	 * path reaches a return or a cache store, arg must exceed 40 or the call throws.
	 */
	public static FontRef getTexture(ObjectDefinition4 definition, byte arg) {
		if (definition == null) {
			return definition.getTextureRef(arg);
		}

		try {
			int textureId = definition.textureId;
			// Unlike the Sprite getters, which reject every negative id, only the exact decoded
			// value -1 counts as "no texture" here; other negatives go on to the cache and loader.
			if (-1 == -1041678753 * textureId) {
				if (arg <= 40) {
					throw new IllegalStateException();
				}

				return null;
			} else {
				FontRef cached = (FontRef) LruCache.get(textureCache, textureId * -1041678753);
				if (cached != null) {
					if (arg <= 40) {
						throw new IllegalStateException();
					}

					return cached;
				} else {
					FontRef loaded = ArchiveLoader.loadArchiveFile(HeapIterator.spare, spriteArchive, definition.textureId * -1041678753, 0, (byte) 1);
					if (loaded != null) {
						if (arg <= 40) {
							throw new IllegalStateException();
						}

						textureCache.put(loaded, (long) (-1041678753 * definition.textureId));
					}

					return loaded;
				}
			}
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "ih.ag()");
		}
	}

	/**
	 * Static form of getModelOrDefault: resolves primaryModelId through modelCache and returns
	 * null for a negative decoded id.
	 */
	public static Sprite getModel(ObjectDefinition4 definition) {
		if (definition == null) {
			definition.getMinimapModel();
		}

		int primaryModelId = definition.primaryModelId;
		if (-1777542159 * primaryModelId < 0) {
			return null;
		} else {
			Sprite cached = (Sprite) LruCache.get(modelCache, primaryModelId * -1777542159);
			if (cached != null) {
				return cached;
			} else {
				Sprite loaded = IntHashTable.getCachedSprite(HeapIterator.spare, definition.primaryModelId * -1777542159, 0, (byte) 74);
				if (loaded != null) {
					modelCache.put(loaded, (long) (-1777542159 * definition.primaryModelId));
				}

				return loaded;
			}
		}
	}

	/**
	 * Resolves headModelId to a Sprite with the usual negative-id, cache and load steps. arg must
	 * equal 1925709809 on every path that returns or caches, or the call throws.
	 */
	public Sprite getSpriteTexture(int arg) {
		try {
			int headModelId = this.headModelId;
			if (headModelId * 1359412997 < 0) {
				if (arg != 1925709809) {
					throw new IllegalStateException();
				} else {
					return null;
				}
			} else {
				Sprite cached = (Sprite) LruCache.get(modelCache, headModelId * 1359412997);
				if (cached != null) {
					if (arg != 1925709809) {
						throw new IllegalStateException();
					} else {
						return cached;
					}
				} else {
					Sprite loaded = IntHashTable.getCachedSprite(HeapIterator.spare, this.headModelId * 1359412997, 0, (byte) 59);
					if (loaded != null) {
						if (arg != 1925709809) {
							throw new IllegalStateException();
						}

						modelCache.put(loaded, (long) (1359412997 * this.headModelId));
					}

					return loaded;
				}
			}
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "ih.ah()");
		}
	}

	/**
	 * Resolves textureId to a FontRef through textureCache, loading from spriteArchive on a miss.
	 * arg must exceed 40, or the call throws before any return or cache store.
	 */
	public FontRef getTextureRef(byte arg) {
		try {
			if (-1 == textureId * -1041678753) {
				if (arg <= 40) {
					throw new IllegalStateException();
				}

				return null;
			} else {
				FontRef cached = (FontRef) LruCache.get(textureCache, textureId * -1041678753);
				if (cached != null) {
					if (arg <= 40) {
						throw new IllegalStateException();
					}

					return cached;
				} else {
					// A null load is not cached, so later calls retry the archive.
					FontRef loaded = ArchiveLoader.loadArchiveFile(HeapIterator.spare, spriteArchive, textureId * -1041678753, 0, (byte) 1);
					if (loaded != null) {
						if (arg <= 40) {
							throw new IllegalStateException();
						}

						textureCache.put(loaded, (long) (-1041678753 * textureId));
					}

					return loaded;
				}
			}
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "ih.ag()");
		}
	}

	/**
	 * Resolves secondaryModelId to a Sprite through modelCache. A negative id returns null for any
	 * arg, but a found Sprite requires arg -234045725.
	 */
	public Sprite getHeadIcon(int arg) {
		try {
			if (secondaryModelId * 323586839 < 0) {
				return null;
			} else {
				Sprite cached = (Sprite) LruCache.get(modelCache, secondaryModelId * 323586839);
				if (cached != null) {
					if (arg != -234045725) {
						throw new IllegalStateException();
					}

					return cached;
				} else {
					Sprite loaded = IntHashTable.getCachedSprite(HeapIterator.spare, secondaryModelId * 323586839, 0, (byte) 34);
					if (loaded != null) {
						if (arg != -234045725) {
							throw new IllegalStateException();
						}

						modelCache.put(loaded, (long) (323586839 * secondaryModelId));
					}

					return loaded;
				}
			}
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "ih.aa()");
		}
	}

	/**
	 * Selects the child definition from the current varbit or varp value, like getChildFromVarbit,
	 * but arg must be below -654684761 on each path that reads a var or loads a child, or the call
	 * throws.
	 */
	public final ObjectDefinition4 getChild(int arg) {
		try {
			int varbit = this.varbitId;
			int index;
			if (-1 != varbit * -217857945) {
				if (arg >= -654684761) {
					throw new IllegalStateException();
				}

				index = ScriptOpcodes.lookupPackedValue(varbit * -217857945, -51383257);
			} else {
				int varp = this.varpId;
				if (varp * 105354307 != -1) {
					if (arg >= -654684761) {
						throw new IllegalStateException();
					}

					index = BitPacker.bitData[105354307 * varp];
				} else {
					index = -1;
				}
			}

			int childId;
			// A non-negative index still has to fit before the trailing default slot; otherwise
			// the default is used, as it is for a negative index.
			if (index >= 0) {
				if (arg >= -654684761) {
					throw new IllegalStateException();
				}

				if (index < this.transformIds.length - 1) {
					childId = this.transformIds[index];
				} else {
					if (arg >= -654684761) {
						throw new IllegalStateException();
					}

					childId = this.transformIds[this.transformIds.length - 1];
				}
			} else {
				// A negative index, such as -1 when neither var is set, always selects the
				// trailing default slot.
				childId = this.transformIds[this.transformIds.length - 1];
			}

			if (childId != -1) {
				if (arg >= -654684761) {
					throw new IllegalStateException();
				} else {
					return ObjectDefinition4.loadDefinition(childId);
				}
			} else {
				return null;
			}
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "ih.ai()");
		}
	}

	/**
	 * Reads opcode bytes until a zero byte and applies each through decodeOpcode; loadDefinition
	 * and its variants call this on a fresh definition.
	 */
	public void decodeFromBuffer(ByteStream buffer, int arg) {
		try {
			while (true) {
				int opcode = ByteStream.readUByte(buffer, (byte) 88);
				if (opcode == 0) {
					return;
				}

				this.decodeOpcode(buffer, opcode, 762285835);
			}
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "ih.aj()");
		}
	}

	/**
	 * Same terminator-driven loop as decodeFromBuffer, without the exception wrapping.
	 */
	public void decodeOpcodes(ByteStream buffer) {
		while (true) {
			int opcode = ByteStream.readUByte(buffer, (byte) -66);
			if (opcode == 0) {
				return;
			}

			this.decodeOpcode(buffer, opcode, -1578237538);
		}
	}

	/**
	 * Replaces every "%1" in the description with number formatted by formatInt. With "Costs %1" and
	 * 5, the result is "Costs " followed by the formatted 5. Each pass searches again from the
	 * start of the string.
	 */
	public String formatDescription(int number, int guard) {
		try {
			String text = this.description;

			// Replace every "%1" placeholder with the formatted value.
			while (true) {
				// The search always starts at index 0 of the rebuilt text, so each pass replaces
				// the first remaining placeholder.
				int indexOf = text.indexOf("%1");
				if (indexOf < 0) {
					return text;
				}

				String fix = text.substring(0, indexOf);
				String value = UrlResource.formatInt(number, false, 916915443);
				// Moves past the two characters of "%1" so the tail after the placeholder is kept.
				indexOf += 2;

				text = fix + value + text.substring(indexOf);
			}
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "ih.al()");
		}
	}

	/**
	 * Resolves alternateModelId to a Sprite with the usual negative-id, cache and load steps; arg
	 * 2 makes every path that reaches a return or cache store throw.
	 */
	public Sprite getAlternateModel(byte arg) {
		try {
			int alternateModelId = this.alternateModelId;
			if (alternateModelId * 2068008965 < 0) {
				if (arg == 2) {
					throw new IllegalStateException();
				} else {
					return null;
				}
			} else {
				Sprite cached = (Sprite) LruCache.get(modelCache, alternateModelId * 2068008965);
				if (cached != null) {
					if (arg == 2) {
						throw new IllegalStateException();
					} else {
						return cached;
					}
				} else {
					Sprite loaded = IntHashTable.getCachedSprite(HeapIterator.spare, this.alternateModelId * 2068008965, 0, (byte) 109);
					if (loaded != null) {
						if (arg == 2) {
							throw new IllegalStateException();
						}

						modelCache.put(loaded, (long) (2068008965 * this.alternateModelId));
					}

					return loaded;
				}
			}
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "ih.am()");
		}
	}

	/**
	 * Main opcode decoder used by every decode loop. It reads the payload for opcodes 1 to 14, 17
	 * and 18 into the matching field, multiplied by that field's write key; any other opcode
	 * returns without reading. Passing arg -160661457 makes many branches throw or return before
	 * reading their payload.
	 */
	public void decodeOpcode(ByteStream buffer, int opcode, int arg) {
		try {
			if (1 == opcode) {
				if (arg == -160661457) {
					throw new IllegalStateException();
				}

				this.textureId = buffer.readSmartOrNeg(-1287984666) * 576626079;
			} else if (2 == opcode) {
				this.scaleX = buffer.readMediumLEAlt((byte) 32) * 1003573103;
			} else if (opcode == 3) {
				if (arg == -160661457) {
					throw new IllegalStateException();
				}

				this.primaryModelId = buffer.readSmartOrNeg(235449721) * -1788655;
			} else if (4 == opcode) {
				this.alternateModelId = buffer.readSmartOrNeg(-420439990) * 1531247821;
			} else if (opcode == 5) {
				this.secondaryModelId = buffer.readSmartOrNeg(-480759210) * -1450812249;
			} else if (6 == opcode) {
				// Returning here skips reading the payload, which leaves the stream positioned at
				// the payload bytes for the next opcode read.
				if (arg == -160661457) {
					return;
				}

				this.headModelId = buffer.readSmartOrNeg(-1809980195) * 1105130957;
			} else if (7 == opcode) {
				if (arg == -160661457) {
					return;
				}

				this.ambientLight = buffer.readShortChecked(773728828) * -1055407831;
			} else if (opcode == 8) {
				this.description = buffer.readCStringChecked(1034501078);
			} else if (9 == opcode) {
				this.mapIconId = buffer.readUShort(-1037658852) * -1661040637;
			} else if (10 == opcode) {
				this.shadowLevel = buffer.readShortChecked(1915019035) * -1248359115;
			} else {
				int index = 0;
				if (11 == opcode) {
					if (arg == -160661457) {
						throw new IllegalStateException();
					}

					this.animationId = 0;
				} else if (12 == opcode) {
					if (arg == -160661457) {
						return;
					}

					this.width = ByteStream.readUByte(buffer, (byte) 90) * -1691447873;
				} else if (13 == opcode) {
					if (arg == -160661457) {
						throw new IllegalStateException();
					}

					this.height = buffer.readShortChecked(121110556) * 1070206099;
				} else {
					if (14 == opcode) {
						// Opcode 14 sets animationId from an unsigned short and returns at once,
						// so it never reaches the shared var parsing below.
						this.animationId = buffer.readUShort(196456591) * -640502283;
						return;
					}

					// Only opcodes 17 and 18 get past this point; any other opcode above 14
					// returns with no bytes read.
					if (17 != opcode) {
						if (arg == -160661457) {
							throw new IllegalStateException();
						}

						if (opcode != 18) {
							return;
						}

						if (arg == -160661457) {
							throw new IllegalStateException();
						}
					}

					int varbit = buffer.readUShort(-227349262);
					this.varbitId = 534993751 * varbit;
					if (varbit == 65535) {
						if (arg == -160661457) {
							return;
						}

						this.varbitId = -534993751;
					}

					int varp = buffer.readUShort(273591317);
					this.varpId = -1282779029 * varp;
					if (varp == 65535) {
						if (arg == -160661457) {
							throw new IllegalStateException();
						}

						this.varpId = 1282779029;
					}

					int defaultChild;
					if (18 == opcode) {
						if (arg == -160661457) {
							throw new IllegalStateException();
						}

						defaultChild = buffer.readUShort(1401475584);
						if (defaultChild == 65535) {
							if (arg == -160661457) {
								throw new IllegalStateException();
							}

							defaultChild = -1;
						}
					} else {
						defaultChild = -1;
					}

					// The count byte gives count+1 child ids; the array adds one more slot for
					// defaultChild.
					int count = ByteStream.readUByte(buffer, (byte) 1);
					this.transformIds = new int[count + 2];

					// The loop exits only once all count+1 ids are read, writing defaultChild into
					// the last slot on the way out.
					do {
						if (index > count) {
							this.transformIds[count + 1] = defaultChild;
							break;
						}

						if (arg == -160661457) {
							throw new IllegalStateException();
						}

						this.transformIds[index] = buffer.readUShort(2053772703);
						if (this.transformIds[index] == 65535) {
							if (arg == -160661457) {
								throw new IllegalStateException();
							}

							this.transformIds[index] = -1;
						}

						++index;
					} while (true);
				}
			}

		} catch (RuntimeException e) {
			throw Errors.wrap(e, "ih.an()");
		}
	}

	/**
	 * Chooses a child definition from game state: a set varbit gives its value through
	 * ScriptOpcodes.lookupPackedValue, otherwise a set varp indexes BitPacker.bitData, and
	 * otherwise the index is -1. transformIds must already be set by opcode 17 or 18.
	 */
	public final ObjectDefinition4 getChildFromVarbit() {
		int index;
		if (-1 != varbitId * -217857945) {
			index = ScriptOpcodes.lookupPackedValue(varbitId * -217857945, -51383257);
		} else if (varpId * 105354307 != -1) {
			index = BitPacker.bitData[varpId * 105354307];
		} else {
			index = -1;
		}

		int childId;
		if (index >= 0 && index < this.transformIds.length - 1) {
			childId = this.transformIds[index];
		} else {
			childId = this.transformIds[this.transformIds.length - 1];
		}

		if (childId != -1) {
			return ObjectDefinition4.loadDefinition(childId);
		} else {
			return null;
		}
	}

	/**
	 * Resolves primaryModelId to a Sprite: null for a negative decoded id, the modelCache entry on
	 * a hit, otherwise a freshly loaded sprite that is cached only when it is not null.
	 */
	public Sprite getModelOrDefault() {
		int primaryModelId = this.primaryModelId;
		if (-1777542159 * primaryModelId < 0) {
			return null;
		} else {
			Sprite cached = (Sprite) LruCache.get(modelCache, primaryModelId * -1777542159);
			if (cached != null) {
				return cached;
			} else {
				Sprite loaded = IntHashTable.getCachedSprite(HeapIterator.spare, this.primaryModelId * -1777542159, 0, (byte) 107);
				if (loaded != null) {
					modelCache.put(loaded, (long) (-1777542159 * this.primaryModelId));
				}

				return loaded;
			}
		}
	}

	/**
	 * Same varbit-then-varp child selection as getChildFromVarbit, including the fallback to the
	 * trailing default slot.
	 */
	public final ObjectDefinition4 getChildByVarp() {
		int varbit = this.varbitId;
		int index;
		if (-1 != -217857945 * varbit) {
			index = ScriptOpcodes.lookupPackedValue(varbit * -217857945, -51383257);
		} else {
			int varp = this.varpId;
			if (varp * 105354307 != -1) {
				index = BitPacker.bitData[varp * 105354307];
			} else {
				index = -1;
			}
		}

		int childId;
		if (index >= 0 && index < this.transformIds.length - 1) {
			childId = this.transformIds[index];
		} else {
			childId = this.transformIds[this.transformIds.length - 1];
		}

		if (childId != -1) {
			return ObjectDefinition4.loadDefinition(childId);
		} else {
			return null;
		}
	}

	/**
	 * Applies one opcode with the same layout as decodeField; this method does not use the guard
	 * argument that decodeOpcode takes.
	 */
	public void decodeSingle(ByteStream buffer, int opcode) {
		if (1 == opcode) {
			this.textureId = buffer.readSmartOrNeg(-619906862) * 576626079;
		} else if (2 == opcode) {
			this.scaleX = buffer.readMediumLEAlt((byte) 61) * 1003573103;
		} else if (opcode == 3) {
			this.primaryModelId = buffer.readSmartOrNeg(328376527) * -1788655;
		} else if (4 == opcode) {
			this.alternateModelId = buffer.readSmartOrNeg(-1639747783) * 1531247821;
		} else if (opcode == 5) {
			this.secondaryModelId = buffer.readSmartOrNeg(-1445092997) * -1450812249;
		} else if (6 == opcode) {
			this.headModelId = buffer.readSmartOrNeg(-1656673392) * 1105130957;
		} else if (7 == opcode) {
			this.ambientLight = buffer.readShortChecked(1722093477) * -1055407831;
		} else if (opcode == 8) {
			this.description = buffer.readCStringChecked(1911697542);
		} else if (9 == opcode) {
			this.mapIconId = buffer.readUShort(-730233178) * -1661040637;
		} else if (10 == opcode) {
			this.shadowLevel = buffer.readShortChecked(816011811) * -1248359115;
		} else {
			int index = 0;
			if (11 == opcode) {
				this.animationId = 0;
			} else if (12 == opcode) {
				this.width = ByteStream.readUByte(buffer, (byte) -53) * -1691447873;
			} else if (13 == opcode) {
				this.height = buffer.readShortChecked(-813784279) * 1070206099;
			} else if (14 == opcode) {
				this.animationId = buffer.readUShort(755688914) * -640502283;
			} else if (17 == opcode || opcode == 18) {
				int varbit = buffer.readUShort(1298634228);
				this.varbitId = 534993751 * varbit;
				if (varbit == 65535) {
					this.varbitId = -534993751;
				}

				int varp = buffer.readUShort(-1129761907);
				this.varpId = -1282779029 * varp;
				if (varp == 65535) {
					this.varpId = 1282779029;
				}

				int defaultChild;
				if (18 == opcode) {
					defaultChild = buffer.readUShort(-423645140);
					if (defaultChild == 65535) {
						defaultChild = -1;
					}
				} else {
					defaultChild = -1;
				}

				int count = ByteStream.readUByte(buffer, (byte) -53);
				this.transformIds = new int[count + 2];

				while (index <= count) {
					this.transformIds[index] = buffer.readUShort(-1785957897);
					if (this.transformIds[index] == 65535) {
						this.transformIds[index] = -1;
					}

					++index;
				}

				this.transformIds[count + 1] = defaultChild;
			}
		}

	}

	/**
	 * Same varbit-then-varp child selection as getChildFromVarbit.
	 */
	public final ObjectDefinition4 getChildAlt() {
		int varbit = this.varbitId;
		int index;
		if (-1 != varbit * -217857945) {
			index = ScriptOpcodes.lookupPackedValue(varbit * -217857945, -51383257);
		} else {
			int varp = this.varpId;
			if (varp * 105354307 != -1) {
				index = BitPacker.bitData[varp * 105354307];
			} else {
				index = -1;
			}
		}

		int childId;
		if (index >= 0 && index < this.transformIds.length - 1) {
			childId = this.transformIds[index];
		} else {
			childId = this.transformIds[this.transformIds.length - 1];
		}

		if (childId != -1) {
			return ObjectDefinition4.loadDefinition(childId);
		} else {
			return null;
		}
	}

	/**
	 * Same primaryModelId resolution as getModelOrDefault.
	 */
	public Sprite getDefaultModel() {
		int primaryModelId = this.primaryModelId;
		if (primaryModelId * -1777542159 < 0) {
			return null;
		} else {
			Sprite cached = (Sprite) LruCache.get(modelCache, primaryModelId * -1777542159);
			if (cached != null) {
				return cached;
			} else {
				Sprite loaded = IntHashTable.getCachedSprite(HeapIterator.spare, this.primaryModelId * -1777542159, 0, (byte) 12);
				if (loaded != null) {
					modelCache.put(loaded, (long) (-1777542159 * this.primaryModelId));
				}

				return loaded;
			}
		}
	}

	/**
	 * Same terminator-driven opcode loop as decodeOpcodes.
	 */
	public void decodeAllOpcodes(ByteStream buffer) {
		while (true) {
			int opcode = ByteStream.readUByte(buffer, (byte) 48);
			if (opcode == 0) {
				return;
			}

			this.decodeOpcode(buffer, opcode, -304005623);
		}
	}

	/**
	 * Resolves headModelId through modelCache; a negative decoded id returns null.
	 */
	public Sprite getMinimapModel() {
		if (headModelId * 1359412997 < 0) {
			return null;
		} else {
			Sprite cached = (Sprite) LruCache.get(modelCache, headModelId * 1359412997);
			if (cached != null) {
				return cached;
			} else {
				Sprite loaded = IntHashTable.getCachedSprite(HeapIterator.spare, headModelId * 1359412997, 0, (byte) 21);
				if (loaded != null) {
					modelCache.put(loaded, (long) (1359412997 * headModelId));
				}

				return loaded;
			}
		}
	}

	/**
	 * Resolves secondaryModelId through modelCache with no guard argument; a negative decoded id
	 * returns null.
	 */
	public Sprite getIconModel() {
		if (secondaryModelId * 323586839 < 0) {
			return null;
		} else {
			Sprite cached = (Sprite) LruCache.get(modelCache, secondaryModelId * 323586839);
			if (cached != null) {
				return cached;
			} else {
				Sprite loaded = IntHashTable.getCachedSprite(HeapIterator.spare, secondaryModelId * 323586839, 0, (byte) 88);
				if (loaded != null) {
					modelCache.put(loaded, (long) (323586839 * secondaryModelId));
				}

				return loaded;
			}
		}
	}

	/**
	 * Resolves textureId through textureCache; only a decoded -1 returns null, and any other id is
	 * looked up or loaded from spriteArchive.
	 */
	public FontRef getTextureRefAlt() {
		int textureId = this.textureId;
		if (-1 == textureId * -1041678753) {
			return null;
		} else {
			FontRef cached = (FontRef) LruCache.get(textureCache, textureId * -1041678753);
			if (cached != null) {
				return cached;
			} else {
				FontRef loaded = ArchiveLoader.loadArchiveFile(HeapIterator.spare, spriteArchive, this.textureId * -1041678753, 0, (byte) 1);
				if (loaded != null) {
					textureCache.put(loaded, (long) (-1041678753 * this.textureId));
				}

				return loaded;
			}
		}
	}

	/**
	 * Resolves alternateModelId, not headModelId, through modelCache.
	 */
	public Sprite getHeadModelIcon() {
		int alternateModelId = this.alternateModelId;
		if (alternateModelId * 2068008965 < 0) {
			return null;
		} else {
			Sprite cached = (Sprite) LruCache.get(modelCache, alternateModelId * 2068008965);
			if (cached != null) {
				return cached;
			} else {
				Sprite loaded = IntHashTable.getCachedSprite(HeapIterator.spare, this.alternateModelId * 2068008965, 0, (byte) 85);
				if (loaded != null) {
					modelCache.put(loaded, (long) (2068008965 * this.alternateModelId));
				}

				return loaded;
			}
		}
	}

	/**
	 * Resolves headModelId through modelCache, the same way as getMinimapModel.
	 */
	public Sprite getFaceModel() {
		int headModelId = this.headModelId;
		if (headModelId * 1359412997 < 0) {
			return null;
		} else {
			Sprite cached = (Sprite) LruCache.get(modelCache, headModelId * 1359412997);
			if (cached != null) {
				return cached;
			} else {
				Sprite loaded = IntHashTable.getCachedSprite(HeapIterator.spare, this.headModelId * 1359412997, 0, (byte) 21);
				if (loaded != null) {
					modelCache.put(loaded, (long) (1359412997 * this.headModelId));
				}

				return loaded;
			}
		}
	}

	/**
	 * Same textureId resolution as getTextureRefAlt.
	 */
	public FontRef getTextureRefSecondary() {
		int textureId = this.textureId;
		if (-1 == textureId * -1041678753) {
			return null;
		} else {
			FontRef cached = (FontRef) LruCache.get(textureCache, textureId * -1041678753);
			if (cached != null) {
				return cached;
			} else {
				FontRef loaded = ArchiveLoader.loadArchiveFile(HeapIterator.spare, spriteArchive, this.textureId * -1041678753, 0, (byte) 1);
				if (loaded != null) {
					textureCache.put(loaded, (long) (-1041678753 * this.textureId));
				}

				return loaded;
			}
		}
	}

	/**
	 * Resolves alternateModelId through modelCache, the same way as getHeadModelIcon.
	 */
	public Sprite getOverlayModel() {
		int alternateModelId = this.alternateModelId;
		if (alternateModelId * 2068008965 < 0) {
			return null;
		} else {
			Sprite cached = (Sprite) LruCache.get(modelCache, alternateModelId * 2068008965);
			if (cached != null) {
				return cached;
			} else {
				Sprite loaded = IntHashTable.getCachedSprite(HeapIterator.spare, this.alternateModelId * 2068008965, 0, (byte) 124);
				if (loaded != null) {
					modelCache.put(loaded, (long) (2068008965 * this.alternateModelId));
				}

				return loaded;
			}
		}
	}

	/**
	 * Resolves alternateModelId through modelCache, the same way as getOverlayModel.
	 */
	public Sprite getOverlay() {
		int alternateModelId = this.alternateModelId;
		if (2068008965 * alternateModelId < 0) {
			return null;
		} else {
			Sprite cached = (Sprite) LruCache.get(modelCache, alternateModelId * 2068008965);
			if (cached != null) {
				return cached;
			} else {
				Sprite loaded = IntHashTable.getCachedSprite(HeapIterator.spare, this.alternateModelId * 2068008965, 0, (byte) 102);
				if (loaded != null) {
					modelCache.put(loaded, (long) (2068008965 * this.alternateModelId));
				}

				return loaded;
			}
		}
	}

	/**
	 * Same textureId resolution as getTextureRefAlt.
	 */
	public FontRef getTextureRefThird() {
		int textureId = this.textureId;
		if (-1 == -1041678753 * textureId) {
			return null;
		} else {
			FontRef cached = (FontRef) LruCache.get(textureCache, textureId * -1041678753);
			if (cached != null) {
				return cached;
			} else {
				FontRef loaded = ArchiveLoader.loadArchiveFile(HeapIterator.spare, spriteArchive, this.textureId * -1041678753, 0, (byte) 1);
				if (loaded != null) {
					textureCache.put(loaded, (long) (-1041678753 * this.textureId));
				}

				return loaded;
			}
		}
	}

	/**
	 * Resolves secondaryModelId through modelCache, the same way as getIconModel.
	 */
	public Sprite getBodyModel() {
		int secondaryModelId = this.secondaryModelId;
		if (323586839 * secondaryModelId < 0) {
			return null;
		} else {
			Sprite cached = (Sprite) LruCache.get(modelCache, secondaryModelId * 323586839);
			if (cached != null) {
				return cached;
			} else {
				Sprite loaded = IntHashTable.getCachedSprite(HeapIterator.spare, this.secondaryModelId * 323586839, 0, (byte) 88);
				if (loaded != null) {
					modelCache.put(loaded, (long) (323586839 * this.secondaryModelId));
				}

				return loaded;
			}
		}
	}

	/**
	 * Returns the decoded mapIconId, which opcode 9 sets from an unsigned short.
	 */
	public int getSize() {
		return mapIconId * 1800299179;
	}
}
