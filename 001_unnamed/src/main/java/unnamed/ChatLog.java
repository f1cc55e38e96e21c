package unnamed;

/**
 * The menu: up to 500 entries held in parallel arrays by slot (see MenuAction's entry building,
 * which fills one slot of each array), the MenuItem views of those slots, and, for a top-level
 * menu, one sub-menu per entry, made on the entry's first sub-entry (ScriptOpcodes).
 */
public class ChatLog
{
	static final int CAPACITY = 500;

	/**
	 * Number of entries. read * -1865588633; one entry is -1286620329.
	 */
	int count;
	int[] actions = new int[CAPACITY];
	int[] identifiers = new int[CAPACITY];
	String[] options = new String[CAPACITY];
	String[] targets = new String[CAPACITY];
	int[] firstParams = new int[CAPACITY];
	int[] secondParams = new int[CAPACITY];
	int[] extras = new int[CAPACITY];
	int[] worldIds = new int[CAPACITY];
	boolean[] flags = new boolean[CAPACITY];
	MenuItem[] entries = new MenuItem[CAPACITY];
	/**
	 * A top-level menu's sub-menus, by entry slot; null for a sub-menu itself.
	 */
	ChatLog[] subMenus;

	/**
	 * withSubMenus is true for a top-level menu; a sub-menu (ScriptOpcodes builds them with
	 * false) holds no sub-menus of its own.
	 */
	public ChatLog(boolean withSubMenus)
	{
		if (withSubMenus)
		{
			this.subMenus = new ChatLog[CAPACITY];
		}
	}

	/**
	 * Adds an entry in the next free slot and returns that slot, or -1 when the menu already holds
	 * 500 entries (the entry is then dropped, as the part-2 menu does). The slot's sub-menu is
	 * dropped.
	 */
	public int addEntry(String option, String target, int action, int identifier, int param0, int param1, int extra, boolean flag, int worldId, int guard)
	{
		int index = this.count * -1865588633;
		if (index >= CAPACITY)
		{
			return -1;
		}
		this.actions[index] = action;
		this.identifiers[index] = identifier;
		this.options[index] = option;
		this.targets[index] = target;
		this.firstParams[index] = param0;
		this.secondParams[index] = param1;
		this.extras[index] = extra;
		this.worldIds[index] = worldId;
		this.flags[index] = flag;
		if (this.subMenus != null)
		{
			this.subMenus[index] = null;
		}
		this.count += -1286620329;
		// Listeners run only after the new entry is counted.
		this.refresh(-1);
		return index;
	}

	/**
	 * Tells the client the entries changed (client.onMenuOptionsChanged); run after every change
	 * of count.
	 */
	void refresh(int guard)
	{
		client.onMenuOptionsChanged(guard);
	}

	/**
	 * Same as refresh; callers run it after setting count to 0.
	 */
	void clear(int guard)
	{
		this.refresh(guard);
	}

	/**
	 * Same as refresh; callers run it after setting count to 0.
	 */
	void clearLog(int guard)
	{
		this.refresh(guard);
	}
}
