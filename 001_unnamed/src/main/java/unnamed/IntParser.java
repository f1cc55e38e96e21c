package unnamed;

/**
 * Decimal parsing of script and chat text. Callers test the text with SessionMode.isParseableInt
 * first; text that is not a signed decimal int throws NumberFormatException.
 */
public class IntParser
{
	IntParser() throws Throwable
	{
		throw new Error();
	}

	/**
	 * The text as a signed base-10 int; a leading '+' or '-' is accepted.
	 */
	public static int parse(CharSequence text, int guard)
	{
		return RemoteSprite.parseRadixInt(text, 10, true, 1063447219);
	}
}
