package unnamed;

/**
 * The shared work grid of GrandExchangeEvent.findPath: a 128x128 window centred on the start tile
 * holding the direction each tile was reached from (0 = unvisited) and its move count, the 4096-slot
 * ring queue of tiles still to examine, and the end tile the last search stopped on (endX/endY are
 * kept encoded: written times 1781137445 / 1020379675, read times 1024596909 / -822786029).
 */
public class PathGrid
{
	static int[][] dirs = new int[128][128];
	static int[][] costs = new int[128][128];
	static int[] queueX = new int[4096];
	static int[] queueY = new int[4096];
	static int endX;
	static int endY;
}
