package net.runelite.client.plugins.cluescrolls.clues;

import lombok.Builder;
import lombok.Value;
import net.runelite.api.coords.WorldPoint;

@Value
@Builder
public class CoordinateClue
{
	private WorldPoint location;
	private String directions;
}
