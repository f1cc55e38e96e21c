/*
 * Orders map entries by their Float values, largest first, and also holds two static helpers that
 * have nothing to do with the ordering. The standard compare and the compare2, compare3 and
 * compare4 variants all cast both arguments to Map.Entry and route through the three-argument
 * compareValues, which tags any runtime failure through Errors.wrap. packOffset pulls a far value
 * back toward a reference derived from TextLayout.debugCount. setUpdateFlag forwards the client
 * group index, the GameShell dimensions and a flag to ServerSettings.sortObjectGroup.
 */
package unnamed;

import java.util.Comparator;
import java.util.Map;

class EntryValueComparator implements Comparator {
	static final float LOAD_FACTOR = 0.9F;
	final HttpHeaders owner;
	static final int DEFAULT_SIZE = 59;

	public EntryValueComparator(HttpHeaders owner) {
		this.owner = owner;
	}

	public static int compare3(EntryValueComparator comparator, Object first, Object second) {
		if (comparator == null) {
			comparator.compare4(first, first);
		}
		// Static entry point that hands both objects to the three-argument compareValues, so a
		// non-entry argument fails with ClassCastException.
		return comparator.compareValues((Map.Entry) first, (Map.Entry) second, (short) 7594);
	}

	// Shifts the value by 2048 towards the reference when it lies more than 1024 away
	public static final int packOffset(int value, int guard) {
		try {
			// The reference is TextLayout.debugCount times a fixed factor. If value = reference -
			// 1500, the gap 1500 exceeds 1024 and value is below the reference, so direction is 1
			// and the result is reference + 548.
			if (Math.abs(value - TextLayout.debugCount * -120825281) > 1024) {
				if (guard != -1663738721) {
					throw new IllegalStateException();
				}

				int direction;
				if (value < TextLayout.debugCount * -120825281) {
					if (guard != -1663738721) {
						throw new IllegalStateException();
					}

					direction = 1;
				} else {
					direction = -1;
				}

				return direction * 2048 + value;
			}

			return value;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "sp.ip(" + ')');
		}
	}

	public static void setUpdateFlag(client game, boolean flag) {
		if (game == null) {
			game.getClass();
		}
		ServerSettings.sortObjectGroup(client.groupIndex * -302181250, GameShell.gameWidth * -831381652, 276117293 * GameShell.gameHeight, flag,
				-1541812481);
	}

	public int compare4(Object first, Object second) {
		return this.compareValues((Map.Entry) first, (Map.Entry) second, (short) -16103);
	}

	public int compareValues(Map.Entry first, Map.Entry second) {
		// Compares second against first to reverse the natural order: first = 2.0 and second = 1.0
		// give a negative result, so the larger value sorts first.
		return ((Float) second.getValue()).compareTo((Float) first.getValue());
	}

	public int compare2(Object first, Object second) {
		return this.compareValues((Map.Entry) first, (Map.Entry) second, (short) -16103);
	}

	public int compareValues2(Map.Entry first, Map.Entry second) {
		return ((Float) second.getValue()).compareTo((Float) first.getValue());
	}

	// Orders entries by descending Float value
	public int compareValues(Map.Entry first, Map.Entry second, short guard) {
		try {
			return ((Float) second.getValue()).compareTo((Float) first.getValue());
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "sp.ap(" + ')');
		}
	}

	@Override
	public int compare(Object first, Object second) {
		try {
			return this.compareValues((Map.Entry) first, (Map.Entry) second, (short) -4610);
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "sp.compare(" + ')');
		}
	}

	@Override
	public boolean equals(Object other) {
		try {
			// Falls back to Object identity, so two comparators are equal only when they are the
			// same instance.
			return super.equals(other);
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "sp.equals(" + ')');
		}
	}

	public boolean identityEquals(Object other) {
		return super.equals(other);
	}

	public boolean identityMatches(Object other) {
		return super.equals(other);
	}
}
