package net.runelite.api.events;

import lombok.Value;
import net.runelite.api.Animation;

/**
 * Posted when an animation sequence is loaded and given its id.
 */
@Value
public class PostAnimation
{
	Animation animation;
}
