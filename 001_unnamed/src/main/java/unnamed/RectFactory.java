package unnamed;

/**
 * Hands out rectangles (Node4), reusing one from Node4's free list when it holds any, so the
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
	public static Node4 create(int x, int y, int width, int height, int guard)
	{
		synchronized (Node4.class)
		{
			if (Node4.pool != null && Node4.poolCount > 0)
			{
				Node4 rect = Node4.pool[--Node4.poolCount];
				Node4.pool[Node4.poolCount] = null;
				rect.setPosition(x, y, (byte) 0);
				rect.setSize(width, height, 0);
				return rect;
			}
		}
		return new Node4(x, y, width, height);
	}
}
