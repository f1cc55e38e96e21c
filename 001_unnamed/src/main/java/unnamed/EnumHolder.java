/*
 * Returns the nine Tier constants in order from NONE to EIGHT and holds a 64-entry cache; the
 * constructor always throws, so no instance is built.
 */
package unnamed;

public class EnumHolder extends Definition {

	static LruCache cache = new LruCache(64);

	static final int SLOT_COUNT = 3;

	public static void clearCache() {
		cache.clear();
	}

	public static Tier[] getValues(int unused) {
		try {
			return new Tier[]{Tier.NONE, Tier.ONE, Tier.TWO, Tier.THREE, Tier.FOUR, Tier.FIVE, Tier.SIX, Tier.SEVEN, Tier.EIGHT};
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "gt.ap()");
		}
	}

	public EnumHolder() throws Throwable {
		throw new Error();
	}
}
