package net.runelite.api;

import unnamed.Blender;
import unnamed.PolyBuffer;
import unnamed.RegionGrid;
import unnamed.RenderableEntity;

public interface IntProjection
{
	void drawTileClipped(RegionGrid grid, Blender paint, int plane, int tileX, int tileY, byte attempt);

	void drawTile(RegionGrid grid, Blender paint, int plane, int tileX, int tileY);

	void drawEntity(RenderableEntity entity, int orientation, int x, int y, int z, long hash);

	void projectVertices(RegionGrid grid, PolyBuffer model, int x, int y);

	void drawTileDirect(RegionGrid grid, Blender paint, int plane, int tileX, int tileY);

	void drawEntityA(RenderableEntity entity, int orientation, int x, int y, int z, long hash);

	void drawEntityB(RenderableEntity entity, int orientation, int x, int y, int z, long hash);

	void drawTileB(RegionGrid grid, Blender paint, int plane, int tileX, int tileY);

	void projectVerticesChecked(RegionGrid grid, PolyBuffer model, int x, int y, int guard);

	void drawEntityDirect(RenderableEntity entity, int orientation, int x, int y, int z, long hash);

	void projectVerticesB(RegionGrid grid, PolyBuffer model, int x, int y);

	void projectVerticesC(RegionGrid grid, PolyBuffer model, int x, int y);

	int getCameraX();

	int getCameraY();

	int getCameraZ();

	void projectVerticesSafe(RegionGrid grid, PolyBuffer model, int x, int y);

	float[] project(float x, float y, float z);

	void drawTileWithPaint(RegionGrid grid, Blender paint, int plane, int tileX, int tileY);
}
