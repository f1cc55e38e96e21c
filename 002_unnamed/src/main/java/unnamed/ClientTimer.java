/*
 * Tracks two intervals measured with VarpEntry.getSyncedTime and serializes them with some
 * counters. A call to startTiming, restartTiming, resumeTiming or restartClock stamps
 * lastStartTick, and a later recordElapsed-style call turns that stamp into lastElapsed. A
 * setSequence call stamps pendingStart, and a later update-style call (update, updateAlt,
 * updateFast, updateSlow, tickOnce, stopChecked) turns that stamp into accumulatedTime, advances
 * sequenceC and sets running. Most stored values are multiplied by a fixed factor when read or
 * written, so raw field contents differ from the values the methods compute with. The writeState
 * methods append three clamped times and four shorts to a Buffer2.
 */
package unnamed;

import net.runelite.rs.api.RSTimer;

public class ClientTimer implements RSTimer {
	static final int TICKS_PER_SECOND = 20;

	/**
	 * Start stamp for lastElapsed, set by the start, restart and resume methods. A
	 * recordElapsed-style call writes it back to its constructor value once it has consumed the
	 * stamp.
	 */
	long lastStartTick;

	/**
	 * Start stamp for accumulatedTime, set by the setSequence methods and setSequenceAndStart. An
	 * update-style call writes it back to its constructor value after consuming it.
	 */
	long pendingStart;

	/**
	 * Set false by the constructor, reset and resetChecked; set true by each update-style call
	 * that does not return early.
	 */
	public boolean running;

	/**
	 * Time from the pendingStart stamp to the next update-style call that consumes it.
	 */
	long accumulatedTime;

	/**
	 * Time from the lastStartTick stamp to the next recordElapsed-style call that consumes it.
	 */
	long lastElapsed;

	long totalTime;

	int sequenceA;

	int sequenceB;

	int sequenceC;

	int sequenceD;

    public ClientTimer() {
		this.lastStartTick = -2885565605162795457L;
		this.pendingStart = 232256782260280447L;
		this.running = false;
		this.accumulatedTime = 0L;
		this.lastElapsed = 0L;
		this.totalTime = 0L;
		this.sequenceA = 0;
		this.sequenceB = 0;
		this.sequenceC = 0;
		this.sequenceD = 0;
	}

	// Writes the value in tens, clamped to the range 0..65535.
    static void writeClampedTime(Buffer2 data, long src) {
		// Integer division truncates toward zero: 123456 becomes 12345, 1000000 becomes 100000 and
		// then clamps to 65535, and -5 becomes 0 before the range check.
		src /= 10L;
		long dst = 0L;

		if (src < 0L) {
			dst = 0L;
		} else if (src > 65535L) {
			dst = 65535L;
		} else {
			dst = src;
		}

		data.writeShort((int) dst, (byte) 108);
	}

	/**
	 * Sets twelve static fields spread over the scene, occlusion, lighting and blend holders to
	 * null. Any RuntimeException is rewrapped through Errors.wrap with a fixed label, and the byte
	 * argument is not read.
	 */
	static void clearCaches(byte check) {
		try {
			SceneTiles.overlayShapes = null;
			ViewportSlot.overlayIds = null;
			SceneTiles.underlayTypes = null;
			SceneTiles.overlayTypes = null;
			Occlusion.occluderFlags = null;
			SceneTiles.tileTextureFlags = null;
			Bounds.tileLightness = null;
			Archive.blendHues = null;
			VersionedString.stringIndices = null;
			SceneTiles.blendLightness = null;
			ValueType.sizes = null;
			CountTable.blendCounts = null;
		} catch (RuntimeException exception) {
			throw Errors.wrap(exception, "ns.w(" + ')');
		}
	}

	public void update() {
		// accumulatedTime is computed as the current synced time minus the stamp only when a start
		// stamp is pending; otherwise the previous accumulatedTime is kept.
		if (this.pendingStart * 7491885951486581889L != -1L) {
			this.accumulatedTime = (VarpEntry.getSyncedTime(-1867500284) - this.pendingStart * 7491885951486581889L) * -8137794005928818079L;
			this.pendingStart = 232256782260280447L;
		}

		// sequenceC advances by a fixed step on every call, even when no stamp was pending.
		this.sequenceC += 392313541;
		this.running = true;
	}

	/**
	 * Writes lastElapsed, accumulatedTime and totalTime through ServerPacket.writeClampedDelay,
	 * then sequenceA to sequenceD as shorts, in that order. writeStateB, writeStateC and
	 * writeStateD keep the same order but each uses its own factors for the sequence fields.
	 */
	public void writeStateA(Buffer2 data) {
		ServerPacket.writeClampedDelay(data, this.lastElapsed * 3970913436350721287L);
		ServerPacket.writeClampedDelay(data, this.accumulatedTime * -5312585389182625375L);
		ServerPacket.writeClampedDelay(data, this.totalTime * 1046205818457274059L);
		data.writeShort(this.sequenceA * 878992559, (byte) 104);
		data.writeShort(this.sequenceB * 331254215, (byte) 60);
		data.writeShort(this.sequenceC * 1038948380, (byte) 54);
		data.writeShort(this.sequenceD * 999215630, (byte) 24);
	}

	public void writeStateB(Buffer2 data) {
		ServerPacket.writeClampedDelay(data, this.lastElapsed * 3970913436350721287L);
		ServerPacket.writeClampedDelay(data, this.accumulatedTime * -5312585389182625375L);
		ServerPacket.writeClampedDelay(data, this.totalTime * 1046205818457274059L);
		data.writeShort(this.sequenceA * 1785662506, (byte) 50);
		data.writeShort(this.sequenceB * 1339019647, (byte) 52);
		data.writeShort(this.sequenceC * 150418445, (byte) 14);
		data.writeShort(this.sequenceD * -1610835456, (byte) 69);
	}

	/**
	 * Does nothing unless a start was stamped. After computing lastElapsed it writes the stamp
	 * back, so the same start is not measured again.
	 */
	public void recordElapsed() {
		if (-1L != this.lastStartTick * 5479086345961262657L) {
			this.lastElapsed = (VarpEntry.getSyncedTime(-1867500284) - this.lastStartTick * 5479086345961262657L) * -4884842174426697545L;
			this.lastStartTick = -2885565605162795457L;
		}
	}

	/**
	 * Overwrites any earlier stamp, so the interval always runs from the latest call.
	 */
	public void startTiming() {
		this.lastStartTick = VarpEntry.getSyncedTime(-1867500284) * 2885565605162795457L;
	}

	/**
	 * Clears only running and sequenceB; the timestamps and the other counters stay as they are.
	 */
	public void reset() {
		this.running = false;
		this.sequenceB = 0;
	}

	/**
	 * The value 1601206765 is above the 16711935 threshold in stopChecked, so a pending stamp is
	 * consumed.
	 */
	public void stopTiming() {
		this.stopChecked(1601206765);
	}

	public void restartTiming(int check) {
		try {
			this.lastStartTick = VarpEntry.getSyncedTime(-1867500284) * 2885565605162795457L;
		} catch (RuntimeException exception) {
			throw Errors.wrap(exception, "ns.f(" + ')');
		}
	}

	/**
	 * The value 2076489334 also exceeds 16711935, so this call behaves like stopTiming.
	 */
	public void pauseTiming() {
		this.stopChecked(2076489334);
	}

	/**
	 * Stamps pendingStart with the current synced time and stores value into sequenceA. The next
	 * update-style call turns that stamp into accumulatedTime.
	 */
	public void setSequenceA(int value) {
		this.pendingStart = VarpEntry.getSyncedTime(-1867500284) * -232256782260280447L;
		this.sequenceA = value * 467958351;
	}

	public void writeStateC(Buffer2 data, int check) {
		try {
			ServerPacket.writeClampedDelay(data, this.lastElapsed * 3970913436350721287L);
			ServerPacket.writeClampedDelay(data, this.accumulatedTime * -5312585389182625375L);
			ServerPacket.writeClampedDelay(data, this.totalTime * 1046205818457274059L);
			data.writeShort(this.sequenceA * 878992559, (byte) 43);
			data.writeShort(this.sequenceB * 1339019647, (byte) 98);
			data.writeShort(this.sequenceC * 150418445, (byte) 13);
			data.writeShort(this.sequenceD * -1757486459, (byte) 73);
		} catch (RuntimeException exception) {
			throw Errors.wrap(exception, "ns.i(" + ')');
		}
	}

	/**
	 * The value 566555409 exceeds 16711935, so the pending stamp is consumed; the check argument
	 * is not read.
	 */
	public void stopWithCode(int check) {
		try {
			this.stopChecked(566555409);
		} catch (RuntimeException exception) {
			throw Errors.wrap(exception, "ns.j(" + ')');
		}
	}

	/**
	 * Sets the same stamp as startTiming and restartTiming.
	 */
	public void resumeTiming() {
		this.lastStartTick = VarpEntry.getSyncedTime(-1867500284) * 2885565605162795457L;
	}

	public void restartClock() {
		this.lastStartTick = VarpEntry.getSyncedTime(-1867500284) * 2885565605162795457L;
	}

	public void setSequenceB(int value) {
		this.pendingStart = VarpEntry.getSyncedTime(-1867500284) * -232256782260280447L;
		this.sequenceA = value * 467958351;
	}

	public void updateAlt() {
		if (this.pendingStart * 7491885951486581889L != -1L) {
			this.accumulatedTime = (VarpEntry.getSyncedTime(-1867500284) - this.pendingStart * 7491885951486581889L) * -8137794005928818079L;
			this.pendingStart = 232256782260280447L;
		}

		this.sequenceC += 392313541;
		this.running = true;
	}

	public void setSequenceC(int value) {
		this.pendingStart = VarpEntry.getSyncedTime(-1867500284) * -232256782260280447L;
		this.sequenceA = value * -320813938;
	}

	public void updateFast() {
		if (this.pendingStart * 7491885951486581889L != -1L) {
			this.accumulatedTime = (VarpEntry.getSyncedTime(-1867500284) - this.pendingStart * 7491885951486581889L) * -8137794005928818079L;
			this.pendingStart = 232256782260280447L;
		}

		// Same as update, except that sequenceC advances by a different step.
		this.sequenceC += 1025917497;
		this.running = true;
	}

	public void recordElapsedAlt() {
		if (-1L != this.lastStartTick * 5479086345961262657L) {
			this.lastElapsed = (VarpEntry.getSyncedTime(-1867500284) - this.lastStartTick * 5479086345961262657L) * -4884842174426697545L;
			this.lastStartTick = -2885565605162795457L;
		}
	}

	public void stopChecked(int check) {
		try {
			if (this.pendingStart * 7491885951486581889L != -1L) {
				// If a stamp is pending and check is at or below 16711935, the method returns
				// early. In that case accumulatedTime, sequenceC and running stay unchanged, and
				// the stamp remains for a later call. Without a pending stamp, the threshold is
				// never consulted.
				if (check <= 16711935) {
					return;
				}

				this.accumulatedTime = (VarpEntry.getSyncedTime(-1867500284) - this.pendingStart * 7491885951486581889L) * -8137794005928818079L;
				this.pendingStart = 232256782260280447L;
			}

			this.sequenceC += 392313541;
			this.running = true;
		} catch (RuntimeException exception) {
			throw Errors.wrap(exception, "ns.s(" + ')');
		}
	}

	public void setSequenceD(int value) {
		this.pendingStart = VarpEntry.getSyncedTime(-1867500284) * -232256782260280447L;
		this.sequenceA = value * -786214960;
	}

	public void updateSlow() {
		if (this.pendingStart * 7491885951486581889L != -1L) {
			this.accumulatedTime = (VarpEntry.getSyncedTime(-1867500284) - this.pendingStart * 7491885951486581889L) * -8137794005928818079L;
			this.pendingStart = 232256782260280447L;
		}

		this.sequenceC += 392313541;
		this.running = true;
	}

	public void setSequenceAndStart(int value, byte check) {
		try {
			this.pendingStart = VarpEntry.getSyncedTime(-1867500284) * -232256782260280447L;
			this.sequenceA = value * 467958351;
		} catch (RuntimeException exception) {
			throw Errors.wrap(exception, "ns.v(" + ')');
		}
	}

	/**
	 * If a start is stamped, value must equal 1441360663, or an IllegalStateException is raised
	 * and rewrapped by Errors.wrap. With no stamp, value is ignored.
	 */
	public void recordChecked(int value) {
		try {
			if (-1L != this.lastStartTick * 5479086345961262657L) {
				if (value != 1441360663) {
					throw new IllegalStateException();
				}

				this.lastElapsed = (VarpEntry.getSyncedTime(-1867500284) - this.lastStartTick * 5479086345961262657L) * -4884842174426697545L;
				this.lastStartTick = -2885565605162795457L;
			}
		} catch (RuntimeException exception) {
			throw Errors.wrap(exception, "ns.w(" + ')');
		}
	}

	public void tickOnce() {
		if (this.pendingStart * 7491885951486581889L != -1L) {
			this.accumulatedTime = (VarpEntry.getSyncedTime(-1867500284) - this.pendingStart * 7491885951486581889L) * -8137794005928818079L;
			this.pendingStart = 232256782260280447L;
		}

		this.sequenceC += 392313541;
		this.running = true;
	}

	public void writeStateD(Buffer2 data) {
		ServerPacket.writeClampedDelay(data, this.lastElapsed * 3970913436350721287L);
		ServerPacket.writeClampedDelay(data, this.accumulatedTime * -5312585389182625375L);
		ServerPacket.writeClampedDelay(data, this.totalTime * 1046205818457274059L);
		data.writeShort(this.sequenceA * 878992559, (byte) 7);
		data.writeShort(this.sequenceB * 1339019647, (byte) 79);
		data.writeShort(this.sequenceC * 150418445, (byte) 8);
		data.writeShort(this.sequenceD * -1757486459, (byte) 95);
	}

	/**
	 * Same effect as reset, with RuntimeExceptions rewrapped through Errors.wrap.
	 */
	public void resetChecked(byte check) {
		try {
			this.running = false;
			this.sequenceB = 0;
		} catch (RuntimeException exception) {
			throw Errors.wrap(exception, "ns.z(" + ')');
		}
	}
}
