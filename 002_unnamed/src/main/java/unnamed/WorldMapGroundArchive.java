package unnamed;

/**
 * Holds the world map ground archive (index 20).
 */
public class WorldMapGroundArchive
{
	static Archive worldMapGroundArchive;
}
