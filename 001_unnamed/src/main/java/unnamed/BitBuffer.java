/*
 * Reads values bit by bit from a byte array, starting at a byte offset that setBuffer, loadBuffer,
 * attachBuffer, resetBuffer or initReader sets; each of these also resets the bit offset to 0.
 * Bits come from the least significant end of each byte first. Multi-bit reads put earlier bits in
 * the low end of the result, so readBits(3) followed by readBits(5) on one byte gives the same
 * value as a single readBits(8). Every single-bit and multi-bit reader shares bytePos and bitPos,
 * so calls must follow the order in which the data was laid out. The class also holds static
 * helpers that work on the script object stack and on widget arrays.
 */
package unnamed;

public class BitBuffer {

	static final int BLOCK_LIMIT = 10;

	static final int SEGMENT_SIZE = 32;

	/**
	 * Index of the byte being read, kept in scaled form: every method reads it through one
	 * constant factor and writes it through another, so new code must use the same pair.
	 */
	int bytePos;

	/**
	 * Offset 0..7 of the next bit within the current byte, scaled the same way as bytePos.
	 */
	int bitPos;

	/**
	 * Null until a buffer is attached, so any read before that throws.
	 */
	byte[] buffer;

	/**
	 * Returns the bit at the current position and moves forward one bit; the argument is ignored.
	 */
	public int readBit(int unused) {
		try {
			int val1 = buffer[1294101531 * bytePos] >> bitPos * -1856328269 & 1;
			// hilo is the bit offset advanced by one. Its value >> 3 moves bytePos forward only
			// when the offset passes 7, and & 7 wraps the offset. For example, offset 7 becomes 8,
			// so bytePos grows by one and bitPos returns to 0.
			int hilo = bitPos - 398472837;
			bytePos = (hilo * -1856328269 >> 3) * -1390309869 + bytePos;
			bitPos = (hilo * -1856328269 & 7) * -398472837;
			return val1;
		} catch (RuntimeException e) {
			// A runtime error, such as reading past the end of the array, is rethrown wrapped with
			// a tag for this method.
			throw Errors.wrap(e, "ef.aj(" + ')');
		}
	}

	/**
	 * Resets the shared ColorIndexLookup instance; the byte argument is ignored.
	 */
	public static void clearCache(byte unused) {
		try {
			ColorIndexLookup.instance.reset();
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "ef.aj(" + ')');
		}
	}

	/**
	 * Overwrites the top entry of ScriptStack.objectStack and returns 1. A type-11 widget gets the
	 * text from the entry below the top, resolved by resolveText; any other type gets an empty
	 * string.
	 */
	public static int runScript(CacheStore widget, int check) {
		try {
			if (widget.type * -985509085 != 11) {
				// Only the non-11 path checks the guard; any value other than 277847933 throws
				// here.
				if (check != 277847933) {
					throw new IllegalStateException();
				}
				ScriptStack.objectStack[ThreadFactoryImpl.counter * -486479365 - 1] = "";
				return 1;
			}

			Object[] stack = ScriptStack.objectStack;
			int top = ThreadFactoryImpl.counter;
			// reads the entry below the top, then restores the counter
			String text = (String) stack[(ThreadFactoryImpl.counter = top - 255965491) * -486479365];
			ThreadFactoryImpl.counter = top;
			stack[top * -486479365 - 1] = widget.resolveText(text, -64077353);
			return 1;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "ef.ax(" + ')');
		}
	}

	/**
	 * Leaves the reader detached; a buffer must be attached before any read.
	 */
	public BitBuffer() {
		bytePos = 0;
		bitPos = 0;
		buffer = null;
	}

	/**
	 * Static form of readBit, with the same one-bit step but no error wrapping.
	 */
	public static int readBitFrom(BitBuffer reader) {
		int val1 = reader.buffer[reader.bytePos * 1294101531] >> (reader.bitPos * -1856328269) & 1;
		int hilo = reader.bitPos - 398472837;
		reader.bytePos = (hilo * -1856328269 >> 3) * -1390309869 + reader.bytePos;
		reader.bitPos = (hilo * -1856328269 & 7) * -398472837;
		return val1;
	}

	// Advances animation and rotation of the widgets in [start, end] that belong to the given layer,
	// descending into child layers.
	public static final void processEntities(CacheStore[] arr, int start, int end, int layerId, int layerIndex, int check) {
		try {
			for (int i = start; i <= end; ++i) {
				// This guard value returns before the first widget is visited; the recursive calls
				// below pass other values.
				if (check == -49333214) {
					return;
				}

				CacheStore wid = arr[i];
				// Skips empty slots, widgets whose parent or target does not match, and new-format
				// widgets that isHidden reports as hidden.
				if (wid == null || wid.parentId * -795816131 != layerId || wid.targetId * -1883874225 != layerIndex || wid.newFormat && AccountRecord.isHidden(wid, (byte) 0)) {
					continue;
				}

				if (0 == wid.type * -985509085) {
					// An old-format hidden container is still walked when it is client.sceneNode.
					if (!wid.newFormat && AccountRecord.isHidden(wid, (byte) 0) && wid != client.sceneNode) {
						continue;
					}

					// Type 0 widgets are containers. Their child range in the same array is
					// processed first with this widget as parent, then the separate children array
					// with target -1.
					processEntities(arr, -1093557263 * wid.childStart, wid.childEnd * -603567659, wid.id * 171818037, -744024149 * wid.childIndex, -1450928520);
					CacheStore[] sub = wid.children;
					if (sub != null) {
						processEntities(sub, 0, sub.length - 1, wid.id * 171818037, -1, -1525876254);
					}

					// A container with childIndex -1 may have an open group keyed by its id. Once
					// ModelCache2 reports that group loaded, all its widgets are processed with
					// parent and target -1.
					if (-744024149 * wid.childIndex == -1) {
						ActorNode ln = (ActorNode) ChainedHashTable.findByKeyOf(client.openGroups, wid.id * 171818037);
						if (ln != null) {
							int ix = ln.groupId * -450283911;
							if (ModelCache2.ensureLoaded(Cache.modelCache, ix, (byte) -64)) {
								CacheStore[] sub2 = Cache.modelCache.models[ix];
								processEntities(sub2, 0, sub2.length - 1, -1, -1, -1689163348);
							}
						}
					}
				}

				if (6 == wid.type * -985509085) {
					int m;
					// -1 in both slots means no animation. Otherwise the active animation is used
					// while SoundSystem.meetsRequirements holds, and the base one when it does not.
					if (wid.animationId * 1530023549 == -1 && wid.activeAnimationId * -372687561 == -1) {
						m = -1;
					} else {
						m = SoundSystem.meetsRequirements(wid, -336178722) ? wid.activeAnimationId * -372687561 : wid.animationId * 1530023549;
					}

					if (-1 != m) {
						AnimSequence seq = ParamDefinition.loadAnimation(m, -1728911948);
						if (!seq.isMayaLoaded((byte) -55)) {
							// frameCycle collects elapsed cycles, and the loop spends them one
							// frame length at a time, so one call can pass several frames. With
							// lengths 4 and 4, frameCycle 9 and frame 0: 9 becomes 5 at frame 1,
							// then 1 at frame 2, which is past the end. With frameStep 1 the index
							// steps back to frame 1.
							int num = client.cycleDelta * -74388035;
							wid.frameCycle += num;

							while (wid.frameCycle * -816151335 > seq.frameLengths[1852857817 * wid.frameIndex]) {
								wid.frameCycle -= -497173655 * seq.frameLengths[1852857817 * wid.frameIndex];
								wid.frameIndex += 1785352809;
								if (1852857817 * wid.frameIndex >= seq.frames.length) {
									// Past the last frame the index steps back by frameStep; a
									// result outside the frame range restarts at 0.
									wid.frameIndex -= -107144615 * seq.frameStep;
									if (wid.frameIndex * 1852857817 < 0 || wid.frameIndex * 1852857817 >= seq.frames.length) {
										wid.frameIndex = 0;
									}
								}

								StateHelper.markUpdated(wid, -523606907);
							}
						} else {
							// When isMayaLoaded holds, frameIndex counts cycles directly and is
							// bounded by getFrameLength instead of the per-frame lengths.
							wid.frameIndex += -2062864195 * client.cycleDelta;
							int count = seq.getFrameLength(-749342072);
							if (1852857817 * wid.frameIndex >= count) {
								wid.frameIndex -= -107144615 * seq.frameStep;
								if (1852857817 * wid.frameIndex < 0 || 1852857817 * wid.frameIndex >= count) {
									wid.frameIndex = 0;
								}
							}

							StateHelper.markUpdated(wid, 106429134);
						}
					}

					if (2140261231 * wid.rotationSpeed != 0 && !wid.newFormat) {
						// The high 16 bits of rotationSpeed advance rotationX. The low 16 bits,
						// sign-extended by << 16 >> 16, advance rotationY. Each is scaled by
						// cycleDelta and wrapped to 0..2047 by & 2047.
						wid.rotationX = (wid.rotationX * 633337365 + 1608579381 * client.cycleDelta * (2140261231 * wid.rotationSpeed >> 16) & 2047) * -1363859139;
						wid.rotationY = (wid.rotationY * 1024831575 + client.cycleDelta * 1608579381 * (2140261231 * wid.rotationSpeed << 16 >> 16) & 2047) * 187579239;
						StateHelper.markUpdated(wid, -1770140606);
					}
				}
			}

		} catch (RuntimeException e) {
			throw Errors.wrap(e, "ef.ne(" + ')');
		}
	}

	/**
	 * Static form of readBitsChecked; the same guard value throws before any bit is consumed.
	 */
	public static int readBitsFrom(BitBuffer reader, int count, int check) {
		if (reader == null) reader.readBitsChecked(count, count);
		int value = 0;
		int shift = 0;

		try {
			while (count >= 8 - reader.bitPos * -1856328269) {
				if (check == -1531844526) {
					throw new IllegalStateException();
				}
				int amount = 8 - -1856328269 * reader.bitPos;
				value = value + ((reader.buffer[1294101531 * reader.bytePos] >> -1856328269 * reader.bitPos & (1 << amount) - 1) << shift);
				reader.bitPos = 0;
				reader.bytePos = reader.bytePos - 1390309869;
				shift = shift + amount;
				count -= amount;
			}

			if (count > 0) {
				if (check == -1531844526) {
					throw new IllegalStateException();
				}
				value += ((1 << count) - 1 & reader.buffer[reader.bytePos * 1294101531] >> -1856328269 * reader.bitPos) << shift;
				reader.bitPos = count * -398472837 + reader.bitPos;
			}

			return value;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "ef.ap(" + ')');
		}
	}

	public static void initReader(BitBuffer reader, byte[] data, int offset) {
		if (reader == null) reader.readBit(offset);
		reader.buffer = data;
		reader.bytePos = -1390309869 * offset;
		reader.bitPos = 0;
	}

	public int readNextBit() {
		int val1 = buffer[bytePos * 1294101531] >> bitPos * -1856328269 & 1;
		int hilo = bitPos - 398472837;
		bytePos = (hilo * -1856328269 >> 3) * -1390309869 + bytePos;
		bitPos = (hilo * -1856328269 & 7) * -398472837;
		return val1;
	}

	public int readFlag() {
		int val1 = buffer[1294101531 * bytePos] >> -1856328269 * bitPos & 1;
		int hilo = bitPos - 398472837;
		bytePos = (hilo * -1856328269 >> 3) * -1390309869 + bytePos;
		bitPos = (hilo * -1856328269 & 7) * -398472837;
		return val1;
	}

	/**
	 * Stores the array itself, not a copy, and positions at the given byte with bit offset 0.
	 */
	public void setBuffer(byte[] data, int offset) {
		buffer = data;
		bytePos = -1390309869 * offset;
		bitPos = 0;
	}

	/**
	 * Reads count bits, low bits first, and returns 0 without moving when count is 0. For count 7
	 * at offset 3, the loop takes the 5 remaining bits of byte n at shift 0 and moves on; the tail
	 * then takes the 2 low bits of byte n+1 at shift 5, leaving the offset at 2.
	 */
	public int readBits(int count) {
		int value = 0;
		int shift = 0;

		// The >= test means a read that ends exactly on a byte boundary moves to the next byte
		// with offset 0, instead of leaving the offset at 8.
		while (count >= 8 - -1856328269 * bitPos) {
			int amount = 8 - -1856328269 * bitPos;
			value = value + ((buffer[bytePos * 1294101531] >> -1856328269 * bitPos & (1 << amount) - 1) << shift);
			bitPos = 0;
			bytePos = bytePos - 1390309869;
			shift = shift + amount;
			count -= amount;
		}

		if (count > 0) {
			value += ((1 << count) - 1 & buffer[bytePos * 1294101531] >> bitPos * -1856328269) << shift;
			bitPos = count * -398472837 + bitPos;
		}

		return value;
	}

	/**
	 * Same steps and result as readBits.
	 */
	public int readVarBits(int count) {
		int value = 0;
		int shift = 0;

		while (count >= 8 - -1856328269 * bitPos) {
			int amount = 8 - -1856328269 * bitPos;
			value = value + ((buffer[bytePos * 1294101531] >> -1856328269 * bitPos & (1 << amount) - 1) << shift);
			bitPos = 0;
			bytePos = bytePos - 1390309869;
			shift = shift + amount;
			count -= amount;
		}

		if (count > 0) {
			value += ((1 << count) - 1 & buffer[bytePos * 1294101531] >> -1856328269 * bitPos) << shift;
			bitPos = count * -398472837 + bitPos;
		}

		return value;
	}

	/**
	 * Same one-bit step as readBit, without error wrapping.
	 */
	public int readBitSkew() {
		int val1 = buffer[bytePos * 1294101531] >> -1856328269 * bitPos & 1;
		int hilo = bitPos - 398472837;
		bytePos = (hilo * -1856328269 >> 3) * -1390309869 + bytePos;
		bitPos = (hilo * -1856328269 & 7) * -398472837;
		return val1;
	}

	/**
	 * Attaches a buffer like setBuffer but wraps runtime errors; the third argument is ignored.
	 */
	public void resetBuffer(byte[] data, int offset, int unused) {
		try {
			buffer = data;
			bytePos = offset * -1390309869;
			bitPos = 0;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "ef.an(" + ')');
		}
	}

	/**
	 * readBits with a guard: a check of -1531844526 throws before the first bit is consumed.
	 */
	public int readBitsChecked(int count, int check) {
		int value = 0;
		int shift = 0;

		try {
			while (count >= 8 - -1856328269 * bitPos) {
				if (check == -1531844526) {
					throw new IllegalStateException();
				}
				int amount = 8 - -1856328269 * bitPos;
				value = value + ((buffer[1294101531 * bytePos] >> -1856328269 * bitPos & (1 << amount) - 1) << shift);
				bitPos = 0;
				bytePos = bytePos - 1390309869;
				shift = shift + amount;
				count -= amount;
			}

			if (count > 0) {
				if (check == -1531844526) {
					throw new IllegalStateException();
				}
				value += ((1 << count) - 1 & buffer[1294101531 * bytePos] >> -1856328269 * bitPos) << shift;
				bitPos = count * -398472837 + bitPos;
			}

			return value;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "ef.ap(" + ')');
		}
	}

	/**
	 * Same attach steps as setBuffer.
	 */
	public void loadBuffer(byte[] data, int offset) {
		buffer = data;
		bytePos = offset * -1390309869;
		bitPos = 0;
	}

	/**
	 * Same attach steps as setBuffer.
	 */
	public void attachBuffer(byte[] data, int offset) {
		buffer = data;
		bytePos = offset * -1390309869;
		bitPos = 0;
	}

}
