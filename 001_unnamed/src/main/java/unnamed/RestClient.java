package unnamed;

/**
 * A REST client: its name prefixes the names of its request threads (RestThreadFactory). The
 * minifier also put here the last cached reply, dropped on reset, and the per-region buffers the
 * region loader allocates.
 */
public class RestClient
{
	static Object cachedResponse;
	static byte[][] regionBuffers;

	final String name;

	public RestClient(String name)
	{
		this.name = name;
	}
}
