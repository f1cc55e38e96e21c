package unnamed;

/**
 * Utility class for float arithmetic.
 */
public final class FloatMath {

	/**
	 * Performs multiply-add operation: (a * b) + c + d
	 * @param a first multiplicand
	 * @param b second multiplicand
	 * @param c first addend
	 * @param d second addend
	 * @return result of (a * b) + c + d
	 */
	public static float multiplyAdd(float a, float b, float c, float d) {
		// Each step is rounded on its own, so the result can differ from a fused multiply-add.
		return (a * b) + c + d;
	}

}
