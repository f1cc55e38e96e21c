package net.runelite.mp.util;

/**
 * Builds a string from a string-concatenation recipe, as StringConcatFactory reads one: each
 * \u0001 takes the next argument, each \u0002 the next constant, and every other char is literal.
 */
public final class IndyConcat
{
	private IndyConcat()
	{
	}

	public static String concat(String recipe, Object[] args, Object[] constants)
	{
		StringBuilder sb = new StringBuilder();
		int arg = 0;
		int constant = 0;
		for (int i = 0; i < recipe.length(); i++)
		{
			char c = recipe.charAt(i);
			if (c == '\u0001')
			{
				sb.append(args[arg++]);
			}
			else if (c == '\u0002')
			{
				sb.append(constants[constant++]);
			}
			else
			{
				sb.append(c);
			}
		}
		return sb.toString();
	}
}
