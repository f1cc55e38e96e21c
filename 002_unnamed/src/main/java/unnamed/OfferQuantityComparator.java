/*
 * Orders Grand Exchange offer events by their details' total quantity, read through the multiplier
 * 1942837321 on both sides. The Comparator entry point and the Object-taking variants all cast to
 * GrandExchangeEvent and route into compareQuantity, each with its own check value.
 * compareDetailsA, B and C compute similar results inline without a check or error wrapping. A
 * static helper blanks the item container stored under a key, and runtime failures in the wrapped
 * methods are rethrown through Errors.wrap with a short tag.
 */
package unnamed;

import java.security.SecureRandom;
import java.util.Comparator;

import net.runelite.rs.api.RSGrandExchangeOfferTotalQuantityComparator;

/**
 * Offers are ordered by details.totalQuantity. Anything other than GrandExchangeEvent fails the
 * cast inside a wrapped call.
 */
final class OfferQuantityComparator implements Comparator, RSGrandExchangeOfferTotalQuantityComparator
{

	public static final int DEFAULT_ORDER = 0x36;

	public static final int MIN_OFFSET = -0x3;

	public static final int MAX_LEVEL = 0x80;

	static SecureRandom random;

	/**
	 * Resets the entry stored under the given key: every id to -1 and every count to 0.
	 */
	static void resetCacheEntry(int key, int check)
	{
		try {
			// The int key is widened to long for the lookup, and a missing entry leaves nothing to
			// reset.
			ItemContainerImpl entry = (ItemContainerImpl) ItemContainerImpl.containers.findByKey((long) key);
			if (entry == null) {
				return;
			}
			// Both arrays are walked by the length of itemIds, so quantities must be at least that
			// long. The check must equal -213688643 or the first slot throws; an empty itemIds
			// array means the check is never tested.
			for (int i = 0; i < entry.itemIds.length; ++i) {
				if (check != -213688643) {
					throw new IllegalStateException();
				}
				entry.itemIds[i] = -1;
				entry.quantities[i] = 0;
			}
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "mw.z(" + ')');
		}
	}

	@Override
	public int compare(Object first, Object second) {
		try {
			// -1885708948 is below 710378746, so compareQuantity never takes its throwing branches
			// from here.
			return this.compareQuantity((GrandExchangeEvent) first, (GrandExchangeEvent) second, -1885708948);
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "mw.compare(" + ')');
		}
	}

	/**
	 * super here is Object, so this and the other equals variants are true only for the very same
	 * instance.
	 */
	public boolean equalsIdentity(Object other) {
		return super.equals(other);
	}

	public boolean equalsDefault(Object other) {
		return super.equals(other);
	}

	@Override
	public boolean equals(Object other) {
		try {
			return super.equals(other);
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "mw.equals(" + ')');
		}
	}

	public boolean equalsObject(Object other) {
		return super.equals(other);
	}

	/**
	 * Orders offers by ascending total quantity; a check value of 710378746 or more throws.
	 */
	int compareQuantity(GrandExchangeEvent first, GrandExchangeEvent second, int check) {
		try {
			int result;
			// Both sides go through the same odd multiplier, and multiplying by an odd number is
			// one-to-one modulo 2^32, so equal products mean equal raw quantities.
			if (first.details.totalQuantity * 1942837321 < second.details.totalQuantity * 1942837321) {
				// The check guards only the -1 and 0 outcomes; when the first product is greater
				// the result is 1 whatever the check.
				if (check >= 710378746) {
					throw new IllegalStateException();
				}

				result = -1;
			} else if (second.details.totalQuantity * 1942837321 == first.details.totalQuantity * 1942837321) {
				if (check >= 710378746) {
					throw new IllegalStateException();
				}

				result = 0;
			} else {
				result = 1;
			}

			return result;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "mw.f(" + ')');
		}
	}

	public int compareAscending(Object o1, Object o2) {
		GrandExchangeEvent first = (GrandExchangeEvent) o1;
		GrandExchangeEvent second = (GrandExchangeEvent) o2;
		return this.compareQuantity(first, second, -865971137);
	}

	/**
	 * 513943490 is also below 710378746, so this returns exactly what compareAscending returns,
	 * not a reversed order.
	 */
	public int compareDescending(Object o1, Object o2) {
		GrandExchangeEvent first = (GrandExchangeEvent) o1;
		GrandExchangeEvent second = (GrandExchangeEvent) o2;
		return this.compareQuantity(first, second, 513943490);
	}

	int compareDetailsA(GrandExchangeEvent first, GrandExchangeEvent second) {
		return (first.details.totalQuantity * -1075409003 < second.details.totalQuantity * 728489054 ? -1 : (second.details.totalQuantity * 1942837321 == first.details.totalQuantity * 1942837321 ? 0 : 1));
	}

	int compareDetailsB(GrandExchangeEvent first, GrandExchangeEvent second) {
		return (first.details.totalQuantity * 1038459855 < second.details.totalQuantity * 1227467812 ? -1 : (second.details.totalQuantity * 1942837321 == first.details.totalQuantity * 1942837321 ? 0 : 1));
	}

	int compareDetailsC(GrandExchangeEvent first, GrandExchangeEvent second) {
		// Same comparison as compareQuantity, minus the check and the error wrapping.
		return (first.details.totalQuantity * 1942837321 < second.details.totalQuantity * 1942837321 ? -1 : (second.details.totalQuantity * 1942837321 == first.details.totalQuantity * 1942837321 ? 0 : 1));
	}

	public int compareNatural(Object o1, Object o2) {
		GrandExchangeEvent first = (GrandExchangeEvent) o1;
		GrandExchangeEvent second = (GrandExchangeEvent) o2;
		// -1647920871 likewise passes the check.
		return this.compareQuantity(first, second, -1647920871);
	}
}
