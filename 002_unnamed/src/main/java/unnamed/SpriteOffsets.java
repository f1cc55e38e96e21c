package unnamed;

/**
 * The sprite y offsets SpriteLoader.decodeSprites reads, one per sprite of the file.
 */
public class SpriteOffsets
{
	static int[] yOffsets;
}
