package unnamed;

/**
 * Outer object of the settings update spans (BaseSpan subclasses keep it as owner), and holder of
 * shared client state that callers reach through this class.
 */
public class OwnerNode
{
	/**
	 * The local player, set when the player list adds the local slot.
	 */
	public static Actor2 localPlayer;

	/**
	 * The script event being run, whose target widget the widget ops act on.
	 */
	public static ScriptEventImpl focus;

	/**
	 * Map marker sprites, loaded once by GameLoader.
	 */
	public static Sprite[] markerSprites;

	public static Object ownerCache;
}
