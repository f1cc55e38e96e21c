package net.runelite.api.events;

import lombok.Value;
import unnamed.Actor2;

/**
 * Posted when a player is removed from the client's player list.
 */
@Value
public class PlayerDespawned
{
	Actor2 player;
}
