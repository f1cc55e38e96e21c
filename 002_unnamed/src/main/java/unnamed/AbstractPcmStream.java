/*
 * Abstract base for linked-list PCM audio streams; subclasses implement start, stop, reset, flush
 * and sample read, write and mixing against a PcmMixerStream.
 */
package unnamed;

import net.runelite.rs.api.RSPcmStreamMixerListener;

public abstract class AbstractPcmStream extends LinkedNode implements RSPcmStreamMixerListener {

	int sampleCount;

	AbstractPcmStream() throws Throwable {
		throw new Error();
	}

	abstract void flush();

	abstract int readSample(final PcmMixerStream pcmMixerStream);

	abstract int writeSample(final PcmMixerStream pcmMixerStream);

	abstract void start();

	abstract void reset();

	abstract int mixInto(final PcmMixerStream mixer);

	abstract void stop();

}
