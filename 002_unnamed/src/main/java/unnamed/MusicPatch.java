/*
 * Decodes one patch from archive bytes into per-key tables for keys 0 to 127: sample offset,
 * volume, pan, instrument and a shared envelope, plus a pending sample id. The constructor reads
 * the stream in one fixed order, with later sections sized by counts read earlier, so its steps
 * cannot be reordered. The loadPatch methods fetch and decode a file. The fetchSamples methods
 * then turn pending ids into PcmAudio objects through a Context, clearing each id that loads so a
 * later call retries the rest. Several methods then drop pendingIds to null.
 */
package unnamed;

import net.runelite.rs.api.RSMusicPatch;

public class MusicPatch extends LinkedNode implements RSMusicPatch{

	/**
	 * Index into client.clanChannels of the channel clan opcode 3851 last selected, written times
	 * -408650955 and read times 492584733 (opcode 3859).
	 */
	static int loadCount;
	static final int CONSTANT_13 = 13;
	static final int CONSTANT_32 = 32;
	int tempo;

	/**
	 * Loaded sample for each key, filled by the fetchSamples methods; it stays null for keys with
	 * no sample or whose load failed.
	 */
	PcmAudio[] samples = new PcmAudio[128];
	/**
	 * Per-key value built from two delta-coded byte planes, plus bit 15 taken from the sample id
	 * in the sample-run loop.
	 */
	short[] offsets = new short[128];
	/**
	 * Per-key volume: one plus a stored byte per sample run, then scaled by the volume curve.
	 */
	byte[] volumes = new byte[128];
	/**
	 * Per-key pan from (stored byte + 16) * 4, then shifted by the pan curve and clamped to
	 * 0..128.
	 */
	byte[] pans = new byte[128];
	/**
	 * Keys in the same envelope run share one MusicPatchEnvelope instance, so changing it affects
	 * all of them.
	 */
	MusicPatchEnvelope[] envelopes = new MusicPatchEnvelope[128];
	byte[] instruments = new byte[128];
	/**
	 * Stored sample id plus one for each key, 0 meaning no sample; entries go to 0 as their
	 * samples load.
	 */
	int[] pendingIds = new int[128];

	static int[] sharedInts = null;
	static int sharedValue = 0;

	MusicPatch(final byte[] data) {
		final Buffer2 buf = new Buffer2(data);
		// Zero-terminated run lengths, each followed by its value table
		int instrumentRunsLength;
		// Counts bytes up to the zero terminator without moving the cursor, so the next loop reads
		// exactly that many lengths.
		for (instrumentRunsLength = 0; buf.array[buf.offset * -612074329 + instrumentRunsLength] != 0; instrumentRunsLength++) {
		}
		final byte[] instrumentRuns = new byte[instrumentRunsLength];
		for (int index = 0; index < instrumentRunsLength; index++) {
			instrumentRuns[index] = buf.readByte(-554375894);
		}
		buf.offset += 1441360663;
		// Marks where the instrument values start; they are read later by index from buf.array, so
		// the cursor is moved past them now. Run lengths n give n + 1 runs, the last one
		// unbounded, hence one value per run.
		int instrumentPos = buf.offset * -612074329;
		buf.offset += (instrumentRunsLength + 1) * 1441360663;
		int panRunsLength;
		for (panRunsLength = 0; buf.array[buf.offset * -612074329 + panRunsLength] != 0; panRunsLength++) {
		}
		final byte[] panRuns = new byte[panRunsLength];
		for (int index = 0; index < panRunsLength; index++) {
			panRuns[index] = buf.readByte(203875493);
		}
		buf.offset += 1441360663;
		// Same layout as the instrument section: panPos marks the pan values, read later by index,
		// and the cursor skips them.
		int panPos = buf.offset * -612074329;
		buf.offset += (panRunsLength + 1) * 1441360663;
		int envelopeRunsLength;
		for (envelopeRunsLength = 0; buf.array[buf.offset * -612074329 + envelopeRunsLength] != 0; envelopeRunsLength++) {
		}
		final byte[] envelopeRuns = new byte[envelopeRunsLength];
		for (int index = 0; index < envelopeRunsLength; index++) {
			envelopeRuns[index] = buf.readByte(1480333878);
		}
		buf.offset += 1441360663;
		// One envelope slot per run; after the index table is read this becomes the number of
		// distinct envelope references.
		int envelopeCount = envelopeRunsLength + 1;
		final byte[] envelopeIndices = new byte[envelopeCount];
		// Run 0 uses reference 0 and run 1 reference 1. For later runs a 0 opens the next new
		// reference; any other value picks an earlier one, shifted down by one when not above the
		// last index, so the previous run's reference cannot be named. Example: bytes 0, 0, 1 for
		// runs 2, 3, 4 give references 2, 3, then 0, and a count of 4.
		if (envelopeCount > 1) {
			envelopeIndices[1] = (byte) 1;
			int nextIndex = 2;
			int lastIndex = 1;
			for (int index = 2; index < envelopeCount; index++) {
				int value = buf.readUnsignedByte(953878016);
				if (value == 0) {
					lastIndex = nextIndex++;
				} else {
					if (value <= lastIndex) {
						value--;
					}
					lastIndex = value;
				}
				envelopeIndices[index] = (byte) lastIndex;
			}
			envelopeCount = nextIndex;
		}
		final MusicPatchEnvelope[] envelopeReferences = new MusicPatchEnvelope[envelopeCount];
		for (int index = 0; index < envelopeCount; index++) {
			final MusicPatchEnvelope reference = new MusicPatchEnvelope();
			envelopeReferences[index] = reference;
			// Each reference reads an attack point count, then a release point count; both arrays
			// hold position/value pairs filled in later sections.
			final int patchLength = buf.readUnsignedByte(953878016);
			if (patchLength > 0) {
				reference.attackEnvelope = new byte[patchLength * 2];
			}
			final int bufferLength = buf.readUnsignedByte(953878016);
			if (bufferLength > 0) {
				// The release envelope gets one extra pair: it starts at position 0 with value 64,
				// and its last value is never read, so it stays 0.
				reference.releaseEnvelope = new byte[bufferLength * 2 + 2];
				reference.releaseEnvelope[1] = (byte) 64;
			}
		}
		// The volume and pan curves likewise take a point count now and their pairs later; a count
		// of 0 leaves the curve null and skips its scaling.
		final int volumeCurvePoints = buf.readUnsignedByte(953878016);
		byte[] volumeCurve;
		if (volumeCurvePoints > 0) {
			volumeCurve = new byte[volumeCurvePoints * 2];
		} else {
			volumeCurve = null;
		}
		final int panCurvePoints = buf.readUnsignedByte(953878016);
		byte[] panCurve;
		if (panCurvePoints > 0) {
			panCurve = new byte[panCurvePoints * 2];
		} else {
			panCurve = null;
		}
		int sampleRunsLength;
		// Sample run lengths count every key, unlike the instrument, pan and envelope runs below,
		// which count only keys that have a sample.
		for (sampleRunsLength = 0; buf.array[buf.offset * -612074329 + sampleRunsLength] != 0; sampleRunsLength++) {
		}
		final byte[] sampleRuns = new byte[sampleRunsLength];
		for (int index = 0; index < sampleRunsLength; index++) {
			sampleRuns[index] = buf.readByte(872391477);
		}
		buf.offset += 1441360663;
		// Offsets are delta coded, low bytes first, then high bytes
		int lowBytes = 0;
		for (int key = 0; key < 128; key++) {
			lowBytes += buf.readUnsignedByte(953878016);
			this.offsets[key] = (short) lowBytes;
		}
		int highBytes = 0;
		for (int key = 0; key < 128; key++) {
			highBytes += buf.readUnsignedByte(953878016);
			// Example: low deltas 5, 3 and high deltas 1, 0 give keys 0 and 1 the values 5 + 256 =
			// 261 and 8 + 256 = 264.
			this.offsets[key] += highBytes << 8;
		}
		int runIndex = 0;
		int runRemaining = 0;
		int sampleId = 0;
		for (int key = 0; key < 128; key++) {
			// A new sample id is read at the start of each run; once the stored lengths run out
			// runRemaining becomes -1 and only falls, so the last run covers every remaining key.
			if (runRemaining == 0) {
				if (runIndex < sampleRunsLength) {
					runRemaining = sampleRuns[runIndex++];
				} else {
					runRemaining = -1;
				}
				sampleId = buf.readPackedInt(-1017425197);
			}
			// Bit 1 of the stored id minus one goes to bit 15: a stored id of 0 or 3 adds 0x8000,
			// one of 1 or 2 adds nothing.
			this.offsets[key] += ((sampleId - 1) & 0x2) << 14;
			this.pendingIds[key] = sampleId;
			runRemaining--;
		}
		runIndex = 0;
		runRemaining = 0;
		int instrument = 0;
		for (int key = 0; key < 128; key++) {
			// Keys without a sample are skipped and use up no run length.
			if (this.pendingIds[key] != 0) {
				if (runRemaining == 0) {
					if (runIndex < instrumentRunsLength) {
						runRemaining = instrumentRuns[runIndex++];
					} else {
						runRemaining = -1;
					}
					// Read straight from the table marked earlier, so the cursor stays put; a
					// stored 0 gives -1.
					instrument = buf.array[instrumentPos++] - 1;
				}
				this.instruments[key] = (byte) instrument;
				runRemaining--;
			}
		}
		runIndex = 0;
		runRemaining = 0;
		int pan = 0;
		for (int key = 0; key < 128; key++) {
			if (this.pendingIds[key] != 0) {
				if (runRemaining == 0) {
					if (runIndex < panRunsLength) {
						runRemaining = panRuns[runIndex++];
					} else {
						runRemaining = -1;
					}
					// Addition binds before the shift, so a stored 0 gives 64 and a stored 16
					// gives 128.
					pan = buf.array[panPos++] + 16 << 2;
				}
				this.pans[key] = (byte) pan;
				runRemaining--;
			}
		}
		runIndex = 0;
		MusicPatchEnvelope envelope = null;
		runRemaining = 0;
		for (int key = 0; key < 128; key++) {
			if (this.pendingIds[key] != 0) {
				if (runRemaining == 0) {
					// The reference is chosen before runIndex advances, so run r uses
					// envelopeIndices[r].
					envelope = envelopeReferences[envelopeIndices[runIndex]];
					if (runIndex < envelopeRunsLength) {
						runRemaining = envelopeRuns[runIndex++];
					} else {
						runRemaining = -1;
					}
				}
				this.envelopes[key] = envelope;
				runRemaining--;
			}
		}
		runRemaining = 0;
		runIndex = 0;
		int volume = 0;
		for (int key = 0; key < 128; key++) {
			if (runRemaining == 0) {
				if (runIndex < sampleRunsLength) {
					runRemaining = sampleRuns[runIndex++];
				} else {
					runRemaining = -1;
				}
				// A volume byte is read only when a run starts on a key with a positive id;
				// otherwise the previous volume carries over.
				if (this.pendingIds[key] > 0) {
					volume = 1 + buf.readUnsignedByte(953878016);
				}
			}
			this.volumes[key] = (byte) volume;
			runRemaining--;
		}
		// One plus the next byte, stored multiplied by a key factor like the other keyed fields.
		this.tempo = (1 + buf.readUnsignedByte(953878016)) * 1103446767;
		// From here each section loops over all references, so the stream holds one field for
		// every reference before the next field starts; changing any loop order shifts every later
		// read.
		for (int index = 0; index < envelopeCount; index++) {
			final MusicPatchEnvelope reference = envelopeReferences[index];
			if (reference.attackEnvelope != null) {
				// Values fill the odd slots; positions fill the even slots in a later loop.
				for (int pos = 1; pos < reference.attackEnvelope.length; pos += 2) {
					reference.attackEnvelope[pos] = buf.readByte(1529647721);
				}
			}
			if (reference.releaseEnvelope != null) {
				// Stops before the last pair, so the final release value stays 0 and the first
				// stays 64.
				for (int pos = 3; pos < reference.releaseEnvelope.length - 2; pos += 2) {
					reference.releaseEnvelope[pos] = buf.readByte(767442137);
				}
			}
		}
		if (volumeCurve != null) {
			for (int pos = 1; pos < volumeCurve.length; pos += 2) {
				volumeCurve[pos] = buf.readByte(974097672);
			}
		}
		if (panCurve != null) {
			for (int pos = 1; pos < panCurve.length; pos += 2) {
				panCurve[pos] = buf.readByte(-576420926);
			}
		}
		for (int index = 0; index < envelopeCount; index++) {
			final MusicPatchEnvelope reference = envelopeReferences[index];
			if (reference.releaseEnvelope != null) {
				int point = 0;
				for (int pos = 2; pos < reference.releaseEnvelope.length; pos += 2) {
					point++;
					point += buf.readUnsignedByte(953878016);
					// Each position lies 1 plus its delta past the previous one, starting from 0:
					// deltas 0 and 4 give 1 and 6.
					reference.releaseEnvelope[pos] = (byte) point;
				}
			}
		}
		for (int index = 0; index < envelopeCount; index++) {
			final MusicPatchEnvelope reference = envelopeReferences[index];
			if (reference.attackEnvelope != null) {
				int point = 0;
				for (int pos = 2; pos < reference.attackEnvelope.length; pos += 2) {
					point++;
					point += buf.readUnsignedByte(953878016);
					reference.attackEnvelope[pos] = (byte) point;
				}
			}
		}
		if (volumeCurve != null) {
			// Unlike envelope positions, the first curve point is the raw byte, not one plus it.
			int point = buf.readUnsignedByte(953878016);
			volumeCurve[0] = (byte) point;
			for (int pos = 2; pos < volumeCurve.length; pos += 2) {
				point++;
				point += buf.readUnsignedByte(953878016);
				volumeCurve[pos] = (byte) point;
			}
			int key = volumeCurve[0];
			byte factor = volumeCurve[1];
			for (int k = 0; k < key; k++) {
				// Factor 64 keeps a volume and 32 halves it with rounding: (100 * 32 + 32) >> 6 =
				// 50.
				this.volumes[k] = (byte) (this.volumes[k] * factor + 32 >> 6);
			}
			int pos = 2;
			while (pos < volumeCurve.length) {
				final byte nextKey = volumeCurve[pos];
				final byte nextFactor = volumeCurve[pos + 1];
				final int span = nextKey - key;
				// Interpolates from factor toward nextFactor: span 4 from 64 to 32 starts the
				// accumulator at 258 and lowers it by 32 per key, giving 64, 56, 48 and 40.
				int accumulator = span * factor + span / 2;
				for (; key < nextKey; key++) {
					// Floor division of the interpolated factor
					final int sign = accumulator >>> 31;
					// Example: accumulator -5 and span 4 give (-4) / 4 - 1 = -2, the floor of
					// -1.25, where plain division gives -1.
					final int scaled = (accumulator + sign) / span - sign;
					this.volumes[key] = (byte) (this.volumes[key] * scaled + 32 >> 6);
					accumulator += nextFactor - factor;
				}
				pos += 2;
				key = nextKey;
				factor = nextFactor;
			}
			// Keys at and past the last point use its factor.
			for (; key < 128; key++) {
				this.volumes[key] = (byte) (this.volumes[key] * factor + 32 >> 6);
			}
		}
		if (panCurve != null) {
			int point = buf.readUnsignedByte(953878016);
			panCurve[0] = (byte) point;
			for (int pos = 2; pos < panCurve.length; pos += 2) {
				point++;
				point += buf.readUnsignedByte(953878016);
				panCurve[pos] = (byte) point;
			}
			int key = panCurve[0];
			// The shift is twice the stored value, added to the unsigned pan: pan 64 with a stored
			// 40 becomes 144, clamped to 128.
			int panShift = panCurve[1] << 1;
			for (int k = 0; k < key; k++) {
				int adjusted = (this.pans[k] & 0xff) + panShift;
				if (adjusted < 0) {
					adjusted = 0;
				}
				if (adjusted > 128) {
					adjusted = 128;
				}
				this.pans[k] = (byte) adjusted;
			}
			int pos = 2;
			while (pos < panCurve.length) {
				final byte nextKey = panCurve[pos];
				final int nextShift = panCurve[pos + 1] << 1;
				final int span = nextKey - key;
				// Same interpolation as the volume curve, applied to the shift instead of a
				// factor.
				int accumulator = span * panShift + span / 2;
				for (; key < nextKey; key++) {
					// Floor division of the interpolated shift
					final int sign = accumulator >>> 31;
					final int scaled = (sign + accumulator) / span - sign;
					int adjusted = (this.pans[key] & 0xff) + scaled;
					if (adjusted < 0) {
						adjusted = 0;
					}
					if (adjusted > 128) {
						adjusted = 128;
					}
					this.pans[key] = (byte) adjusted;
					accumulator += nextShift - panShift;
				}
				pos += 2;
				key = nextKey;
				panShift = nextShift;
			}
			for (; key < 128; key++) {
				int adjusted = (this.pans[key] & 0xff) + panShift;
				if (adjusted < 0) {
					adjusted = 0;
				}
				if (adjusted > 128) {
					adjusted = 128;
				}
				this.pans[key] = (byte) adjusted;
			}
		}
		for (int index = 0; index < envelopeCount; index++) {
			// Every reference reads a decay rate in keyed form; the next loop tests it to decide
			// whether a decay scaling byte follows.
			envelopeReferences[index].decayRate = buf.readUnsignedByte(953878016) * 1034860483;
		}
		// Within each reference the order is attack scaling, release scaling, then decay scaling,
		// each read only when its envelope or rate exists.
		for (int index = 0; index < envelopeCount; index++) {
			final MusicPatchEnvelope reference = envelopeReferences[index];
			if (reference.attackEnvelope != null) {
				reference.attackKeyScaling = buf.readUnsignedByte(953878016) * -221162827;
			}
			if (reference.releaseEnvelope != null) {
				reference.releaseKeyScaling = buf.readUnsignedByte(953878016) * 1435966241;
			}
			// decayKeyScaling, vibratoDepth and vibratoDelay are read only when the field decoded before them is
			// positive, so these conditions shape the stream.
			if (reference.decayRate * 57176299 > 0) {
				reference.decayKeyScaling = buf.readUnsignedByte(953878016) * -626368751;
			}
		}
		for (int index = 0; index < envelopeCount; index++) {
			envelopeReferences[index].vibratoRate = buf.readUnsignedByte(953878016) * -257297745;
		}
		for (int index = 0; index < envelopeCount; index++) {
			final MusicPatchEnvelope reference = envelopeReferences[index];
			if (reference.vibratoRate * 46834767 > 0) {
				reference.vibratoDepth = buf.readUnsignedByte(953878016) * -1951717265;
			}
		}
		for (int index = 0; index < envelopeCount; index++) {
			final MusicPatchEnvelope reference = envelopeReferences[index];
			if (reference.vibratoDepth * 963851919 > 0) {
				reference.vibratoDelay = buf.readUnsignedByte(953878016) * -1176469627;
			}
		}
	}

	/**
	 * Returns null when the archive gives no data for patchId, otherwise the decoded patch;
	 * loadPatchB and loadPatchC work the same way.
	 */
	static MusicPatch loadPatchA(final Archive archive, final int patchId) {
		final byte[] data = archive.getFile(patchId, 724681745);
		if (data == null) {
			return null;
		}
		return new MusicPatch(data);
	}

	static MusicPatch loadPatchB(final Archive archive, final int patchId) {
		final byte[] data = archive.getFile(patchId, 790940175);
		if (data == null) {
			return null;
		}
		return new MusicPatch(data);
	}

	/**
	 * Accepts 0x20..0x7E, 0x80..0x9F and 0xA1..0xFF. Any other nonzero char, including 0x7F and
	 * 0xA0, passes only if it is listed in Cp1252Codec.HIGH_CHARS_TABLE. Checked paths throw unless
	 * i exceeds 1799212376.
	 */
	public static boolean isPrintableChar(final char c, final int i) {
		try {
			if (c >= ' ') {
				if (i <= 1799212376) {
					throw new IllegalStateException();
				}
				if (c < '\u007f') {
					return true;
				}
				if (i <= 1799212376) {
					throw new IllegalStateException();
				}
			}
			if (c > '\u007f') {
				if (i <= 1799212376) {
					throw new IllegalStateException();
				}
				if (c < '\u00a0') {
					return true;
				}
				if (i <= 1799212376) {
					throw new IllegalStateException();
				}
			}
			if (c > '\u00a0') {
				if (i <= 1799212376) {
					throw new IllegalStateException();
				}
				if (c <= '\u00ff') {
					if (i <= 1799212376) {
						throw new IllegalStateException();
					}
					return true;
				}
			}
			if (c != 0) {
				final char[] cs = Cp1252Codec.HIGH_CHARS_TABLE;
				for (int index = 0; index < cs.length; index++) {
					if (i <= 1799212376) {
						throw new IllegalStateException();
					}
					if (c == cs[index]) {
						if (i <= 1799212376) {
							throw new IllegalStateException();
						}
						return true;
					}
				}
			}
			return false;
		} catch (RuntimeException runtimeexception) {
			// Any runtime exception, including the guard's own IllegalStateException, is passed to
			// Errors.wrap with the method label.
			throw Errors.wrap(runtimeexception, "kk.w(" + ')');
		}
	}

	static MusicPatch loadPatchC(final Archive archive, final int patchId) {
		final byte[] data = archive.getFile(patchId, 1689907997);
		if (data == null) {
			return null;
		}
		return new MusicPatch(data);
	}

	/**
	 * Release the pending sample id table
	 */
	void clearPending() {
		this.pendingIds = null;
	}

	/**
	 * Walks the keys, loading only those allowed by available (null allows all) that still have a
	 * pending id. Only the last id is remembered, so adjacent keys sharing an id cost one load,
	 * and after a failed load they stay pending without retry in this call. Returns false if any
	 * load gave null. Example: pending id 5 calls loadSample(1), id 6 loadAlternateSample(1).
	 */
	boolean fetchSamples(final Context context, final byte[] available, final int[] paths) {
		boolean successful = true;

		PcmAudio cachedSample = null; // Last fetched sample
		int cachedHash = 0; // Pending id of the last fetched sample

		for (int sampleIndex = 0; sampleIndex < 128; sampleIndex++) {
			if (available != null && available[sampleIndex] == 0) { // Skip keys that are not requested
				continue;
			}

			final int sampleHash = this.pendingIds[sampleIndex];
			if (sampleHash == 0) { // Nothing pending for this key
				continue;
			}

			if (cachedHash != sampleHash) {
				final int sampleId = sampleHash - 1;
				// The low bit picks the source, the bits above the second are the id
				if ((sampleId & 1) == 0) {
					cachedSample = context.loadSample(sampleId >> 2, paths, -2122634692);
				} else {
					cachedSample = context.loadAlternateSample(sampleId >> 2, paths, -439241396);
				}

				if (cachedSample == null) { // If the data could not be fetched
					successful = false; // Make the process a failure
				}

				cachedHash = sampleHash;
			}

			if (cachedSample != null) { // If there is something to store as a sample at that position
				this.samples[sampleIndex] = cachedSample; // Store it
				this.pendingIds[sampleIndex] = 0; // Clear its flag
			}
		}

		return successful;
	}

	/**
	 * Like the other methods that null pendingIds, call this only once fetching is done, since the
	 * fetch methods index pendingIds.
	 */
	void markLoaded() {
		this.pendingIds = null;
	}

	/**
	 * Release the pending sample id table
	 */
	void clearQueue() {
		this.pendingIds = null;
	}

	/**
	 * Same steps and result as fetchSamples.
	 */
	boolean fetchSamplesDirect(final Context context, final byte[] available, final int[] paths) {
		boolean successful = true;

		PcmAudio cachedSample = null; // Last fetched sample
		int cachedHash = 0; // Pending id of the last fetched sample

		for (int sampleIndex = 0; sampleIndex < 128; sampleIndex++) {
			if (available != null && available[sampleIndex] == 0) { // Skip keys that are not requested
				continue;
			}

			final int sampleHash = this.pendingIds[sampleIndex];
			if (sampleHash == 0) { // Nothing pending for this key
				continue;
			}

			if (cachedHash != sampleHash) {
				final int sampleId = sampleHash - 1;
				// The low bit picks the source, the bits above the second are the id
				if ((sampleId & 1) == 0) {
					cachedSample = context.loadSample(sampleId >> 2, paths, -2088439651);
				} else {
					cachedSample = context.loadAlternateSample(sampleId >> 2, paths, -1072678589);
				}

				if (cachedSample == null) { // If the data could not be fetched
					successful = false; // Make the process a failure
				}

				cachedHash = sampleHash;
			}

			if (cachedSample != null) { // If there is something to store as a sample at that position
				this.samples[sampleIndex] = cachedSample; // Store it
				this.pendingIds[sampleIndex] = 0; // Clear its flag
			}
		}

		return successful;
	}

	void resetPending() {
		this.pendingIds = null;
	}

	void resetPendingByte(final byte b) {
		try {
			this.pendingIds = null;
		} catch (RuntimeException runtimeexception) {
			throw Errors.wrap(runtimeexception, "kk.v(" + ')');
		}
	}

	/**
	 * Same as fetchSamples, except that any i of 684742298 or more throws on the first key, since
	 * each iteration starts with that check; exceptions go through Errors.wrap.
	 */
	boolean fetchSamplesSafe(final Context context, final byte[] available, final int[] paths, final int i) {
		boolean successful = true;

		int sampleIndex = 0;

		PcmAudio cachedSample = null;
		int cachedHash = 0;

		for (/**/; sampleIndex < 128; sampleIndex++) {
			try {
				if (i >= 684742298) {
					throw new IllegalStateException();
				}
				if (available != null && available[sampleIndex] == 0) {
					if (i >= 684742298) {
						throw new IllegalStateException();
					}
				} else {
					final int sampleHash = this.pendingIds[sampleIndex];
					if (sampleHash == 0) {
						if (i >= 684742298) {
							throw new IllegalStateException();
						}
					} else {
						if (cachedHash != sampleHash) {
							final int sampleId = sampleHash - 1;
							if ((sampleId & 1) == 0) {
								if (i >= 684742298) {
									throw new IllegalStateException();
								}
								cachedSample = context.loadSample(sampleId >> 2, paths, -2120561438);
							} else {
								cachedSample = context.loadAlternateSample(sampleId >> 2, paths, -1244571189);
							}

							if (cachedSample == null) {
								if (i >= 684742298) {
									throw new IllegalStateException();
								}
								successful = false;
							}

							cachedHash = sampleHash;
						}

						if (cachedSample != null) {
							if (i >= 684742298) {
								throw new IllegalStateException();
							}
							this.samples[sampleIndex] = cachedSample;
							this.pendingIds[sampleIndex] = 0;
						}
					}
				}
			} catch (RuntimeException runtimeexception) {
				throw Errors.wrap(runtimeexception, "kk.w(" + ')');
			}
		}
		return successful;
	}
}
