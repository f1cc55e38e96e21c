package net.runelite.client.plugins.cluescrolls.clues;

import lombok.Builder;
import lombok.Value;

@Value
@Builder
public class AnagramClue
{
	private String text;
	private String npc;
	private Integer itemId;
}
