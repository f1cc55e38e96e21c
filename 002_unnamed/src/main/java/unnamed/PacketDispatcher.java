/*
 * Maps a clicked widget's content type to an action: a logout timer, a local change to
 * client.playerComposition, or sending the current composition to the server.
 */
package unnamed;

public class PacketDispatcher {

	static final int TWO = 2;

	public static final int BYTE_RANGE = 256;

	static ClippedFont spriteCache;

	static final int SEVENTEEN = 17;

	PacketDispatcher() throws Throwable {
		throw new Error();
	}

	/**
	 * Code 205 sets the logout timer and returns true, and code 326 queues an appearance packet
	 * and returns true. Every other code returns false, including 300 to 325, which only change
	 * the composition locally. guard must exceed -525675799 for codes of 300 or more.
	 */
	static final boolean processAppearanceAction(Widget widget, int guard) {
		try {
			int code = widget.contentType * 175857361;
			if (code == 205) {
				client.logoutTimer = -480290314;
				return true;
			} else {
				if (code >= 300) {
					if (guard <= -525675799) {
						throw new IllegalStateException();
					}
					if (code <= 313) {
						// Codes pair up into options 0 to 6, with the odd code passing true; e.g.
						// 307 gives option 3 with true, and 306 gives option 3 with false.
						int option = (code - 300) / 2;
						int parity = code & 1;
						client.playerComposition.setOption(option, parity == 1, 1974416025);
					}
				}
				if (code >= 314 && code <= 323) {
					int option = (code - 314) / 2;
					int parity = code & 1;
					client.playerComposition.setOptionByte(option, parity == 1, (byte) 1);
				}
				if (code == 324) {
					client.playerComposition.setStyle(0, 1082972328);
				}
				if (code == 325) {
					client.playerComposition.setStyle(1, 1684069557);
				}
				if (code == 326) {
					// The packet is built with the writer's session keys and filled by setValue
					// before it is queued.
					PacketHolder packet = PacketFactory.createPacket(ClientPacket.appearanceUpdate, client.packetWriter.sessionKeys, -1789280707);
					client.playerComposition.setValue(packet.buffer, (byte) -55);
					client.packetWriter.queuePacket(packet, (byte) 35);
					return true;
				} else {
					return false;
				}
			}
		} catch (RuntimeException e) {
			throw Errors.wrap(e, new StringBuilder().append("jm.lk(").append(')').toString());
		}
	}
}
