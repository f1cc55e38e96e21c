package ch.qos.logback.classic.joran;

/**
 * The game's own hash helper (placed in this package by the minifier).
 */
public final class a_2 {

	private a_2() {
	}

	/**
	 * Folds one more value into a running hash: hash * 31 + value. The first argument is a guard.
	 */
	public static int a(int guard, int hash, int value) {
		return hash * 31 + value;
	}
}
