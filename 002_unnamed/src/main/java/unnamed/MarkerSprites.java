package unnamed;

/**
 * Holds the map marker sprites; loaded once by the boot sequence from the sprite id that the
 * graphics defaults name.
 */
public class MarkerSprites
{
	static Sprite[] mapMarkers;
}
