package javax.sound.sampled;

/**
 * Stand-in for a sound device (none is reached from here): a source line that takes PCM into a
 * buffer of the requested size and plays it out silently at the format's byte rate while
 * started. write blocks while the buffer is full, and available reports the free room, as a
 * device's line would.
 */
final class DeviceStandInLine implements SourceDataLine
{
	private final AudioFormat format;

	private final int bufferSize;

	private final double bytesPerNano;

	private boolean open;

	private boolean running;

	private long queued;

	private long lastDrain;

	DeviceStandInLine(AudioFormat format, int bufferSize)
	{
		this.format = format;
		int frameSize = Math.max(1, format.getFrameSize());
		int bytesPerSecond = (int) (format.getFrameRate() * frameSize);
		// With no size asked for, half a second of sound, in whole frames.
		int size = bufferSize > 0 ? bufferSize : bytesPerSecond / 2;
		this.bufferSize = Math.max(frameSize, size / frameSize * frameSize);
		this.bytesPerNano = bytesPerSecond / 1e9;
	}

	/**
	 * Lets the bytes due since the last call play out.
	 */
	private void drain()
	{
		long now = System.nanoTime();
		if (running)
		{
			long played = (long) ((now - lastDrain) * bytesPerNano);
			if (played > 0)
			{
				queued = Math.max(0, queued - played);
				lastDrain = now;
			}
		}
		else
			lastDrain = now;
	}

	@Override
	public synchronized void open()
	{
		open = true;
		queued = 0;
		lastDrain = System.nanoTime();
	}

	@Override
	public synchronized void close()
	{
		open = false;
		running = false;
		queued = 0;
		notifyAll();
	}

	@Override
	public synchronized boolean isOpen()
	{
		return open;
	}

	@Override
	public synchronized void start()
	{
		drain();
		running = true;
	}

	@Override
	public synchronized void stop()
	{
		drain();
		running = false;
		notifyAll();
	}

	@Override
	public synchronized void flush()
	{
		queued = 0;
		notifyAll();
	}

	@Override
	public synchronized int available()
	{
		drain();
		return (int) (bufferSize - queued);
	}

	@Override
	public int getBufferSize()
	{
		return bufferSize;
	}

	@Override
	public AudioFormat getFormat()
	{
		return format;
	}

	/**
	 * Takes all len bytes, waiting for room while the line plays; returns fewer when the line
	 * stops or closes meanwhile.
	 */
	@Override
	public synchronized int write(byte[] b, int off, int len)
	{
		if (len % Math.max(1, format.getFrameSize()) != 0)
			throw new IllegalArgumentException("illegal request to write non-integral number of frames (" + len + " bytes)");
		if (off < 0 || len < 0 || off + len > b.length)
			throw new ArrayIndexOutOfBoundsException(off + len);
		int written = 0;
		while (written < len && open)
		{
			drain();
			int room = (int) (bufferSize - queued);
			if (room > 0)
			{
				int n = Math.min(room, len - written);
				queued += n;
				written += n;
				continue;
			}
			if (!running)
				break;
			try
			{
				long waitNanos = (long) (Math.min(len - written, bufferSize) / bytesPerNano);
				wait(Math.max(1, waitNanos / 1_000_000L));
			}
			catch (InterruptedException e)
			{
				Thread.currentThread().interrupt();
				break;
			}
		}
		return written;
	}
}
