package unnamed;

/**
 * Part 002's holder of the notice shown when a name to ignore is on the ignore list already
 * (part 001's SocialManager shows the same text inline).
 */
public class AppletContext
{
	/** Shows "name is already on your ignore list". */
	static void showMessage(String name, int guard)
	{
		EntryComparator.sendCommand(name + Constants.alreadyIgnoredSuffix, -546644607);
	}
}
