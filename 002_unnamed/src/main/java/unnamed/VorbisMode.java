package unnamed;

/**
 * A Vorbis channel mapping for the single channel VorbisDecoder plays, read from its bit reader
 * at construction: the submap the channel uses, and for each submap its floor (an index into
 * VorbisDecoder.residues) and its residue (an index into VorbisDecoder.mappings).
 */
public class VorbisMode
{
	int submapCount;
	int firstSubmap;
	int[] submapResidues;
	int[] submapMappings;

	VorbisMode()
	{
		VorbisDecoder.readBits(16);
		this.submapCount = VorbisDecoder.readFlagC() != 0 ? VorbisDecoder.readBits(4) + 1 : 1;
		if (VorbisDecoder.readFlagC() != 0)
		{
			// coupling steps: with one channel each magnitude and angle index takes no bits
			VorbisDecoder.readBits(8);
		}
		VorbisDecoder.readBits(2);
		this.firstSubmap = this.submapCount > 1 ? VorbisDecoder.readBits(4) : 0;
		this.submapResidues = new int[this.submapCount];
		this.submapMappings = new int[this.submapCount];
		for (int i = 0; i < this.submapCount; i++)
		{
			VorbisDecoder.readBits(8);
			this.submapResidues[i] = VorbisDecoder.readBits(8);
			this.submapMappings[i] = VorbisDecoder.readBits(8);
		}
	}
}
