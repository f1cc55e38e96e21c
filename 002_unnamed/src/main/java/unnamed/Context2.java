package unnamed;

/**
 * Holds the world list's left page arrow (sprite "leftarrow"), loaded on first draw of the world
 * list (MapSectionType). An instance names the game whose preferences file is used.
 */
public class Context2
{
	static SpriteImage leftArrow;

	/**
	 * The game name an instance carries (ChatChannel.channelCache): the gameName part of the
	 * preferences file name that IntegerSection.loadArchive reads and SoundSystem.flushQueue
	 * writes.
	 */
	String name;
}
