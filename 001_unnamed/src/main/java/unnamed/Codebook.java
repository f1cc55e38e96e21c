/*
 * Reads one codebook of float vectors from the shared AudioDecoder.reader: the entry count and
 * vector width, a code length per entry, then optionally quantized values expanded into a table of
 * vectors. The constructor turns the code lengths into canonical prefix codes and a flat binary
 * tree in lookup through buildLookupFor. readIndex later walks that tree one bit at a time to
 * decode an entry number, and readVector maps that number to its row in table. integerRootCopy
 * sizes the shared value list for lookup type 1.
 */
package unnamed;

import geometry.VectorMath;

public class Codebook {

	/**
	 * Number of floats in each vector, read as 16 bits.
	 */
	int width;

	int count;

	/**
	 * Code length of each entry; 0 marks an entry that gets no code and can never be decoded.
	 */
	int[] codeLengths;

	/**
	 * Flat decode tree: inner slots hold the node index for bit 1, and leaves hold ~symbol.
	 */
	int[] lookup;

	/**
	 * Raw quantized values read from the stream, before they are expanded into table.
	 */
	int[] values;

	/**
	 * One row of width floats per entry; stays null when the lookup type is 0.
	 */
	float[][] table;

	public Codebook() {
		BitReader buf = AudioDecoder.reader;

		// The leading 24 bits are read and discarded so that width starts at the right bit.
		BitReader.readBits(buf, 24, 598643116);

		width = BitReader.readBits(buf, 16, 17635200);

		count = BitReader.readBits(buf, 24, -1162514847);
		codeLengths = new int[count];

		// Code lengths come either as runs of increasing length or one per entry, optionally sparse.
		if (buf.readBit(1291263857) != 0) {
			// Run mode: lengths start at this value and grow by one after each run, so they never
			// decrease across entries; with count 5 and runs 2, 0, 3 from base 1, the lengths are
			// 1,1,3,3,3.
			int baseLength = BitReader.readBits(buf, 5, 294244130) + 1;
			int idx = 0;
			while (idx < count) {
				// The run field's width shrinks with the entries still left, as computed by
				// MathHelper.ilog; a run of 0 only raises the length.
				int runLength = BitReader.readBits(buf, MathHelper.ilog(count - idx, (byte) 102), -1885969435);
				// A run longer than the entries left would write past codeLengths, so it is
				// rejected here.
				if (runLength > count - idx) {
					throw new IllegalStateException("Codebook run length exceeds entry count");
				}
				for (int i = 0; i < runLength; i++) {
					codeLengths[idx++] = baseLength;
				}
				baseLength++;
			}
		} else {
			// Sparse books put a presence bit before each entry; entries without it get length 0
			// and are skipped by the tree builder.
			boolean sparse = buf.readBit(1137728248) != 0;
			for (int i = 0; i < count; i++) {
				if (!sparse || buf.readBit(1546733198) != 0) {
					codeLengths[i] = BitReader.readBits(buf, 5, -1402561150) + 1;
				} else {
					codeLengths[i] = 0;
				}
			}
		}

		// This must run after codeLengths is complete and before any call to readIndex.
		buildLookupFor(this);

		// Lookup type 0 leaves values and table null, so readVector cannot be used on such a book.
		int lookupType = BitReader.readBits(buf, 4, -410321634);
		if (lookupType > 0) {
			// The minimum and the step arrive as 32-bit packed floats, which
			// AudioDecoder.unpackFloat decodes.
			float minimumValue = AudioDecoder.unpackFloat(BitReader.readBits(buf, 32, -452423926));
			float increment = AudioDecoder.unpackFloat(BitReader.readBits(buf, 32, 51341611));
			int valueBits = BitReader.readBits(buf, 4, 1333009375) + 1;
			// When this flag is set, each decoded value is passed to the next one in the same
			// vector as last; otherwise last stays 0.
			boolean sequencePerlin = buf.readBit(2075207830) != 0;

			int valueCount;
			if (lookupType == 1) {
				// Type 1 shares one list of valueCount values across all dimensions, where
				// valueCount is the largest v with v^width <= count; for example, count 81 and
				// width 4 give 3.
				valueCount = integerRootCopy(count, width);
			} else {
				// Type 2 stores one value per entry per dimension; multiplyExact throws
				// ArithmeticException if count*width overflows an int.
				valueCount = Math.multiplyExact(count, width);
			}

			values = new int[valueCount];
			for (int i = 0; i < valueCount; i++) {
				values[i] = BitReader.readBits(buf, valueBits, 1763207596);
			}

			table = new float[count][width];
			if (lookupType == 1) {
				// The entry number is read as digits in base valueCount, lowest digit first: with
				// valueCount 3 and entry 5, dimension 0 uses values[5 % 3] = values[2] and
				// dimension 1 uses values[5/3 % 3] = values[1].
				for (int entry = 0; entry < count; entry++) {
					float last = 0.0F;
					int idlookup = 1;
					for (int t = 0; t < width; t++) {
						float value = VectorMath.dequantize(values[entry / idlookup % valueCount], increment, minimumValue, last);
						table[entry][t] = value;
						if (sequencePerlin) {
							last = value;
						}
						idlookup *= valueCount;
					}
				}
			} else {
				// Values are consumed in row-major order, so entry e, dimension t reads
				// values[e*width + t].
				int svaluePerlin = 0;
				for (int entry = 0; entry < count; entry++) {
					float last = 0.0F;
					for (int t = 0; t < width; t++) {
						float value = VectorMath.dequantize(values[svaluePerlin], increment, minimumValue, last);
						table[entry][t] = value;
						if (sequencePerlin) {
							last = value;
						}
						svaluePerlin++;
					}
				}
			}
		}
	}

	// Largest root such that root^m <= n.
	public static int integerRoot(int n, int m) {
		// The search starts one above the floating-point estimate and steps down, so rounding in
		// Math.pow cannot leave the result too high; for n=10, m=2 the estimate is 3, so it starts
		// at 4; 16 > 10, so it tries 3; 9 <= 10, so it returns 3.
		int root = (int) Math.pow(n, 1.0 / m) + 1;

		int remainder;
		int base;
		while (true) {
			remainder = 1;
			base = root;
			int mutablePower = m;

			// Exponentiation by squaring builds root^m in remainder, taking the bits of m from
			// lowest to highest; the top bit is applied after the loop.
			for (; mutablePower > 1; mutablePower >>= 1) {
				if ((mutablePower & 1) != 0) {
					remainder *= base;
				}
				base *= base;
			}

			if (mutablePower == 1) {
				remainder *= base;
			}

			if (remainder <= n) {
				break;
			}

			--root;
		}

		return root;
	}

	/**
	 * Performs the same computation as integerRoot.
	 */
	public static int integerRootAlt(int n, int m) {
		int root = (int) Math.pow(n, 1.0 / m) + 1;

		int remainder;
		int base;
		while (true) {
			remainder = 1;
			base = root;
			int mutablePower = m;

			for (; mutablePower > 1; mutablePower >>= 1) {
				if ((mutablePower & 1) != 0) {
					remainder *= base;
				}
				base *= base;
			}

			if (mutablePower == 1) {
				remainder *= base;
			}

			if (remainder <= n) {
				break;
			}

			--root;
		}

		return root;
	}

	/**
	 * Performs the same computation as integerRoot; the constructor uses this one to size the
	 * values for lookup type 1.
	 */
	public static int integerRootCopy(int n, int m) {
		int root = (int) Math.pow(n, 1.0 / m) + 1;

		int remainder;
		int base;
		while (true) {
			remainder = 1;
			base = root;
			int mutablePower = m;

			for (; mutablePower > 1; mutablePower >>= 1) {
				if ((mutablePower & 1) != 0) {
					remainder *= base;
				}
				base *= base;
			}

			if (mutablePower == 1) {
				remainder *= base;
			}

			if (remainder <= n) {
				break;
			}

			--root;
		}

		return root;
	}

	// Assigns canonical codes from the code lengths and builds the binary lookup tree.
	public static void buildLookupFor(Codebook book) {
		if (book == null) {
			book.buildLookupWide();
		}
		// canonicalCode holds each symbol's code left-aligned in 32 bits, and previousLength[L]
		// holds the next free code of length L, also left-aligned, where the last bit for length L
		// is 1 << (32 - L).
		int[] canonicalCode = new int[book.count];
		int[] previousLength = new int[33];

		int symbol;
		int length;
		int bit;
		int code;
		int i;
		for (symbol = 0; symbol < book.count; symbol++) {
			length = book.codeLengths[symbol];
			if (length != 0) {
				// Symbols take codes in index order; with lengths 1,2,2 the codes come out as 0,
				// 10 and 11.
				bit = 1 << 32 - length;
				code = previousLength[length];
				canonicalCode[symbol] = code;

				// If the code just taken ends in 0, its sibling with last bit 1 becomes the next
				// free code of this length. Shorter lengths whose next free code was this same
				// prefix move on too, and a shorter length whose code already ends in 1 takes its
				// parent's next code.
				if ((code & bit) == 0) {
					i = code | bit;

					for (int parentLength = length - 1; parentLength >= 1; --parentLength) {
						int parentCode = previousLength[parentLength];
						if (parentCode != code) {
							break;
						}

						int parentBit = 1 << 32 - parentLength;
						if ((parentCode & parentBit) != 0) {
							previousLength[parentLength] = previousLength[parentLength - 1];
							break;
						}

						previousLength[parentLength] = parentCode | parentBit;
					}
				} else {
					// The code ended in 1, so this length has no codes left under that parent, and
					// the next free code is the parent length's next one.
					i = previousLength[length - 1];
				}

				previousLength[length] = i;

				// Longer lengths that still pointed at the taken code move to its successor, so no
				// later code has the taken one as a prefix.
				for (int childLength = length + 1; childLength <= 32; ++childLength) {
					if (previousLength[childLength] == code) {
						previousLength[childLength] = i;
					}
				}
			}
		}

		// In this tree layout, bit 0 from node n goes to n+1 and bit 1 goes to the node stored in
		// lookup[n]. A 0 in an inner slot means its 1-branch has not been allocated yet, and a
		// leaf stores ~symbol, which is negative.
		book.lookup = new int[8];
		int nodeCount = 0;

		for (symbol = 0; symbol < book.count; symbol++) {
			length = book.codeLengths[symbol];
			if (length != 0) {
				bit = canonicalCode[symbol];
				code = 0;

				for (i = 0; i < length; ++i) {
					// The code bits are tested from the most significant one, the same order in
					// which readIndex consumes them.
					if ((-2147483648 >>> i & bit) != 0) {
						// The first time a 1-branch is taken, it is pointed at nodeCount, one past
						// the highest slot used so far.
						if (book.lookup[code] == 0) {
							book.lookup[code] = nodeCount;
						}

						code = book.lookup[code];
					} else {
						++code;
					}

					// When the walk reaches past the end of the array, the array is doubled and
					// the old slots are copied over.
					if (code >= book.lookup.length) {
						int[] grown = new int[book.lookup.length * 2];

						for (int j = 0; j < book.lookup.length; ++j) {
							grown[j] = book.lookup[j];
						}

						book.lookup = grown;
					}
				}

				// Continuing the lengths 1,2,2 example: symbol 0 lands at slot 1; lookup[0]
				// becomes 2 and symbol 1 lands at slot 3; lookup[2] becomes 4 and symbol 2 lands
				// at slot 4. This gives lookup {2, ~0, 4, ~1, ~2, ...}.
				book.lookup[code] = ~symbol;
				if (code >= nodeCount) {
					nodeCount = code + 1;
				}
			}
		}
	}

	/**
	 * Performs the same construction as buildLookupFor on this book's codeLengths, replacing its
	 * lookup.
	 */
	public void buildLookup() {
		int[] canonicalCode = new int[count];
		int[] previousLength = new int[33];

		int symbol;
		int length;
		int bit;
		int code;
		int i;
		for (symbol = 0; symbol < count; symbol++) {
			length = codeLengths[symbol];
			if (length != 0) {
				bit = 1 << 32 - length;
				code = previousLength[length];
				canonicalCode[symbol] = code;

				if ((code & bit) == 0) {
					i = code | bit;

					for (int parentLength = length - 1; parentLength >= 1; --parentLength) {
						int parentCode = previousLength[parentLength];
						if (parentCode != code) {
							break;
						}

						int parentBit = 1 << 32 - parentLength;
						if ((parentCode & parentBit) != 0) {
							previousLength[parentLength] = previousLength[parentLength - 1];
							break;
						}

						previousLength[parentLength] = parentCode | parentBit;
					}
				} else {
					i = previousLength[length - 1];
				}

				previousLength[length] = i;

				for (int childLength = length + 1; childLength <= 32; ++childLength) {
					if (previousLength[childLength] == code) {
						previousLength[childLength] = i;
					}
				}
			}
		}

		lookup = new int[8];
		int nodeCount = 0;

		for (symbol = 0; symbol < count; symbol++) {
			length = codeLengths[symbol];
			if (length != 0) {
				bit = canonicalCode[symbol];
				code = 0;

				for (i = 0; i < length; ++i) {
					if ((-2147483648 >>> i & bit) != 0) {
						if (lookup[code] == 0) {
							lookup[code] = nodeCount;
						}

						code = lookup[code];
					} else {
						++code;
					}

					if (code >= lookup.length) {
						int[] grown = new int[lookup.length * 2];

						for (int j = 0; j < lookup.length; ++j) {
							grown[j] = lookup[j];
						}

						lookup = grown;
					}
				}

				lookup[code] = ~symbol;
				if (code >= nodeCount) {
					nodeCount = code + 1;
				}
			}
		}
	}

	/**
	 * Decodes one entry and returns that row of table itself, not a copy, so writing to the result
	 * changes the codebook.
	 */
	public float[] readVector(BitReader buf) {
		return table[readIndex(buf)];
	}

	/**
	 * Does the same as readVector.
	 */
	public float[] readVectorCopy(BitReader buf) {
		return table[readIndex(buf)];
	}

	/**
	 * Performs the same construction as buildLookupFor on this book.
	 */
	public void rebuildLookup() {
		int[] canonicalCode = new int[count];
		int[] previousLength = new int[33];

		int symbol;
		int length;
		int bit;
		int code;
		int i;
		for (symbol = 0; symbol < count; symbol++) {
			length = codeLengths[symbol];
			if (length != 0) {
				bit = 1 << 32 - length;
				code = previousLength[length];
				canonicalCode[symbol] = code;

				if ((code & bit) == 0) {
					i = code | bit;

					for (int parentLength = length - 1; parentLength >= 1; --parentLength) {
						int parentCode = previousLength[parentLength];
						if (parentCode != code) {
							break;
						}

						int parentBit = 1 << 32 - parentLength;
						if ((parentCode & parentBit) != 0) {
							previousLength[parentLength] = previousLength[parentLength - 1];
							break;
						}

						previousLength[parentLength] = parentCode | parentBit;
					}
				} else {
					i = previousLength[length - 1];
				}

				previousLength[length] = i;

				for (int childLength = length + 1; childLength <= 32; ++childLength) {
					if (previousLength[childLength] == code) {
						previousLength[childLength] = i;
					}
				}
			}
		}

		lookup = new int[8];
		int nodeCount = 0;

		for (symbol = 0; symbol < count; symbol++) {
			length = codeLengths[symbol];
			if (length != 0) {
				bit = canonicalCode[symbol];
				code = 0;

				for (i = 0; i < length; ++i) {
					if ((-2147483648 >>> i & bit) != 0) {
						if (lookup[code] == 0) {
							lookup[code] = nodeCount;
						}

						code = lookup[code];
					} else {
						++code;
					}

					if (code >= lookup.length) {
						int[] grown = new int[lookup.length * 2];

						for (int j = 0; j < lookup.length; ++j) {
							grown[j] = lookup[j];
						}

						lookup = grown;
					}
				}

				lookup[code] = ~symbol;
				if (code >= nodeCount) {
					nodeCount = code + 1;
				}
			}
		}
	}

	/**
	 * Performs the same construction as buildLookupFor on this book.
	 */
	public void refreshLookup() {
		int[] canonicalCode = new int[count];
		int[] previousLength = new int[33];

		int symbol;
		int length;
		int bit;
		int code;
		int i;
		for (symbol = 0; symbol < count; symbol++) {
			length = codeLengths[symbol];
			if (length != 0) {
				bit = 1 << 32 - length;
				code = previousLength[length];
				canonicalCode[symbol] = code;

				if ((code & bit) == 0) {
					i = code | bit;

					for (int parentLength = length - 1; parentLength >= 1; --parentLength) {
						int parentCode = previousLength[parentLength];
						if (parentCode != code) {
							break;
						}

						int parentBit = 1 << 32 - parentLength;
						if ((parentCode & parentBit) != 0) {
							previousLength[parentLength] = previousLength[parentLength - 1];
							break;
						}

						previousLength[parentLength] = parentCode | parentBit;
					}
				} else {
					i = previousLength[length - 1];
				}

				previousLength[length] = i;

				for (int childLength = length + 1; childLength <= 32; ++childLength) {
					if (previousLength[childLength] == code) {
						previousLength[childLength] = i;
					}
				}
			}
		}

		lookup = new int[8];
		int nodeCount = 0;

		for (symbol = 0; symbol < count; symbol++) {
			length = codeLengths[symbol];
			if (length != 0) {
				bit = canonicalCode[symbol];
				code = 0;

				for (i = 0; i < length; ++i) {
					if ((-2147483648 >>> i & bit) != 0) {
						if (lookup[code] == 0) {
							lookup[code] = nodeCount;
						}

						code = lookup[code];
					} else {
						++code;
					}

					if (code >= lookup.length) {
						int[] grown = new int[lookup.length * 2];

						for (int j = 0; j < lookup.length; ++j) {
							grown[j] = lookup[j];
						}

						lookup = grown;
					}
				}

				lookup[code] = ~symbol;
				if (code >= nodeCount) {
					nodeCount = code + 1;
				}
			}
		}
	}

	/**
	 * Does the same as readVector.
	 */
	public float[] readVectorAlt(BitReader buf) {
		return table[readIndex(buf)];
	}

	/**
	 * Performs the same construction as buildLookupFor on this book.
	 */
	public void buildLookupWide() {
		int[] canonicalCode = new int[count];
		int[] previousLength = new int[33];

		int symbol;
		int length;
		int bit;
		int code;
		int i;
		for (symbol = 0; symbol < count; symbol++) {
			length = codeLengths[symbol];
			if (length != 0) {
				bit = 1 << 32 - length;
				code = previousLength[length];
				canonicalCode[symbol] = code;

				if ((code & bit) == 0) {
					i = code | bit;

					for (int parentLength = length - 1; parentLength >= 1; --parentLength) {
						int parentCode = previousLength[parentLength];
						if (parentCode != code) {
							break;
						}

						int parentBit = 1 << 32 - parentLength;
						if ((parentCode & parentBit) != 0) {
							previousLength[parentLength] = previousLength[parentLength - 1];
							break;
						}

						previousLength[parentLength] = parentCode | parentBit;
					}
				} else {
					i = previousLength[length - 1];
				}

				previousLength[length] = i;

				for (int childLength = length + 1; childLength <= 32; ++childLength) {
					if (previousLength[childLength] == code) {
						previousLength[childLength] = i;
					}
				}
			}
		}

		lookup = new int[8];
		int nodeCount = 0;

		for (symbol = 0; symbol < count; symbol++) {
			length = codeLengths[symbol];
			if (length != 0) {
				bit = canonicalCode[symbol];
				code = 0;

				for (i = 0; i < length; ++i) {
					if ((-2147483648 >>> i & bit) != 0) {
						if (lookup[code] == 0) {
							lookup[code] = nodeCount;
						}

						code = lookup[code];
					} else {
						++code;
					}

					if (code >= lookup.length) {
						int[] grown = new int[lookup.length * 2];

						for (int j = 0; j < lookup.length; ++j) {
							grown[j] = lookup[j];
						}

						lookup = grown;
					}
				}

				lookup[code] = ~symbol;
				if (code >= nodeCount) {
					nodeCount = code + 1;
				}
			}
		}
	}

	/**
	 * Performs the same construction as buildLookupFor on this book.
	 */
	public void buildLookupAlt() {
		int[] canonicalCode = new int[count];
		int[] previousLength = new int[33];

		int symbol;
		int length;
		int bit;
		int code;
		int i;
		for (symbol = 0; symbol < count; symbol++) {
			length = codeLengths[symbol];
			if (length != 0) {
				bit = 1 << 32 - length;
				code = previousLength[length];
				canonicalCode[symbol] = code;

				if ((code & bit) == 0) {
					i = code | bit;

					for (int parentLength = length - 1; parentLength >= 1; --parentLength) {
						int parentCode = previousLength[parentLength];
						if (parentCode != code) {
							break;
						}

						int parentBit = 1 << 32 - parentLength;
						if ((parentCode & parentBit) != 0) {
							previousLength[parentLength] = previousLength[parentLength - 1];
							break;
						}

						previousLength[parentLength] = parentCode | parentBit;
					}
				} else {
					i = previousLength[length - 1];
				}

				previousLength[length] = i;

				for (int childLength = length + 1; childLength <= 32; ++childLength) {
					if (previousLength[childLength] == code) {
						previousLength[childLength] = i;
					}
				}
			}
		}

		lookup = new int[8];
		int nodeCount = 0;

		for (symbol = 0; symbol < count; symbol++) {
			length = codeLengths[symbol];
			if (length != 0) {
				bit = canonicalCode[symbol];
				code = 0;

				for (i = 0; i < length; ++i) {
					if ((-2147483648 >>> i & bit) != 0) {
						if (lookup[code] == 0) {
							lookup[code] = nodeCount;
						}

						code = lookup[code];
					} else {
						++code;
					}

					if (code >= lookup.length) {
						int[] grown = new int[lookup.length * 2];

						for (int j = 0; j < lookup.length; ++j) {
							grown[j] = lookup[j];
						}

						lookup = grown;
					}
				}

				lookup[code] = ~symbol;
				if (code >= nodeCount) {
					nodeCount = code + 1;
				}
			}
		}
	}

	// Walks the lookup tree one bit at a time until a leaf (stored as ~symbol) is reached.
	public int readIndex(BitReader buf) {
		// With the tree built from lengths 1,2,2, bits 1,1 go 0 -> 2 -> 4 and return ~lookup[4] =
		// 2, while bit 0 goes 0 -> 1 and returns 0.
		int node = 0;

		int value;
		while ((value = lookup[node]) >= 0) {
			if (buf.readBit(1430994526) != 0) {
				node = lookup[node];
			} else {
				++node;
			}
		}

		return ~value;
	}

	/**
	 * Performs the same walk as readIndex.
	 */
	public int readIndexAlt(BitReader buf) {
		int node = 0;

		int value;
		while ((value = lookup[node]) >= 0) {
			if (buf.readBit(1307008322) != 0) {
				node = lookup[node];
			} else {
				++node;
			}
		}

		return ~value;
	}
}
