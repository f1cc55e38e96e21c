package unnamed;

/**
 * The pile of ground items that a scene tile holds (SceneTile.itemLayer, Tile.getItemLayer).
 * Nothing in the client fills it yet, so a tile reports none.
 */
public final class ItemLayer
{
}
