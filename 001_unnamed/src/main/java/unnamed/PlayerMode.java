package unnamed;

/**
 * How a player's position update is applied: INSTANT places the player at once, any other mode
 * moves it through its view. INITIAL is set on a reset and CLEARED when the player is cleared.
 */
public enum PlayerMode
{
	INITIAL,
	INSTANT,
	CLEARED
}
