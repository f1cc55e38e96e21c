/*
 * Compares Entry objects by display name, with the ascending flag fixed at construction deciding
 * which operand goes first. compare casts both arguments to Entry and delegates to
 * compareWithOrder, which, like compareByA and compareByB, passes the two names to
 * DisplayName.compareText and swaps them when descending; its order byte is never read. Runtime
 * failures are rewrapped by Errors.wrap with a tag naming the method. iterateValues is a separate
 * helper that walks an IntValueMap's values.
 */
package unnamed;

import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Map;

public class FieldComparator implements Comparator {
	public static int compareStatic(FieldComparator comparator, Object o1, Object o2) {
		if (comparator == null) {
			comparator.equalsBase2(o1);
		}
		// The byte passed here is ignored by compareWithOrder, so the result matches compare for
		// the same pair.
		return comparator.compareWithOrder((Entry) o1, 
			(Entry) o2, (byte) -90);
	}

	public static Iterator iterateValues(IntValueMap intValueMap) {
		Map map = intValueMap.entries;
		// A map that was never set yields an empty iterator rather than null, so callers can
		// always loop over the result.
		if (map == null) {
			return Collections.emptyList().iterator();
		}
		return map.values().iterator();
	}

	public FieldComparator(boolean ascending) {
		this.ascending = ascending;
	}
	
	/**
	 * Orders by display name through DisplayName.compareText; descending swaps the operands.
	 */
	public int compareByA(Entry a, Entry b) {
		return (ascending ? DisplayName.compareText(a.getDisplayName((-381138468)), 
			b.getDisplayName((1802508563)), (-1272671100)) : 
			DisplayName.compareText(b.getDisplayName((-309793357)), 
			a.getDisplayName((786089657)), (-1272671100)));
	}

	public int compareByB(Entry a, Entry b) {
		return (ascending ? DisplayName.compareText(a.getDisplayName((1447562717)), 
			b.getDisplayName((716772805)), (-1272671100)) : 
			DisplayName.compareText(b.getDisplayName((55438271)), a.getDisplayName((1783583913)), 
			(-1272671100)));
	}

	public int compareWithOrder(Entry a, Entry b, byte order) {
		try {
			return (ascending ? DisplayName.compareText(a.getDisplayName((47529483)), 
				b.getDisplayName((-988209590)), (-1272671100)) : 
				DisplayName.compareText(b.getDisplayName((1904000335)), 
				a.getDisplayName((-1019570645)), (-1272671100)));
		} catch (RuntimeException runtimeexception) {
			throw Errors.wrap(runtimeexception, "wk.ap(" + ')');
		}
	}
	
	@Override
	public int compare(Object o1, Object o2) {
		try {
			// A non-Entry argument fails the cast with ClassCastException, which is rewrapped like
			// any other runtime failure.
			return compareWithOrder((Entry) o1, 
				(Entry) o2, (byte) -69);
		} catch (RuntimeException runtimeexception) {
			throw Errors.wrap(runtimeexception, 
				"wk.compare(" + ')');
		}
	}
	
	@Override
	public boolean equals(Object obj) {
		try {
			// Keeps identity equality from Object; only the exception wrapping is added.
			return super.equals(obj);
		} catch (RuntimeException runtimeexception) {
			throw Errors.wrap(runtimeexception, "wk.equals(" + ')');
		}
	}
	
	public boolean equalsBase(Object obj) {
		return super.equals(obj);
	}
	
	public boolean equalsBase2(Object obj) {
		return super.equals(obj);
	}
	
	static final int SECOND_ORDER = 2;
	public final static int FIRST_ORDER = 1;
	/**
	 * False reverses every comparison by giving b's name to compareText first.
	 */
	final boolean ascending;
	public static String label;
}
