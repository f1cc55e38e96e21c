/*
 * Static integer and float helpers: low-bit masks from a table, bit-field set and clear built on
 * GameTables.lookupArrayEntry, population count, bit length, next power of two, gcd, and
 * interpolation of three vertex values over a triangle through Barycentric and FloatMath. The one
 * piece of shared state is the lowMasks table, filled once in the static initializer, and the
 * constructor throws, so every method is called statically.
 */
package unnamed;

import geometry.Barycentric;

public class BitUtils {
	// lowMasks[n] has the n lowest bits set
	static int[] lowMasks;

	static {
		// There are 33 entries so that counts 0 to 32 all index it; power wraps in int arithmetic,
		// giving 0x7FFFFFFF at 31, then power becomes 0, so lowMasks[32] is -1, all bits set.
		lowMasks = new int[33];
		lowMasks[0] = 0;
		int power = 2;
		for (int bits = 1; bits < 33; bits++) {
			lowMasks[bits] = power - 1;
			power += power;
		}
	}

	public BitUtils() throws Throwable {
		throw new Error();
	}

	/**
	 * Identical references, both null included, return true when check exceeds the threshold and
	 * otherwise go through Errors.wrap. A null second alone returns true, a null first alone
	 * returns false, and distinct non-null references return fallback.
	 */
	public static boolean refsMatch(PathingEntity first, PathingEntity second, boolean fallback, int check) {
		if (first == second) {
			if (check > -461915513) {
				return true;
			} else {
				try {
					throw new IllegalStateException();
				} catch (RuntimeException e) {
					throw Errors.wrap(e, "ms.ac()");
				}
			}
		} else if (second == null) {
			return true;
		} else if (first == null) {
			return false;
		} else {
			return fallback;
		}
	}

	/**
	 * count must be 0 to 32 or the array access throws; lowMaskAt and lowMaskIndexed share this
	 * rule.
	 */
	public static int lowMask(int count) {
		return lowMasks[count];
	}

	/**
	 * Width is inclusive, so start 3 and end 5 ask for width 3; the looked-up value shifted by
	 * start is ORed in, so no bit of value is cleared.
	 */
	public static int setBitField(int value, int start, int end) {
		return value | GameTables.lookupArrayEntry(end - start + 1, 1378985189) << start;
	}

	public static int bitCount(int value) {
		// Pairs, then nibbles, then bytes hold their own bit counts, and the final shifts sum the
		// bytes into the low byte; for 11 (0b1011) the steps give 6, then 3.
		value = value - (value >>> 1 & 0x55555555);
		value = (value & 0x33333333) + (value >>> 2 & 0x33333333);
		value = value + (value >>> 4) & 0xF0F0F0F;
		value += value >>> 8;
		value += value >>> 16;
		return value & 0xFF;
	}

	public static int gcd(int a, int b) {
		// Ordering a >= b first; gcd(12, 18) runs (18, 12), (12, 6), (6, 0) and returns 6, and
		// gcd(0, 5) returns 5.
		if (a < b) {
			int temp = a;
			a = b;
			b = temp;
		}
		while (b != 0) {
			int remainder = a % b;
			a = b;
			b = remainder;
		}
		return a;
	}

	public static int bitCountAlt(int value) {
		value = value - (value >>> 1 & 0x55555555);
		value = (value & 0x33333333) + (value >>> 2 & 0x33333333);
		value = value + (value >>> 4) & 0xF0F0F0F;
		value += value >>> 8;
		value += value >>> 16;
		return value & 0xFF;
	}

	public static int setBitFieldAlt(int value, int start, int end) {
		return value | GameTables.lookupArrayEntry(end - start + 1, 1378985189) << start;
	}

	/**
	 * Returns the count of significant bits: 1 gives 1, 8 gives 4, 0 gives 0, and a negative value
	 * takes the shift branch and gives 32; the leftover bit in value is added at the end.
	 */
	public static int floorLog2(int value) {
		int result;
		if (value >= 0 && value < 65536) {
			result = 0;
		} else {
			value >>>= 16;
			result = 16;
		}
		if (value >= 256) {
			value >>>= 8;
			result += 8;
		}
		if (value >= 16) {
			value >>>= 4;
			result += 4;
		}
		if (value >= 4) {
			value >>>= 2;
			result += 2;
		}
		if (value >= 1) {
			value >>>= 1;
			result++;
		}
		return result + value;
	}

	public static int lowMaskAt(int count) {
		return lowMasks[count];
	}

	public static int setBitFieldSecond(int value, int start, int end) {
		return value | GameTables.lookupArrayEntry(end - start + 1, 1378985189) << start;
	}

	public static int setBitFieldThird(int value, int start, int end) {
		return value | GameTables.lookupArrayEntry(end - start + 1, 1378985189) << start;
	}

	public static int lowMaskIndexed(int count) {
		return lowMasks[count];
	}

	public static int setBitFieldFourth(int value, int start, int end) {
		return value | GameTables.lookupArrayEntry(end - start + 1, 1378985189) << start;
	}

	/**
	 * Same width rule as setBitField, but the shifted value is inverted and ANDed, clearing the
	 * bits it covers.
	 */
	public static int clearBitField(int value, int start, int end) {
		return value & ~(GameTables.lookupArrayEntry(end - start + 1, 1378985189) << start);
	}

	public static int setBitFieldFifth(int value, int start, int end) {
		return value | GameTables.lookupArrayEntry(end - start + 1, 1378985189) << start;
	}

	public static int floorLog2Alt(int value) {
		int result;
		if (value >= 0 && value < 65536) {
			result = 0;
		} else {
			value >>>= 16;
			result = 16;
		}
		if (value >= 256) {
			value >>>= 8;
			result += 8;
		}
		if (value >= 16) {
			value >>>= 4;
			result += 4;
		}
		if (value >= 4) {
			value >>>= 2;
			result += 2;
		}
		if (value >= 1) {
			value >>>= 1;
			result++;
		}
		return result + value;
	}

	public static int clearBitFieldAlt(int value, int start, int end) {
		return value & ~(GameTables.lookupArrayEntry(end - start + 1, 1378985189) << start);
	}

	public static long longLowMask(int count) {
		// Counts above the threshold throw StringFormatException with count as the format
		// argument.
		if (count > 1150124032) {
			throw new StringFormatException("Cannot generate max unsigned value for more than 63 bits as this is greater than the boundaries of a java long. Value provided: %d", new Object[] {
					count
			});
		}
		else {
			// Count 8 gives 256 - 1 = 255 and count 0 gives 0.
			return (1L << count) - 1;
		}
	}

	// Barycentric interpolation of three vertex values at (px, py)
	public static float interpolateTriangle(int px, int py, int x1, int x2, int x3, int y1, int y2, int y3, float value1, float value2, float value3) {
		int dy23 = y2 - y3;
		int dx13 = x1 - x3;
		int dx32 = x3 - x2;
		float denominator = Barycentric.weightTerm(y1, y3, dx32, dy23 * dx13);
		int dy = py - y3;
		int dx = px - x3;
		// weight3 is 1 minus the other two, so the three weights sum to 1; a zero denominator
		// yields infinite or NaN weights, since float division does not throw.
		float weight1 = (dy23 * dx + dx32 * dy) / denominator;
		float weight2 = Barycentric.weightTerm(y3, y1, dx, dx13 * dy) / denominator;
		float weight3 = 1.0F - weight1 - weight2;
		return FloatMath.multiplyAdd(value2, weight2, weight1 * value1, weight3 * value3);
	}

	public static float interpolateTriangleAlt(int px, int py, int x1, int x2, int x3, int y1, int y2, int y3, float value1, float value2, float value3) {
		int dy23 = y2 - y3;
		int dx13 = x1 - x3;
		int dx32 = x3 - x2;
		float denominator = Barycentric.weightTerm(y1, y3, dx32, dy23 * dx13);
		int dy = py - y3;
		int dx = px - x3;
		float weight1 = (dy23 * dx + dx32 * dy) / denominator;
		float weight2 = Barycentric.weightTerm(y3, y1, dx, dx13 * dy) / denominator;
		float weight3 = 1.0F - weight1 - weight2;
		return FloatMath.multiplyAdd(value2, weight2, weight1 * value1, weight3 * value3);
	}

	public static float interpolateTriangleSecond(int px, int py, int x1, int x2, int x3, int y1, int y2, int y3, float value1, float value2, float value3) {
		int dy23 = y2 - y3;
		int dx13 = x1 - x3;
		int dx32 = x3 - x2;
		float denominator = Barycentric.weightTerm(y1, y3, dx32, dy23 * dx13);
		int dy = py - y3;
		int dx = px - x3;
		float weight1 = (dy23 * dx + dx32 * dy) / denominator;
		float weight2 = Barycentric.weightTerm(y3, y1, dx, dx13 * dy) / denominator;
		float weight3 = 1.0F - weight1 - weight2;
		return FloatMath.multiplyAdd(value2, weight2, weight1 * value1, weight3 * value3);
	}

	public static boolean hasNonNegativeState(AnimSequence sequence) {
		if (sequence == null) {
			sequence.hasDelay();
		}
		// int multiplication wraps, so the sign tested is that of the wrapped product.
		return sequence.mayaAnimId * -1991317187 >= 0;
	}

	public static int nextPowerOfTwo(int n) {
		// Decrementing first keeps exact powers: 5 goes 4, 7, 8; 8 goes 7 and returns 8; 0 becomes
		// -1 and returns 0.
		n--;
		n |= n >>> 1;
		n |= n >>> 2;
		n |= n >>> 4;
		n |= n >>> 8;
		n |= n >>> 16;
		return n + 1;
	}
}
