package unnamed;

/**
 * One outgoing packet of the second part: the buffer its fields are written into, queued on the
 * packet writer until sent.
 */
public class PacketHolder extends LinkedNode {
	public Buffer2 buffer;
}
