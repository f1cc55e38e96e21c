package unnamed;

/**
 * Set while a player-info frame is being decoded (EntityManager.markFrameStart) and cleared when
 * it ends (EntityManager.finishFlag).
 */
public class ClientState
{
	static boolean decodingFrame;
}
