/*
 * Drains the MidiPlayer's pendingNotes priority queue. Each pass locks the queue only to check it
 * and remove the head entry, then hands that entry's reader to LazyValue outside the lock. The
 * loop stops when the queue is empty or the shared cancel flag is set. A static helper reads a
 * value from a ByteStream whose width is chosen by two flag bits.
 */
package unnamed;

import java.util.PriorityQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

class QueueDrainer implements Callable {

	final MidiPlayer midiPlayer;
	static final int DRAIN_LIMIT = 10000;
	final AtomicBoolean cancelled;

	// Reads a value whose width is selected by two bits of the flag byte at the given shift
	public static int decodeTwoBits(ByteStream buffer, byte bitOffset, int shift, int dummy) {
		// Example: flags 0b00001100 with shift 2 gives 3, which reads an int. A value of 2 reads a
		// short and 1 reads a byte. A value of 0 reads nothing and yields 0.
		int bits = bitOffset >> shift & 3;
		try {
			if (3 == bits) {
				if (dummy >= -1928522448) {
					throw new IllegalStateException();
				} else {
					return ByteStream.readInt(buffer, 1687107415);
				}
			} else if (2 == bits) {
				if (dummy >= -1928522448) {
					throw new IllegalStateException();
				} else {
					return buffer.readShortChecked(1583850087);
				}
			} else if (bits == 1) {
				if (dummy >= -1928522448) {
					throw new IllegalStateException();
				} else {
					return buffer.readByteRaw(587875902);
				}
			} else {
				return 0;
			}
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "nt.aj(" + ')');
		}
	}

	/**
	 * Runs the same loop as call, but passes 0 rather than 33 to LazyValue and does not wrap
	 * exceptions.
	 */
	public Object drainQueue() {
		PriorityQueue<PacketReader> queue = midiPlayer.pendingNotes;
		while (true) {
			PacketReader entry;
			// Holding the lock only for the empty check and the removal lets other code that locks
			// on the same queue proceed while the entry is being processed.
			synchronized (queue) {
				if (queue.isEmpty() || cancelled.get()) {
					return null;
				}
				entry = queue.remove();
			}
			LazyValue.getIfAvailableStatic(entry.reader, (byte) 0);
		}
	}

	public static boolean isClientEnabled(byte dummyParam) {
		try {
			return client.enabled;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "nt.ms(" + ')');
		}
	}

	public QueueDrainer(final MidiPlayer midiPlayer, final AtomicBoolean cancelled) {
		this.midiPlayer = midiPlayer;
		this.cancelled = cancelled;
	}

	/**
	 * Always returns null once it stops.
	 */
	@Override
	public Object call() {
		try {
			PriorityQueue<PacketReader> queue = midiPlayer.pendingNotes;

			while (true) {
				PacketReader entry;
				synchronized (queue) {
					if (queue.isEmpty() || cancelled.get()) {
						return null;
					}

					entry = queue.remove();
				}

				LazyValue.getIfAvailableStatic(entry.reader, (byte) 33);
			}
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "nt.call(" + ')');
		}
	}

}
