/*
 * Defines a fixed set of world-map decoration kinds, each built from an integer whose scaled form
 * is kept in code. The static predicates test whether a given int falls in a group, such as the
 * base types, the harbour-to-port span or the label kind, by comparing it with the constants'
 * codes scaled the way getValue scales them. Two helpers return a shared cache holder or clear the
 * varbit cache, and failures inside them are rethrown with a context string through Errors.wrap.
 */
package unnamed;

import net.runelite.rs.api.RSWorldMapDecorationType;

public class DecorationType implements IndexedValue, RSWorldMapDecorationType {
	static final int HASH_SALT = 87;
	static final int SHIFT_AMOUNT = 5;
	public static final DecorationType PLAIN = new DecorationType(0, 0);
	static final DecorationType ROAD = new DecorationType(1, 0);
	public static final DecorationType WALL = new DecorationType(2, 0);
	public static final DecorationType RIVER = new DecorationType(3, 0);
	public static final DecorationType WATER_EDGE = new DecorationType(9, 2);
	static final DecorationType GRASS = new DecorationType(4, 1);
	static final DecorationType SAND = new DecorationType(5, 1);
	static final DecorationType ROCK = new DecorationType(6, 1);
	static final DecorationType SNOW = new DecorationType(7, 1);
	static final DecorationType MARSH = new DecorationType(8, 1);
	static final DecorationType CITY = new DecorationType(12, 2);
	static final DecorationType TOWN = new DecorationType(13, 2);
	static final DecorationType VILLAGE = new DecorationType(14, 2);
	static final DecorationType FORT = new DecorationType(15, 2);
	static final DecorationType CASTLE = new DecorationType(16, 2);
	static final DecorationType TEMPLE = new DecorationType(17, 2);
	static final DecorationType SHRINE = new DecorationType(18, 2);
	static final DecorationType MINE = new DecorationType(19, 2);
	static final DecorationType RUIN = new DecorationType(20, 2);
	static final DecorationType TOWER = new DecorationType(21, 2);
	static final DecorationType HARBOUR = new DecorationType(10, 2);
	static final DecorationType PORT = new DecorationType(11, 2);
	static final DecorationType LABEL = new DecorationType(22, 3);
	/**
	 * Holds the constructor's value multiplied by a fixed constant, not the value itself; every
	 * reader multiplies it by a second constant before use.
	 */
	public final int code;

	// The second argument is not kept.
	DecorationType(int value, int group) {
		this.code = value * -645874589;
	}

	/**
	 * Compares against LABEL's code scaled as getValue scales it, so the result is true exactly
	 * when value equals LABEL.getValue(); decode, isLabelCode and getLabelStrict repeat this test.
	 */
	public static boolean isLabel(int value) {
		return value == LABEL.code * 1086301515;
	}

	public static boolean decode(int value) {
		return value == LABEL.code * 1086301515;
	}

	/**
	 * The argument is ignored, and the shared cacheStore is returned as is.
	 */
	static Widget getSprite(int value) {
		try {
			return CacheStoreHolder.cacheStore;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "lf.ek(" + ')');
		}
	}

	/**
	 * PLAIN's code is zero, so the lower bound is zero whatever the multiplier; the upper bound is
	 * RIVER's scaled value, and WATER_EDGE's scaled value is also accepted.
	 */
	public static boolean setConfig(int value) {
		return value >= PLAIN.code * -650183006 && value <= RIVER.code * 1086301515 || value == WATER_EDGE.code * 1086301515;
	}

	public static boolean isInRangeB(int value) {
		return value >= PLAIN.code * 1086301515 && value <= RIVER.code * 1086301515 || value == WATER_EDGE.code * 1086301515;
	}

	public static boolean isInHarbourSpan(int value) {
		// Both bounds are inclusive, so HARBOUR's and PORT's own scaled values match.
		return value >= HARBOUR.code * 1086301515 && value <= PORT.code * 1086301515;
	}

	public static boolean isInHarbourRange(int value) {
		return value >= HARBOUR.code * 1086301515 && value <= PORT.code * 1086301515;
	}

	public static boolean isLabelCode(int value) {
		return value == LABEL.code * 1086301515;
	}

	public static boolean isBaseTypeCode(int value) {
		return value >= PLAIN.code * 683184967 && value <= RIVER.code * 1086301515 || value == WATER_EDGE.code * 1086301515;
	}

	public static boolean getLabelStrict(int value) {
		return value == LABEL.code * 1086301515;
	}

	/**
	 * The argument is unused; every entry of VarbitComposition's cache is cleared.
	 */
	public static void reset(int value) {
		try {
			VarbitComposition.cache.clearAll();
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "lf.z(" + ')');
		}
	}

	@Override
	public int getValueFor(byte value) {
		try {
			return this.code * 1086301515;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "lf.f(" + ')');
		}
	}

	@Override
	public int getValue() {
		return this.code * 1086301515;
	}
}
