package unnamed;

/**
 * The target flags of the selected spell or item use, read times 1194823683: bit 0 allows
 * ground items, bit 2 locs, bit 4 and bit 5 widgets (MouseRecorder, WidgetActionType).
 */
public class ColorText
{
	static int optionFlags;
}
