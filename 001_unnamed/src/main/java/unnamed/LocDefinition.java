/*
 * Loads definitions by id from group 19 of a static archive, decodes them from an opcode stream,
 * and caches them in a 64-entry LruCache keyed by id. Decoding reads unsigned-byte opcodes until a
 * 0 and hands each one to decodeField. There only opcode 2 has an effect: it sets hasExtraData and
 * reads no operand bytes. Two unrelated static helpers live here too: one builds a child widget
 * scaled from a parent's size, and one encodes text into single bytes. The four clear methods each
 * empty the same cache, and loadDefinition and getDefinition both end in fetchDefinition.
 */
package unnamed;

public class LocDefinition extends Definition {

	public static final int CONSTANT_6;
	public static final int CONSTANT_38;
	static final int CONSTANT_24;

	public static Archive archive;
	static LruCache cache;
	/**
	 * Starts false in the constructor and becomes true only when opcode 2 appears in the
	 * definition's data.
	 */
	public boolean hasExtraData;
	
	public static SharedValue getShared(int guard) {
		try {
			return SharedValue.instance;
		} catch (RuntimeException ex) {
			throw Errors.wrap(ex, "hi.ap(" + ')');
		}
	}

	/**
	 * Any opcode other than 2 is ignored and leaves the buffer untouched. For opcode 2, a guard
	 * other than -1898017727 throws IllegalStateException, which is rewrapped by Errors.wrap.
	 */
	public void decodeOption(ByteStream buffer, int opcode, int guard) {
		if (opcode == 2) {
			try {
				if (guard != -1898017727) {
					throw new IllegalStateException();
				}
				this.hasExtraData = true;
			} catch (RuntimeException ex) {
				throw Errors.wrap(ex, "hi.ai(" + ')');
			}
		}
	}

	// Builds a child widget whose bounds are the given ratios of the source widget's size.
	public static CacheStore scaleCopy(int type, CacheStore source, int childIndex, int rawX, int rawY, int rawWidth, int rawHeight, float[] ratios, byte guard) {
		try {
			// ratios must hold at least four entries (x, y, width, height). A shorter array fails
			// with an index exception, which is wrapped below.
			CacheStore copy = new CacheStore();
			copy.type = type * -1661242229;
			copy.parentId = source.id * -1244172199;
			copy.childIndex = childIndex * 926100227;
			copy.newFormat = true;
			copy.xAlignment = rawX * -793564269;
			copy.yAlignment = rawY * 1666743909;
			copy.widthAlignment = rawWidth * 1383657693;
			copy.heightAlignment = rawHeight * -462080729;
			// x and width are scaled from source.width, and y and height from source.height. The
			// float product is truncated toward zero, so ratio 0.5 of a width of 101 gives 50. The
			// four raw alignment arguments are copied without scaling.
			copy.rawX = (int)(ratios[0] * (float)(source.width * -1805166981)) * 1286184287;
			copy.rawY = (int)(ratios[1] * (float)(source.height * -2133353239)) * 691788265;
			copy.rawWidth = (int)(ratios[2] * (float)(source.width * -1805166981)) * -676756989;
			copy.rawHeight = (int)(ratios[3] * (float)(source.height * -2133353239)) * -223339757;
			return copy;
		} catch (RuntimeException ex) {
			throw Errors.wrap(ex, "hi.ap(" + ')');
		}
	}         

	// Encodes characters as Windows-1252 bytes; characters without a mapping (and '\0') become '?'.
	public static int encodeCp1252(CharSequence text, int start, int end, byte[] out, int offset, short guard) {
		// Writes exactly one byte per character into out starting at offset, and returns the
		// count. For start 2 and end 5 it writes out[offset..offset+2] and returns 3. If end is
		// below start, nothing is written and a negative count is returned. out must have room for
		// offset + length bytes.
		int length = end - start;

		for (int i = 0; i < length; ++i) {
			int index = i + start;

			try {
				char ch = text.charAt(index);
				// Passing guard 4122 makes any nonzero character throw. A failure on one character
				// is wrapped and stops the loop, leaving earlier bytes already written.
				if (ch > 0 && guard == 4122) {
					throw new IllegalStateException();
				}
				// Characters 1 to 127 and 160 to 255 keep their own value as the byte. The chain
				// below maps the specific characters that Windows-1252 places at 128 to 159; for
				// example, 8364 becomes byte -128, which is 0x80. Everything else, including 0 and
				// a character such as 256, reaches the final branch and becomes 63.
				if (ch > 0 && ch < 128 || ch >= 160 && ch <= 255) {
					out[i + offset] = (byte) ch;
				} else if (ch == 8364) {
					if (guard == 4122) {
						throw new IllegalStateException();
					}
					out[i + offset] = -128;
				} else if (ch == 8218) {
					if (guard == 4122) {
						throw new IllegalStateException();
					}
					out[i + offset] = -126;
				} else if (ch == 402) {
					if (guard == 4122) {
						throw new IllegalStateException();
					}
					out[i + offset] = -125;
				} else if (ch == 8222) {
					if (guard == 4122) {
						throw new IllegalStateException();
					}
					out[i + offset] = -124;
				} else if (ch == 8230) {
					out[i + offset] = -123;
				} else if (ch == 8224) {
					if (guard == 4122) {
						throw new IllegalStateException();
					}
					out[i + offset] = -122;
				} else if (ch == 8225) {
					out[i + offset] = -121;
				} else if (ch == 710) {
					if (guard == 4122) {
						throw new IllegalStateException();
					}
					out[i + offset] = -120;
				} else if (ch == 8240) {
					if (guard == 4122) {
						throw new IllegalStateException();
					}
					out[i + offset] = -119;
				} else if (ch == 352) {
					if (guard == 4122) {
						throw new IllegalStateException();
					}
					out[i + offset] = -118;
				} else if (ch == 8249) {
					if (guard == 4122) {
						throw new IllegalStateException();
					}
					out[i + offset] = -117;
				} else if (ch == 338) {
					out[i + offset] = -116;
				} else if (ch == 381) {
					if (guard == 4122) {
						throw new IllegalStateException();
					}
					out[i + offset] = -114;
				} else if (ch == 8216) {
					if (guard == 4122) {
						throw new IllegalStateException();
					}
					out[i + offset] = -111;
				} else if (ch == 8217) {
					out[i + offset] = -110;
				} else if (ch == 8220) {
					if (guard == 4122) {
						throw new IllegalStateException();
					}
					out[i + offset] = -109;
				} else if (ch == 8221) {
					if (guard == 4122) {
						throw new IllegalStateException();
					}
					out[i + offset] = -108;
				} else if (ch == 8226) {
					if (guard == 4122) {
						throw new IllegalStateException();
					}
					out[i + offset] = -107;
				} else if (ch == 8211) {
					if (guard == 4122) {
						throw new IllegalStateException();
					}
					out[i + offset] = -106;
				} else if (ch == 8212) {
					if (guard == 4122) {
						throw new IllegalStateException();
					}
					out[i + offset] = -105;
				} else if (ch == 732) {
					if (guard == 4122) {
						throw new IllegalStateException();
					}
					out[i + offset] = -104;
				} else if (ch == 8482) {
					if (guard == 4122) {
						throw new IllegalStateException();
					}
					out[i + offset] = -103;
				} else if (ch == 353) {
					if (guard == 4122) {
						throw new IllegalStateException();
					}
					out[i + offset] = -102;
				} else if (ch == 8250) {
					if (guard == 4122) {
						throw new IllegalStateException();
					}
					out[i + offset] = -101;
				} else if (ch == 339) {
					if (guard == 4122) {
						throw new IllegalStateException();
					}
					out[i + offset] = -100;
				} else if (ch == 382) {
					if (guard == 4122) {
						throw new IllegalStateException();
					}
					out[i + offset] = -98;
				} else if (ch == 376) {
					if (guard == 4122) {
						throw new IllegalStateException();
					}
					out[i + offset] = -97;
				} else {
					out[i + offset] = 63;
				}
			} catch (RuntimeException ex) {
				throw Errors.wrap(ex, "hi.ai(" + ')');
			}
		}

		return length;
	}

	static {
		CONSTANT_6 = 6;
		CONSTANT_38 = 38;
		CONSTANT_24 = 24;
		cache = new LruCache(64);
	}

	public LocDefinition() {
		this.hasExtraData = false;
	}

	public static LocDefinition loadDefinition(int id) {
		return fetchDefinition(id);
	}

	/**
	 * A cache hit returns at once. On a miss, the file is read from group 19 of archive. A missing
	 * file still yields a default definition with hasExtraData false, and that definition is
	 * cached too, so later lookups of the same id skip the archive.
	 */
	public static LocDefinition fetchDefinition(int id) {
		LocDefinition definition = (LocDefinition) LruCache.lookup(cache, (long) id);
		if (definition != null) {
			return definition;
		} else {
			byte[] data = Archive.getFile(archive, 19, id, -138984167);
			definition = new LocDefinition();
			if (data != null) {
				// decode checks this guard value only when it reaches the 0 terminator.
				definition.decode(new ByteStream(data), 2015273201);
			}

			cache.put(definition, (long) id);
			return definition;
		}
	}

	public static void resetCache() {
		cache.clear();
	}

	public static void flushCache() {
		cache.clear();
	}
	
	public static LocDefinition getDefinition(int id) {
		return loadDefinition(id);
	}

	public static void purgeCache() {
		cache.clear();
	}

	public static void clearCache() {
		cache.clear();
	}

	/**
	 * For a non-null def, only opcode 2 does anything, and the buffer is never read.
	 */
	public static void applyDecoded(LocDefinition def, ByteStream buffer, int opcode) {
		if (def == null) {
			def.decode(buffer, opcode);
		} else {
			if (opcode == 2) {
				def.hasExtraData = true;
			}
		}
	}

	public static void applyDecodedAlt(LocDefinition def, ByteStream buffer, int opcode) {
		if (def == null) {
			def.decodeHeader(buffer, opcode);
		} else {
			if (opcode == 2) {
				def.hasExtraData = true;
			}
		}
	}

	/**
	 * Removes from cache.values each index i whose persistent[i] is false, using the boxed int as
	 * the key. Keys at or beyond persistent.length are kept. For example, with persistent {true,
	 * false}, only key 1 is removed.
	 */
	public static void pruneFlags(VarCache cache) {
		if (cache == null) {
			cache.removeTransient();
		}

		for (int i = 0; i < cache.persistent.length; i++) {
			if (!cache.persistent[i]) {
				cache.values.remove(Integer.valueOf(i));
			}
		}
	}

	/**
	 * decode and decodeLoop call this once for each nonzero opcode and pass the guard it expects.
	 * It consumes no bytes for any opcode, so the byte after an unknown opcode is read as the next
	 * opcode.
	 */
	public static void decodeField(LocDefinition def, ByteStream buffer, int opcode, int guard) {
		if (def == null) {
			def.decodeOption(buffer, opcode, opcode);
		} else {
			if (opcode == 2) {
				try {
					if (guard != -1898017727) {
						throw new IllegalStateException();
					}
					def.hasExtraData = true;
				} catch (RuntimeException ex) {
					throw Errors.wrap(ex, "hi.ai(" + ')');
				}
			}
		}
	}
	
	/**
	 * For a non-null def, this only sets hasExtraData when the opcode is 2.
	 */
	public static void decodeTerminal(LocDefinition def, ByteStream buffer, int opcode) {
		if (def == null) {
			def.decodeLoop(buffer);
		}

		if (opcode == 2) {
			def.hasExtraData = true;
		}
	}

	/**
	 * Does the same as decodeOption, but without the guard check.
	 */
	public void decodeHeader(ByteStream buffer, int opcode) {
		if (opcode == 2) {
			this.hasExtraData = true;
		}
	}

	/**
	 * The guard is checked only at the 0 terminator. A wrong guard therefore still applies every
	 * field before the IllegalStateException is thrown and wrapped.
	 */
	public void decode(ByteStream buffer, int guard) {
		try {
			while (true) {
				int opcode = ByteStream.readUByte(buffer, (byte) 1);
				if (opcode == 0) {
					if (guard != 2015273201) {
						throw new IllegalStateException();
					}
					return;
				} 

				decodeField(this, buffer, opcode, -1898017727);
			}
		} catch (RuntimeException ex) {
			throw Errors.wrap(ex, "hi.an(" + ')');
		}
	}

	/**
	 * Uses the same opcode loop as decode, with no guard check at the terminator.
	 */
	public void decodeLoop(ByteStream buffer) {
		while (true) {
			int opcode = ByteStream.readUByte(buffer, (byte) -73);
			if (opcode == 0) {
				return;
			} 

			decodeField(this, buffer, opcode, -1898017727);
		}
	}
}
