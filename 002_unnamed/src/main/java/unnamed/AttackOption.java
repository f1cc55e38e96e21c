package unnamed;

/**
 * Holds the socket of a login attempt; ClientStateUtil closes it when the game state moves on.
 */
public class AttackOption {

	static AbstractNetSocket socket;
}
