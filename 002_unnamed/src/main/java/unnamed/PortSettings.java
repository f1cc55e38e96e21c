package unnamed;

/**
 * The second port of the world being joined: 443 in connection mode 0, otherwise 50000 plus the
 * world index (VarbitComposition.handleWorldHop sets it).
 */
public class PortSettings
{
	/** Written times -1540966525, read times -1048604885. */
	static int secondaryPort;

	PortSettings() throws Throwable
	{
		throw new Error();
	}
}
