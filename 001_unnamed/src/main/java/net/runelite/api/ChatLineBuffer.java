package net.runelite.api;

public interface ChatLineBuffer
{
	int getLength();

	MessageNode[] getLines();

	void removeMessageNode(MessageNode node);
}
