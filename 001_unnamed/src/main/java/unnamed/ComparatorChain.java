/*
 * Holds an optional delegate Comparator and forwards every entry comparison to it, giving 0 when
 * no delegate is set. A comparator added to a chain that already has a delegate is passed down
 * only if that delegate is itself a ComparatorChain, so chains grow at their tail; if the delegate
 * is some other comparator, the new one is not recorded. The methods with a try block rethrow
 * runtime failures through Errors.wrap with a short label.
 */
package unnamed;

import java.util.Comparator;
import java.util.HashMap;

public abstract class ComparatorChain implements Comparator {

	static Category2 cacheLoader;

	Comparator comparator;

	public static HashMap getMap(WorldMapView view) {
		if (view == null) {
			view.rebuildIconMapSecond();
		}
		view.rebuildIconMap(-689684664);
		return view.iconsByRegion;
	}

	/**
	 * With no delegate set, every pair of entries compares as equal.
	 */
	public static int compareWith(ComparatorChain chain, Entry first, Entry second) {
		Comparator comparator = chain.comparator;
		if (comparator == null) {
			return 0;
		}
		return comparator.compare(first, second);
	}

	public static int compareSafe(ComparatorChain chain, Entry first, Entry second) {
		Comparator comparator = chain.comparator;
		if (comparator == null) {
			return 0;
		}
		return comparator.compare(first, second);
	}

	public final int compareItems(Entry first, Entry second) {
		Comparator comparator = this.comparator;
		if (comparator == null) {
			return 0;
		}
		return comparator.compare(first, second);
	}

	public final int compareChecked(Entry first, Entry second, int guard) {
		try {
			Comparator comparator;

			comparator = this.comparator;
			if (comparator == null) {
				if (guard >= -1071324675) {
					throw new IllegalStateException();
				}
				return 0;
			}
			return comparator.compare(first, second);
		} catch (RuntimeException wrapped) {
			throw Errors.wrap(wrapped, "se.ag()");
		}
	}

	/**
	 * Places next at the end of the chain: stored here when this chain has no delegate, handed to
	 * the delegate when it is itself a chain, and otherwise not recorded.
	 */
	public final void addComparator(Comparator next, int guard) {
		try {
			Comparator current = comparator;
			if (current == null) {
				if (guard != 951128096) {
					return;
				}
				comparator = next;
			} else if (current instanceof ComparatorChain) {
				((ComparatorChain)current).addComparator(next,951128096);
			}
		} catch (RuntimeException wrapped) {
			throw Errors.wrap(wrapped, "se.ah()");
		}
	}

	public final int compareOrdered(Entry first, Entry second) {
		Comparator comparator = this.comparator;
		if (comparator == null) {
			return 0;
		}
		return comparator.compare(first, second);
	}

	/** compareOrdered for part 002's entries (FriendEntryBase, the twin of Entry). */
	public final int compareOrdered(FriendEntryBase first, FriendEntryBase second) {
		Comparator comparator = this.comparator;
		if (comparator == null) {
			return 0;
		}
		return comparator.compare(first, second);
	}

	/**
	 * Same placement rule as addComparator: next is stored only when no delegate exists, or
	 * recursed into a delegate chain, so a plain delegate already present keeps next out.
	 */
	public final void setComparator(Comparator next) {
		Comparator comparator = this.comparator;
		if (comparator == null) {
			this.comparator = next;
		} else if (comparator instanceof ComparatorChain) {
			((ComparatorChain)comparator).addComparator(next,951128096);
		}
	}

	/**
	 * The superclass is Object, so this is identity equality, the same as equalsObject and
	 * equalsRaw apart from the error wrapping.
	 */
	@Override
	public boolean equals(Object other) {
		try {
			return super.equals(other);
		} catch (RuntimeException wrapped) {
			throw Errors.wrap(wrapped, "se.equals()");
		}
	}

	public boolean equalsObject(Object other) {
		return super.equals(other);
	}

	public boolean equalsRaw(Object other) {
		return super.equals(other);
	}
}
