package unnamed;

/**
 * The scene builder's per-line blend count array (104 entries), beside the hue, saturation and
 * lightness lines: allocated by SceneTiles and HorizontalAlign, cleared by ClientTimer.
 */
public class CountTable
{
	static int[] blendCounts;
}
