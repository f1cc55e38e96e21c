package net.runelite.api.events;

import lombok.Value;
import unnamed.Actor2;

/**
 * Posted when a player is added to the client's player list.
 */
@Value
public class PlayerSpawned
{
	Actor2 player;
}
