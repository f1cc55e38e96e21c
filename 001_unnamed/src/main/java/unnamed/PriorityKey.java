/*
 * Orders entries by an int priority held in a scaled form. Every comparison path casts the other
 * object to PriorityKey and returns this priority minus the other's, after multiplying each by
 * -922311383. A non-PriorityKey argument raises ClassCastException, which some overloads wrap.
 */
package unnamed;

import net.runelite.api.Ignore;

public class PriorityKey extends Entry implements Ignore {

	static int instanceTotal;

	public static final int PRIORITY_LIMIT = 512;

	/**
	 * Stored scaled; comparisons multiply it by -922311383 before subtracting.
	 */
	int priority;

	@Override
	public int compareSorted(Entry other, byte v) {
		try {
			return this.compareTpriority((PriorityKey) other, -1672888753);
		} catch (RuntimeException ex) {
			throw Errors.wrap(ex, "sy.aj()");
		}
	}

	@Override
	public int compareWithKey(Object other) {
		return this.compareTpriority((PriorityKey) other, -1874351536);
	}

	@Override
	public int compareWithObject(Object other) {
		return this.compareTpriority((PriorityKey) other, -315893267);
	}

	/**
	 * Same arithmetic as compareTpriority without wrapping: if the priorities read as 5 and 3
	 * after scaling, the result is 2, so this key sorts after the other.
	 */
	public int differenceFrom(PriorityKey other) {
		return this.priority * -922311383 - other.priority * -922311383;
	}

	@Override
	public int compareAsObject(Object other) {
		return this.compareTpriority((PriorityKey) other, -1089174368);
	}

	public int compareTpriority(PriorityKey other, int i) {

		try {
			return -922311383 * this.priority - -922311383 * other.priority;
		} catch (RuntimeException ex) {
			throw Errors.wrap(ex, "sy.ap()");
		}
	}

	@Override
	public int compareTo(Object other) {
		try {
			return this.compareTpriority((PriorityKey) other, -99918796);
		} catch (RuntimeException ex) {
			throw Errors.wrap(ex, "sy.compareTo()");
		}
	}

	@Override
	public int compareWithSort(Entry other) {
		return this.compareTpriority((PriorityKey) other, -392835316);
	}
}
