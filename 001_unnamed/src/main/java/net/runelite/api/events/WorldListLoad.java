package net.runelite.api.events;

import lombok.Value;
import net.runelite.api.World;

/**
 * Posted once the client's world list has been loaded.
 */
@Value
public class WorldListLoad
{
	World[] worlds;
}
