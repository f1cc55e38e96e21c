/*
 * Reads a residue setup from the shared AudioDecoder.reader when constructed, then decodes vector
 * values into a float array with AudioDecoder's codebooks, in the manner of Vorbis residue
 * decoding. The span offsetA..limitA is cut into partitions of stepA values. On pass 0, each entry
 * of the classification book gives the classes of up to width partitions; on each of eight passes,
 * a partition whose class has a book for that pass reads vectors from it and adds them into
 * samples. The three fill methods share one body, and the static helpers are unrelated.
 */
package unnamed;

public class PatternDecoder {
	/**
	 * Zero spreads each vector's entries across the partition at stride stepA/width; any other
	 * value writes them consecutively.
	 */
	int bitsA;
	int offsetA;
	int limitA;
	int stepA;
	int symbolCount;
	int tableIndex;
	/**
	 * Eight slots per class, one per pass, each holding a codebook index, or -1 where that class
	 * reads nothing on that pass.
	 */
	int[] symbolTable;

	/**
	 * Returns the ints from slots when slots is set, otherwise the fallback's values.
	 */
	public static int[] resolveArray(Node2 node) {
		if (node == null) {
			return node.defaultArray();
		} else {
			SlotArrays slots = node.slots;
			return slots != null ? SlotArrays.getInts(slots, (byte) -32) : node.fallback.values(-1248001642);
		}
	}

	/**
	 * Reads four bytes as an int and reinterprets its bits as a float; for example, 0x3F800000
	 * gives 1.0F.
	 */
	public static float readFloat(ByteStream buffer) {
		if (buffer == null) {
			buffer.readByteOffsetAlt3();
		}
		return Float.intBitsToFloat(ByteStream.readInt(buffer, 1687107415));
	}

	public static boolean isFlagSet(Archive cache) {
		return 1 == cache.state * 7418749;
	}

	/**
	 * Fields are read from AudioDecoder.reader in fixed order and widths. Any change desyncs the stream.
	 * stepA and symbolCount get +1, so stepA is at least 1 and symbolCount is 1..64.
	 */
	public PatternDecoder() {
		BitReader bits = AudioDecoder.reader;
		this.bitsA = BitReader.readBits(bits, 16, -1047753609);
		this.offsetA = BitReader.readBits(bits, 24, 304461026);
		this.limitA = BitReader.readBits(bits, 24, -472043980);
		this.stepA = BitReader.readBits(bits, 24, 615437851) + 1;
		this.symbolCount = BitReader.readBits(bits, 6, -1609683416) + 1;
		this.tableIndex = BitReader.readBits(bits, 8, 1981131989);
		int[] bitMasks = new int[this.symbolCount];
		int mask;
		for (mask = 0; mask < this.symbolCount; ++mask) {
			// Builds each class's pass mask: the first 3 bits are passes 0-2, and if the next flag
			// bit is set, 5 more bits supply passes 3-7. For example, bits 101 with flag 0 give
			// mask 5, so passes 0 and 2 have books.
			bitMasks[mask] = BitReader.readBits(bits, 3, 97089705) | ((bits.readBit(1251257833) != 0 ? BitReader.readBits(bits, 5, -1544196722) : 0) << 3);
		}
		this.symbolTable = new int[8 * this.symbolCount];
		for (mask = 0; mask < this.symbolCount * 8; ++mask) {
			// Slot m belongs to class m>>3 and pass m&7, and a book index is read only where that
			// pass bit is set, in class-then-pass order.
			this.symbolTable[mask] = (bitMasks[mask >> 3] & (1 << (mask & 7))) != 0 ? BitReader.readBits(bits, 8, -1306355338) : -1;
		}
	}

	public void fillAddSamples(float[] samples, int count, boolean silent, BitReader reader) {
		int j;
		int k;
		for (j = 0; j < count; ++j) {
			// Zeroing happens even when silent, so a silent channel returns zeros without reading
			// from reader.
			samples[j] = 0.0F;
		}
		if (silent) {
			return;
		}
		j = AudioDecoder.codeBooks[this.tableIndex].width;
		// Partition count, truncated: offsetA 0, limitA 250 and stepA 32 give 7 partitions, and
		// the last 26 values stay zero.
		k = (this.limitA - this.offsetA) / this.stepA;
		int[] digits = new int[k];
		for (int pass = 0; pass < 8; ++pass) {
			int offset = 0;
			while (offset < k) {
				int idx;
				if (pass == 0) {
					idx = AudioDecoder.codeBooks[this.tableIndex].readIndex(reader);
					// Splits the entry into base-symbolCount digits, with the most significant
					// digit going to the first partition. For example, with width 2, symbolCount 3
					// and idx 7, digits[offset+1] gets 1 and digits[offset] gets 2; digits past k
					// are dropped.
					for (int digit = j - 1; digit >= 0; --digit) {
						if (offset + digit < k) {
							digits[offset + digit] = idx % this.symbolCount;
						}
						idx /= this.symbolCount;
					}
				}
				for (idx = 0; idx < j; ++idx) {
					int digit = digits[offset];
					int codeIndex = this.symbolTable[digit * 8 + pass];
					if (codeIndex >= 0) {
						int pos = offset * this.stepA + this.offsetA;
						Codebook book = AudioDecoder.codeBooks[codeIndex];
						int count2;
						int i;
						if (this.bitsA == 0) {
							// Interleaved placement: with stepA 8 and book width 2, count2 is 4,
							// and vector i adds into pos+i and pos+i+4.
							count2 = this.stepA / book.width;
							for (i = 0; i < count2; ++i) {
								float[] vec = book.readVectorAlt(reader);
								for (int c = 0; c < book.width; ++c) {
									samples[pos + i + c * count2] += vec[c];
								}
							}
						} else {
							i = 0;
							// Consecutive placement: each vector fills width neighbouring values
							// until i reaches stepA.
							while (i < this.stepA) {
								float[] vec = book.readVectorAlt(reader);
								for (int c = 0; c < book.width; ++c) {
									samples[pos + i] += vec[c];
									++i;
								}
							}
						}
					}
					++offset;
					if (offset >= k) {
						break;
					}
				}
			}
		}
	}

	/**
	 * Same body as fillAddSamples.
	 */
	public void fillAddSamplesAlt(float[] samples, int count, boolean silent, BitReader reader) {
		int j;
		int k;
		for (j = 0; j < count; ++j) {
			samples[j] = 0.0F;
		}
		if (silent) {
			return;
		}
		j = AudioDecoder.codeBooks[this.tableIndex].width;
		k = (this.limitA - this.offsetA) / this.stepA;
		int[] digits = new int[k];
		for (int pass = 0; pass < 8; ++pass) {
			int offset = 0;
			while (offset < k) {
				int idx;
				if (pass == 0) {
					idx = AudioDecoder.codeBooks[this.tableIndex].readIndex(reader);
					for (int digit = j - 1; digit >= 0; --digit) {
						if (offset + digit < k) {
							digits[offset + digit] = idx % this.symbolCount;
						}
						idx /= this.symbolCount;
					}
				}
				for (idx = 0; idx < j; ++idx) {
					int digit = digits[offset];
					int codeIndex = this.symbolTable[digit * 8 + pass];
					if (codeIndex >= 0) {
						int pos = offset * this.stepA + this.offsetA;
						Codebook book = AudioDecoder.codeBooks[codeIndex];
						int count2;
						int i;
						if (this.bitsA == 0) {
							count2 = this.stepA / book.width;
							for (i = 0; i < count2; ++i) {
								float[] vec = book.readVectorAlt(reader);
								for (int c = 0; c < book.width; ++c) {
									samples[pos + i + c * count2] += vec[c];
								}
							}
						} else {
							i = 0;
							while (i < this.stepA) {
								float[] vec = book.readVectorAlt(reader);
								for (int c = 0; c < book.width; ++c) {
									samples[pos + i] += vec[c];
									++i;
								}
							}
						}
					}
					++offset;
					if (offset >= k) {
						break;
					}
				}
			}
		}
	}

	/**
	 * Same body as fillAddSamples.
	 */
	public void fillSamples(float[] samples, int count, boolean silent, BitReader reader) {
		int j;
		int k;
		for (j = 0; j < count; ++j) {
			samples[j] = 0.0F;
		}
		if (silent) {
			return;
		}
		j = AudioDecoder.codeBooks[this.tableIndex].width;
		k = (this.limitA - this.offsetA) / this.stepA;
		int[] digits = new int[k];
		for (int pass = 0; pass < 8; ++pass) {
			int offset = 0;
			while (offset < k) {
				int idx;
				if (pass == 0) {
					idx = AudioDecoder.codeBooks[this.tableIndex].readIndex(reader);
					for (int digit = j - 1; digit >= 0; --digit) {
						if (offset + digit < k) {
							digits[offset + digit] = idx % this.symbolCount;
						}
						idx /= this.symbolCount;
					}
				}
				for (idx = 0; idx < j; ++idx) {
					int digit = digits[offset];
					int codeIndex = this.symbolTable[digit * 8 + pass];
					if (codeIndex >= 0) {
						int pos = offset * this.stepA + this.offsetA;
						Codebook book = AudioDecoder.codeBooks[codeIndex];
						int count2;
						int i;
						if (this.bitsA == 0) {
							count2 = this.stepA / book.width;
							for (i = 0; i < count2; ++i) {
								float[] vec = book.readVectorAlt(reader);
								for (int c = 0; c < book.width; ++c) {
									samples[pos + i + c * count2] += vec[c];
								}
							}
						} else {
							i = 0;
							while (i < this.stepA) {
								float[] vec = book.readVectorAlt(reader);
								for (int c = 0; c < book.width; ++c) {
									samples[pos + i] += vec[c];
									++i;
								}
							}
						}
					}
					++offset;
					if (offset >= k) {
						break;
					}
				}
			}
		}
	}
}
