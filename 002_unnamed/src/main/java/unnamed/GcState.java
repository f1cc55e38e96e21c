package unnamed;

/**
 * Holds the world map archive (index 19).
 */
public class GcState
{
	static Archive worldMapArchive;
}
