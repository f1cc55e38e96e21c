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
	/**
	 * Fills a tile paint from its four view-space corners, in the order every drawTile variant
	 * passes them: (x0,z0), (x1,z0), (x1,z1), (x0,z1), that is south-west, south-east, north-east
	 * and north-west, the corners of the paint's colours. Each corner is divided by its depth as
	 * Model2.project and projectVertices do, and the tile is drawn as two shaded triangles, 0-1-2
	 * and 0-2-3, with the corner colours (hsl values the map loader shaded). A triangle with a
	 * corner colour of 12345678 (the hidden value SceneTiles.adjustLightness gives) is not drawn.
	 * The paint's texture is not applied here. The guard is not used.
	 */
	void drawQuad(RegionGrid grid, Blender paint, int tileX, int tileY, int viewX0, int viewX1, int viewX2, int viewX3, int viewY0, int viewY1, int viewY2, int viewY3, int depth0, int depth1, int depth2, int depth3, byte guard)
	{
		this.drawQuadPainted(grid, paint, tileX, tileY, viewX0, viewX1, viewX2, viewX3, viewY0, viewY1, viewY2, viewY3, depth0, depth1, depth2, depth3);
	}

	/**
	 * The fill of drawQuad, used after the paint callback of drawTileWithPaint.
	 */
	void drawQuadPainted(RegionGrid grid, Blender paint, int tileX, int tileY, int viewX0, int viewX1, int viewX2, int viewX3, int viewY0, int viewY1, int viewY2, int viewY3, int depth0, int depth1, int depth2, int depth3)
	{
		int screenX0 = CoordinateClueFactory.scaleWithOffset(viewX0, depth0, Renderer.getViewWidth());
		int screenX1 = CoordinateClueFactory.scaleWithOffset(viewX1, depth1, Renderer.getViewWidth());
		int screenX2 = CoordinateClueFactory.scaleWithOffset(viewX2, depth2, Renderer.getViewWidth());
		int screenX3 = CoordinateClueFactory.scaleWithOffset(viewX3, depth3, Renderer.getViewWidth());
		int screenY0 = CoordinateClueFactory.scaleWithOffset(viewY0, depth0, Renderer.getSpanCount());
		int screenY1 = CoordinateClueFactory.scaleWithOffset(viewY1, depth1, Renderer.getSpanCount());
		int screenY2 = CoordinateClueFactory.scaleWithOffset(viewY2, depth2, Renderer.getSpanCount());
		int screenY3 = CoordinateClueFactory.scaleWithOffset(viewY3, depth3, Renderer.getSpanCount());
		if (paint.swColor != 12345678 && paint.seColor != 12345678 && paint.neColor != 12345678)
		{
			Renderer.drawQuad(screenY0, screenY1, screenY2, screenX0, screenX1, screenX2, (float) depth0, (float) depth1, (float) depth2, paint.swColor, paint.seColor, paint.neColor);
		}
		if (paint.swColor != 12345678 && paint.neColor != 12345678 && paint.nwColor != 12345678)
		{
			Renderer.drawQuad(screenY0, screenY2, screenY3, screenX0, screenX2, screenX3, (float) depth0, (float) depth2, (float) depth3, paint.swColor, paint.neColor, paint.nwColor);
		}
	}
}
