package unnamed;

/**
 * The font metrics archive interface components take their fonts from; set in
 * Base37Codec.advanceState.
 */
public class InterfaceFonts
{
	static Archive fontMetricsArchive;
}
