/*
 * Reads a string followed by a short that is discarded. The write overrides only assign textValue
 * to the sink's text field rather than writing bytes. The static quickSortPairs sorts an int key
 * array while keeping a parallel long array in step. pushToPool returns an IntRect to a bounded
 * shared pool.
 */
package unnamed;

public class StringSync extends BaseSpan {
	@Override
	public void readValue(ByteStream buffer) {
		textValue = buffer.readString
				((byte) 18);
		// The short is consumed only to advance past it; its value is dropped.
		ByteStream.readShort(buffer, 1687107415);
	}

	public static void quickSortPairs
			(int[] keys, long[] values, int lo, int hi, int dummy) {
		if (lo < hi) {
			try {
				int mid = (lo + hi) / 2;
				int pivot = keys[mid];
				keys[mid] = keys[hi];
				keys[hi] = pivot;
				// tmp holds the pivot's value until the pivot key lands at mid2.
				long tmp = values[mid];
				values[mid] = values[hi];
				values[hi] = tmp;
				// Keys equal to the pivot go left only at odd indices, unless the pivot is the maximum
				int pivotSentinel;
				// A pivot of Integer.MAX_VALUE plus 1 would overflow to Integer.MIN_VALUE, so no
				// key would count as smaller; the sentinel drops to 0 in that case.
				if (pivot == Integer.MAX_VALUE) {
					if (dummy != -406051341) {
						throw new IllegalStateException();
					}
					pivotSentinel = 0;
				} else {
					pivotSentinel = 1;
				}
				int mid2 = lo;
				for (int i = lo; i < hi; i++) {
					if (dummy != -406051341) {
						throw new IllegalStateException();
					}
					int cmp = keys[i];
					if (cmp < ((pivotSentinel & i) + pivot)) {
						if (dummy != -406051341) {
							throw new IllegalStateException();
						}
						keys[i] = keys[mid2];
						keys[mid2] = cmp;
						long tmp2 = values[i];
						values[i] = values[mid2];
						values[mid2] = tmp2;
						mid2++;
					}
				}
				// Places the pivot at mid2, the first index holding a key not moved left, so
				// everything left of it compared as smaller.
				keys[hi] = keys[mid2];
				keys[mid2] = pivot;
				values[hi] = values[mid2];
				values[mid2] = tmp;
				quickSortPairs(keys, values, lo, mid2 - 1, -406051341);
				quickSortPairs(keys, values, mid2 + 1, hi, -406051341);
			} catch (RuntimeException runtimeexception) {
				throw Errors
						.wrap(runtimeexception, "gn.am()");
			}
		}
	}

	public static void pushToPool(IntRect node) {
		// Dereferences a null argument on purpose so it fails with a NullPointerException
		if (node == null) {
			node.release(0);
		}
		// The pool is IntRect's free list, whose count IntRect, RectFactory and MediaType keep plain.
		synchronized (IntRect.pool) {
			// Once the pool reaches its capacity term, the node is not stored and is left to the
			// caller.
			if (IntRect.poolCount < IntRect.poolCapacity * -1338182051) {
				IntRect.pool[IntRect.poolCount++] = node;
			}
		}
	}

	@Override
	public void writeHeader(ByteSink buffer) {
		// Only sets the field; nothing is written to the sink's bytes here.
		buffer.text = textValue;
	}

	@Override
	public void writeSettings(ByteSink buffer, int dummy) {
		try {
			buffer.text = textValue;
		} catch (RuntimeException runtimeexception) {
			throw Errors
					.wrap(runtimeexception, "gn.aj()");
		}
	}

	@Override
	public void readVersion(ByteStream buffer) {
		textValue = buffer.readString
				((byte) 34);
		ByteStream.readShort(buffer, 1687107415);
	}

	@Override
	public void writeVersion(ByteSink buffer) {
		buffer.text = textValue;
	}

	@Override
	public void decode(ByteStream buffer, int dummy) {
		try {
			textValue = buffer.readString
					((byte) 11);
			ByteStream.readShort(buffer, 1687107415);
		} catch (RuntimeException runtimeexception) {
			throw Errors
					.wrap(runtimeexception, "gn.ap()");
		}
	}

	public StringSync(OwnerNode outer) {
		owner = outer;
	}

	String textValue;
	public static final int BUF_SIZE = 16;
	final OwnerNode owner;
	public static final int PAD_SIZE = 20;
	static final int SORT_MODE = 2;
	public static final int MAX_ENTRIES = 45;
}
