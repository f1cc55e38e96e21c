package unnamed;

/**
 * The x tile of the loaded map area's south-west corner (read times -1984383565, written times
 * -959905413); local scene coordinates are offsets from it.
 */
public class GameWorld
{
	static int regionBaseX;

	/**
	 * The public chat text of a player update in sentence case (part one's player update runs
	 * Mode3.toSentenceCase at this step). The guard is not used.
	 */
	static String decodeString(String text, int guard)
	{
		return TextHelper.toSentenceCase(text);
	}
}
