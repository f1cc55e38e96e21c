package unnamed;

/**
 * Minimap sprites loaded in the part-2 boot sequence (Base37Codec.advanceState): the map edge.
 */
public class MinimapSprites
{
	static Sprite mapEdge;
}
