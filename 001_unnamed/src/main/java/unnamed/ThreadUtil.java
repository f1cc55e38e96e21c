package unnamed;

/**
 * A static holder the minifier filled: the depth half of the pitch rotation that projects the
 * view's near and far points (ChatMessage.mix gives the height half: (y * cos + z * sin) >> 16).
 */
public class ThreadUtil
{
	/**
	 * The rotated depth of the point (y, z) for the 16.16 cosine and sine of the angle.
	 */
	public static final int rotateZ(int y, int z, int cos, int sin, int guard)
	{
		return z * cos - y * sin >> 16;
	}
}
