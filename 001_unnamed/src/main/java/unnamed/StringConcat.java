package unnamed;

/**
 * Starts a StringBuilder with the given text, for the message concatenations of SocialManager.
 */
public class StringConcat
{
	static StringBuilder begin(String text)
	{
		return new StringBuilder().append(text);
	}
}
