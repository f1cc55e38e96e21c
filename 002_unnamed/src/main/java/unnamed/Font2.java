package unnamed;

/**
 * Holds the world map ground archive (index 20).
 */
public class Font2
{
	static Archive worldMapGroundArchive;
}
