package unnamed;

/**
 * One world view's scene: the grid its locs are placed into, the tile corner heights, the
 * occlusion flags (wall directions per tile, 585 / 1170 / 2340 masks) and the shade bytes that
 * wall placement writes, all indexed [plane][x][y] with the grid's tile offset applied.
 * Node3, the world view itself, extends it; EntityRegistry keys the views (a ListNode) by id.
 */
public class WorldView extends ListNode
{
	public RegionGrid grid;
	public int[][][] heights;
	public int[][][] tileFlags;
	public byte[][][] tileBytes;
	/** Objects waiting to be spawned or put back, the queue TrigAngles.updatePendingSpawns walks. */
	public NodeDeque pendingSpawns = new NodeDeque();

	public WorldView(RegionGrid grid, int sizeX, int sizeY)
	{
		this.grid = grid;
		this.heights = new int[4][sizeX + 1][sizeY + 1];
		this.tileFlags = new int[4][sizeX + 1][sizeY + 1];
		this.tileBytes = new byte[4][sizeX + 1][sizeY + 1];
	}

	/**
	 * The floor overlay with this id (ids in the grid are stored plus one; callers subtract it).
	 */
	public Overlay getOverlay(int id)
	{
		return Overlay.lookupOverlay(id);
	}
}
