package net.runelite.api.events;

import lombok.Data;

/**
 * Posted when an animated scene object starts a sequence: the object id and the sequence id.
 */
@Data
public class DynamicObjectAnimationChanged
{
	private int object;
	private int animation;
}
