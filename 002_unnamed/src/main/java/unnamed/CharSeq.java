package unnamed;

/**
 * Holds the minimap dot sprites that the minimap draws, loaded once by the boot sequence from the
 * sprite id that the graphics defaults name.
 */
public class CharSeq
{
	static Sprite[] mapDots;
}
