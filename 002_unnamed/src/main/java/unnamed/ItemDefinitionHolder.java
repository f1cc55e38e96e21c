package unnamed;

/**
 * The three modes a script can give a widget (opcode 1125 picks one by id through
 * WorldMapCoord.getTypes and MathUtil2.findById, and stores it in Widget.itemHolder).
 */
public class ItemDefinitionHolder implements IndexedValue
{
	static final ItemDefinitionHolder FIRST = new ItemDefinitionHolder(0);
	static final ItemDefinitionHolder SECOND = new ItemDefinitionHolder(1);
	static final ItemDefinitionHolder THIRD = new ItemDefinitionHolder(2);

	final int id;

	ItemDefinitionHolder(int id)
	{
		this.id = id;
	}

	@Override
	public int getKey(byte check)
	{
		return this.id;
	}
}
