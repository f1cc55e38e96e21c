package net.runelite.api.events;

import lombok.Data;

/**
 * Posted when an actor's animation changes.
 */
@Data
public class AnimationChanged
{
	private Object actor;
}
