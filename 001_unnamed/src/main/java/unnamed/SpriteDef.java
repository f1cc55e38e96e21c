package unnamed;

/**
 * Holds the factory that makes device players (installed by GameShell through
 * SpriteMode.setCurrentView); PcmPlayer.openPlayer and ObjectDefinition.createCachedBuffer open
 * their players through it.
 */
public class SpriteDef
{
	static ScriptHandlerFactory currentView;
	/** Two caches UrlResource.clearCaches empties (through ScriptOpcodes2.flushCaches). */
	static LruCache primary = new LruCache(64);
	static LruCache secondary = new LruCache(64);

	SpriteDef() throws Throwable
	{
		throw new Error();
	}
}
