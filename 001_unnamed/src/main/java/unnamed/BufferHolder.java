package unnamed;

/**
 * Reads a standard MIDI file track by track for the MIDI player. Each track keeps its read
 * position (-1 once it has ended), its running status and the tick of its next event. Times are
 * in the player's units, where one second is 1000000 * division: each tick adds the tempo in
 * force (microseconds per quarter note, 500000 until a tempo event changes it).
 */
public class BufferHolder {

	static final int DEFAULT_TEMPO = 500000;

	byte[] data;
	int position;
	int division;
	int[] trackStarts;
	int[] trackPositions;
	int[] trackNextTicks;
	int[] runningStatus;
	int tempo;
	int tempoTick;
	long tempoTime;

	/**
	 * Takes the file: an MThd header (format, track count, division) followed by the MTrk
	 * chunks, whose starts are recorded. Every track starts at tick 0.
	 */
	public void load(byte[] midi) {
		this.data = midi;
		this.position = 10;
		int count = readUShort();
		this.division = readUShort();
		this.position = 8 + ((midi[4] & 255) << 24 | (midi[5] & 255) << 16 | (midi[6] & 255) << 8 | midi[7] & 255);
		this.trackStarts = new int[count];
		for (int track = 0; track < count; ++track) {
			this.position += 4;
			int length = readInt();
			this.trackStarts[track] = this.position;
			this.position += length;
		}
		this.trackPositions = new int[count];
		this.trackNextTicks = new int[count];
		this.runningStatus = new int[count];
		for (int track = 0; track < count; ++track) {
			this.trackPositions[track] = this.trackStarts[track];
		}
		this.tempo = DEFAULT_TEMPO;
		this.tempoTick = 0;
		this.tempoTime = 0L;
	}

	public void clear() {
		this.data = null;
		this.trackStarts = null;
		this.trackPositions = null;
		this.trackNextTicks = null;
		this.runningStatus = null;
	}

	public void release() {
		clear();
	}

	public static boolean hasSequence(BufferHolder holder) {
		return holder.data != null;
	}

	public int trackCount() {
		return this.trackStarts.length;
	}

	public void selectTrack(int track) {
		this.position = this.trackPositions[track];
	}

	public void saveTrackPosition(int track) {
		this.trackPositions[track] = this.position;
	}

	/**
	 * Reads the delta time before the track's next event, moves its next tick on by it and saves
	 * the position after it. After endTrack it instead saves the track as ended.
	 */
	public void readDeltaTime(int track) {
		if (this.position < 0) {
			this.trackPositions[track] = -1;
			return;
		}
		this.trackNextTicks[track] += readVarInt();
		this.trackPositions[track] = this.position;
	}

	/**
	 * Selects the track and reads the delta time of its next event.
	 */
	public void resetTrack(int track) {
		selectTrack(track);
		readDeltaTime(track);
	}

	/**
	 * Marks the selected track as ended; saveTrackPosition or readDeltaTime then stores the mark.
	 */
	public void endTrack() {
		this.position = -1;
	}

	public boolean allTracksEnded() {
		for (int track = 0; track < this.trackPositions.length; ++track) {
			if (this.trackPositions[track] >= 0) {
				return false;
			}
		}
		return true;
	}

	/**
	 * The track whose next event comes first, of those not ended; the lowest index on a tie.
	 */
	public static int earliestTrack(BufferHolder holder) {
		int best = 0;
		int bestTick = Integer.MAX_VALUE;
		for (int track = 0; track < holder.trackPositions.length; ++track) {
			if (holder.trackPositions[track] >= 0 && holder.trackNextTicks[track] < bestTick) {
				best = track;
				bestTick = holder.trackNextTicks[track];
			}
		}
		return best;
	}

	/**
	 * Reads the selected track's next event. A channel message comes back as status | first data
	 * byte << 8 | second data byte << 16; the end-of-track meta event as 1; any other meta or
	 * system exclusive event as 0, a tempo event also changing the tempo from this track's tick.
	 */
	public int readEvent(int track) {
		int status = this.data[this.position] & 255;
		if (status >= 128) {
			++this.position;
			if (status < 240) {
				this.runningStatus[track] = status;
			}
		} else {
			status = this.runningStatus[track];
		}
		if (status == 255) {
			int type = this.data[this.position++] & 255;
			int length = readVarInt();
			int end = this.position + length;
			if (type == 47) {
				this.position = end;
				return 1;
			}
			if (type == 81 && length >= 3) {
				int tempo = (this.data[this.position] & 255) << 16 | (this.data[this.position + 1] & 255) << 8 | this.data[this.position + 2] & 255;
				this.tempoTime = ticksToTime(this.trackNextTicks[track]);
				this.tempoTick = this.trackNextTicks[track];
				this.tempo = tempo;
			}
			this.position = end;
			return 0;
		}
		if (status == 240 || status == 247) {
			int length = readVarInt();
			this.position += length;
			return 0;
		}
		int dataBytes = status >= 240 ? (status == 242 ? 2 : status == 241 || status == 243 ? 1 : 0) : ((status & 240) == 192 || (status & 240) == 208 ? 1 : 2);
		int message = status;
		if (dataBytes >= 1) {
			message |= (this.data[this.position++] & 127) << 8;
		}
		if (dataBytes >= 2) {
			message |= (this.data[this.position++] & 127) << 16;
		}
		return message;
	}

	/**
	 * The time at which the given tick falls, under the tempo changes read so far.
	 */
	public long ticksToTime(int tick) {
		return this.tempoTime + (long) (tick - this.tempoTick) * this.tempo;
	}

	/**
	 * Starts every track again from its beginning, the first tick falling at the given time, for
	 * a looping song.
	 */
	public void rewindTo(long time) {
		for (int track = 0; track < this.trackStarts.length; ++track) {
			this.trackPositions[track] = this.trackStarts[track];
			this.trackNextTicks[track] = 0;
			this.runningStatus[track] = 0;
			resetTrack(track);
			saveTrackPosition(track);
		}
		this.tempo = DEFAULT_TEMPO;
		this.tempoTick = 0;
		this.tempoTime = time;
	}

	int readUShort() {
		int value = (this.data[this.position] & 255) << 8 | this.data[this.position + 1] & 255;
		this.position += 2;
		return value;
	}

	int readInt() {
		int value = (this.data[this.position] & 255) << 24 | (this.data[this.position + 1] & 255) << 16 | (this.data[this.position + 2] & 255) << 8 | this.data[this.position + 3] & 255;
		this.position += 4;
		return value;
	}

	/**
	 * A variable-length quantity: seven bits a byte, most significant first, the top bit set on
	 * every byte but the last.
	 */
	int readVarInt() {
		int value = 0;
		int b;
		do {
			b = this.data[this.position++];
			value = value << 7 | b & 127;
		} while (b < 0);
		return value;
	}
}
