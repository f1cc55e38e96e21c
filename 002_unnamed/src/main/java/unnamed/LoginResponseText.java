package unnamed;

/**
 * Sets the three response lines the login box shows (Camera.response1 to response3).
 */
public class LoginResponseText
{
	LoginResponseText() throws Throwable
	{
		throw new Error();
	}

	static void setMessage(String line1, String line2, String line3, int guard)
	{
		try
		{
			Camera.response1 = line1;
			Camera.response2 = line2;
			Camera.response3 = line3;
		}
		catch (RuntimeException e)
		{
			throw Errors.wrap(e, "ld.m(" + ')');
		}
	}
}
