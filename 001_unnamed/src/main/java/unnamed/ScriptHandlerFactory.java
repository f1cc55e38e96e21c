package unnamed;

/**
 * Makes the audio output (a PcmPlayer such as PcmPlayer2) the sound system plays through. GameShell
 * installs OpcodeHandlers as the factory in use (SpriteMode.setCurrentView).
 */
public interface ScriptHandlerFactory
{
	PcmPlayer createHandler(int type);

	PcmPlayer createDefault();

	PcmPlayer createFallback();

	PcmPlayer createSimple();
}
