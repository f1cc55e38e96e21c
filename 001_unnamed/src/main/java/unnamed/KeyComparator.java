/*
 * Orders Pool objects by the int that getKey returns, and also holds static helpers for a script
 * flag, drawing a region sprite and reading an offer name. compare, compareRaw and compareBoxed
 * all call compareKeys, which subtracts the second key from the first. Only compare wraps a
 * failure through Errors.wrap. The equals variants fall back to Object identity.
 */
package unnamed;

import java.util.Comparator;

public class KeyComparator implements Comparator {

	public static final int DEFAULT_LIMIT = 55;

	@Override
	public int compare(Object object, Object other) {
		try {
			return compareKeys((Pool) object, (Pool) other, 212589587);
		} catch (RuntimeException runtimeexception) {
			throw Errors.wrap(runtimeexception, "ky.compare()");
		}
	}

	public int compareRaw(Object object, Object other) {
		return compareKeys((Pool) object, (Pool) other, -1831880708);
	}

	public int compareKeys(Pool first, Pool second, int i) {
		int firstKey;
		int secondKey;
		try {
			firstKey = first.getKey(620059588);
			secondKey = second.getKey(-966192366);
		} catch (RuntimeException runtimeexception) {
			throw Errors.wrap(runtimeexception, "ky.ap()");
		}
		// Negative when the first key is smaller: keys 3 and 7 give -4, and equal keys give 0.
		return firstKey - secondKey;
	}

	public int compareBoxed(Object object, Object other) {
		return compareKeys((Pool) object, (Pool) other, -702797275);
	}

	public int compareIds(Pool pool, Pool second) {
		return pool.getKey(50103676) - second.getKey(-627937449);
	}

	/**
	 * Only i equal to 7463 is handled. It changes ScriptStack.intStackSize and reads the int at
	 * the resulting index. It passes true to LoginState.setOptionFlag when that int is 1 and false
	 * otherwise, then returns 1. Any other i returns 2 and leaves the stack alone.
	 */
	public static int applyFlag(int i, ScriptDefinition script, boolean flag, int guard) {
		if (i == 7463) {
			try {
				if ((guard & 0xffffffff) >= 2100315893) {
					throw new IllegalStateException();
				}
				boolean bool;
				if ((ScriptStack.intStack[((ScriptStack.intStackSize -= -1071324675) * -1023999147)] == 1))
					if ((guard & 0xffffffff) >= 2100315893) {
						throw new IllegalStateException();
					} else {
						bool = true;
					}
				else
					bool = false;
				LoginState.setOptionFlag(bool, 1702418681);
				return 1;
			} catch (RuntimeException runtimeexception) {
				throw Errors.wrap(runtimeexception, "ky.cu()");
			}
		}
		return 2;
	}

	public static void updateRegion(MapRegion loader, int width, int height,
							 int zoomLevel) {
		if (loader == null)
			loader.drawCachedSprite(width, width, width);
		else {
			// The sprite is looked up by the loader's region coordinates and zoom; when none is
			// found, nothing is drawn.
			Sprite entry = LinearPath.fetchEntry(loader.regionX * -2111786059,
					loader.regionY * 59658863,
					loader.zoom * 914011767, -1735785577);
			if (entry == null)
				return;
			// Draws at natural size when the requested zoom matches the loader's, otherwise scaled
			// to zoomLevel in both directions.
			if (zoomLevel == loader.zoom * -1632789056)
				entry.draw(width, height);
			else
				entry.drawScaled(width, height, zoomLevel, zoomLevel);
		}
	}

	@Override
	public boolean equals(Object object) {
		try {
			return super.equals(object);
		} catch (RuntimeException runtimeexception) {
			throw Errors.wrap(runtimeexception, "ky.equals()");
		}
	}

	public boolean baseEquals(Object object) {
		return super.equals(object);
	}

	private boolean equalsSuper(Object object) {
		return super.equals(object);
	}

	public static String getName(OfferRecord offerrecord) {
		return offerrecord.shortName;
	}

	/**
	 * Goes through equalsSuper to Object identity, so this is true only when object is
	 * keycomparator itself.
	 */
	public static boolean identityEquals(KeyComparator keycomparator,
										 Object object) {
		if (keycomparator == null)
			keycomparator.equals(object);
		return (keycomparator.equalsSuper(object));
	}
}
