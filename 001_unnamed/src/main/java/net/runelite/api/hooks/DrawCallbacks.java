package net.runelite.api.hooks;

import net.runelite.api.IntProjection;
import net.runelite.api.Renderable;
import unnamed.Blender;
import unnamed.Node3;
import unnamed.RegionGrid;

public interface DrawCallbacks
{
	void draw(int overlayColor);

	void draw(IntProjection projection, Object scene, Renderable renderable, int orientation, int x, int y, int z, long hash);

	void drawScenePaint(RegionGrid grid, Blender paint, int plane, int tileX, int tileY);

	void despawnWorldView(Node3 worldView);
}
