/*
 * Builds outgoing packet buffers whose capacity follows the packet kind's declared size, and lists
 * the packet length kinds. Each builder writes the kind's identifier as the first byte, using the
 * given IsaacCipher, so a caller can append the payload next.
 */
package unnamed;

public class PacketFactory implements Kind {

	static final int TYPE_ALPHA = 25;
	static final int TYPE_BETA = 2;
	public static final int TYPE_NONE = 0;

	public static final int TYPE_GAMMA = 25;

	public static final int TYPE_DELTA = 112;

	public static PacketHolder createPacket(ClientPacket type, IsaacCipher cipher, int guard) {
		// A packet kind of the second part: sized like the first part's kinds below, its opcode
		// byte enciphered the same way.
		int length = type.getLength();
		PacketHolder packet = new PacketHolder();
		// Length -2 gets 10000 bytes, 0 to 18 gets 20, 19 to 98 gets 100, and anything else, -1
		// included, gets 260; a length of 50 therefore gets 100.
		packet.buffer = new Buffer2(length == -2 ? 10000 : length >= 0 && length <= 18 ? 20 : length >= 0 && length <= 98 ? 100 : 260);
		packet.buffer.writeByte(type.getId() + cipher.nextOutput(299073305), (short) 0);
		return packet;
	}

	/**
	 * Takes a buffer from GameConstants.acquireBuffer instead of allocating one, and resets its
	 * flags to 0 before returning it.
	 */
	public static PooledBuffer createPacket(ClientPacketKind type, IsaacCipher source, byte guard) {
		try {
			PooledBuffer buffer = GameConstants.acquireBuffer((byte) 117);
			buffer.type = type;
			int size = type.size;
			buffer.sizeKey = 12056767 * size;

			// A decoded size of -1 gets 260 bytes and -2 gets 10000. Other values up to 18,
			// negatives included, get 20, values up to 98 get 100, and larger ones get 260.
			if (size * -1934804097 == -1) {
				if (guard == 8) {
					throw new IllegalStateException();
				} else {
					buffer.payload = new IsaacBitBuffer(260);
				}
			} else if (size * -1934804097 == -2) {
				if (guard == 8) {
					throw new IllegalStateException();
				} else {
					buffer.payload = new IsaacBitBuffer(10000);
				}
			} else if (size * -1934804097 <= 18) {
				if (guard == 8) {
					throw new IllegalStateException();
				} else {
					buffer.payload = new IsaacBitBuffer(20);
				}
			} else if (size * -1934804097 <= 98) {
				if (guard == 8) {
					throw new IllegalStateException();
				} else {
					buffer.payload = new IsaacBitBuffer(100);
				}
			} else {
				buffer.payload = new IsaacBitBuffer(260);
			}

			buffer.payload.setSource(source, -1661646364);
			IsaacBitBuffer.putByte( buffer.payload, (buffer.type.index) * -1436688485, (byte) 47);
			buffer.flags = 0;
			return buffer;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "ff.aj(" + ')');
		}
	}

	/**
	 * Builds a new array of the fourteen length kinds on each call, so a caller may change it
	 * without affecting later calls.
	 */
	public static PacketLengthKind[] allKinds(int unused) {
		try {
			return new PacketLengthKind[]{PacketLengthKind.Tier2, PacketLengthKind.Tier4, PacketLengthKind.Tier7A, PacketLengthKind.Tier7B, PacketLengthKind.Tier7C, PacketLengthKind.Tier20, PacketLengthKind.Tier14A, PacketLengthKind.Tier11, PacketLengthKind.Tier14B, PacketLengthKind.Tier4B, PacketLengthKind.Tier24, PacketLengthKind.TierMinus2, PacketLengthKind.Tier17, PacketLengthKind.Tier6};
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "ff.ap(" + ')');
		}
	}
}
