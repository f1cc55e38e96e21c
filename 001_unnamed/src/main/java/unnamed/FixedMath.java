/*
 * Static fixed-point and depth helpers that cannot be instantiated, because the constructor
 * throws. Each int helper adds or subtracts two products and shifts right by 16, so factors scaled
 * by 65536 give results in the units of the inputs. The remaining methods resolve an entry's flags
 * through an override table, test a mask bit, and forward a value pair to every player in a list.
 */
package unnamed;

public class FixedMath {

	public FixedMath() throws Throwable {
		throw new Error();
	}

	/**
	 * Example: valueA 100, factorA 32768, valueB 200, factorB 32768 gives (6553600 + 3276800) >>
	 * 16 = 150. The products and their sum must fit in an int, and the arithmetic shift rounds
	 * negative results toward minus infinity.
	 */
	public static final int rotateXA(int valueA, int factorA, int valueB, int factorB) {
		return (factorA * valueB + valueA * factorB) >> 16;
	}

	public static final int rotateYA(int valueA, int factorA, int valueB, int factorB) {
		return (factorA * valueB - factorB * valueA) >> 16;
	}

	public static final int rotateXB(int valueA, int factorA, int valueB, int factorB) {
		return (factorA * valueB + valueA * factorB) >> 16;
	}

	public static final int rotateYB(int valueA, int factorA, int valueB, int factorB) {
		return (factorA * valueB - factorB * valueA) >> 16;
	}

	public static final int rotateYC(int valueA, int factorA, int valueB, int factorB) {
		return (factorA * valueB - factorB * valueA) >> 16;
	}

	public static final int rotateXC(int valueA, int factorA, int valueB, int factorB) {
		return (factorA * valueB + valueA * factorB) >> 16;
	}

	public static final int rotateYD(int valueA, int factorA, int valueB, int factorB) {
		return (factorA * valueB - valueA * factorB) >> 16;
	}

	public static final int rotateYE(int valueA, int factorA, int valueB, int factorB) {
		return (valueB * factorA - factorB * valueA) >> 16;
	}

	/**
	 * Unlike the rotate helpers, this multiplies the two value arguments together and the two
	 * factor arguments together.
	 */
	public static final int crossDiff(int valueA, int factorA, int valueB, int factorB) {
		return (valueA * valueB - factorA * factorB) >> 16;
	}

	/**
	 * A depth of exactly 10075 makes the divisor zero, which yields -Infinity as a float rather
	 * than an exception.
	 */
	public static final float perspectiveScale(int depth) {
		float distance = 10075.0F - depth;
		return (distance * 1.0075567F - 75.56675F) / distance;
	}

	/**
	 * Pairs factorA with factorB and valueA with valueB, unlike the cross pairing used by
	 * rotateXA.
	 */
	public static final int rotateXD(int valueA, int factorA, int valueB, int factorB) {
		return (factorA * factorB + valueA * valueB) >> 16;
	}

	public static final int rotateYF(int valueA, int factorA, int valueB, int factorB) {
		return (factorA * valueB - factorB * valueA) >> 16;
	}

	public static final int rotateYG(int valueA, int factorA, int valueB, int factorB) {
		return (factorA * valueB - factorB * valueA) >> 16;
	}

	public static final int rotateXE(int valueA, int factorA, int valueB, int factorB) {
		return (factorA * factorB + valueA * valueB) >> 16;
	}

	/**
	 * Example: depth 0 gives (750000 / 10000 - 75) / 9925 = 0. A depth of 10000/9925 divides by
	 * zero and gives Infinity.
	 */
	public static final float perspectiveInverse(float depth) {
		return (750000.0F / (10000.0F - depth * 9925.0F) - 75.0F) / 9925.0F;
	}

	public static final int rotateXF(int valueA, int factorA, int valueB, int factorB) {
		return (factorA * factorB + valueA * valueB) >> 16;
	}

	public static int getEntityFlags(CacheStore entry, int slot) {
		int flags;
		// The override key puts the scaled entry id in the high 32 bits and adds the scaled
		// childIndex below it. A found override replaces the entry's own flags entirely.
		try {
			IntNode override = (IntNode) ChainedHashTable.findByKeyOf(client.flagOverrides,
							((long) (entry.id * 171818037) << 32) + entry.childIndex * -744024149);
			if (override != null) {
				flags = override.value;
			} else {
				flags = entry.flags * 23408241;
			}
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "ji.ou()");
		}
		// When client.forceFlagBit is set, bit 21 (2097152) is added on top of whichever flags
		// were chosen.
		return client.forceFlagBit ? flags | 2097152 : flags;
	}

	/**
	 * Whether option index is on in mask: bit index + 1, as part 002's Flags.testBitShiftedAlt.
	 * The guard is not used.
	 */
	public static boolean hasBit(int mask, int index, byte guard) {
		return (mask >> index + 1 & 1) != 0;
	}

	public static void renderChildren(PlayerList list, int value, int extra) {
		// A null list is a no-op. Otherwise each player is cast to Actor2 and receives the same
		// value and extra.
		if (list == null) {
			return;
		}
		for (int index = 0; index < list.players.size(); ++index) {
			GraphicsObjectImpl.setAnimationOn((Actor2) list.players.get(index),
							value, extra, (byte) 49);
		}
	}
}
