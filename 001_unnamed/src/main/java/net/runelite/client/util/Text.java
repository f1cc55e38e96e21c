package net.runelite.client.util;

import java.util.regex.Pattern;

public final class Text
{
	private static final Pattern TAG_REGEXP = Pattern.compile("<[^>]*>");

	private Text()
	{
	}

	/**
	 * Removes every markup tag such as {@code <col=ff0000>} or {@code <img=1>}, keeping the text
	 * between them.
	 */
	public static String removeTags(String str)
	{
		return TAG_REGEXP.matcher(str).replaceAll("");
	}
}
