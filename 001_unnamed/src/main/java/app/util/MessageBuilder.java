package app.util;

public final class MessageBuilder
{
	private MessageBuilder()
	{
	}

	/**
	 * prefix + source + arrow + offset + suffix, left open for more to be appended.
	 */
	public static StringBuilder buildMessage(int source, String prefix, String arrow, String suffix, int offset)
	{
		return new StringBuilder(prefix).append(source).append(arrow).append(offset).append(suffix);
	}
}
