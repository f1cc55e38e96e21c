package net.runelite.api.coords;

import lombok.Value;

/**
 * A tile position in the world: x and y in world tiles and the plane.
 */
@Value
public class WorldPoint
{
	int x;
	int y;
	int plane;
}
