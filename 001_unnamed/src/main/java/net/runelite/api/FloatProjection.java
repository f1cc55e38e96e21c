package net.runelite.api;

import unnamed.Blender;
import unnamed.ModelUtil;
import unnamed.RegionGrid;
import unnamed.RenderableEntity;

public interface FloatProjection
{
	void drawTile(RenderableEntity entity, int orientation, int x, int y, int z, long tag);

	void projectVertices(RegionGrid grid, ModelUtil model, int x, int y, int dummy);

	void drawTileIfVisible(RenderableEntity entity, int orientation, int x, int y, int z, long tag);

	void projectTileCorners(RegionGrid grid, Blender blender, int plane, int tileX, int tileY);

	void drawTileFast(RenderableEntity entity, int orientation, int x, int y, int z, long tag);

	void projectVerticesLit(RegionGrid grid, ModelUtil model, int x, int y);

	void projectQuad(RegionGrid grid, Blender blender, int plane, int tileX, int tileY);

	void projectQuadSafe(RegionGrid grid, Blender blender, int plane, int tileX, int tileY, byte dummy);

	void drawTileRaw(RenderableEntity entity, int orientation, int x, int y, int z, long tag);

	void projectQuadAlt(RegionGrid grid, Blender blender, int plane, int tileX, int tileY);

	void projectVerticesFlat(RegionGrid grid, ModelUtil model, int x, int y);

	void projectVerticesSmooth(RegionGrid grid, ModelUtil model, int x, int y);

	float[] getProjection();

	void projectVerticesDirect(RegionGrid grid, ModelUtil model, int x, int y);

	float[] project(float x, float y, float z);

	void projectQuadDirect(RegionGrid grid, Blender blender, int plane, int tileX, int tileY);
}
