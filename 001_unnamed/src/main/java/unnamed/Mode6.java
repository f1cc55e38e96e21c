/*
 * Defines a fixed set of instances, each pairing an index with a value, and exposes the value
 * through three accessors. Both fields are stored multiplied by a constant, and getValue,
 * getValue2 and getId all return the same second product of the stored value. isSelf, isSelf2 and
 * checkSelf test identity against SELF.
 */
package unnamed;

public class Mode6 implements ValueSource {
	public Mode6(int index, int value) {
		this.index = index * 1716913231;
		this.value = 993636993 * value;
	}
	
	public static String nameOf(AuthScheme method) {
		return method.scheme;
	}

	public static final Mode6 NONE = new Mode6(2, 0);
	
	public static final Mode6 SELF = new Mode6(1, 2);
	
	static final Mode6 BACK = new Mode6(4, 5);
	
	
	static final Mode6 FRONT = new Mode6(5, 6);
	
	static final Mode6 SIDE = new Mode6(3, 7);
	
	static final Mode6 ROOT = new Mode6(0, 8);

	final int index;

	final int value;
	
	public int getValue() {
		return -1701016191 * this.value;
	}

	public int getValue2() {
		return -1701016191 * this.value;
	}
	public boolean isSelf() {
		return SELF == this;
	}
	@Override
	public int getId(byte scale) {
		try {
			return -1701016191 * this.value;
		} catch (RuntimeException runtimeexception) {
			throw Errors.wrap(runtimeexception, "wc.aj(" + ')');
		}
	}
	
	public boolean isSelf2() {
		return SELF == this;
	}
	/**
	 * Throws when this is SELF and dummy is 1 or more; otherwise it reports whether this is SELF.
	 */
	public boolean checkSelf(byte dummy) {
		try {
			if (SELF == this) {
				if (dummy >= 1) {
					throw new IllegalStateException();
				}
				return true;
			}
			return false;
		} catch (RuntimeException runtimeexception) {
			throw Errors.wrap(runtimeexception, "wc.ap(" + ')');
		}
	}

	static FireEffect sharedCache;
}
