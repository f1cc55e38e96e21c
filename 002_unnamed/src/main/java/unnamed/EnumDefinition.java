package unnamed;

/**
 * The config archive enum definitions are read from; set in Base37Codec.advanceState.
 */
public class EnumDefinition
{
	static Archive archive;

	static void setArchive(Archive archive, byte guard)
	{
		EnumDefinition.archive = archive;
	}
}
