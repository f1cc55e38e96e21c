package net.runelite.api.events;

import lombok.AllArgsConstructor;
import lombok.Data;
import net.runelite.api.ChatMessageType;
import net.runelite.api.MessageNode;

/**
 * Posted when a chat message is added to a chat channel.
 */
@Data
@AllArgsConstructor
public class ChatMessage
{
	private MessageNode messageNode;
	private ChatMessageType type;
	private String name;
	private String message;
	private String sender;
	private int timestamp;
}
