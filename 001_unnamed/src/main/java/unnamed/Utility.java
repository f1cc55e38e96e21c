/*
 * Holds static helpers: a radix-10 digit check, three methods that each empty the same 64-entry
 * LruCache, and a setter for a Session's enabled flag. The constructor always throws Error, so the
 * class is used only through its static members.
 */
package unnamed;

public class Utility extends Definition {
	public static final int FLAG_A =
			5;
	public static final int FLAG_B =
			27;
	public static final int MAX_ENTRIES =
			1792;
	static LruCache cache =
			new LruCache(64);

	// Only radix 10 is supported; any other radix fails for characters from '0' up.
	public static boolean isDigit(char c, byte radix) {
		if (c < '0') {
			return false;
		}
		if (radix == 10) {
			return c <= '9';
		}
		throw Errors.wrap(new IllegalStateException(), "hz.ah()");
	}

	public static void flushCache() {
		cache.clear();
	}

	public static void resetCache() {
		cache.clear();
	}

	public static void clearCache() {
		cache.clear();
	}

	public static void setEnabled(Session player, boolean enabled) {
		if (player == null) {
			player.reset();
			return;
		}
		player.enabled =
				enabled;
	}


	public Utility() throws Throwable {
		throw new Error();
	}
}
