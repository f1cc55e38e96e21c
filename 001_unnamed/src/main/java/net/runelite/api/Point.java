package net.runelite.api;

import lombok.Value;

/**
 * A two-dimensional point, such as a tile's position in the scene.
 */
@Value
public class Point
{
	int x;
	int y;
}
