package unnamed;

/**
 * The client-variable (varc) definitions, decoded on demand from config group 54; built in
 * Base37Codec.advanceState.
 */
public class VarcTable
{
	static ArchiveCache table;
}
