/*
 * Parses a channel header from the shared AudioDecoder.reader in a fixed bit order, so the reader
 * must sit at the header's start; fields that are read and dropped keep the later fields aligned.
 */
package unnamed;

public class ChannelHeader {

	int channelCount;

	int offset;

	int[] indexes;

	int[] weights;

	public ChannelHeader() {
		BitReader buf = AudioDecoder.reader;

		BitReader.readBits(buf, 16, -648678789);
		if (buf.readBit(1494133847) != 0) {
			// The count is stored minus one, so 4 bits give 1 to 16 channels; when the flag is
			// clear there is exactly one.
			channelCount = BitReader.readBits(buf, 4, -367647347) + 1;
		} else {
			channelCount = 1;
		}
		
		if (buf.readBit(1113923313) != 0) {
			BitReader.readBits(buf, 8, -1794096680);
		}
		
		BitReader.readBits(buf, 2, -2063339014);
		if(channelCount > 1) {
			offset = BitReader.readBits(buf, 4, 1779640627);
		}
		
		indexes = new int[channelCount];
		weights = new int[channelCount];

		for (int channel = 0; channel < channelCount; channel++) {
			BitReader.readBits(buf, 8, -186390619);
			indexes[channel] = BitReader.readBits(buf, 8, 458505666);
			weights[channel] = BitReader.readBits(buf, 8, -2078129120);
		}
	}
}
