package unnamed;

/**
 * The pile of ground items that a scene tile holds (SceneTile.itemLayer, Tile.getItemLayer):
 * the three items shown (ClientPacket.updateTileObjects picks them), the pile's scene position
 * and height, and its tag. Landscape.addGroundItemPile places it, removeGroundItemPile drops it.
 */
public final class ItemLayer
{
	SpawnedObject top;
	SpawnedObject middle;
	SpawnedObject bottom;
	/** Scene units: the tile centre. */
	int x;
	int y;
	int height;
	long tag;
}
