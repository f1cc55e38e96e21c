package unnamed;

/**
 * The config archive that loc (scenery) definitions are read from, and whether locs are built
 * in low detail (client.lowDetail at boot); set in GameLoader.loadingStep.
 */
public class LocType
{
	static Archive configs;
	static boolean lowDetail;
}
