package unnamed;

/**
 * Text substitution for interface components.
 */
public class NpcComposition
{
	/**
	 * Replaces each "%1" to "%5" in text with the result of the component's value script of that
	 * number (script 0 for "%1"), as a decimal number; a component without that script gives -2
	 * (TitleScreen.computeVarValue). Text without '%' is returned as it is. The guard is unused.
	 */
	public static String formatText(String text, CacheStore component, int guard)
	{
		if (text.indexOf('%') == -1)
		{
			return text;
		}

		for (int n = 1; n <= 5; ++n)
		{
			String tag = "%" + n;
			int index;
			while ((index = text.indexOf(tag)) != -1)
			{
				String value = Integer.toString(TitleScreen.computeVarValue(component, n - 1, -1769195292));
				text = text.substring(0, index) + value + text.substring(index + 2);
			}
		}

		return text;
	}
}
