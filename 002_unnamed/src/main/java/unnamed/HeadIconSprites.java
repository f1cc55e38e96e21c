package unnamed;

/**
 * Holds the PK skull head icon sprites; loaded once by the boot sequence from the sprite id that the
 * graphics defaults name.
 */
public class HeadIconSprites
{
	static Sprite[] pkIcons;
}
