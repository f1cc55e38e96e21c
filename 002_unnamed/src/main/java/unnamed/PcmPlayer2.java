/*
 * Plays mixed PCM audio through a javax.sound SourceDataLine in 16-bit signed little-endian
 * format, mono or stereo depending on the inherited stereo flag. One of onStart, onInit, onPause,
 * onFlush or onStop builds the AudioFormat and the byte buffer, then onBufferChanged, onData or
 * onOpenLine opens and starts a line sized from a frame count. onOpen, onBlock, onFrame and
 * onResume each convert the inherited samples array into the buffer and write it. getLength and
 * getFilledLength report queued frames, onReset, onSkip and onDrain flush the line, and onClose,
 * onEnd and onDiscard release it.
 */
package unnamed;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.SourceDataLine;

import net.runelite.rs.api.RSDevicePcmPlayer;

public class PcmPlayer2 extends unnamed.PcmPlayer implements RSDevicePcmPlayer {

	AudioFormat format;
	/**
	 * Null until a line-opening method succeeds, and set back to null by onClose, onEnd, onDiscard
	 * or a rethrown open failure; the write, flush and length methods assume it is open.
	 */
	SourceDataLine line;
	int sampleCount;
	/**
	 * Sized for one write pass of 256 frames at 2 bytes per channel: 512 bytes mono, 1024 stereo.
	 */
	byte[] buffer;

	/**
	 * The requested line buffer is i << shift bytes, for example 1024 frames in stereo gives 4096
	 * bytes; a stereo player must pass guard 742720329 or an IllegalStateException is thrown.
	 */
	@Override protected void onBufferChanged(int i, int guard) throws LineUnavailableException {
		try {
			try {
				int shift;
				if (super.stereo) {
					if (guard != 742720329) {
						throw new IllegalStateException();
					}
					shift = 2;
				} else {
					shift = 1;
				}
				this.line = (SourceDataLine)AudioSystem.getLine(new DataLine.Info(SourceDataLine.class, this.format, i << shift));
				this.line.open();
				this.line.start();
				// sampleCount is only ever stored as i times this constant and only read after
				// multiplying by 975690549 in the length methods, so both constants must change
				// together.
				this.sampleCount = 1938153245 * i;
			} catch (LineUnavailableException e) {
				// When Base37Codec.bitCount reports 1 for i the failure is final: the line is
				// cleared and the exception rethrown; otherwise the open is retried below.
				if(Base37Codec.bitCount(i, (byte)-77) == 1) {
					this.line = null;
					throw e;
				}

				if(guard != 742720329) {
					throw new IllegalStateException();
				}

				// The retry uses the size from MathUtil2.nextPowerOfTwo, and a failure there is
				// handled by this same catch block.
				this.onBufferChanged(MathUtil2.nextPowerOfTwo(i, (byte)103), 742720329);
			}

		} catch (RuntimeException e) {
			throw Errors.wrap(e, "g.w(" + ')');
		}
	}

	@Override protected int getFilledLength(int i) {
		try {
			// available() is free space in bytes; shifting by 2 (stereo) or 1 (mono) turns it into
			// frames, which are subtracted from the frame figure derived from sampleCount.
			return this.sampleCount * 975690549 - (this.line.available() >> (super.stereo ? (byte)2 : (byte)1));
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "g.v(" + ')');
		}
	}

	@Override protected void onData(int i) throws LineUnavailableException {
		try {
			this.line = (SourceDataLine)AudioSystem.getLine(new DataLine.Info(SourceDataLine.class, this.format, i << (super.stereo ? (byte)2 : (byte)1)));
			this.line.open();
			this.line.start();
			this.sampleCount = 1938153245 * i;
		} catch (LineUnavailableException e) {
			if(Base37Codec.bitCount(i, (byte)-16) == 1) {
				this.line = null;
				throw e;
			}

			this.onBufferChanged(MathUtil2.nextPowerOfTwo(i, (byte)103), 742720329);
		}

	}

	@Override protected void onOpenLine(int i) throws LineUnavailableException {
		try {
			this.line = (SourceDataLine)AudioSystem.getLine(new DataLine.Info(SourceDataLine.class, this.format, i << (super.stereo ? (byte)2 : (byte)1)));
			this.line.open();
			this.line.start();
			this.sampleCount = 1938153245 * i;
		} catch (LineUnavailableException e) {
			if(Base37Codec.bitCount(i, (byte)-30) == 1) {
				this.line = null;
				throw e;
			}

			this.onBufferChanged(MathUtil2.nextPowerOfTwo(i, (byte)103), 742720329);
		}

	}

	@Override protected void onStart(int i) {
		try {
			float sampleRate = AudioSettings.sampleRate * 335675507;
			int channels;
			if (super.stereo) {
				// A stereo player passing 937145345 or more throws instead of building a format.
				if (i >= 937145345) {
					throw new IllegalStateException();
				}
				channels = 2;
			} else {
				channels = 1;
			}
			this.format = new AudioFormat(sampleRate, 16, channels, true, false);
			int shift = 2;
			if (super.stereo) {
				if (i >= 937145345) {
					throw new IllegalStateException();
				}
			} else {
				shift = 1;
			}
			// 256 << 2 gives 1024 bytes for stereo and 256 << 1 gives 512 for mono.
			this.buffer = new byte[256 << shift];
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "g.f(" + ')');
		}
	}

	@Override protected void onOpen() {
		// Counts samples, not frames: stereo samples are interleaved, so 256 frames hold 512
		// values.
		int count = super.stereo ? 512 : 256;

		for(int index = 0; index < count; ++index) {
			int sample = super.samples[index];
			// clamp to the signed 24-bit range
			if((8388608 + sample & ~0xffffff) != 0) {
				sample = sample >> 31 ^ 8388607;
			}

			// Bits 8 to 23 become a little-endian 16-bit sample, so 8388607 (0x7FFFFF) is written
			// as 0xFF then 0x7F, that is 32767.
			this.buffer[index * 2] = (byte)(sample >> 8);
			this.buffer[index * 2 + 1] = (byte)(sample >> 16);
		}

		// Two bytes per sample, which fills the whole buffer.
		this.line.write(this.buffer, 0, count << 1);
	}

	@Override protected void onInit() {
		this.format = new AudioFormat(AudioSettings.sampleRate * 335675507, 16, super.stereo ? 2 : 1, true, false);
		this.buffer = new byte[256 << (!super.stereo ? (byte)1 : (byte)2)];
	}

	@Override protected void onClose() {
		if(this.line != null) {
			this.line.close();
			this.line = null;
		}

	}

	@Override protected void onDiscard(int i) {
		try {
			if(this.line != null) {
				// With i of 140488399 or more the line is left open.
				if(i >= 140488399) {
					return;
				}

				this.line.close();
				this.line = null;
			}

		} catch (RuntimeException e) {
			throw Errors.wrap(e, "g.z(" + ')');
		}
	}

	@Override protected void onPause() {
		this.format = new AudioFormat(AudioSettings.sampleRate * 335675507, 16, super.stereo ? 2 : 1, true, false);
		this.buffer = new byte[256 << (!super.stereo ? (byte)1 : (byte)2)];
	}

	@Override protected void onBlock() {
		int count = super.stereo ? 512 : 256;

		for(int index = 0; index < count; ++index) {
			int sample = super.samples[index];
			// clamp to the signed 24-bit range
			if((8388608 + sample & ~0xffffff) != 0) {
				sample = sample >> 31 ^ 8388607;
			}

			this.buffer[index * 2] = (byte)(sample >> 8);
			this.buffer[index * 2 + 1] = (byte)(sample >> 16);
		}

		this.line.write(this.buffer, 0, count << 1);
	}

	@Override protected void onReset(int i) {
		try {
			// flush drops audio queued in the line but not yet played.
			this.line.flush();
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "g.j(" + ')');
		}
	}

	@Override protected void onFlush() {
		this.format = new AudioFormat(AudioSettings.sampleRate * 335675507, 16, super.stereo ? 2 : 1, true, false);
		this.buffer = new byte[256 << (!super.stereo ? (byte)1 : (byte)2)];
	}

	@Override protected void onEnd() {
		if(this.line != null) {
			this.line.close();
			this.line = null;
		}

	}

	@Override protected void onSkip() {
		this.line.flush();
	}

	@Override protected void onDrain() {
		this.line.flush();
	}

	@Override protected void onFrame() {
		int count = super.stereo ? 512 : 256;

		for(int index = 0; index < count; ++index) {
			int sample = super.samples[index];
			// clamp to the signed 24-bit range
			if((8388608 + sample & ~0xffffff) != 0) {
				sample = sample >> 31 ^ 8388607;
			}

			this.buffer[index * 2] = (byte)(sample >> 8);
			this.buffer[index * 2 + 1] = (byte)(sample >> 16);
		}

		this.line.write(this.buffer, 0, count << 1);
	}

	@Override protected int getLength() {
		return this.sampleCount * 975690549 - (this.line.available() >> (super.stereo ? (byte)2 : (byte)1));
	}

	@Override protected void onResume() {
		int count = super.stereo ? 512 : 256;

		for(int index = 0; index < count; ++index) {
			int sample = super.samples[index];
			// clamp to the signed 24-bit range
			if((8388608 + sample & ~0xffffff) != 0) {
				sample = sample >> 31 ^ 8388607;
			}

			this.buffer[index * 2] = (byte)(sample >> 8);
			this.buffer[index * 2 + 1] = (byte)(sample >> 16);
		}

		this.line.write(this.buffer, 0, count << 1);
	}

	@Override protected void onStop() {
		this.format = new AudioFormat(AudioSettings.sampleRate * 335675507, 16, super.stereo ? 2 : 1, true, false);
		this.buffer = new byte[256 << (!super.stereo ? (byte)1 : (byte)2)];
	}

	PcmPlayer2() {
	}
}
