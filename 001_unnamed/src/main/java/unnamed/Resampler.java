/*
 * Converts arrays of 16-bit samples between two rates with a polyphase windowed-sinc filter. When
 * the rates differ, the constructor builds filterTable with 14 taps for each input phase. Equal
 * rates leave filterTable null, and then every resample and scale method returns its input
 * unchanged. The scale methods apply the same rate ratio to counts and offsets, so callers can
 * size buffers to match a resample call.
 */
package unnamed;

import javax.net.ssl.HandshakeCompletedListener;

public class Resampler {

	static final int FILTER_SPAN = 9;

	static final int FILTER_HALF = 7;

	static final int FILTER_WIDTH = 14;

	static Archive archive;

	int inputRate;

	int outputRate;

	int[][] filterTable;

	public static int scaleLength(Resampler resampler, int length) {
		// Uses the same ratio as resample but without its 14-slot padding, and the long cast keeps
		// length times rate from overflowing int; with rates 2 out and 3 in, a length of 300
		// becomes 200.
		return resampler.filterTable != null ? (int) ((long) length * (resampler.outputRate * -545473125) / (resampler.inputRate * -364807419)) : length;
	}

	public Resampler(int inputRate, int outputRate) {
		if (outputRate != inputRate) {
			int divisor = MaskSet.gcd(inputRate, outputRate, (byte) 4);
			// Reducing both rates keeps the table small: with rates 3 and 2 and a divisor of 1,
			// inputStep is 3, so there are three rows, and outputStep is 2.
			int inputStep = inputRate / divisor;
			int outputStep = outputRate / divisor;
			this.inputRate = inputStep * 1776884173;
			this.outputRate = outputStep * -207658861;
			this.filterTable = new int[inputStep][14];

			// Windowed-sinc coefficients in 16.16 fixed point, one row per input phase
			for (int row = 0; row < inputStep; row++) {
				int[] coeffs = this.filterTable[row];
				// Each row's centre shifts by 1/inputStep of a tap. Row 1 of 3 gives 6.333, so
				// startIdx is floor(0.333) = 0 and endIdx is ceil(13.333) = 14; row 0 gives centre
				// 6 and endIdx 13, which leaves tap 13 at zero.
				double center = 6.0D + (double) row / (double) inputStep;
				int startIdx = (int) Math.floor(center - 7.0D + 1.0D);
				if (startIdx < 0) {
					startIdx = 0;
				}

				int endIdx = (int) Math.ceil(center + 7.0D);
				if (endIdx > 14) {
					endIdx = 14;
				}

				double scale = (double) outputStep / (double) inputStep;

				for (int j = startIdx; j < endIdx; j++) {
					double x = Math.PI * ((double) j - center);
					double sinc;
					// As x nears 0, sin(x)/x tends to 1, so the tap takes scale directly instead
					// of dividing by a value close to zero.
					if (x >= -1.0E-4D && x <= 1.0E-4D) {
						sinc = scale;
					} else {
						sinc = scale * (Math.sin(x) / x);
					}

					// A 0.54/0.46 raised-cosine window tapers the sinc toward the row edges, and
					// floor(v + 0.5) rounds each tap to the nearest fixed-point integer.
					double window = 0.54D + 0.46D * Math.cos(0.2243994752564138D * ((double) j - center));
					sinc *= window;
					coeffs[j] = (int) Math.floor(65536.0D * sinc + 0.5D);
				}
			}
		}
	}

	public static void checkConnection(Stream connection, HandshakeCompletedListener listener) {
		if (connection == null) {
			connection.close();
		}
	}

	public short[] resample(short[] samples) {
		short[] output = samples;

		if (this.filterTable != null) {
			// Each sample writes up to 13 slots past its position, hence the 14 slack slots; 300
			// samples at 2 out and 3 in give 200 + 14 = 214.
			int outputLength = (int) ((long) (this.outputRate * -545473125) * (long) samples.length / (this.inputRate * -364807419)) + 14;
			int[] accumulator = new int[outputLength];
			int position = 0;
			int phase = 0;

			for (int index = 0; index < samples.length; index++) {
				short sample = samples[index];
				// phase indexes filterTable, so it must stay within 0..inputStep-1; the remainder
				// step at the end of each pass is what carries it into the next sample.
				int[] coeffs = this.filterTable[phase];

				for (int tap = 0; tap < 14; tap++) {
					// Sample times a 16.16 coefficient is shifted right by 2 here and by 14 more
					// at output, which removes the 16 fraction bits in two stages and leaves room
					// in the int accumulator.
					accumulator[tap + position] += sample * coeffs[tap] >> 2;
				}

				// phase grows by the output rate for each input sample, and each whole input-rate
				// multiple in it moves the write position on by one slot.
				phase += this.outputRate * -545473125;
				int step = phase / (this.inputRate * -364807419);
				position += step;
				phase = IntMath.remainder(this.inputRate, -364807419, step, phase);
			}

			output = new short[outputLength];

			for (int outIndex = 0; outIndex < outputLength; outIndex++) {
				// Adding 8192, half of 1 << 14, makes the shift round to nearest; results outside
				// the short range are clamped to -32768 or 32767.
				int value = accumulator[outIndex] + 8192 >> 14;
				if (value < -32768) {
					output[outIndex] = -32768;
				} else if (value > 32767) {
					output[outIndex] = 32767;
				} else {
					output[outIndex] = (short) value;
				}
			}
		}

		return output;
	}

	/**
	 * Scales count by the output/input ratio; when a table exists, a non-negative check throws
	 * IllegalStateException, which the catch rethrows as what Errors.wrap builds with the tag.
	 */
	public int scaleCount(int count, byte check) {
		try {
			if (this.filterTable != null) {
				if (check >= 0) {
					throw new IllegalStateException();
				}

				count = (int) ((long) count * (this.outputRate * -545473125) / (this.inputRate * -364807419));
			}

			return count;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "el.aj()");
		}
	}

	/**
	 * Follows resample step for step and returns the same result.
	 */
	public short[] resampleChecked(short[] samples) {
		short[] output = samples;

		if (this.filterTable != null) {
			int outputLength = (int) ((long) (this.outputRate * -545473125) * (long) samples.length / (this.inputRate * -364807419)) + 14;
			int[] accumulator = new int[outputLength];
			int position = 0;
			int phase = 0;

			for (int index = 0; index < samples.length; index++) {
				short sample = samples[index];
				int[] coeffs = this.filterTable[phase];

				for (int tap = 0; tap < 14; tap++) {
					accumulator[tap + position] += sample * coeffs[tap] >> 2;
				}

				phase += this.outputRate * -545473125;
				int step = phase / (this.inputRate * -364807419);
				position += step;
				phase = IntMath.remainder(this.inputRate, -364807419, step, phase);
			}

			output = new short[outputLength];

			for (int outIndex = 0; outIndex < outputLength; outIndex++) {
				int value = accumulator[outIndex] + 8192 >> 14;
				if (value < -32768) {
					output[outIndex] = -32768;
				} else if (value > 32767) {
					output[outIndex] = 32767;
				} else {
					output[outIndex] = (short) value;
				}
			}
		}

		return output;
	}

	public int scaleOffset(int offset, int check) {
		try {
			if (this.filterTable != null) {
				if (check <= 722802127) {
					throw new IllegalStateException();
				}

				// Scales like scaleLength, then adds 6, so 300 at 2 out and 3 in becomes 206; a
				// check of 722802127 or less throws once a table exists.
				offset = (int) ((long) offset * (this.outputRate * -545473125) / (this.inputRate * -364807419)) + 6;
			}

			return offset;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "el.an()");
		}
	}

	/**
	 * Runs resample's algorithm but throws unless check is -1201159595, and that test repeats at
	 * every sample, tap and clamp.
	 */
	public short[] resampleInto(short[] samples, int check) {
		short[] output = samples;

		try {
			if (this.filterTable != null) {
				if (check != -1201159595) {
					throw new IllegalStateException();
				}

				int outputLength = (int) ((long) (this.outputRate * -545473125) * (long) samples.length / (this.inputRate * -364807419)) + 14;
				int[] accumulator = new int[outputLength];
				int position = 0;
				int phase = 0;
				int index = 0;

				// The loop leaves only through the return inside it once every sample is consumed;
				// the return after the try is reached only when filterTable is null.
				while (true) {
					if (index >= samples.length) {
						output = new short[outputLength];

						for (int outIndex = 0; outIndex < outputLength; outIndex++) {
							if (check != -1201159595) {
								throw new IllegalStateException();
							}

							int value = accumulator[outIndex] + 8192 >> 14;
							if (value < -32768) {
								if (check != -1201159595) {
									throw new IllegalStateException();
								}

								output[outIndex] = -32768;
							} else if (value > 32767) {
								if (check != -1201159595) {
									throw new IllegalStateException();
								}

								output[outIndex] = 32767;
							} else {
								output[outIndex] = (short) value;
							}
						}

						return output;
					}

					if (check != -1201159595) {
						throw new IllegalStateException();
					}

					short sample = samples[index];
					int[] coeffs = this.filterTable[phase];

					for (int tap = 0; tap < 14; tap++) {
						if (check != -1201159595) {
							throw new IllegalStateException();
						}

						accumulator[tap + position] += sample * coeffs[tap] >> 2;
					}

					phase += this.outputRate * -545473125;
					int step = phase / (this.inputRate * -364807419);
					position += step;
					phase = IntMath.remainder(this.inputRate, -364807419, step, phase);
					++index;
				}
			}
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "el.ap()");
		}

		return output;
	}
}
