package unnamed;

/**
 * Definitions decoded on demand from config group 47; built in Base37Codec.advanceState. Nothing
 * in the tree reads the table yet.
 */
public class ParamTable
{
	static ArchiveCache table;
}
