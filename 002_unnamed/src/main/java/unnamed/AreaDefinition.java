package unnamed;

/**
 * The config archive area definitions are read from; set in Base37Codec.advanceState.
 */
public class AreaDefinition
{
	static Archive archive;

	static void setArchive(Archive archive, int guard)
	{
		AreaDefinition.archive = archive;
	}
}
