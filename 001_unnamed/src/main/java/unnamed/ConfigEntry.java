/*
 * Holds an integer value and an on/off flag that the overriding read methods take from a
 * ByteStream and the write methods pass to ByteSink.writeValue. It also has static helpers that
 * decode a ChunkBounds record and look up a chat message id. Each reader stores the unsigned short
 * times 4517357, and each writer passes the field times -1359579163, so any new reader or writer
 * must use the same two constants.
 */
package unnamed;

public class ConfigEntry extends BaseSpan {
	final OwnerNode owner;
	int value;
	boolean enabled;
	static int nextId;
	static Archive cache;
	static String label;
	static final int MAX_LEVEL = 8;
	public static final int MAX_SIZE = 8192;

	/**
	 * All five fields are read before any check, so the stream moves past them even when null is
	 * returned; a null src also gives null. A ChunkBounds is built only when the short and the
	 * second byte are at least 1 and the last two bytes are not negative. n must exceed 32768,
	 * otherwise IllegalStateException is thrown and wrapped by Errors.wrap.
	 */
	public static ChunkBounds decodeEntry(final ByteStream src, final int n) {
		try {
			if (src != null) {
				if (n <= 32768) {
					throw new IllegalStateException();
				}
				final int uShort = src.readUShort(-436527299);
				final int uUnsignedByte = ByteStream.readUByte(src, (byte) -34);
				final int uUnsignedByte2 = ByteStream.readUByte(src, (byte) (-71));
				final int uUnsignedByte3 = ByteStream.readUByte(src, (byte) 61);
				final int uUnsignedByte4 = ByteStream.readUByte(src, (byte) (-17));
				if (uShort >= 1) {
					if (n <= 32768) {
						throw new IllegalStateException();
					}
					if (uUnsignedByte2 >= 1) {
						if (n <= 32768) {
							throw new IllegalStateException();
						}
						if (uUnsignedByte3 >= 0) {
							if (n <= 32768) {
								throw new IllegalStateException();
							}
							if (uUnsignedByte4 >= 0) {
								if (n <= 32768) {
									throw new IllegalStateException();
								}
								return new ChunkBounds(uShort, uUnsignedByte, uUnsignedByte2, uUnsignedByte3, uUnsignedByte4);
							}
						}
					}
				}
				return null;
			}
			return null;
		} catch (RuntimeException ex) {
			throw Errors.wrap(ex, "fy.ac()");
		}
	}

	@Override
	public void readValue(final ByteStream src) {
		this.value = src.readUShort(626344721) * 4517357;
		// Only a byte of exactly 1 sets enabled; 0 or 2 both clear it.
		this.enabled = (ByteStream.readUByte(src, (byte) -58) == 1);
	}

	public ConfigEntry(final OwnerNode owner) {
		// Starts as the negative of the scale constant used on reads, the value held until a read
		// replaces it.
		this.value = -4517357;
		this.owner = owner;
	}

	/**
	 * Returns the id of the node linked after the ChatMessage stored under n, multiplied by
	 * 1352901255. It returns -1 when nothing is stored under n or when that link is
	 * ItemStore.sentinel.sentinel. On both -1 paths, n2 must exceed -2093641787, otherwise a
	 * wrapped IllegalStateException is thrown.
	 */
	public static int lookupIndex(final int n, final int n2) {
		try {
			final ChatMessage message = (ChatMessage) ItemStore.nodes.get(n);
			if (message == null) {
				if (n2 <= -2093641787) {
					throw new IllegalStateException();
				}
				return -1;
			} else if (message.next == ItemStore.sentinel.sentinel) {
				if (n2 <= -2093641787) {
					throw new IllegalStateException();
				}
				return -1;
			} else {
				return ((ChatMessage) message.next).id * 1352901255;
			}
		} catch (RuntimeException ex) {
			throw Errors.wrap(ex, "fy.am()");
		}
	}

	public static boolean isActive(final LoginState state) {
		return state.loggedIn;
	}

	public static boolean hasEntry(final Archive store, final int n) {
		if (store != null) {
			store.request(n);
		}
		return store.find(n, (byte) 75) != null;
	}

	@Override
	public void writeHeader(final ByteSink sink) {
		// Writes the same value and flag as writeSettings and writeVersion; only the last int
		// argument differs.
		sink.writeValue(this.value * -1359579163, this.enabled, 988362974);
	}

	@Override
	public void writeSettings(final ByteSink sink, final int n) {
		try {
			sink.writeValue(this.value * -1359579163, this.enabled, -385151813);
		} catch (RuntimeException ex) {
			throw Errors.wrap(ex, "fy.aj()");
		}
	}

	@Override
	public void readVersion(final ByteStream src) {
		this.value = src.readUShort(-1345560759) * 4517357;
		this.enabled = (ByteStream.readUByte(src, (byte) (-21)) == 1);
	}

	@Override
	public void writeVersion(final ByteSink sink) {
		sink.writeValue(this.value * -1359579163, this.enabled, -1105598542);
	}

	@Override
	public void decode(final ByteStream src, final int n) {
		try {
			this.value = src.readUShort(1486000293) * 4517357;
			final boolean enabled;
			if (ByteStream.readUByte(src, (byte) 3) == 1) {
				// Only the enabled path checks n: a flag byte of 1 with n at or above 774071844
				// throws.
				if (n >= 774071844) {
					throw new IllegalStateException();
				}
				enabled = true;
			} else {
				enabled = false;
			}
			this.enabled = enabled;
		} catch (RuntimeException ex) {
			throw Errors.wrap(ex, "fy.ap()");
		}
	}
}
