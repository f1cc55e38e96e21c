/*
 * Defines seventeen fixed ShapeKind constants. Each stores a tag, code and index multiplied by
 * constants, and the getters multiply by a second constant to produce what they return. getId,
 * getCode and getCodeKey all return the code. The from… lookups pass a newly built getValues array
 * and n to ThreadFactoryImpl.findById and fall back to NONE when that returns null. A bit test and
 * a fixed list of TierKind values sit alongside.
 */
package unnamed;

public class ShapeKind implements ValueSource {
	static final ShapeKind NONE;
	static final ShapeKind ONE;
	static final ShapeKind TWO;
	static final ShapeKind THREE;
	static final ShapeKind FOUR;
	static final ShapeKind FIVE;
	static final ShapeKind SIX;
	static final ShapeKind SEVEN;
	static final ShapeKind EIGHT;
	static final ShapeKind NINE;
	static final ShapeKind TEN;
	static final ShapeKind ELEVEN;
	static final ShapeKind TWELVE;
	static final ShapeKind THIRTEEN;
	static final ShapeKind FOURTEEN;
	static final ShapeKind FIFTEEN;
	static final ShapeKind SIXTEEN;
	public static final int MAX_INDEX = 1011;
	public static final int LIMIT_CODE = 85;
	final int tag;
	final int code;
	final int index;
	public static final int SIZE_MASK = 63;

	/**
	 * Tests bit n2 of n, counting from bit 0. Example: n 5 (binary 101) with n2 2 gives true, and
	 * with n2 1 gives false. When the bit is set, b must be 0, otherwise a wrapped
	 * IllegalStateException is thrown; when the bit is clear, b is not checked.
	 */
	public static boolean isBitSet(final int n, final int n2, final byte b) {
		if ((n >> n2 & 0x1) != 0x0) {
			if (b != 0) {
				try {
					throw new IllegalStateException();
				} catch (RuntimeException ex) {
					throw Errors.wrap(ex, "fx.ap()");
				}
			}
			return true;
		}
		return false;
	}

	/**
	 * Builds a new array on each call, in the fixed order second, none, first, third, fourth.
	 */
	public static TierKind[] getModes(final int n) {
		try {
			return new TierKind[] {
					TierKind.tierSecond,
					TierKind.tierNone,
					TierKind.tierFirst,
					TierKind.tierThird,
					TierKind.tierFourth
			};
		} catch (RuntimeException ex) {
			throw Errors.wrap(ex, "fx.ap()");
		}
	}

	/**
	 * Each int is stored multiplied by a constant, and the getters multiply by a second one, so
	 * changing either constant means changing its partner in the getters too.
	 */
	public ShapeKind(final int tag, final int code, final String s, final int index, final int n) {
		this.tag = tag * 2147457507;
		this.code = code * 618668349;
		this.index = index * 23672583;
	}

	/**
	 * fromCode, fromIndex, fromSlot and fromTag run the identical lookup, so they return the same
	 * constant for the same n.
	 */
	public static ShapeKind fromCode(final int n) {
		final ShapeKind kind = (ShapeKind) ThreadFactoryImpl.findById(getValues(), n, (byte)1);
		return (kind != null) ? kind : ShapeKind.NONE;
	}

	public static ShapeKind fromIndex(final int n) {
		final ShapeKind kind = (ShapeKind) ThreadFactoryImpl.findById(getValues(), n, (byte)1);
		return (kind != null) ? kind : ShapeKind.NONE;
	}

	/**
	 * Builds a new array on each call, in declaration order, so a caller may change it without
	 * affecting the constants or other callers.
	 */
	public static ShapeKind[] getValues() {
		return new ShapeKind[] {
				ShapeKind.NONE,
				ShapeKind.ONE,
				ShapeKind.TWO,
				ShapeKind.THREE,
				ShapeKind.FOUR,
				ShapeKind.FIVE,
				ShapeKind.SIX,
				ShapeKind.SEVEN,
				ShapeKind.EIGHT,
				ShapeKind.NINE,
				ShapeKind.TEN,
				ShapeKind.ELEVEN,
				ShapeKind.TWELVE,
				ShapeKind.THIRTEEN,
				ShapeKind.FOURTEEN,
				ShapeKind.FIFTEEN,
				ShapeKind.SIXTEEN
		};
	}

	/**
	 * Builds the same seventeen constants as getValues, also as a new array.
	 */
	public static ShapeKind[] getValuesCopy() {
		return new ShapeKind[] {
				ShapeKind.NONE,
				ShapeKind.ONE,
				ShapeKind.TWO,
				ShapeKind.THREE,
				ShapeKind.FOUR,
				ShapeKind.FIVE,
				ShapeKind.SIX,
				ShapeKind.SEVEN,
				ShapeKind.EIGHT,
				ShapeKind.NINE,
				ShapeKind.TEN,
				ShapeKind.ELEVEN,
				ShapeKind.TWELVE,
				ShapeKind.THIRTEEN,
				ShapeKind.FOURTEEN,
				ShapeKind.FIFTEEN,
				ShapeKind.SIXTEEN
		};
	}

	public static ShapeKind fromSlot(final int n) {
		final ShapeKind kind = (ShapeKind) ThreadFactoryImpl.findById(getValues(), n, (byte)1);
		return (kind != null) ? kind : ShapeKind.NONE;
	}

	public static ShapeKind fromTag(final int n) {
		final ShapeKind kind = (ShapeKind) ThreadFactoryImpl.findById(getValues(), n, (byte)1);
		return (kind != null) ? kind : ShapeKind.NONE;
	}

	public int getCodeKey() {
		return this.code * -807748075;
	}

	public int getCode() {
		return this.code * -807748075;
	}

	public int getIndex() {
		return this.index * -500922697;
	}

	public int getIndexCopy() {
		return this.index * -500922697;
	}

	public int getIndexFor(final int n) {
		try {
			return this.index * -500922697;
		} catch (RuntimeException ex) {
			throw Errors.wrap(ex, "fx.ai()");
		}
	}

	/**
	 * Implements ValueSource by returning the same code as getCode.
	 */
	@Override
	public int getId(final byte b) {
		try {
			return this.code * -807748075;
		} catch (RuntimeException ex) {
			throw Errors.wrap(ex, "fx.aj()");
		}
	}

	static {
		// tag and code run from 0 to 16 in declaration order, while index is -1 for NONE and
		// restarts at 0 for TEN and SIXTEEN, so index alone does not identify a constant.
		NONE = new ShapeKind(0, 0, null, -1, -1);
		ONE = new ShapeKind(1, 1, null, 0, 2);
		TWO = new ShapeKind(2, 2, null, 1, 2);
		THREE = new ShapeKind(3, 3, null, 2, 2);
		FOUR = new ShapeKind(4, 4, null, 3, 1);
		FIVE = new ShapeKind(5, 5, null, 4, 1);
		SIX = new ShapeKind(6, 6, null, 5, 1);
		SEVEN = new ShapeKind(7, 7, null, 6, 3);
		EIGHT = new ShapeKind(8, 8, null, 7, 3);
		NINE = new ShapeKind(9, 9, null, 8, 3);
		TEN = new ShapeKind(10, 10, null, 0, 7);
		ELEVEN = new ShapeKind(11, 11, null, 1, 7);
		TWELVE = new ShapeKind(12, 12, null, 2, 7);
		THIRTEEN = new ShapeKind(13, 13, null, 3, 7);
		FOURTEEN = new ShapeKind(14, 14, null, 4, 7);
		FIFTEEN = new ShapeKind(15, 15, null, 5, 7);
		SIXTEEN = new ShapeKind(16, 16, null, 0, 5);
	}
}
