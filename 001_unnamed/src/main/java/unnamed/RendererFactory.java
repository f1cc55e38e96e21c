/*
 * Builds a Timer, trying PreciseTimer first and falling back to TimingSampler when that
 * construction throws anything. It also holds a helper that drops a TileDecoder's codes.
 */
package unnamed;

public class RendererFactory 
{
	public static final int BUFFER_LIMIT = 12; 

	static final int RETRY_COUNT = 3; 
	int originX; 
	int originY; 
	int originZ; 

	public static Timer createRenderer(int mode)
	{
		try
		{
			return new PreciseTimer();
		}
		catch (Throwable e)
		{ 
			try
			{
				return new TimingSampler();
			}
			catch (RuntimeException inner)
			{ 
				throw Errors.wrap(inner, "js.aa(" + ')');
			}
		}
	}

	public static void releaseNode(TileDecoder node) 
	{
		if (node == null)
		{
			node.clearCodes(); 
		}
		node.codes = null;
	}
}
