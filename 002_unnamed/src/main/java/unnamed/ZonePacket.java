package unnamed;

/**
 * One zone packet kind of PacketType. It keeps only its payload size: the tree shows how each
 * kind is read (SincDecimator.handleServerPacket) but not the id it is sent under.
 */
final class ZonePacket implements PacketType
{
	/** Payload size in bytes. */
	final int size;

	ZonePacket(int size)
	{
		this.size = size;
	}

	public int getLength()
	{
		return this.size;
	}
}
