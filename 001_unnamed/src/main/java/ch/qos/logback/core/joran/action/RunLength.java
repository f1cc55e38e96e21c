package ch.qos.logback.core.joran.action;

/**
 * The game's own arithmetic helper (placed in this package by the minifier).
 */
public final class RunLength {

	private RunLength() {
	}

	/**
	 * (end - start + step) * factor: the length of an inclusive run times a factor, e.g. a run of
	 * tiles times the number of planes it spans, or a length times a field's multiplier.
	 */
	public static int times(int end, int start, int step, int factor) {
		return (end - start + step) * factor;
	}
}
