package unnamed;

/**
 * The sprite heights SpriteLoader.decodeSprites reads, one per sprite of the file.
 */
public class SpriteSizes
{
	static int[] heights;
}
