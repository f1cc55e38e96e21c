/*
 * Pairs an object and a value with a time, ordering entries by time while equality and hashing go
 * by the value alone. As a result, two entries with equal times compare as 0 even when their
 * values differ, so a sorted set would keep only one of them.
 */
package unnamed;

public final class TimedEntry implements Comparable {

	public static final int ORDER_KIND = 2;

	/**
	 * Carried alongside value; it plays no part in ordering or equality.
	 */
	Object first;

	Object value;

	long time;

	long sequence;

	public TimedEntry(Object first, Object value) {
		this.first = first;
		this.value = value;
	}

	@Override
	public int compareTo(Object other) {
		try {
			return this.compareWith((TimedEntry) other, (byte) -102);
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "sa.compareTo()");
		}
	}

	/**
	 * Multiplies both stored times by the same long constant, wrapping on overflow, and orders by
	 * the products; equal products give 0. A check of 1 or more makes any unequal pair throw
	 * IllegalStateException, which then gets wrapped; every caller here passes a negative byte.
	 */
	public int compareWith(TimedEntry other, byte check) {
		try {
			long mine = -4853514340487862447L * this.time;
			long theirs = -4853514340487862447L * other.time;

			if (mine < theirs) {
				if (check >= 1) {
					throw new IllegalStateException();
				}

				return -1;
			} else if (mine > theirs) {
				if (check >= 1) {
					throw new IllegalStateException();
				}

				return 1;
			} else {
				return 0;
			}
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "sa.ap()");
		}
	}

	/**
	 * Any argument that is not a TimedEntry, null included, throws IllegalArgumentException
	 * instead of returning false, and a null value throws when compared.
	 */
	@Override
	public boolean equals(Object other) {
		try {
			if (other instanceof TimedEntry) {
				return this.value.equals(((TimedEntry) other).value);
			} else {
				throw new IllegalArgumentException();
			}
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "sa.equals()");
		}
	}

	/**
	 * Agrees with equals by hashing the value only.
	 */
	@Override
	public int hashCode() {
		try {
			return this.value.hashCode();
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "sa.hashCode()");
		}
	}

	/**
	 * Gives the same ordering as compareWith without the check or wrapping; compareTimeTo,
	 * compareOrder and the static compareTime repeat it.
	 */
	public int compareToEntry(TimedEntry other) {
		long mine = -4853514340487862447L * this.time;
		long theirs = -4853514340487862447L * other.time;

		if (mine < theirs) {
			return -1;
		} else {
			return mine > theirs ? 1 : 0;
		}
	}

	public int compareTimeTo(TimedEntry other) {
		long mine = -4853514340487862447L * this.time;
		long theirs = -4853514340487862447L * other.time;

		if (mine < theirs) {
			return -1;
		} else {
			return mine > theirs ? 1 : 0;
		}
	}

	public int compareOrder(TimedEntry other) {
		long mine = -4853514340487862447L * this.time;
		long theirs = -4853514340487862447L * other.time;

		if (mine < theirs) {
			return -1;
		} else {
			return mine > theirs ? 1 : 0;
		}
	}

	/**
	 * Unwrapped copy of equals; sameValue repeats it.
	 */
	public boolean equalsValue(Object other) {
		if (other instanceof TimedEntry) {
			return this.value.equals(((TimedEntry) other).value);
		} else {
			throw new IllegalArgumentException();
		}
	}

	public boolean sameValue(Object other) {
		if (other instanceof TimedEntry) {
			return this.value.equals(((TimedEntry) other).value);
		} else {
			throw new IllegalArgumentException();
		}
	}

	public static int compareTime(TimedEntry left, TimedEntry right) {
		long leftTime = -4853514340487862447L * left.time;
		long rightTime = -4853514340487862447L * right.time;

		if (leftTime < rightTime) {
			return -1;
		} else {
			return leftTime > rightTime ? 1 : 0;
		}
	}

	/**
	 * Casts and delegates to compareWith, so an argument that is not a TimedEntry throws
	 * ClassCastException.
	 */
	public int compareToOther(Object other) {
		return this.compareWith((TimedEntry) other, (byte) -124);
	}

	public int compareToAny(Object other) {
		return this.compareWith((TimedEntry) other, (byte) -101);
	}

	public int hashOfValue() {
		return this.value.hashCode();
	}

	public int hashValue() {
		return this.value.hashCode();
	}
}
