package unnamed;

/**
 * The config archive varbit definitions are read from, and the variable cache they act on; both
 * set in Base37Codec.advanceState.
 */
public class VarbitDefinition
{
	static Archive archive;
	static VarCache varcs;

	static void setArchive(Archive archive, byte guard)
	{
		VarbitDefinition.archive = archive;
	}
}
