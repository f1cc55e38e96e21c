package com.google.android.gms.internal.measurement;

/**
 * The game's own integer helper (placed in this package by the minifier).
 */
public final class c_2 {

	private c_2() {
	}

	/**
	 * Sum of four parts; with each byte already shifted into place this assembles an int.
	 */
	public static int b(int a, int b, int c, int d) {
		return a + b + c + d;
	}
}
