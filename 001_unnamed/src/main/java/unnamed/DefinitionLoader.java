package unnamed;

/**
 * Static members the minifier gathered here: adding a menu option that carries no extra value
 * (ScriptOpcodes), and the hovered login-screen checkbox sprite (OfferAgeComparator).
 */
public class DefinitionLoader
{
	static SpriteImage checkboxHover;

	/**
	 * Adds one option to the open menu, as Coordinate.insertMenuOption does, with no extra value
	 * (-1).
	 */
	static void addMenuOption(String option, String target, int opcode, int identifier, int param0, int param1, int guard)
	{
		Coordinate.insertMenuOption(option, target, opcode, identifier, param0, param1, -1, guard);
	}
}
