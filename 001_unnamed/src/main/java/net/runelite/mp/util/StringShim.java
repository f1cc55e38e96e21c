package net.runelite.mp.util;

public final class StringShim
{
	private StringShim()
	{
	}

	/**
	 * Removes every NUL char; a null string stays null.
	 */
	public static String stripNul(String s)
	{
		return s == null || s.indexOf(0) < 0 ? s : s.replace("\0", "");
	}
}
