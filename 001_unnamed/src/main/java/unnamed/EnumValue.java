/*
 * Constant ValueSource values numbered 0 through 22. Each stores its index times a constant in id,
 * and getId, getValue and getRawValue each multiply id by a different constant. The static checks
 * compare a plain int against TWENTY_TWO.
 */
package unnamed;

public class EnumValue implements ValueSource {

	public static final EnumValue ZERO = new EnumValue(0, 0);
	static final EnumValue ONE = new EnumValue(1, 0);
	public static final EnumValue TWO = new EnumValue(2, 0);
	public static final EnumValue THREE = new EnumValue(3, 0);
	public static final EnumValue NINE = new EnumValue(9, 2);
	public static final EnumValue FOUR = new EnumValue(4, 1);
	public static final EnumValue FIVE = new EnumValue(5, 1);
	public static final EnumValue SIX = new EnumValue(6, 1);
	public static final EnumValue SEVEN = new EnumValue(7, 1);
	public static final EnumValue EIGHT = new EnumValue(8, 1);
	static final EnumValue TWELVE = new EnumValue(12, 2);
	static final EnumValue THIRTEEN = new EnumValue(13, 2);
	static final EnumValue FOURTEEN = new EnumValue(14, 2);
	static final EnumValue FIFTEEN = new EnumValue(15, 2);
	static final EnumValue SIXTEEN = new EnumValue(16, 2);
	static final EnumValue SEVENTEEN = new EnumValue(17, 2);
	static final EnumValue EIGHTEEN = new EnumValue(18, 2);
	static final EnumValue NINETEEN = new EnumValue(19, 2);
	static final EnumValue TWENTY = new EnumValue(20, 2);
	static final EnumValue TWENTY_ONE = new EnumValue(21, 2);
	public static final EnumValue TEN = new EnumValue(10, 2);
	public static final EnumValue ELEVEN = new EnumValue(11, 2);
	static final EnumValue TWENTY_TWO = new EnumValue(22, 3);
	/**
	 * Holds index times -1505185775 rather than the index, so any comparison against it has to go
	 * through getId's multiplier, as isTwentyTwo does.
	 */
	public final int id;

	public EnumValue(int index, int group) {
		id = index * -1505185775;
	}

	/**
	 * Uses getId's multiplier, so this is true exactly when value equals what TWENTY_TWO.getId
	 * returns; isTwentyTwoAlt gives the same answer.
	 */
	public static boolean isTwentyTwo(int value) {
		return value == TWENTY_TWO.id * -1095876367;
	}

	public static boolean isTwentyTwoAlt(int value) {
		return value == TWENTY_TWO.id * -1095876367;
	}

	/**
	 * Its multiplier differs from the one getId uses.
	 */
	public int getValue() {
		return id * -422281020;
	}

	public int getRawValue() {
		return id * -616848111;
	}

	@Override
	public int getId(byte guard) {
		try {
			return id * -1095876367;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "ou.aj()");
		}
	}
	
}
