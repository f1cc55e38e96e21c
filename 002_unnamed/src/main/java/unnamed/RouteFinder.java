package unnamed;

/**
 * Breadth-first search for a one-tile actor over the PathGrid window centred on the start, in the
 * same neighbour order and with the same direction codes as the larger searches of
 * GrandExchangeEvent.findPath; a move is allowed when the collision flags of the tiles it enters
 * (and, for a diagonal, of both tiles beside it) are clear.
 */
public class RouteFinder
{
	/**
	 * Searches from (startX, startY) until a tile satisfies destination. Returns true when one
	 * does; PathGrid.endX/endY then hold it, otherwise the last tile examined.
	 */
	static boolean IsReachable(int startX, int startY, BaseRouteStrategy destination, CollisionMap collisionMap, int guard)
	{
		int currentX = startX;
		int currentY = startY;
		int gridBaseX = startX - 64;
		int gridBaseY = startY - 64;
		PathGrid.dirs[64][64] = 99;
		PathGrid.costs[64][64] = 0;
		PathGrid.queueX[0] = startX;
		PathGrid.queueY[0] = startY;
		int queueHead = 0;
		int queueTail = 1;
		int[][] flags = collisionMap.flags;
		while (queueTail != queueHead)
		{
			currentX = PathGrid.queueX[queueHead];
			currentY = PathGrid.queueY[queueHead];
			queueHead = queueHead + 1 & 0xfff;
			int gridX = currentX - gridBaseX;
			int gridY = currentY - gridBaseY;
			int localX = currentX - collisionMap.baseX * -1430868227;
			int localY = currentY - collisionMap.baseY * 1439144823;
			if (destination.isWalkable(1, currentX, currentY, collisionMap, 118374037))
			{
				PathGrid.endX = currentX * 1781137445;
				PathGrid.endY = currentY * 1020379675;
				return true;
			}
			int cost = PathGrid.costs[gridX][gridY] + 1;
			boolean west = gridX > 0 && (flags[localX - 1][localY] & 0x1240108) == 0;
			boolean east = gridX < 127 && (flags[localX + 1][localY] & 0x1240180) == 0;
			boolean south = gridY > 0 && (flags[localX][localY - 1] & 0x1240102) == 0;
			boolean north = gridY < 127 && (flags[localX][localY + 1] & 0x1240120) == 0;
			if (west)
			{
				queueTail = visit(gridX - 1, gridY, currentX - 1, currentY, 2, cost, queueTail);
			}
			if (east)
			{
				queueTail = visit(gridX + 1, gridY, currentX + 1, currentY, 8, cost, queueTail);
			}
			if (south)
			{
				queueTail = visit(gridX, gridY - 1, currentX, currentY - 1, 1, cost, queueTail);
			}
			if (north)
			{
				queueTail = visit(gridX, gridY + 1, currentX, currentY + 1, 4, cost, queueTail);
			}
			if (west && south && (flags[localX - 1][localY - 1] & 0x124010e) == 0)
			{
				queueTail = visit(gridX - 1, gridY - 1, currentX - 1, currentY - 1, 3, cost, queueTail);
			}
			if (east && south && (flags[localX + 1][localY - 1] & 0x1240183) == 0)
			{
				queueTail = visit(gridX + 1, gridY - 1, currentX + 1, currentY - 1, 9, cost, queueTail);
			}
			if (west && north && (flags[localX - 1][localY + 1] & 0x1240138) == 0)
			{
				queueTail = visit(gridX - 1, gridY + 1, currentX - 1, currentY + 1, 6, cost, queueTail);
			}
			if (east && north && (flags[localX + 1][localY + 1] & 0x12401e0) == 0)
			{
				queueTail = visit(gridX + 1, gridY + 1, currentX + 1, currentY + 1, 12, cost, queueTail);
			}
		}
		PathGrid.endX = currentX * 1781137445;
		PathGrid.endY = currentY * 1020379675;
		return false;
	}

	/** Queues an unvisited tile, recording the move that reached it. Returns the new tail. */
	static int visit(int gridX, int gridY, int x, int y, int dir, int cost, int queueTail)
	{
		if (PathGrid.dirs[gridX][gridY] != 0)
		{
			return queueTail;
		}
		PathGrid.queueX[queueTail] = x;
		PathGrid.queueY[queueTail] = y;
		PathGrid.dirs[gridX][gridY] = dir;
		PathGrid.costs[gridX][gridY] = cost;
		return queueTail + 1 & 0xfff;
	}
}
