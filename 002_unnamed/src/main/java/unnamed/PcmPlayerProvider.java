package unnamed;

/**
 * Makes the device player that PcmPlayer.openPlayer opens; PcmPlayerFactory makes PcmPlayer2.
 */
public interface PcmPlayerProvider
{
	PcmPlayer createStream(byte flag);

	PcmPlayer createPlayer();

	PcmPlayer createMixer();

	PcmPlayer createBuffer();

	PcmPlayer createSource();

	PcmPlayer createOutput();
}
