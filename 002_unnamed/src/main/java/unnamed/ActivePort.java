package unnamed;

/**
 * The port the next connection attempt uses; a world hop starts it on GamePorts.primaryPort.
 */
public class ActivePort
{
	/** Written as the port times 523638479, read times 356855855. */
	static int port;

	ActivePort() throws Throwable
	{
		throw new Error();
	}
}
