package unnamed;

/**
 * Places one loc the server spawned (client.spawnObject) in a world view's scene and collision
 * map (part 002's LocationRenderer.addLocation, here on part 001's RegionGrid and Callback). Unlike
 * map loading (ItemMenuAction.addSceneryObject) it keeps no lowest plane, queues no sound, hides
 * nothing in low detail and writes no occlusion or shade flags. The loc goes on plane level of the
 * grid; its heights, and the plane its animated form is built on, come from plane (one up on a
 * bridge tile).
 */
public class LocationPlacer
{
	LocationPlacer() throws Throwable
	{
		throw new Error();
	}

	/**
	 * Adds loc locId of the given type and orientation at (x, y), dispatching on type as map
	 * loading does. A null collision map places the loc without collision.
	 */
	static final void addLocation(Node3 view, int level, int plane, int x, int y, int locId, int orientation, int type, Callback collision)
	{
		RegionGrid grid = view.grid;
		ModelData def = ValueType.loadObject(locId, (short) 0);
		int sizeX;
		int sizeY;
		// Orientations 1 and 3 are quarter turns, so the footprint's width and length swap.
		if (orientation != 1 && orientation != 3)
		{
			sizeX = def.sizeX * -1313509743;
			sizeY = def.sizeY * 3692313;
		}
		else
		{
			sizeX = def.sizeY * 3692313;
			sizeY = def.sizeX * -1313509743;
		}

		int startX;
		int endX;
		// Height is sampled at the footprint centre; a footprint running past the grid limit
		// samples only its own tile.
		if (x + sizeX <= grid.limitX)
		{
			startX = x + (sizeX >> 1);
			endX = x + (sizeX + 1 >> 1);
		}
		else
		{
			startX = x;
			endX = x + 1;
		}

		int startY;
		int endY;
		if (y + sizeY <= grid.limitY)
		{
			startY = y + (sizeY >> 1);
			endY = y + (sizeY + 1 >> 1);
		}
		else
		{
			startY = y;
			endY = y + 1;
		}

		// Scene arrays are indexed with the grid's tile offset applied.
		int offset = grid.tileOffset;
		int[][] heights = view.heights[plane];
		int height = heights[startX + offset][endY + offset] + heights[startX + offset][startY + offset] + heights[endX + offset][startY + offset] + heights[endX + offset][endY + offset] >> 2;
		int worldX = (x + offset << 7) + (sizeX << 6);
		int worldY = (y + offset << 7) + (sizeY << 6);
		// The tag marks a loc with no interaction, as the part-002 placement does.
		boolean nonInteractive = def.interactType * -1311878701 == 0;
		long tag = client.computeTag(level, x, y, 2, nonInteractive, locId, view.id * -139155621);
		// Orientation sits above the 6 type bits, and 256 marks contoured defs.
		int flags = (orientation << 6) + type;
		if (def.renderFlag * 1026205903 == 1)
		{
			flags += 256;
		}

		boolean animated = def.animationId * -975603183 != -1 || def.transforms != null;
		if (type == 22)
		{
			RenderableEntity model = animated ? newLoc(view, grid, def, locId, 22, orientation, plane, x, y)
					: ItemMenuAction.createModel(view.context, grid, def, heights, type, orientation, 22, orientation, plane, x, y, worldX, height, worldY);
			grid.addGroundDecoration(level, x, y, height, model, tag, flags);
			// Only clip type 1 blocks the floor, and only the loc's own tile.
			if (def.clipType * 128986749 == 1 && collision != null)
			{
				collision.blockFloor(x, y);
			}
		}
		else if (type == 10 || type == 11)
		{
			// Both types use the type 10 model; type 11 is turned by 256.
			RenderableEntity model = animated ? newLoc(view, grid, def, locId, 10, orientation, plane, x, y)
					: ItemMenuAction.createModel(view.context, grid, def, heights, type, orientation, 10, orientation, plane, x, y, worldX, height, worldY);
			// A null model skips the scene, but the collision below still runs.
			if (model != null)
			{
				grid.addGameObject(level, x, y, height, sizeX, sizeY, model, type == 11 ? 256 : 0, tag, flags);
			}
			if (def.clipType * 128986749 != 0 && collision != null)
			{
				Callback.addObjectCollision(collision, x, y, sizeX, sizeY, def.blocksProjectiles, -86143070);
			}
		}
		else if (type >= 12 || type == 9)
		{
			// Placed as 1x1 in the scene, while collision covers the whole footprint.
			RenderableEntity model = animated ? newLoc(view, grid, def, locId, type, orientation, plane, x, y)
					: ItemMenuAction.createModel(view.context, grid, def, heights, type, orientation, type, orientation, plane, x, y, worldX, height, worldY);
			grid.addGameObject(level, x, y, height, 1, 1, model, 0, tag, flags);
			if (def.clipType * 128986749 != 0 && collision != null)
			{
				Callback.addObjectCollision(collision, x, y, sizeX, sizeY, def.blocksProjectiles, -86143070);
			}
		}
		else if (type == 0 || type == 1 || type == 3)
		{
			RenderableEntity model = animated ? newLoc(view, grid, def, locId, type, orientation, plane, x, y)
					: ItemMenuAction.createModel(view.context, grid, def, heights, type, orientation, type, orientation, plane, x, y, worldX, height, worldY);
			// A straight wall has one direction bit per orientation; corner walls (1 and 3) sit
			// above them.
			grid.addWall(level, x, y, height, model, null, type == 0 ? 1 << orientation : 16 << orientation, 0, tag, flags);
			if (def.clipType * 128986749 != 0 && collision != null)
			{
				collision.addWallCollision(x, y, type, orientation, def.blocksProjectiles, 538164633);
			}
		}
		else if (type == 2)
		{
			// Two wall pieces; the second faces the next orientation clockwise.
			int nextOrientation = orientation + 1 & 3;
			RenderableEntity first;
			RenderableEntity second;
			if (animated)
			{
				first = newLoc(view, grid, def, locId, 2, orientation + 4, plane, x, y);
				second = newLoc(view, grid, def, locId, 2, nextOrientation, plane, x, y);
			}
			else
			{
				first = ItemMenuAction.createModel(view.context, grid, def, heights, type, orientation, 2, orientation + 4, plane, x, y, worldX, height, worldY);
				second = ItemMenuAction.createModel(view.context, grid, def, heights, type, orientation, 2, nextOrientation, plane, x, y, worldX, height, worldY);
			}
			grid.addWall(level, x, y, height, first, second, 1 << orientation, 1 << nextOrientation, tag, flags);
			if (def.clipType * 128986749 != 0 && collision != null)
			{
				collision.addWallCollision(x, y, type, orientation, def.blocksProjectiles, 538164633);
			}
		}
		else if (type == 4)
		{
			// Types 4 to 8 are wall decorations and add no collision.
			RenderableEntity model = animated ? newLoc(view, grid, def, locId, 4, orientation, plane, x, y)
					: ItemMenuAction.createModel(view.context, grid, def, heights, type, orientation, 4, orientation, plane, x, y, worldX, height, worldY);
			grid.addWallDecoration(level, x, y, height, model, null, 1 << orientation, 0, 0, 0, tag, flags);
		}
		else if (type == 5)
		{
			// Pushed out from the wall already on the tile by that wall's offset, 16 without one.
			UiBuilder wall = grid.getWall(level, x, y);
			int decorOffset = wall != null ? ValueType.loadObject(wall.getId(), (short) 0).decorationOffset * 2042264865 : 16;
			RenderableEntity model = animated ? newLoc(view, grid, def, locId, 4, orientation, plane, x, y)
					: ItemMenuAction.createModel(view.context, grid, def, heights, type, orientation, 4, orientation, plane, x, y, worldX, height, worldY);
			grid.addWallDecoration(level, x, y, height, model, null, 1 << orientation, 0, decorOffset * MapLoader.dirX[orientation], decorOffset * MapLoader.dirY[orientation], tag, flags);
		}
		else if (type == 6)
		{
			// Diagonal decorations use half the wall's offset, 8 without a wall.
			UiBuilder wall = grid.getWall(level, x, y);
			int decorOffset = wall != null ? ValueType.loadObject(wall.getId(), (short) 0).decorationOffset * 2042264865 / 2 : 8;
			RenderableEntity model = animated ? newLoc(view, grid, def, locId, 4, orientation + 4, plane, x, y)
					: ItemMenuAction.createModel(view.context, grid, def, heights, type, orientation, 4, orientation + 4, plane, x, y, worldX, height, worldY);
			grid.addWallDecoration(level, x, y, height, model, null, 256, orientation, decorOffset * MapLoader.DIAG_DX[orientation], decorOffset * MapLoader.DIAG_DY[orientation], tag, flags);
		}
		else if (type == 7)
		{
			// Faces the opposite corner, with no offset.
			int rotated = orientation + 2 & 3;
			RenderableEntity model = animated ? newLoc(view, grid, def, locId, 4, rotated + 4, plane, x, y)
					: ItemMenuAction.createModel(view.context, grid, def, heights, type, orientation, 4, rotated + 4, plane, x, y, worldX, height, worldY);
			grid.addWallDecoration(level, x, y, height, model, null, 256, rotated, 0, 0, tag, flags);
		}
		else if (type == 8)
		{
			// Two pieces, one at the orientation and one opposite, sharing the diagonal offset.
			UiBuilder wall = grid.getWall(level, x, y);
			int decorOffset = wall != null ? ValueType.loadObject(wall.getId(), (short) 0).decorationOffset * 2042264865 / 2 : 8;
			int rotated = orientation + 2 & 3;
			RenderableEntity first;
			RenderableEntity second;
			if (animated)
			{
				first = newLoc(view, grid, def, locId, 4, orientation + 4, plane, x, y);
				second = newLoc(view, grid, def, locId, 4, rotated + 4, plane, x, y);
			}
			else
			{
				first = ItemMenuAction.createModel(view.context, grid, def, heights, type, orientation, 4, orientation + 4, plane, x, y, worldX, height, worldY);
				second = ItemMenuAction.createModel(view.context, grid, def, heights, type, orientation, 4, rotated + 4, plane, x, y, worldX, height, worldY);
			}
			grid.addWallDecoration(level, x, y, height, first, second, 256, orientation, decorOffset * MapLoader.DIAG_DX[orientation], decorOffset * MapLoader.DIAG_DY[orientation], tag, flags);
		}
	}

	/**
	 * The animated form of a loc (one with an animation or variants), tied to the grid it goes
	 * into; arguments in the order map loading passes them.
	 */
	static TemporaryLoc newLoc(Node3 view, RegionGrid grid, ModelData def, int locId, int modelType, int modelOrientation, int plane, int x, int y)
	{
		TemporaryLoc loc = new TemporaryLoc(view, locId, modelType, modelOrientation, plane, x, y, def.animationId * -975603183, def.animationFlag, null);
		loc.region = grid;
		return loc;
	}
}
