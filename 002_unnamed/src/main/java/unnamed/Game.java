package unnamed;

/**
 * Holds the maps archive (index 5).
 */
public class Game
{
	static Archive mapsArchive;
}
