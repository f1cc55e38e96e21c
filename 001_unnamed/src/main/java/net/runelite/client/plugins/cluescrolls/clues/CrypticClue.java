package net.runelite.client.plugins.cluescrolls.clues;

import lombok.Builder;
import lombok.Value;
import net.runelite.api.coords.WorldPoint;

@Value
@Builder
public class CrypticClue
{
	private String text;
	private WorldPoint location;
	private int objectId;
	private int itemId;
	private String solution;
}
