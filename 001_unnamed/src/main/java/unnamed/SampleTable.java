package unnamed;

/**
 * The set-up of a spectrum envelope that SampleRenderer draws: the points' x positions and the
 * y multiplier. The range and amplitude tables are the ones the 002 floor (VorbisResidue2) uses.
 */
public class SampleTable
{
	/**
	 * Largest y for each multiplier 1 to 4.
	 */
	static final int[] rangeTable = VorbisResidue2.RANGES;

	/**
	 * Amplitude for each y from 0 to 255, rising geometrically to 1.0 at 255.
	 */
	static final float[] amplitudeTable = VorbisResidue2.INVERSE_DB;

	/**
	 * X position of each point; the first two are the ends of the envelope.
	 */
	int[] points;

	/**
	 * Scale from stored y values to amplitude indexes, 1 to 4.
	 */
	int multiplier;

	/**
	 * Index of the point before index whose key is the largest one below keys[index]; 0 when none
	 * is.
	 */
	public int lowerNeighbor(int[] keys, int index)
	{
		int key = keys[index];
		int found = -1;
		int best = Integer.MIN_VALUE;
		for (int i = 0; i < index; ++i)
		{
			int candidate = keys[i];
			if (candidate < key && candidate > best)
			{
				found = i;
				best = candidate;
			}
		}

		return found < 0 ? 0 : found;
	}

	/**
	 * Index of the point before index whose key is the smallest one above keys[index]; 1 when
	 * none is.
	 */
	public int upperNeighbor(int[] keys, int index)
	{
		int key = keys[index];
		int found = -1;
		int best = Integer.MAX_VALUE;
		for (int i = 0; i < index; ++i)
		{
			int candidate = keys[i];
			if (candidate > key && candidate < best)
			{
				found = i;
				best = candidate;
			}
		}

		return found < 0 ? 1 : found;
	}

	/**
	 * The y at x on the line from (x0, y0) to (x1, y1), rounded toward y0.
	 */
	public int interpolate(int x0, int y0, int x1, int y1, int x)
	{
		return VorbisResidue2.renderPoint(x0, y0, x1, y1, x);
	}

	/**
	 * Steps the line from (x0, y0) to (x1, y1) one x at a time and scales samples[x] by the
	 * amplitude of the line's y there, for x from x0 up to x1 (not included) and below count.
	 */
	public void drawLine(int x0, int y0, int x1, int y1, float[] samples, int count)
	{
		int dy = y1 - y0;
		int adx = x1 - x0;
		int ady = dy < 0 ? -dy : dy;
		int base = dy / adx;
		int step = dy < 0 ? base - 1 : base + 1;
		int y = y0;
		int error = 0;
		ady -= (base < 0 ? -base : base) * adx;
		if (x0 < count)
		{
			samples[x0] *= amplitudeTable[y];
		}

		int end = x1 > count ? count : x1;
		for (int x = x0 + 1; x < end; ++x)
		{
			error += ady;
			if (error >= adx)
			{
				error -= adx;
				y += step;
			}
			else
			{
				y += base;
			}

			samples[x] *= amplitudeTable[y];
		}
	}
}
