package unnamed;

import java.io.IOException;

/**
 * One REST query serviced off the game thread: the headers it is sent with (payload) and the
 * reply once it has arrived. RestQueryTask polls isPending until the reply is set, then reads it
 * with getResult. The minifier also put here the Gaussian used for heatmap kernels and the
 * region id table of the map loader.
 */
public class RestQuery
{
	static int[] regionIds;

	HttpHeaders payload;
	volatile ErrorResult result;

	/**
	 * Normal probability density at x for the given mean and standard deviation.
	 */
	public static double gaussian(double x, double mean, double sigma)
	{
		double d = (x - mean) / sigma;
		return Math.exp(-0.5 * d * d) / (sigma * Math.sqrt(2.0 * Math.PI));
	}

	/**
	 * True while no reply has been set. The guard is not used.
	 */
	public static boolean isPending(RestQuery query, int guard) throws IOException
	{
		return query.result == null;
	}

	/**
	 * The reply. The mode is not used.
	 */
	public static ErrorResult getResult(RestQuery query, byte mode)
	{
		return query.result;
	}
}
