package net.runelite.api.events;

import lombok.Value;
import net.runelite.api.Nameable;

/**
 * Posted when a friend or ignored player is removed.
 */
@Value
public class RemovedFriend
{
	Nameable nameable;
}
