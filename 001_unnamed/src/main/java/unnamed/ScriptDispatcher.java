package unnamed;

/**
 * Runs the instructions of one script for a script event. Opcode 3 pushes its string operand on
 * the object stack; every other opcode goes through TagSet.dispatch to the handler of its range,
 * with the instruction's one-byte operand as the handler's flag (1: the script's own widget).
 * A handler answers 1 when done, 0 when it had nothing to do, and 2 when it does not know the
 * opcode, which stops the script.
 */
public class ScriptDispatcher
{
	/** The opcode whose operand is a string (see the script decoders). */
	static final int PUSH_STRING = 3;

	/**
	 * maxOps bounds the instructions one run may execute. The event's delayTicks carry the call
	 * depth plus one when a handler queued the event (times -855689549), 0 otherwise; it becomes
	 * ScriptStack.callDepth. The fourth and fifth arguments are not read.
	 */
	public static void run(ScriptEventImpl event, ScriptDefinition script, int maxOps, int unused, short guard)
	{
		ScriptStack.callDepth = event.delayTicks * -1271371653 * 594269983;
		ScriptStack.intStackSize = 0;
		ThreadFactoryImpl.counter = 0;
		int[] instructions = script.instructions;
		for (int pc = 0; pc < instructions.length; ++pc)
		{
			if (pc >= maxOps)
			{
				throw new RuntimeException("script exceeded " + maxOps + " instructions");
			}

			int opcode = instructions[pc];
			if (opcode == PUSH_STRING)
			{
				ScriptStack.objectStack[(ThreadFactoryImpl.counter += 255965491) * -486479365 - 1] = script.stringOperands[pc];
			}
			else if (TagSet.dispatch(opcode, script, script.intOperands[pc] == 1, 0) == 2)
			{
				throw new IllegalStateException("unknown script opcode " + opcode);
			}
		}
	}
}
