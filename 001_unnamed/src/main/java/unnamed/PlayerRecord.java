/*
 * Holds one entry (label, level, flag) decoded from a ByteStream and turns it into a
 * ClanChannelUser added to a ClanChannelImpl. The five read methods parse the same layout: a
 * marker byte, a nullable string, an unsigned short, a raw byte and a trailing long whose value is
 * discarded. The two write methods build the same user from those fields, so a read must come
 * first for the user to carry real data. Level is kept multiplied by a constant and multiplied by
 * another when copied into the user's world field.
 */
package unnamed;

public class PlayerRecord extends SyncCodec {

	public static final int MAX_LEVEL = 67;
	int level;
	byte flag;
	final EntryList owner;
	String label;

	public PlayerRecord(EntryList owner) {
		this.label = null;
		this.owner = owner;
	}

	@Override
	public void writeDefault(ClanChannelImpl clan) {
		// Builds the user from the stored fields; label may still be null if no read has run,
		// since the constructor sets it to null.
		ClanChannelUser user = new ClanChannelUser();
		user.nameRef = new DisplayName(this.label);
		user.world = level * 209445181;
		user.rankId = this.flag;
		ClanChannelImpl.addMemberTo(clan, user, -166719600);
	}

	@Override
	public void readDefault(ByteStream b) {
		// A marker byte of 255 ends the header; any other value rewinds the position and reads a
		// long that is thrown away, so the string read below starts after that long.
		if (ByteStream.readUByte(b, (byte) -5) == 255) {
			;
		} else {
			b.position -= 1396955417;
			b.readLong(1510083000);
		}

		// Field order matters: label, then level, then flag, then a trailing long that is read
		// only to move past it.
		this.label = b.readNullableStringAlt((byte) 69);
		this.level = b.readUShort(1117255177) * -1790207383;
		this.flag = b.readByteRaw(587875902);
		b.readLong(1904729635);
	}

	@Override
	public void readOptional(ByteStream b) {
		if (ByteStream.readUByte(b, (byte) 46) == 255) {
			;
		} else {
			b.position -= 1396955417;
			b.readLong(1866269294);
		}

		this.label = b.readNullableStringAlt((byte) -61);
		this.level = b.readUShort(459973900) * -1790207383;
		this.flag = b.readByteRaw(587875902);
		b.readLong(1716470313);
	}

	@Override
	public void writeWithFlag(ClanChannelImpl clan, byte b0) {
		try {
			ClanChannelUser user = new ClanChannelUser();

			user.nameRef = new DisplayName(this.label);
			user.world = level * 209445181;
			user.rankId = this.flag;
			ClanChannelImpl.addMemberTo(clan, user, 1054867355);
		} catch (RuntimeException runtimeexception) {
			throw Errors.wrap(runtimeexception, "ga.aj()");
		}
	}

	@Override
	public void readExtended(ByteStream b) {
		if (ByteStream.readUByte(b, (byte) 18) == 255) {
			;
		} else {
			b.position -= 1396955417;
			b.readLong(1525333893);
		}

		this.label = b.readNullableStringAlt((byte) 0);
		this.level = b.readUShort(-1409344738) * -1790207383;
		this.flag = b.readByteRaw(587875902);
		b.readLong(1423904458);
	}

	@Override
	public void readAlternate(ByteStream b) {
		if (ByteStream.readUByte(b, (byte) 21) == 255) {
			;
		} else {
			b.position -= 1396955417;
			b.readLong(1622621435);
		}

		this.label = b.readNullableStringAlt((byte) -63);
		this.level = b.readUShort(-2002977097) * -1790207383;
		this.flag = b.readByteRaw(587875902);
		b.readLong(1433826417);
	}

	@Override
	public void readWithFlag(ByteStream b, int dummy) {
		try {
			if (ByteStream.readUByte(b, (byte) 5) == 255) {
				;
			} else {
				b.position -= 1396955417;
				b.readLong(2092727732);
			}

			this.label = b.readNullableStringAlt((byte) 45);
			this.level = b.readUShort(1139127024) * -1790207383;
			this.flag = b.readByteRaw(587875902);
			b.readLong(1509551150);
		} catch (RuntimeException runtimeexception) {
			throw Errors.wrap(runtimeexception, "ga.ap()");
		}
	}

}
