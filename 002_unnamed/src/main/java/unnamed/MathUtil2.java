/*
 * Static helpers for script, map and loading code. They cover a script opcode handler,
 * interpolation over a height grid, a linear id lookup, factories that build a Transcoder for type
 * 0, a lookup of cached map elements, and rounding up to a power of two.
 */
package unnamed;

public final class MathUtil2 {

	static final int maxDepth = 55;
	
	static final int minDepth = 14;
	public static final int defaultCapacity = 103;

	public static final int modeNone = 0;
	static byte[][] tables;
	public static Archive engine;


	/**
	 * Throwing from the constructor keeps the class purely static.
	 */
	MathUtil2() throws Throwable {
		throw new Error();
	}

	
	/**
	 * Handles only opcode 7463. It reads one int from the script int stack, passes true to
	 * MiscUtils.setClientFlag when that int equals 1 and false otherwise, and returns 1. Any other
	 * opcode returns 2 without reading the stack.
	 */
	static int handleOpcode(int opcode, ScriptDefinition definition, boolean flag, int extra) {
		if (7463 == opcode) {
			try {
				if (extra <= 1103576268) {
					throw new IllegalStateException();
				} else {
					boolean enabled;
					if (ScriptState.intStack[(CharTools.stackPointer -= -8448203) * -992361699] == 1) {
						if (extra <= 1103576268) {
							throw new IllegalStateException();
						} else {
							enabled = true;
						}
					} else {
						enabled = false;
					}

					MiscUtils.setClientFlag(enabled, 1730669881);
					return 1;
				}
			} catch (RuntimeException e) {
				throw Errors.wrap(e, "z.as(" + (')'));
			}
		} else {
			return 2;
		}
	}

	


	/**
	 * Cell indexes come from division and offsets from masking with size - 1; the mask matches the
	 * remainder only when size is a power of two. For example, x = 70 and size = 32 give cellX 2
	 * and fracX 6. The four corner values are combined along x for rows cellY and cellY+1, then
	 * those two results are combined along y.
	 */
	static final int interpolate(int x, int y, int size, int unused) {
		try {
			int cellX = x / size;
			int mask = size - 1;
			int fracX = x & mask;
			int cellY = y / size;
			int v00 = CacheConfig.blendHeight(cellX, cellY, -163362829);
			int nextX = cellX + 1;
			int v10 = CacheConfig.blendHeight(nextX, cellY, -1644624454);
			int nextY = cellY + 1;
			int v01 = CacheConfig.blendHeight(cellX, nextY, 88100238);
			int v11 = CacheConfig.blendHeight(nextX, nextY, -132729134);
			return PriorityLevel.interpolate(
					PriorityLevel.interpolate(v00, v10, fracX, size, -1240645994),
					PriorityLevel.interpolate(v01, v11, fracX, size, -1240645994),
					y & mask, size, -1240645994);
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "z.b(" + (')'));
		}
	}

	/**
	 * Returns the first entry whose key equals id. It returns null when nothing matches or the
	 * array is empty.
	 */
	public static IndexedValue findById(IndexedValue[] values, int id, int check) {
		try {
			for (int index = 0; index < values.length; index++) {
				if (check <= 1087327261) {
					throw new IllegalStateException();
				}

				IndexedValue entry = values[index];
				if (id == entry.getKey((byte) 3)) {
					if (check <= 1087327261) {
						throw new IllegalStateException();
					}

					return entry;
				}
			}

			return null;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "z.f(" + (')'));
		}
	}

	public static FileSource createEncoder(ScriptInterpreter info) {
		// Only type 0 is supported; any other value throws IllegalArgumentException.
		switch (info.primary * -257202399) {
		case 0:
			return new Transcoder();
		default:
			throw new IllegalArgumentException();
		}
	}

	public static FileSource createCodec(ScriptInterpreter info) {
		switch (info.primary * -257202399) {
		case 0:
			return new Transcoder();
		default:
			throw new IllegalArgumentException();
		}
	}

	/**
	 * An in-range id with a cached entry returns that entry. Negative, too-large or uncached ids
	 * get a new MapElementDef, which this method does not store back into the array.
	 */
	public static MapElementDef getOrCreate(int id, int guard) {
		try {
			if (id >= 0) {
				if (guard == 4242079) {
					throw new IllegalStateException();
				}

				if (id < HeightMap.elements.length) {
					if (guard == 4242079) {
						throw new IllegalStateException();
					}

					if (HeightMap.elements[id] != null) {
						return HeightMap.elements[id];
					}
				}
			}

			return new MapElementDef(id);
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "z.w(" + (')'));
		}
	}

	public static FileSource createDecoder(ScriptInterpreter info) {
		switch (info.primary * -257202399) {
		case 0:
			return new Transcoder();
		default:
			throw new IllegalArgumentException();
		}
	}

	/**
	 * Copies the highest set bit of value - 1 into every lower bit, then adds one. For example,
	 * 100 becomes 99, then 127, then 128, while 64 becomes 63 and then stays 64. 0 and negative
	 * inputs give 0, and inputs above 2^30 wrap to Integer.MIN_VALUE.
	 */
	public static int nextPowerOfTwo(int value, byte b) {
		int minusOne = value - 1;
		int shift1 = minusOne | minusOne >>> 1;
		int shift2 = shift1 | shift1 >>> 2;
		int shift3 = shift2 | shift2 >>> 4;
		int shift4 = shift3 | shift3 >>> 8;
		return (shift4 | shift4 >>> 16) + 1;
	}
}
