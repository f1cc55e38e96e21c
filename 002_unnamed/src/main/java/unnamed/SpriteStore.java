package unnamed;

/**
 * The sprites archive (index 8), opened during loading (Base37Codec.advanceState) and read by
 * the sprite and font loaders.
 */
public class SpriteStore
{
	static Archive spritesArchive;
}
