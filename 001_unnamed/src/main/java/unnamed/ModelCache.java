/*
 * Keeps a shared 64-entry LRU pool and two static routines. One detaches every active slot's
 * player from a registry entry, then unlinks that entry. The other copies a 24-byte header from a
 * packet into a client buffer and mirrors it to a data file.
 */
package unnamed;

public class ModelCache extends Definition {
	public static final int MAX_SIZE = 90;

	static final int CAPACITY = 25;

	static LruCache pool = new LruCache(64);

	/**
	 * Always throws, so the class is used only through its static members.
	 */
	public ModelCache() throws Throwable {
		throw new Error();
	}

	public static void clearPool() {
		pool.clear();
	}

	public static void refreshGroup(int id, int guard) {
		try {
			Node3 entity = client.entityRegistry.getEntry(id, (short) 3211);
			if (entity == null) {
				if (guard >= 850763161) {
					throw new IllegalStateException();
				}
			} else {
				// Each active slot id indexes the entry's player map, and each mapped actor leaves
				// its slot before the entry itself is unlinked.
				for (int i = 0; i < client.entityManager.activeCount * -2126448481; ++i) {
					int slotId = client.entityManager.slotIds[i];
					client.entityManager.removeEntityFromSlot((Actor2) entity.players.get(slotId), (byte) 25);
				}

				client.entityRegistry.unlinkKey(id, (byte) -49);
			}
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "hb.kx()");
		}
	}

	public static void writeHeader(ByteStream packet, int offset, int guard) {
		try {
			byte[] buffer = packet.data;
			if (client.headerBuffer == null) {
				if (guard <= -95164772) {
					throw new IllegalStateException();
				}

				// Allocated once, on the first header write; later writes reuse it.
				client.headerBuffer = new byte[24];
			}

			// Reads offset through offset+23, so the packet needs at least offset+24 bytes.
			ArraySorter.copy(buffer, offset, client.headerBuffer, 0, 24);
			if (ConfigH.dataBuffer != null) {
				if (guard <= -95164772) {
					throw new IllegalStateException();
				}

				try {
					// Seeking to 0 makes each write overwrite the same 24 bytes instead of
					// appending; write failures are swallowed, so the in-memory copy still stands.
					ConfigH.dataBuffer.seek(0L);
					ConfigH.dataBuffer.write(packet.data, offset, 24, (byte) -73);
				} catch (Exception ex) {
				}
			}

		} catch (RuntimeException e) {
			throw Errors.wrap(e, "hb.ot(" + ')');
		}
	}
}
