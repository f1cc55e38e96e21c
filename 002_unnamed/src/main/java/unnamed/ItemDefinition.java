package unnamed;

/**
 * An item definition as its users read it: the id, name, price, stackable flag and inventory
 * actions. The statics are set in Base37Codec.advanceState: the models archive, whether this is
 * a members world, and the item count (config group 10), stored times 1062577713 and read times
 * -263589167.
 */
public class ItemDefinition
{
	static Archive modelsArchive;
	static boolean membersWorld;
	/** read * -263589167 */
	static int count;

	/** read * -42628373 */
	int price;
	/** read * -2128541311; 1 when stackable */
	int stackable;
	String[] actions;
	/** read * -1337904835 */
	int id;
	String name;

	/*
	 * Fields as the script item opcodes 4201-4217 (ScriptInterpreter.runIntOp) read them. The item
	 * decoder that fills them is not in the tree, so nothing writes them here; encoded ints carry
	 * the readers' multiplier.
	 */
	/** Option texts 1..5 of opcode 4201. */
	String[] paramStrings;
	/** Option texts 1..5 of opcode 4202. */
	String[] opStrings;
	/** read * -654754895; -1 when unset (opcodes 4205/4206). */
	int parentId;
	/** read * 2078571011; the linked item id of opcodes 4205/4206. */
	int altId;
	/** Opcode 4207. */
	boolean membersOnly;
	/** read * 1205821767; -1 when unset (opcodes 4208/4209). */
	int slotA;
	/** read * -1207318239; the linked item id of opcodes 4208/4209. */
	int slotB;
	/** read * -1073240539; opcode 4214. */
	int widthC;
	/** read * -1603357297; opcode 4215. */
	int heightC;
	/** read * -1123230039; opcode 4216. */
	int depthC;
	/** read * 449448039; opcode 4217. */
	int sizeC;
	/**
	 * The option set aside for a shift click (WidgetActionType): an index into actions, -1 for
	 * none, below -1 for the option matching Constants.matchOption in slot 4. Kept plain; the
	 * decoder is not in the tree, so it stays -1 here.
	 */
	int shiftClickIndex = -1;

	/**
	 * The index of the shift-click option, -1 when there is none: the set index when that action
	 * exists, or 4 when the index is below -1 and action 4 is Constants.matchOption (ignoring
	 * case). Part 001's form is CurveKey.findIndex. The guard is not used.
	 */
	int findOption(byte guard)
	{
		int result = -1;
		if (this.shiftClickIndex != -1 && this.actions != null)
		{
			if (this.shiftClickIndex >= 0)
			{
				result = this.actions[this.shiftClickIndex] != null ? this.shiftClickIndex : -1;
			}
			else if (Constants.matchOption.equalsIgnoreCase(this.actions[4]))
			{
				result = 4;
			}
		}
		return result;
	}
}
