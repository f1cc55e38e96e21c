package unnamed;

/**
 * Menu option texts used when entries are built for the picked scene entities and items.
 */
public class MenuStrings
{
	/**
	 * The option at the cursor's tile (opcode 23).
	 */
	static String baseOption = "Walk here";
	/**
	 * Added first when an item or spell is selected.
	 */
	static String useOption = "Use";
	/**
	 * The last option of locs and ground items (opcodes 1002 and 1004).
	 */
	static String infoOption = "Examine";
	/**
	 * Ground item slot 2 when the item has no text of its own (opcode 20).
	 */
	static String defaultItemOption = "Take";
	/**
	 * Inventory item slot 4 when the item has no text of its own (opcode 37).
	 */
	static String defaultOption = "Drop";
}
