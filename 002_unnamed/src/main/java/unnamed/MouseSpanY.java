package unnamed;

/**
 * Clan channel update entry of type 1 (see Registry): a member joins. Reads a marker byte (any
 * value but 255 is put back and a long is read in its place), the optional name, the world as an
 * unsigned short, the rank byte and a long that is not kept, as part one's PlayerRecord does.
 * Applied to a channel it adds a new ClanChannelUser with these values.
 * Also holds the models archive (archive 7), opened in the part-2 boot sequence
 * (Base37Codec.advanceState) and handed on from there to the definition holders.
 */
public class MouseSpanY extends LocationRenderer
{
	static Archive modelsArchive;

	String name;
	int world;
	byte rank;
	final Registry registry;

	MouseSpanY(Registry registry)
	{
		this.name = null;
		this.registry = registry;
	}

	void read(Buffer2 buffer)
	{
		if (buffer.readUnsignedByte(953878016) != 255)
		{
			buffer.offset -= 1441360663;
			buffer.readLong(1510083000);
		}

		this.name = buffer.readOptionalString((byte) 1);
		this.world = buffer.readUnsignedShort(1117255177);
		this.rank = buffer.readByte(587875902);
		buffer.readLong(1904729635);
	}

	void apply(ClanChannelImpl channel, int guard)
	{
		ClanChannelUser user = new ClanChannelUser();
		user.nameRef = new DisplayName(this.name);
		// ClanChannelUser reads world back as world * 691312845.
		user.world = this.world * 573379589;
		user.rankId = this.rank;
		ClanChannelImpl.addMemberTo(channel, user, guard);
	}

	@Override
	void drawTile(Buffer2 buffer, byte guard)
	{
		this.read(buffer);
	}

	@Override
	void drawFrame(ClanChannelImpl store)
	{
		this.apply(store, -166719600);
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
		this.apply(store, guard);
	}

	@Override
	void reset(Buffer2 buffer)
	{
		this.read(buffer);
	}
}
