package unnamed;

/**
 * Shared state of the setup-header readers in this part (Codebook, ChannelHeader, PatternDecoder): the bit
 * reader over the setup packet they all read from in turn.
 */
public class AudioDecoder
{
	/**
	 * The setup packet being parsed; each reader takes its fields from the current bit position.
	 */
	static BitReader reader;

	/**
	 * The codebooks of the setup packet, in header order; residue headers (PatternDecoder) name
	 * their class book and pass books by index into this array.
	 */
	static Codebook[] codeBooks;

	/**
	 * Unpacks a setup-header float (21-bit mantissa, 10-bit exponent biased by 788, sign bit); the
	 * same unpacking VorbisDecoder uses.
	 */
	static float unpackFloat(int value)
	{
		return VorbisDecoder.decodeFloat1(value);
	}
}
