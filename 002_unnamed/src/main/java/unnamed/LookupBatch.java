package unnamed;

/**
 * Switches the login screen to another step: the step that OfferAgeComparator draws and the login
 * handlers test (Camera.loginIndex, read times 830758527).
 */
public class LookupBatch
{
	LookupBatch() throws Throwable
	{
		throw new Error();
	}

	static void setState(int index, int guard)
	{
		try
		{
			Camera.loginIndex = index * -1560714881;
		}
		catch (RuntimeException e)
		{
			throw Errors.wrap(e, "lb.s(" + ')');
		}
	}
}
