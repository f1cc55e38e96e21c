package unnamed;

/**
 * The config archive struct definitions are read from; set in Base37Codec.advanceState.
 */
public class StructDefinition
{
	static Archive archive;
}
