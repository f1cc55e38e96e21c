package net.runelite.client.chat;

import javax.inject.Inject;
import javax.inject.Singleton;

import net.runelite.api.Client;
import net.runelite.client.callback.ClientThread;

/**
 * Adds queued messages to the game's chat box on the client thread.
 */
@Singleton
public class ChatMessageManager
{
	private final Client client;
	private final ClientThread clientThread;

	@Inject
	public ChatMessageManager(Client client, ClientThread clientThread)
	{
		this.client = client;
		this.clientThread = clientThread;
	}

	public void queue(QueuedMessage message)
	{
		clientThread.invoke(() -> client.addChatMessage(message.getType(), "", message.getRuneLiteFormattedMessage(), null));
	}
}
