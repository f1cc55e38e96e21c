package unnamed;

/**
 * Adds options to the open menu (client.menu) for interface components (ScriptOpcodes).
 */
public class Coordinate
{
	/**
	 * Adds one option and returns its slot, or -1 when it was dropped: while the menu is locked,
	 * or once it is full.
	 */
	static int insertMenuOption(String option, String target, int opcode, int identifier, int param0, int param1, int extra, int guard)
	{
		if (client.menuLocked)
		{
			return -1;
		}
		return client.menu.addEntry(option, target, opcode, identifier, param0, param1, extra, false, -1, guard);
	}
}
