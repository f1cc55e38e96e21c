package unnamed;

/**
 * Holds the font loader that the boot sequence creates before building the font map.
 */
public class FontStore
{
	static FontLoader fontLoader;
}
