/*
 * Holds a set of integer codes and four predicates that each accept the same range, including 14,
 * 16 and 17, which have no named constant. dispatch forwards a typed array to ColumnOps.checkType
 * and rewraps any runtime failure through Errors.wrap, tagged with a short method label. The
 * constructor always throws, so only the static members are usable.
 */
package unnamed;

import java.io.File;

public class Codes {

	public static final int CODE_A = 10;
	public static final int CODE_B = 11;
	public static final int CODE_C = 12;
	public static final int CODE_D = 13;
	public static final int CODE_E = 15;

	// True for any code from 10 through 17
	public static boolean isKindD(int code) {
		return (code == CODE_A || CODE_B == code || CODE_C == code || CODE_D == code || code == 14 || code == CODE_E || code == 16 || code == 17);
	}

	/**
	 * Accepts exactly the same codes as isKindD, as do isKindC and isKindA.
	 */
	public static boolean isKindB(int code) {
		return (code == CODE_A || CODE_B == code || CODE_C == code || CODE_D == code || code == 14 || code == CODE_E || code == 16 || code == 17);
	}

	public static boolean isKindC(int code) {
		return (code == CODE_A || CODE_B == code || CODE_C == code || CODE_D == code || code == 14 || code == CODE_E || code == 16 || code == 17);
	}

	public static boolean isKindA(int code) {
		return (code == CODE_A || CODE_B == code || CODE_C == code || CODE_D == code || code == 14 || code == CODE_E || code == 16 || code == 17);
	}

	public static void dispatch(TypedArray array, byte dummy) {
		try {
			ColumnOps.checkType(array, null, true);
		} catch (RuntimeException ex) {
			throw Errors.wrap(ex, "wl.aq(" + ')');
		}
	}

	public Codes() throws Throwable {
		throw new Error();
	}

	static File configFile;

}
