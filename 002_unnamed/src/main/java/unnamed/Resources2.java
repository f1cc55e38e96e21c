package unnamed;

/**
 * The sprites archive (index 8), opened during loading (Base37Codec.advanceState) and read by
 * the sprite and font loaders.
 */
public class Resources2
{
	static Archive spritesArchive;
}
