package unnamed;

/**
 * The camera's x position in local scene units (written times -187577849, read times 1902216119),
 * and the world list download in progress (AsyncLoader).
 */
public class ClientCoords
{
	static int cameraX;
	static UrlResource cachedState;
}
