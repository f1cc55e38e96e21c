package unnamed;

/**
 * A Vorbis codebook, read from VorbisDecoder's bit reader at construction (Vorbis I setup
 * header): the Huffman code of its entries and, when it has a lookup table, the vector of each.
 * VorbisDecoder keeps them in its floors array.
 */
public class VorbisFloor
{
	int dimensions;
	int entries;
	int[] lengths;
	float[][] vectors;
	/** Decode tree: node n branches to children[2n] (bit 0) and children[2n + 1] (bit 1); a
	 *  negative child -1 - e is the leaf of entry e, and 0 means no branch. */
	int[] children;

	VorbisFloor()
	{
		VorbisDecoder.readBits(24);
		this.dimensions = VorbisDecoder.readBits(16);
		this.entries = VorbisDecoder.readBits(24);
		this.lengths = new int[this.entries];
		if (VorbisDecoder.readFlagC() != 0)
		{
			int entry = 0;
			int length = VorbisDecoder.readBits(5) + 1;
			while (entry < this.entries)
			{
				int count = VorbisDecoder.readBits(ilog(this.entries - entry));
				for (int i = 0; i < count; i++)
				{
					this.lengths[entry++] = length;
				}
				length++;
			}
		}
		else
		{
			boolean sparse = VorbisDecoder.readFlagC() != 0;
			for (int i = 0; i < this.entries; i++)
			{
				if (sparse && VorbisDecoder.readFlagC() == 0)
				{
					this.lengths[i] = 0;
				}
				else
				{
					this.lengths[i] = VorbisDecoder.readBits(5) + 1;
				}
			}
		}
		this.buildTree();

		int lookupType = VorbisDecoder.readBits(4);
		if (lookupType > 0)
		{
			float minimum = VorbisDecoder.decodeFloat1(VorbisDecoder.readBits(32));
			float delta = VorbisDecoder.decodeFloat1(VorbisDecoder.readBits(32));
			int valueBits = VorbisDecoder.readBits(4) + 1;
			boolean sequence = VorbisDecoder.readFlagC() != 0;
			int lookupValues = lookupType == 1 ? lookup1Values(this.entries, this.dimensions) : this.entries * this.dimensions;
			int[] multiplicands = new int[lookupValues];
			for (int i = 0; i < lookupValues; i++)
			{
				multiplicands[i] = VorbisDecoder.readBits(valueBits);
			}
			this.vectors = new float[this.entries][this.dimensions];
			for (int e = 0; e < this.entries; e++)
			{
				float last = 0.0F;
				int divisor = 1;
				for (int d = 0; d < this.dimensions; d++)
				{
					int index = lookupType == 1 ? e / divisor % lookupValues : e * this.dimensions + d;
					float value = multiplicands[index] * delta + minimum + last;
					if (sequence)
					{
						last = value;
					}
					this.vectors[e][d] = value;
					divisor *= lookupValues;
				}
			}
		}
	}

	/**
	 * Gives each used entry the lowest free codeword of its length, in entry order, and threads
	 * them into the decode tree, first bit at the root.
	 */
	void buildTree()
	{
		int[] marker = new int[33];
		this.children = new int[8];
		int nodes = 1;
		for (int i = 0; i < this.entries; i++)
		{
			int length = this.lengths[i];
			if (length == 0)
			{
				continue;
			}
			int code = marker[length];
			for (int j = length; j > 0; j--)
			{
				if ((marker[j] & 1) != 0)
				{
					marker[j] = j == 1 ? marker[1] + 1 : marker[j - 1] << 1;
					break;
				}
				marker[j]++;
			}
			int entry = code;
			for (int j = length + 1; j <= 32; j++)
			{
				if (marker[j] >>> 1 != entry)
				{
					break;
				}
				entry = marker[j];
				marker[j] = marker[j - 1] << 1;
			}

			int node = 0;
			for (int bit = length - 1; bit >= 0; bit--)
			{
				int slot = node * 2 + (code >>> bit & 1);
				if (slot + 2 > this.children.length)
				{
					this.children = java.util.Arrays.copyOf(this.children, this.children.length * 2 + slot);
				}
				if (bit == 0)
				{
					this.children[slot] = -1 - i;
				}
				else
				{
					if (this.children[slot] <= 0)
					{
						this.children[slot] = nodes++;
					}
					node = this.children[slot];
				}
			}
		}
	}

	/**
	 * Reads one codeword, bit by bit, and returns its entry.
	 */
	int decodeScalar()
	{
		int node = 0;
		while (true)
		{
			int next = this.children[node * 2 + VorbisDecoder.readFlagC()];
			if (next < 0)
			{
				return -1 - next;
			}
			node = next;
		}
	}

	/**
	 * Reads one codeword and returns its entry's vector of dimensions values.
	 */
	float[] decodeVector()
	{
		return this.vectors[this.decodeScalar()];
	}

	static int ilog(int value)
	{
		return 32 - Integer.numberOfLeadingZeros(value);
	}

	/**
	 * The largest r whose dimensions-th power is at most entries.
	 */
	static int lookup1Values(int entries, int dimensions)
	{
		int r = (int) Math.floor(Math.pow(entries, 1.0 / dimensions));
		while (Math.pow(r + 1, dimensions) <= entries)
		{
			r++;
		}
		while (r > 0 && Math.pow(r, dimensions) > entries)
		{
			r--;
		}
		return r;
	}
}
