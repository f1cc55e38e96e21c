package unnamed;

/**
 * The item ids found by the last item search, or null before any search. Script opcode 4211 steps
 * CellEntry.index over the first EventBase.count entries and pushes each id's low 16 bits.
 */
public class SearchResults {

	public static short[] values;
}
