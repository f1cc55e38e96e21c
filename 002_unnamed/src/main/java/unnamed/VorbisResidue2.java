package unnamed;

/**
 * A Vorbis floor (type 1), read from VorbisDecoder's bit reader at construction. For each packet
 * isCoupled reads the floor's points (false when the floor is unused) and decodeInto draws the
 * curve through them and scales the spectrum by it.
 */
public class VorbisResidue2
{
	static final int[] RANGES = {256, 128, 86, 64};
	static final float[] INVERSE_DB = new float[256];

	static
	{
		for (int i = 0; i < 256; i++)
		{
			// 1.0649863e-07 at 0 rising geometrically to 1.0 at 255
			INVERSE_DB[i] = (float) Math.exp(Math.log(1.0649863e-07) * (255 - i) / 255.0);
		}
	}

	int[] partitionClasses;
	int[] classDimensions;
	int[] classSubclasses;
	int[] classMasterbooks;
	int[][] subclassBooks;
	int multiplier;
	int[] xList;
	/** Point indexes sorted by x, and for each point its nearest lower and higher neighbours. */
	int[] sorted;
	int[] lowNeighbour;
	int[] highNeighbour;
	int[] values;

	VorbisResidue2()
	{
		VorbisDecoder.readBits(16);
		int partitions = VorbisDecoder.readBits(5);
		this.partitionClasses = new int[partitions];
		int maxClass = -1;
		for (int p = 0; p < partitions; p++)
		{
			this.partitionClasses[p] = VorbisDecoder.readBits(4);
			maxClass = Math.max(maxClass, this.partitionClasses[p]);
		}
		this.classDimensions = new int[maxClass + 1];
		this.classSubclasses = new int[maxClass + 1];
		this.classMasterbooks = new int[maxClass + 1];
		this.subclassBooks = new int[maxClass + 1][];
		for (int c = 0; c <= maxClass; c++)
		{
			this.classDimensions[c] = VorbisDecoder.readBits(3) + 1;
			this.classSubclasses[c] = VorbisDecoder.readBits(2);
			if (this.classSubclasses[c] != 0)
			{
				this.classMasterbooks[c] = VorbisDecoder.readBits(8);
			}
			this.subclassBooks[c] = new int[1 << this.classSubclasses[c]];
			for (int j = 0; j < this.subclassBooks[c].length; j++)
			{
				this.subclassBooks[c][j] = VorbisDecoder.readBits(8) - 1;
			}
		}
		this.multiplier = VorbisDecoder.readBits(2) + 1;
		int rangeBits = VorbisDecoder.readBits(4);
		int count = 2;
		for (int p = 0; p < partitions; p++)
		{
			count += this.classDimensions[this.partitionClasses[p]];
		}
		this.xList = new int[count];
		this.xList[0] = 0;
		this.xList[1] = 1 << rangeBits;
		int n = 2;
		for (int p = 0; p < partitions; p++)
		{
			for (int j = 0; j < this.classDimensions[this.partitionClasses[p]]; j++)
			{
				this.xList[n++] = VorbisDecoder.readBits(rangeBits);
			}
		}

		this.sorted = new int[count];
		for (int i = 0; i < count; i++)
		{
			this.sorted[i] = i;
		}
		for (int i = 1; i < count; i++)
		{
			for (int j = i; j > 0 && this.xList[this.sorted[j - 1]] > this.xList[this.sorted[j]]; j--)
			{
				int swap = this.sorted[j];
				this.sorted[j] = this.sorted[j - 1];
				this.sorted[j - 1] = swap;
			}
		}
		this.lowNeighbour = new int[count];
		this.highNeighbour = new int[count];
		for (int i = 2; i < count; i++)
		{
			int low = 0;
			int high = 1;
			for (int j = 0; j < i; j++)
			{
				if (this.xList[j] < this.xList[i] && this.xList[j] > this.xList[low])
				{
					low = j;
				}
				if (this.xList[j] > this.xList[i] && this.xList[j] < this.xList[high])
				{
					high = j;
				}
			}
			this.lowNeighbour[i] = low;
			this.highNeighbour[i] = high;
		}
		this.values = new int[count];
	}

	/**
	 * Reads this packet's floor points; false when the floor is marked unused (silence).
	 */
	boolean isCoupled()
	{
		if (VorbisDecoder.readFlagC() == 0)
		{
			return false;
		}
		int range = RANGES[this.multiplier - 1];
		int bits = VorbisFloor.ilog(range - 1);
		this.values[0] = VorbisDecoder.readBits(bits);
		this.values[1] = VorbisDecoder.readBits(bits);
		int offset = 2;
		for (int p = 0; p < this.partitionClasses.length; p++)
		{
			int c = this.partitionClasses[p];
			int cbits = this.classSubclasses[c];
			int csub = (1 << cbits) - 1;
			int cval = cbits > 0 ? VorbisDecoder.floors[this.classMasterbooks[c]].decodeScalar() : 0;
			for (int j = 0; j < this.classDimensions[c]; j++)
			{
				int book = this.subclassBooks[c][cval & csub];
				cval >>>= cbits;
				this.values[offset++] = book >= 0 ? VorbisDecoder.floors[book].decodeScalar() : 0;
			}
		}
		return true;
	}

	/**
	 * Multiplies the first n spectrum values by the floor curve of the points isCoupled read.
	 */
	void decodeInto(float[] spectrum, int n)
	{
		int count = this.xList.length;
		int range = RANGES[this.multiplier - 1];
		int[] y = new int[count];
		boolean[] used = new boolean[count];
		y[0] = this.values[0];
		y[1] = this.values[1];
		used[0] = used[1] = true;
		for (int i = 2; i < count; i++)
		{
			int low = this.lowNeighbour[i];
			int high = this.highNeighbour[i];
			int predicted = renderPoint(this.xList[low], y[low], this.xList[high], y[high], this.xList[i]);
			int value = this.values[i];
			int highRoom = range - predicted;
			int room = Math.min(highRoom, predicted) * 2;
			if (value != 0)
			{
				used[low] = used[high] = used[i] = true;
				if (value >= room)
				{
					y[i] = highRoom > predicted ? value : predicted - value + highRoom - 1;
				}
				else
				{
					y[i] = (value & 1) != 0 ? predicted - (value + 1) / 2 : predicted + value / 2;
				}
			}
			else
			{
				y[i] = predicted;
			}
		}

		int[] curve = new int[n];
		int lx = 0;
		int ly = y[this.sorted[0]] * this.multiplier;
		int hx = 0;
		int hy = ly;
		for (int k = 1; k < count; k++)
		{
			int i = this.sorted[k];
			if (used[i])
			{
				hx = this.xList[i];
				hy = y[i] * this.multiplier;
				renderLine(lx, ly, hx, hy, curve);
				lx = hx;
				ly = hy;
			}
		}
		for (int x = hx; x < n; x++)
		{
			curve[x] = hy;
		}
		for (int x = 0; x < n; x++)
		{
			spectrum[x] *= INVERSE_DB[Math.max(0, Math.min(255, curve[x]))];
		}
	}

	static int renderPoint(int x0, int y0, int x1, int y1, int x)
	{
		int dy = y1 - y0;
		int adx = x1 - x0;
		int err = Math.abs(dy) * (x - x0);
		int off = err / adx;
		return dy < 0 ? y0 - off : y0 + off;
	}

	static void renderLine(int x0, int y0, int x1, int y1, int[] curve)
	{
		int dy = y1 - y0;
		int adx = x1 - x0;
		int base = dy / adx;
		int sy = dy < 0 ? base - 1 : base + 1;
		int ady = Math.abs(dy) - Math.abs(base) * adx;
		int y = y0;
		int err = 0;
		if (x0 < curve.length)
		{
			curve[x0] = y;
		}
		for (int x = x0 + 1; x < x1 && x < curve.length; x++)
		{
			err += ady;
			if (err >= adx)
			{
				err -= adx;
				y += sy;
			}
			else
			{
				y += base;
			}
			curve[x] = y;
		}
	}
}
