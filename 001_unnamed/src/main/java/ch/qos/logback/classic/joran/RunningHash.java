package ch.qos.logback.classic.joran;

/**
 * The game's own hash helper (placed in this package by the minifier).
 */
public final class RunningHash {

	private RunningHash() {
	}

	/**
	 * Folds one more value into a running hash: hash * 31 + value. The first argument is a guard.
	 */
	public static int combine(int guard, int hash, int value) {
		return hash * 31 + value;
	}
}
