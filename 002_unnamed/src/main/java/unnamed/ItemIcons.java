package unnamed;

/**
 * The font item icons draw their stack counts with; set in Base37Codec.advanceState.
 */
public class ItemIcons
{
	static ClippedFont font;
}
