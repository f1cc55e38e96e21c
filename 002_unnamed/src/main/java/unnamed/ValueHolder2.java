/*
 * Holds one int stored through a fixed multiplier and read back by three equivalent getters. A
 * static helper picks client.screenMode from the login state and the camera settings.
 */
package unnamed;

public class ValueHolder2 {

	static int inputCount;

	public static final int LIMIT = 11;

	static final int BASE = 0;

	int value;

	ValueHolder2(final int value, final boolean discard) {
		this.value = value * -1896361741;
	}

	/**
	 * When loggedIn, a key at or above -1065216158 throws; otherwise Camera.active picks ACTIVE or
	 * INACTIVE. When logged out, preference acceptance picks ACCEPTED unless the key check returns
	 * early, and the fallback is DEFAULT.
	 */
	static final void chooseClientState(boolean loggedIn, int key) {
		try {
			ScreenMode next;
			if (loggedIn) {
				if (key >= -1065216158) {
					throw new IllegalStateException();
				}
				if (Camera.active) {
					if (key >= -1065216158) {
						throw new IllegalStateException();
					}
					next = ScreenMode.ACTIVE;
				} else {
					next = ScreenMode.INACTIVE;
				}
			} else if (client.preferences.accepts(Camera.mode, -1879605728)) {
				if (key >= -1065216158) {
					return;
				}
				next = ScreenMode.ACCEPTED;
			} else {
				next = ScreenMode.DEFAULT;
			}
			client.screenMode = next;
		} catch (RuntimeException exception) {
			throw Errors.wrap(exception, "nu.fz(" + ')');
		}
	}
	public int getValue(byte seed) {
		try {
			return 419940411 * value;
		} catch (RuntimeException exception) {
			throw Errors.wrap(exception, "nu.f(" + ')');
		}
	}
	public int getCount() {
		return 419940411 * value;
	}
	public int getIndex() {
		return value * 419940411;
	}
}
