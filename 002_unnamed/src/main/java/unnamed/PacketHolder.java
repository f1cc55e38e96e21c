package unnamed;

/**
 * One outgoing packet of the second part: the buffer its fields are written into, queued on the
 * packet writer until sent.
 */
public class PacketHolder extends LinkedNode {
	public Buffer2 buffer;

	/**
	 * The device options scripts look up by id (SceneTree, opcodes 3209/3210/3212/3214); a new
	 * array on every call (part 001's ChatMessage.allStates). The guard is not used.
	 */
	static MathUtils[] getDeviceOptions(int guard) {
		return MathUtils.values();
	}
}
