package unnamed;

/**
 * Holds the factory that makes device players (installed by GameShell through
 * SpriteMode.setCurrentView); PcmPlayer.openPlayer and ObjectDefinition.createCachedBuffer open
 * their players through it.
 */
public class SpriteDef
{
	static ScriptHandlerFactory currentView;

	SpriteDef() throws Throwable
	{
		throw new Error();
	}
}
