package unnamed;

/**
 * Clan channel update entry of type 5 (see Registry): one member changes, in the longer layout.
 * Skips a byte, reads the member's slot as an unsigned short, the rank byte, the world as an
 * unsigned short, a long that is not kept, the name and one more skipped byte, as part one's
 * LabelEntry does. Applied to a channel it overwrites rank, world and name of the member at that
 * slot.
 */
public class TypeFiveEntry extends LocationRenderer
{
	int slot;
	byte rank;
	int world;
	String name;
	final Registry registry;

	TypeFiveEntry(Registry registry)
	{
		this.slot = -1;
		this.registry = registry;
	}

	void read(Buffer2 buffer)
	{
		buffer.readUnsignedByte(953878016);
		this.slot = buffer.readUnsignedShort(-603305416);
		this.rank = buffer.readByte(587875902);
		this.world = buffer.readUnsignedShort(900550779);
		buffer.readLong(1923384969);
		this.name = buffer.readString((byte) 35);
		buffer.readUnsignedByte(953878016);
	}

	void apply(ClanChannelImpl channel)
	{
		ClanChannelUser user = (ClanChannelUser) channel.members.get(this.slot);
		user.rankId = this.rank;
		// ClanChannelUser reads world back as world * 691312845.
		user.world = this.world * 573379589;
		user.nameRef = new DisplayName(this.name);
	}

	@Override
	void drawTile(Buffer2 buffer, byte guard)
	{
		this.read(buffer);
	}

	@Override
	void drawFrame(ClanChannelImpl store)
	{
		this.apply(store);
	}

	@Override
	void update(Buffer2 buffer)
	{
		this.read(buffer);
	}

	@Override
	void flush(Buffer2 buffer)
	{
		this.read(buffer);
	}

	@Override
	void process(ClanChannelImpl store, int guard)
	{
		this.apply(store);
	}

	@Override
	void reset(Buffer2 buffer)
	{
		this.read(buffer);
	}
}
