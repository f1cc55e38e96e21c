package unnamed;

public final class ScaleUtil {

	/**
	 * The group's load percentage scaled into a share of a larger progress range. Multiplies before dividing, and the int product can overflow. Division truncates toward
	 * zero. For example, sample 7 with 3/2 and offset 1 gives 21/2 = 10, plus 1, which is 11.
	 */
	public static int scale(Archive source, int index, int numerator, int denominator, int offset) {
		return source.groupPercent(index) * numerator / denominator + offset;
	}
}
