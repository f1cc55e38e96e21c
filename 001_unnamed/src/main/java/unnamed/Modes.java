/*
 * Integer mode constants only; the constructor always throws an Error.
 */
package unnamed;

public class Modes {

	public static final int NONE = -1;

	static final int SOLO = 1;

	public static final int PAIR = 2;

	public Modes() throws Throwable {
		throw new Error();
	}
}
