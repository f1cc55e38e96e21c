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

	/**
	 * Script opcodes 3400 to 3499 (keyed table lookups), as part one's
	 * ScriptOps.executeScriptOp runs them, on this part's stacks; the tables are the group 8 entries part
	 * one loads through WorldEntry.loadWorldConfig. 3400 pops a table id and a key and pushes the
	 * key's string value, or the table's default string; 3408 pops the key type, the value type,
	 * the table id and a key and pushes the key's value on the string stack (value type 115) or
	 * the int stack, or the default, or an empty value when the types do not match; 3411 pops a
	 * table id and pushes that entry's value. Returns 1 when handled, 2 for any other opcode.
	 */
	static int runOpcode(int opcode, ScriptDefinition script, boolean flag, int guard)
	{
		Scheduler found = null;
		int index = 0;
		if (opcode == 3400)
		{
			CharTools.stackPointer -= -16896406;
			int env = ScriptState.intStack[CharTools.stackPointer * -992361699];
			int key = ScriptState.intStack[CharTools.stackPointer * -992361699 + 1];
			Scheduler entry = WorldEntry.loadWorldConfig(env, (byte) 0);
			while (true)
			{
				if (index >= entry.count * 1232725907)
				{
					found = entry;
					break;
				}
				if (key != entry.keys[index])
				{
					++index;
					continue;
				}
				ScriptState.stringStack[(Counters.stringSize += 303356409) * 70424649 - 1] = entry.values[index];
				break;
			}
			if (found != null)
			{
				ScriptState.stringStack[(Counters.stringSize += 303356409) * 70424649 - 1] = found.value;
			}
			return 1;
		}
		if (opcode == 3408)
		{
			CharTools.stackPointer -= -33792812;
			int env = ScriptState.intStack[CharTools.stackPointer * -992361699];
			int valueType = ScriptState.intStack[CharTools.stackPointer * -992361699 + 1];
			int entryId = ScriptState.intStack[CharTools.stackPointer * -992361699 + 2];
			int key = ScriptState.intStack[CharTools.stackPointer * -992361699 + 3];
			Scheduler entry = WorldEntry.loadWorldConfig(entryId, (byte) 0);
			if (env == entry.id && entry.category == valueType)
			{
				while (true)
				{
					if (index >= entry.count * 1232725907)
					{
						found = entry;
						break;
					}
					if (entry.keys[index] != key)
					{
						++index;
						continue;
					}
					if (115 == valueType)
					{
						ScriptState.stringStack[(Counters.stringSize += 303356409) * 70424649 - 1] = entry.values[index];
					}
					else
					{
						ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = entry.strings[index];
					}
					break;
				}
				if (found != null)
				{
					if (115 == valueType)
					{
						ScriptState.stringStack[(Counters.stringSize += 303356409) * 70424649 - 1] = found.value;
					}
					else
					{
						ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = found.group * -311000709;
					}
				}
				return 1;
			}
			if (115 == valueType)
			{
				ScriptState.stringStack[(Counters.stringSize += 303356409) * 70424649 - 1] = Constants.emptyText;
			}
			else
			{
				ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = 0;
			}
			return 1;
		}
		if (opcode == 3411)
		{
			int entryId = ScriptState.intStack[(CharTools.stackPointer -= -8448203) * -992361699];
			Scheduler entry = WorldEntry.loadWorldConfig(entryId, (byte) 0);
			ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = entry.getValue(599549872);
			return 1;
		}
		return 2;
	}
}
