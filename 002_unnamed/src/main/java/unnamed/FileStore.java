package unnamed;

/**
 * Script opcodes 1708 and 2708 (component given directly or by id), as part one's
 * OpcodeHandlers.runStringOpcode runs them, on this part's stacks: the named int value of a type 11
 * component's remote document.
 */
public class FileStore
{
	FileStore() throws Throwable
	{
		throw new Error();
	}

	/**
	 * Pops a name from the string stack and pushes the int value under that name in the
	 * component's remote document (Widget.indexOf), or -1 when the component is not of type 11.
	 * Returns 1. The guard is not used.
	 */
	static int runWidgetOp(Widget widget, int guard)
	{
		if (11 != widget.type * 1180161427)
		{
			Counters.stringSize -= 303356409;
			ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = -1;
			return 1;
		}
		String name = ScriptState.stringStack[(Counters.stringSize -= 303356409) * 70424649];
		ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = widget.indexOf(name);
		return 1;
	}

	/** The 2708 call site's name for runWidgetOp. */
	static int getChildCount(Widget widget, int guard)
	{
		return runWidgetOp(widget, guard);
	}
}
