package unnamed;

/**
 * Shared state: the read cursor over the item-name search results. Script opcode 4211 returns the
 * entry under it and steps it by one; opcode 4212 rewinds it to 0.
 */
public class WorldComparator {

	/** read * 644356761, stepped by += 772381097 (one entry) */
	static int searchResultIndex;
}
