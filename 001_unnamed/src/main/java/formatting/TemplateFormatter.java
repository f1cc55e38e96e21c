package formatting;

/**
 * Text templating helpers for the chat markup.
 */
public class TemplateFormatter
{
	/**
	 * The value between prefix and suffix: 5, "<img=", ">" gives "<img=5>".
	 */
	public static String surround(int value, String prefix, String suffix)
	{
		return prefix + value + suffix;
	}
}
