package unnamed;

/**
 * The pile of ground items that a scene tile holds (SceneTile.itemLayer, Tile.getItemLayer):
 * the three items shown (ClientPacket.updateTileObjects picks them in part 002, from its
 * SpawnedObjects; ComponentContext.update in part 001, from its SceneObjects), the pile's scene
 * position and height, and its tag. Landscape.addGroundItemPile / RegionGrid.addGroundItemPile
 * place it, removeGroundItemPile drops it. The items are typed by the node class both parts'
 * ground items share.
 */
public final class ItemLayer
{
	LinkedNode top;
	LinkedNode middle;
	LinkedNode bottom;
	/** Scene units: the tile centre. */
	int x;
	int y;
	int height;
	long tag;
}
