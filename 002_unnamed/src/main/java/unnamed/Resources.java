package unnamed;

/**
 * Shared state: the number of item ids the last item-name search left in
 * VarbitComposition.scratchShorts (script opcodes 4210 and 4211 read it).
 */
public class Resources {

	/** read * 1549309693 */
	static int searchResultCount;
}
