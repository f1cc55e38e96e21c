package unnamed;

/**
 * Holds the minimap compass sprite, loaded once by the boot sequence from the sprite id that the
 * graphics defaults name.
 */
public class GlobalState
{
	static Sprite compassSprite;
}
