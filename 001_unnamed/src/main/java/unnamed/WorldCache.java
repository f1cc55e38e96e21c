package unnamed;

/**
 * Shared state: the render mode of the world views. PlayerList draws a view's scene extras only
 * while it is ClientMode.DEFAULT, the one mode ClientMode defines.
 */
public class WorldCache {

	static ClientMode clientMode = ClientMode.DEFAULT;
}
