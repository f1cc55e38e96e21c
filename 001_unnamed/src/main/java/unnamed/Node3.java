package unnamed;

/**
 * A world view: the scene part it shares with WorldView (the location grid, tile heights,
 * occlusion and shade arrays), plus its id (-1 for the top-level world), plane and base tile,
 * its size in tiles, the tile settings and collision maps of each plane, the ground items of
 * each tile, the actors it holds with their index lists, and the projectiles, graphics objects
 * and pending objects in it. EntityRegistry keeps the views keyed by id.
 * Encoded ints keep their callers' multipliers: id read times -139155621, plane times 792933123,
 * baseX times -714035305, baseY times 1634749657, sizeX times 1099364355, sizeY times 583189071.
 */
public class Node3 extends WorldView
{
	int id;
	int plane;
	int baseX;
	int baseY;
	int sizeX;
	int sizeY;
	/** The third size the registry was asked for; kept as given. */
	int sizeZ;
	int worldX;
	int worldY;
	int worldZ;
	int targetIndex = -1;
	final Mode2 mode;
	/** Tile settings [plane][x][y]: 1 blocked, 2 bridge, 8 drawn one plane down. */
	byte[][][] flags;
	/** One collision map per plane, or null when the view keeps none. */
	Callback[] collisionMaps;
	/** Ground items of each tile, [plane][x][y]. */
	NodeDeque2[][][] tileObjects;
	/** Last draw cycle of each tile. */
	int[][] tileDrawCycles;
	NodeDeque2 graphicsObjects = new NodeDeque2();
	NodeDeque2 pendingObjects = new NodeDeque2();
	final IndexedNodeTable players = new IndexedNodeTable(2048);
	final IndexedNodeTable npcs = new IndexedNodeTable(32);
	final IndexedNodeTable worldEntities = new IndexedNodeTable(32);
	final IndexedNodeTable interactions = new IndexedNodeTable(32);
	IntList playerIndexes = new IntList(2048);
	IntList npcIndexes = new IntList(2048);
	IntList entityIndexes = new IntList(32);
	/** Handed to the model builder for every loc placed in this view. */
	Object context;

	public Node3(int id, int sizeX, int sizeY, int sizeZ, Mode2 mode)
	{
		super(new RegionGrid(4, sizeX, sizeY, 0), sizeX, sizeY);
		this.grid.heights = this.heights;
		this.sizeZ = sizeZ;
		this.id = id * 175845587;
		this.sizeX = sizeX * -2100464981;
		this.sizeY = sizeY * -1902046033;
		this.mode = mode;
		this.flags = new byte[4][sizeX][sizeY];
		this.tileObjects = new NodeDeque2[4][sizeX][sizeY];
		this.tileDrawCycles = new int[sizeX][sizeY];
		if (id == -1)
		{
			this.collisionMaps = new Callback[4];
			for (int plane = 0; plane < 4; plane++)
			{
				this.collisionMaps[plane] = new Callback(sizeX, sizeY);
			}
		}
	}

	/** The top-level world has id -1; world entities have their own views. */
	public boolean isTopLevel()
	{
		return this.id * -139155621 == -1;
	}

	/** Only the top-level world builds and uses occluders. */
	public static boolean occlusionEnabled(Node3 view, byte guard)
	{
		return view.isTopLevel();
	}

	public static boolean hasOccluders(Node3 view, byte guard)
	{
		return view.isTopLevel();
	}

	public static boolean shouldRender(Node3 view, byte guard)
	{
		return view.isTopLevel();
	}

	/** The player actor at index in this view. */
	public static Actor2 getActor(Node3 view, int index, int guard)
	{
		return (Actor2) view.players.get(index);
	}

	/** The position state kept for the actor at index, as stored in the player table. */
	@SuppressWarnings("unchecked")
	public static <T> T createState(Node3 view, int index, int guard)
	{
		return (T) view.players.get(index);
	}

	public NodeDeque2 getQueue(int guard)
	{
		return this.pendingObjects;
	}

	public RegionGrid getScene(int guard)
	{
		return this.grid;
	}

	/** Empties the view for reuse: actors, objects and the scene go, the tables stay. */
	public void reset(byte guard)
	{
		this.players.clear();
		this.npcs.clear();
		this.worldEntities.clear();
		this.interactions.clear();
		this.playerIndexes.clear();
		this.npcIndexes.clear();
		this.entityIndexes.clear();
		this.graphicsObjects.clearNodes();
		this.pendingObjects.clearNodes();
		this.pendingSpawns.clearList();
		this.grid.release();
	}

	public void destroy()
	{
		this.reset((byte) 0);
	}
}
