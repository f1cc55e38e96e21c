/*
 * Describes the kinds of value a TypedArray or script can hold. Each ValueType pairs a Java class
 * with the Codec that reads and writes it, plus scaled id and ordinal numbers. Lookups by class
 * scan a freshly built array of constants and return the first entry whose class is identical, or
 * null. The read methods forward to the codec. The class also carries separate static helpers:
 * insertion into a TypedArray, a script opcode handler for codes 2700 to 2709, a computed offset
 * and a cached model loader.
 */
package unnamed;

public class ValueType implements ValueSource, IndexedValue {

	static final int ORDINAL_LIMIT = 14;
	static final int ID_LIMIT = 11;
	static final int DEFAULT_MARKER = -117;
	public static final ValueType INTEGER = new ValueType(3, 0, Integer.class, new IntegerCodec());
	public static final ValueType LONG = new ValueType(2, 1, Long.class, new Sink());
	public static final ValueType STRING = new ValueType(0, 2, String.class, new StringCodec());
	/**
	 * ENTITY is listed by values and getAll(int) but left out of copyValues and getAll(), so only
	 * lookups through the first group can find TypedArray.
	 */
	static final ValueType ENTITY = new ValueType(1, 5, TypedArray.class, new EntityCodec());
	public final int id;
	public final int ordinal;
	public final Class valueClass;
	public final Codec codec;

	public ValueType(int idValue, int ordinalValue, Class valueClass, Codec codec) {
		// Both numbers are kept scaled; getId and getPackedId multiply them by other constants
		// before returning, so the fields are never returned as stored.
		this.id = idValue * -1715499123;
		this.ordinal = ordinalValue * -874841991;
		this.valueClass = valueClass;
		this.codec = codec;
	}

	public static void insertElement(TypedArray array, int index, Object value, int flags) {
		try {
			Codes.dispatch(array, (byte) -113);
			// A negative index skips everything and reaches the RuntimeException below.
			if (index >= 0) {
				// flags must be greater than 2046781279, or IllegalStateException is thrown.
				if (flags <= 2046781279) {
					throw new IllegalStateException();
				}

				int size = array.size;
				// size * 935110769 is the element count these checks use. The index may equal it,
				// which appends; a larger index throws. Example: a count of 3 accepts indexes 0 to
				// 3.
				if (index <= size * 935110769) {
					// Room for one more element is ensured before any shift, so the copy below
					// stays inside the array.
					array.checkCapacity(size * 935110769 + 1, (short) 1402);
					int size1 = array.size;
					// The size is read again after checkCapacity; when the index equals the count
					// nothing is shifted.
					if (index < size1 * 935110769) {
						if (flags <= 2046781279) {
							throw new IllegalStateException();
						}

						// shift the tail one slot up to make room
						ClanChannelImpl.copyData(array, index, array, index + 1, size1 * 935110769 - index, 1153716543);
					}

					TypedArray.setChecked(array, index, value, 928924774);
					// Stored size is kept as count times 1090132113, the form
					// EntityCodec.readWithFlag writes, so adding the constant once adds one
					// element.
					array.size += 1090132113;
					return;
				}

				if (flags <= 2046781279) {
					throw new IllegalStateException();
				}
			}

			// Reached for a negative index or one beyond the current count.
			throw new RuntimeException();
		} catch (RuntimeException exception) {
			throw Errors.wrap(exception, "ve.ae(" + ')');
		}
	}

	public static ValueType[] values() {
		// Each call builds a new array, so a caller can change it without affecting the constants
		// or other callers.
		return new ValueType[]{LONG, STRING, ENTITY, INTEGER};
	}

	public static ValueType[] valuesCopy() {
		return new ValueType[]{LONG, STRING, ENTITY, INTEGER};
	}

	public static ValueType[] valuesAlt() {
		return new ValueType[]{LONG, STRING, ENTITY, INTEGER};
	}

	public static ValueType[] valuesAlt2() {
		return new ValueType[]{LONG, STRING, ENTITY, INTEGER};
	}

	/**
	 * Classes are compared by identity, so a subclass of a listed class does not match.
	 */
	public static ValueType forClass(Class type, int flags) {
		try {
			ValueType[] all = getAll(1767468630);

			for (int i = 0; i < all.length; ++i) {
				ValueType entry = all[i];
				if (type == entry.valueClass) {
					return entry;
				}
			}

			return null;
		} catch (RuntimeException exception) {
			throw Errors.wrap(exception, "ve.an(" + ')');
		}
	}

	public static ValueType[] getAll(int flags) {
		try {
			return new ValueType[]{LONG, STRING, ENTITY, INTEGER};
		} catch (RuntimeException exception) {
			throw Errors.wrap(exception, "ve.ap(" + ')');
		}
	}

	public static ValueType findByClass(Class type) {
		ValueType[] all = getAll(2140850079);

		for (int i = 0; i < all.length; ++i) {
			ValueType entry = all[i];
			if (type == entry.valueClass) {
				return entry;
			}
		}

		return null;
	}

	// Returns 1 when the opcode was handled here, 2 when it belongs elsewhere.
	public static int executeOp(int opcode, ScriptDefinition script, boolean flag, int guard) {
		try {
			CacheStore store1;
			int key;
			// Each branch reads its arguments from ScriptStack.intStack, moving intStackSize by a
			// fixed step before each access, and writes its result back through the same arrays. A
			// guard of 869405095 throws IllegalStateException in the branches that check it: 2700,
			// 2701, 2703, 2706 and 2708 check on entry, 2702 and 2707 only on one outcome, and
			// 2704 and 2709 not at all.
			if (opcode == 2700) {
				if (guard == 869405095) {
					throw new IllegalStateException();
				}

				store1 = Cache.modelCache.lookup(ScriptStack.intStack[(ScriptStack.intStackSize -= -1071324675) * -1023999147], (byte) 34);
				ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = store1.itemId * -876976075;
				return 1;
			} else {
				if (opcode == 2701) {
					if (guard == 869405095) {
						throw new IllegalStateException();
					}

					store1 = Cache.modelCache.lookup(ScriptStack.intStack[(ScriptStack.intStackSize -= -1071324675) * -1023999147], (byte) 13);
					// A store whose item id is -1 reports quantity 0 instead of its stored
					// quantity.
					if (-1 != store1.itemId * -876976075) {
						if (guard == 869405095) {
							throw new IllegalStateException();
						}

						ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = store1.itemQuantity * -756517917;
					} else {
						ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = 0;
					}

					return 1;
				} else if (opcode == 2702) {
					key = ScriptStack.intStack[(ScriptStack.intStackSize -= -1071324675) * -1023999147];
					// Writes 1 when client.subInterfaceTable holds a node for the key, otherwise
					// 0.
					ActorNode node = (ActorNode) ChainedHashTable.findByKeyOf(client.subInterfaceTable, (long) key);
					if (node != null) {
						if (guard == 869405095) {
							throw new IllegalStateException();
						}

						ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = 1;
					} else {
						ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = 0;
					}

					return 1;
				} else if (2703 == opcode) {
					if (guard == 869405095) {
						throw new IllegalStateException();
					}

					ScriptStack.intStackSize -= 1080993271;
					// The size is moved once and three consecutive slots are read: the definition
					// key, then the two ints passed to getSubModelStatic.
					key = ScriptStack.intStack[ScriptStack.intStackSize * -1023999147];
					CacheStore store = ModelCache2.getSubModelStatic(Cache.modelCache, ScriptStack.intStack[ScriptStack.intStackSize
							* -1023999147 + 1], ScriptStack.intStack[ScriptStack.intStackSize * -1023999147 + 2], (byte) 83);
					TextDefinition definition = TaskQueue.loadDefinition(key, (byte) 8);
					// When checkSeparator returns true the property goes onto objectStack through
					// ThreadFactoryImpl.counter; otherwise the int parameter goes onto intStack.
					if (definition.checkSeparator(-1493357906)) {
						if (guard == 869405095) {
							throw new IllegalStateException();
						}

						ScriptStack.objectStack[(ThreadFactoryImpl.counter += 255965491) * -486479365 - 1] = store
								.getProperty(key, definition.name, -2015973166);
					} else {
						ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = store
								.getIntParam(key, definition.value * 116433547, (byte) -5);
					}

					return 1;
				} else if (2704 == opcode) {
					ScriptStack.intStackSize -= 1080993271;
					store1 = ModelCache2.getSubModelStatic(Cache.modelCache, ScriptStack.intStack[ScriptStack.intStackSize * -1023999147],
							ScriptStack.intStack[ScriptStack.intStackSize * -1023999147 + 1], (byte) 107);
					// Three consecutive slots give the two ints for getSubModelStatic and the id
					// passed to getCachedObject; one more int is then taken as the first argument
					// to setParam.
					Object object = MenuAction.getCachedObject(ScriptStack.intStack[ScriptStack.intStackSize * -1023999147 + 2],
							260374822);
					store1.setParam(ScriptStack.intStack[(ScriptStack.intStackSize -= -1071324675) * -1023999147], object, 414263398);
					return 1;
				} else if (opcode == 2706) {
					if (guard == 869405095) {
						throw new IllegalStateException();
					}

					ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = client.rootInterfaceId * 905001027;
					return 1;
				} else if (2707 == opcode) {
					store1 = Cache.modelCache.lookup(ScriptStack.intStack[(ScriptStack.intStackSize -= -1071324675) * -1023999147], (byte) -108);
					int[] arr = ScriptStack.intStack;
					int idx = (ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1;
					int result;
					if (store1.isActive(1567175746)) {
						if (guard == 869405095) {
							throw new IllegalStateException();
						}

						result = 1;
					} else {
						result = 0;
					}

					arr[idx] = result;
					return 1;
				} else if (2708 == opcode) {
					if (guard == 869405095) {
						throw new IllegalStateException();
					}

					return OpcodeHandlers.runStringOpcode(
							Cache.modelCache.lookup(ScriptStack.intStack[(ScriptStack.intStackSize -= -1071324675) * -1023999147], (byte) -37),
							1230215838);
				} else {
					// 2708 and 2709 hand the looked-up store to another handler and return that
					// handler's result; any other opcode, 2705 included, returns 2 without
					// touching the stacks.
					return opcode == 2709 ? BitBuffer
							.runScript(
									Cache.modelCache.lookup(ScriptStack.intStack[(ScriptStack.intStackSize -= -1071324675) * -1023999147], (byte) -93),
									277847933)
							: 2;
				}
			}
		} catch (RuntimeException exception) {
			throw Errors.wrap(exception, "ve.bl(" + ')');
		}
	}

	public static boolean isFlagged(SampleRenderer sampler) {
		return sampler.enabled;
	}

	public int getId() {
		// getIdCopy and getId(byte) compute this same value.
		return this.ordinal * -1372458551;
	}

	public int getIdCopy() {
		return this.ordinal * -1372458551;
	}

	public Object readValue(ByteStream packet) {
		// Every readValue variant forwards to the codec's decodeValueWith and differs only in the
		// mode byte passed.
		return this.codec.decodeValueWith(packet, (byte) 65);
	}

	public Object readValueAlt(ByteStream packet) {
		return this.codec.decodeValueWith(packet, (byte) 79);
	}

	public Object readValueChecked(ByteStream packet, byte mode) {
		try {
			return this.codec.decodeValueWith(packet, (byte) -108);
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "ve.ai(" + ')');
		}
	}

	@Override
	public int getId(byte mode) {
		try {
			return this.ordinal * -1372458551;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "ve.aj(" + ')');
		}
	}

	public Object readValueAlt2(ByteStream packet) {
		return this.codec.decodeValueWith(packet, (byte) -55);
	}

	public Object readValueAlt3(ByteStream packet) {
		return this.codec.decodeValueWith(packet, (byte) 71);
	}

	static final int SEED = 19136776;

	static final int LIMIT = 765;

	static int[] sizes;

	static CacheStore registry;

	static final int randomOffset(int unused) {
		try {
			// Example: a sample of 0.75 gives (0.75 - 0.5) * 200 = 50, so 50 is returned; a sample
			// of 0.5 returns 100.
			int offset = Math.round(((float) client.preferences.sampleFloat((byte) -44) - 0.5F) * 200.0F);
			return 100 - offset;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "qn.ka(" + ')');
		}
	}

	public static ValueType forClass(Class valueClass) {
		// copyValues omits ENTITY, so TypedArray.class yields null here, while forClass(Class,
		// int) finds it.
		ValueType[] values = copyValues((short) 11130);

		for (int i = 0; i < values.length; ++i) {
			ValueType valueType = values[i];
			if (valueClass == valueType.valueClass) {
				return valueType;
			}
		}

		return null;
	}

	public static ValueType lookupClass(Class valueClass) {
		ValueType[] values = copyValues((short) -9218);

		for (int i = 0; i < values.length; ++i) {
			ValueType valueType = values[i];
			if (valueClass == valueType.valueClass) {
				return valueType;
			}
		}

		return null;
	}

	public static ValueType forClassChecked(Class valueClass, byte b) {
		try {
			ValueType[] values = copyValues((short) -13650);

			for (int i = 0; i < values.length; ++i) {
				ValueType valueType = values[i];
				if (valueClass == valueType.valueClass) {
					// A match with b of 50 or less throws; a class not listed returns null
					// whatever b is.
					if (b <= 50) {
						throw new IllegalStateException();
					}

					return valueType;
				}
			}

			return null;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "qn.s(" + ')');
		}
	}

	public static ValueType[] copyValues(short s) {
		try {
			return new ValueType[]{STRING, INTEGER, LONG};
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "qn.v(" + ')');
		}
	}

	public static ValueType[] getAll() {
		return new ValueType[]{STRING, INTEGER, LONG};
	}

	public Object decodeValue(Buffer2 buffer, int unused) {
		try {
			// Goes through the codec's Buffer2 path, readWithFlag, not the ByteStream decode
			// methods.
			return this.codec.readWithFlag(buffer, (byte) 4);
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "qn.z(" + ')');
		}
	}

	@Override
	public int getPackedId(byte b) {
		try {
			return -674178869 * this.id;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "qn.f(" + ')');
		}
	}

	public static ModelData loadObject(int id, short mask) {
		try {
			ModelData model = (ModelData) ModelData.cache.get((long) id);
			if (model != null) {
				// A cache hit returns the stored model unless mask is 192, which throws; on a
				// miss, 192 throws only when file data was found.
				if (mask == 192) {
					throw new IllegalStateException();
				} else {
					return model;
				}
			} else {
				// A missing file still yields a model. It skips decode but still runs postLoad and
				// is cached under the id, so later calls return it without reading the archive
				// again.
				byte[] data = ModelData.archive.readFile(6, id, (byte) 1);
				model = new ModelData();
				model.id = id * -6129919;
				if (data != null) {
					if (mask == 192) {
						throw new IllegalStateException();
					}

					model.decode(new Buffer2(data), (byte) 19);
				}

				model.postLoad(588512698);
				// A model flagged dirty after decode and postLoad is reset to frame 0 and marked
				// not ready before it is cached.
				if (model.dirty) {
					model.frame = 0;
					model.ready = false;
				}

				ModelData.cache.put(model, (long) id);
				return model;
			}
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "qn.f(" + ')');
		}
	}
}
