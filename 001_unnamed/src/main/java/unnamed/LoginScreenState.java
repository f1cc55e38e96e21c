package unnamed;

/**
 * Switches the login box to another screen (ClientSettings.mode, read times -63164875).
 */
public class LoginScreenState
{
	static void setState(int mode, byte guard)
	{
		ClientSettings.mode = mode * 1310471197;
	}
}
