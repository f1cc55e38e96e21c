package net.runelite.client.chat;

import lombok.Builder;
import lombok.Value;
import net.runelite.api.ChatMessageType;

/**
 * A chat line waiting to be added to the game's chat box.
 */
@Value
@Builder
public class QueuedMessage
{
	private ChatMessageType type;
	private String runeLiteFormattedMessage;
}
