package unnamed;

/**
 * Script opcodes 2500 to 2505: the position queries of WorldMap.runComponentPositionOp (1500 to
 * 1505) on a widget looked up by the id popped from the int stack.
 */
public class ScriptCommands {

	/**
	 * The widget lookup and its stack adjustment run before the opcode test, so they happen even
	 * when 2 is returned for an unhandled opcode. Opcodes 2500 to 2505 push one widget field and
	 * return 1. The guard is not used.
	 */
	static int runOpcode(int opcode, ScriptDefinition script, boolean flag, int guard) {
		try {
			Widget widget = Buffer2.findWidget(ScriptState.intStack[(CharTools.stackPointer -= -8448203) * -992361699], (byte) 71);
			if (opcode == 2500) {
				ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = widget.x * -142785695;
				return 1;
			} else if (opcode == 2501) {
				ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = widget.y * 628751527;
				return 1;
			} else if (opcode == 2502) {
				ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = widget.width * -1115677773;
				return 1;
			} else if (opcode == 2503) {
				ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = widget.height * 2038548197;
				return 1;
			} else if (opcode == 2504) {
				// The hidden state is pushed as 1 or 0.
				ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = widget.isHidden ? 1 : 0;
				return 1;
			} else if (opcode == 2505) {
				ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = widget.parentId * -406687343;
				return 1;
			} else {
				return 2;
			}
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "ScriptCommands.runOpcode(" + ')');
		}
	}
}
