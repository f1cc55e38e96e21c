package unnamed;

/**
 * Base of the scene projections that draw tiles and entities for a camera (TileProjection,
 * TileProjector). Each draw comes under several names; the ones taking a guard check it.
 */
public abstract class BaseProjection {

	public abstract void drawEntity(RenderableEntity entity, int orientation, int x, int y, int z, long hash);

	public abstract void drawEntityA(RenderableEntity entity, int orientation, int x, int y, int z, long hash);

	public abstract void drawEntityB(RenderableEntity entity, int orientation, int x, int y, int z, long hash);

	public abstract void drawEntityDirect(RenderableEntity entity, int orientation, int x, int y, int z, long hash);

	public abstract void drawTileClipped(RegionGrid grid, Blender paint, int plane, int tileX, int tileY, byte guard);

	public abstract void drawTile(RegionGrid grid, Blender paint, int plane, int tileX, int tileY);

	public abstract void drawTileDirect(RegionGrid grid, Blender paint, int plane, int tileX, int tileY);

	public abstract void drawTileB(RegionGrid grid, Blender paint, int plane, int tileX, int tileY);

	public abstract void drawTileWithPaint(RegionGrid grid, Blender paint, int plane, int tileX, int tileY);

	public abstract void projectVerticesChecked(RegionGrid grid, ModelUtil model, int x, int y, int guard);

	public abstract void projectVertices(RegionGrid grid, ModelUtil model, int x, int y);

	public abstract void projectVerticesB(RegionGrid grid, ModelUtil model, int x, int y);

	public abstract void projectVerticesC(RegionGrid grid, ModelUtil model, int x, int y);

	public abstract void projectVerticesSafe(RegionGrid grid, ModelUtil model, int x, int y);
}
