/*
 * Wraps one int as a ValueSource, with shared instances built from 0 through 4; the constructor
 * stores the argument times a constant, and each getter multiplies it by another.
 */
package unnamed;

public class ConstantIntValue implements ValueSource {

	static final int FIVE = 5;
	static final ConstantIntValue ZERO_VALUE = new ConstantIntValue(0);
	static final ConstantIntValue ONE_VALUE = new ConstantIntValue(1);
	static final ConstantIntValue TWO_VALUE = new ConstantIntValue(2);
	public static final ConstantIntValue THREE_VALUE = new ConstantIntValue(3);
	static final ConstantIntValue FOUR_VALUE = new ConstantIntValue(4);
	final int value;

	public ConstantIntValue(int index) {
		value = index * -1867476853;
	}

	/**
	 * Uses the same multiplier as getId, so both return the same value.
	 */
	public int getValue() {
		return value * -1227401437;
	}

	public int getRawValue() {
		return value * 2126623263;
	}

	@Override
	public int getId(byte guard) {
		try {
			return value * -1227401437;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "os.aj()");
		}
	}
}
