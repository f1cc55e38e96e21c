package com.google.android.gms.internal.measurement;

/**
 * The game's own integer helper (placed in this package by the minifier).
 */
public final class IntParts {

	private IntParts() {
	}

	/**
	 * Sum of four parts; with each byte already shifted into place this assembles an int.
	 */
	public static int sum(int a, int b, int c, int d) {
		return a + b + c + d;
	}
}
