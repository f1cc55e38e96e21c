/*
 * Orders Entry objects through their own compareWith, swapping receiver and argument when the
 * instance was built descending. compare goes through compareObjects to compareChecked, which on
 * the ascending branch requires the dummy value 1581670924 and throws otherwise; the descending
 * branch does not check it. Runtime failures, including failed casts, are rewrapped by
 * Errors.wrap. addEntry is a separate helper that registers a RecordCursor on the client.
 */
package unnamed;

import java.util.Comparator;

public class OrderComparator implements Comparator {
	public OrderComparator(boolean ascending) {
		this.ascending = ascending;
	}
	
	public static void addEntry(Archive source, String name, byte dummy) {
		try {
			RecordCursor entry = new RecordCursor(source, name);
			client.recordCursors.add(entry);
			// The cursor joins the list before its total is counted, so a failure in the add
			// leaves recordCursorTotal unchanged.
			client.recordCursorTotal += -37191227 * entry.total;
		} catch (RuntimeException runtimeexception) {
			throw Errors.wrap(runtimeexception, "wg.ho(" + ')');
		}
	}

	public int compareItems(Entry a, Entry b) {
		return (ascending ? a.compareWith(b, (byte) -57) : b.compareWith(a, (byte) 4));
	}

	public int compareObjects(Object o1, Object o2) {
		return compareChecked((Entry) o1, (Entry) o2, (1581670924));
	}
	
	public int compareObjects2(Object o1, Object o2) {
		return compareChecked((Entry) o1, (Entry) o2, (1581670924));
	}

	public int compareChecked(Entry a, Entry b, int dummy) {
		try {
			if (ascending) {
				if (dummy != 1581670924) {
					throw new IllegalStateException();
				}
				return a.compareWith(b, (byte) -100);
			}
			return b.compareWith(a, (byte) 16);
		} catch (RuntimeException runtimeexception) {
			throw Errors.wrap(runtimeexception, "wg.ap(" + ')');
		}
	}

	@Override
	public int compare(Object o1, Object o2) {
		try {
			return compareObjects(o1, o2);
		} catch (RuntimeException runtimeexception) {
			throw Errors.wrap(runtimeexception, (String) ("wg.compare(" + ')'));
		}
	}
	
	@Override
	public boolean equals(Object obj) {
		try {
			return super.equals(obj);
		} catch (RuntimeException runtimeexception) {
			throw Errors.wrap(runtimeexception, "wg.equals(" + ')');
		}
	}
	
	public boolean equalsBase(Object obj) {
		return super.equals(obj);
	}
	
	public boolean equalsBase2(Object obj) {
		return super.equals(obj);
	}

	final boolean ascending;
	static final int MARKER = 19;
}
