package unnamed;

/**
 * The game state setter (loading 0 and 5, login screen 10 and 20, logged in 30) and the world
 * cache's render mode.
 */
public class ClientMode
{
	public static final ClientMode DEFAULT = new ClientMode();

	/**
	 * Stores state in client.gameState in the encoded form its readers decode, and reports the
	 * change. Setting the current state again does nothing.
	 */
	public static void set(int state, byte guard)
	{
		if (client.gameState * 2062449695 != state)
		{
			client.gameState = state * 260177887;
			client.gameStateChanged(-1);
		}
	}
}
