package unnamed;

/**
 * One sounding note of the MIDI player: its channel and key, the patch, sample and envelope it
 * plays with, the stream that renders it, and its envelope, vibrato and portamento state. The int
 * fields keep the encoded form that MidiPlayer writes and reads.
 */
public class AudioNode extends ListNode {

	int channel;
	int key;
	int pitch;
	int volume;
	int pan;
	int exclusiveGroup;
	int holdState;
	int fadeLength;
	int attackIndex;
	int attackPosition;
	int decayPosition;
	int releaseIndex;
	int releasePosition;
	int vibratoDelay;
	int vibratoPhase;
	int portamentoDelta;
	int portamentoTime;
	TileDecoder patch;
	TransferRecord sample;
	Tables envelope;
	SoundChannel stream;

	/**
	 * Drops the note's patch, sample, envelope and stream once the stream has been handed on.
	 */
	public void clearStream(byte guard) {
		this.patch = null;
		this.sample = null;
		this.envelope = null;
		this.stream = null;
	}
}
