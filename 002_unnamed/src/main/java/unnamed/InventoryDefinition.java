package unnamed;

/**
 * The config archive inventory definitions are read from, and the scrollbar sprites, both set in
 * the part-2 boot sequence (Base37Codec.advanceState).
 */
public class InventoryDefinition
{
	static Archive archive;
	static SpriteImage[] scrollbarSprites;
}
