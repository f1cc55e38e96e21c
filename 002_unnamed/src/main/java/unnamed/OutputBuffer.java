package unnamed;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Byte ring buffer drained into an OutputStream by its own daemon thread, the writing twin of
 * StreamBuffer: callers copy bytes in under this object's monitor and never block on the socket.
 * One slot always stays empty, so readPos equal to writePos means empty, never full.
 *
 * Also the target that the map region sections are applied to (MapRegion.writeSections): it
 * keeps the revision and the count of applied updates, the five colour settings of ColorSection,
 * and the values the other sections emit, serialized in the layout their readers decode.
 *
 * Also holds part two's camera x (cameraX).
 */
public class OutputBuffer implements Runnable
{
	/**
	 * The camera's x position in local scene units, written times -56367079 and read times
	 * -2050427863.
	 */
	static int cameraX;

	OutputStream sink;
	int capacity;
	byte[] buffer;
	int readPos = 0;
	int writePos = 0;
	IOException error;
	boolean closed;
	Thread worker;

	/**
	 * Revision the sections must match, read times 6884574486836599899L.
	 */
	long revision;
	/**
	 * Count of applied section updates, read times -630136301; one update is a step of
	 * 491534363.
	 */
	int offset;
	boolean enabled;
	byte brightness;
	byte contrast;
	byte saturation;
	byte hue;
	/**
	 * The values emitted by the sections, big-endian like Buffer2.
	 */
	Buffer2 data;

	OutputBuffer(OutputStream sink, int size)
	{
		this.sink = sink;
		this.capacity = size + 1;
		this.buffer = new byte[this.capacity];
		this.worker = new Thread(this);
		this.worker.setDaemon(true);
		this.worker.start();
	}

	OutputBuffer()
	{
	}

	/**
	 * Copies the bytes into the ring and wakes the worker. Fails with the stored error once the
	 * worker has stopped, and when the bytes do not fit in the free space.
	 */
	void write(byte[] src, int offset, int length, int guard) throws IOException
	{
		if (length < 0 || offset < 0 || offset + length > src.length) {
			throw new IOException();
		}
		synchronized (this) {
			if (this.error != null) {
				throw new IOException(this.error.toString());
			}
			int free;
			if (this.readPos <= this.writePos) {
				free = this.capacity - this.writePos + this.readPos - 1;
			} else {
				free = this.readPos - this.writePos - 1;
			}
			if (free < length) {
				throw new IOException("");
			}
			if (this.writePos + length <= this.capacity) {
				System.arraycopy(src, offset, this.buffer, this.writePos, length);
			} else {
				int firstPart = this.capacity - this.writePos;
				System.arraycopy(src, offset, this.buffer, this.writePos, firstPart);
				System.arraycopy(src, offset + firstPart, this.buffer, 0, length - firstPart);
			}
			this.writePos = (this.writePos + length) % this.capacity;
			this.notifyAll();
		}
	}

	/**
	 * Lets the worker send what is buffered, then stops it and waits for it.
	 */
	void close(int guard)
	{
		synchronized (this) {
			this.closed = true;
			this.notifyAll();
		}
		try {
			this.worker.join();
		} catch (InterruptedException e) {
		}
	}

	/**
	 * Worker loop: waits for buffered bytes, writes them outside the lock and flushes when the
	 * ring runs empty. Ends on a write failure (kept in error) or once closed and drained.
	 */
	@Override
	public void run()
	{
		try {
			while (true) {
				int start;
				int length;
				synchronized (this) {
					while (true) {
						if (this.error != null) {
							return;
						}
						if (this.readPos <= this.writePos) {
							length = this.writePos - this.readPos;
						} else {
							length = this.capacity - this.readPos;
						}
						if (length > 0) {
							break;
						}
						try {
							this.sink.flush();
						} catch (IOException e) {
							this.error = e;
							return;
						}
						if (this.closed) {
							try {
								this.sink.close();
							} catch (IOException e) {
								this.error = e;
							}
							return;
						}
						try {
							this.wait();
						} catch (InterruptedException e) {
						}
					}
					start = this.readPos;
				}
				try {
					this.sink.write(this.buffer, start, length);
				} catch (IOException e) {
					synchronized (this) {
						this.error = e;
					}
					return;
				}
				synchronized (this) {
					this.readPos = (this.readPos + length) % this.capacity;
				}
			}
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "OutputBuffer.run(" + ')');
		}
	}

	private Buffer2 data(int extra)
	{
		if (this.data == null) {
			this.data = new Buffer2(64);
		}
		this.data.ensureCapacity(extra, 0);
		return this.data;
	}

	/**
	 * Emits one int (VarpEntry's value).
	 */
	void write(int value, int guard)
	{
		data(4).writeInt(value, 0);
	}

	/**
	 * Emits one int (IntegerSection's value).
	 */
	void writeInt(int value, int guard)
	{
		data(4).writeInt(value, 0);
	}

	/**
	 * Emits an int then a long, the order IntLongEntry reads them.
	 */
	void writeIntLong(int slot, long timestamp)
	{
		Buffer2 out = data(12);
		out.writeInt(slot, 0);
		out.writeLong(timestamp);
	}

	/**
	 * Emits a long then the text, the order VersionedString reads them.
	 */
	void writeLongString(long timestamp, String text, int guard)
	{
		Buffer2 out = data(8 + text.length() + 1);
		out.writeLong(timestamp);
		out.writeString(text, (byte) 0);
	}
}
