/*
 * Provides a fixed list of menu actions, a method that does nothing, and a helper that resets an
 * ArchiveStore's lock object while holding that object's monitor.
 */
package unnamed;

public class Tables {

	static final int BUFFER_SIZE = 2;

	int count;
	int offset;

	int length;

	int limit;

	int writePos;
	int markPos;
	int readPos;
	byte[] data;
	byte[] buffer;
	int capacity;

	/**
	 * A new 17-entry array is built on each call, so a caller may change it without affecting
	 * later calls.
	 */
	public static MenuAction[] listModes(byte unused) {
		try {
			return (new MenuAction[] { MenuAction.CONFIRM, MenuAction.WIDGET_CLOSE, MenuAction.ITEM_OPTION, MenuAction.WIDGET_USE, MenuAction.NPC_OPTION,
					MenuAction.ITEM_USE, MenuAction.ITEM_DROP, MenuAction.PLAYER_OPTION, MenuAction.OBJ_OPTION, MenuAction.CANCEL, MenuAction.WIDGET_TARGET, MenuAction.LOC_OPTION,
					MenuAction.EXAMINE, MenuAction.WALK, MenuAction.WIDGET_CLICK, MenuAction.ITEM_EXAMINE, MenuAction.WIDGET_OPTION });
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "mu.ap()");
		}
	}

	public static final void noop(byte unused) {
	}

	public static void flushLocked(ArchiveStore store) {
		// reset runs while holding the lock object's monitor, so it cannot overlap other code
		// synchronized on that same object.
		synchronized (store.lock) {
			store.lock.reset();
		}
	}
}
