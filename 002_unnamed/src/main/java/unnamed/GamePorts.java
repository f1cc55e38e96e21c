package unnamed;

/**
 * The game port of the world being joined: 43594 in connection mode 0, otherwise 40000 plus the
 * world index (VarbitComposition.handleWorldHop sets it).
 */
public class GamePorts
{
	/** Written times -1660566909, read times 43392043. */
	static int primaryPort;

	GamePorts() throws Throwable
	{
		throw new Error();
	}
}
