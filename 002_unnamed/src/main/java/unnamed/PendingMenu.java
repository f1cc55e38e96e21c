package unnamed;

/**
 * A copy of one menu entry kept while its action waits: the two arguments, the opcode, the
 * identifier, the item id, and the option and target texts. The ints are kept encoded: param0
 * written times -640464941 (read times 1800513627), param1 times 1202075481 (1545642217), opcode
 * times -2018062439 (612439209), identifier times -1967386519 (-123568167) and itemId times
 * -782637043 (280536773).
 */
public class PendingMenu {

	int param0;
	int param1;
	int opcode;
	int identifier;
	int itemId;
	String option;
	String target;
}
