/*
 * Wraps a RandomAccessFile with a write limit and a running position counter, both stored
 * multiplied by fixed constants. The constructor deletes an existing file longer than the limit
 * and opens it. In writable modes it then writes the first byte back in place, and it always
 * returns the pointer to the start. Reads and writes advance the counter by the bytes moved and
 * seek sets it outright, so it follows the file pointer only while all access goes through this
 * class. Every close variant can sync to disk first, then closes the file and sets it to null so a
 * later close does nothing.
 */
package unnamed;

import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.SyncFailedException;

public final class RandomAccessStore {

    public static final int HEADER_SIZE = 12;

    /**
     * The {@link RandomAccessFile} being accessed.
     */
    RandomAccessFile file;

    /**
     * The current position within the {@link RandomAccessFile}.
     */
    long position;

    /**
     * The maximum length of the {@link RandomAccessFile}.
     */
    final long maxLength;

    public RandomAccessStore(File file, String mode, long maxLength) throws IOException {
        // -1 means no limit and becomes Long.MAX_VALUE before both the length check and the stored
        // limit.
        if (-1L == maxLength) {
            maxLength = Long.MAX_VALUE;
        }

        // An existing file longer than the limit is deleted before it is opened.
        if (file.length() > maxLength) {
            file.delete();
        }

        this.file = new RandomAccessFile(file, mode);
        this.maxLength = maxLength * -7100353098486237607L;
        this.position = 0L;
        // read() returns -1 on an empty file, which skips the write-back, and in "r" mode the byte
        // is only read. Either way the pointer is then put back at 0 to match the zeroed counter.
        int first = this.file.read();
        if (-1 != first && !mode.equals("r")) {
            this.file.seek(0L);
            this.file.write(first);
        }

        this.file.seek(0L);
    }

    /**
     * Loops because RandomAccessFile.read may return fewer bytes than asked. Offset and count move
     * by each read until count reaches 0, and a -1 before then throws EOFException. Checked
     * exceptions leave through rethrow without being declared.
     */
    public void readFullyWithCount(byte[] bytes, int offset, int count) {
        try {
            while (count > 0) {
                int read = this.file.read(bytes, offset, count);
                if (read == -1) {
                    throw new EOFException();
                }

                this.position = (this.position * 1652190434409880809L + read) * 494121023675693913L;
                count -= read;
                offset += read;
            }
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    /**
     * Like readFullyUnchecked, but guard must be below -1086429753 or the first pass throws
     * IllegalStateException. A count of 0 skips the loop and the check.
     */
    public void readBytes(byte[] bytes, int offset, int count, int guard) throws IOException {
        try {
            while (count > 0) {
                if (guard >= -1086429753) {
                    throw new IllegalStateException();
                }

                int read = this.file.read(bytes, offset, count);
                if (-1 == read) {
                    if (guard >= -1086429753) {
                        throw new IllegalStateException();
                    }

                    throw new EOFException();
                }
                this.position += (long) read * 494121023675693913L;
                count -= read;
                offset += read;
            }

        } catch (RuntimeException e) {
            throw Errors.wrap(e, "vp.aa(" + ')');
        }
    }

    /**
     * A single read: it may return fewer than count bytes, or -1 at end of file. The counter moves
     * only when bytes arrive.
     */
    public final int readPartial(byte[] bytes, int offset, int count) throws IOException {
        int read = this.file.read(bytes, offset, count);
        if (read > 0) {
            this.position += (long) read * 494121023675693913L;
        }

        return read;
    }

    public void readFullyUnchecked(byte[] bytes, int offset, int count) throws IOException {
        while (count > 0) {
            int read = this.file.read(bytes, offset, count);
            if (-1 == read) {
                throw new EOFException();
            }

            this.position += (long) read * 494121023675693913L;
            count -= read;
            offset += read;
        }

    }

    public void readFullyInto(byte[] bytes, int offset, int count) throws IOException {
        while (count > 0) {
            int read = this.file.read(bytes, offset, count);
            if (-1 == read) {
                throw new EOFException();
            }

            this.position += (long) read * 494121023675693913L;
            count -= read;
            offset += read;
        }

    }

    /**
     * The file is synced only when sync is true. A SyncFailedException there is ignored, so the
     * close still happens. With sync true, guard must be above -56607029. Setting the file to null
     * makes a repeat call do nothing.
     */
    public final void closeFileInternal(boolean sync, int guard) throws IOException {
        try {
            RandomAccessFile file = this.file;
            if (file != null) {
                if (sync) {
                    if (guard <= -56607029) {
                        throw new IllegalStateException();
                    }

                    try {
                        file.getFD().sync();
                    } catch (SyncFailedException e) {
                    }
                }

                this.file.close();
                this.file = null;
            }

        } catch (RuntimeException e) {
            throw Errors.wrap(e, "vp.ai(" + ')');
        }
    }

    public final void closeQuiet() throws IOException {
        this.closeFileInternal(false, 822159880);
    }

    public void closeWith(boolean sync) {
        try {
            this.closeFileInternal(sync, 549460888);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public final void closeWithDefault() throws IOException {
        this.closeFileInternal(false, 924319263);
    }

    public final void close(int guard) throws IOException {
        try {
            this.closeFileInternal(false, 549460888);
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "vp.an(" + ')');
        }
    }

    /**
     * Closes without syncing, and only while a file is still open.
     */
    public void release() throws Throwable {
        if (this.file != null) {
            this.close(1871137329);
        }
    }

    /**
     * Closes the file without syncing if it is still open when the object is finalized.
     */
    @Override
    public void finalize() throws Throwable {
        try {
            if (this.file != null) {
                this.close(1403432098);
            }

        } catch (RuntimeException e) {
            throw Errors.wrap(e, "vp.finalize(" + ')');
        }
    }

    /**
     * Reports the file's current length from the file system, not from the position counter.
     */
    public final long length(int guard) throws IOException {
        try {
            return this.file.length();
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "vp.al(" + ')');
        }
    }

    /**
     * The counter is set only after the seek succeeds, so a failed seek leaves it unchanged.
     */
    public final void seek(long location) throws IOException {
        try {
            this.file.seek(location);
            this.position = location * 494121023675693913L;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "vp.ap(" + ')');
        }
    }

    public final void seekTo(long location) throws IOException {
        this.file.seek(location);
        this.position = location * 494121023675693913L;
    }

    /**
     * A null store is ignored. closeFile and closeSafely do the same work but dereference the
     * store without this check.
     */
    public static void closeQuietly(RandomAccessStore store, boolean b) throws IOException {
        if (store == null) {
            return;
        }
        RandomAccessFile file = store.file;
        if (file != null) {
            if (b) {
                try {
                    file.getFD().sync();
                } catch (SyncFailedException e) {
                }
            }

            store.file.close();
            store.file = null;
        }
    }

    public static void closeFile(RandomAccessStore store, boolean b) throws IOException {
        RandomAccessFile file = store.file;
        if (file != null) {
            if (b) {
                try {
                    file.getFD().sync();
                } catch (SyncFailedException e) {
                }
            }

            store.file.close();
            store.file = null;
        }
    }

    public static void closeIfOpen(RandomAccessStore store) throws Throwable {
        if (store.file != null) {
            store.close(2080126032);
        }
    }

    /**
     * Lets IOException escape without a throws clause, by way of rethrow.
     */
    public void seekSafe(long location) {
        try {
            this.seek(location);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public long lengthSafe() {
        try {
            return this.length(-1396307677);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public void readFullyAgain(byte[] bytes, int offset, int count) throws IOException {
        while (count > 0) {
            int read = this.file.read(bytes, offset, count);
            if (-1 == read) {
                throw new EOFException();
            }

            this.position += (long) read * 494121023675693913L;
            count -= read;
            offset += read;
        }

    }

    public void writeSafe(byte[] bytes, int offset, int count) {
        try {
            this.writeBytes(bytes, offset, count, 426486803);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    /**
     * The limit check runs before any write. An oversized request writes none of bytes: instead
     * one byte of value 1 goes at the limit offset and EOFException is thrown, with the counter
     * unchanged though the pointer has moved. For example, with a limit of 100 and position 90, a
     * count of 20 is refused, while a count of 10 ends exactly at 100 and is written.
     */
    public final void writeBytes(byte[] bytes, int offset, int count, int guard) throws IOException {
        try {
            if (this.position * 1652190434409880809L + (long) count > this.maxLength * -2117288706540719639L) {
                // Guard only matters on the oversized path, where it must be above -1656290718.
                if (guard <= -1656290718) {
                    throw new IllegalStateException();
                }

                this.file.seek(this.maxLength * -2117288706540719639L);
                this.file.write(1);
                throw new EOFException();
            }

            this.file.write(bytes, offset, count);
            this.position = (long) count * 494121023675693913L + this.position;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "vp.aj(" + ')');
        }
    }

    /**
     * Guard must be under 10 only when bytes were read. At end of file, or on a zero-byte read, it
     * is not checked.
     */
    public final int readSome(byte[] bytes, int offset, int count, byte guard) throws IOException {
        try {
            int read = this.file.read(bytes, offset, count);
            if (read > 0) {
                if (guard >= 10) {
                    throw new IllegalStateException();
                }

                this.position += (long) read * 494121023675693913L;
            }

            return read;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "vp.ac(" + ')');
        }
    }

    /**
     * Same limit rule as writeBytes, without guard or wrapping.
     */
    public final void writeBytesSafe(byte[] bytes, int offset, int count) throws IOException {
        if (this.position * 1652190434409880809L + (long) count > this.maxLength * -2117288706540719639L) {
            this.file.seek(this.maxLength * -2117288706540719639L);
            this.file.write(1);
            throw new EOFException();
        }

        this.file.write(bytes, offset, count);
        this.position += (long) count * 494121023675693913L;
    }

    public final void writeFully(byte[] bytes, int offset, int count) throws IOException {
        if (this.position * 1652190434409880809L + (long) count > this.maxLength * -2117288706540719639L) {
            this.file.seek(this.maxLength * -2117288706540719639L);
            this.file.write(1);
            throw new EOFException();
        }

        this.file.write(bytes, offset, count);
        this.position += (long) count * 494121023675693913L;
    }

    public static void closeSafely(RandomAccessStore store, boolean sync) throws IOException {
        RandomAccessFile file = store.file;
        if (file != null) {
            if (sync) {
                try {
                    file.getFD().sync();
                } catch (SyncFailedException e) {
                }
            }

            store.file.close();
            store.file = null;
        }
    }

    public final void closeInternal(boolean b) throws IOException {
        RandomAccessFile file = this.file;
        if (file != null) {
            if (b) {
                try {
                    file.getFD().sync();
                } catch (SyncFailedException e) {
                }
            }

            this.file.close();
            this.file = null;
        }
    }

    /**
     * Casts to an inferred unchecked type so checked exceptions pass through callers that do not
     * declare them. It never returns, and the return type only lets callers write throw
     * rethrow(e).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
