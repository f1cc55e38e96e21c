/*
 * Static helpers: resetAll resets the primary and then the secondary GameContext cache, and
 * sendLocation builds one packet and queues it on client.packetWriter. The constructor always
 * throws, so the class is used only through its static members.
 */
package unnamed;

public class ClientPackets {
	static final int CHANNEL_NONE = 0;
	public static final int CHANNEL_DEFAULT = 0;
	public static String statusText;
	public static final int CHANNEL_FIVE = 5;
	static final int CHANNEL_SEVEN = 7;
	static final int CHANNEL_FOUR = 4;
	
	ClientPackets() throws Throwable {
		throw new Error();
	}

	public static void resetAll(byte mode) {
		try {
			GameContext.primaryCache.reset();
			GameContext.secondaryCache.reset();
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "fq.b(" + ')');
		}
	}

	/**
	 * Fields go out as plane, y, x, then rotation, and the reader must expect that order. Rotation
	 * is the client's camera rotation when includeRotation is set and 0 otherwise.
	 */
	public static void sendLocation(int x, int y, int plane, boolean includeRotation, int guard) {
		try {
			PacketHolder packet = PacketFactory.createPacket(ClientPacket.clientPacket72, client.packetWriter.sessionKeys, -990016803);
			packet.buffer.writeByteSub(plane, 1152640181);
			packet.buffer.writeShort(y, (byte) 0);
			packet.buffer.writeShort(x, (byte) 0);
			int rotation;
			if (includeRotation) {
				if (guard >= 197285657) {
					return;
				}
				rotation = client.cameraRotation * 523373087;
			} else {
				rotation = 0;
			}
			packet.buffer.writeShort(rotation, (byte) 52);
			client.packetWriter.queuePacket(packet, (byte) 35);
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "fq.mg(" + ')');
		}
	}

}
