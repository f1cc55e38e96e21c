package unnamed;

/**
 * Hands out rectangles (IntRect), reusing one from IntRect's free list when it holds any, so the
 * bounds computed every frame do not each allocate. The minifier also put here the game
 * environments (DisplayName.values lists them); mode names the environment's cache folder and
 * config file, and Timer.factory holds the one the client runs in.
 */
public class RectFactory
{
	static final RectFactory PRIMARY = new RectFactory("live");
	static final RectFactory SECONDARY = new RectFactory("beta");
	static final RectFactory TERTIARY = new RectFactory("dev");
	static final RectFactory QUATERNARY = new RectFactory("local");

	final String mode;

	RectFactory(String mode)
	{
		this.mode = mode;
	}

	/**
	 * A rectangle at (x, y) of the given size, taken from the free list when possible. The guard
	 * is not used.
	 */
	public static IntRect create(int x, int y, int width, int height, int guard)
	{
		synchronized (IntRect.class)
		{
			if (IntRect.pool != null && IntRect.poolCount > 0)
			{
				IntRect rect = IntRect.pool[--IntRect.poolCount];
				IntRect.pool[IntRect.poolCount] = null;
				rect.setPosition(x, y, (byte) 0);
				rect.setSize(width, height, 0);
				return rect;
			}
		}
		return new IntRect(x, y, width, height);
	}
}
