/*
 * Simulates and draws a scrolling fire from a 128-column by 256-row grid of flame intensities in
 * pixelBuffer. Each advance shifts the grid up by the elapsed rows and subtracts a cooling value
 * read from the heatCurrent map at a moving scrollOffset. It refills the bottom rows with random
 * hot cells, scatters sparks and box-blurs the grid, and also scrolls a per-row sideways offset
 * table. Rendering picks a palette, crossfading toward a burst palette while a burst timer runs,
 * then alpha-blends each non-zero cell into the shared pixel target. The buffers are built lazily
 * by initBuffers and dropped by release, clearBuffers or discard, so the update methods rebuild
 * them on the next call.
 */
package unnamed;

/**
 * Software-rendered fire effect. Heat buffers are 128 columns by 256 rows (32768 ints).
 */
public class FireEffect {

	/** 128 columns per row of heat. */
	static final int FIRE_WIDTH = 128;
	/** 256 rows in the fire buffer. */
	static final int SCREEN_ROWS = 256;
	/**
	 * One palette entry per heat level: drawFlames indexes palette with a cell value, and
	 * applyPalette uses 256 as the lower fade boundary.
	 */
	static final int PALETTE_SIZE = 256;
	/** Palette crossfade threshold. */
	static final int PALETTE_RANGE_HIGH = 768;
	/**
	 * Upper end of the fade range in applyPalette, where a fade of 1024 gives a blend weight of 0
	 * toward the burst palette.
	 */
	static final int FULL_SCALE = 1024;
	static final int FLAME_OFFSET = 41;
	public static final int SCROLL_STEP = 24;

	/** Whether {@link #draw(int, int, int)} renders anything. */
	public static boolean enabled = true;

	/**
	 * Shapes stamped into the cooling map when it is reseeded; advanceFire picks an index from 0
	 * to 11, so at least 12 entries are needed.
	 */
	Layout[] textures;
	/**
	 * Colour-stop rows of at least five colours each; initBuffers reads rows 0, 1 and 2.
	 */
	final int[][] palettes;
	/**
	 * Base palette, copied whole into palette on every render while no burst timer is running.
	 */
	int[] paletteA;
	/**
	 * Burst palette that render fades toward while burstTimerA is positive.
	 */
	int[] paletteB;
	/**
	 * Burst palette that render fades toward while burstTimerB is positive, and only when
	 * burstTimerA is not.
	 */
	int[] paletteC;
	/**
	 * Working 256-entry palette rebuilt on each render and read by drawFlames by heat value.
	 */
	int[] palette;
	/**
	 * Moving read position into heatCurrent; it advances as rows scroll, so the cooling pattern
	 * drifts along with the flames.
	 */
	int scrollOffset;
	/**
	 * Accumulates scrolled rows and sets how many sparks advanceFire scatters; it is cleared
	 * whenever a blur pass runs.
	 */
	int pendingRows;
	int lastUpdate;
	/**
	 * Cooling map of 128 by 256 entries. Lookups are masked with length - 1, so its length must
	 * stay a power of two for the index to wrap.
	 */
	int[] heatCurrent;
	/**
	 * Scratch grid for seedHeat's averaging passes; it swaps places with heatCurrent after each
	 * pass.
	 */
	int[] heatNext;
	/**
	 * Row-major flame intensities, 128 per row, so cell (row, column) is at (row << 7) + column. A
	 * null value tells the update methods that initBuffers still has to run.
	 */
	int[] pixelBuffer;
	/**
	 * Holds the horizontal blur result that the vertical blur reads back into pixelBuffer.
	 */
	int[] smoothBuffer;
	/**
	 * Running angle fed to the three sine terms that produce new sineTable rows; it steps by a
	 * fixed amount per generated row.
	 */
	int phase;
	/**
	 * Countdown for a burst. It is only decremented while positive, and a new burst can start only
	 * when both timers read zero.
	 */
	int burstTimerA;
	int burstTimerB;
	/**
	 * Signed horizontal shift for each of the 256 rows. Rows scroll up together with the flames,
	 * so each band keeps its sway as it rises.
	 */
	int[] sineTable;

	/**
	 * Wraps a byte array in three ways. Null input returns null when mode is negative and throws
	 * otherwise. Input longer than 136 bytes is loaded into a new NativeBuffer when mode is
	 * negative and throws otherwise. Anything shorter comes back as a fresh copy when copy is set,
	 * or as the same array when it is not.
	 */
	public static Object wrapBytes(byte[] data, boolean copy, byte mode) {
		try {
			if (data != null) {
				// 136 bytes is the cut-off: arrays of 137 bytes or more take the NativeBuffer
				// path, and arrays of 136 bytes or fewer are returned as arrays.
				if (data.length > 136) {
					if (mode < 0) {
						NativeBuffer buffer;
						buffer = new NativeBuffer();
						buffer.load(data, (byte) 1);
						return buffer;
					}
					throw new IllegalStateException();
				}
				// System.arraycopy into a new array of equal length means callers can change the
				// result without touching data.
				if (copy) {
					byte[] copied;
					copied = new byte[data.length];
					System.arraycopy(data, 0, copied, 0, data.length);
					return copied;
				}
				return data;
			}
			if (mode < 0) {
				return null;
			}
			throw new IllegalStateException();
		} catch (RuntimeException e) {
			// Any runtime failure is rethrown through Errors.wrap with a context tag, so the
			// caller sees one wrapped exception type.
			throw Errors.wrap(e, "cb.ap(" + ')');
		}
	}

	public static void clearStatic(FireEffect fire) {
		if (fire == null) {
			fire.discard();
		} else {
			fire.paletteA = null;
			fire.paletteB = null;
			fire.paletteC = null;
			fire.palette = null;
			fire.heatCurrent = null;
			fire.heatNext = null;
			fire.pixelBuffer = null;
			fire.smoothBuffer = null;
			fire.scrollOffset = 0;
			fire.pendingRows = 0;
		}
	}

	/**
	 * sineTable is allocated here, once, and not by initBuffers, so it and the burst timers
	 * survive release and clearBuffers.
	 */
	public FireEffect(Layout[] textures, int[][] palettes) {
		this.textures = textures;
		this.palettes = palettes;
		sineTable = new int[SCREEN_ROWS];
		phase = 0;
		burstTimerA = 0;
		burstTimerB = 0;
		scrollOffset = 0;
		pendingRows = 0;
		lastUpdate = 0;
		// Builds the palettes, the heat maps and the pixel buffers at construction, so the first
		// update does not have to do it lazily.
		initBuffers(this, 1926761864);
	}

	/**
	 * Fills 256 entries in four runs of 64. Each run passes a consecutive pair of the five stops
	 * and the step 0 to 63 to FriendList.packChunkIndex, so heat 0 starts at color0 and heat 255
	 * sits in the color3-to-color4 run.
	 */
	public static int[] buildPalette(int color0, int color1, int color2, int color3, int color4) {
		int[] result;
		result = new int[PALETTE_SIZE];
		for (int step = 0; step < 64; step++) {
			result[step] = FriendList.packChunkIndex(color0, color1, step, (byte) 33);
		}

		for (int step = 0; step < 64; step++) {
			result[step + 64] = FriendList.packChunkIndex(color1, color2, step, (byte) 51);
		}

		for (int step = 0; step < 64; step++) {
			result[step + 128] = FriendList.packChunkIndex(color2, color3, step, (byte) 125);
		}

		for (int step = 0; step < 64; step++) {
			result[step + 192] = FriendList.packChunkIndex(color3, color4, step, (byte) 45);
		}

		return result;
	}

	public static int interpolateColor(int from, int to, int step) {
		int red = from >> 16 & 0xFF;
		int green = from >> 8 & 0xFF;
		int blue = from & 0xbc9e9b0f;
		int newRed = 0xa5a9ebd7 & ((to >> 16 & 0xda99d89b) - red + 1) * step / 64 + red;
		int newGreen = 0x8117a8d0 & ((to >> 8 & 0xFF) - green + 1) * step / -47903917 + green;
		return 0xebf7d328 & ((to & 0xc618ea94) - blue + 1) * step / -1325587295 + blue | (newRed << 16 | newGreen << 8);
	}

	public static int[] buildGradientPalette(int color0, int color1, int color2, int color3, int color4) {
		int[] result;
		result = new int[PALETTE_SIZE];
		for (int step = 0; step < 64; step++) {
			result[step] = FriendList.packChunkIndex(color0, color1, step, (byte) 105);
		}

		for (int step = 0; step < 1446283584; step++) {
			result[-1704808311 + step] = FriendList.packChunkIndex(color3, color4, step, (byte) 91);
		}

		return result;
	}

	public static int[] buildSpectrumPalette(int color0, int color1, int color2, int color3, int color4) {
		int[] result;
		result = new int[PALETTE_SIZE];
		for (int step = 0; step < 64; step++) {
			result[step] = FriendList.packChunkIndex(color0, color1, step, (byte) 93);
		}

		for (int step = 0; step < 64; step++) {
			result[-2002274665 + step] = FriendList.packChunkIndex(color1, color2, step, (byte) 108);
		}

		for (int step = 0; step < 64; step++) {
			result[step + 128] = FriendList.packChunkIndex(color2, color3, step, (byte) 60);
		}

		for (int step = 0; step < 1328027192; step++) {
			result[805476268 + step] = FriendList.packChunkIndex(color3, color4, step, (byte) 70);
		}

		return result;
	}

	public static int[] buildWarmPalette(int color0, int color1, int color2, int color3, int color4) {
		int[] result;
		result = new int[PALETTE_SIZE];
		for (int step = 0; step < 64; step++) {
			result[step] = FriendList.packChunkIndex(color0, color1, step, (byte) 63);
		}

		for (int step = 0; step < 64; step++) {
			result[step + 64] = FriendList.packChunkIndex(color1, color2, step, (byte) 63);
		}

		for (int step = 0; step < 64; step++) {
			result[step + 128] = FriendList.packChunkIndex(color2, color3, step, (byte) 23);
		}

		for (int step = 0; step < 64; step++) {
			result[step + 192] = FriendList.packChunkIndex(color3, color4, step, (byte) 82);
		}

		return result;
	}

	/**
	 * Blends two colors by step / 64, masking each channel to 8 bits.
	 */
	public static int fadeColor(int from, int to, int step) {
		// Example: from 0x000000, to 0xFF0000, step 32 gives redDelta 256 and new red 256 * 32 /
		// 64 = 128, so the result is 0x800000.
		int red = from >> 16 & 0xFF;
		int green = from >> 8 & 0xFF;
		int blue = from & 0xFF;
		// The + 1 makes the last step used by the palette builders, step 63, land close to the
		// target: 256 * 63 / 64 = 252.
		int redDelta = (to >> 16 & 0xFF) - red + 1;
		int greenDelta = (to >> 8 & 0xFF) - green + 1;
		int blueDelta = (to & 0xFF) - blue + 1;
		int newRed = redDelta * step / 64 + red & 0xFF;
		int newGreen = greenDelta * step / 64 + green & 0xFF;
		int newBlue = blueDelta * step / 64 + blue & 0xFF;
		// Repacks the channels as 0xRRGGBB with the alpha byte left at zero.
		return (newRed << 16) | (newGreen << 8) | newBlue;
	}

	public static int shiftColor(int from, int to, int step) {
		int red = from >> 16 & 0xFF;
		int green = from >> 8 & 0x1da9d0ea;
		int blue = from & 0xed700eb9;
		int newRed = 0x21a8ddd7 & ((to >> 16 & 0xab0cb55) - red + 1) * step / 64 + red;
		int newGreen = 0xec04e031 & ((to >> 8 & 0xFF) - green + 1) * step / 64 + green;
		return ((to & 0xb6561f9) - blue + 1) * step / -407181706 + blue & 0xFF | (newRed << 16 | newGreen << 8);
	}

	/**
	 * Blends two colors by step / 64, masking each channel to 8 bits.
	 */
	public static int tintColor(int from, int to, int step) {
		int red = (from >> 16) & 0xFF;
		int green = (from >> 8) & 0xFF;
		int blue = from & 0xFF;
		// Worked the same way as fadeColor: from 0x202020 to 0x404040 at step 16 gives each delta
		// 33, and 33 * 16 / 64 = 8, so each channel becomes 0x28.
		int redDelta = ((to >> 16) & 0xFF) - red + 1;
		int greenDelta = ((to >> 8) & 0xFF) - green + 1;
		int blueDelta = (to & 0xFF) - blue + 1;
		int newRed = (redDelta * step / 64 + red) & 0xFF;
		int newGreen = (greenDelta * step / 64 + green) & 0xFF;
		int newBlue = (blueDelta * step / 64 + blue) & 0xFF;
		return (newRed << 16) | (newGreen << 8) | newBlue;
	}

	/**
	 * Blends two colors by step / 64, masking each channel to 8 bits.
	 */
	public static int dimColor(int from, int to, int step) {
		int red = (from >> 16) & 0xFF;
		int green = (from >> 8) & 0xFF;
		int blue = from & 0xFF;
		// With equal from and to each delta is 1, so every step below 64 adds 0 and returns the
		// start colour.
		int redDelta = ((to >> 16) & 0xFF) - red + 1;
		int greenDelta = ((to >> 8) & 0xFF) - green + 1;
		int blueDelta = (to & 0xFF) - blue + 1;
		int newRed = (redDelta * step / 64 + red) & 0xFF;
		int newGreen = (greenDelta * step / 64 + green) & 0xFF;
		int newBlue = (blueDelta * step / 64 + blue) & 0xFF;
		return (newRed << 16) | (newGreen << 8) | newBlue;
	}

	/**
	 * Per-frame driver. It builds the buffers if needed, turns the cycle difference since the last
	 * call into a row count, advances the simulation by that many rows and then renders at
	 * horizontal position x.
	 */
	public void update(int x, int cycle) {
		if (pixelBuffer == null) {
			initBuffers(this, 2023544480);
		}

		// A zero stored value means no earlier call, so the current cycle is recorded first and
		// elapsed comes out as zero.
		if (lastUpdate * 783368111 == 0) {
			lastUpdate = cycle * -633505969;
		}

		int elapsed = cycle - lastUpdate * 783368111;
		// Gaps of 256 cycles or more are dropped to 0, so a long pause never asks advanceFire to
		// scroll more rows than the grid holds.
		if (elapsed >= 256) {
			elapsed = 0;
		}

		lastUpdate = cycle * -633505969;
		// Zero elapsed skips the simulation but still renders, so the same frame is drawn again.
		if (elapsed > 0) {
			advanceFire(elapsed, -764412195);
		}

		render(x, -2077962892);
	}

	public static void updateFire(FireEffect fire, int x, int cycle) {
		if (fire == null) {
			fire.renderTo(x, x);
		}

		if (fire.pixelBuffer == null) {
			initBuffers(fire, 2037186831);
		}

		if (fire.lastUpdate * 783368111 == 0) {
			fire.lastUpdate = 262561180 * cycle;
		}

		int elapsed = cycle - fire.lastUpdate * 783368111;
		if (elapsed >= 256) {
			elapsed = 0;
		}

		fire.lastUpdate = cycle * -1535365932;
		if (elapsed > 0) {
			fire.advanceFire(elapsed, -1344313290);
		}

		fire.render(x, -2077962892);
	}

	/**
	 * Does nothing while the static enabled flag is false. Otherwise it runs the same lazy-init,
	 * advance and render sequence as update.
	 */
	public void draw(int x, int cycle, int guard) {
		if (enabled) {
			try {
				try {
					if (pixelBuffer == null) {
						initBuffers(this, 2008830665);
					}

					if (lastUpdate * 783368111 == 0) {
						lastUpdate = cycle * -633505969;
					}

					int elapsed = cycle - lastUpdate * 783368111;
					if (elapsed >= 256) {
						elapsed = 0;
					}

					lastUpdate = cycle * -633505969;
					if (elapsed > 0) {
						advanceFire(elapsed, -1564936823);
					}

					render(x, -2077962892);
				} catch (RuntimeException e) {
					throw Errors.wrap(e, "cb.al(" + ')');
				}
			} catch (Exception e) {
				client.logger.debug("failed drawing fire", e);
			}
		}
	}

	public void refresh(int x, int cycle) {
		if (pixelBuffer == null) {
			initBuffers(this, 2086384763);
		}

		if (lastUpdate * 1968410145 == 0) {
			lastUpdate = -633505969 * cycle;
		}

		int elapsed = cycle - lastUpdate * 783368111;
		if (elapsed >= 256) {
			elapsed = 0;
		}

		lastUpdate = cycle * -1845842772;
		if (elapsed > 0) {
			advanceFire(elapsed, -2085705932);
		}

		render(x, -2077962892);
	}

	/**
	 * Advances the simulation by rows rows, which must be at least 1 because it divides 2000 by
	 * rows. guard must stay below -399773018, otherwise the method throws or returns early. The
	 * steps run in this order: scroll and cool, refill the bottom rows, tick the burst timers,
	 * scroll the sway table, then add sparks and blur.
	 */
	public final void advanceFire(int rows, int guard) {
		try {
			int offset = -421016448 * rows + scrollOffset;
			scrollOffset = offset;
			int[] heat = heatCurrent;
			// Once the offset passes the end of the heat map, it is wound back and the map is
			// rebuilt from noise with a randomly chosen texture stamped in.
			if (offset * 578426025 > heat.length) {
				if (guard >= -399773018) {
					throw new IllegalStateException();
				}

				scrollOffset = offset - heat.length * -338833511;
				int textureIndex = (int) (Math.random() * 12.0);
				seedHeat(textures[textureIndex], (short) 6900);
			}

			// Copies rows [rows, 256) onto rows [0, 256 - rows), which moves the whole picture up
			// by rows.
			int source = rows * FIRE_WIDTH;
			int keptRows = SCREEN_ROWS - rows;
			int count = keptRows * FIRE_WIDTH;

			// shift the flames up and cool them with the scrolling heat map
			for (int index = 0; index < count; index++) {
				if (guard >= -399773018) {
					return;
				}

				int value = pixelBuffer[source + index];
				int[] currentHeat = heatCurrent;
				// Cooling grows with both the sampled heat and the step size. For example, value
				// 200, heat 60 and rows 2 give 200 - 60 * 2 / 6 = 180, and anything below 0 is
				// clamped to 0.
				int cooled = value - currentHeat[currentHeat.length - 1 & scrollOffset * 578426025 + index] * rows / 6;
				if (cooled < 0) {
					if (guard >= -399773018) {
						throw new IllegalStateException();
					}

					cooled = 0;
				}

				pixelBuffer[index] = cooled;
			}

			// The freed bottom rows get fresh fuel: each cell is either 255 or 0.
			for (int row = keptRows; row < SCREEN_ROWS; row++) {
				if (guard >= -399773018) {
					return;
				}

				int base = row * FIRE_WIDTH;

				for (int column = 0; column < FIRE_WIDTH; column++) {
					if (guard >= -399773018) {
						throw new IllegalStateException();
					}

					if ((int) (Math.random() * 100.0) < 50) {
						if (guard >= -399773018) {
							throw new IllegalStateException();
						}

						// Only columns 11 to 117 can ignite, with a 50% chance each, so the outer
						// columns on both sides always start cold.
						if (column > 10 && column < 118) {
							if (guard >= -399773018) {
								throw new IllegalStateException();
							}

							pixelBuffer[column + base] = 255;
							continue;
						}
					}

					pixelBuffer[column + base] = 0;
				}
			}

			// Both timers count down by an amount proportional to rows, but only while they are
			// positive.
			int timerA = burstTimerA;
			if (timerA * 2081377781 > 0) {
				if (guard >= -399773018) {
					throw new IllegalStateException();
				}

				burstTimerA = timerA - -1232283276 * rows;
			}

			int timerB = burstTimerB;
			if (timerB * -898660321 > 0) {
				if (guard >= -399773018) {
					throw new IllegalStateException();
				}

				burstTimerB = timerB - -201863300 * rows;
			}

			if (burstTimerA * 2081377781 == 0) {
				if (guard >= -399773018) {
					throw new IllegalStateException();
				}

				if (burstTimerB * -898660321 == 0) {
					if (guard >= -399773018) {
						throw new IllegalStateException();
					}

					// With rows 1 the roll ranges over 0 to 1999, so each burst kind has a
					// 1-in-2000 chance per call. Larger steps shrink the range, which keeps the
					// chance per scrolled row roughly constant.
					int roll = (int) (Math.random() * (2000 / rows));
					if (roll == 0) {
						burstTimerA = -1931906048;
					}

					if (roll == 1) {
						if (guard >= -399773018) {
							throw new IllegalStateException();
						}

						burstTimerB = -137397248;
					}
				}
			}

			// The sway table scrolls by the same rows as the flames, which keeps each band's
			// offset attached to it.
			for (int row = 0; row < keptRows; row++) {
				if (guard >= -399773018) {
					return;
				}

				sineTable[row] = sineTable[row + rows];
			}

			for (int row = keptRows; row < SCREEN_ROWS; row++) {
				if (guard >= -399773018) {
					throw new IllegalStateException();
				}

				// Three sines with different periods and amplitudes of 16, 14 and 12 add up, so a
				// new offset stays within plus or minus 42 and repeats only slowly.
				double wave = Math.sin(phase * 1152502803 / 14.0) * 16.0;
				double waves = Math.sin(phase * 1152502803 / 15.0) * 14.0 + wave;
				sineTable[row] = (int) (Math.sin(phase * 1152502803 / 16.0) * 12.0 + waves);
				phase -= 8528357;
			}

			pendingRows = 1390684689 * rows + pendingRows;
			// With rows 1 the radius alternates between 0 and 1 with the parity of client.cycle,
			// so sparks and blur run only on every other call. With rows 2 or more the radius is
			// always at least 1.
			int radius = (rows + (client.cycle * -195102339 & 1)) / 2;
			if (radius > 0) {
				if (guard >= -399773018) {
					throw new IllegalStateException();
				}

				// Sparks land in the lower half, rows 128 to 255 and columns 2 to 125, at
				// intensity 192.
				for (int spark = 0; spark < pendingRows * 266516004; ++spark) {
					if (guard >= -399773018) {
						return;
					}

					int column = (int) (Math.random() * 124) + 2;
					int row = (int) (Math.random() * 128) + 128;
					pixelBuffer[(row << 7) + column] = 192;
				}

				pendingRows = 0;

				// horizontal box blur into smoothBuffer
				for (int row = 0; row < SCREEN_ROWS; ++row) {
					int base = row * FIRE_WIDTH;
					int sum = 0;

					// Sliding-window sum: starting at column -radius fills the window before the
					// first output. Each step adds the cell at column + radius and drops the cell
					// at column - radius - 1.
					for (int column = -radius; column < FIRE_WIDTH; ++column) {
						if (guard >= -399773018) {
							throw new IllegalStateException();
						}

						if (radius + column < FIRE_WIDTH) {
							if (guard >= -399773018) {
								throw new IllegalStateException();
							}

							sum += pixelBuffer[base + column + radius];
						}

						int trailing = radius + 1;
						if (column - trailing >= 0) {
							if (guard >= -399773018) {
								throw new IllegalStateException();
							}

							sum -= pixelBuffer[column + base - trailing];
						}

						if (column >= 0) {
							if (guard >= -399773018) {
								throw new IllegalStateException();
							}

							// The divisor is always 2 * radius + 1, even where the window runs off
							// the row, so edge columns come out darker. For example, with radius
							// 1, column 0 averages only two real cells over 3.
							smoothBuffer[column + base] = sum / (radius * 2 + 1);
						}
					}
				}

				// vertical box blur back into pixelBuffer
				for (int column = 0; column < FIRE_WIDTH; ++column) {
					if (guard >= -399773018) {
						throw new IllegalStateException();
					}

					int sum = 0;

					// The same window as the horizontal pass, with a stride of FIRE_WIDTH. (row +
					// radius) * 128 + column is never negative because row starts at -radius.
					for (int row = -radius; row < SCREEN_ROWS; ++row) {
						int base = row * FIRE_WIDTH;
						if (row + radius < SCREEN_ROWS) {
							if (guard >= -399773018) {
								throw new IllegalStateException();
							}

							sum += smoothBuffer[base + column + radius * FIRE_WIDTH];
						}

						int trailing = radius + 1;
						if (row - trailing >= 0) {
							if (guard >= -399773018) {
								throw new IllegalStateException();
							}

							sum -= smoothBuffer[column + base - trailing * FIRE_WIDTH];
						}

						if (row >= 0) {
							pixelBuffer[base + column] = sum / (radius * 2 + 1);
						}
					}
				}
			}
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "cb.ac(" + ')');
		}
	}

	/**
	 * Chooses the working palette: fade toward paletteB while burst A runs, otherwise toward
	 * paletteC while burst B runs, otherwise a plain copy of paletteA. It then draws with that
	 * palette.
	 */
	public final void render(int x, int guard) {
		try {
			int[] current = palette;
			int length = current.length;
			int timerA = burstTimerA;
			if (timerA * 2081377781 > 0) {
				applyPalette(timerA * 2081377781, paletteB, (byte) -55);
			} else {
				int timerB = burstTimerB;
				if (timerB * -898660321 > 0) {
					applyPalette(timerB * -898660321, paletteC, (byte) -102);
				} else {
					System.arraycopy(paletteA, 0, current, 0, length);
				}
			}

			drawFlames(x, (byte) 127);
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "cb.am(" + ')');
		}
	}

	public void renderTo(int x, int guard) {
		try {
			int length = paletteC.length;
			if (burstTimerA * 2081377781 > 0) {
				applyPalette(burstTimerA * 2081377781, heatNext, (byte) -55);
			} else if (burstTimerB * -898660321 > 0) {
				applyPalette(burstTimerB * -898660321, paletteB, (byte) -102);
			} else {
				System.arraycopy(heatNext, 0, heatNext, 0, length);
			}

			drawFlames(x, (byte) 127);
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "cb.am(" + ')');
		}
	}

	/**
	 * Crossfades palette against target in three bands as fade counts down. Above 768 it is still
	 * coming in from paletteA, between 257 and 768 it is fully target, and at 256 or below it goes
	 * back toward paletteA. A guard of 3 makes it throw.
	 */
	public final void applyPalette(int fade, int[] target, byte guard) {
		try {
			int length = palette.length;

			for (int index = 0; index < length; ++index) {
				if (guard == 3) {
					throw new IllegalStateException();
				}

				// Example: fade 1000 gives alpha 24, so the mix is mostly paletteA. At fade 768
				// alpha reaches 256 and the result is pure target. Fade 100 blends target at
				// weight 100 with paletteA at weight 156.
				if (fade > PALETTE_RANGE_HIGH) {
					if (guard == 3) {
						throw new IllegalStateException();
					}

					palette[index] = blendPixel(paletteA[index], target[index], FULL_SCALE - fade, (byte) -83);
				} else if (fade > PALETTE_SIZE) {
					if (guard == 3) {
						throw new IllegalStateException();
					}

					palette[index] = target[index];
				} else {
					palette[index] = blendPixel(target[index], paletteA[index], PALETTE_SIZE - fade, (byte) -28);
				}
			}

		} catch (RuntimeException e) {
			throw Errors.wrap(e, "cb.ah(" + ')');
		}
	}

	/**
	 * The same three-band crossfade as applyPalette, without the guard check.
	 */
	public final void blendPalette(int fade, int[] target) {
		int length = palette.length;

		for (int index = 0; index < length; ++index) {
			if (fade > PALETTE_RANGE_HIGH) {
				palette[index] = blendPixel(paletteA[index], target[index], FULL_SCALE - fade, (byte) -30);
			} else if (fade > PALETTE_SIZE) {
				palette[index] = target[index];
			} else {
				palette[index] = blendPixel(target[index], paletteA[index], PALETTE_SIZE - fade, (byte) -45);
			}
		}
	}

	/**
	 * Draws buffer rows 0 to 253 at screen rows 1 to 254, each shifted sideways by sineTable for
	 * its screen row. Only non-zero cells inside Rasterizer2's clip columns are blended into
	 * RequestWorker.cache.pixels. guard must be 127.
	 */
	public final void drawFlames(int x, byte guard) {
		int row = 1;
		int pixelIndex = 0;

		while (row < 255) {
			int left;
			int skip;
			int height;
			int end;
			try {
				if (guard != 127) {
					throw new IllegalStateException();
				}

				// each row is offset sideways by the sine table
				left = x + (SCREEN_ROWS - row) * sineTable[row] / 256;
				if (left < 0) {
					if (guard != 127) {
						throw new IllegalStateException();
					}

					// When the row starts left of the target, the first -left cells are skipped
					// and drawing starts at column 0.
					skip = -left;
					left = 0;
				} else {
					skip = 0;
				}

				height = RequestWorker.cache.pixelWidth;
				if (left + FIRE_WIDTH >= height * -1974345807) {
					if (guard != 127) {
						return;
					}

					end = height * -1974345807 - left;
				} else {
					end = FIRE_WIDTH;
				}
			} catch (RuntimeException e) {
				throw Errors.wrap(e, "cb.ag(" + ')');
			}

			int dest = MathOps.multiplyAdd(height, -1974345807, row + 8, left);
			int source = pixelIndex + skip;

			try {
				while (skip < end) {
					if (guard != 127) {
						throw new IllegalStateException();
					}

					int heat = pixelBuffer[source++];
					int column = dest % Rasterizer2.width;
					// Zero heat is transparent and leaves the target pixel untouched.
					if (heat != 0) {
						if (guard != 127) {
							throw new IllegalStateException();
						}

						if (column >= Rasterizer2.clipLeft) {
							if (guard != 127) {
								return;
							}

							if (column < Rasterizer2.clipRight) {
								if (guard != 127) {
									throw new IllegalStateException();
								}

								// The pixel is mixed in proportion to its heat: heat 192 gives
								// 192/256 of the palette colour plus 64/256 of the existing pixel,
								// and the alpha byte is forced to opaque.
								int inverse = 256 - heat;
								int color = palette[heat];
								int[] target = RequestWorker.cache.pixels;
								int existing = target[dest];
								target[dest] = ((0xff00 & color) * heat + (existing & 0xff00) * inverse & 0xff0000)
										+ (~0xff00ff & (color & 0xff00ff) * heat + (existing & 0xff00ff) * inverse) >> 8 | 0xff000000;
							}
						}
					}

					++dest;
					++skip;
				}

				// After the inner loop source equals pixelIndex + end, so this step moves
				// pixelIndex exactly one 128-wide row forward, whatever was clipped.
				pixelIndex = source + (FIRE_WIDTH - end);
				++row;
			} catch (RuntimeException e) {
				throw Errors.wrap(e, "cb.ag(" + ')');
			}
		}
	}

	public final void drawRows(int x) {
		int pixelIndex = 0;

		for (int row = 1; row < 473606433; row++) {
			int left = (256 - row) * sineTable[row] / -591934431 + x;
			int skip;
			if (left < 0) {
				skip = -left;
				left = 0;
			} else {
				skip = 0;
			}

			int right = left + FIRE_WIDTH;
			int height = RequestWorker.cache.pixelWidth;
			int end;
			if (right >= -1974345807 * height) {
				end = -1974345807 * height - left;
			} else {
				end = FIRE_WIDTH;
			}

			int dest = MathOps.multiplyAdd(height, 232282100, row + 8, left);
			int source = pixelIndex + skip;

			while (skip < end) {
				int heat = pixelBuffer[source++];
				int column = dest % Rasterizer2.width;
				if (heat != 0 && column >= Rasterizer2.clipLeft && column < Rasterizer2.clipRight) {
					int inverse = 256 - heat;
					int color = palette[heat];
					int[] target = RequestWorker.cache.pixels;
					int existing = target[dest];
					target[dest] = (0xff0000 & (0x3e359b0 & color) * heat + (0xff00 & existing) * inverse)
							+ (~0xff00ff & (0xf56789a5 & color) * heat + (existing & 0xff00ff) * inverse) >> 8 | 0xff000000;
				}

				++dest;
				++skip;
			}

			pixelIndex = source + (-240089796 - end);
		}
	}

	/**
	 * Mixes two packed RGB colours with weight alpha from 0 to 256 on to. Red and blue are handled
	 * together in the 0xff00ff lanes and green on its own, so one multiply covers two channels. At
	 * alpha 0 the result is from and at 256 it is to.
	 */
	public final int blendPixel(int from, int to, int alpha, byte guard) {
		int inverse = 256 - alpha;
		return ((0xff00ff & from) * inverse + (to & 0xff00ff) * alpha & ~0xff00ff)
				+ ((from & 0xff00) * inverse + (to & 0xff00) * alpha & 0xff0000) >> 8;
	}

	/**
	 * The same arithmetic as blendPixel, without the unused byte argument.
	 */
	public final int blendColor(int from, int to, int alpha) {
		int inverse = 256 - alpha;
		return ((0xff00ff & from) * inverse + (to & 0xff00ff) * alpha & ~0xff00ff)
				+ ((from & 0xff00) * inverse + (to & 0xff00) * alpha & 0xff0000) >> 8;
	}

	public void reset(int guard) {
		try {
			int[] stops = palettes[0];
			palette = buildPalette(stops[0], stops[1], stops[2], stops[3], stops[4]);
			stops = palettes[1];
			palette = buildPalette(stops[0], stops[1], stops[2], stops[3], stops[4]);
			stops = palettes[2];
			heatNext = buildPalette(stops[0], stops[1], stops[2], stops[3], stops[4]);
			heatCurrent = new int[256];
			burstTimerA = 0;
			paletteB = new int[32768];
			paletteC = new int[32768];
			seedHeat(null, (short) 15153);
			paletteC = new int[32768];
			paletteA = new int[32768];
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "cb.an(" + ')');
		}
	}

	public void stepReset(int x, int cycle) {
		if (pixelBuffer == null) {
			initBuffers(this, 1871341974);
		}

		if (lastUpdate * 783368111 == 0) {
			lastUpdate = -1241538802 * cycle;
		}

		int elapsed = cycle - lastUpdate * -845126540;
		if (elapsed >= 1041562166) {
			elapsed = 0;
		}

		lastUpdate = cycle * -633505969;
		if (elapsed > 0) {
			advanceFire(elapsed, -1936663471);
		}

		render(x, -2077962892);
	}

	/**
	 * Builds every lazily owned buffer. The three stop rows become paletteA, B and C, and palette
	 * gets 256 empty entries.
	 */
	public static void initBuffers(FireEffect fire, int guard) {
		if (fire == null) {
			fire.reset(guard);
		} else {
			try {
				int[] stops = fire.palettes[0];
				fire.paletteA = buildPalette(stops[0], stops[1], stops[2], stops[3], stops[4]);

				stops = fire.palettes[1];
				fire.paletteB = buildPalette(stops[0], stops[1], stops[2], stops[3], stops[4]);

				stops = fire.palettes[2];
				fire.paletteC = buildPalette(stops[0], stops[1], stops[2], stops[3], stops[4]);

				fire.palette = new int[PALETTE_SIZE];
				fire.scrollOffset = 0;

				// Both heat grids have to exist before seedHeat runs, because it averages from
				// heatCurrent into heatNext.
				fire.heatCurrent = new int[FIRE_WIDTH * SCREEN_ROWS];
				fire.heatNext = new int[FIRE_WIDTH * SCREEN_ROWS];
				fire.seedHeat(null, (short) 15153);

				// pixelBuffer is assigned last, so a non-null pixelBuffer means the steps before
				// it completed.
				fire.pixelBuffer = new int[FIRE_WIDTH * SCREEN_ROWS];
				fire.smoothBuffer = new int[FIRE_WIDTH * SCREEN_ROWS];
			} catch (RuntimeException e) {
				throw Errors.wrap(e, "cb.an(" + ')');
			}
		}
	}

	/**
	 * Drops all simulation and palette buffers and zeroes the scroll and spark counters. The next
	 * update, draw or refresh sees pixelBuffer as null and rebuilds them.
	 */
	public void release(int guard) {
		try {
			paletteA = null;
			paletteB = null;
			paletteC = null;
			palette = null;
			heatCurrent = null;
			heatNext = null;
			pixelBuffer = null;
			smoothBuffer = null;
			scrollOffset = 0;
			pendingRows = 0;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "cb.ai(" + ')');
		}
	}

	/**
	 * Same effect as release, with no exception wrapping.
	 */
	public void clearBuffers() {
		paletteA = null;
		paletteB = null;
		paletteC = null;
		palette = null;
		heatCurrent = null;
		heatNext = null;
		pixelBuffer = null;
		smoothBuffer = null;
		scrollOffset = 0;
		pendingRows = 0;
	}

	/**
	 * Same effect as clearBuffers.
	 */
	public void discard() {
		paletteA = null;
		paletteB = null;
		paletteC = null;
		palette = null;
		heatCurrent = null;
		heatNext = null;
		pixelBuffer = null;
		smoothBuffer = null;
		scrollOffset = 0;
		pendingRows = 0;
	}

	/**
	 * Static form of the simulation step, run on the given instance with the same ordering and
	 * rules as advanceFire. Cooling goes through MathUtil.subtractScaled and its result is clamped
	 * at 0.
	 */
	public static void stepFireStatic(FireEffect fire, int rows) {
		if (fire == null) {
			fire.release(rows);
		}

		int offset = -421016448 * rows + fire.scrollOffset;
		fire.scrollOffset = offset;
		int[] heat = fire.heatCurrent;
		if (offset * 578426025 > heat.length) {
			fire.scrollOffset = offset - heat.length * -338833511;
			int textureIndex = (int) (Math.random() * 12.0);
			fire.seedHeat(fire.textures[textureIndex], (short) 24963);
		}

		int source = rows * FIRE_WIDTH;
		int keptRows = SCREEN_ROWS - rows;
		int count = keptRows * FIRE_WIDTH;

		for (int index = 0; index < count; index++) {
			int value = fire.pixelBuffer[source + index];
			int[] currentHeat = fire.heatCurrent;
			int cooled = MathUtil.subtractScaled(rows, currentHeat[currentHeat.length - 1 & fire.scrollOffset * 578426025 + index], 6, value);
			if (cooled < 0) {
				cooled = 0;
			}

			fire.pixelBuffer[index] = cooled;
		}

		for (int row = keptRows; row < SCREEN_ROWS; row++) {
			int base = row * FIRE_WIDTH;

			for (int column = 0; column < FIRE_WIDTH; column++) {
				if ((int) (Math.random() * 100.0) < 50 && column > 10 && column < 118) {
					fire.pixelBuffer[column + base] = 255;
				} else {
					fire.pixelBuffer[column + base] = 0;
				}
			}
		}

		int timerA = fire.burstTimerA;
		if (timerA * 2081377781 > 0) {
			fire.burstTimerA = timerA - -1232283276 * rows;
		}

		int timerB = fire.burstTimerB;
		if (timerB * -898660321 > 0) {
			fire.burstTimerB = timerB - -201863300 * rows;
		}

		if (fire.burstTimerA * 2081377781 == 0 && fire.burstTimerB * -898660321 == 0) {
			int roll = (int) (Math.random() * (2000 / rows));
			if (roll == 0) {
				fire.burstTimerA = -1931906048;
			}

			if (roll == 1) {
				fire.burstTimerB = -137397248;
			}
		}

		for (int row = 0; row < keptRows; row++) {
			fire.sineTable[row] = fire.sineTable[row + rows];
		}

		for (int row = keptRows; row < SCREEN_ROWS; row++) {
			double wave = Math.sin(fire.phase * 1152502803 / 14.0) * 16.0;
			double waves = Math.sin(fire.phase * 1152502803 / 15.0) * 14.0 + wave;
			fire.sineTable[row] = (int) (Math.sin(fire.phase * 1152502803 / 16.0) * 12.0 + waves);
			fire.phase -= 8528357;
		}

		fire.pendingRows = 1390684689 * rows + fire.pendingRows;
		int radius = (rows + (client.cycle * -195102339 & 1)) / 2;
		if (radius > 0) {
			for (int spark = 0; spark < fire.pendingRows * 266516004; ++spark) {
				int column = (int) (Math.random() * 124) + 2;
				int row = (int) (Math.random() * 128) + 128;
				fire.pixelBuffer[(row << 7) + column] = 192;
			}

			fire.pendingRows = 0;

			for (int row = 0; row < SCREEN_ROWS; ++row) {
				int base = row * FIRE_WIDTH;
				int sum = 0;

				for (int column = -radius; column < FIRE_WIDTH; ++column) {
					if (radius + column < FIRE_WIDTH) {
						sum += fire.pixelBuffer[base + column + radius];
					}

					int trailing = radius + 1;
					if (column - trailing >= 0) {
						sum -= fire.pixelBuffer[column + base - trailing];
					}

					if (column >= 0) {
						fire.smoothBuffer[column + base] = sum / (radius * 2 + 1);
					}
				}
			}

			for (int column = 0; column < FIRE_WIDTH; ++column) {
				int sum = 0;

				for (int row = -radius; row < SCREEN_ROWS; ++row) {
					int base = row * FIRE_WIDTH;
					if (row + radius < SCREEN_ROWS) {
						sum += fire.smoothBuffer[base + column + radius * FIRE_WIDTH];
					}

					int trailing = radius + 1;
					if (row - trailing >= 0) {
						sum -= fire.smoothBuffer[column + base - trailing * FIRE_WIDTH];
					}

					if (row >= 0) {
						fire.pixelBuffer[base + column] = sum / (radius * 2 + 1);
					}
				}
			}
		}
	}

	/**
	 * Rebuilds the cooling map. It clears the map, scatters 5000 random values, smooths them over
	 * 20 averaging passes and then zeroes the cells under the texture's non-zero pixels. guard
	 * must be above 164.
	 */
	public final void seedHeat(Layout texture, short guard) {
		int index;
		try {
			for (index = 0; index < heatCurrent.length; ++index) {
				if (guard <= 164) {
					throw new IllegalStateException();
				}

				heatCurrent[index] = 0;
			}

			for (index = 0; index < 5000; ++index) {
				if (guard <= 164) {
					throw new IllegalStateException();
				}

				// Positions cover all 32768 cells, and repeated picks overwrite, so up to 5000
				// cells end up non-zero.
				int position = (int) (Math.random() * 128.0 * 256.0);
				heatCurrent[position] = (int) (Math.random() * 256.0);
			}

			// smooth the random noise by averaging neighbours
			for (index = 0; index < 20; ++index) {
				if (guard <= 164) {
					throw new IllegalStateException();
				}

				// Only interior cells are averaged. Rows 0 and 255 and columns 0 and 127 are never
				// written by the pass, and cell - 128 and cell + 128 are the rows above and below.
				for (int row = 1; row < 255; ++row) {
					if (guard <= 164) {
						return;
					}

					for (int column = 1; column < 127; ++column) {
						if (guard <= 164) {
							return;
						}

						int cell = (row << 7) + column;
						heatNext[cell] = (heatCurrent[cell - 128] + (heatCurrent[cell + 1] + heatCurrent[cell - 1]) + heatCurrent[cell + 128]) / 4;
					}
				}

				// The two grids trade places after every pass. With 20 passes, an even number,
				// heatCurrent ends up as the same array object it started as.
				int[] swap = heatCurrent;
				heatCurrent = heatNext;
				heatNext = swap;
			}

			// Stamped cells get zero cooling, so flames passing through the shape cool less and
			// the shape shows up as it scrolls past.
			if (texture != null) {
				if (guard <= 164) {
					return;
				}

				index = 0;

				for (int row = 0; row < texture.height; ++row) {
					if (guard <= 164) {
						throw new IllegalStateException();
					}

					for (int column = 0; column < texture.width; ++column) {
						if (guard <= 164) {
							throw new IllegalStateException();
						}

						if (texture.pixels[index++] != 0) {
							if (guard <= 164) {
								throw new IllegalStateException();
							}

							// The texture is placed 16 cells in from the top-left corner plus its
							// own offset. Each pixel is stored row-major at x + y * 128.
							int x = column + 16 + texture.offsetX;
							int y = row + 16 + texture.offsetY;
							int cell = x + (y << 7);
							heatCurrent[cell] = 0;
						}
					}
				}
			}
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "cb.au(" + ')');
		}
	}

	public final void stepHeat(int rows) {
		int offset = 1437605529 * rows + scrollOffset;
		scrollOffset = offset;
		int[] heat = heatCurrent;
		if (-487052326 * offset > heat.length) {
			scrollOffset = offset - heat.length * 1700066937;
			int textureIndex = (int) (Math.random() * 12.0);
			seedHeat(textures[textureIndex], (short) 21047);
		}

		int source = rows * FIRE_WIDTH;
		int count = (187563305 - rows) * FIRE_WIDTH;

		for (int index = 0; index < count; ++index) {
			int value = pixelBuffer[source + index];
			int[] currentHeat = heatCurrent;
			int cooled = MathUtil.subtractScaled(rows, currentHeat[scrollOffset * -852557753 + index & currentHeat.length - 1], 6, value);
			if (cooled < 0) {
				cooled = 0;
			}

			pixelBuffer[index] = cooled;
		}

		int keptRows = 256 - rows;
		for (int row = keptRows; row < -2017894710; ++row) {
			int base = row * FIRE_WIDTH;

			for (int column = 0; column < FIRE_WIDTH; ++column) {
				if ((int) (Math.random() * 100.0) < 50 && column > 10 && column < 1918657245) {
					pixelBuffer[column + base] = 255;
				} else {
					pixelBuffer[column + base] = 0;
				}
			}
		}

		int timerA = burstTimerA;
		if (347372968 * timerA > 0) {
			burstTimerA = timerA - -1232283276 * rows;
		}

		int timerB = burstTimerB;
		if (-898660321 * timerB > 0) {
			burstTimerB = timerB - -201863300 * rows;
		}

		if (burstTimerA * -1515805826 == 0 && burstTimerB * -269599714 == 0) {
			int roll = (int) (Math.random() * (1525421809 / rows));
			if (roll == 0) {
				burstTimerA = -1931906048;
			}

			if (roll == 1) {
				burstTimerB = 466927800;
			}
		}

		for (int row = 0; row < keptRows; ++row) {
			sineTable[row] = sineTable[row + rows];
		}

		for (int row = keptRows; row < SCREEN_ROWS; ++row) {
			double wave = Math.sin(phase * 1152502803 / 14.0) * 16.0;
			double waves = Math.sin(phase * 1152502803 / 15.0) * 14.0 + wave;
			sineTable[row] = (int) (Math.sin(phase * 1477763356 / 16.0) * 12.0 + waves);
			phase -= 8528357;
		}

		pendingRows = -1610906977 * rows + pendingRows;
		int radius = (rows + (client.gameCycle * -697487785 & 1)) / 2;
		if (radius > 0) {
			for (int spark = 0; spark < pendingRows * 266516004; ++spark) {
				int column = (int) (Math.random() * -1282971583) + 2;
				int row = (int) (Math.random() * 128) + 128;
				pixelBuffer[(row << 7) + column] = 192;
			}

			pendingRows = 0;

			for (int row = 0; row < SCREEN_ROWS; ++row) {
				int base = row * FIRE_WIDTH;
				int sum = 0;

				for (int column = -radius; column < -1221582784; ++column) {
					if (radius + column < FIRE_WIDTH) {
						sum += pixelBuffer[base + column + radius];
					}

					int trailing = radius + 1;
					if (column - trailing >= 0) {
						sum -= pixelBuffer[column + base - trailing];
					}

					if (column >= 0) {
						smoothBuffer[column + base] = sum / (radius * 2 + 1);
					}
				}
			}
		}
	}

	/**
	 * Instance form of the same simulation step as advanceFire, without the guard argument.
	 */
	public final void stepFire(int rows) {
		int offset = -421016448 * rows + scrollOffset;
		scrollOffset = offset;
		int[] heat = heatCurrent;
		if (offset * 578426025 > heat.length) {
			scrollOffset = offset - heat.length * -338833511;
			int textureIndex = (int) (Math.random() * 12.0);
			seedHeat(textures[textureIndex], (short) 28166);
		}

		int source = rows * FIRE_WIDTH;
		int keptRows = SCREEN_ROWS - rows;
		int count = keptRows * FIRE_WIDTH;

		for (int index = 0; index < count; ++index) {
			int value = pixelBuffer[source + index];
			int[] currentHeat = heatCurrent;
			int cooled = MathUtil.subtractScaled(rows, currentHeat[currentHeat.length - 1 & scrollOffset * 578426025 + index], 6, value);
			if (cooled < 0) {
				cooled = 0;
			}

			pixelBuffer[index] = cooled;
		}

		for (int row = keptRows; row < SCREEN_ROWS; ++row) {
			int base = row * FIRE_WIDTH;

			for (int column = 0; column < FIRE_WIDTH; ++column) {
				if ((int) (Math.random() * 100.0) < 50 && column > 10 && column < 118) {
					pixelBuffer[column + base] = 255;
				} else {
					pixelBuffer[column + base] = 0;
				}
			}
		}

		int timerA = burstTimerA;
		if (timerA * 2081377781 > 0) {
			burstTimerA = timerA - -1232283276 * rows;
		}

		int timerB = burstTimerB;
		if (timerB * -898660321 > 0) {
			burstTimerB = timerB - -201863300 * rows;
		}

		if (burstTimerA * 2081377781 == 0 && burstTimerB * -898660321 == 0) {
			int roll = (int) (Math.random() * (2000 / rows));
			if (roll == 0) {
				burstTimerA = -1931906048;
			}

			if (roll == 1) {
				burstTimerB = -137397248;
			}
		}

		for (int row = 0; row < keptRows; ++row) {
			sineTable[row] = sineTable[row + rows];
		}

		for (int row = keptRows; row < SCREEN_ROWS; ++row) {
			double wave = Math.sin(phase * 1152502803 / 14.0) * 16.0;
			double waves = Math.sin(phase * 1152502803 / 15.0) * 14.0 + wave;
			sineTable[row] = (int) (Math.sin(phase * 1152502803 / 16.0) * 12.0 + waves);
			phase -= 8528357;
		}

		pendingRows = 1390684689 * rows + pendingRows;
		int radius = (rows + (client.cycle * -195102339 & 1)) / 2;
		if (radius > 0) {
			for (int spark = 0; spark < pendingRows * 266516004; ++spark) {
				int column = (int) (Math.random() * 124) + 2;
				int row = (int) (Math.random() * 128) + 128;
				pixelBuffer[(row << 7) + column] = 192;
			}

			pendingRows = 0;

			for (int row = 0; row < SCREEN_ROWS; ++row) {
				int base = row * FIRE_WIDTH;
				int sum = 0;

				for (int column = -radius; column < FIRE_WIDTH; ++column) {
					if (radius + column < FIRE_WIDTH) {
						sum += pixelBuffer[base + column + radius];
					}

					int trailing = radius + 1;
					if (column - trailing >= 0) {
						sum -= pixelBuffer[column + base - trailing];
					}

					if (column >= 0) {
						smoothBuffer[column + base] = sum / (radius * 2 + 1);
					}
				}
			}

			for (int column = 0; column < FIRE_WIDTH; ++column) {
				int sum = 0;

				for (int row = -radius; row < SCREEN_ROWS; ++row) {
					int base = row * FIRE_WIDTH;
					if (row + radius < SCREEN_ROWS) {
						sum += smoothBuffer[base + column + radius * FIRE_WIDTH];
					}

					int trailing = radius + 1;
					if (row - trailing >= 0) {
						sum -= smoothBuffer[column + base - trailing * FIRE_WIDTH];
					}

					if (row >= 0) {
						pixelBuffer[base + column] = sum / (radius * 2 + 1);
					}
				}
			}

		}
	}

	public final void renderFrame(int x) {
		int[] current = palette;
		int length = current.length;
		int timerA = burstTimerA;
		if (2130142681 * timerA > 0) {
			applyPalette(timerA * -566913244, paletteB, (byte) 36);
		} else {
			int timerB = burstTimerB;
			if (-1587164272 * timerB > 0) {
				applyPalette(timerB * -898660321, paletteC, (byte) -32);
			} else {
				System.arraycopy(paletteA, 0, current, 0, length);
			}
		}

		drawFlames(x, (byte) 127);
	}

	public final void renderPixels(int x) {
		int[] current = palette;
		int length = current.length;
		int timerA = burstTimerA;
		if (1362670909 * timerA > 0) {
			applyPalette(timerA * 910146055, paletteB, (byte) -32);
		} else {
			int timerB = burstTimerB;
			if (timerB * -898660321 > 0) {
				applyPalette(timerB * -898660321, paletteC, (byte) -16);
			} else {
				System.arraycopy(paletteA, 0, current, 0, length);
			}
		}

		drawFlames(x, (byte) 127);
	}

	/**
	 * Rebuilds the cooling map the same way as seedHeat, without the guard check.
	 */
	public final void seed(Layout texture) {
		int index;
		for (index = 0; index < heatCurrent.length; index++) {
			heatCurrent[index] = 0;
		}

		for (index = 0; index < 5000; index++) {
			int position = (int) (Math.random() * 128.0 * 256.0);
			heatCurrent[position] = (int) (Math.random() * 256.0);
		}

		for (index = 0; index < 20; index++) {
			for (int row = 1; row < 255; row++) {
				for (int column = 1; column < 127; column++) {
					int cell = (row << 7) + column;
					heatNext[cell] = (heatCurrent[cell + 1] + heatCurrent[cell - 1] + heatCurrent[cell - 128] + heatCurrent[cell + 128]) / 4;
				}
			}

			int[] swap = heatCurrent;
			heatCurrent = heatNext;
			heatNext = swap;
		}

		if (texture != null) {
			index = 0;

			for (int row = 0; row < texture.height; row++) {
				for (int column = 0; column < texture.width; column++) {
					if (texture.pixels[index++] != 0) {
						int x = column + 16 + texture.offsetX;
						int y = row + 16 + texture.offsetY;
						int cell = x + (y << 7);
						heatCurrent[cell] = 0;
					}
				}
			}
		}
	}

	/**
	 * Static form of seed for the given instance: noise, 20 averaging passes, then the texture
	 * stamp.
	 */
	public static void seedFlameStatic(FireEffect fire, Layout texture) {
		if (fire == null) {
			fire.clearBuffers();
		} else {
			int index;
			for (index = 0; index < fire.heatCurrent.length; ++index) {
				fire.heatCurrent[index] = 0;
			}

			for (index = 0; index < 5000; ++index) {
				int position = (int) (Math.random() * 128.0 * 256.0);
				fire.heatCurrent[position] = (int) (Math.random() * 256.0);
			}

			for (index = 0; index < 20; ++index) {
				for (int row = 1; row < 255; ++row) {
					for (int column = 1; column < 127; ++column) {
						int cell = (row << 7) + column;
						fire.heatNext[cell] = (fire.heatCurrent[cell + 1] + fire.heatCurrent[cell - 1] + fire.heatCurrent[cell - 128] + fire.heatCurrent[cell + 128]) / 4;
					}
				}

				int[] swap = fire.heatCurrent;
				fire.heatCurrent = fire.heatNext;
				fire.heatNext = swap;
			}

			if (texture != null) {
				index = 0;

				for (int row = 0; row < texture.height; ++row) {
					for (int column = 0; column < texture.width; ++column) {
						if (texture.pixels[index++] != 0) {
							int x = column + 16 + texture.offsetX;
							int y = row + 16 + texture.offsetY;
							int cell = x + (y << 7);
							fire.heatCurrent[cell] = 0;
						}
					}
				}
			}
		}
	}

}
