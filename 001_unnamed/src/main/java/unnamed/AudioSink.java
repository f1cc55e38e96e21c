package unnamed;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.Line;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.SourceDataLine;

public class AudioSink extends Config {
	byte[] buffer;
	AudioFormat format;
	SourceDataLine line;
	int written;

	@Override
	public void openFormatAgain() {
		// The format is signed 16-bit little-endian to match the byte order writeSamples produces.
		// The buffer holds 256 frames of 4 bytes in stereo or 2 bytes in mono.
		format = new AudioFormat(SortComparator.sortCount * 2085681499, 16, Config.stereo ? 2 : 1, true, false);
		buffer = new byte[256 << (Config.stereo ? 2 : 1)];
	}

	@Override
	public void flushLine(int guard) {
		try {
			line.flush();
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "aq.ac()");
		}
	}

	@Override
	public void closeLine() {
		// Clearing the field after closing makes repeated close calls do nothing.
		if (line != null) {
			Line current = line;
			current.close();
			line = null;
		}
	}

	@Override
	public int getPendingCount() {
		// available() reports free bytes in the line; the same shift converts them to frames
		// before they are subtracted from the stored size.
		return written * 389796733 - (line.available() >> (Config.stereo ? 2 : 1));
	}

	@Override
	public void releaseLine() {
		if (line != null) {
			Line current = line;
			current.close();
			line = null;
		}
	}

	@Override
	public void openLine(int size) throws LineUnavailableException {
		try {
			// The requested size is in frames and the shift turns it into bytes, 4 per frame in
			// stereo and 2 in mono.
			line = (SourceDataLine) AudioSystem.getLine(new DataLine.Info(SourceDataLine.class, format, size << (Config.stereo ? 2 : 1)));
			line.open();
			line.start();
			written = -254181931 * size;
		} catch (LineUnavailableException e) {
			// The field is cleared before rethrowing so the close methods, which check for null,
			// skip it. Otherwise the open is retried with the size returned by
			// Heading.nextPowerOfTwo.
			if (Config.bitCount(size, 715928812) == 1) {
				line = null;
				throw e;
			}

			openLineWithRetry(Heading.nextPowerOfTwo(size, -1873864455), 314126143);
		}

	}

	@Override
	public void openLineRetry(int size) throws LineUnavailableException {
		try {
			line = (SourceDataLine) AudioSystem.getLine(new DataLine.Info(SourceDataLine.class, format, size << (Config.stereo ? 2 : 1)));
			line.open();
			line.start();
			written = -254181931 * size;
		} catch (LineUnavailableException e) {
			if (Config.bitCount(size, 631559919) == 1) {
				line = null;
				throw e;
			}

			openLineWithRetry(Heading.nextPowerOfTwo(size, 980299003), 1278261551);
		}

	}

	@Override
	public void writeSamples() {
		int count = Config.stereo ? 512 : 256;

		for (int index = 0; index < count; ++index) {
			int sample = samples[index];
			// saturate to the signed 24-bit range, then keep the upper 16 bits little-endian
			if ((sample + 8388608 & -16777216) != 0) {
				// sample >> 31 is 0 or -1, so the XOR clamps to 8388607 on overflow and to
				// -8388608 on underflow.
				sample = sample >> 31 ^ 8388607;
			}

			// Two bytes per value with the lower byte first, so count values fill count*2 bytes.
			// Stereo writes 512*2 = 1024 bytes, exactly 256 << 2.
			buffer[index * 2] = (byte) (sample >> 8);
			buffer[index * 2 + 1] = (byte) (sample >> 16);
		}

		line.write(buffer, 0, count << 1);
	}

	@Override
	public void openLineWithRetry(int size, int guard) throws LineUnavailableException {
		try {
			try {
				int shift;
				if (Config.stereo) {
					if (guard <= -161163488) {
						return;
					}

					shift = 2;
				} else {
					shift = 1;
				}

				line = (SourceDataLine) AudioSystem.getLine(new DataLine.Info(SourceDataLine.class, format, size << shift));
				line.open();
				line.start();
				written = -254181931 * size;
			} catch (LineUnavailableException e) {
				if (Config.bitCount(size, 2064953132) == 1) {
					line = null;
					throw e;
				}

				if (guard <= -161163488) {
					throw new IllegalStateException();
				}

				openLineWithRetry(Heading.nextPowerOfTwo(size, 133623512), 2105837020);
			}

		} catch (RuntimeException e) {
			throw Errors.wrap(e, "aq.aj()");
		}
	}

	@Override
	public void stopLine() {
		if (line != null) {
			Line current = line;
			current.close();
			line = null;
		}
	}

	@Override
	public void closeLineSafely(int guard) {
		try {
			if (line != null) {
				Line current = line;
				current.close();
				line = null;
			}

		} catch (RuntimeException e) {
			throw Errors.wrap(e, "aq.al()");
		}
	}

	@Override
	public void initFormat() {
		format = new AudioFormat(SortComparator.sortCount * 2085681499, 16, Config.stereo ? 2 : 1, true, false);
		buffer = new byte[256 << (Config.stereo ? 2 : 1)];
	}

	@Override
	public int getPendingCountChecked(int guard) {
		try {
			int total = written * 389796733;
			int available = line.available();
			int shift;
			if (Config.stereo) {
				if (guard <= 1132227365) {
					throw new IllegalStateException();
				}

				shift = 2;
			} else {
				shift = 1;
			}

			return total - (available >> shift);
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "aq.an()");
		}
	}

	@Override
	public int getPendingSamples() {
		return written * 389796733 - (line.available() >> (Config.stereo ? 2 : 1));
	}

	@Override
	public void setFormat(int guard) {
		try {
			int channels;
			if (Config.stereo) {
				if (guard != -1333754181) {
					throw new IllegalStateException();
				}

				channels = 2;
			} else {
				channels = 1;
			}

			format = new AudioFormat(SortComparator.sortCount * 2085681499, 16, channels, true, false);
			int shift = 1;
			if (Config.stereo) {
				if (guard != -1333754181) {
					throw new IllegalStateException();
				}

				shift = 2;
			}

			buffer = new byte[256 << shift];
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "aq.ap()");
		}
	}

	@Override
	public void writeSamplesFast() {
		int count = Config.stereo ? 512 : 256;

		for (int index = 0; index < count; ++index) {
			int sample = samples[index];
			if ((sample + 8388608 & -16777216) != 0) {
				sample = sample >> 31 ^ 8388607;
			}

			buffer[index * 2] = (byte) (sample >> 8);
			buffer[index * 2 + 1] = (byte) (sample >> 16);
		}

		line.write(buffer, 0, count << 1);
	}

	@Override
	public int getPendingBytes() {
		return written * 389796733 - (line.available() >> (Config.stereo ? 2 : 1));
	}

	@Override
	public void openLineAlt(int size) throws LineUnavailableException {
		try {
			line = (SourceDataLine) AudioSystem.getLine(new DataLine.Info(SourceDataLine.class, format, size << (Config.stereo ? 2 : 1)));
			line.open();
			line.start();
			written = -254181931 * size;
		} catch (LineUnavailableException e) {
			if (Config.bitCount(size, 2128545631) == 1) {
				line = null;
				throw e;
			}

			openLineWithRetry(Heading.nextPowerOfTwo(size, -460283585), 827889931);
		}

	}

	@Override
	public int getPendingFrames() {
		return written * 389796733 - (line.available() >> (Config.stereo ? 2 : 1));
	}

	@Override
	public void drainLine() {
		line.flush();
	}

	@Override
	public void discardLine() {
		line.flush();
	}
}
