package unnamed;

/**
 * The natural log of 2, so that ln(value) / logBase is the base-2 log (MouseRecorder.logScale).
 */
public class MathConstants
{
	static final double logBase = Math.log(2.0D);
}
