package unnamed;

/**
 * Fixed set of constants compared by identity; the code and value are kept scaled and unscaled on
 * read.
 */
public class Mode implements IndexedValue
{
	public static final Mode SMALL = new Mode(3, 0);
	public static final Mode LARGE = new Mode(1, 2);
	static final Mode HUGE = new Mode(5, 5);
	static final Mode TINY = new Mode(2, 6);
	static final Mode ZERO = new Mode(0, 7);
	static final Mode MEDIUM = new Mode(4, 8);

	final int code;
	final int value;

	Mode(int code, int value) {
		this.code = code * 663833313;
		this.value = 847064701 * value;
	}


	@Override
	public int value(byte guard) {
		try {
			return this.value * 1469070037;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "ro.f(" + ')');
		}
	}

	/**
	 * isLarge, isWide, isFull and isActive all test for LARGE only.
	 */
	public boolean isLarge() {
		return this == LARGE;
	}

	public boolean isWide()
	{
		return this == Mode.LARGE;
	}

	public boolean isFull() {
		return this == LARGE;
	}

	public boolean isLargeWhen(byte guard) {
		try {
			boolean large;
			if (this == LARGE) {
				if (guard <= 73) {
					throw new IllegalStateException();
				}

				large = true;
			} else {
				large = false;
			}

			return large;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "ro.v(" + ')');
		}
	}

	/**
	 * Returns the second constructor argument, e.g. 2 for LARGE.
	 */
	@Override
	public int getValue() {
		return this.value * 1469070037;
	}

	public boolean isActive()
	{
		return this == Mode.LARGE;
	}

}
