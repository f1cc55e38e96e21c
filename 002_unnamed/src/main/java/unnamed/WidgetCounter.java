package unnamed;

/**
 * Clan channel update entry of type 2 (see Registry): one member changes. Reads the member's slot
 * as an unsigned short, the rank byte, the world as an unsigned short, a long that is not kept and
 * the name, as part one's StateEntry does. Applied to a channel it overwrites rank, world and name
 * of the member at that slot.
 */
public class WidgetCounter extends LocationRenderer
{
	int slot;
	byte rank;
	int world;
	String name;
	final Registry registry;

	WidgetCounter(Registry registry)
	{
		this.slot = -1;
		this.registry = registry;
	}

	/**
	 * Script op 1354/1355: resets the repeat timer of key binding row slot (0 to 10) of the
	 * widget, the per-row counter SceneType compares with the cycle count. A zero timer makes the
	 * next firing of the row wait its initial delay again. Nothing to reset before the row first
	 * fired.
	 */
	static void setCounter(Widget widget, int slot, byte guard)
	{
		try
		{
			if (widget.keyRepeatTimes != null)
			{
				widget.keyRepeatTimes[slot] = 0;
			}
		}
		catch (RuntimeException e)
		{
			throw Errors.wrap(e, "WidgetCounter.setCounter(" + ')');
		}
	}

	void read(Buffer2 buffer)
	{
		this.slot = buffer.readUnsignedShort(418839590);
		this.rank = buffer.readByte(587875902);
		this.world = buffer.readUnsignedShort(1198146534);
		buffer.readLong(1750432354);
		this.name = buffer.readString((byte) 47);
	}

	void apply(ClanChannelImpl channel)
	{
		// The member at slot must be a ClanChannelUser or the cast throws ClassCastException.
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
