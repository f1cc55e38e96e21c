package unnamed;

/**
 * Frame-rate arithmetic of the game loop.
 */
public final class FrameMath
{
	public static final class Rate
	{
		/**
		 * (half + scaled) / divisor: with half the divisor halved this is scaled / divisor rounded
		 * to nearest, e.g. frames per second from 32 frames (32000 ms) over elapsed milliseconds.
		 * The guard is not used.
		 */
		public static int compute(int half, int scaled, int divisor, int guard)
		{
			return (half + scaled) / divisor;
		}
	}
}
