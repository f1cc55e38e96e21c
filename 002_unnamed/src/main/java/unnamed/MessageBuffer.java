package unnamed;

/**
 * Holds the world list's right page arrow (sprite "rightarrow"), loaded on first draw of the
 * world list (MapSectionType).
 */
public class MessageBuffer
{
	static SpriteImage rightArrow;
}
