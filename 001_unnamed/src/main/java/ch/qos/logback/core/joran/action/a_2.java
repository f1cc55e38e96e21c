package ch.qos.logback.core.joran.action;

/**
 * The game's own arithmetic helper (placed in this package by the minifier).
 */
public final class a_2 {

	private a_2() {
	}

	/**
	 * (end - start + step) * factor: the length of an inclusive run times a factor, e.g. a run of
	 * tiles times the number of planes it spans, or a length times a field's multiplier.
	 */
	public static int a(int end, int start, int step, int factor) {
		return (end - start + step) * factor;
	}
}
