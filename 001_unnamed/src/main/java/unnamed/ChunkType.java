package unnamed;

/**
 * Type constant holding a scaled value.
 */
public class ChunkType {
	static String label;
	/** The os.name property as read at cache setup ("Unknown" when unreadable). */
	static String osName;

	static final ChunkType ZERO = new ChunkType(0);
	static final ChunkType ONE = new ChunkType(1);
	/** Map-square chunk type: the header GridTile reads (its tile block opens with mode 0). */
	static final ChunkType HEADER = ZERO;
	/**
	 * Zone chunk type: the header MapRegion2 (an 8 by 8 tile block) reads; the other type besides
	 * the map-square one.
	 */
	static final ChunkType REGION = ONE;

	final int value;

	public ChunkType(int i) {
		// The stored value is the argument times a constant, so ZERO always stores 0.
		this.value = i * -1185481789;
	}

	/**
	 * Decodes a base-37 encoded name.
	 *
	 * @param encoded the encoded value; out of range values and multiples of 37 give {@code null}
	 * @return decoded string
	 */
	public static String decodeName(long encoded) {
		// Values outside the open range give null, which covers zero, negative values and values
		// too large to decode.
		if (encoded <= 0L || encoded >= 6582952005840035281L) {
			return null;
		}
		try {
			// A multiple of 37 would end in the character at index 0, so it gives null.
			if (encoded % 37L == 0L) {
				return null;
			}
			int size = 0;
			// This counts base-37 digits to size the builder; for example, 38 has two digits.
			for (long temp = encoded; 0L != temp; temp /= 37L) {
				++size;
			}

			StringBuilder builder = new StringBuilder(size);
			while (encoded != 0L) {
				long temp = encoded;
				encoded /= 37L;
				// temp minus encoded times 37 is the remainder mod 37, so characters come out last
				// first; reverse below restores the order.
				builder.append(Base37Codec.alphabet[(int) (temp - encoded * 37L)]);
			}

			return builder.reverse().toString();
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "lb.aj()");
		}
	}

	/**
	 * Queues a packet carrying the given index.
	 */
	public static void sendChunkIndex(int chunkIndex, int dummy) {
		try {
			ClientPacketKind type = ClientPacketKind.Kind32;
			PacketWriter writer = client.packetWriter;
			PooledBuffer packet = PacketFactory.createPacket(type, writer.sessionKeys, (byte) 53);
			// The payload is the one index value written through writeByte.
			packet.payload.writeByte(chunkIndex, (byte) 36);
			writer.queuePacket(packet, (byte) -128);
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "lb.ik()");
		}
	}
}
