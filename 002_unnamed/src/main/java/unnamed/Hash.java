package unnamed;

/**
 * Clan channel update entry of type 3 (see Registry): a member leaves. Reads the member's index
 * as an int, skips a byte, then reads a marker byte; any marker but 255 is put back and a long is
 * read in its place, as part one's FlagSync does. Applied to a channel it removes the member at
 * that index.
 * The static helpers turn a tile's position inside an 8 by 8 map chunk by the chunk's rotation
 * (0 to 3 quarter turns clockwise): rotateTileX gives the new x and rotateY the new y. Also holds
 * the login box sprite. The guards are not used.
 */
public class Hash extends LocationRenderer
{
	static Sprite loginBoxSprite;

	int index;
	final Registry registry;

	Hash(Registry registry)
	{
		this.index = -1;
		this.registry = registry;
	}

	void read(Buffer2 buffer)
	{
		this.index = buffer.readInt(-264576004);
		buffer.readUnsignedByte(953878016);
		if (buffer.readUnsignedByte(953878016) != 255)
		{
			buffer.offset -= 1441360663;
			buffer.readLong(1260238806);
		}
	}

	@Override
	void drawTile(Buffer2 buffer, byte guard)
	{
		this.read(buffer);
	}

	@Override
	void drawFrame(ClanChannelImpl store)
	{
		store.removeMember(this.index, 1762885779);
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
		store.removeMember(this.index, guard);
	}

	@Override
	void reset(Buffer2 buffer)
	{
		this.read(buffer);
	}

	static int rotateTileX(int x, int y, int rotation, int guard)
	{
		rotation &= 3;
		if (rotation == 0)
		{
			return x;
		}
		if (rotation == 1)
		{
			return y;
		}
		return rotation == 2 ? 7 - x : 7 - y;
	}

	static int rotateY(int x, int y, int rotation, int guard)
	{
		rotation &= 3;
		if (rotation == 0)
		{
			return y;
		}
		if (rotation == 1)
		{
			return 7 - x;
		}
		return rotation == 2 ? 7 - y : x;
	}
}
