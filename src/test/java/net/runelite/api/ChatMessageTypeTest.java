package net.runelite.api;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import unnamed.ChatMessage;

public class ChatMessageTypeTest
{
	@Test
	public void clanLinesStartingWithABarAreGroupLinesWithTheBarStripped()
	{
		ChatMessage chat = new ChatMessage(ChatMessageType.CLAN_CHAT.getType(), null, null, "|hello");
		ChatMessage notice = new ChatMessage(ChatMessageType.CLAN_MESSAGE.getType(), null, null, "|joined");

		assertEquals(ChatMessageType.CLAN_GIM_CHAT, chat.getType());
		assertEquals("hello", chat.getValue());
		assertEquals(ChatMessageType.CLAN_GIM_MESSAGE, notice.getType());
		assertEquals("joined", notice.getValue());
	}

	@Test
	public void otherLinesKeepTheirTypeAndText()
	{
		ChatMessage clan = new ChatMessage(ChatMessageType.CLAN_CHAT.getType(), null, null, "hello");
		ChatMessage unknown = new ChatMessage(-1, null, null, "|hello");

		assertEquals(ChatMessageType.CLAN_CHAT, clan.getType());
		assertEquals(ChatMessageType.UNKNOWN, unknown.getType());
		assertEquals("|hello", unknown.getValue());
	}
}
