package unnamed;

/**
 * Holds the models archive (archive 7), opened in the part-2 boot sequence
 * (Base37Codec.advanceState) and handed on from there to the definition holders.
 */
public class MouseSpanY
{
	static Archive modelsArchive;
}
