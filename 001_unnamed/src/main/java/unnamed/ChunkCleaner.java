package unnamed;

public class ChunkCleaner {
	public static final int MAX_HEIGHT = 25;
	public static final int MAX_WIDTH = 149;

	public ChunkCleaner() throws Throwable {
		throw new Error();
	}

	public static int toChunkIndex(int value, int check) {
		// Unsigned shift, so negative input gives a large positive index; for example, 0x5000
		// gives 5.
		return value >>> 12;
	}

	public static final void clearExpiredEntries(byte check) {
		try {
			// Entries whose scaled hash is -1 are reset to mode 0 and detached through the table.
			// All others are only unlinked.
			for (PageTable entry = (PageTable) NodeDeque2.takeForward(OverlayDefinition.colorTable.entries); entry != null; entry = (PageTable) NodeDeque2.nextForward(OverlayDefinition.colorTable.entries)) {
				if (entry.hash * 1567800059 == -1) {
					if (check >= 0) {
						throw new IllegalStateException();
					}

					entry.mode = 0;
					UiBuilder.detach(OverlayDefinition.colorTable, entry, (short) -6519);
				} else {
					StartSongTask.unlink(entry);
				}
			}
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "pc.ks()");
		}

	}
}
