/*
 * Wraps one byte as an identified, indexed value, with shared instances for -1, 0, 1 and 2. Both
 * interface getters return that byte widened to int, so negative bytes stay negative.
 */
package unnamed;

public class ModeFlag implements IdentifiedType, IndexedValue {

	public byte value;

	static final int SHIFT_WIDTH = 32;

	ModeFlag(byte value) {
		this.value = value;
	}

	/**
	 * Ignores marker. Subtraction binds tighter than the shift, so value 1 and offset 10 give 10 +
	 * (-4 << 8) = 10 - 1024 = -1014.
	 */
	public static int combine(int value, int offset, short marker) {
		return offset + (-3 - value << 8);
	}

	@Override
	public int getValue(byte marker) {
		try {
			return this.value;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, new StringBuilder().append("hz.f(").append(')').toString());
		}
	}

	@Override
	public int getIntValue() {
		return this.value;
	}

	static ArchiveCache activeCache;

	public static final ModeFlag NEGATIVE = new ModeFlag((byte)-1);

	public static final ModeFlag ZERO = new ModeFlag((byte)0);

	public static final ModeFlag ONE = new ModeFlag((byte)1);

	public static final ModeFlag TWO = new ModeFlag((byte)2);

	public static final int MAX_ENERGY = 37;
}
