package unnamed;

/**
 * Picks the login field that gets focus once the username is known.
 */
public class ObjLoader
{
	/**
	 * Focuses the password field (1) when a remembered username is in place, and the username
	 * field (0) otherwise. The guard argument is not read.
	 */
	static void refresh(int guard)
	{
		if (client.usernameLoaded && ClientSettings.loginUsername != null && ClientSettings.loginUsername.length() > 0)
		{
			Config.loginFieldIndex = 1;
			return;
		}

		Config.loginFieldIndex = 0;
	}
}
