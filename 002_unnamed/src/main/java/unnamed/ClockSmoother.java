/*
 * Paces a loop to a target cycle time by keeping a ring of the last ten clock readings, sleeping
 * as needed, and returning how many ticks the caller should run. getElapsed, getDelta, getTicks
 * and update share one body: take a reading, compare it with the one from ten calls back, set a
 * rate and a sleep time, store the reading, sleep, then count ticks from a carried accumulator.
 * setInterval, reset, start, stop and pause all zero the ring. After that, the timed calls keep
 * their previous rate and sleep until the slots refill.
 */
package unnamed;

import net.runelite.rs.api.RSMilliClock;

public class ClockSmoother extends ClockBase implements RSMilliClock {

	static final int baseRate = 23;
	static final int baseOffset = 0;
	public static final int rateLimit = 23;

	/**
	 * Index of the slot holding the reading taken ten calls ago. It advances by one modulo 10 on
	 * every timed call, so samples works as a ring.
	 */
	int cursor;

	/**
	 * The last ten readings from VarpEntry.getSyncedTime. A zero slot means no reading yet, so the
	 * timed call that lands on it keeps the previous window and threshold.
	 */
	long[] samples = new long[10];

	/**
	 * Rate set by the latest timed call. It is carried into the next call when that call's slot is
	 * empty, and the tick loop adds it to counter.
	 */
	int window = -1676431616;

	/**
	 * Sleep in milliseconds chosen by the latest timed call. It is also carried over when a slot
	 * is empty.
	 */
	int threshold = -121438785;

	/**
	 * Accumulator carried across calls. Only its remainder below 256 survives each call.
	 */
	int counter = 0;

	/**
	 * Most recent clock reading, refreshed at the start of every timed call.
	 */
	long timestamp;

	/**
	 * Fills every slot with the time read at construction, so the first timed calls measure from
	 * construction instead of treating the slots as empty.
	 */
	ClockSmoother() {
		this.timestamp = VarpEntry.getSyncedTime(-1867500284) * 3153892378377864025L;
		for(int index = 0; index < 10; ++index) {
			this.samples[index] = this.timestamp * 6857388795724027113L;
		}

	}

	@Override
	public void setInterval(int interval) {
		try {
			for(int index = 0; index < 10; ++index) {
				this.samples[index] = 0L;
			}

		} catch (RuntimeException e) {
			throw Errors.wrap(e, "fo.f(" + ')');
		}
	}

	@Override
	public int getElapsed(int cycleTime, int minSleep) {
		int previousWindow = this.window * -110419121;
		int previousThreshold = this.threshold * -1893993921;
		this.window = 1457983764;
		this.threshold = -121438785;
		this.timestamp = VarpEntry.getSyncedTime(-1867500284) * 3153892378377864025L;
		// An empty slot has no interval to measure, so the window and threshold saved above are
		// restored.
		if(0L == this.samples[this.cursor * 989727053]) {
			this.window = previousWindow * 2023494575;
			this.threshold = previousThreshold * -121438785;
		} else if(this.timestamp * 6857388795724027113L > this.samples[this.cursor * 989727053]) {
			// Ten calls on schedule take ten cycleTime. For example, cycleTime 20 with 400 ms
			// since the slot's reading gives 20 * 2560 / 400 = 128, while exactly 200 ms gives
			// 256.
			this.window = (int) (cycleTime * 2560 / (this.timestamp * 6857388795724027113L - this.samples[this.cursor * 989727053])) * 2023494575;
		}

		// A very slow pace is raised to a fixed value.
		if(this.window * -110419121 < 25) {
			this.window = -952243177;
		}

		// Running ahead of schedule resets the window, and the sleep becomes the amount one cycle
		// is early. For example, cycleTime 20 and 100 ms over ten calls gives 20 - 100 / 10 = 10
		// ms.
		if(this.window * -110419121 > 256) {
			this.window = -1676431616;
			this.threshold = (int) ((long) cycleTime - (this.timestamp * 6857388795724027113L - this.samples[this.cursor * 989727053]) / 10L) * -121438785;
		}

		// The sleep is capped at one cycleTime.
		if(this.threshold * -1893993921 > cycleTime) {
			this.threshold = cycleTime * -121438785;
		}

		// Overwrite the oldest reading with the current one, then step the cursor to the next
		// oldest.
		this.samples[this.cursor * 989727053] = this.timestamp * 6857388795724027113L;
		this.cursor = (this.cursor * 989727053 + 1) % 10 * 1246517125;
		int ticks;
		// Every stored reading is moved forward by the sleep, so the coming sleep is not counted
		// in later elapsed-time measurements. Zero slots are skipped so they still mean empty.
		if(this.threshold * -1893993921 > 1) {
			for(ticks = 0; ticks < 10; ++ticks) {
				if(0L != this.samples[ticks]) {
					this.samples[ticks] += (long) (this.threshold * -1893993921);
				}
			}
		}

		// The minSleep floor is applied after the shift above. Any extra sleep it adds therefore
		// counts as elapsed time in later calls.
		if(this.threshold * -1893993921 < minSleep) {
			this.threshold = minSleep * -121438785;
		}

		sleep((long) (this.threshold * -1893993921));

		// Counts ticks by adding the window to counter until counter reaches 256.
		for(ticks = 0; this.counter * -536261417 < 256; this.counter += this.window * 237786697) {
			++ticks;
		}

		// Only the remainder below 256 is carried into the next call, so partial progress is kept.
		this.counter = (this.counter * -536261417 & 255) * -952998169;
		return ticks;
	}

	@Override
	public void reset() {
		for(int index = 0; index < 10; ++index) {
			this.samples[index] = 0L;
		}

	}

	@Override
	public int getDelta(int cycleTime, int minSleep) {
		int previousWindow = this.window * -110419121;
		int previousThreshold = this.threshold * -1893993921;
		this.window = 1457983764;
		this.threshold = -121438785;
		this.timestamp = VarpEntry.getSyncedTime(-1867500284) * 3153892378377864025L;
		if(0L == this.samples[this.cursor * 989727053]) {
			this.window = previousWindow * 2023494575;
			this.threshold = previousThreshold * -121438785;
		} else if(this.timestamp * 6857388795724027113L > this.samples[this.cursor * 989727053]) {
			this.window = (int) (cycleTime * 2560 / (this.timestamp * 6857388795724027113L - this.samples[this.cursor * 989727053])) * 2023494575;
		}

		if(this.window * -110419121 < 25) {
			this.window = -952243177;
		}

		if(this.window * -110419121 > 256) {
			this.window = -1676431616;
			this.threshold = (int) ((long) cycleTime - (this.timestamp * 6857388795724027113L - this.samples[this.cursor * 989727053]) / 10L) * -121438785;
		}

		if(this.threshold * -1893993921 > cycleTime) {
			this.threshold = cycleTime * -121438785;
		}

		this.samples[this.cursor * 989727053] = this.timestamp * 6857388795724027113L;
		this.cursor = (this.cursor * 989727053 + 1) % 10 * 1246517125;
		int ticks;
		if(this.threshold * -1893993921 > 1) {
			for(ticks = 0; ticks < 10; ++ticks) {
				if(0L != this.samples[ticks]) {
					this.samples[ticks] += (long) (this.threshold * -1893993921);
				}
			}
		}

		if(this.threshold * -1893993921 < minSleep) {
			this.threshold = minSleep * -121438785;
		}

		sleep((long) (this.threshold * -1893993921));

		for(ticks = 0; this.counter * -536261417 < 256; this.counter += this.window * 237786697) {
			++ticks;
		}

		this.counter = (this.counter * -536261417 & 255) * -952998169;
		return ticks;
	}

	@Override
	public int getTicks(int cycleTime, int minSleep) {
		int previousWindow = this.window * -110419121;
		int previousThreshold = this.threshold * -1893993921;
		this.window = 1457983764;
		this.threshold = -121438785;
		this.timestamp = VarpEntry.getSyncedTime(-1867500284) * 3153892378377864025L;
		if(0L == this.samples[this.cursor * 989727053]) {
			this.window = previousWindow * 2023494575;
			this.threshold = previousThreshold * -121438785;
		} else if(this.timestamp * 6857388795724027113L > this.samples[this.cursor * 989727053]) {
			this.window = (int) (cycleTime * 2560 / (this.timestamp * 6857388795724027113L - this.samples[this.cursor * 989727053])) * 2023494575;
		}

		if(this.window * -110419121 < 25) {
			this.window = -952243177;
		}

		if(this.window * -110419121 > 256) {
			this.window = -1676431616;
			this.threshold = (int) ((long) cycleTime - (this.timestamp * 6857388795724027113L - this.samples[this.cursor * 989727053]) / 10L) * -121438785;
		}

		if(this.threshold * -1893993921 > cycleTime) {
			this.threshold = cycleTime * -121438785;
		}

		this.samples[this.cursor * 989727053] = this.timestamp * 6857388795724027113L;
		this.cursor = (this.cursor * 989727053 + 1) % 10 * 1246517125;
		int ticks;
		if(this.threshold * -1893993921 > 1) {
			for(ticks = 0; ticks < 10; ++ticks) {
				if(0L != this.samples[ticks]) {
					this.samples[ticks] += (long) (this.threshold * -1893993921);
				}
			}
		}

		if(this.threshold * -1893993921 < minSleep) {
			this.threshold = minSleep * -121438785;
		}

		sleep((long) (this.threshold * -1893993921));

		for(ticks = 0; this.counter * -536261417 < 256; this.counter += this.window * 237786697) {
			++ticks;
		}

		this.counter = (this.counter * -536261417 & 255) * -952998169;
		return ticks;
	}

	@Override
	public void start() {
		for(int index = 0; index < 10; ++index) {
			this.samples[index] = 0L;
		}

	}

	@Override
	public void stop() {
		for(int index = 0; index < 10; ++index) {
			this.samples[index] = 0L;
		}

	}

	@Override
	public int update(int cycleTime, int minSleep, int check) {
		try {
			int previousWindow = this.window * -110419121;
			int previousThreshold = this.threshold * -1893993921;
			this.window = 1457983764;
			this.threshold = -121438785;
			this.timestamp = VarpEntry.getSyncedTime(-1867500284) * 3153892378377864025L;
			if(0L == this.samples[this.cursor * 989727053]) {
				if(check != 1661663667) {
					throw new IllegalStateException();
				}

				this.window = previousWindow * 2023494575;
				this.threshold = previousThreshold * -121438785;
			} else if(this.timestamp * 6857388795724027113L > this.samples[this.cursor * 989727053]) {
				if(check != 1661663667) {
					throw new IllegalStateException();
				}

				this.window = (int) (cycleTime * 2560 / (this.timestamp * 6857388795724027113L - this.samples[this.cursor * 989727053])) * 2023494575;
			}

			if(this.window * -110419121 < 25) {
				if(check != 1661663667) {
					throw new IllegalStateException();
				}

				this.window = -952243177;
			}

			if(this.window * -110419121 > 256) {
				if(check != 1661663667) {
					throw new IllegalStateException();
				}

				this.window = -1676431616;
				this.threshold = (int) ((long) cycleTime - (this.timestamp * 6857388795724027113L - this.samples[this.cursor * 989727053]) / 10L) * -121438785;
			}

			if(this.threshold * -1893993921 > cycleTime) {
				if(check != 1661663667) {
					throw new IllegalStateException();
				}

				this.threshold = cycleTime * -121438785;
			}

			this.samples[this.cursor * 989727053] = this.timestamp * 6857388795724027113L;
			this.cursor = (this.cursor * 989727053 + 1) % 10 * 1246517125;
			int ticks;
			if(this.threshold * -1893993921 > 1) {
				if(check != 1661663667) {
					throw new IllegalStateException();
				}

				for(ticks = 0; ticks < 10; ++ticks) {
					if(0L != this.samples[ticks]) {
						if(check != 1661663667) {
							throw new IllegalStateException();
						}

						this.samples[ticks] += (long) (this.threshold * -1893993921);
					}
				}
			}

			if(this.threshold * -1893993921 < minSleep) {
				if(check != 1661663667) {
					throw new IllegalStateException();
				}

				this.threshold = minSleep * -121438785;
			}

			sleep((long) (this.threshold * -1893993921));

			for(ticks = 0; this.counter * -536261417 < 256; this.counter += this.window * 237786697) {
				if(check != 1661663667) {
					throw new IllegalStateException();
				}

				++ticks;
			}

			this.counter = (this.counter * -536261417 & 255) * -952998169;
			return ticks;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "fo.w(" + ')');
		}
	}

	@Override
	public void pause() {
		for(int index = 0; index < 10; ++index) {
			this.samples[index] = 0L;
		}

	}
}
