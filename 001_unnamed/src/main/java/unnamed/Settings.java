/*
 * Holds a static flags value; its constructor always throws.
 */
package unnamed;

public class Settings {
	public static int flags = -1989593603;

	public Settings() throws Throwable {
		throw new Error();
	}
}
