package unnamed;

/**
 * How the scene is drawn: DEFAULT when nothing is targeted, TARGETED while the player has a
 * target (PlayerList chooses one for each frame).
 */
public final class DrawMode
{
	static final DrawMode DEFAULT = new DrawMode();
	static final DrawMode TARGETED = new DrawMode();

	private DrawMode()
	{
	}
}
