package unnamed;

/**
 * Clan channel update entry of type 5 (see Registry): one member changes, in the longer layout.
 * Skips a byte, reads the member's slot as an unsigned short, the rank byte, the world as an
 * unsigned short, a long that is not kept, the name and one more skipped byte, as part one's
 * LabelEntry does. Applied to a channel as the type 2 entry (WidgetCounter) is.
 */
public class TypeFiveEntry extends WidgetCounter
{
	TypeFiveEntry(Registry registry)
	{
		super(registry);
	}

	@Override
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
}
