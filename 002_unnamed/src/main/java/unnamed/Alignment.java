/*
 * Declares six shared IndexedValue instances, NONE to BOTTOM, whose id and index are equal and
 * whose value differs. The name argument is not stored. The file also holds a standalone character
 * check and a dispatchCode stub that returns 2 whatever it is given.
 */
package unnamed;

public class Alignment implements IndexedValue {

	static final int SIZE_A = 16;
	static final int SIZE_B = 16;
	static final int SIZE_C = 60;

	static final Alignment NONE = new Alignment(0, 0, null, 0);
	static final Alignment START = new Alignment(1, 1, null, 9);
	static final Alignment CENTER = new Alignment(2, 2, null, 3);
	static final Alignment END = new Alignment(3, 3, null, 6);
	static final Alignment TOP = new Alignment(4, 4, null, 1);
	static final Alignment BOTTOM = new Alignment(5, 5, null, 3);

	final int code;

	final int index;

	final int value;

	// Fields are stored scrambled and decoded by the getters.
	Alignment(int id, int index, String name, int value) {
		this.code = id * 1636295947;
		this.index = index * 377163827;
		this.value = value * 903495161;
	}

	/**
	 * Ignores every argument and returns 2, the same code the opcode handlers in this program
	 * return for an opcode they do not match.
	 */
	static int dispatchCode(int type, ScriptDefinition script, boolean origin, byte charCount) {
		return 2;
	}

	// Accepts printable ASCII, Latin-1 and a few extra Windows-1252 characters.
	public static boolean isValidCharacter(char ch, int type) {
		// Any type other than 1018736825 ends in IllegalStateException, even for characters below
		// 32, which meet the check near the end. With the right type, 32–126 and 160–255 return
		// true, and so do the code points 338, 339, 376, 8212 and 8364. Anything else returns
		// false; 10 and 150 are examples.
		try {
			if (ch >= 32) {
				if (type != 1018736825) {
					throw new IllegalStateException();
				}

				if (ch <= 126) {
					if (type == 1018736825) {
						return true;
					}

					throw new IllegalStateException();
				}
			}

			if (ch >= 160) {
				if (type != 1018736825) {
					throw new IllegalStateException();
				}

				if (ch <= 255) {
					if (type != 1018736825) {
						throw new IllegalStateException();
					}

					return true;
				}
			}

			if (ch != 8364 && ch != 338) {
				if (type != 1018736825) {
					throw new IllegalStateException();
				}

				if ('\u2014' != ch) {
					if (type != 1018736825) {
						throw new IllegalStateException();
					}

					if ('\u0153' != ch) {
						if (type != 1018736825) {
							throw new IllegalStateException();
						}

						if (ch != 376) {
							return false;
						}
					}
				}
			}

			return true;
		} catch (RuntimeException ex) {
			throw Errors.wrap(ex, "dk.t(" + ')');
		}
	}

	@Override
	public int getIndex(byte dummy) {
		try {
			return -1294570757 * this.index;
		} catch (RuntimeException ex) {
			throw Errors.wrap(ex, "dk.f(" + ')');
		}
	}

	/**
	 * getValue, getValueAlt, getValueChecked and getValueRaw all compute the same product from the
	 * stored value. Only getValueChecked passes a RuntimeException through Errors.wrap.
	 */
	int getValue() {
		return -1207176119 * this.value;
	}

	int getValueAlt() {
		return -1207176119 * this.value;
	}

	int getValueChecked(byte dummy) {
		try {
			return -1207176119 * this.value;
		} catch (RuntimeException ex) {
			throw Errors.wrap(ex, "dk.v(" + ')');
		}
	}

	public int getIndexValue() {
		return -1294570757 * this.index;
	}

	int getValueRaw() {
		return -1207176119 * this.value;
	}

}
