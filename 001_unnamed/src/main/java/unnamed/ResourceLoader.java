/*
 * Holds a channel, a transfer record and a lock for shared use, alongside static helpers. One
 * helper picks a level from per-cell flag bits, one reads a 24-byte key with an all -1 fallback,
 * and one forwards a distance query. Runtime exceptions in the helpers are rethrown through
 * Errors.wrap with a tag.
 */
package unnamed;

import java.io.IOException;
import java.util.concurrent.locks.ReentrantLock;

public class ResourceLoader {
	public static final int LIMIT = 17;
	Channel channel;
	TransferRecord stream;
	ReentrantLock lock;

	/**
	 * Flag bit 8 at the given level forces level 0; otherwise, for a level above 0, bit 2 on level
	 * 1 of the same cell lowers the result by one, so level 3 gives 2.
	 */
	public static int resolveLevel(Node3 node, int level, int x, int y, final int flags) {
		try {
			if ((node.flags[level][x][y] & 8) != 0) {
				return 0;
			} else {
				if (level > 0) {
					if (flags >= 1927681411) {
						throw new IllegalStateException();
					}

					if ((node.flags[1][x][y] & 2) != 0) {
						--level;
					}
				}

				return level;
			}
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "dh.ad()");
		}
	}

	public ResourceLoader(Channel channel, TransferRecord stream) {
		this.channel = channel;
		this.stream = stream;
		this.lock = new ReentrantLock();
	}

	/**
	 * Reads 24 bytes from the start of the data buffer; a read of all zero bytes raises
	 * IOException, and that or any other failure fills the key with -1 bytes.
	 */
	public static byte[] loadKeyBytes(final int dummy) {
		try {
			byte[] key = new byte[24];

			try {
				ConfigH.dataBuffer.seek(0L);
				SeekableBuffer.readInto(ConfigH.dataBuffer, key, 847897465);

				int i;
				for (i = 0; i < 24; ++i) {
					if (dummy <= 865885403) {
						throw new IllegalStateException();
					}

					if (key[i] != 0) {
						if (dummy <= 865885403) {
							throw new IllegalStateException();
						}

						break;
					}
				}

				if (i >= 24) {
					if (dummy <= 865885403) {
						throw new IllegalStateException();
					}

					throw new IOException();
				}
			} catch (Exception e) {
				int i;
				for (i = 0; i < 24; ++i) {
					if (dummy <= 865885403) {
						throw new IllegalStateException();
					}

					key[i] = -1;
				}
			}

			return key;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "dh.ai()");
		}
	}

	public static final float computeDistance(Vector a, Vector b, int dummy) {
		try {
			return a.distanceTo(b, (byte) 12);
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "dh.al()");
		}
	}
}
