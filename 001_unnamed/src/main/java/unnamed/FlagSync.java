/*
 * Every read variant fills stateValue from an int, then consumes a trailer it does not keep. That
 * trailer is a discarded byte, a marker byte and, unless the marker is 255, a long. Both write
 * variants pass stateValue to ClanChannelImpl.removeMember, so stateValue is the only value that
 * reaches the channel.
 */
package unnamed;

/**
 * Codec holding the index of the channel member to remove. Readers take the int, skip one byte,
 * then check a marker byte that decides whether a long follows.
 */
public class FlagSync extends SyncCodec {
	@Override
	public void writeDefault(ClanChannelImpl stream) {
		stream.removeMember(stateValue * -1763793601, 1762885779);
	}

	@Override
	public void readDefault(ByteStream stream) {
		stateValue = -1816016193 * stream
				.readInt(-1705016251);
		ByteStream.readUnsignedByte(stream, (byte) 1);
		// A marker of 255 ends the record after the int and the two bytes. Any other marker moves
		// the position back before a long is read and dropped.
		if (ByteStream.readUnsignedByte(stream, (byte) -70) != 255) {
			stream.position -= 1396955417;
			stream.readLong
					(1807742060);
		}
	}

	/**
	 * Starts stateValue at a fixed constant and links the owning EntryList.
	 */
	public FlagSync(EntryList outer) {
		stateValue = 1816016193;
		owner = outer;
	}

	/**
	 * Reads only the entity's maxY field times a fixed multiplier and uses no codec state.
	 */
	public static int getCountOf(Entity entity) {
		return entity.maxY * 550171561;
	}

	@Override
	public void readOptional(ByteStream stream) {
		stateValue = stream.readInt(1879860171) * -1816016193;
		ByteStream.readUnsignedByte(stream, (byte) -14);
		if (ByteStream.readUnsignedByte(stream, (byte) -58) != 255) {
			stream.position -= 1396955417;
			stream.readLong
					(2113911453);
		}
	}

	@Override
	public void writeWithFlag(ClanChannelImpl stream, byte dummy) {
		try {
			stream.removeMember(stateValue * -1763793601, -1477063582);
		} catch (RuntimeException runtimeexception) {
			throw Errors
					.wrap(runtimeexception, "gl.aj()");
		}
	}

	@Override
	public void readExtended(ByteStream stream) {
		stateValue = stream.readInt(371963465) * -1816016193;
		ByteStream.readUnsignedByte(stream, (byte) -6);
		if (ByteStream.readUnsignedByte(stream, (byte) 46) != 255) {
			stream.position -= 1396955417;
			stream.readLong
					(1491331165);
		}
	}

	@Override
	public void readAlternate(ByteStream stream) {
		stateValue = stream.readInt(390444613) * -1816016193;
		ByteStream.readUnsignedByte(stream, (byte) -70);
		if (ByteStream.readUnsignedByte(stream, (byte) -31) != 255) {
			stream.position -= 1396955417;
			stream.readLong
					(1225959848);
		}
	}

	final static int BUFFER_LIMIT = 1024;
	@Override
	public void readWithFlag(ByteStream buffer, int dummy) {
		try {
			stateValue = buffer.readInt
					(-264576004) * -1816016193;
			ByteStream.readUnsignedByte(buffer, (byte) 60);
			if (ByteStream.readUnsignedByte(buffer, (byte) -6) != 255) {
				if (dummy != -830685594) {
					throw new IllegalStateException();
				}
				buffer.position -= 1396955417;
				buffer.readLong
						(1260238806);
			}
		} catch (RuntimeException runtimeexception) {
			throw Errors
					.wrap(runtimeexception, "gl.ap()");
		}
	}

	static final int FLAG_ALT = 2;
	static final int FLAG_SET = 1;
	final EntryList owner;
	int stateValue;
}
