/*
 * Carries one member update for a clan channel. The readers parse a slot, a kind byte, a count and
 * a name from a ByteStream. The two apply methods copy these onto the ClanChannelUser at that slot
 * as rankId, world and nameRef. A read should run before an apply, since the constructor sets only
 * slot and the owning EntryList.
 */
package unnamed;

public class StateEntry extends SyncCodec {

	static final int VERSION = 338;
	String name;
	byte kind;
	int count;
	final EntryList entryList;
	int slot;

	public StateEntry(EntryList owner) {
		super();
		this.slot = -555231647;
		this.entryList = owner;
	}

	/**
	 * All five readers share one layout: an unsigned short slot, a raw byte kind, an unsigned
	 * short count, a long that is read and dropped so the name starts at the right place, then a
	 * C-style string name. The flag is unused.
	 */
	@Override
	public void readWithFlag(ByteStream stream, int flag) { // Param ignored
		try {
			this.slot = stream.readUShort(418839590) * 555231647;
			this.kind = stream.readByteRaw(587875902);
			this.count = stream.readUShort(1198146534) * -1823739847;
			stream.readLong(1750432354);
			this.name = stream.readCStringAlt((byte) 47);
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "fc.ap()");
		}
	}

	/**
	 * Stores both archives in ComponentHolder's static fields, replacing any earlier pair.
	 */
	public static void setPackets(Archive first, Archive second, int unused) {
		try {
			ComponentHolder.firstArchive = first;
			ComponentHolder.secondArchive = second;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "fc.ap(" + ')');
		}
	}

	/**
	 * Looks up the member by slot and overwrites its rankId, world and name. The cast throws
	 * ClassCastException if that member is not a ClanChannelUser. writeWithFlag does the same but
	 * rewraps failures through Errors.wrap.
	 */
	@Override
	public void writeDefault(ClanChannelImpl channel) {
		ClanChannelUser user = (ClanChannelUser) channel.members.get(this.slot * -303517089);
		user.rankId = this.kind;
		user.world = this.count * -1229018579;
		// A new DisplayName is built each time the entry is applied.
		user.nameRef = new DisplayName(this.name);
	}

	@Override
	public void readDefault(ByteStream stream) {
		this.slot = stream.readUShort(1166655791) * 555231647;
		this.kind = stream.readByteRaw(587875902);
		this.count = stream.readUShort(1313096475) * -1823739847;
		stream.readLong(1696080531);
		this.name = stream.readCStringAlt((byte) -6);
	}

	@Override
	public void readOptional(ByteStream stream) {
		this.slot = stream.readUShort(-1966980945) * 555231647;
		this.kind = stream.readByteRaw(587875902);
		this.count = stream.readUShort(2041340662) * -1823739847;
		stream.readLong(1445163508);
		this.name = stream.readCStringAlt((byte) 59);
	}

	@Override
	public void writeWithFlag(ClanChannelImpl channel, byte flag) {
		try {
			ClanChannelUser user = (ClanChannelUser) channel.members.get(this.slot * -303517089);
			user.rankId = this.kind;
			user.world = this.count * -1229018579;
			user.nameRef = new DisplayName(this.name);
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "fc.aj(" + ')');
		}
	}

	@Override
	public void readExtended(ByteStream stream) {
		this.slot = stream.readUShort(-737311416) * 555231647;
		this.kind = stream.readByteRaw(587875902);
		this.count = stream.readUShort(-135207049) * -1823739847;
		stream.readLong(1724617093);
		this.name = stream.readCStringAlt((byte) -20);
	}

	@Override
	public void readAlternate(ByteStream stream) {
		this.slot = stream.readUShort(-704867269) * 555231647;
		this.kind = stream.readByteRaw(587875902);
		this.count = stream.readUShort(-1238426233) * -1823739847;
		stream.readLong(2032390556);
		this.name = stream.readCStringAlt((byte) -2);
	}
}
