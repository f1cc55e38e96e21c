/*
 * Holds createSeedBytes, whose result is always a fresh 24-byte array read from the shared
 * CacheFiles.dataFile, which it seeks to offset 0 first.
 */
package unnamed;

import java.io.IOException;

public final class Hashes {
	final static long MASK_32 = 4294967295L;
	public final static int CONST_57 = 57;
	final static int CONST_1007 = 1007;
	public final static int CONST_1 = 1;
	public final static int CONST_9 = 9;
	public final static int CONST_12 = 12;
	public final static int CONST_10 = 10;
	public final static int CONST_34 = 34;
	public final static int CONST_4 = 4;
	public final static int CONST_6 = 6;

	Hashes() throws Throwable {
		throw new Error();
	}

	// Reads 24 bytes from the start of the data file; all-zero or unreadable data yields all 0xFF bytes.
	public static byte[] createSeedBytes(byte check) {
		try {
			byte[] seed = new byte[24];

			try {
				CacheFiles.dataFile.seek(0L);
				CacheFiles.dataFile.readAll(seed, (short) -1737);

				int index;
				// Stops at the first non-zero byte; reaching 24 means every byte was zero.
				for (index = 0; index < 24 && seed[index] == 0; ++index) {
				}

				if (index >= 24) {
					if (check <= 7) {
						throw new IllegalStateException();
					}

					// The IOException only jumps into the fallback below.
					throw new IOException();
				}
			} catch (Exception e) {
				// Any failure, including a failed seek or read, overwrites bytes already read.
				for (int index = 0; index < 24; ++index) {
					seed[index] = -1;
				}
			}

			return seed;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "lb.w(" + ')');
		}
	}
}
