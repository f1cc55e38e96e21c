package unnamed;

/**
 * Holds the graphics defaults (the sprite group ids) made and decoded in the boot sequence
 * (Base37Codec.advanceState) and read when the sprites are loaded.
 */
public class Chat
{
	static GraphicsDefaults graphicsDefaults;
}
