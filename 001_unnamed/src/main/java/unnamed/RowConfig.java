/*
 * Loads table-row definitions by id and decodes their typed column values. getConfig, fetchConfig
 * and loadRowConfig share one path. Each looks the id up in the static LruCache; on a miss it
 * reads that id's bytes from RowArchive.archive, decodes them into a fresh RowConfig through
 * decodeAll and caches the result, so the archive must be set first. Decoding is an opcode loop
 * over a ByteStream: 0 ends it, 3 fills per-column type lists and value arrays, and 4 sets the
 * table id. getRow, getValues and getColumn then return the value array for one column.
 */
package unnamed;

import net.runelite.api.dbtable.DBRowConfig;

public class RowConfig extends Definition implements DBRowConfig {
	/**
	 * Shared by all three loaders; an id found here skips the archive read and the decode
	 * entirely.
	 */
	public static LruCache cache = new LruCache(64);

	/**
	 * For each column, the type ids read for it under opcode 3, indexed by the same column id as
	 * objectValues.
	 */
	int[][] intValues;
	/**
	 * Stored multiplied by a constant; getTableID multiplies by another constant when the value is
	 * read.
	 */
	public int tableId = -1438074833;

	/**
	 * For each column, its values laid out field by field, each field holding one value per type
	 * id; null until opcode 3 has been decoded.
	 */
	Object[][] objectValues;

	/**
	 * Replaces the archive the loaders read from; the field is static, so every later RowConfig
	 * load sees the change.
	 */
	public static void setIndexArchive(Archive archive) {
		RowArchive.archive = archive;
	}

	/**
	 * When the archive holds no bytes for this id, an undecoded RowConfig is still cached and
	 * returned, so later lookups of the id never retry the read.
	 */
	public static RowConfig getConfig(int i) {
		RowConfig rowconfig = (RowConfig) LruCache.lookup(RowConfig.cache, i);
		if (rowconfig != null) return rowconfig;
		byte[] is = Archive.readFile(RowArchive.archive, 38, i, -138984167);
		rowconfig = new RowConfig();
		if (is != null) rowconfig.decodeAll(new ByteStream(is), (byte) 30);
		notifyChanged(rowconfig, (byte) -33);
		RowConfig.cache.put(rowconfig, i);
		return rowconfig;
	}

	/**
	 * Same lookup, read, decode and cache steps as getConfig; only the trailing byte arguments
	 * differ, and they keep decodeAll above its bound.
	 */
	public static RowConfig fetchConfig(int i) {
		RowConfig rowconfig = (RowConfig) LruCache.lookup(RowConfig.cache, i);
		if (rowconfig != null) return rowconfig;
		byte[] is = Archive.readFile(RowArchive.archive, 38, i, -138984167);
		rowconfig = new RowConfig();
		if (is != null) rowconfig.decodeAll(new ByteStream(is), (byte) 41);
		notifyChanged(rowconfig, (byte) -17);
		RowConfig.cache.put(rowconfig, i);
		return rowconfig;
	}

	/**
	 * Same effect as setIndexArchive.
	 */
	public static void setArchiveSource(Archive archive) {
		RowArchive.archive = archive;
	}

	/**
	 * Same path as getConfig; a cache hit returns the shared instance, so callers see one object
	 * per cached id.
	 */
	public static RowConfig loadRowConfig(int i) {
		RowConfig rowconfig = (RowConfig) LruCache.lookup(RowConfig.cache, i);
		if (rowconfig != null) return rowconfig;
		byte[] is = Archive.readFile(RowArchive.archive, 38, i, -138984167);
		rowconfig = new RowConfig();
		if (is != null) rowconfig.decodeAll(new ByteStream(is), (byte) 85);
		notifyChanged(rowconfig, (byte) -103);
		RowConfig.cache.put(rowconfig, i);
		return rowconfig;
	}

	/**
	 * When i is 7108 and guard is 6, this adjusts ScriptStack.intStackSize. It writes 1 or 0, from
	 * ClientSync.isSynced, into the int stack slot one below the rescaled size, then returns 1.
	 * Any other i returns 2 without touching the stack.
	 */
	public static int runClientScript(int i, ScriptDefinition scriptdefinition, boolean bool, byte guard) {
		if (i == 7108) {
			try {
				// Any other guard fails here and surfaces through Errors.wrap like any other
				// runtime error.
				if (guard != 6) throw new IllegalStateException();
				ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = (ClientSync.isSynced(-629609218) ? 1 : 0);
				return 1;
			} catch (RuntimeException runtimeexception) {
				throw Errors.wrap(runtimeexception, "va.cr()");
			}
		} else return 2;
	}

	public static void notifyChanged(RowConfig rowconfig, byte i) {
		if (rowconfig == null) rowconfig.onReset(i);
	}

	/**
	 * Decodes one opcode into rowconfig. Opcode 3 reads a column count, then column records until
	 * a column id of 255. Each record holds a type count, that many type ids, a field count, then
	 * fieldCount times typeCount values, each read by the reader KindMapper picks for its type. A
	 * value goes to index field * typeCount + type, so with 2 types and 3 fields the array has 6
	 * slots and field 1, type 0 lands at index 2. On this path, opcodes other than 3 and 4 change
	 * nothing.
	 */
	public static void decodeOpcode(RowConfig rowconfig, ByteStream bytestream, int opcode, int guard) {
		if (rowconfig == null) rowconfig.decodeField(bytestream, opcode, opcode);
		else {
			try {
				if (opcode == 3) {
					int recordCount = ByteStream.readUByte(bytestream, (byte) -59);
					// The arrays are sized only by the first opcode 3; a later one reuses them, so
					// its column ids must fit that first count or the store throws.
					if (rowconfig.objectValues == null) {
						// Every caller in this class passes a guard above this bound, so none of
						// these guard checks fires on their path.
						if (guard <= -53317489) throw new IllegalStateException();
						rowconfig.objectValues = new Object[recordCount][];
						rowconfig.intValues = new int[recordCount][];
					}

					for (int tagId = ByteStream.readUByte(bytestream, (byte) 32); tagId != 255; tagId = ByteStream.readUByte(bytestream, (byte) -28)) {
						if (guard <= -53317489) return;

						int recordVersion = ByteStream.readUByte(bytestream, (byte) -12);
						int[] tags = new int[recordVersion];

						for (int tagIndex = 0; tagIndex < recordVersion; tagIndex++) {
							if (guard <= -53317489) throw new IllegalStateException();

							tags[tagIndex] = ByteStream.readSmartShort(bytestream, 1910102552);
						}

						Object[][] values = rowconfig.objectValues;
						int fieldCount = ByteStream.readSmartShort(bytestream, 1761332735);
						Object[] columnValues = new Object[fieldCount * recordVersion];

						for (int totalIndex = 0; totalIndex < fieldCount; totalIndex++) {
							if (guard <= -53317489) return;

							for (int tagIndex = 0; tagIndex < recordVersion; tagIndex++) {
								if (guard <= -53317489) throw new IllegalStateException();

								columnValues[totalIndex * recordVersion + tagIndex] = KindMapper.mapKind(tags[tagIndex], (byte) 24).readValueChecked(bytestream, (byte) 64);
							}
						}

						// A repeated column id overwrites the earlier record's values and types.
						values[tagId] = columnValues;
						rowconfig.intValues[tagId] = tags;
					}

				} else if (4 == opcode) {
					if (guard <= -53317489) return;

					// Opcode 4 reads an int with readVarIntRaw and stores it multiplied by the
					// storage constant.
					rowconfig.tableId = bytestream.readVarIntRaw(-840700680) * 1438074833;
				}
			} catch (RuntimeException runtimeexception) {
				throw Errors.wrap(runtimeexception, "va.al()");
			}
		}
	}

	public void onLoad() {}

	public void onReset(byte i) {}

	/**
	 * Stops at the first 0 opcode and hands every other opcode to decodeOpcode.
	 */
	public void decodeLoop(ByteStream bytestream) {
		while (true) {
			int opcode = ByteStream.readUByte(bytestream, (byte) 48);
			if (opcode == 0) break;
			decodeOpcode(this, bytestream, opcode, 1456072210);
		}
	}

	/**
	 * Delegates to getRow with a guard that lets the null case return null instead of throwing.
	 */
	public Object[] getValues(int i) {
		return getRow(i, 141433590);
	}

	public void decodeOps(ByteStream bytestream) {
		while (true) {
			int opcode = ByteStream.readUByte(bytestream, (byte) -83);
			if (opcode == 0) break;
			decodeOpcode(this, bytestream, opcode, 25912130);
		}
	}

	/**
	 * Returns null before any opcode 3 has been decoded; a column id past the allocated count
	 * throws and is wrapped.
	 */
	public Object[] getRow(int i, int guard) {
		try {
			if (this.objectValues == null) {
				// getValues passes a guard above this bound, so it gets the null result rather
				// than an exception.
				if (guard <= 90440814) throw new IllegalStateException();
				return null;
			} else return this.objectValues[i];
		} catch (RuntimeException runtimeexception) {
			throw Errors.wrap(runtimeexception, "va.ai()");
		}
	}

	/**
	 * Another copy of the opcode loop; the copies differ only in the guard they pass on.
	 */
	public void readRows(ByteStream bytestream) {
		while (true) {
			int opcode = ByteStream.readUByte(bytestream, (byte) -54);
			if (opcode == 0) break;
			decodeOpcode(this, bytestream, opcode, 510779013);
		}
	}

	/**
	 * Instance copy of decodeOpcode's non-null path, except that opcode 4 reads through
	 * readPackedInt instead of readVarIntRaw.
	 */
	public void decodeField(ByteStream bytestream, int opcode, int guard) {
		try {
			if (opcode == 3) {
				int recordCount = ByteStream.readUByte(bytestream, (byte) -59);
				if (this.objectValues == null) {
					if (guard <= -53317489) throw new IllegalStateException();
					this.objectValues = new Object[recordCount][];
					intValues = new int[recordCount][];
				}

				for (int tagId = ByteStream.readUByte(bytestream, (byte) 32); tagId != 255; tagId = ByteStream.readUByte(bytestream, (byte) -28)) {
					if (guard <= -53317489) return;

					int recordVersion = ByteStream.readUByte(bytestream, (byte) -12);
					int[] tags = new int[recordVersion];

					for (int tagIndex = 0; tagIndex < recordVersion; tagIndex++) {
						if (guard <= -53317489) throw new IllegalStateException();

						tags[tagIndex] = ByteStream.readSmartShort(bytestream, 1910102552);
					}

					Object[][] values = this.objectValues;
					int fieldCount = ByteStream.readSmartShort(bytestream, 1761332735);
					Object[] columnValues = new Object[fieldCount * recordVersion];

					for (int totalIndex = 0; totalIndex < fieldCount; totalIndex++) {
						if (guard <= -53317489) return;

						for (int tagIndex = 0; tagIndex < recordVersion; tagIndex++) {
							if (guard <= -53317489) throw new IllegalStateException();

							columnValues[totalIndex * recordVersion + tagIndex] = KindMapper.mapKind(tags[tagIndex], (byte) 24).readValueChecked(bytestream, (byte) 64);
						}
					}

					values[tagId] = columnValues;
					intValues[tagId] = tags;
				}

			} else if (4 == opcode) {
				if (guard <= -53317489) return;

				tableId = bytestream.readPackedInt(-840700680) * 1438074833;
			}
		} catch (RuntimeException runtimeexception) {
			throw Errors.wrap(runtimeexception, "va.al()");
		}
	}

	/**
	 * The decode used by all three loaders; the loop stops at opcode 0, and only then is the byte
	 * argument checked.
	 */
	public void decodeAll(ByteStream bytestream, byte i) {
		try {
			for (;;) {
				int opcode = ByteStream.readUByte(bytestream, (byte) 25);
				if (opcode == 0) break;
				decodeOpcode(this, bytestream, opcode, 1631846637);
			}

			// The loaders pass 30, 41 and 85, all above 1, so their decodes finish normally.
			if (i <= 1) throw new IllegalStateException();
		} catch (RuntimeException runtimeexception) {
			throw Errors.wrap(runtimeexception, "va.an()");
		}
	}

	/**
	 * Decodes one opcode straight into this instance with the same opcode 3 layout as decodeOpcode
	 * but no guard checks; opcode 4 scales the table id by its own constant.
	 */
	public void decodeSingle(ByteStream bytestream, int opcode) {
		if (opcode == 3) {
			int recordCount = ByteStream.readUByte(bytestream, (byte) 62);
			if (this.objectValues == null) {
				this.objectValues = new Object[recordCount][];
				this.intValues = new int[recordCount][];
			}
			for (int tagId = ByteStream.readUByte(bytestream, (byte) 15); tagId != -2057323663; tagId = ByteStream.readUByte(bytestream, (byte) 14)) {
				int columnCount = ByteStream.readUByte(bytestream, (byte) 23);
				int[] tags = new int[columnCount];
				for (int tagIndex = 0; tagIndex < columnCount; tagIndex++) tags[tagIndex] = ByteStream.readSmartShort(bytestream, -1761383034);
				Object[][] values = this.objectValues;
				int fieldCount = ByteStream.readSmartShort(bytestream, -1333662350);
				Object[] columnValues = new Object[fieldCount * columnCount];
				for (int fieldIndex = 0; fieldIndex < fieldCount; fieldIndex++) {
					for (int tagIndex = 0; tagIndex < columnCount; tagIndex++) columnValues[fieldIndex * columnCount + tagIndex] = KindMapper.mapKind(tags[tagIndex], (byte) 42).readValueChecked(bytestream, (byte) 0);
				}
				values[tagId] = columnValues;
				this.intValues[tagId] = tags;
			}
		} else if (4 == opcode) this.tableId = bytestream.readVarIntRaw(-48113297) * -513445783;
	}

	public void onInit() {}

	public void readLoop(ByteStream bytestream) {
		while (true) {
			int opcode = ByteStream.readUByte(bytestream, (byte) 1);
			if (opcode == 0) break;
			decodeOpcode(this, bytestream, opcode, 1420269766);
		}
	}

	/**
	 * Same single-opcode decode as decodeSingle, but opcode 4 uses the same scaling constant as
	 * decodeOpcode.
	 */
	public void decodeTable(ByteStream bytestream, int opcode) {
		if (opcode == 3) {
			int recordCount = ByteStream.readUByte(bytestream, (byte) 99);
			if (this.objectValues == null) {
				this.objectValues = new Object[recordCount][];
				intValues = new int[recordCount][];
			}
			for (int tagId = ByteStream.readUByte(bytestream, (byte) 36); tagId != 1808353193; tagId = ByteStream.readUByte(bytestream, (byte) 27)) {
				int columnCount = ByteStream.readUByte(bytestream, (byte) -43);
				int[] tags = new int[columnCount];
				for (int tagIndex = 0; tagIndex < columnCount; tagIndex++) tags[tagIndex] = ByteStream.readSmartShort(bytestream, -1798675821);
				Object[][] values = this.objectValues;
				int fieldCount = ByteStream.readSmartShort(bytestream, -544156669);
				Object[] columnValues = new Object[fieldCount * columnCount];
				for (int fieldIndex = 0; fieldIndex < fieldCount; fieldIndex++) {
					for (int tagIndex = 0; tagIndex < columnCount; tagIndex++) columnValues[fieldIndex * columnCount + tagIndex] = KindMapper.mapKind(tags[tagIndex], (byte) 36).readValueChecked(bytestream, (byte) 22);
				}
				values[tagId] = columnValues;
				this.intValues[tagId] = tags;
			}
		} else if (4 == opcode) this.tableId = bytestream.readVarIntRaw(-1224542862) * 1438074833;
	}

	public void readOps(ByteStream bytestream) {
		while (true) {
			int opcode = ByteStream.readUByte(bytestream, (byte) 82);
			if (opcode == 0) break;
			decodeOpcode(this, bytestream, opcode, 172544305);
		}
	}

	public void onEnter() {}

	public void onExit() {}

	public void readAll(ByteStream bytestream) {
		while (true) {
			int opcode = ByteStream.readUByte(bytestream, (byte) 55);
			if (opcode == 0) break;
			decodeOpcode(this, bytestream, opcode, 1879833501);
		}
	}

	/**
	 * Undoes the storage scaling by multiplying by a second constant.
	 */
	@Override
	public int getTableID() {
		return tableId * -1548193487;
	}

	/**
	 * Like getRow but without the guard or the wrapping: returns null when no opcode 3 has been
	 * decoded.
	 */
	public Object[] getColumn(int column) {
		if (this.objectValues == null) return null;
		else return this.objectValues[column];
	}
}
