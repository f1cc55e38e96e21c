/*
 * Buffers random-access reads and writes over a RandomAccessStore. Reads come from a read-ahead
 * window (buffer, bufferStart, filled), and large reads go straight to the store. Writes up to
 * markBuffer's size collect in a pending region starting at markStart until commitMark sends them
 * to the store. Each read then lays any pending bytes over its result, so callers see their own
 * unflushed writes, and each commit or direct write patches the window so it does not keep stale
 * bytes. streamPos mirrors the store's file pointer, so a seek is issued only when it differs from
 * the wanted position.
 */
package unnamed;

import java.io.EOFException;
import java.io.IOException;

/**
 * Random-access view over a {@link RandomAccessStore} with a read buffer and a
 * buffer of pending writes that is flushed to the store on demand.
 */
public class SeekableBuffer {
	// Numeric fields are stored multiplied by a constant factor and decoded with its inverse on every read.
	RandomAccessStore source;
	/**
	 * Store position as last set by a seek, read or write made here. It is compared with pos and
	 * markStart to decide whether a seek is needed first.
	 */
	long streamPos;
	/**
	 * Logical cursor for the next read or write. It can run ahead of both the store and the read
	 * window, because seek and setPosition only change this field.
	 */
	long pos;
	/**
	 * Logical length, grown by any write that ends past it, even while those bytes still sit in
	 * markBuffer.
	 */
	long length;
	/**
	 * Furthest store position reached by bytes actually sent to the store. It only ever grows, in
	 * the commit paths and the direct-write branches.
	 */
	long highWater;
	/**
	 * Read-ahead window. Its capacity is also the threshold above which a read remainder bypasses
	 * it and is read directly into the caller's array.
	 */
	byte[] buffer;
	/**
	 * Count of valid bytes in buffer, counted from bufferStart. It stays below buffer.length when
	 * the store hit end of data during a fill.
	 */
	int filled;
	/**
	 * Logical position that buffer[0] stands for. Each fill sets it to the cursor.
	 */
	long bufferStart;
	/**
	 * Holds pending writes not yet sent to the store. Its capacity caps one contiguous pending
	 * region and sets the size above which a write goes straight to the store.
	 */
	byte[] markBuffer;
	/**
	 * Logical position of markBuffer[0]. A decoded value of -1 is tested throughout as the case
	 * with no pending region.
	 */
	long markStart;
	/**
	 * Number of pending bytes in markBuffer, measured from markStart. It grows only when a write
	 * ends past the current end of the region.
	 */
	int markLength;
	
	/**
	 * Upper bound on the byte count of one readSome call while filling the window.
	 */
	static final int MAX_CHUNK = 200000000;
	
	/**
	 * Seeds both the logical length and highWater from the store's current length and allocates
	 * the window and the pending buffer at the given sizes. The cursor starts at position 0.
	 */
	public SeekableBuffer(RandomAccessStore source, int bufferLen, int markLen) throws IOException {
		bufferStart = 3418958921069685461L;
		markStart = 8018656612486974561L;
		markLength = 0;
		this.source = source;
		long length = source.length(-1813051184);
		highWater = length * 455509965258047229L;
		this.length = length * 990482793688089475L;
		buffer = new byte[bufferLen];
		markBuffer = new byte[markLen];
		pos = 0L;
	}

	/**
	 * Static form of readBytes. It copies len bytes at the cursor into dest starting at off,
	 * advances the cursor by the bytes delivered, and throws EOFException if any are left
	 * unfilled.
	 */
	public static void readBytesFrom(SeekableBuffer buf, byte[] dest, int off, int len) throws IOException {
		if (buf == null) {
			buf.readAll(dest);
		}
		int end = len + off;
		int remaining;
		try {
			// Only the upper end is checked here. A negative off or len is left for
			// System.arraycopy to reject.
			if (end > dest.length) {
				throw new ArrayIndexOutOfBoundsException(end - dest.length);
			}
			long markStart = buf.markStart;
			// Fast path when the whole request lies inside the pending region. For example, with
			// markStart 100, markLength 50, cursor 120 and len 20, markBuffer[20..40) is copied
			// and the store is not touched.
			if (-1L != markStart * -1993210139356436385L) {
				long pos = buf.pos;
				if (pos * 8833487363810508951L >= markStart * -1993210139356436385L) {
					long count = len;
					if (pos * 8833487363810508951L + count <= markStart * -1993210139356436385L + buf.markLength * 1302364483) {
						System.arraycopy(buf.markBuffer, (int) (pos * 8833487363810508951L - markStart * -1993210139356436385L), dest, off,
								len);
						buf.pos = count * -3800023663164801241L + buf.pos;
						return;
					}
				}
			}
			long pos = buf.pos;
			// start keeps the cursor as it was on entry. The overlay step at the end measures
			// overlaps against start, not against the cursor that has moved since.
			long start = pos * 8833487363810508951L;
			long bufferStart = buf.bufferStart;
			int destPos;
			// Serve the front of the request from the window when the cursor is inside its filled
			// part. chunk is the bytes left in the window, capped at len. With bufferStart 0,
			// filled 4096, cursor 4000 and len 200, 96 bytes come from here and 104 remain.
			if (pos * 8833487363810508951L >= bufferStart * -6467778290399903357L) {
				int filled = buf.filled;
				if (pos * 8833487363810508951L < bufferStart * -6467778290399903357L + filled * 1776248157) {
					int chunk = (int) (filled * 1776248157 - (pos * 8833487363810508951L - bufferStart * -6467778290399903357L));
					if (chunk > len) {
						chunk = len;
					}
					System.arraycopy(buf.buffer, (int) (pos * 8833487363810508951L - bufferStart * -6467778290399903357L), dest, off, chunk);
					buf.pos = chunk * -3800023663164801241L + buf.pos;
					destPos = off + chunk;
					remaining = len - chunk;
				} else {
					destPos = off;
					remaining = len;
				}
			} else {
				destPos = off;
				remaining = len;
			}
			// A remainder larger than the whole window is read directly into dest, and the window
			// is left as it was. The loop stops early at end of data, leaving remaining above
			// zero.
			if (remaining > buf.buffer.length) {
				// The seek here is unconditional, because the window copy above may have moved the
				// cursor without moving the store.
				buf.source.seek(buf.pos * 8833487363810508951L);
				buf.streamPos = buf.pos * 3811112663707372197L;
				int read;
				for (; remaining > 0; remaining -= read) {
					read = buf.source.readSome(dest, destPos, remaining, (byte) -78);
					if (-1 == read) {
						break;
					}
					long streamPos = buf.streamPos;
					long readCount = read;
					buf.streamPos = -4732138003654870493L * readCount + streamPos;
					buf.pos = readCount * -3800023663164801241L + buf.pos;
					destPos += read;
				}
			} else if (remaining > 0) {
				// A remainder that fits is served by refilling the window at the current cursor
				// and copying from buffer[0]. At most filled bytes are taken, which is fewer at
				// end of data.
				refill(buf, 1896750829);
				int filled = buf.filled;
				int chunk;
				if (remaining > filled * 1776248157) {
					chunk = filled * 1776248157;
				} else {
					chunk = remaining;
				}
				System.arraycopy(buf.buffer, 0, dest, destPos, chunk);
				destPos += chunk;
				remaining -= chunk;
				buf.pos = chunk * -3800023663164801241L + buf.pos;
			}
			// Overlay step, run whenever a pending region exists, so the caller sees bytes that
			// were written but not yet committed.
			long mark = buf.markStart;
			if (-1L != mark * -1993210139356436385L) {
				long current = buf.pos;
				// Bytes before the pending write region that were not read are zero-filled
				if (mark * -1993210139356436385L > current * 8833487363810508951L && remaining > 0) {
					// gapEnd is the dest index where the pending region begins, capped at the end
					// of the request. With cursor 90, pending start 100 and 20 bytes remaining
					// from dest index 5, dest[5..15) is zeroed and the cursor ends at 100.
					int gapEnd = (int) (mark * -1993210139356436385L - current * 8833487363810508951L) + destPos;
					int limit = remaining + destPos;
					if (gapEnd > limit) {
						gapEnd = limit;
					}
					for (; destPos < gapEnd; destPos++) {
						dest[destPos] = 0;
						remaining--;
						buf.pos += -3800023663164801241L;
					}
				}
				long markBase = buf.markStart;
				long overlapStart;
				// overlapStart is the later of start and the pending start, or -1 when the request
				// and the pending region do not meet.
				if (markBase * -1993210139356436385L >= start && markBase * -1993210139356436385L < start + len) {
					overlapStart = markBase * -1993210139356436385L;
				} else if (start >= markBase * -1993210139356436385L && start < markBase * -1993210139356436385L + buf.markLength * 1302364483) {
					overlapStart = start;
				} else {
					overlapStart = -1L;
				}
				long markPos = markBase * -1993210139356436385L;
				int markLength = buf.markLength;
				long overlapEnd;
				// overlapEnd is the earlier of the request end and the pending end, or -1 when
				// neither end falls where the other range can clip it.
				if (markPos + markLength * 1302364483 > start && markBase * -1993210139356436385L + markLength * 1302364483 <= len + start) {
					overlapEnd = markLength * 1302364483 + markBase * -1993210139356436385L;
				} else {
					overlapEnd = len + start;
					if (overlapEnd <= markBase * -1993210139356436385L || overlapEnd > markBase * -1993210139356436385L + markLength * 1302364483) {
						overlapEnd = -1L;
					}
				}
				// Pending bytes overwrite whatever the window or store supplied for those
				// positions. Example: start 90, len 40, pending [100,130), store empty there: ten
				// zeros fill dest[0..10) and the cursor moves to 100. Then markBuffer[0..30) is
				// copied to dest[10..40), and remaining drops from 30 to 0 as the cursor jumps to
				// 130.
				if (overlapStart > -1L && overlapEnd > overlapStart) {
					System.arraycopy(buf.markBuffer, (int) (overlapStart - markBase * -1993210139356436385L), dest, off + (int) (overlapStart - start),
							(int) (overlapEnd - overlapStart));
					long posNow = buf.pos;
					if (overlapEnd > posNow * 8833487363810508951L) {
						remaining = (int) (remaining - (overlapEnd - posNow * 8833487363810508951L));
						buf.pos = -3800023663164801241L * overlapEnd;
					}
				}
			}
		} catch (IOException e) {
			// On an I/O failure streamPos is overwritten with a fixed value before the exception
			// is rethrown, so the tracked store position is not reused as is.
			buf.streamPos = 4732138003654870493L;
			throw e;
		}
		// Bytes not read, zero-filled or overlaid mean the request ran past the available data.
		if (remaining > 0) {
			throw new EOFException();
		}
	}

	/**
	 * Reads exactly dest.length bytes at the cursor through read. Runtime exceptions are passed to
	 * Errors.wrap with a tag string, and the result is thrown.
	 */
	public static void readInto(SeekableBuffer buf, byte[] dest, int check) throws IOException {
		if (buf == null) {
			buf.readAllAt(dest, check);
		}

		try {
			buf.read(dest, 0, dest.length, (short) 3181);
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "vo.ai(" + ')');
		}
	}

	/**
	 * Static form of commitMark. It writes the pending region to the store at markStart, advances
	 * streamPos and highWater, copies the same bytes into the overlapping part of the window, then
	 * clears the pending region.
	 */
	public static void writeMark(SeekableBuffer buf) throws IOException {
		long markStart = buf.markStart;
		if (markStart * -1993210139356436385L != -1L) {
			// The seek is skipped when the store already sits at markStart, for example right
			// after a read or write that ended there.
			if (buf.streamPos * -7968351689624058485L != markStart * -1993210139356436385L) {
				buf.source.seek(markStart * -1993210139356436385L);
				buf.streamPos = buf.markStart * -3754627562248074499L;
			}
			buf.source.writeBytes(buf.markBuffer, 0, buf.markLength * 1302364483, 1835528359);
			long streamPos = buf.streamPos;
			int markLength = buf.markLength;
			long newStreamPos = markLength * 1572739131914426921L + streamPos;
			buf.streamPos = newStreamPos;
			// highWater only moves forward, so it records the furthest byte ever written to the
			// store.
			if (-7968351689624058485L * newStreamPos > buf.highWater * -2532987513337852331L) {
				buf.highWater = newStreamPos * -6208751733627345825L;
			}
			long mark = buf.markStart;
			long bufferStart = buf.bufferStart;
			// copyStart and copyEnd clip the pending region to the window's filled part. Pending
			// [100,150) against window [120,4216) copies markBuffer[20..50) into buffer[0..30).
			long copyStart;
			if (mark * -1993210139356436385L >= bufferStart * -6467778290399903357L
					&& mark * -1993210139356436385L < bufferStart * -6467778290399903357L + buf.filled * 1776248157) {
				copyStart = mark * -1993210139356436385L;
			} else if (bufferStart * -6467778290399903357L >= mark * -1993210139356436385L
					&& bufferStart * -6467778290399903357L < mark * -1993210139356436385L + markLength * 1302364483) {
				copyStart = bufferStart * -6467778290399903357L;
			} else {
				copyStart = -1L;
			}
			long copyEnd;
			if (mark * -1993210139356436385L + markLength * 1302364483 > bufferStart * -6467778290399903357L
					&& mark * -1993210139356436385L + markLength * 1302364483 <= bufferStart * -6467778290399903357L + buf.filled * 1776248157) {
				copyEnd = mark * -1993210139356436385L + markLength * 1302364483;
			} else {
				int filled = buf.filled;
				if (bufferStart * -6467778290399903357L + filled * 1776248157 > mark * -1993210139356436385L
						&& bufferStart * -6467778290399903357L + filled * 1776248157 <= mark * -1993210139356436385L + markLength * 1302364483) {
					copyEnd = bufferStart * -6467778290399903357L + filled * 1776248157;
				} else {
					copyEnd = -1L;
				}
			}
			if (copyStart > -1L && copyEnd > copyStart) {
				System.arraycopy(buf.markBuffer, (int) (copyStart - mark * -1993210139356436385L), buf.buffer,
						(int) (copyStart - bufferStart * -6467778290399903357L), (int) (copyEnd - copyStart));
			}
			// markStart and markLength return to the values the constructor gives them.
			buf.markStart = 8018656612486974561L;
			buf.markLength = 0;
		}
	}

	/**
	 * Reads dest.length bytes at the cursor by delegating to read.
	 */
	public static void readFully(SeekableBuffer buf, byte[] dest) throws IOException {
		if (buf == null) {
			buf.flushSource();
			return;
		}
		buf.read(dest, 0, dest.length, (short) 3181);
	}

	/**
	 * Clears the active flag of a CodecState and sets its three face fields to fixed values. It
	 * touches no buffer state.
	 */
	public static void resetState(CodecState state) {
		if (state == null) {
			state.reset();
		}

		state.active = false;
		state.faceDirection = 171962123;
		state.faceTileX = -18793211;
		state.faceTileY = -400806497;
	}

	/**
	 * Static window fill. It discards the window and refills it from the cursor, seeking only when
	 * streamPos differs. It reads in pieces of at most 200000000 bytes until the window is full or
	 * the store reports end of data.
	 */
	public static void reloadBuffer(SeekableBuffer buf) throws IOException {
		if (buf == null) {
			buf.lengthValue();
		}
		buf.filled = 0;
		long pos = buf.pos;
		if (pos * 8833487363810508951L != buf.streamPos * -7968351689624058485L) {
			buf.source.seek(pos * 8833487363810508951L);
			buf.streamPos = buf.pos * 3811112663707372197L;
		}
		// The window is anchored at the cursor before any byte is read, so buffer[0] always stands
		// for the position the fill started at.
		buf.bufferStart = buf.pos * 7788717225830562909L;
		while (true) {
			int filled = buf.filled;
			byte[] buffer = buf.buffer;
			// The loop ends once filled reaches capacity. A short readSome just loops to ask for
			// the rest.
			if (filled * 1776248157 >= buffer.length) {
				return;
			}
			int chunk = buffer.length - filled * 1776248157;
			if (chunk > 200000000) {
				chunk = 200000000;
			}
			int read = buf.source.readSome(buffer, filled * 1776248157, chunk, (byte) -3);
			// A return of -1 ends the fill early, leaving filled at whatever was read, possibly
			// zero.
			if (-1 == read) {
				break;
			}
			// streamPos and filled both advance by the count read, keeping the store pointer and
			// the window end in step.
			buf.streamPos = read * -4732138003654870493L + buf.streamPos;
			buf.filled = read * 244717301 + buf.filled;
		}
	}

	/**
	 * Runs the same commit sequence as writeMark and commitMark. Bytes written are also patched
	 * into the window, so a later window read of those positions matches the store.
	 */
	public static void syncMark(SeekableBuffer buf) throws IOException {
		long markStart = buf.markStart;
		if (markStart * -1993210139356436385L != -1L) {
			if (buf.streamPos * -7968351689624058485L != markStart * -1993210139356436385L) {
				buf.source.seek(markStart * -1993210139356436385L);
				buf.streamPos = buf.markStart * -3754627562248074499L;
			}
			buf.source.writeBytes(buf.markBuffer, 0, buf.markLength * 1302364483, -1632867192);
			long streamPos = buf.streamPos;
			int markLength = buf.markLength;
			long newStreamPos = markLength * 1572739131914426921L + streamPos;
			buf.streamPos = newStreamPos;
			if (-7968351689624058485L * newStreamPos > buf.highWater * -2532987513337852331L) {
				buf.highWater = newStreamPos * -6208751733627345825L;
			}
			long mark = buf.markStart;
			long bufferStart = buf.bufferStart;
			long copyStart;
			if (mark * -1993210139356436385L >= bufferStart * -6467778290399903357L
					&& mark * -1993210139356436385L < bufferStart * -6467778290399903357L + buf.filled * 1776248157) {
				copyStart = mark * -1993210139356436385L;
			} else if (bufferStart * -6467778290399903357L >= mark * -1993210139356436385L
					&& bufferStart * -6467778290399903357L < mark * -1993210139356436385L + markLength * 1302364483) {
				copyStart = bufferStart * -6467778290399903357L;
			} else {
				copyStart = -1L;
			}
			long copyEnd;
			if (mark * -1993210139356436385L + markLength * 1302364483 > bufferStart * -6467778290399903357L && mark
					* -1993210139356436385L + markLength * 1302364483 <= bufferStart * -6467778290399903357L + buf.filled * 1776248157) {
				copyEnd = mark * -1993210139356436385L + markLength * 1302364483;
			} else {
				int filled = buf.filled;
				if (bufferStart * -6467778290399903357L + 1776248157 * filled > mark * -1993210139356436385L
						&& bufferStart * -6467778290399903357L + 1776248157 * filled <= mark * -1993210139356436385L + markLength * 1302364483) {
					copyEnd = bufferStart * -6467778290399903357L + filled * 1776248157;
				} else {
					copyEnd = -1L;
				}
			}
			if (copyStart > -1L && copyEnd > copyStart) {
				System.arraycopy(buf.markBuffer, (int) (copyStart - mark * -1993210139356436385L), buf.buffer,
						(int) (copyStart - bufferStart * -6467778290399903357L), (int) (copyEnd - copyStart));
			}
			buf.markStart = 8018656612486974561L;
			buf.markLength = 0;
		}
	}

	/**
	 * Returns the element at index in the layout's cells list, cast to Token. An out-of-range
	 * index fails inside the list's get.
	 */
	public static Token elementAt(TextLayout layout, int index) {
		if (layout == null) {
			return layout.fetchCell(index);
		}

		return (Token) layout.cells.get(index);
	}

	/**
	 * Discards the window and refills it at the cursor, with the same loop as fill. Runtime
	 * exceptions go through Errors.wrap. read, readBytes and readBytesFrom call it for remainders
	 * no larger than the window.
	 */
	public static void refill(SeekableBuffer buf, int check) throws IOException {
		if (buf == null) {
			buf.syncFlush(check);
			return;
		}
		try {
			buf.filled = 0;
			long pos = buf.pos;
			if (pos * 8833487363810508951L != buf.streamPos * -7968351689624058485L) {
				if (check == -1970453608) {
					throw new IllegalStateException();
				}
				buf.source.seek(pos * 8833487363810508951L);
				buf.streamPos = buf.pos * 3811112663707372197L;
			}
			// Re-anchoring at the cursor means bytes the caller already took from the old window
			// are not fetched again.
			buf.bufferStart = buf.pos * 7788717225830562909L;
			while (true) {
				int filled = buf.filled;
				byte[] buffer = buf.buffer;
				if (filled * 1776248157 >= buffer.length) {
					return;
				}
				if (check == -1970453608) {
					throw new IllegalStateException();
				}
				int chunk = buffer.length - filled * 1776248157;
				if (chunk > 200000000) {
					if (check == -1970453608) {
						throw new IllegalStateException();
					}
					chunk = 200000000;
				}
				int read = buf.source.readSome(buffer, filled * 1776248157, chunk, (byte) -18);
				if (-1 == read) {
					if (check == -1970453608) {
						throw new IllegalStateException();
					}
					// At end of data the window keeps what was filled, possibly nothing. Callers
					// copy at most filled bytes and report the shortfall through remaining.
					return;
				}
				buf.streamPos = read * -4732138003654870493L + buf.streamPos;
				buf.filled = read * 244717301 + buf.filled;
			}
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "vo.ac(" + ')');
		}
	}

	/**
	 * Returns the decoded logical length of buf, which includes bytes still pending in markBuffer.
	 */
	public static long lengthOf(SeekableBuffer buf, byte check) {
		if (buf == null) {
			return buf.getStreamPos(check);
		}
		long length;
		try {
			length = buf.length;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "vo.an(" + ')');
		}
		return length * -2277180106888092885L;
	}

	/**
	 * Writes len bytes from src at the cursor. It extends length if needed and commits the pending
	 * region when the cursor is outside it. It then spills into markBuffer up to capacity, and
	 * finally writes a large remainder straight to the store or appends the rest to the pending
	 * region.
	 */
	public void write(byte[] src, int off, int len, byte check) throws IOException {
		int srcPos = off;
		int remaining = len;
		long count = len;
		try {
			try {
				long pos = this.pos;
				// A write past the current end grows the logical length to pos + len at once.
				// highWater moves only when bytes reach the store.
				if (pos * 8833487363810508951L + count > length * -2277180106888092885L) {
					if (check == 1) {
						throw new IllegalStateException();
					}
					length = (pos * 8833487363810508951L + count) * 990482793688089475L;
				}
				// The pending region can grow only contiguously. A cursor before its start or past
				// its end forces a commit first, while a cursor exactly at its end extends it.
				long markStart = this.markStart;
				if (markStart * -1993210139356436385L != -1L) {
					if (check == 1) {
						throw new IllegalStateException();
					}
					if (pos * 8833487363810508951L >= markStart * -1993210139356436385L) {
						if (check == 1) {
							throw new IllegalStateException();
						}
						if (pos * 8833487363810508951L > markStart * -1993210139356436385L + markLength * 1302364483) {
							if (check == 1) {
								throw new IllegalStateException();
							}
							commitMark((byte) 53);
						}
					} else {
						commitMark((byte) 53);
					}
				}
				long mark = this.markStart;
				if (mark * -1993210139356436385L != -1L) {
					if (check == 1) {
						throw new IllegalStateException();
					}
					long current = this.pos;
					byte[] markBuffer = this.markBuffer;
					// If the write would overflow markBuffer, the buffer is filled to capacity,
					// marked full and committed, and the rest goes on through srcPos and
					// remaining. With capacity 1000, pending from 0, cursor 900 and len 300, 100
					// bytes fill the buffer and 200 remain.
					if (current * 8833487363810508951L + count > mark * -1993210139356436385L + markBuffer.length) {
						if (check == 1) {
							throw new IllegalStateException();
						}
						int chunk = (int) (markBuffer.length - (current * 8833487363810508951L - mark * -1993210139356436385L));
						System.arraycopy(src, off, markBuffer, (int) (current * 8833487363810508951L - mark * -1993210139356436385L),
								chunk);
						this.pos = chunk * -3800023663164801241L + this.pos;
						srcPos = off + chunk;
						remaining = len - chunk;
						markLength = this.markBuffer.length * -1002040469;
						commitMark((byte) 84);
					}
				}
				byte[] markBuffer = this.markBuffer;
				// A remainder larger than markBuffer bypasses it and is written to the store
				// directly. It is then copied into any overlapping part of the window, so later
				// reads do not return stale bytes.
				if (remaining > markBuffer.length) {
					if (check == 1) {
						throw new IllegalStateException();
					}
					// The seek is skipped when the store pointer already matches the cursor, for
					// example when this write directly follows a commit that ended there.
					long streamAt = this.streamPos * -7968351689624058485L;
					long current = this.pos;
					if (streamAt != current * 8833487363810508951L) {
						source.seek(current * 8833487363810508951L);
						this.streamPos = this.pos * 3811112663707372197L;
					}
					source.writeBytes(src, srcPos, remaining, 536698073);
					long streamPos = this.streamPos;
					long written = remaining;
					long newStreamPos = -4732138003654870493L * written + streamPos;
					this.streamPos = newStreamPos;
					if (-7968351689624058485L * newStreamPos > highWater * -2532987513337852331L) {
						if (check == 1) {
							throw new IllegalStateException();
						}
						highWater = newStreamPos * -6208751733627345825L;
					}
					// The window patch clips the written range [pos, pos + written) to the
					// window's filled part, the same clipping commitMark does for the pending
					// region.
					long writePos = this.pos;
					long bufferStart = this.bufferStart;
					long copyStart;
					findStart: {
						if (writePos * 8833487363810508951L >= bufferStart * -6467778290399903357L) {
							if (check == 1) {
								throw new IllegalStateException();
							}
							if (writePos * 8833487363810508951L < bufferStart * -6467778290399903357L + this.filled * 1776248157) {
								if (check == 1) {
									throw new IllegalStateException();
								}
								copyStart = writePos * 8833487363810508951L;
								break findStart;
							}
						}
						if (bufferStart * -6467778290399903357L >= writePos * 8833487363810508951L) {
							if (check == 1) {
								return;
							}
							if (bufferStart * -6467778290399903357L < writePos * 8833487363810508951L + written) {
								copyStart = bufferStart * -6467778290399903357L;
								break findStart;
							}
						}
						copyStart = -1L;
					}
					long copyEnd;
					findEnd: {
						if (writePos * 8833487363810508951L + written > bufferStart * -6467778290399903357L) {
							int filledBytes = this.filled * 1776248157;
							if (writePos * 8833487363810508951L + written <= bufferStart * -6467778290399903357L + filledBytes) {
								copyEnd = writePos * 8833487363810508951L + written;
								break findEnd;
							}
						}
						long bufferBase = bufferStart * -6467778290399903357L;
						int filled = this.filled;
						if (bufferBase + filled * 1776248157 > writePos * 8833487363810508951L) {
							if (check == 1) {
								return;
							}
							if (bufferStart * -6467778290399903357L + filled * 1776248157 <= writePos * 8833487363810508951L + written) {
								if (check == 1) {
									throw new IllegalStateException();
								}
								copyEnd = bufferStart * -6467778290399903357L + filled * 1776248157;
								break findEnd;
							}
						}
						copyEnd = -1L;
					}
					if (copyStart > -1L) {
						if (check == 1) {
							throw new IllegalStateException();
						}
						if (copyEnd > copyStart) {
							if (check == 1) {
								throw new IllegalStateException();
							}
							// The source index is offset by srcPos and by the distance from the
							// write start, so it picks the byte that landed at copyStart.
							System.arraycopy(src, (int) (srcPos + copyStart - writePos * 8833487363810508951L), buffer,
									(int) (copyStart - bufferStart * -6467778290399903357L), (int) (copyEnd - copyStart));
						}
					}
					// The cursor advances only after the patch, because the clipping above
					// measured from the write's starting position.
					this.pos = written * -3800023663164801241L + this.pos;
					return;
				}
				// The remainder fits in markBuffer. If there is no pending region, a new one
				// starts at the cursor. markLength grows only when the write ends past the current
				// end, so overwriting bytes inside the region keeps its length.
				if (remaining > 0) {
					if (check == 1) {
						throw new IllegalStateException();
					}
					if (-1L == this.markStart * -1993210139356436385L) {
						if (check == 1) {
							throw new IllegalStateException();
						}
						this.markStart = this.pos * -3451169472496766263L;
					}
					System.arraycopy(src, srcPos, markBuffer,
							(int) (this.pos * 8833487363810508951L - this.markStart * -1993210139356436385L), remaining);
					long newPos = remaining * -3800023663164801241L + this.pos;
					this.pos = newPos;
					long markAt = this.markStart;
					if (newPos * 8833487363810508951L - markAt * -1993210139356436385L > markLength * 1302364483) {
						if (check == 1) {
							throw new IllegalStateException();
						}
						markLength = (int) (newPos * 8833487363810508951L - markAt * -1993210139356436385L) * -1002040469;
					}
					return;
				}
				return;
			} catch (IOException e) {
				// Same failure handling as the read paths: streamPos is overwritten with a fixed
				// value and the IOException propagates.
				this.streamPos = 4732138003654870493L;
				throw e;
			}
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "vo.aa(" + ')');
		}
	}

	/**
	 * Refills the window at the cursor. It is identical to fill and fillAll apart from the last
	 * argument passed to readSome.
	 */
	public void fillBuffer() throws IOException {
		filled = 0;
		if (pos * 8833487363810508951L != streamPos * -7968351689624058485L) {
			source.seek(pos * 8833487363810508951L);
			streamPos = 3811112663707372197L * pos;
		}

		bufferStart = 7788717225830562909L * pos;

		while (filled * 1776248157 < buffer.length) {
			int chunk = buffer.length - filled * 1776248157;
			if (chunk > 200000000) {
				chunk = 200000000;
			}

			int read = source.readSome(buffer, filled * 1776248157, chunk, (byte) 8);
			if (-1 == read) {
				break;
			}

			streamPos = (long) read * -4732138003654870493L + streamPos;
			filled = 244717301 * read + filled;
		}

	}

	/**
	 * Commits pending writes and then closes the store. The order matters, because bytes still in
	 * markBuffer would never reach a closed store. Checked exceptions escape unchecked through
	 * rethrow.
	 */
	public void syncFlush(int check) {
		try {
			try {
				commitMark((byte) 85);
				source.close(1776176061);
			} catch (RuntimeException e) {
				throw Errors.wrap(e, "vo.ap(" + ')');
			}
		} catch (Throwable ex) {
			throw rethrow(ex);
		}
	}

	/**
	 * Decoded logical length. It returns the same value as getEnd, getLength and getSize.
	 */
	public long getBound() {
		return length * -2277180106888092885L;
	}

	public long getEnd(){
		return length * -2277180106888092885L;
	}

	/**
	 * Commits pending writes, then closes the store. Unlike syncFlush, IOException propagates as a
	 * checked exception.
	 */
	public void flushSource() throws IOException {
		commitMark((byte) 95);
		source.close(1664497637);
	}

	/**
	 * Reads dest.length bytes at the cursor through read. Any Throwable escapes unchecked through
	 * rethrow.
	 */
	public void readAllAt(byte[] dest, int check) {
		try {
			try {
				read(dest, 0, dest.length, (short) 3181);
			} catch (RuntimeException e) {
				throw Errors.wrap(e, "vo.ai(" + ')');
			}
		} catch (Throwable ex) {
			throw rethrow(ex);
		}
	}

	/**
	 * Moves only the logical cursor. The next read, fill or write repositions the store when it
	 * finds pos and streamPos differ. Negative positions raise IOException, and positions past
	 * length are accepted.
	 */
	public void seek(long position) throws IOException {
		try {
			if (position < 0L) {
				throw new IOException("");
			}
			pos = -3800023663164801241L * position;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "vo.aj(" + ')');
		}
	}

	public long getLength(){
		return length * -2277180106888092885L;
	}

	/**
	 * Main read path. It takes the same steps as readBytes and wraps runtime exceptions with
	 * Errors.wrap. readAll, readArray, readAllAt, readInto, readFully and readUnchecked all
	 * delegate here.
	 */
	public void read(byte[] dest, int off, int len, short check) throws IOException {
		try {
			int end = len + off;
			int remaining;
			try {
				if (end > dest.length) {
					if (check == 3181) {
						throw new ArrayIndexOutOfBoundsException(end - dest.length);
					}
					return;
				}
				long markStart = this.markStart;
				if (-1L != markStart * -1993210139356436385L) {
					if (check != 3181) {
						throw new IllegalStateException();
					}
					long pos = this.pos;
					if (pos * 8833487363810508951L >= markStart * -1993210139356436385L) {
						if (check != 3181) {
							throw new IllegalStateException();
						}
						long count = len;
						// The whole request sits in the pending region, so the window and the
						// store are skipped entirely.
						if (pos * 8833487363810508951L + count <= markStart * -1993210139356436385L + this.markLength * 1302364483) {
							if (check != 3181) {
								throw new IllegalStateException();
							}
							System.arraycopy(this.markBuffer, (int) (pos * 8833487363810508951L - markStart * -1993210139356436385L),
									dest, off, len);
							this.pos = count * -3800023663164801241L + this.pos;
							return;
						}
					}
				}
				long pos = this.pos;
				long start = pos * 8833487363810508951L;
				long bufferStart = this.bufferStart;
				int destPos;
				if (pos * 8833487363810508951L >= bufferStart * -6467778290399903357L) {
					int filled = this.filled;
					if (pos * 8833487363810508951L < bufferStart * -6467778290399903357L + filled * 1776248157) {
						if (check != 3181) {
							return;
						}
						int chunk = (int) (filled * 1776248157 - (pos * 8833487363810508951L - bufferStart * -6467778290399903357L));
						if (chunk > len) {
							if (check != 3181) {
								throw new IllegalStateException();
							}
							chunk = len;
						}
						System.arraycopy(buffer, (int) (pos * 8833487363810508951L - bufferStart * -6467778290399903357L), dest, off, chunk);
						this.pos = chunk * -3800023663164801241L + this.pos;
						destPos = off + chunk;
						remaining = len - chunk;
					} else {
						destPos = off;
						remaining = len;
					}
				} else {
					destPos = off;
					remaining = len;
				}
				// The threshold is the window's full capacity, not the space left in it. A
				// 5000-byte remainder against a 4096-byte window is read directly, while 4000 goes
				// through refill.
				if (remaining > buffer.length) {
					source.seek(this.pos * 8833487363810508951L);
					this.streamPos = this.pos * 3811112663707372197L;
					int read;
					for (; remaining > 0; remaining -= read) {
						if (check != 3181) {
							throw new IllegalStateException();
						}
						read = source.readSome(dest, destPos, remaining, (byte) -125);
						if (-1 == read) {
							if (check != 3181) {
								throw new IllegalStateException();
							}
							break;
						}
						long streamPos = this.streamPos;
						long readCount = read;
						this.streamPos = -4732138003654870493L * readCount + streamPos;
						this.pos = readCount * -3800023663164801241L + this.pos;
						destPos += read;
					}
				} else if (remaining > 0) {
					if (check != 3181) {
						throw new IllegalStateException();
					}
					// refill anchors the new window at the cursor, which already counts any bytes
					// taken from the old window.
					refill(this, -182533102);
					int filled = this.filled;
					int chunk;
					if (remaining > filled * 1776248157) {
						if (check != 3181) {
							throw new IllegalStateException();
						}
						chunk = filled * 1776248157;
					} else {
						chunk = remaining;
					}
					System.arraycopy(buffer, 0, dest, destPos, chunk);
					destPos += chunk;
					remaining -= chunk;
					this.pos = chunk * -3800023663164801241L + this.pos;
				}
				long mark = this.markStart;
				if (-1L != mark * -1993210139356436385L) {
					if (check != 3181) {
						throw new IllegalStateException();
					}
					long current = this.pos;
					// Bytes before the pending write region that were not read are zero-filled
					if (mark * -1993210139356436385L > current * 8833487363810508951L) {
						if (check != 3181) {
							throw new IllegalStateException();
						}
						if (remaining > 0) {
							if (check != 3181) {
								return;
							}
							int gapEnd = (int) (mark * -1993210139356436385L - current * 8833487363810508951L) + destPos;
							int limit = remaining + destPos;
							if (gapEnd > limit) {
								gapEnd = limit;
							}
							for (; destPos < gapEnd; destPos++) {
								dest[destPos] = 0;
								remaining--;
								this.pos += -3800023663164801241L;
							}
						}
					}
					long markBase = this.markStart;
					long overlapStart;
					findStart: {
						if (markBase * -1993210139356436385L >= start) {
							if (check != 3181) {
								throw new IllegalStateException();
							}
							if (markBase * -1993210139356436385L < start + len) {
								overlapStart = markBase * -1993210139356436385L;
								break findStart;
							}
						}
						if (start >= markBase * -1993210139356436385L) {
							if (check != 3181) {
								throw new IllegalStateException();
							}
							if (start < markBase * -1993210139356436385L + this.markLength * 1302364483) {
								if (check != 3181) {
									return;
								}
								overlapStart = start;
							} else {
								overlapStart = -1L;
							}
						} else {
							overlapStart = -1L;
						}
					}
					long markPos = markBase * -1993210139356436385L;
					int markLength = this.markLength;
					long overlapEnd;
					// Taking the pending end only when it falls inside the request clips the
					// overlay to what the caller asked for.
					if (markPos + markLength * 1302364483 > start && markBase * -1993210139356436385L + markLength * 1302364483 <= len + start) {
						if (check != 3181) {
							throw new IllegalStateException();
						}
						overlapEnd = markBase * -1993210139356436385L + markLength * 1302364483;
					} else {
						overlapEnd = len + start;
						if (overlapEnd > markBase * -1993210139356436385L) {
							if (check != 3181) {
								throw new IllegalStateException();
							}
							if (overlapEnd <= markBase * -1993210139356436385L + markLength * 1302364483) {
								if (check != 3181) {
									throw new IllegalStateException();
								}
							} else {
								overlapEnd = -1L;
							}
						} else {
							overlapEnd = -1L;
						}
					}
					if (overlapStart > -1L) {
						if (check != 3181) {
							throw new IllegalStateException();
						}
						if (overlapEnd > overlapStart) {
							if (check != 3181) {
								throw new IllegalStateException();
							}
							System.arraycopy(this.markBuffer, (int) (overlapStart - markBase * -1993210139356436385L), dest,
									off + (int) (overlapStart - start), (int) (overlapEnd - overlapStart));
							long posNow = this.pos;
							if (overlapEnd > posNow * 8833487363810508951L) {
								if (check != 3181) {
									throw new IllegalStateException();
								}
								// remaining drops only by overlap bytes past the current cursor,
								// because bytes before it were already counted. With cursor 100
								// after zero-filling and an overlap ending at 130, it drops by 30.
								remaining = (int) (remaining - (overlapEnd - posNow * 8833487363810508951L));
								this.pos = -3800023663164801241L * overlapEnd;
							}
						}
					}
				}
			} catch (IOException e) {
				this.streamPos = 4732138003654870493L;
				throw e;
			}
			if (remaining > 0) {
				if (check != 3181) {
					throw new IllegalStateException();
				}
				throw new EOFException();
			}
			return;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "vo.al(" + ')');
		}
	}

	/**
	 * Sends the pending region to the store. It seeks to markStart unless streamPos is already
	 * there, writes markLength bytes, advances streamPos and highWater, copies the same bytes into
	 * any overlapping part of the window, then clears markStart and markLength. The write paths
	 * call it before starting a non-contiguous region, and the close paths call it before closing.
	 */
	public void commitMark(byte check) throws IOException {
		try {
			long markStart = this.markStart;
			if (markStart * -1993210139356436385L != -1L) {
				if (check <= 2) {
					return;
				}
				if (this.streamPos * -7968351689624058485L != markStart * -1993210139356436385L) {
					if (check <= 2) {
						throw new IllegalStateException();
					}
					source.seek(markStart * -1993210139356436385L);
					this.streamPos = this.markStart * -3754627562248074499L;
				}
				source.writeBytes(markBuffer, 0, this.markLength * 1302364483, -745669925);
				long streamPos = this.streamPos;
				int markLength = this.markLength;
				// streamPos moves by exactly markLength, the bytes just written from markStart.
				long newStreamPos = markLength * 1572739131914426921L + streamPos;
				this.streamPos = newStreamPos;
				if (-7968351689624058485L * newStreamPos > highWater * -2532987513337852331L) {
					highWater = newStreamPos * -6208751733627345825L;
				}
				long mark = this.markStart;
				long bufferStart = this.bufferStart;
				long copyStart;
				findStart: {
					if (mark * -1993210139356436385L >= bufferStart * -6467778290399903357L) {
						if (check <= 2) {
							throw new IllegalStateException();
						}
						if (mark * -1993210139356436385L < bufferStart * -6467778290399903357L + this.filled * 1776248157) {
							if (check <= 2) {
								throw new IllegalStateException();
							}
							copyStart = mark * -1993210139356436385L;
							break findStart;
						}
					}
					if (bufferStart * -6467778290399903357L >= mark * -1993210139356436385L) {
						if (check <= 2) {
							throw new IllegalStateException();
						}
						if (bufferStart * -6467778290399903357L < mark * -1993210139356436385L + markLength * 1302364483) {
							if (check <= 2) {
								return;
							}
							copyStart = bufferStart * -6467778290399903357L;
						} else {
							copyStart = -1L;
						}
					} else {
						copyStart = -1L;
					}
				}
				long copyEnd;
				findEnd: {
					if (mark * -1993210139356436385L + markLength * 1302364483 > bufferStart * -6467778290399903357L) {
						if (check <= 2) {
							throw new IllegalStateException();
						}
						if (mark * -1993210139356436385L + markLength * 1302364483
								<= bufferStart * -6467778290399903357L + this.filled * 1776248157) {
							if (check <= 2) {
								throw new IllegalStateException();
							}
							copyEnd = mark * -1993210139356436385L + markLength * 1302364483;
							break findEnd;
						}
					}
					int filled = this.filled;
					if (bufferStart * -6467778290399903357L + filled * 1776248157 > mark * -1993210139356436385L) {
						if (check <= 2) {
							return;
						}
						if (bufferStart * -6467778290399903357L + filled * 1776248157
								<= mark * -1993210139356436385L + markLength * 1302364483) {
							if (check <= 2) {
								throw new IllegalStateException();
							}
							copyEnd = bufferStart * -6467778290399903357L + filled * 1776248157;
						} else {
							copyEnd = -1L;
						}
					} else {
						copyEnd = -1L;
					}
				}
				// Patching the window keeps it consistent with the store, so a later window read
				// of those positions returns the committed bytes.
				if (copyStart > -1L && copyEnd > copyStart) {
					if (check <= 2) {
						return;
					}
					System.arraycopy(markBuffer, (int) (copyStart - mark * -1993210139356436385L), buffer,
							(int) (copyStart - bufferStart * -6467778290399903357L), (int) (copyEnd - copyStart));
				}
				this.markStart = 8018656612486974561L;
				this.markLength = 0;
			}
			return;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "vo.am(" + ')');
		}
	}

	/**
	 * Decoded store position as tracked by this class. The store itself is not queried.
	 */
	public long getStreamPos(byte check) {
		try {
			return streamPos * -7968351689624058485L;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "vo.an(" + ')');
		}
	}

	/**
	 * Commits pending writes, then closes the store, like syncFlush, but IOException propagates as
	 * declared.
	 */
	public void flushAll(int check) throws IOException {
		try {
			commitMark((byte) 85);
			source.close(1776176061);
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "vo.ap(" + ')');
		}
	}

	/**
	 * Same algorithm as write without the runtime-exception wrapping. off and len are advanced in
	 * place when the pending region spills, so the later branches see only the unspilled part.
	 */
	public void writeRange(byte[] src, int off, int len) throws IOException {
		long count = len;
		try {
			long pos = this.pos;
			if (pos * 8833487363810508951L + count > length * -2277180106888092885L) {
				length = (pos * 8833487363810508951L + count) * 990482793688089475L;
			}
			long markStart = this.markStart;
			// Commit first when the cursor lies before the pending start or past its end. A cursor
			// inside the region overwrites it, and one at its end extends it.
			if (markStart * -1993210139356436385L != -1L && (pos * 8833487363810508951L < markStart * -1993210139356436385L
					|| pos * 8833487363810508951L > markStart * -1993210139356436385L + markLength * 1302364483)) {
				commitMark((byte) 113);
			}
			long mark = this.markStart;
			if (mark * -1993210139356436385L != -1L) {
				long current = this.pos;
				byte[] markBuffer = this.markBuffer;
				if (current * 8833487363810508951L + count > mark * -1993210139356436385L + markBuffer.length) {
					int chunk = (int) (markBuffer.length - (current * 8833487363810508951L - mark * -1993210139356436385L));
					System.arraycopy(src, off, markBuffer, (int) (current * 8833487363810508951L - mark * -1993210139356436385L), chunk);
					this.pos = chunk * -3800023663164801241L + this.pos;
					off += chunk;
					len -= chunk;
					markLength = this.markBuffer.length * -1002040469;
					commitMark((byte) 46);
				}
			}
			byte[] markBuffer = this.markBuffer;
			// A remainder larger than markBuffer goes to the store directly. The window is then
			// patched over the overlap of [pos, pos + len) with its filled part.
			if (len > markBuffer.length) {
				long streamAt = this.streamPos * -7968351689624058485L;
				long current = this.pos;
				if (streamAt != current * 8833487363810508951L) {
					source.seek(current * 8833487363810508951L);
					this.streamPos = this.pos * 3811112663707372197L;
				}
				source.writeBytes(src, off, len, 749868158);
				long streamPos = this.streamPos;
				long written = len;
				long newStreamPos = -4732138003654870493L * written + streamPos;
				this.streamPos = newStreamPos;
				if (-7968351689624058485L * newStreamPos > highWater * -2532987513337852331L) {
					highWater = newStreamPos * -6208751733627345825L;
				}
				long writePos = this.pos;
				long bufferStart = this.bufferStart;
				long copyStart;
				if (writePos * 8833487363810508951L >= bufferStart * -6467778290399903357L
						&& writePos * 8833487363810508951L < bufferStart * -6467778290399903357L + this.filled * 1776248157) {
					copyStart = writePos * 8833487363810508951L;
				} else if (bufferStart * -6467778290399903357L >= writePos * 8833487363810508951L
						&& bufferStart * -6467778290399903357L < writePos * 8833487363810508951L + written) {
					copyStart = bufferStart * -6467778290399903357L;
				} else {
					copyStart = -1L;
				}
				long copyEnd;
				if (writePos * 8833487363810508951L + written > bufferStart * -6467778290399903357L
						&& writePos * 8833487363810508951L + written <= bufferStart * -6467778290399903357L + this.filled * 1776248157) {
					copyEnd = writePos * 8833487363810508951L + written;
				} else {
					long bufferBase = bufferStart * -6467778290399903357L;
					int filled = this.filled;
					if (bufferBase + filled * 1776248157 > writePos * 8833487363810508951L
							&& bufferStart * -6467778290399903357L + filled * 1776248157 <= writePos * 8833487363810508951L + written) {
						copyEnd = bufferStart * -6467778290399903357L + filled * 1776248157;
					} else {
						copyEnd = -1L;
					}
				}
				if (copyStart > -1L && copyEnd > copyStart) {
					System.arraycopy(src, (int) (off + copyStart - writePos * 8833487363810508951L), buffer,
							(int) (copyStart - bufferStart * -6467778290399903357L), (int) (copyEnd - copyStart));
				}
				this.pos = written * -3800023663164801241L + this.pos;
				return;
			}
			// Small remainders join the pending region, opened at the cursor if none exists. With
			// pending [200,260) and cursor 250, writing 30 bytes stores them at markBuffer[50..80)
			// and markLength becomes 80.
			if (len > 0) {
				if (-1L == this.markStart * -1993210139356436385L) {
					this.markStart = this.pos * -3451169472496766263L;
				}
				System.arraycopy(src, off, markBuffer, (int) (this.pos * 8833487363810508951L - this.markStart * -1993210139356436385L),
						len);
				long newPos = len * -3800023663164801241L + this.pos;
				this.pos = newPos;
				long markAt = this.markStart;
				if (newPos * 8833487363810508951L - markAt * -1993210139356436385L > markLength * 1302364483) {
					markLength = (int) (newPos * 8833487363810508951L - markAt * -1993210139356436385L) * -1002040469;
				}
			}
			return;
		} catch (IOException e) {
			this.streamPos = 4732138003654870493L;
			throw e;
		}
	}

	/**
	 * Decoded logical length, the same value as getLength.
	 */
	public long getSize() {
		return length * -2277180106888092885L;
	}

	/**
	 * Refills the window at the cursor. Afterwards bufferStart equals pos and filled counts the
	 * bytes the store returned, which is less than capacity only at end of data.
	 */
	public void fill() throws IOException {
		filled = 0;
		if (pos * 8833487363810508951L != streamPos * -7968351689624058485L) {
			source.seek(pos * 8833487363810508951L);
			streamPos = 3811112663707372197L * pos;
		}

		bufferStart = 7788717225830562909L * pos;

		while (filled * 1776248157 < buffer.length) {
			int chunk = buffer.length - filled * 1776248157;
			if (chunk > 200000000) {
				chunk = 200000000;
			}

			int read = source.readSome(buffer, filled * 1776248157, chunk, (byte) -96);
			if (-1 == read) {
				break;
			}

			streamPos = (long) read * -4732138003654870493L + streamPos;
			filled = 244717301 * read + filled;
		}
	}

	/**
	 * Reads dest.length bytes at the cursor through read.
	 */
	public void readAll(byte[] dest) throws IOException {
		read(dest, 0, dest.length, (short)3181);
	}

	/**
	 * Same as seek without the wrapping: rejects negative positions and otherwise sets only the
	 * cursor.
	 */
	public void setPosition(long position) throws IOException {
		if (position < 0L) {
			throw new IOException("");
		}
		pos = position * -3800023663164801241L;
	}

	/**
	 * Reads len bytes at the cursor in stages. First it tries the pending region alone, then the
	 * current window. A remainder larger than the window is read directly from the store, and a
	 * smaller one goes through a refilled window. Finally the pending region is overlaid and any
	 * gap before it zero-filled.
	 */
	public void readBytes(byte[] dest, int off, int len) throws IOException {
		int end = len + off;
		int remaining;
		try {
			if (end > dest.length) {
				throw new ArrayIndexOutOfBoundsException(end - dest.length);
			}
			long markStart = this.markStart;
			if (-1L != markStart * -1993210139356436385L) {
				long pos = this.pos;
				if (pos * 8833487363810508951L >= markStart * -1993210139356436385L) {
					long count = len;
					if (pos * 8833487363810508951L + count <= markStart * -1993210139356436385L + this.markLength * 1302364483) {
						System.arraycopy(this.markBuffer, (int) (pos * 8833487363810508951L - markStart * -1993210139356436385L), dest, off,
								len);
						this.pos = count * -3800023663164801241L + this.pos;
						return;
					}
				}
			}
			long pos = this.pos;
			long start = pos * 8833487363810508951L;
			long bufferStart = this.bufferStart;
			int destPos;
			if (pos * 8833487363810508951L >= bufferStart * -6467778290399903357L) {
				int filled = this.filled;
				if (pos * 8833487363810508951L < bufferStart * -6467778290399903357L + filled * 1776248157) {
					int chunk = (int) (filled * 1776248157 - (pos * 8833487363810508951L - bufferStart * -6467778290399903357L));
					if (chunk > len) {
						chunk = len;
					}
					System.arraycopy(buffer, (int) (pos * 8833487363810508951L - bufferStart * -6467778290399903357L), dest, off, chunk);
					this.pos = chunk * -3800023663164801241L + this.pos;
					destPos = off + chunk;
					remaining = len - chunk;
				} else {
					destPos = off;
					remaining = len;
				}
			} else {
				destPos = off;
				remaining = len;
			}
			// Direct reads advance both streamPos and pos by each count, so the two stay equal
			// once the loop ends.
			if (remaining > buffer.length) {
				source.seek(this.pos * 8833487363810508951L);
				this.streamPos = this.pos * 3811112663707372197L;
				int read;
				for (; remaining > 0; remaining -= read) {
					read = source.readSome(dest, destPos, remaining, (byte) -124);
					if (-1 == read) {
						break;
					}
					long streamPos = this.streamPos;
					long readCount = read;
					this.streamPos = -4732138003654870493L * readCount + streamPos;
					this.pos = readCount * -3800023663164801241L + this.pos;
					destPos += read;
				}
			} else if (remaining > 0) {
				refill(this, 1918500437);
				int filled = this.filled;
				int chunk;
				if (remaining > filled * 1776248157) {
					chunk = filled * 1776248157;
				} else {
					chunk = remaining;
				}
				System.arraycopy(buffer, 0, dest, destPos, chunk);
				destPos += chunk;
				remaining -= chunk;
				this.pos = chunk * -3800023663164801241L + this.pos;
			}
			long mark = this.markStart;
			if (-1L != mark * -1993210139356436385L) {
				long current = this.pos;
				// Bytes before the pending write region that were not read are zero-filled
				if (mark * -1993210139356436385L > current * 8833487363810508951L && remaining > 0) {
					// The zero-filled bytes stand for positions between the data read and the
					// start of the pending region. The cursor advances once per zero written.
					int gapEnd = (int) (mark * -1993210139356436385L - current * 8833487363810508951L) + destPos;
					int limit = remaining + destPos;
					if (gapEnd > limit) {
						gapEnd = limit;
					}
					for (; destPos < gapEnd; destPos++) {
						dest[destPos] = 0;
						remaining--;
						this.pos += -3800023663164801241L;
					}
				}
				long markBase = this.markStart;
				long overlapStart;
				if (markBase * -1993210139356436385L >= start && markBase * -1993210139356436385L < start + len) {
					overlapStart = markBase * -1993210139356436385L;
				} else if (start >= markBase * -1993210139356436385L && start < markBase * -1993210139356436385L + this.markLength * 1302364483) {
					overlapStart = start;
				} else {
					overlapStart = -1L;
				}
				long markPos = markBase * -1993210139356436385L;
				int markLength = this.markLength;
				long overlapEnd;
				if (markPos + markLength * 1302364483 > start && markBase * -1993210139356436385L + markLength * 1302364483 <= len + start) {
					overlapEnd = markLength * 1302364483 + markBase * -1993210139356436385L;
				} else {
					overlapEnd = len + start;
					if (overlapEnd <= markBase * -1993210139356436385L || overlapEnd > markBase * -1993210139356436385L + markLength * 1302364483) {
						overlapEnd = -1L;
					}
				}
				if (overlapStart > -1L && overlapEnd > overlapStart) {
					System.arraycopy(this.markBuffer, (int) (overlapStart - markBase * -1993210139356436385L), dest, off + (int) (overlapStart - start),
							(int) (overlapEnd - overlapStart));
					long posNow = this.pos;
					if (overlapEnd > posNow * 8833487363810508951L) {
						remaining = (int) (remaining - (overlapEnd - posNow * 8833487363810508951L));
						this.pos = -3800023663164801241L * overlapEnd;
					}
				}
			}
		} catch (IOException e) {
			this.streamPos = 4732138003654870493L;
			throw e;
		}
		// Throws EOFException when the request could not be fully supplied, after the cursor has
		// moved past everything that was delivered.
		if (remaining > 0) {
			throw new EOFException();
		}
	}

	/**
	 * Refills the window at the cursor. It is identical to fill apart from the last argument
	 * passed to readSome.
	 */
	public void fillAll() throws IOException {
		filled = 0;
		if (pos * 8833487363810508951L != streamPos * -7968351689624058485L) {
			source.seek(pos * 8833487363810508951L);
			streamPos = 3811112663707372197L * pos;
		}

		bufferStart = 7788717225830562909L * pos;

		while (filled * 1776248157 < buffer.length) {
			int chunk = buffer.length - filled * 1776248157;
			if (chunk > 200000000) {
				chunk = 200000000;
			}

			int read = source.readSome(buffer, filled * 1776248157, chunk, (byte) -92);
			if (-1 == read) {
				break;
			}

			streamPos = (long) read * -4732138003654870493L + streamPos;
			filled = 244717301 * read + filled;
		}

	}

	/**
	 * Same algorithm as writeRange, apart from the argument values passed to commitMark and
	 * writeBytes.
	 */
	public void writeBlock(byte[] src, int off, int len) throws IOException {
		long count = len;
		try {
			long pos = this.pos;
			if (pos * 8833487363810508951L + count > length * -2277180106888092885L) {
				length = (pos * 8833487363810508951L + count) * 990482793688089475L;
			}
			long markStart = this.markStart;
			if (markStart * -1993210139356436385L != -1L && (pos * 8833487363810508951L < markStart * -1993210139356436385L
					|| pos * 8833487363810508951L > markStart * -1993210139356436385L + markLength * 1302364483)) {
				commitMark((byte) 109);
			}
			long mark = this.markStart;
			if (mark * -1993210139356436385L != -1L) {
				long current = this.pos;
				byte[] markBuffer = this.markBuffer;
				// Spill step: the pending buffer is filled to capacity and committed, and the rest
				// of the write continues from the advanced off and len.
				if (current * 8833487363810508951L + count > mark * -1993210139356436385L + markBuffer.length) {
					int chunk = (int) (markBuffer.length - (current * 8833487363810508951L - mark * -1993210139356436385L));
					System.arraycopy(src, off, markBuffer, (int) (current * 8833487363810508951L - mark * -1993210139356436385L), chunk);
					this.pos = chunk * -3800023663164801241L + this.pos;
					off += chunk;
					len -= chunk;
					markLength = this.markBuffer.length * -1002040469;
					commitMark((byte) 16);
				}
			}
			byte[] markBuffer = this.markBuffer;
			if (len > markBuffer.length) {
				long streamAt = this.streamPos * -7968351689624058485L;
				long current = this.pos;
				if (streamAt != current * 8833487363810508951L) {
					source.seek(current * 8833487363810508951L);
					this.streamPos = this.pos * 3811112663707372197L;
				}
				source.writeBytes(src, off, len, -944605999);
				long streamPos = this.streamPos;
				long written = len;
				long newStreamPos = -4732138003654870493L * written + streamPos;
				this.streamPos = newStreamPos;
				if (-7968351689624058485L * newStreamPos > highWater * -2532987513337852331L) {
					highWater = newStreamPos * -6208751733627345825L;
				}
				long writePos = this.pos;
				long bufferStart = this.bufferStart;
				long copyStart;
				if (writePos * 8833487363810508951L >= bufferStart * -6467778290399903357L
						&& writePos * 8833487363810508951L < bufferStart * -6467778290399903357L + this.filled * 1776248157) {
					copyStart = writePos * 8833487363810508951L;
				} else if (bufferStart * -6467778290399903357L >= writePos * 8833487363810508951L
						&& bufferStart * -6467778290399903357L < writePos * 8833487363810508951L + written) {
					copyStart = bufferStart * -6467778290399903357L;
				} else {
					copyStart = -1L;
				}
				long copyEnd;
				if (writePos * 8833487363810508951L + written > bufferStart * -6467778290399903357L
						&& writePos * 8833487363810508951L + written <= bufferStart * -6467778290399903357L + this.filled * 1776248157) {
					copyEnd = writePos * 8833487363810508951L + written;
				} else {
					long bufferBase = bufferStart * -6467778290399903357L;
					int filled = this.filled;
					if (bufferBase + filled * 1776248157 > writePos * 8833487363810508951L
							&& bufferStart * -6467778290399903357L + filled * 1776248157 <= writePos * 8833487363810508951L + written) {
						copyEnd = bufferStart * -6467778290399903357L + filled * 1776248157;
					} else {
						copyEnd = -1L;
					}
				}
				if (copyStart > -1L && copyEnd > copyStart) {
					System.arraycopy(src, (int) (off + copyStart - writePos * 8833487363810508951L), buffer,
							(int) (copyStart - bufferStart * -6467778290399903357L), (int) (copyEnd - copyStart));
				}
				this.pos = written * -3800023663164801241L + this.pos;
				return;
			}
			// A new pending region starts at the cursor only when none exists, because the earlier
			// commit step has already cleared any region this write cannot extend.
			if (len > 0) {
				if (-1L == this.markStart * -1993210139356436385L) {
					this.markStart = this.pos * -3451169472496766263L;
				}
				System.arraycopy(src, off, markBuffer, (int) (this.pos * 8833487363810508951L - this.markStart * -1993210139356436385L),
						len);
				long newPos = len * -3800023663164801241L + this.pos;
				this.pos = newPos;
				long markAt = this.markStart;
				if (newPos * 8833487363810508951L - markAt * -1993210139356436385L > markLength * 1302364483) {
					markLength = (int) (newPos * 8833487363810508951L - markAt * -1993210139356436385L) * -1002040469;
				}
			}
			return;
		} catch (IOException e) {
			this.streamPos = 4732138003654870493L;
			throw e;
		}
	}

	/**
	 * Reads dest.length bytes at the cursor through read.
	 */
	public void readArray(byte[] dest) throws IOException {
		read(dest, 0, dest.length, (short)3181);
	}

	/**
	 * Runs the commit sequence without exception wrapping and leaves the store open, unlike
	 * flushSource, flushAll and syncFlush.
	 */
	public void flushMarkAll() throws IOException {
		long markStart = this.markStart;
		if (markStart * -1993210139356436385L != -1L) {
			if (this.streamPos * -7968351689624058485L != markStart * -1993210139356436385L) {
				source.seek(markStart * -1993210139356436385L);
				this.streamPos = this.markStart * -3754627562248074499L;
			}
			source.writeBytes(markBuffer, 0, this.markLength * 1302364483, 1731744124);
			long streamPos = this.streamPos;
			int markLength = this.markLength;
			long newStreamPos = markLength * 1572739131914426921L + streamPos;
			this.streamPos = newStreamPos;
			if (-7968351689624058485L * newStreamPos > highWater * -2532987513337852331L) {
				highWater = newStreamPos * -6208751733627345825L;
			}
			long mark = this.markStart;
			long bufferStart = this.bufferStart;
			long copyStart;
			if (mark * -1993210139356436385L >= bufferStart * -6467778290399903357L
					&& mark * -1993210139356436385L < bufferStart * -6467778290399903357L + this.filled * 1776248157) {
				copyStart = mark * -1993210139356436385L;
			} else if (bufferStart * -6467778290399903357L >= mark * -1993210139356436385L
					&& bufferStart * -6467778290399903357L < mark * -1993210139356436385L + markLength * 1302364483) {
				copyStart = bufferStart * -6467778290399903357L;
			} else {
				copyStart = -1L;
			}
			long copyEnd;
			if (mark * -1993210139356436385L + markLength * 1302364483 > bufferStart * -6467778290399903357L && mark
					* -1993210139356436385L + markLength * 1302364483 <= bufferStart * -6467778290399903357L + this.filled * 1776248157) {
				copyEnd = mark * -1993210139356436385L + markLength * 1302364483;
			} else {
				int filled = this.filled;
				if (bufferStart * -6467778290399903357L + filled * 1776248157 > mark * -1993210139356436385L
						&& bufferStart * -6467778290399903357L + filled * 1776248157 <= mark * -1993210139356436385L + markLength * 1302364483) {
					copyEnd = bufferStart * -6467778290399903357L + filled * 1776248157;
				} else {
					copyEnd = -1L;
				}
			}
			if (copyStart > -1L && copyEnd > copyStart) {
				System.arraycopy(markBuffer, (int) (copyStart - mark * -1993210139356436385L), buffer,
						(int) (copyStart - bufferStart * -6467778290399903357L), (int) (copyEnd - copyStart));
			}
			this.markStart = 8018656612486974561L;
			this.markLength = 0;
		}
	}

	/**
	 * Calls write and rethrows any Throwable unchecked, so an IOException reaches callers without
	 * a throws clause.
	 */
	public void writeUnchecked(byte[] src, int off, int len){
		try {
			write(src, off, len, (byte) -17);
		} catch (Throwable ex){
			throw rethrow(ex);
		}
	}

	/**
	 * Calls seek and rethrows any Throwable unchecked, including the IOException for negative
	 * positions.
	 */
	public void seekUnchecked(long position){
		try {
			seek(position);
		} catch (Throwable ex){
			throw rethrow(ex);
		}
	}

	/**
	 * Decoded logical length, obtained through lengthOf.
	 */
	public long lengthValue(){
		return lengthOf(this, (byte)1);
	}

	/**
	 * Reads len bytes into dest at off through read. Any Throwable, EOFException included, escapes
	 * unchecked.
	 */
	public void readUnchecked(byte[] dest, int off, int len){
		try {
			read(dest, off, len, (short) 3181);
		} catch (Throwable ex){
			throw rethrow(ex);
		}
	}

	// Rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The cast to T is erased at run time, so the original Throwable propagates unchanged. The
		// declared RuntimeException return type lets callers write throw rethrow(ex).
		throw (T) thrown;
	}
}
