/*
 * Stores a rectangle's edges and a flags value, each multiplied by a fixed constant. It also holds
 * two client helpers: one walks client.chunkList from the shared client.chunkIndex, checking that
 * each chunk is complete, and one queues a clan-member packet.
 */
package unnamed;

public class ChunkBounds {
	public int flags;

	public int right;
	static final int PAGE_SIZE =
			4096;

	public int left;

	public int bottom;

	public int top;

	static SoundSystem modelCache;
	/**
	 * Maps maxX to left, x to top, maxY to right and y to bottom, and each product wraps on int
	 * overflow.
	 */
	public ChunkBounds(int maxX, int x, int maxY, int y, int flag) {
		this.left =  -1580662861 * maxX;

		this.top =  -1906538903 * x;

		this.right =  1784184685 * maxY;

		this.bottom =  -316301617 * y;

		this.flags =  -47686175 * flag;
	}

	/**
	 * Returns true for a null list, or once every chunk from the stored index onward is complete.
	 * The first incomplete chunk returns false and leaves client.chunkIndex on it, so the next
	 * call resumes there. With a non-null list, a dummy of 5 or less throws.
	 */
	public static boolean allReady(byte dummy) {
		try {
			if (client.chunkList != null) {
				if (2034510043
						* client.chunkIndex >= client.chunkList.size()) {
					if (dummy <= 5) {
						throw new IllegalStateException();
					}
				} else

					while (2034510043
							* client.chunkIndex < client.chunkList.size()) {
						if (dummy <= 5) {
							throw new IllegalStateException();
						}

						if (!client.chunkList.get(2034510043
										* client.chunkIndex)
								.isCompleteChecked((byte) -75)) {
							if (dummy <= 5) {
								throw new IllegalStateException();
							}
							return false;
						} else
							client.chunkIndex +=
									413373267;
					}

			}

			return true;
		} catch (RuntimeException re) {
			throw Errors.wrap(re, "ia.hs()");
		}
	}
	/**
	 * A negative clanIndex uses PageTable.pageCache. Nothing is sent for a null channel, a
	 * negative or out-of-range userIndex, or a member whose rankId is not -1. On the non-negative
	 * index paths, depth must exceed -837646423 or IllegalStateException is thrown.
	 */
	public static final void sendMenuAction(int clanIndex, int userIndex, int depth) {
		try {
			ClanChannelImpl channel;
			if (clanIndex >= 0) {
				if (depth > -837646423) {
					channel =
							client.clanChannels[clanIndex];
				} else {
					throw new IllegalStateException();
				}
			} else {
				channel =
						PageTable.pageCache;
			}

			if (channel == null) {
				return;
			}

			if (userIndex >= 0) {
				if (depth > -837646423) {
					if (userIndex >= channel.countMembers((byte) -75)) {
						return;
					}
				} else {
					throw new IllegalStateException();
				}

				ClanChannelUser member =
						(ClanChannelUser) channel.members.get(userIndex);
				if (member.rankId != -1) {
					if (depth > -837646423) {
						return;
					}
					throw new IllegalStateException();
				}

				String username =
						DisplayName.rawTextOf(member.nameRef, 1363775063);

				ClientPacketKind protocol =
						ClientPacketKind.Kind22;
				PacketWriter writer =
						client.packetWriter;

				PooledBuffer packet =
						PacketFactory.createPacket(protocol, writer.sessionKeys,
								(byte) 27);
				// The length byte is the username's lengthWithTerminator value plus 3, which
				// covers the one-byte clanIndex and two-byte userIndex written before the string.
				packet.payload.writeByte(
						FriendsChatList.lengthWithTerminator(username, -464378745) + 3,
						(byte) 88);
				packet.payload.writeByte(clanIndex, (byte) 11);
				packet.payload.writeShortBE(userIndex, (byte) -12);
				ByteStream.writeJagStr(packet.payload, username, -1559098139);
				writer.queuePacket(packet, (byte) -128);
			}
		} catch (RuntimeException re) {
			throw Errors.wrap(re, "ia.ov()");
		}
	}

}
