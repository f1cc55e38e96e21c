package unnamed;

/**
 * A static holder the minifier filled: posting a chat line with no clan name. Both forms go to
 * ChatChannel.postChatMessage, as ItemStore's senders do.
 */
public final class ChatMessages
{
	/**
	 * Adds a line of the given chat type from name with the given text.
	 */
	static void addMessage(int type, String name, String text, int guard)
	{
		ChatChannel.postChatMessage(type, name, text, null, (byte) 0);
	}

	/**
	 * Same as addMessage; the player update blocks call this form.
	 */
	static void sendMessage(int type, String name, String text, int guard)
	{
		ChatChannel.postChatMessage(type, name, text, null, (byte) 0);
	}
}
