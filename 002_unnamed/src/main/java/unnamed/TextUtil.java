package unnamed;

/**
 * Text steps of the player update.
 */
public class TextUtil
{
	/**
	 * The overhead chat text of a player update in sentence case (part one's player update runs
	 * Mode3.toSentenceCase at this step). The guard is not used.
	 */
	static String formatMessage(String text, int guard)
	{
		return TextHelper.toSentenceCase(text);
	}
}
