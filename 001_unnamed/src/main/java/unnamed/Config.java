package unnamed;

import javax.sound.sampled.LineUnavailableException;

/**
 * Part 001's name for the sound output base: the device player (AudioSink) extends it. It is the
 * same player as PcmPlayer (mixing into samples, stereo flag), so it extends it and hands each of
 * PcmPlayer's device hooks to the 001 method whose body does the same job in the 002 device
 * player (PcmPlayer2): format set-up, line open (with retry), block write, pending frame count,
 * flush and close.
 */
public abstract class Config extends PcmPlayer {
	/**
	 * Login form field index, set back to 0 when the saved login is cleared.
	 */
	static int loginFieldIndex;

	protected Config() {
	}

	/**
	 * Number of set bits in value; a line size with one bit set is a power of two.
	 */
	public static int bitCount(int value, int guard) {
		return Base37Codec.bitCount(value, (byte) -77);
	}

	public abstract void openFormatAgain();

	public abstract void flushLine(int guard);

	public abstract void closeLine();

	public abstract int getPendingCount();

	public abstract void releaseLine();

	public abstract void openLine(int size) throws LineUnavailableException;

	public abstract void openLineRetry(int size) throws LineUnavailableException;

	public abstract void writeSamples();

	public abstract void openLineWithRetry(int size, int guard) throws LineUnavailableException;

	public abstract void stopLine();

	public abstract void closeLineSafely(int guard);

	public abstract void initFormat();

	public abstract int getPendingCountChecked(int guard);

	public abstract int getPendingSamples();

	public abstract void setFormat(int guard);

	public abstract void writeSamplesFast();

	public abstract int getPendingBytes();

	public abstract void openLineAlt(int size) throws LineUnavailableException;

	public abstract int getPendingFrames();

	public abstract void drainLine();

	public abstract void discardLine();

	@Override
	protected void onInit() {
		openFormatAgain();
	}

	@Override
	protected void onStart(int token) {
		setFormat(-1333754181);
	}

	@Override
	protected void onPause() {
		initFormat();
	}

	@Override
	protected void onFlush() {
		initFormat();
	}

	@Override
	protected void onStop() {
		openFormatAgain();
	}

	@Override
	protected void onBufferChanged(int newLength, int token) throws LineUnavailableException {
		openLineWithRetry(newLength, 314126143);
	}

	@Override
	protected void onData(int size) throws LineUnavailableException {
		openLine(size);
	}

	@Override
	protected void onOpenLine(int size) throws LineUnavailableException {
		openLineRetry(size);
	}

	@Override
	protected void onOpen() {
		writeSamples();
	}

	@Override
	protected void onBlock() {
		writeSamples();
	}

	@Override
	protected void onFrame() {
		writeSamples();
	}

	@Override
	protected void onResume() {
		writeSamples();
	}

	@Override
	protected int getLength() {
		return getPendingCount();
	}

	@Override
	protected int getFilledLength(int token) {
		return getPendingSamples();
	}

	@Override
	protected void onReset(int token) {
		flushLine(token);
	}

	@Override
	protected void onSkip() {
		drainLine();
	}

	@Override
	protected void onDrain() {
		discardLine();
	}

	@Override
	protected void onClose() {
		closeLine();
	}

	@Override
	protected void onEnd() {
		releaseLine();
	}

	@Override
	protected void onDiscard(int token) {
		closeLineSafely(token);
	}
}
