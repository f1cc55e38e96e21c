/*
 * Wraps a RandomAccessFile with a write cap and a tracked position. Seek methods set the file
 * pointer and position together, and reads and accepted writes add the bytes moved to position. A
 * write whose end would pass the cap is refused with an EOFException. The close methods optionally
 * sync the descriptor, close the file and set raf to null, after which methods that use raf fail
 * with NullPointerException; finalize and the release methods close a file that is still open.
 */
package unnamed;

import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.SyncFailedException;

import net.runelite.rs.api.RSAccessFile;

public final class CacheFile implements RSAccessFile {

	static final int BUFFER_SIZE = 2048;
	RandomAccessFile raf;
	// maxLength and position are kept multiplied by constants; readers multiply by the inverse
	final long maxLength;
	long position;

	/**
	 * A length of -1 means no cap. A file already longer than the cap is deleted before opening;
	 * for example, a 5000-byte file with length 4096 is removed.
	 */
	public CacheFile(File file, String mode, long length) throws IOException {
		if (-1L == length) {
			length = Long.MAX_VALUE;
		}

		if (file.length() > length) {
			file.delete();
		}

		this.raf = new RandomAccessFile(file, mode);
		this.maxLength = length * -6524885347153467221L;
		this.position = 0L;
		// In any mode but "r", a non-empty file has its first byte read and written back unchanged
		// at offset 0. The final seek returns the pointer to 0 so it agrees with position.
		int first = this.raf.read();
		if (first != -1 && !mode.equals("r")) {
			this.raf.seek(0L);
			this.raf.write(first);
		}

		this.raf.seek(0L);
	}

	/**
	 * Each seek variant sets the file pointer and position together, so later reads and writes
	 * keep the two in step.
	 */
	final void jumpTo(long offset) throws IOException {
		this.raf.seek(offset);
		this.position = offset * -8757978920578227859L;
	}

	public final long getSize() throws IOException {
		return this.raf.length();
	}

	public final long getTotalLength() throws IOException {
		return this.raf.length();
	}

	final void moveTo(long offset) throws IOException {
		this.raf.seek(offset);
		this.position = offset * -8757978920578227859L;
	}

	/**
	 * Sync failures are ignored so the file still gets closed. Because raf is set to null, later
	 * calls to this method do nothing.
	 */
	public final void closeWithSync(boolean sync) throws IOException {
		if (this.raf != null) {
			if (sync) {
				try {
					this.raf.getFD().sync();
				} catch (SyncFailedException e) {
					;
				}
			}

			this.raf.close();
			this.raf = null;
		}

	}

	public final long getDiskLength() throws IOException {
		return this.raf.length();
	}

	/**
	 * Only positive counts advance position, so a -1 at end of file leaves it unchanged.
	 */
	public final int read(byte[] buffer, int offset, int length) throws IOException {
		int read = this.raf.read(buffer, offset, length);
		if (read > 0) {
			this.position += (long) read * -8757978920578227859L;
		}

		return read;
	}

	final void seekTo(long offset) throws IOException {
		this.raf.seek(offset);
		this.position = offset * -8757978920578227859L;
	}

	/**
	 * Refuses a write whose end would pass the cap. With cap 100 and position 90, a 20-byte write
	 * gives 110 > 100, so byte value 1 is written at offset 100 and EOFException is thrown.
	 * Position is not advanced, although the file pointer now sits at 101.
	 */
	public final void writeBytes(byte[] buffer, int offset, int length) throws IOException {
		long count = (long) length;
		if (count + this.position * -8644019238455291803L > this.maxLength * -5621761124844793341L) {
			this.raf.seek(this.maxLength * -5621761124844793341L);
			this.raf.write(1);
			throw new EOFException();
		} else {
			this.raf.write(buffer, offset, length);
			this.position += -8757978920578227859L * count;
		}
	}

	public final int readInto(byte[] buffer, int offset, int length) throws IOException {
		int read = this.raf.read(buffer, offset, length);
		if (read > 0) {
			this.position += (long) read * -8757978920578227859L;
		}

		return read;
	}

	public final int readData(byte[] buffer, int offset, int length) throws IOException {
		int read = this.raf.read(buffer, offset, length);
		if (read > 0) {
			this.position += (long) read * -8757978920578227859L;
		}

		return read;
	}

	public final long getFileLength() throws IOException {
		return this.raf.length();
	}

	@Override
	public RandomAccessFile getFile() {
		return this.raf;
	}

	/**
	 * The close wrappers all call closeInternal with sync false, so none of them syncs the
	 * descriptor.
	 */
	public final void closeNoSync() throws IOException {
		this.closeInternal(false, (byte) 48);
	}

	public final void closeAndRelease() throws IOException {
		this.closeInternal(false, (byte) 47);
	}

	public final void closeSilently() throws IOException {
		this.closeInternal(false, (byte) 108);
	}

	public final void writeRaw(byte[] buffer, int offset, int length) throws IOException {
		long count = (long) length;
		if (count + this.position * -8644019238455291803L > this.maxLength * -5621761124844793341L) {
			this.raf.seek(this.maxLength * -5621761124844793341L);
			this.raf.write(1);
			throw new EOFException();
		} else {
			this.raf.write(buffer, offset, length);
			this.position += -8757978920578227859L * count;
		}
	}

	public final void writeData(byte[] buffer, int offset, int length) throws IOException {
		long count = (long) length;
		if (count + this.position * -8644019238455291803L > this.maxLength * -5621761124844793341L) {
			this.raf.seek(this.maxLength * -5621761124844793341L);
			this.raf.write(1);
			throw new EOFException();
		} else {
			this.raf.write(buffer, offset, length);
			this.position += -8757978920578227859L * count;
		}
	}

	public final void shutdown() throws IOException {
		this.closeInternal(false, (byte) 9);
	}

	public final int readChecked(byte[] buffer, int offset, int length, int guard) throws IOException {
		try {
			int read = this.raf.read(buffer, offset, length);
			if (read > 0) {
				if (guard >= 2080392602) {
					throw new IllegalStateException();
				}

				this.position += (long) read * -8757978920578227859L;
			}

			return read;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "qr.j(" + ')');
		}
	}

	/**
	 * Returns the decoded write cap, not the file's current size, which the length getters read
	 * from raf.
	 */
	@Override
	public long getLength() {
		return this.maxLength * -5621761124844793341L;
	}

	public final void closeIf(boolean sync) throws IOException {
		if (this.raf != null) {
			if (sync) {
				try {
					this.raf.getFD().sync();
				} catch (SyncFailedException e) {
					;
				}
			}

			this.raf.close();
			this.raf = null;
		}

	}

	public final void closeFile(boolean sync) throws IOException {
		if (this.raf != null) {
			if (sync) {
				try {
					this.raf.getFD().sync();
				} catch (SyncFailedException e) {
					;
				}
			}

			this.raf.close();
			this.raf = null;
		}

	}

	final void seekRaw(long offset) throws IOException {
		this.raf.seek(offset);
		this.position = offset * -8757978920578227859L;
	}

	final void seekPosition(long offset) throws IOException {
		this.raf.seek(offset);
		this.position = offset * -8757978920578227859L;
	}

	final void seekChecked(long offset) throws IOException {
		try {
			this.raf.seek(offset);
			this.position = offset * -8757978920578227859L;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "qr.f(" + ')');
		}
	}

	public final void closeChecked(int guard) throws IOException {
		try {
			this.closeInternal(false, (byte) 44);
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "qr.v(" + ')');
		}
	}

	public final long getLengthChecked(byte guard) throws IOException {
		try {
			return this.raf.length();
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "qr.z(" + ')');
		}
	}

	/**
	 * Uses the same cap check as writeBytes. Runtime failures are rethrown through Errors.wrap,
	 * while the EOFException passes through unchanged.
	 */
	public final void writeChecked(byte[] buffer, int offset, int length, int guard) throws IOException {
		long count = (long) length;

		try {
			if (count + this.position * -8644019238455291803L > this.maxLength * -5621761124844793341L) {
				this.raf.seek(this.maxLength * -5621761124844793341L);
				this.raf.write(1);
				throw new EOFException();
			} else {
				this.raf.write(buffer, offset, length);
				this.position += -8757978920578227859L * count;
			}
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "qr.w(" + ')');
		}
	}

	/**
	 * A guard of 6 or less returns without closing. Each call from this class passes a larger
	 * value, so those calls close the file.
	 */
	public final void closeInternal(boolean sync, byte guard) throws IOException {
		try {
			if (this.raf != null) {
				if (guard <= 6) {
					return;
				}

				if (sync) {
					if (6 >= guard) {
						throw new IllegalStateException();
					}

					try {
						this.raf.getFD().sync();
					} catch (SyncFailedException e) {
						;
					}
				}

				this.raf.close();
				this.raf = null;
			}

		} catch (RuntimeException e) {
			throw Errors.wrap(e, "qr.s(" + ')');
		}
	}

	public final long getRawLength() throws IOException {
		return this.raf.length();
	}

	/**
	 * This is the tracked position, which can differ from the file pointer after a refused write.
	 */
	@Override
	public long getPosition() {
		return this.position * -8644019238455291803L;
	}

	/**
	 * Follows the same close-if-open path as finalize but can be called directly.
	 */
	protected void releaseResources() throws Throwable {
		if (this.raf != null) {
			System.out.println("");
			this.closeChecked(-1904782424);
		}
	}

	/**
	 * Closes a file still open when the object is collected. The empty println runs only in that
	 * case.
	 */
	@Override
	protected void finalize() throws Throwable {
		try {
			if (this.raf != null) {
				System.out.println("");
				this.closeChecked(128177224);
			}

		} catch (RuntimeException e) {
			throw Errors.wrap(e, "qr.finalize(" + ')');
		}
	}

	protected void releaseFile() throws Throwable {
		if (this.raf != null) {
			System.out.println("");
			this.closeChecked(115411817);
		}

	}
}
