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
			// Walks the current world view's pending spawns (the queue TrigAngles.updatePendingSpawns walks).
			// Spawns that stay (remove delay -1) are kept: their spawn delay is set to 0, so the
			// next tick places them again, and the object now in their place is recorded as the one
			// to put back. All others are dropped.
			Node3 view = OverlayDefinition.colorTable;
			for (PendingSpawn spawn = (PendingSpawn) view.pendingSpawns.nextFirst(); spawn != null; spawn = (PendingSpawn) view.pendingSpawns.nextCursor()) {
				if (spawn.removeDelay * 1567800059 == -1) {
					if (check >= 0) {
						throw new IllegalStateException();
					}

					spawn.spawnDelay = 0;
					UiBuilder.detach(view, spawn, (short) -6519);
				} else {
					spawn.unlink();
				}
			}
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "pc.ks()");
		}

	}
}
