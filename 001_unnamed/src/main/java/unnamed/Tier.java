/*
 * Defines nine fixed tiers, NONE through EIGHT, each built with equal id and flags arguments.
 * value, rawValue and getId compute the same result from flags, so callers may use any of them.
 * values and valuesCopy both return a new nine-element array in the same order, so callers may
 * change it without touching the constants.
 */
package unnamed;

public class Tier implements ValueSource {

	static final int SIZE = 11;
	static final Tier NONE = new Tier(0, 0);
	static final Tier ONE = new Tier(1, 1);
	static final Tier TWO = new Tier(2, 2);
	static final Tier THREE = new Tier(3, 3);
	static final Tier FOUR = new Tier(4, 4);
	static final Tier FIVE = new Tier(5, 5);
	static final Tier SIX = new Tier(6, 6);
	static final Tier SEVEN = new Tier(7, 7);
	static final Tier EIGHT = new Tier(8, 8);
	final int id;
	final int flags;

	public Tier(int id, int flags) {
		this.id = id * 674610477;
		this.flags = flags * 1759443213;
	}

	public static Tier[] values() {
		return new Tier[]{NONE, ONE, TWO, THREE, FOUR, FIVE, SIX, SEVEN, EIGHT};
	}

	public static Tier[] valuesCopy() {
		return new Tier[]{NONE, ONE, TWO, THREE, FOUR, FIVE, SIX, SEVEN, EIGHT};
	}

	/**
	 * Both default getters only return a shared static value, and the argument is ignored.
	 */
	public static ModeSource getDefaultMode(byte unused) {
		try {
			return ModeSource.DEFAULT;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "fb.ap(" + ')');
		}
	}

	public static Filter getDefaultFilter(int unused) {
		try {
			return BaseDefinition.defaultFilter;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "fb.gy(" + ')');
		}
	}

	public int value() {
		return this.flags * -833913403;
	}

	public int rawValue() {
		return this.flags * -833913403;
	}

	@Override
	public int getId(byte unused) {
		try {
			return this.flags * -833913403;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "fb.aj(" + ')');
		}
	}
}
