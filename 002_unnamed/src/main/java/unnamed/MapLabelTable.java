package unnamed;

/**
 * The config archive map label definitions are read from; set in Base37Codec.advanceState.
 */
public class MapLabelTable
{
	static Archive archive;

	static void setArchive(Archive archive, short guard)
	{
		MapLabelTable.archive = archive;
	}
}
