/*
 * Builds a prefix code from per-symbol bit lengths and uses it to pack bytes into a bit stream and
 * unpack them again. The constructor fills codes, each left-aligned in a 32-bit int, and a flat
 * int tree. The encoders read codes and codeLengths. The decoders walk tree one bit at a time,
 * taking each byte's most significant bit first. Output from an encoder decodes back through a
 * codec built from the same lengths. The other static methods service a MIDI command queue, return
 * a shared session and fetch a cached sprite for an object definition.
 */
package unnamed;

public class HuffmanCodec {
	/**
	 * Flat decoding tree with index 0 as the root: at node n a 0 bit moves to n+1 and a 1 bit
	 * moves to tree[n]. A negative entry is a leaf holding ~symbol.
	 */
	int[] tree;

	/**
	 * Code per symbol, held in the top codeLengths[symbol] bits of the int with the lower bits
	 * zero.
	 */
	int[] codes;

	/**
	 * Bit length per symbol; 0 means the symbol has no code, and the encoders throw on it.
	 */
	byte[] codeLengths;

	public static final int TABLE_BITS = 16;

	static CacheStore cache;

	/**
	 * For lengths {1,2,2} the codes come out as 0, 10 and 11 (0x00000000, 0x80000000, 0xC0000000),
	 * and the tree as tree[0]=2, tree[1]=~0, tree[2]=4, tree[3]=~1, tree[4]=~2.
	 */
	public HuffmanCodec(byte[] lengths) {
		int count = lengths.length;
		this.codes = new int[count];
		// The caller's array is kept by reference, so later changes to it change what the encoders
		// read.
		this.codeLengths = lengths;
		// nextCodes[L] is the next unused code of length L, left-aligned like codes; index 0 stays
		// 0, so a full length-1 level reads back 0.
		int[] nextCodes = new int[33];
		this.tree = new int[8];
		int nextNode = 0;
		for (int symbol = 0; symbol < count; ++symbol) {
			int length = lengths[symbol];
			if (length != 0) {
				// bit marks the last bit of a length-L code: bit 31 for L=1, bit 30 for L=2.
				int bit = 1 << 32 - length;
				int code = nextCodes[length];
				this.codes[symbol] = code;
				int next;
				// With that last bit clear, the next code of this length just sets it, and shorter
				// lengths whose next code equals this one are moved past it, because this code now
				// uses them as its prefix.
				if ((code & bit) == 0) {
					next = code | bit;

					for (int shorter = length - 1; shorter >= 1; --shorter) {
						int shorterCode = nextCodes[shorter];
						if (code != shorterCode) {
							break;
						}

						bit = 1 << 32 - shorter;
						if ((shorterCode & bit) != 0) {
							nextCodes[shorter] = nextCodes[shorter - 1];
							break;
						}

						nextCodes[shorter] = shorterCode | bit;
					}
				} else {
					// The last bit is already set, so the next code of this length is the next
					// free code one bit shorter.
					next = nextCodes[length - 1];
				}

				nextCodes[length] = next;

				// Longer lengths still pointing at this code would have it as a prefix, so they
				// move to the same next value.
				for (int longer = length + 1; longer <= 32; ++longer) {
					if (code == nextCodes[longer]) {
						nextCodes[longer] = next;
					}
				}

				int node = 0;

				// walk the code bits from the top, growing the tree as needed
				for (int bitIndex = 0; bitIndex < length; ++bitIndex) {
					// A 1 bit follows tree[node], creating that child at nextNode the first time
					// it is used; a 0 bit steps to the adjacent slot.
					if ((Integer.MIN_VALUE >>> bitIndex & code) != 0) {
						if (this.tree[node] == 0) {
							this.tree[node] = nextNode;
						}

						node = this.tree[node];
					} else {
						++node;
					}

					// Doubling keeps node a valid index for the next read and for the leaf write
					// below.
					if (node >= this.tree.length) {
						int[] grown = new int[this.tree.length * 2];

						for (int index = 0; index < this.tree.length; ++index) {
							grown[index] = this.tree[index];
						}

						this.tree = grown;
					}
				}

				// ~symbol is negative for every symbol index, which is how the decoders tell
				// leaves from child links.
				this.tree[node] = ~symbol;
				// nextNode stays one past the highest leaf slot, so later branches start after it.
				if (node >= nextNode) {
					nextNode = node + 1;
				}
			}
		}
	}

	/**
	 * Runs one step of MidiManager.commands and returns the head command's result. An empty queue
	 * returns false, and a null head is removed and returns false. A head that is not active stays
	 * queued, its current getResult is returned, and it is checked again on the next call. An
	 * active head with no error is removed, its getNext, if any, is inserted at index 1 so it runs
	 * next, and its getResult is returned. When the queue is not empty, a dummy of 255 or more
	 * throws IllegalStateException.
	 */
	public static boolean serviceMidiManager(short dummy) {
		try {
			boolean failed = false;
			boolean result;
			if (!MidiManager.commands.isEmpty()) {
				if (dummy >= 255) {
					throw new IllegalStateException();
				}
				MidiService service = (MidiService) MidiManager.commands.get(0);
				if (service != null) {
					if (service.isActive(1822823713)) {
						if (dummy >= 255) {
							throw new IllegalStateException();
						}
						boolean hasError = service.hasError((byte) -68);
						failed = true;
						// An error on an active command prints its message, then clears the whole
						// queue and resets the pending state (Widget2.resetPending).
						if (hasError) {
							if (dummy >= 255) {
								throw new IllegalStateException();
							}
							System.out.println("Error in midimanager.service: " + service.getErrorMessage(613479130));
							result = false;
						} else {
							if (service.getNext(-1526635376) != null) {
								if (dummy >= 255) {
									throw new IllegalStateException();
								}
								MidiManager.commands.add(1, service.getNext(-1427406340));
							}
							result = service.getResult(608601100);
							failed = false;
						}
						MidiManager.commands.remove(0);
					} else {
						result = service.getResult(-1131207223);
					}

				} else {
					if (dummy >= 255) {
						throw new IllegalStateException();
					}
					MidiManager.commands.remove(0);
					result = false;
				}
			} else {
				result = false;
			}
			if (failed) {
				if (dummy >= 255) {
					throw new IllegalStateException();
				}
				MidiManager.commands.clear();
				Widget2.resetPending(-39130042);
			}
			return result;

		} catch (RuntimeException ex) {
			throw Errors.wrap(ex, "na.ag()");
		}
	}

	/**
	 * Returns the shared WavThreadFactory.waveSystem; dummy is not read.
	 */
	public static Session getDefaultState(int dummy) {
		try {
			return WavThreadFactory.waveSystem;
		} catch (RuntimeException ex) {
			throw Errors.wrap(ex, "na.gb()");
		}
	}

	/**
	 * Decodes with the given codec's tree, reading src from srcOffset and writing exactly length
	 * symbols to dest from destOffset. It returns the number of src bytes consumed, counting the
	 * byte that holds the final bit; a length of 0 returns 0 without reading src.
	 */
	public static int decode(HuffmanCodec codec, byte[] src, int srcOffset, byte[] dest, int destOffset, int length) {
		if (codec == null) {
			codec.encodeBits(src, srcOffset, srcOffset, src, srcOffset);
		}
		int decoded = 0;
		if (length == 0) {
			return decoded;
		} else {
			// end is the exclusive dest index; decoding stops mid-byte once it is reached, so the
			// padding bits after the last code are never walked.
			int end = length + destOffset;
			int position = srcOffset;
			int node = 0;
			int entry;

			// With the {1,2,2} tree, byte 0x58 (01011000) and length 3: bit 7 (0) reaches leaf 1
			// and emits 0, bits 6-5 (1,0) reach node 3 and emit 1, bits 4-3 (1,1) reach node 4 and
			// emit 2, then end is reached and 1 is returned.
			do {
				byte current = src[position];
				// A negative byte has its top bit set, so this tests bit 7; the following steps
				// test 64 down to 1.
				if (current < 0) {
					node = codec.tree[node];
				} else {
					++node;
				}
				if ((entry = codec.tree[node]) < 0) {
					dest[destOffset++] = (byte) ~entry;
					if (destOffset >= end) {
						break;
					}
					node = 0;
				}
				if ((current & 64) != 0) {
					node = codec.tree[node];
				} else {
					node++;
				}

				if ((entry = codec.tree[node]) < 0) {
					dest[destOffset++] = (byte) (~entry);
					if (destOffset >= end) {
						break;
					}
					node = 0;
				}
				if ((current & 32) != 0) {
					node = codec.tree[node];
				} else {
					++node;
				}
				if ((entry = codec.tree[node]) < 0) {
					dest[destOffset++] = (byte) ~entry;
					if (destOffset >= end) {
						break;
					}
					node = 0;
				}
				if ((current & 16) != 0) {
					node = codec.tree[node];
				} else {
					++node;
				}
				if ((entry = codec.tree[node]) < 0) {
					dest[destOffset++] = (byte) ~entry;
					if (destOffset >= end) {
						break;
					}
					node = 0;
				}
				if ((current & 8) != 0) {
					node = codec.tree[node];
				} else {
					++node;
				}
				if ((entry = codec.tree[node]) < 0) {
					dest[destOffset++] = (byte) ~entry;
					if (destOffset >= end) {
						break;
					}
					node = 0;
				}
				if ((current & 4) != 0) {
					node = codec.tree[node];
				} else {
					++node;
				}
				if ((entry = codec.tree[node]) < 0) {
					dest[destOffset++] = (byte) ~entry;
					if (destOffset >= end) {
						break;
					}
					node = 0;
				}
				if ((current & 2) != 0) {
					node = codec.tree[node];
				} else {
					++node;
				}
				if ((entry = codec.tree[node]) < 0) {
					dest[destOffset++] = (byte) ~entry;
					if (destOffset >= end) {
						break;
					}
					node = 0;
				}
				if ((current & 1) != 0) {
					node = codec.tree[node];
				} else {
					++node;
				}
				if ((entry = codec.tree[node]) < 0) {
					dest[destOffset++] = (byte) ~entry;
					if (destOffset >= end) {
						break;
					}
					node = 0;
				}
				++position;
			} while (true);
			// position is still the byte holding the last bit used, so one is added to count it.
			return ++position - srcOffset;

		}

	}

	/**
	 * A negative product of secondaryModelId and 323586839 returns null. Otherwise a hit in
	 * ObjectDefinition4.modelCache under that product is returned, and a miss loads through
	 * IntHashTable.getCachedSprite. Only non-null loads are stored, so a sprite that fails to load
	 * is looked up again on every call.
	 */
	public static Sprite lookupCachedDef(ObjectDefinition4 definition) {
		int modelId = definition.secondaryModelId;
		if (modelId * 323586839 < 0) {
			return null;
		}
		Sprite cached = (Sprite) LruCache.get(ObjectDefinition4.modelCache, modelId * 323586839);
		if (cached != null) {
			return cached;
		}
		Sprite loaded = IntHashTable.getCachedSprite(HeapIterator.spare, definition.secondaryModelId * 323586839, 0, (byte) 68);
		if (loaded != null) {
			ObjectDefinition4.modelCache.put(loaded, definition.secondaryModelId * 323586839);
		}
		return loaded;
	}

	/**
	 * Packs src[offset, offset+length) into dest from byte destOffset and returns the number of
	 * bytes touched, with a partial last byte rounded up. Each src byte, read as 0..255, indexes
	 * codes and codeLengths. current carries the last byte written, so a code that starts mid-byte
	 * can merge with the bits already there.
	 */
	public int encodeBits(byte[] src, int offset, int length, byte[] dest, int destOffset) {

		int bitPosition = destOffset << 3;
		length += offset;
		int current = 0;
		while (offset < length) {
			int symbol = src[offset] & 255;
			int code = this.codes[symbol];
			int bitLength = this.codeLengths[symbol];
			if (bitLength == 0) {
				throw new RuntimeException(StringTable.DEFAULT.lookup(symbol, ""));
			}

			int byteIndex = bitPosition >> 3;
			int bitOffset = bitPosition & 7;
			// lastByte is the final byte this code reaches: at bitOffset 6 a 5-bit code covers
			// bits 6..10, so lastByte = byteIndex + (10 >> 3) = byteIndex + 1.
			int lastByte = byteIndex + (bitOffset + bitLength - 1 >> 3);
			current = current & -bitOffset >> 1743383273;
			// The top 8-bitOffset code bits land in the low end of the first byte; the byte cast
			// drops everything above.
			current |= code >>> bitOffset + 24;
			dest[byteIndex] = (byte) current;
			if (byteIndex < lastByte) {
				++byteIndex;
				// Each further byte shifts 8 fewer bits, bringing the next 8 code bits into the
				// low byte.
				current = code >>> bitOffset + 16;
				dest[byteIndex] = (byte) current;

				if (byteIndex < lastByte) {
					++byteIndex;
					current = code >>> bitOffset + 8;
					dest[byteIndex] = (byte) current;

					if (byteIndex < lastByte) {
						++byteIndex;
						current = code >>> bitOffset;
						dest[byteIndex] = (byte) current;

						if (byteIndex < lastByte) {
							++byteIndex;
							// A fifth byte is reached only when bitOffset plus the length exceeds
							// 32; shifting left by 8-bitOffset moves the code's lowest bitOffset
							// bits to the top of that byte.
							current = code << -(bitOffset - 8);
							dest[byteIndex] = (byte) current;
						}
					}
				}
			}

			bitPosition += bitLength;
			++offset;
		}
		// Rounds up to whole bytes: 5 bits written from destOffset 0 give (5+7) >> 3 = 1.
		bitPosition += 7;
		return (bitPosition >> 3) - destOffset;

	}

	/**
	 * Instance form of the static decode, walking this tree and returning the same count; runtime
	 * failures are rethrown through Errors.wrap.
	 */
	public int decodeBytes(byte[] src, int srcOffset, byte[] dest, int destOffset, int length, int dummy) {
		try {
			int decoded = 0;
			if (length == 0) {
				return decoded;
			} else {
				int end = length + destOffset;
				int position = srcOffset;
				int node = 0;
				int entry;

				do {
					byte current = src[position];
					if (current < 0) {
						if (dummy <= -1361635705) {
							throw new IllegalStateException();
						}

						node = this.tree[node];
					} else {
						++node;
					}
					if ((entry = this.tree[node]) < 0) {
						if (dummy <= -1361635705) {
							throw new IllegalStateException();
						}

						dest[destOffset++] = (byte) ~entry;
						if (destOffset >= end) {
							if (dummy <= -1361635705) {
								throw new IllegalStateException();
							}
							break;
						}
						node = 0;
					}
					if ((current & 64) != 0) {
						node = this.tree[node];
					} else {
						node++;
					}

					if ((entry = this.tree[node]) < 0) {
						if (dummy <= -1361635705) {
							throw new IllegalStateException();
						}
						dest[destOffset++] = (byte) (~entry);
						if (destOffset >= end) {
							break;
						}
						node = 0;
					}
					if ((current & 32) != 0) {
						if (dummy <= -1361635705) {
							throw new IllegalStateException();
						}
						node = this.tree[node];
					} else {
						++node;
					}
					if ((entry = this.tree[node]) < 0) {
						if (dummy <= -1361635705) {
							throw new IllegalStateException();
						}
						dest[destOffset++] = (byte) ~entry;
						if (destOffset >= end) {
							if (dummy <= -1361635705) {
								throw new IllegalStateException();
							}
							break;
						}
						node = 0;
					}
					if ((current & 16) != 0) {
						if (dummy <= -1361635705) {
							throw new IllegalStateException();
						}
						node = this.tree[node];
					} else {
						++node;
					}
					if ((entry = this.tree[node]) < 0) {
						if (dummy <= -1361635705) {
							throw new IllegalStateException();
						}
						dest[destOffset++] = (byte) ~entry;
						if (destOffset >= end) {
							break;
						}
						node = 0;
					}
					if ((current & 8) != 0) {
						node = this.tree[node];
					} else {
						++node;
					}
					if ((entry = this.tree[node]) < 0) {
						dest[destOffset++] = (byte) ~entry;
						if (destOffset >= end) {
							if (dummy <= -1361635705) {
								throw new IllegalStateException();
							}
							break;
						}
						node = 0;
					}
					if ((current & 4) != 0) {
						if (dummy <= -1361635705) {
							throw new IllegalStateException();
						}
						node = this.tree[node];
					} else {
						++node;
					}
					if ((entry = this.tree[node]) < 0) {
						if (dummy <= -1361635705) {
							throw new IllegalStateException();
						}
						dest[destOffset++] = (byte) ~entry;
						if (destOffset >= end) {
							if (dummy <= -1361635705) {
								throw new IllegalStateException();
							}
							break;
						}
						node = 0;
					}
					if ((current & 2) != 0) {
						if (dummy <= -1361635705) {
							throw new IllegalStateException();
						}
						node = this.tree[node];
					} else {
						++node;
					}
					if ((entry = this.tree[node]) < 0) {
						if (dummy <= -1361635705) {
							throw new IllegalStateException();
						}
						dest[destOffset++] = (byte) ~entry;
						if (destOffset >= end) {
							if (dummy <= -1361635705) {
								throw new IllegalStateException();
							}
							break;
						}
						node = 0;
					}
					if ((current & 1) != 0) {
						if (dummy <= -1361635705) {
							throw new IllegalStateException();
						}
						node = this.tree[node];
					} else {
						++node;
					}
					if ((entry = this.tree[node]) < 0) {
						if (dummy <= -1361635705) {
							throw new IllegalStateException();
						}
						dest[destOffset++] = (byte) ~entry;
						if (destOffset >= end) {
							if (dummy <= -1361635705) {
								throw new IllegalStateException();
							}
							break;
						}
						node = 0;
					}
					++position;
				} while (true);
				return ++position - srcOffset;
			}
		} catch (RuntimeException ex) {
			throw Errors.wrap(ex, "na.aj()");
		}
	}

	/**
	 * Same packing and return value as encodeBits.
	 */
	public int encodeWithMask(byte[] src, int offset, int length, byte[] dest, int destOffset) {
		int bitPosition = destOffset << 3;
		length += offset;
		int current = 0;
		while (offset < length) {
			int symbol = src[offset] & 255;
			int code = this.codes[symbol];
			int bitLength = this.codeLengths[symbol];
			if (bitLength == 0) {
				throw new RuntimeException(StringTable.DEFAULT.lookup(symbol, ""));
			}
			int byteIndex = bitPosition >> 3;
			int bitOffset = bitPosition & 7;
			int lastByte = byteIndex + (bitOffset + bitLength - 1 >> 3);
			current = current & -bitOffset >> -1208184339;
			current |= code >>> bitOffset + 24;
			dest[byteIndex] = (byte) current;
			if (byteIndex < lastByte) {
				++byteIndex;
				current = code >>> bitOffset + 16;
				dest[byteIndex] = (byte) current;
				if (byteIndex < lastByte) {
					++byteIndex;
					current = code >>> bitOffset + 8;
					dest[byteIndex] = (byte) current;
					if (byteIndex < lastByte) {
						++byteIndex;
						current = code >>> bitOffset;
						dest[byteIndex] = (byte) current;
						if (byteIndex < lastByte) {
							++byteIndex;
							current = code << -(bitOffset - 8);
							dest[byteIndex] = (byte) current;
						}
					}
				}
			}
			bitPosition += bitLength;
			++offset;
		}
		bitPosition += 7;
		return (bitPosition >> 3) - destOffset;

	}

	/**
	 * Encoding symbols 0, 1, 2 with the {1,2,2} codes: 0 writes 0x00, 1 at bitOffset 1 ORs in
	 * 0x80000000 >>> 25 = 0x40, and 2 at bitOffset 3 ORs in 0xC0000000 >>> 27 = 0x18. That leaves
	 * 0x58 after 5 bits, and 1 is returned.
	 */
	public int encodeUnmasked(byte[] src, int offset, int length, byte[] dest, int destOffset) {
		int bitPosition = destOffset << 3;
		length += offset;
		int current = 0;
		while (offset < length) {
			int symbol = src[offset] & 255;
			int code = this.codes[symbol];
			int bitLength = this.codeLengths[symbol];
			if (bitLength == 0) {
				throw new RuntimeException(StringTable.DEFAULT.lookup(symbol, ""));
			}
			int byteIndex = bitPosition >> 3;
			int bitOffset = bitPosition & 7;
			int lastByte = byteIndex + (bitOffset + bitLength - 1 >> 3);
			// -bitOffset >> 31 is -1 when bitOffset is 1..7 and 0 when it is 0, so the carried
			// byte is kept only when this code shares that byte.
			current = current & -bitOffset >> 31;
			current |= code >>> bitOffset + 24;
			dest[byteIndex] = (byte) current;
			if (byteIndex < lastByte) {
				++byteIndex;
				current = code >>> bitOffset + 16;
				dest[byteIndex] = (byte) current;

				if (byteIndex < lastByte) {
					++byteIndex;
					current = code >>> bitOffset + 8;
					dest[byteIndex] = (byte) current;

					if (byteIndex < lastByte) {
						++byteIndex;
						current = code >>> bitOffset;
						dest[byteIndex] = (byte) current;

						if (byteIndex < lastByte) {
							++byteIndex;
							current = code << -(bitOffset - 8);
							dest[byteIndex] = (byte) current;
						}
					}
				}
			}

			bitPosition += bitLength;
			++offset;
		}
		bitPosition += 7;
		return (bitPosition >> 3) - destOffset;

	}

	/**
	 * Same packing as encodeUnmasked, and a zero-length symbol is reported by its number. For any
	 * non-empty input, a dummy of 551694217 or less throws IllegalStateException on the first
	 * symbol; runtime failures are rethrown through Errors.wrap.
	 */
	public int encodeChecked(byte[] src, int offset, int length, byte[] dest, int destOffset, int dummy) {
		try {
			int bitPosition = destOffset << 3;
			length += offset;
			int current = 0;
			while (offset < length) {
				if (dummy <= 551694217) {
					throw new IllegalStateException();
				}

				int symbol = src[offset] & 255;
				int code = this.codes[symbol];
				int bitLength = this.codeLengths[symbol];
				if (bitLength == 0) {
					if (dummy <= 551694217) {
						throw new IllegalStateException();
					}
					throw new RuntimeException("" + symbol);
				}

				int byteIndex = bitPosition >> 3;
				int bitOffset = bitPosition & 7;
				int lastByte = byteIndex + (bitOffset + bitLength - 1 >> 3);
				current = current & -bitOffset >> 31;
				current |= code >>> bitOffset + 24;
				dest[byteIndex] = (byte) current;
				if (byteIndex >= lastByte) {
					if (dummy <= 551694217) {
						throw new IllegalStateException();
					}
				} else {
					++byteIndex;
					current = code >>> bitOffset + 16;
					dest[byteIndex] = (byte) current;

					if (byteIndex >= lastByte) {
						if (dummy <= 551694217) {
							throw new IllegalStateException();
						}
					} else {
						++byteIndex;
						current = code >>> bitOffset + 8;
						dest[byteIndex] = (byte) current;

						if (byteIndex < lastByte) {
							++byteIndex;
							current = code >>> bitOffset;
							dest[byteIndex] = (byte) current;

							if (byteIndex >= lastByte) {
								if (dummy <= 551694217) {
									throw new IllegalStateException();
								}
							} else {
								++byteIndex;
								current = code << -(bitOffset - 8);
								dest[byteIndex] = (byte) current;
							}
						}
					}
				}
				bitPosition += bitLength;
				++offset;
			}
			bitPosition += 7;
			return (bitPosition >> 3) - destOffset;

		} catch (RuntimeException ex) {
			throw Errors.wrap(ex, "na.ap()");
		}
	}
}
