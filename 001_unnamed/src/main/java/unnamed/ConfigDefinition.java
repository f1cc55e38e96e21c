/*
 * Holds one definition read from the shared archive by index: a table of type-id lists (intArrays)
 * and, for rows flagged to carry them, a flat table of decoded values (objectArrays).
 * getDefinition first looks in an LruCache built with 64. On a miss it reads the file, runs the
 * opcode loop over it and caches the result. Each loop reads unsigned byte opcodes until a 0 and
 * hands every other opcode to decodeOpcode. Only opcode 1 reads anything, so any other opcode
 * consumes no bytes and the next byte is taken as an opcode.
 */
package unnamed;

public class ConfigDefinition extends Definition {

	/**
	 * The archive the definitions are loaded from.
	 */
	public static Archive archive;

	/**
	 * The cache of decoded definitions.
	 */
	static LruCache cache = new LruCache(64);

	/**
	 * The arrays containing integer values.
	 */
	public int[][] intArrays;

	/**
	 * The arrays containing object values.
	 */
	public Object[][] objectArrays;

	/**
	 * Each nonzero opcode is decoded in place with b set to 122, which is above 1, so none of
	 * decodeOpcode's b checks stop the read.
	 */
	public void decode(ByteStream byteStream) {
		while (true) {
			int opcode = ByteStream.readUByte(byteStream, (byte) -44);
			if (opcode == 0) {
				return;
			}
			decodeOpcode(this, byteStream, opcode, (byte) 122);
		}
	}

	/**
	 * Same loop as decode, with b set to 41.
	 */
	public void decodeEntries(ByteStream byteStream) {
		while (true) {
			int opcode = ByteStream.readUByte(byteStream, (byte) 69);
			if (opcode == 0) {
				return;
			}
			decodeOpcode(this, byteStream, opcode, (byte) 41);
		}
	}

	/**
	 * Opcode 1 layout: a size byte, then entries until a 255 byte. Each entry gives a row, a flag,
	 * a type count, that many smart-short type ids and, when flagged, a value block. Opcodes other
	 * than 1 read nothing.
	 */
	public static void decodeOpcode(ConfigDefinition configDefinition, ByteStream byteStream, int opcode, byte b) {
		if (configDefinition == null) {
			configDefinition.decodeParams(byteStream, opcode, b);
		}
		if (opcode == 1) {
			try {
				// Each b <= 1 check either throws or returns partway through. All callers shown
				// pass b above 1, so these checks never fire for them.
				if (b <= 1) throw new IllegalStateException();
				int size = ByteStream.readUByte(byteStream, (byte) 37);
				// The size byte is always read, but only the first opcode 1 block sizes the table.
				// A later row index beyond that size throws ArrayIndexOutOfBoundsException, which
				// the catch below wraps.
				if (configDefinition.intArrays == null) {
					if (b <= 1) throw new IllegalStateException();
					configDefinition.intArrays = new int[size][];
				}
				int entry = ByteStream.readUByte(byteStream, (byte) 13);
				// 255 ends the entry list. Because 255 is tested first, that byte is never read as
				// row 127 with values.
				while (255 != entry) {
					if (b <= 1) throw new IllegalStateException();
					// The low seven bits give the row (0 to 127) and the top bit says whether a
					// value block follows. For example, 0x83 is row 3 with values and 0x03 is row
					// 3 without.
					int index = 127 & entry;
					int hasValues;
					if ((entry & 128) != 0) {
						if (b <= 1) throw new IllegalStateException();
						hasValues = 1;
					} else {
						hasValues = 0;
					}
					int typeCount = ByteStream.readUByte(byteStream, (byte) 2);
					int[] types = new int[typeCount];
					for (int i = 0; i < typeCount; i++) {
						if (b <= 1) throw new IllegalStateException();
						types[i] = ByteStream.readSmartShort(byteStream, 1002116617);
					}
					// A repeated row index replaces that row's earlier type list.
					configDefinition.intArrays[index] = types;
					if (hasValues != 0) {
						if (b <= 1) return;
						if (configDefinition.objectArrays == null) {
							// The value table is given the same length as intArrays, so one row
							// index addresses both tables.
							configDefinition.objectArrays = new Object[configDefinition.intArrays.length][];
						}
						Object[][] valueTable = configDefinition.objectArrays;
						int rowCount = ByteStream.readSmartShort(byteStream, -581527805);
						// Values are stored flat, row by row: row r, column c sits at c + r *
						// typeCount. For example, with typeCount 3, row 2, column 1 is slot 7. A
						// rowCount of 0 stores an empty array.
						Object[] values = new Object[rowCount * typeCount];
						for (int row = 0; row < rowCount; row++) {
							if (b <= 1) return;
							for (int column = 0; column < typeCount; column++) {
								if (b <= 1) throw new IllegalStateException();
								// Each column's type id picks its reader through
								// KindMapper.mapKind, so the type list must be read before any
								// value.
								values[column + row * typeCount] = KindMapper.mapKind(types[column], (byte) 125).readValueChecked(byteStream, (byte) 26);
							}
						}
						valueTable[index] = values;
					}
					entry = ByteStream.readUByte(byteStream, (byte) 25);
				}
			} catch (RuntimeException e) {
				// A runtime failure while reading, such as a row index out of range, is rethrown
				// wrapped with a location tag.
				throw Errors.wrap(e, "vm.ai(" + ')');
			}
		}
	}

	/**
	 * The same opcode 1 layout and b checks as decodeOpcode, writing to this instance.
	 */
	public void decodeParams(ByteStream byteStream, int opcode, byte b) {
		if (opcode == 1) {
			try {
				if (b <= 1) throw new IllegalStateException();
				int size = ByteStream.readUByte(byteStream, (byte) 37);
				if (this.intArrays == null) {
					if (b <= 1) throw new IllegalStateException();
					this.intArrays = new int[size][];
				}
				int entry = ByteStream.readUByte(byteStream, (byte) 13);
				while (255 != entry) {
					if (b <= 1) throw new IllegalStateException();
					int index = 127 & entry;
					int hasValues;
					if ((entry & 128) != 0) {
						if (b <= 1) throw new IllegalStateException();
						hasValues = 1;
					} else {
						hasValues = 0;
					}
					int typeCount = ByteStream.readUByte(byteStream, (byte) 2);
					int[] types = new int[typeCount];
					for (int i = 0; i < typeCount; i++) {
						if (b <= 1) throw new IllegalStateException();
						types[i] = ByteStream.readSmartShort(byteStream, 1002116617);
					}
					this.intArrays[index] = types;
					if (hasValues != 0) {
						if (b <= 1) return;
						if (this.objectArrays == null) {
							this.objectArrays = new Object[this.intArrays.length][];
						}
						Object[][] valueTable = this.objectArrays;
						int rowCount = ByteStream.readSmartShort(byteStream, -581527805);
						Object[] values = new Object[rowCount * typeCount];
						for (int row = 0; row < rowCount; row++) {
							if (b <= 1) return;
							for (int column = 0; column < typeCount; column++) {
								if (b <= 1) throw new IllegalStateException();
								values[column + row * typeCount] = KindMapper.mapKind(types[column], (byte) 125).readValueChecked(byteStream, (byte) 26);
							}
						}
						valueTable[index] = values;
					}
					entry = ByteStream.readUByte(byteStream, (byte) 25);
				}
			} catch (RuntimeException e) {
				throw Errors.wrap(e, "vm.ai(" + ')');
			}
		}
	}

	/**
	 * The same opcode 1 layout as decodeOpcode, without b checks or wrapping, so failures
	 * propagate as they are.
	 */
	public void decodeLegacy(ByteStream byteStream, int opcode) {
		if (opcode == 1) {
			int size = ByteStream.readUByte(byteStream, (byte) -102);
			if (this.intArrays == null) {
				this.intArrays = new int[size][];
			}
			int entry = ByteStream.readUByte(byteStream, (byte) -1);
			while (255 != entry) {
				int index = 127 & entry;
				int hasValues;
				if ((entry & 128) != 0) {
					hasValues = 1;
				} else {
					hasValues = 0;
				}
				int typeCount = ByteStream.readUByte(byteStream, (byte) -24);
				int[] types = new int[typeCount];
				for (int i = 0; i < typeCount; i++) {
					types[i] = ByteStream.readSmartShort(byteStream, -398183729);
				}
				this.intArrays[index] = types;
				if (hasValues != 0) {
					if (this.objectArrays == null) {
						this.objectArrays = new Object[this.intArrays.length][];
					}
					Object[][] valueTable = this.objectArrays;
					int rowCount = ByteStream.readSmartShort(byteStream, 1801516657);
					Object[] values = new Object[rowCount * typeCount];
					for (int row = 0; row < rowCount; row++) {
						for (int column = 0; column < typeCount; column++) {
							values[column + row * typeCount] = KindMapper.mapKind(types[column], (byte) 111).readValueChecked(byteStream, (byte) 47);
						}
					}
					valueTable[index] = values;
				}
				entry = ByteStream.readUByte(byteStream, (byte) 89);
			}
		}
	}

	/**
	 * Does nothing, so finishing leaves the decoded tables unchanged.
	 */
	public void finish(byte b) {
	}

	/**
	 * The same opcode 1 layout as decodeLegacy.
	 */
	public void decodeBody(ByteStream byteStream, int opcode) {
		if (opcode == 1) {
			int size = ByteStream.readUByte(byteStream, (byte) -100);
			if (this.intArrays == null) {
				this.intArrays = new int[size][];
			}
			int entry = ByteStream.readUByte(byteStream, (byte) 15);
			while (255 != entry) {
				int index = 127 & entry;
				int hasValues;
				if ((entry & 128) != 0) {
					hasValues = 1;
				} else {
					hasValues = 0;
				}
				int typeCount = ByteStream.readUByte(byteStream, (byte) -2);
				int[] types = new int[typeCount];
				for (int i = 0; i < typeCount; i++) {
					types[i] = ByteStream.readSmartShort(byteStream, -670300096);
				}
				this.intArrays[index] = types;
				if (hasValues != 0) {
					if (this.objectArrays == null) {
						this.objectArrays = new Object[this.intArrays.length][];
					}
					Object[][] valueTable = this.objectArrays;
					int rowCount = ByteStream.readSmartShort(byteStream, -202580471);
					Object[] values = new Object[rowCount * typeCount];
					for (int row = 0; row < rowCount; row++) {
						for (int column = 0; column < typeCount; column++) {
							values[column + row * typeCount] = KindMapper.mapKind(types[column], (byte) 3).readValueChecked(byteStream, (byte) 14);
						}
					}
					valueTable[index] = values;
				}
				entry = ByteStream.readUByte(byteStream, (byte) 31);
			}
		}
	}

	/**
	 * Same loop as decode, with b set to 73.
	 */
	public void decodeLoop(ByteStream byteStream) {
		while (true) {
			int opcode = ByteStream.readUByte(byteStream, (byte) 23);
			if (opcode == 0) {
				return;
			}
			decodeOpcode(this, byteStream, opcode, (byte) 73);
		}
	}

	public void onEnter() {
	}

	public void onExit() {
	}

	/**
	 * The same opcode 1 layout as decodeLegacy.
	 */
	public void decodeV3(ByteStream byteStream, int opcode) {
		if (opcode == 1) {
			int size = ByteStream.readUByte(byteStream, (byte) -21);
			if (this.intArrays == null) {
				this.intArrays = new int[size][];
			}
			int entry = ByteStream.readUByte(byteStream, (byte) -59);
			while (255 != entry) {
				int index = 127 & entry;
				int hasValues;
				if ((entry & 128) != 0) {
					hasValues = 1;
				} else {
					hasValues = 0;
				}
				int typeCount = ByteStream.readUByte(byteStream, (byte) -45);
				int[] types = new int[typeCount];
				for (int i = 0; i < typeCount; i++) {
					types[i] = ByteStream.readSmartShort(byteStream, -1040494538);
				}
				this.intArrays[index] = types;
				if (hasValues != 0) {
					if (this.objectArrays == null) {
						this.objectArrays = new Object[this.intArrays.length][];
					}
					Object[][] valueTable = this.objectArrays;
					int rowCount = ByteStream.readSmartShort(byteStream, -1860464850);
					Object[] values = new Object[rowCount * typeCount];
					for (int row = 0; row < rowCount; row++) {
						for (int column = 0; column < typeCount; column++) {
							values[column + row * typeCount] = KindMapper.mapKind(types[column], (byte) 47).readValueChecked(byteStream, (byte) 25);
						}
					}
					valueTable[index] = values;
				}
				entry = ByteStream.readUByte(byteStream, (byte) 10);
			}
		}
	}

	/**
	 * The token is checked only at the closing 0 opcode, where -628781923 throws instead of
	 * returning. getDefinition passes -318259714 and getDefinitionLegacy passes 131809559, so both
	 * return normally.
	 */
	public void decodeAll(ByteStream byteStream, int token) {
		try {
			while (true) {
				int opcode = ByteStream.readUByte(byteStream, (byte) 22);
				if (opcode == 0) {
					if (-628781923 == token) {
						throw new IllegalStateException();
					}
					return;
				}
				decodeOpcode(this, byteStream, opcode, (byte) 107);
			}
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "vm.an(" + ')');
		}
	}

	/**
	 * Gets a definition, decoding and caching it on first use.
	 *
	 * @param index The definition's index.
	 * @return The definition.
	 */
	public static ConfigDefinition getDefinition(int index) {
		// The cache is keyed by the index widened to long. A hit returns the shared instance, so
		// changes to its arrays are seen by every later caller.
		ConfigDefinition fight = (ConfigDefinition) LruCache.lookup(cache, (long) index);
		if (fight != null) {
			return fight;
		}
		byte[] data = Archive.getFile(archive, 39, index, -138984167);
		fight = new ConfigDefinition();
		// A missing file still yields a definition with both tables null. That empty result is
		// cached too, so later lookups for the index do not read the archive again.
		if (data != null) {
			ByteStream byteStream = new ByteStream(data);
			fight.decodeAll(byteStream, -318259714);
		}
		finishDecode(fight, (byte) 1);
		cache.put(fight, (long) index);
		return fight;
	}

	public static void finishDecode(ConfigDefinition configDefinition, byte b) {
		if (configDefinition == null) {
			configDefinition.finish(b);
		}
	}

	/**
	 * Same steps as getDefinition with a different decodeAll token. Both methods share one cache,
	 * so an instance loaded by either is returned by both.
	 */
	public static ConfigDefinition getDefinitionLegacy(int index) {
		ConfigDefinition definition = (ConfigDefinition) LruCache.lookup(cache, (long) index);
		if (definition != null) {
			return definition;
		} else {
			byte[] data = Archive.getFile(archive, 39, index, -138984167);
			definition = new ConfigDefinition();
			if (data != null) {
				ByteStream byteStream = new ByteStream(data);
				definition.decodeAll(byteStream, 131809559);
			}
			finishDecode(definition, (byte) 1);
			cache.put(definition, (long) index);
			return definition;
		}
	}

	/**
	 * Returns the field itself, so callers share and can change the definition's table.
	 */
	public int[][] getIntArrays() {
		return this.intArrays;
	}

	public Object[][] getObjectArrays() {
		return this.objectArrays;
	}

	/**
	 * Empties the shared cache so the next lookup reads from the archive again. Instances handed
	 * out earlier stay usable.
	 */
	public static void clearCache() {
		cache.clear();
	}

	/**
	 * Same effect as clearCache.
	 */
	public static void clearCacheSoft() {
		cache.clear();
	}

	public static void clearCacheHard() {
		cache.clear();
	}

	public static void clearCacheAll() {
		cache.clear();
	}

}
