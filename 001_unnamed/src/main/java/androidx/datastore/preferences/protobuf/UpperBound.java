package androidx.datastore.preferences.protobuf;

/**
 * The game's own bound helper (placed in this package by the minifier): the upper end of a range
 * centred on value, the pair of MathUtil.subtractScaled.
 */
public final class UpperBound {

	private UpperBound() {
	}

	/**
	 * value + total * change / base, e.g. an icon's right edge from its centre and scaled width.
	 */
	public static int addScaled(int total, int change, int base, int value) {
		return value + total * change / base;
	}
}
