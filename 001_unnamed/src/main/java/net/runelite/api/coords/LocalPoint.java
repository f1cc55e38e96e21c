package net.runelite.api.coords;

import lombok.Value;

/**
 * A position in the loaded scene, in local units (a tile is 128 units), with the world view
 * (scene) it belongs to; null for the top-level scene.
 */
@Value
public class LocalPoint
{
	int x;
	int y;
	Object worldView;

	public LocalPoint(int x, int y, Object worldView)
	{
		this.x = x;
		this.y = y;
		this.worldView = worldView;
	}

	public LocalPoint(int x, int y)
	{
		this(x, y, null);
	}
}
