package unnamed;

/**
 * The camera's orbit distance for a viewport height (PlayerList.renderScene). Part 2 computes the
 * same thing inline in LocationLookup.renderScene: the height above 334, clamped to 0..100, blends
 * client.zoomMin toward client.zoomMax, and the pitch-dependent zoom scales the result in 256ths.
 * Example: height 384 gives 50, so with zoomMin 600, zoomMax 800 and zoom 256 the distance is 700.
 */
public class SceneHelper
{
	SceneHelper() throws Throwable
	{
		throw new Error();
	}

	public static int scaleDistance(int zoom, int viewHeight, byte guard)
	{
		int extra = viewHeight - 334;
		if (extra < 0)
		{
			extra = 0;
		}
		else if (extra > 100)
		{
			extra = 100;
		}

		return (client.zoomMin + extra * (client.zoomMax - client.zoomMin) / 100) * zoom / 256;
	}
}
