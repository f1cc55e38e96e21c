/*
 * Wraps an int as a ValueSource, with shared constants for -1 through 2. The value is stored
 * multiplied by one constant and each reader multiplies by another. Two further helpers sit
 * alongside: one maps JVM primitive descriptors to Class objects, and one formats counts for
 * display.
 */
package unnamed;

public class ScaledInt implements ValueSource {
	public static final ScaledInt MINUS_ONE = new ScaledInt(-1);
	public static final ScaledInt ZERO = new ScaledInt(0);
	public static final ScaledInt ONE = new ScaledInt(1);
	public static final ScaledInt TWO = new ScaledInt(2);
	static final int VALUE_COUNT = 3;
	final int value;

	public ScaledInt(int value) {
		this.value = value * -269817585;
	}

	/**
	 * Single-letter primitive descriptors and the word "void" map to primitive classes, but throw
	 * when check is -293690967. Anything else, including "V", goes to Class.forName, whose checked
	 * ClassNotFoundException passes the catch unwrapped.
	 */
	public static Class classForDescriptor(String descriptor, int check) throws ClassNotFoundException {
		try {
			if (descriptor.equals("B")) {
				if (check == -293690967) {
					throw new IllegalStateException();
				} else {
					return Byte.TYPE;
				}
			} else if (descriptor.equals("I")) {
				if (check == -293690967) {
					throw new IllegalStateException();
				} else {
					return Integer.TYPE;
				}
			} else if (descriptor.equals("S")) {
				if (check == -293690967) {
					throw new IllegalStateException();
				} else {
					return Short.TYPE;
				}
			} else if (descriptor.equals("J")) {
				if (check == -293690967) {
					throw new IllegalStateException();
				} else {
					return Long.TYPE;
				}
			} else if (descriptor.equals("Z")) {
				if (check == -293690967) {
					throw new IllegalStateException();
				} else {
					return Boolean.TYPE;
				}
			} else if (descriptor.equals("F")) {
				if (check == -293690967) {
					throw new IllegalStateException();
				} else {
					return Float.TYPE;
				}
			} else if (descriptor.equals("D")) {
				if (check == -293690967) {
					throw new IllegalStateException();
				} else {
					return Double.TYPE;
				}
			} else if (descriptor.equals("C")) {
				if (check == -293690967) {
					throw new IllegalStateException();
				} else {
					return Character.TYPE;
				}
			} else if (descriptor.equals("void")) {
				if (check == -293690967) {
					throw new IllegalStateException();
				} else {
					return Void.TYPE;
				}
			} else {
				return Class.forName(descriptor);
			}
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "pb.ai()");
		}
	}

	/**
	 * Counts below 999999999, negatives included, are printed in decimal and need check -210350458
	 * or the call throws; 999999999 and above print as "*".
	 */
	public static final String formatCount(int count, int check) {
		try {
			if (count < 999999999) {
				if (check != -210350458) {
					throw new IllegalStateException();
				}

				return Integer.toString(count);
			}

			return "*";
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "pb.mo()");
		}
	}

	public int getValue() {
		// getValue, getScaledValue and getId all read the same field the same way.
		return this.value * -1888819729;
	}

	public int getScaledValue() {
		return this.value * -1888819729;
	}

	@Override
	public int getId(byte check) {
		int raw;
		try {
			raw = this.value;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "pb.aj()");
		}

		return raw * -1888819729;
	}
}
