package unnamed;

/**
 * The script opcode handlers' shared state: the int stack (its depth is CharTools.stackPointer),
 * the string stack (its depth is Counters.stringSize), the widget a script runs on (used when a
 * handler's flag is set; otherwise SceneType.current) and the nesting depth of queued listener
 * calls (read times 555404067).
 */
public class ScriptState
{
	static int[] intStack = new int[1000];
	static String[] stringStack = new String[1000];
	static Widget targetWidget;
	static int depth;
}
