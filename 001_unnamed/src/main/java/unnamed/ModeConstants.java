/*
 * Two mode constants and a shared Archive; the constructor always throws.
 */
package unnamed;

public class ModeConstants {

	public static final int MODE_DEFAULT = 0;
	public static final int MODE_ADVANCED = 4;
	static Archive cache;

	public ModeConstants() throws Throwable {
		throw new Error();
	}
}
