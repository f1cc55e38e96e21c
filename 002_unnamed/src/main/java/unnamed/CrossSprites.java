package unnamed;

/**
 * Holds the click cross sprites; loaded once by the boot sequence from the sprite id that the
 * graphics defaults name.
 */
public class CrossSprites
{
	static Sprite[] crossSprites;
}
