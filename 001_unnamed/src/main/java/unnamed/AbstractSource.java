/*
 * Declares the contract for a ListNode-based source whose subclasses supply reset, close and flush
 * plus priority, index and count lookups per MixerNode; a static helper reports whether a
 * TextLayout's cells are empty.
 */
package unnamed;

public abstract class AbstractSource extends ListNode {

	int pendingCount;

	public static boolean isQueueEmpty(TextLayout layout) {
		if (layout == null) {
			layout.getLineCount();
		}

		return layout.cells.isEmpty();
	}

	public AbstractSource() throws Throwable {
		throw new Error();
	}

	public abstract void reset();

	public abstract int priorityOf(MixerNode node);

	public abstract int indexOfItem(MixerNode node);

	public abstract int countOf(MixerNode node);

	public abstract void close();

	public abstract void flush();
}
