package net.runelite.api;

/**
 * The client's game state, as the state number that the game client keeps.
 */
public enum GameState
{
	LOGIN_SCREEN(10),
	LOGIN_SCREEN_AUTHENTICATOR(11),
	LOGGING_IN(20),
	LOGGED_IN(30);

	private final int state;

	GameState(int state)
	{
		this.state = state;
	}

	public int getState()
	{
		return state;
	}

	/**
	 * The constant for a state number, or null for a state that has none here.
	 */
	public static GameState of(int state)
	{
		for (GameState gs : values())
		{
			if (gs.state == state)
			{
				return gs;
			}
		}
		return null;
	}
}
