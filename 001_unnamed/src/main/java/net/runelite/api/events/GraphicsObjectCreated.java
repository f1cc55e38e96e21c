package net.runelite.api.events;

import lombok.Value;
import net.runelite.api.GraphicsObject;

/**
 * Posted when a graphics object (spot animation) is created in the scene.
 */
@Value
public class GraphicsObjectCreated
{
	GraphicsObject graphicsObject;
}
