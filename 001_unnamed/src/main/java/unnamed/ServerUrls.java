package unnamed;

/**
 * The world list address, which the client's start-up sets from its parameters, and the map
 * edge sprite that the loading sequence loads once and refreshes.
 */
public class ServerUrls
{
	public static String worldListUrl;

	static Sprite edgeSprite;
}
