/*
 * Turns an object that is either a raw byte array or a subclass instance into bytes: raw arrays
 * come back as they are or as a fresh copy, and subclass instances answer through getBytesFor.
 * Subclasses supply their storage through the abstract accessors. A static routine also builds and
 * queues a clan-channel packet for one member entry.
 */
package unnamed;

import net.runelite.rs.api.RSAbstractByteArrayCopier;

public abstract class ByteArrayCopy implements RSAbstractByteArrayCopier {
	static final int bufferSize = 34;

	static final int flagCount = 7;

	ByteArrayCopy() {
	}

	/**
	 * Sends the packet only for an entry whose slot is -1. A negative slot reads from
	 * CacheKey2.store instead of client.clanChannels.
	 */
	static final void sendComponentAction(int slot, int index, int guard) {
		try {
			ClanChannelImpl target;
			if (slot >= 0) {
				target = client.clanChannels[slot];
			} else {
				target = CacheKey2.store;
			}
			// A null channel or a negative index returns without sending anything.
			if (target == null || index < 0)
				return;
			if (guard >= 1120600949)
				throw new IllegalStateException();
			// An index at or past the member count also returns silently, so members.get is only
			// reached with a valid index.
			if (index >= target.getMemberCount()) {
				if (guard >= 1120600949)
					throw new IllegalStateException();
				return;
			}
			ClanChannelUser entry = (ClanChannelUser) target.members.get(index);
			// The packet is built only when the member's rankId is -1; any other rank sends
			// nothing.
			if (entry.rankId == -1) {
				String name = DisplayName.rawTextOf(entry.nameRef, 13332);
				PacketHolder message = PacketFactory.createPacket(
						ClientPacket.packet34, client.packetWriter.sessionKeys,
						-1073624966);
				// The leading smart holds the payload length, 3 plus the measured name length,
				// ahead of the slot smart, the index as a short and the name string.
				message.buffer.writeSmart(3 + MarkupText.measureLength(name, (byte) 2),
						(short) 5934);
				message.buffer.writeSmart(slot, (short) -16109);
				message.buffer.writeShort(index, (byte) 106);
				message.buffer.writeString(name, (byte) 26);
				client.packetWriter.queuePacket(message, (byte) 35);
			} else if (guard >= 1120600949) {
				throw new IllegalStateException();
			}
		} catch (RuntimeException runtimeexception) {
			throw Errors.wrap(runtimeexception, "lh.lq(" + ')');
		}
	}

	/**
	 * Null gives null; a byte[] is copied only when copy is true; a subclass instance ignores copy
	 * and delegates to getBytesFor; any other type throws IllegalArgumentException.
	 */
	public static byte[] toByteArray(Object data, boolean copy) {
		if (data == null)
			return null;
		if (data instanceof byte[]) {
			byte[] original = (byte[]) data;
			if (copy) {
				byte[] copied = new byte[original.length];
				System.arraycopy(original, 0, copied, 0, original.length);
				return copied;
			}
			return original;
		}
		if (!(data instanceof ByteArrayCopy)) {
			throw new IllegalArgumentException();
		}
		ByteArrayCopy wrapper = (ByteArrayCopy) data;
		return wrapper.getBytesFor(783833437);
	}

	/**
	 * Same contract as toByteArray; only the argument handed to getBytesFor differs.
	 */
	public static byte[] asBytes(Object data, boolean copy) {
		if (data == null)
			return null;
		if (data instanceof byte[]) {
			byte[] original = (byte[]) data;
			if (copy) {
				byte[] copied = new byte[original.length];
				System.arraycopy(original, 0, copied, 0, original.length);
				return copied;
			}
			return original;
		}
		if (!(data instanceof ByteArrayCopy)) {
			throw new IllegalArgumentException();
		}
		ByteArrayCopy wrapper = (ByteArrayCopy) data;
		return wrapper.getBytesFor(137928487);
	}

	abstract byte[] getData();

	abstract byte[] getBuffer();

	public abstract void setData(byte[] b);

	public abstract void setBuffer(byte[] b);

	public abstract void setCopy(byte[] b);

	public abstract void copyInto(byte[] out, int offset);

	abstract byte[] getBytesFor(int key);
}
