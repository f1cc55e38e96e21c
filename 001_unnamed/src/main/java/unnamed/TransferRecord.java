/*
 * Holds a block of 16-bit samples with an index, a start/end range and active and hidden flags,
 * and rescales them in place through a Resampler. transfer, transferFields and codecFields run the
 * same steps: resample the data, scale the index, then scale the range, returning the same object.
 */
package unnamed;

public class TransferRecord extends SampleUpdater {
	public short[] data;

	public int index;

	public int start;

	int end;

	public boolean active;

	boolean hidden;

	public TransferRecord(int index, short[] data, int start, int end, boolean active, boolean hidden) {
		this.index = index;
		this.data = data;
		this.start = start;
		this.end = end;
		this.active = active;
		this.hidden = hidden;
	}

	public boolean isHidden() {
		return hidden;
	}

	public boolean isVisible() {
		return !hidden;
	}

	/**
	 * Delegates to transfer, so this record is changed in place and returned.
	 */
	public TransferRecord transferSelf(Resampler resampler) {
		return transfer(this, resampler);
	}

	// Rescales the data, the index and the start/end positions with the resampler.
	public static TransferRecord transfer(TransferRecord clip, Resampler resampler) {
		if (clip == null) {
			return clip.codecFields(resampler);
		}

		clip.data = resampler.resampleInto(clip.data, -1201159595);
		clip.index = resampler.scaleCount(clip.index, (byte) -119);
		// An empty range stays empty: both ends take the one scaled start value.
		if (clip.start == clip.end) {
			clip.start = clip.end = resampler.scaleOffset(clip.start, 2018286690);
		} else {
			clip.start = resampler.scaleOffset(clip.start, 1836084358);
			clip.end = resampler.scaleOffset(clip.end, 1767462304);
			// A non-empty range that collapses after scaling is kept one unit long, e.g. ends
			// scaled to 5 and 5 give start 4 and end 5.
			if (clip.start == clip.end) {
				--clip.start;
			}
		}

		return clip;
	}

	/**
	 * Same steps as transfer applied to this record, with different constants passed to the
	 * resampler.
	 */
	public TransferRecord transferFields(Resampler resampler) {
		data = resampler.resampleInto(data, -1201159595);
		index = resampler.scaleCount(index, (byte) -48);
		if (start == end) {
			start = end = resampler.scaleOffset(start, 1880169499);
		} else {
			start = resampler.scaleOffset(start, 1881632545);
			end = resampler.scaleOffset(end, 1851542730);
			if (start == end) {
				--start;
			}
		}

		return this;
	}

	public TransferRecord codecFields(Resampler resampler) {
		data = resampler.resampleInto(data, -1201159595);
		index = resampler.scaleCount(index, (byte) -119);
		if (this.start == this.end) {
			this.start = this.end = resampler.scaleOffset(this.start, 2018286690);
		} else {
			this.start = resampler.scaleOffset(this.start, 1836084358);
			this.end = resampler.scaleOffset(this.end, 1767462304);
			if (this.start == this.end) {
				--this.start;
			}
		}

		return this;
	}
}
