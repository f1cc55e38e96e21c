package unnamed;

/**
 * The player-variable definitions, decoded on demand from config group 47; built in
 * Base37Codec.advanceState.
 */
public class ParamTable
{
	static ArchiveCache table;
}
