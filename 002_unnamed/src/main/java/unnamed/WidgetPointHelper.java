package unnamed;

/**
 * Script opcodes 1709 and 2709 (component given directly or by id), ported from part one's
 * BitBuffer.runScript with this part's stacks: the named text of a type 11 component's remote
 * document.
 */
public class WidgetPointHelper
{
	WidgetPointHelper() throws Throwable
	{
		throw new Error();
	}

	/**
	 * Replaces the name on top of the string stack with the text under that name in the
	 * component's remote document (Widget.resolveText, null when absent), or with "" when the
	 * component is not of type 11. The stack depth is unchanged. Returns 1. The guard is not
	 * used.
	 */
	static int runWidgetOp(Widget widget, int guard)
	{
		if (widget.type * 1180161427 != 11)
		{
			ScriptState.stringStack[Counters.stringSize * 70424649 - 1] = "";
			return 1;
		}
		String[] stack = ScriptState.stringStack;
		int top = Counters.stringSize * 70424649;
		String name = stack[top - 1];
		stack[top - 1] = widget.resolveText(name);
		return 1;
	}

	/** The 2709 call site's name for runWidgetOp. */
	static int getPoint(Widget widget, int guard)
	{
		return runWidgetOp(widget, guard);
	}
}
