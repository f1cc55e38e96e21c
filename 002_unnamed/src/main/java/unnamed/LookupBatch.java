package unnamed;

/**
 * Switches the login screen to another step: the step that OfferAgeComparator draws and the login
 * handlers test (Camera.loginIndex, read times 830758527). Also holds the tier lookup of an
 * animation curve's header (validate).
 */
public class LookupBatch
{
	LookupBatch() throws Throwable
	{
		throw new Error();
	}

	/**
	 * The tier with the given id, or FIVE for an unknown id: the lookup an animation curve's header
	 * byte goes through (CurveTrack.decode, as CurveTable.readFrom in part one).
	 */
	static Tier validate(int id, byte guard)
	{
		Tier tier = (Tier) ThreadFactoryImpl.findById(EnumHolder.getValues(-791407420), id, (byte) 1);
		return tier != null ? tier : Tier.FIVE;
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
