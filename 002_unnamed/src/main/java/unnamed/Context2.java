package unnamed;

/**
 * Holds the world list's left page arrow (sprite "leftarrow"), loaded on first draw of the world
 * list (MapSectionType).
 */
public class Context2
{
	static SpriteImage leftArrow;
}
