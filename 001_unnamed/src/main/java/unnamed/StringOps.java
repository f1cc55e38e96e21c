package unnamed;

import java.util.regex.Pattern;

/**
 * String helpers for the script string opcodes.
 */
public class StringOps
{
	/**
	 * The parts of text between occurrences of separator (taken literally), empty parts
	 * included.
	 */
	static String[] split(String text, String separator, int guard)
	{
		return text.split(Pattern.quote(separator), -1);
	}
}
