package unnamed;

/**
 * Login launch settings: the optional path parameter that the game server url carries as an
 * extra "/p=" segment (none when null).
 */
public class Login
{
	static String pathParameter;
}
