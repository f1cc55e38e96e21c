/*
 * Buffers bytes from an InputStream in a fixed ring array that a background daemon thread fills
 * while callers drain it without blocking. The constructor starts the worker. Its run loop waits
 * under the object's monitor for free space, reads from the stream outside the lock, then advances
 * the write position. The read and count methods advance the read position and call notifyAll so a
 * waiting worker resumes. A read failure or end of stream is stored in error, which stops the
 * worker and reaches readers only after the buffered bytes are used up; the close methods plant
 * such an error themselves, wake the worker and join it.
 */
package unnamed;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

import net.runelite.rs.api.RSBufferedSource;

public class StreamBuffer implements Runnable, RSBufferedSource
{
	public static final int BUFFER_LIMIT = 72;
	static final int DEFAULT_SIZE = 42;
	static Sink sharedSink;

	// The position and capacity fields hold encoded values; multiplying by the matching constant decodes them.
	IOException error;
	/**
	 * Index of the next byte to hand out; readPos equal to writePos means the buffer is empty.
	 * Only the read methods change it.
	 */
	int readPos = 0;
	/**
	 * Index where the next byte from the stream is stored; only the fill loops change it.
	 */
	int writePos = 0;
	InputStream source;
	/**
	 * Array length, one more than the size asked for, because one slot always stays free so that a
	 * full buffer is never mistaken for an empty one.
	 */
	int capacity;
	byte[] buffer;
	Thread worker;

	StreamBuffer(final InputStream source, int size)
	{
		this.source = source;
		// With size 5 the array gets 6 slots, yet at most 5 bytes can be buffered at once.
		this.capacity = (size + 1) * 764362307;
		this.buffer = new byte[-1210810773 * this.capacity];
		// The worker runs run() and begins reading from the stream before the constructor returns;
		// as a daemon thread it does not keep the JVM alive.
		this.worker = new Thread(this);
		this.worker.setDaemon(true);
		this.worker.start();
	}

	/**
	 * Adds the player to the menu only when the client's draw callback returns true for that
	 * player, passing localId, index and perspective through unchanged.
	 */
	static final void drawPlayerMenuEntry(final Actor2 player, final int localId, final int index, final int perspective, final int line) {
		if (SincDecimator.gameClient.getCallbacks().draw(player, false)) {
			MenuBuilder.copy$addPlayerToMenu(player, localId, index, perspective, -405303371);
		}
	}

	/**
	 * Copies up to len buffered bytes into dest without waiting and returns how many were copied,
	 * which is 0 when the worker has not caught up yet.
	 */
	int readBytes(byte[] dest, int offset, int len) throws IOException {
		// The range is checked before locking, so a bad call consumes no bytes.
		if (len < 0 || offset < 0 || offset + len > dest.length) {
			throw new IOException();
		}
		synchronized (this) {
			int available;
			// Available bytes are the straight gap when the data has not wrapped, else the tail
			// after readPos plus the head before writePos; with capacity 8, readPos 6 and writePos
			// 2 that is 8 - 6 + 2 = 4.
			if (this.readPos * -1989146679 <= this.writePos * 1590838683) {
				available = this.writePos * 1590838683 - this.readPos * -1989146679;
			} else {
				available = this.capacity * -1210810773 - this.readPos * -1989146679 + this.writePos * 1590838683;
			}
			if (len > available) {
				len = available;
			}
			// The stored error surfaces only when nothing is left, so bytes read before a failure
			// are still delivered first.
			if (len == 0 && this.error != null) {
				throw new IOException(this.error.toString());
			}
			// A run crossing the array end is copied in two parts: with capacity 8, readPos 6 and
			// len 4, bytes 6 to 7 go first, then bytes 0 to 1, and readPos becomes (6 + 4) % 8 =
			// 2.
			if (this.readPos * -1989146679 + len <= this.capacity * -1210810773) {
				System.arraycopy(this.buffer, this.readPos * -1989146679, dest, offset, len);
			} else {
				int firstPart = this.capacity * -1210810773 - this.readPos * -1989146679;
				System.arraycopy(this.buffer, this.readPos * -1989146679, dest, offset, firstPart);
				System.arraycopy(this.buffer, 0, dest, offset + firstPart, len - firstPart);
			}
			this.readPos = (this.readPos * -1989146679 + len) % (this.capacity * -1210810773) * -503922055;
			// Wakes the worker in case it is waiting for free space.
			this.notifyAll();
			return len;
		}
	}

	/**
	 * Returns the next byte as 0 to 255, or -1 when the buffer is empty and no error is stored; -1
	 * means no data yet, because end of stream is stored as an EOFException instead.
	 */
	int readByte() throws IOException {
		synchronized (this) {
			if (this.readPos * -1989146679 == this.writePos * 1590838683) {
				if (this.error != null) {
					throw new IOException(this.error.toString());
				}
				return -1;
			}
			int b = this.buffer[this.readPos * -1989146679] & 0xFF;
			this.readPos = (this.readPos * -1989146679 + 1) % (this.capacity * -1210810773) * -503922055;
			this.notifyAll();
			return b;
		}
	}

	/**
	 * Runs the same fill loop as run() on the calling thread, returning once an error is stored.
	 */
	public void fillBuffer() {
		int writeAvailable;
		while (true) {
			synchronized (this) {
				while (true) {
					if (this.error != null) {
						return;
					}
					// Free space reaches only to the array end or to one slot before readPos. When
					// readPos is 0 the writer stops one short of the end, so writePos cannot wrap
					// to 0 and make a full buffer look empty. With capacity 8, readPos 3 and
					// writePos 5 it may write 3 bytes and wrap to 0, then only 3 - 0 - 1 = 2 more.
					if (this.readPos * -1989146679 == 0) {
						writeAvailable = this.capacity * -1210810773 - this.writePos * 1590838683 - 1;
					} else if (this.readPos * -1989146679 <= this.writePos * 1590838683) {
						writeAvailable = this.capacity * -1210810773 - this.writePos * 1590838683;
					} else {
						writeAvailable = this.readPos * -1989146679 - this.writePos * 1590838683 - 1;
					}
					if (writeAvailable > 0) {
						break;
					}
					// With no room it sleeps until a reader frees space or a close method sets
					// error; an interrupt is ignored and the condition is checked again.
					try {
						this.wait();
					} catch (InterruptedException e) {
					}
				}
			}
			int n;
			try {
				// The stream is read outside the lock so readers are not held up during a blocking
				// read; writePos can be read unlocked here because the read methods never change
				// it.
				n = this.source.read(this.buffer, this.writePos * 1590838683, writeAvailable);
				// End of stream becomes an EOFException so it takes the same path as a read
				// failure.
				if (n == -1) {
					throw new EOFException();
				}
			} catch (IOException e2) {
				synchronized (this) {
					this.error = e2;
				}
				return;
			}
			synchronized (this) {
				// Publishes the new bytes; the modulo wraps writePos to 0 after a write that ends
				// exactly at the array end.
				this.writePos = (this.writePos * 1590838683 + n) % (this.capacity * -1210810773) * -1582655341;
			}
		}
	}

	/**
	 * Same fill loop as fillBuffer, with the same free-space rule and error handling.
	 */
	public void fillBufferWithOffset() {
		int writeAvailable;
		while (true) {
			synchronized (this) {
				while (true) {
					if (this.error != null) {
						return;
					}
					// As in fillBuffer, the readPos 0 case keeps the last slot free.
					if (this.readPos * -1989146679 == 0) {
						writeAvailable = this.capacity * -1210810773 - this.writePos * 1590838683 - 1;
					} else if (this.readPos * -1989146679 <= this.writePos * 1590838683) {
						writeAvailable = this.capacity * -1210810773 - this.writePos * 1590838683;
					} else {
						writeAvailable = this.readPos * -1989146679 - this.writePos * 1590838683 - 1;
					}
					if (writeAvailable > 0) {
						break;
					}
					try {
						this.wait();
					} catch (InterruptedException e) {
					}
				}
			}
			int n;
			try {
				n = this.source.read(this.buffer, this.writePos * 1590838683, writeAvailable);
				if (n == -1) {
					throw new EOFException();
				}
			} catch (IOException e2) {
				synchronized (this) {
					this.error = e2;
				}
				return;
			}
			synchronized (this) {
				this.writePos = (this.writePos * 1590838683 + n) % (this.capacity * -1210810773) * -1582655341;
			}
		}
	}

	/**
	 * Same fill loop as fillBuffer.
	 */
	public void fillBufferSafe() {
		int writeAvailable;
		while (true) {
			synchronized (this) {
				while (true) {
					if (this.error != null) {
						return;
					}
					if (this.readPos * -1989146679 == 0) {
						writeAvailable = this.capacity * -1210810773 - this.writePos * 1590838683 - 1;
					} else if (this.readPos * -1989146679 <= this.writePos * 1590838683) {
						writeAvailable = this.capacity * -1210810773 - this.writePos * 1590838683;
					} else {
						writeAvailable = this.readPos * -1989146679 - this.writePos * 1590838683 - 1;
					}
					if (writeAvailable > 0) {
						break;
					}
					try {
						this.wait();
					} catch (InterruptedException e) {
					}
				}
			}
			int n;
			try {
				n = this.source.read(this.buffer, this.writePos * 1590838683, writeAvailable);
				if (n == -1) {
					throw new EOFException();
				}
			} catch (IOException e2) {
				synchronized (this) {
					this.error = e2;
				}
				return;
			}
			synchronized (this) {
				this.writePos = (this.writePos * 1590838683 + n) % (this.capacity * -1210810773) * -1582655341;
			}
		}
	}

	/**
	 * Reports without waiting whether at least required bytes are buffered. A required of 0 yields
	 * true, and 1 to capacity - 1 is checked against the buffered count. Anything else throws
	 * IOException, since the buffer never holds capacity bytes.
	 */
	boolean ensureAvailable(int required, int line) throws IOException {
		try {
			if (required == 0) {
				if (line > 2057816796) {
					return true;
				}
				throw new IllegalStateException();
			}
			if (required > 0) {
				if (line <= 2057816796) {
					throw new IllegalStateException();
				}
				if (required < this.capacity * -1210810773) {
					synchronized (this) {
						int available;
						if (this.readPos * -1989146679 <= this.writePos * 1590838683) {
							if (line <= 2057816796) {
								throw new IllegalStateException();
							}
							available = this.writePos * 1590838683 - this.readPos * -1989146679;
						} else {
							available = this.capacity * -1210810773 - this.readPos * -1989146679 + this.writePos * 1590838683;
						}
						if (available < required) {
							if (this.error != null) {
								if (line <= 2057816796) {
									throw new IllegalStateException();
								}
								throw new IOException(this.error.toString());
							}
							// On a shortfall with no error, wakes the worker and returns false so
							// the caller can poll again.
							this.notifyAll();
							return false;
						}
						return true;
					}
				}
				if (line <= 2057816796) {
					throw new IllegalStateException();
				}
			}
			throw new IOException();
		} catch (RuntimeException e) {
			// Runtime exceptions are rethrown through Errors.wrap with a tag for this method.
			throw Errors.wrap(e, "ox.f(" + ')');
		}
	}

	/**
	 * Stops the worker: stores an IOException with an empty message unless an error is already
	 * set, wakes the worker so it sees it, then waits for the thread to end. notifyAll reaches
	 * only a worker parked in wait; one inside source.read finishes that read first.
	 */
	void close() {
		synchronized (this) {
			if (this.error == null) {
				this.error = new IOException("");
			}
			this.notifyAll();
		}
		try {
			this.worker.join();
		} catch (InterruptedException e) {
		}

	}

	/**
	 * Same test as ensureAvailable; with capacity 8, a required of 8 throws because at most 7
	 * bytes fit.
	 */
	boolean hasAvailable(int required) throws IOException {
		if (required == 0) {
			return true;
		}
		if (required <= 0 || required >= this.capacity * -1210810773) {
			throw new IOException();
		}
		synchronized (this) {
			int available;
			if (this.readPos * -1989146679 <= this.writePos * 1590838683) {
				available = this.writePos * 1590838683 - this.readPos * -1989146679;
			} else {
				available = this.capacity * -1210810773 - this.readPos * -1989146679 + this.writePos * 1590838683;
			}
			if (available < required) {
				if (this.error != null) {
					throw new IOException(this.error.toString());
				}
				this.notifyAll();
				return false;
			}
			return true;
		}
	}

	/**
	 * Same check as hasAvailable.
	 */
	boolean hasAvailableAlt(int required) throws IOException {
		if (required == 0) {
			return true;
		}
		if (required <= 0 || required >= this.capacity * -1210810773) {
			throw new IOException();
		}
		synchronized (this) {
			int available;
			if (this.readPos * -1989146679 <= this.writePos * 1590838683) {
				available = this.writePos * 1590838683 - this.readPos * -1989146679;
			} else {
				available = this.capacity * -1210810773 - this.readPos * -1989146679 + this.writePos * 1590838683;
			}
			if (available < required) {
				if (this.error != null) {
					throw new IOException(this.error.toString());
				}
				this.notifyAll();
				return false;
			}
			return true;
		}
	}

	/**
	 * Returns the number of buffered bytes without consuming them; the stored error is thrown only
	 * when that number is 0.
	 */
	int bytesBuffered() throws IOException {
		synchronized (this) {
			int available;
			if (this.readPos * -1989146679 <= this.writePos * 1590838683) {
				available = this.writePos * 1590838683 - this.readPos * -1989146679;
			} else {
				available = this.capacity * -1210810773 - this.readPos * -1989146679 + this.writePos * 1590838683;
			}
			if (available <= 0 && this.error != null) {
				throw new IOException(this.error.toString());
			}
			this.notifyAll();
			return available;
		}
	}

	/**
	 * Same count as bytesBuffered.
	 */
	int bytesPending() throws IOException {
		synchronized (this) {
			int available;
			if (this.readPos * -1989146679 <= this.writePos * 1590838683) {
				available = this.writePos * 1590838683 - this.readPos * -1989146679;
			} else {
				available = this.capacity * -1210810773 - this.readPos * -1989146679 + this.writePos * 1590838683;
			}
			if (available <= 0 && this.error != null) {
				throw new IOException(this.error.toString());
			}
			this.notifyAll();
			return available;
		}
	}

	/**
	 * Same copy as readBytes: clamps len to what is buffered, copies in one or two parts and
	 * advances readPos.
	 */
	int readBuffered(byte[] dest, int offset, int len) throws IOException {
		if (len < 0 || offset < 0 || offset + len > dest.length) {
			throw new IOException();
		}
		synchronized (this) {
			int available;
			if (this.readPos * -1989146679 <= this.writePos * 1590838683) {
				available = this.writePos * 1590838683 - this.readPos * -1989146679;
			} else {
				available = this.capacity * -1210810773 - this.readPos * -1989146679 + this.writePos * 1590838683;
			}
			if (len > available) {
				len = available;
			}
			if (len == 0 && this.error != null) {
				throw new IOException(this.error.toString());
			}
			if (this.readPos * -1989146679 + len <= this.capacity * -1210810773) {
				System.arraycopy(this.buffer, this.readPos * -1989146679, dest, offset, len);
			} else {
				int firstPart = this.capacity * -1210810773 - this.readPos * -1989146679;
				System.arraycopy(this.buffer, this.readPos * -1989146679, dest, offset, firstPart);
				System.arraycopy(this.buffer, 0, dest, offset + firstPart, len - firstPart);
			}
			this.readPos = (this.readPos * -1989146679 + len) % (this.capacity * -1210810773) * -503922055;
			this.notifyAll();
			return len;
		}
	}

	/**
	 * Same check as hasAvailable.
	 */
	boolean hasAvailableChecked(int required) throws IOException {
		if (required == 0) {
			return true;
		}
		if (required <= 0 || required >= this.capacity * -1210810773) {
			throw new IOException();
		}
		synchronized (this) {
			int available;
			if (this.readPos * -1989146679 <= this.writePos * 1590838683) {
				available = this.writePos * 1590838683 - this.readPos * -1989146679;
			} else {
				available = this.capacity * -1210810773 - this.readPos * -1989146679 + this.writePos * 1590838683;
			}
			if (available < required) {
				if (this.error != null) {
					throw new IOException(this.error.toString());
				}
				this.notifyAll();
				return false;
			}
			return true;
		}
	}

	/**
	 * Same shutdown as close; an interrupt while joining ends the wait early.
	 */
	void closeQuietly() {
		synchronized (this) {
			if (this.error == null) {
				this.error = new IOException("");
			}
			this.notifyAll();
		}
		try {
			this.worker.join();
		} catch (InterruptedException e) {
		}
	}

	/**
	 * Same single-byte read as readByte.
	 */
	int nextByte() throws IOException {
		synchronized (this) {
			if (this.readPos * -1989146679 == this.writePos * 1590838683) {
				if (this.error != null) {
					throw new IOException(this.error.toString());
				}
				return -1;
			}
			int b = this.buffer[this.readPos * -1989146679] & 0xFF;
			this.readPos = (this.readPos * -1989146679 + 1) % (this.capacity * -1210810773) * -503922055;
			this.notifyAll();
			return b;
		}
	}

	/**
	 * Worker body started by the constructor: fills the ring from the stream until an error is
	 * stored, then returns, ending the thread.
	 */
	@Override
	public void run() {
		try {
			int writeAvailable;
			while (true) {
				synchronized (this) {
					while (true) {
						if (this.error != null) {
							return;
						}
						// Same free-space rule as fillBuffer, keeping one slot free when readPos
						// is 0.
						if (this.readPos * -1989146679 == 0) {
							writeAvailable = this.capacity * -1210810773 - this.writePos * 1590838683 - 1;
						} else if (this.readPos * -1989146679 <= this.writePos * 1590838683) {
							writeAvailable = this.capacity * -1210810773 - this.writePos * 1590838683;
						} else {
							writeAvailable = this.readPos * -1989146679 - this.writePos * 1590838683 - 1;
						}
						if (writeAvailable > 0) {
							break;
						}
						try {
							this.wait();
						} catch (InterruptedException e) {
						}
					}
				}
				int n;
				try {
					n = this.source.read(this.buffer, this.writePos * 1590838683, writeAvailable);
					if (n == -1) {
						throw new EOFException();
					}
				} catch (IOException e) {
					// Storing the error under the lock and returning ends the thread; readers
					// drain the remaining bytes and then receive this error.
					synchronized (this) {
						this.error = e;
					}
					return;
				}
				synchronized (this) {
					this.writePos = (this.writePos * 1590838683 + n) % (this.capacity * -1210810773) * -1582655341;
				}
			}
		} catch (RuntimeException e) {
			// Runtime exceptions are rethrown through Errors.wrap with a tag for this method.
			throw Errors.wrap(e, "ox.run(" + ')');
		}
	}

	/**
	 * Same copy as readBytes with the range check spread over nested ifs; a negative len or
	 * offset, or a range past dest.length, falls through to the IOException at the end.
	 */
	int readBytesAt(byte[] dest, int offset, int len, int line) throws IOException {
		try {
			if (len >= 0) {
				if (line == -1375975560) {
					throw new IllegalStateException();
				}
				if (offset >= 0) {
					if (offset + len <= dest.length) {
						synchronized (this) {
							int available;
							if (this.readPos * -1989146679 <= this.writePos * 1590838683) {
								if (line == -1375975560) {
									throw new IllegalStateException();
								}
								available = this.writePos * 1590838683 - this.readPos * -1989146679;
							} else {
								available = this.capacity * -1210810773 - this.readPos * -1989146679 + this.writePos * 1590838683;
							}
							if (len > available) {
								if (line == -1375975560) {
									throw new IllegalStateException();
								}
								len = available;
							}
							if (len == 0) {
								if (line == -1375975560) {
									throw new IllegalStateException();
								}
								if (this.error != null) {
									if (line == -1375975560) {
										throw new IllegalStateException();
									}
									throw new IOException(this.error.toString());
								}
							}
							if (this.readPos * -1989146679 + len <= this.capacity * -1210810773) {
								if (line == -1375975560) {
									throw new IllegalStateException();
								}
								System.arraycopy(this.buffer, this.readPos * -1989146679, dest, offset, len);
							} else {
								int firstPart = this.capacity * -1210810773 - this.readPos * -1989146679;
								System.arraycopy(this.buffer, this.readPos * -1989146679, dest, offset, firstPart);
								System.arraycopy(this.buffer, 0, dest, offset + firstPart, len - firstPart);
							}
							this.readPos = (this.readPos * -1989146679 + len) % (this.capacity * -1210810773) * -503922055;
							this.notifyAll();
							return len;
						}
					}
					if (line == -1375975560) {
						throw new IllegalStateException();
					}
				}
			}
			throw new IOException();
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "ox.s(" + ')');
		}
	}

	/**
	 * Same copy as readBytes.
	 */
	int readSlice(byte[] dest, int offset, int len) throws IOException {
		if (len < 0 || offset < 0 || offset + len > dest.length) {
			throw new IOException();
		}
		synchronized (this) {
			int available;
			if (this.readPos * -1989146679 <= this.writePos * 1590838683) {
				available = this.writePos * 1590838683 - this.readPos * -1989146679;
			} else {
				available = this.capacity * -1210810773 - this.readPos * -1989146679 + this.writePos * 1590838683;
			}
			if (len > available) {
				len = available;
			}
			if (len == 0 && this.error != null) {
				throw new IOException(this.error.toString());
			}
			if (this.readPos * -1989146679 + len <= this.capacity * -1210810773) {
				System.arraycopy(this.buffer, this.readPos * -1989146679, dest, offset, len);
			} else {
				int firstPart = this.capacity * -1210810773 - this.readPos * -1989146679;
				System.arraycopy(this.buffer, this.readPos * -1989146679, dest, offset, firstPart);
				System.arraycopy(this.buffer, 0, dest, offset + firstPart, len - firstPart);
			}
			this.readPos = (this.readPos * -1989146679 + len) % (this.capacity * -1210810773) * -503922055;
			this.notifyAll();
			return len;
		}
	}

	/**
	 * Same single-byte read as readByte, with runtime exceptions wrapped by Errors.wrap.
	 */
	int readByteChecked(byte line) throws IOException {
		try {
			synchronized (this) {
				if (this.readPos * -1989146679 == this.writePos * 1590838683) {
					if (line >= 53) {
						throw new IllegalStateException();
					}
					if (this.error != null) {
						if (line >= 53) {
							throw new IllegalStateException();
						}
						throw new IOException(this.error.toString());
					}
					return -1;
				}
				int b = this.buffer[this.readPos * -1989146679] & 0xFF;
				this.readPos = (this.readPos * -1989146679 + 1) % (this.capacity * -1210810773) * -503922055;
				this.notifyAll();
				return b;
			}
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "ox.v(" + ')');
		}
	}

	/**
	 * Same count as bytesBuffered, with runtime exceptions wrapped.
	 */
	int pendingCount(int line) throws IOException {
		try {
			synchronized (this) {
				int available;
				if (this.readPos * -1989146679 <= this.writePos * 1590838683) {
					if (line >= -2017041253) {
						throw new IllegalStateException();
					}
					available = this.writePos * 1590838683 - this.readPos * -1989146679;
				} else {
					available = this.capacity * -1210810773 - this.readPos * -1989146679 + this.writePos * 1590838683;
				}
				if (available <= 0) {
					if (line >= -2017041253) {
						throw new IllegalStateException();
					}
					if (this.error != null) {
						if (line >= -2017041253) {
							throw new IllegalStateException();
						}
						throw new IOException(this.error.toString());
					}
				}
				this.notifyAll();
				return available;
			}
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "ox.w(" + ')');
		}
	}

	/**
	 * Same shutdown as close, with runtime exceptions wrapped.
	 */
	void closeWithError(short line) {
		try {
			synchronized (this) {
				if (this.error == null) {
					if (line == 256) {
						throw new IllegalStateException();
					}
					this.error = new IOException("");
				}
				this.notifyAll();
			}
			try {
				this.worker.join();
			} catch (InterruptedException e) {
			}
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "ox.z(" + ')');
		}
	}
}
