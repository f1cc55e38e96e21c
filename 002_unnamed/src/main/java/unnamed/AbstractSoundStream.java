package unnamed;

import net.runelite.rs.api.RSPcmStream;

/**
 * A stream of PCM samples in the player's mixing tree. A stream writes its samples into a buffer
 * or skips them, may have child streams, and tells the player its mixing weight (0 to 255) and
 * the cost of mixing it. next chains the streams queued in one of the player's weight slots;
 * mixWeight, mixed and group are the player's per-pass state.
 */
public abstract class AbstractSoundStream extends LinkedNode implements RSPcmStream {

	AbstractSoundStream next;
	DeviceGroup group;
	int mixWeight;
	boolean mixed;

	protected abstract AbstractSoundStream firstChild();

	protected abstract AbstractSoundStream nextChild();

	protected abstract void fill(int[] samples, int offset, int length);

	protected abstract void skip(int length);

	protected abstract int cost();

	protected int getWeight() {
		return 255;
	}

	/**
	 * Adds this stream's next length samples into the buffer.
	 */
	protected void accumulate(int[] samples, int offset, int length) {
		fill(samples, offset, length);
	}

	protected void fillSamplesAlt(int[] samples, int offset, int length) {
		fill(samples, offset, length);
	}

	protected void skipSamples(int length) {
		skip(length);
	}

	protected void writeSamples(int length) {
		skip(length);
	}
}
