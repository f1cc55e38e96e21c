package unnamed;

/**
 * The groups of the world map archive, each named by a string: the map definitions (read for a
 * map name together with its regions), the optional overview image, and the per-map tile
 * file that the loader waits for last. PRIMARY, SECONDARY and TERTIARY are the loader's names for
 * the groups it waits on. The minifier also put here a per-region buffer table of the region
 * loader.
 */
public class SettingsL
{
	public static final SettingsL mainSettings = new SettingsL("map_data");
	public static final SettingsL fallbackSettings = new SettingsL("map_regions");
	public static final SettingsL overlaySettings = new SettingsL("map_image");
	public static final SettingsL TERTIARY = new SettingsL("map_tiles");

	public static final SettingsL PRIMARY = mainSettings;
	public static final SettingsL SECONDARY = overlaySettings;

	static byte[][] extraBuffers;

	public final String name;

	SettingsL(String name)
	{
		this.name = name;
	}
}
