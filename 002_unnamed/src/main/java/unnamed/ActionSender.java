/*
 * Builds one outgoing packet of the type named targetedAction and queues it on the shared client's
 * packet writer. The packet takes the writer's session keys and is written in order: a length
 * prefix, the value, then the target string.
 */
package unnamed;

public class ActionSender {
	/**
	 * Always throws, so no instance is ever made and the class is used only through its static
	 * members.
	 */
	ActionSender() throws Throwable {
		throw new Error();
	}

	static final byte NONE_MARKER = 0;
	public static final int MASK_B = 15;
	public static final int MASK_F = 3;
	static final int LIMIT_H = 10;
	public static final int MASK_J = 8;
	public static final int MASK_S = 6;
	public static final int MASK_W = 4;

	static final void sendTargetedAction(String target, int value, int guard) {
		try {
			PacketHolder packet = PacketFactory.createPacket(ClientPacket.targetedAction, client.packetWriter.sessionKeys, -529922306);
			// Length covers the string plus the following value byte
			packet.buffer.writeLength(MarkupText.measureLength(target, (byte)2) + 1, (short)27365);
			packet.buffer.writeValue(value, (byte) -104);
			packet.buffer.writeString(target, (byte)122);
			client.packetWriter.queuePacket(packet, (byte)35);
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "nz.e(" + ')');
		}
	}
}
