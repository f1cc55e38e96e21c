/*
 * Builds one packet of the type named friendAddUser from a single string and queues it on the
 * shared writer. The length prefix is the string's measured length with nothing added, since only
 * the string follows it.
 */
package unnamed;

public class MessageSender {
	MessageSender() throws Throwable {
		throw new Error();
	}

	public static final int FLAG_D = 211;
	public static final int FLAG_B = 12;
	static final int FLAG_C = 9;
	public static final int FLAG_E = 2;
	public static final int FLAG_A = 1;

	static final void sendMessage(String text, int guard) {
		try {
			PacketHolder packet = PacketFactory.createPacket(ClientPacket.friendAddUser, client.packetWriter.sessionKeys, -1645819480);
			packet.buffer.writeLength(MarkupText.measureLength(text, (byte)2), (short)11410);
			packet.buffer.writeString(text, (byte)43);
			client.packetWriter.queuePacket(packet, (byte)35);
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "ny.x(" + ')');
		}
	}
}
