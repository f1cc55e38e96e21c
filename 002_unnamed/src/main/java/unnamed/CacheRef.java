package unnamed;

/**
 * Holds the world map, created once by the boot sequence after its archives are loaded.
 */
public class CacheRef {

	static WorldMapManager worldMap;
}
