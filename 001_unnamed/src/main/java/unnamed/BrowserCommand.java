package unnamed;

/**
 * Makes room for a script-created child of a widget (the create opcodes of RestCall).
 */
public class BrowserCommand
{
	/**
	 * Grows parent.children to index + 1 slots when it is missing or too short, keeping every
	 * filled slot. Children must be added contiguously: a non-zero index whose previous slot is
	 * empty throws a RuntimeException naming that slot. Whether flag or the running script change
	 * this could not be worked out from the callers; both are unused here.
	 */
	static void executeAt(CacheStore parent, int index, boolean flag, ScriptDefinition context, int guard)
	{
		if (parent.children == null) {
			parent.children = new CacheStore[index + 1];
		}
		if (index >= parent.children.length) {
			CacheStore[] grown = new CacheStore[index + 1];
			for (int i = 0; i < parent.children.length; i++) {
				grown[i] = parent.children[i];
			}
			parent.children = grown;
		}
		if (index > 0 && parent.children[index - 1] == null) {
			throw new RuntimeException("" + (index - 1));
		}
	}
}
