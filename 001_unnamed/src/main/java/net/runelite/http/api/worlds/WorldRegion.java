package net.runelite.http.api.worlds;

public enum WorldRegion
{
	UNITED_STATES_OF_AMERICA,
	UNITED_KINGDOM,
	AUSTRALIA,
	GERMANY;

	/**
	 * The world list's location codes: 0 US, 1 UK, 3 Australia, 7 Germany; any other code gives
	 * null.
	 */
	public static WorldRegion valueOf(int location)
	{
		switch (location)
		{
			case 0:
				return UNITED_STATES_OF_AMERICA;
			case 1:
				return UNITED_KINGDOM;
			case 3:
				return AUSTRALIA;
			case 7:
				return GERMANY;
			default:
				return null;
		}
	}
}
