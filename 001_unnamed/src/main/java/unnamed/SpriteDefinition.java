/*
 * Holds a named sprite entry with an id, a size and a ModeType, and offers static helpers to sort
 * a float array and to load an object's head model sprite through a cache.
 */
package unnamed;

public class SpriteDefinition {

	public static final int LAYER_A = 33;
	public static final int LAYER_B = 71;
	int id;
	int size;
	ModeType kind;
	String name;

	public SpriteDefinition(String string, int i, int index, ModeType type) {
		this.name = string;
		this.id = i * 2138694761;
		this.size = 1437291695 * (index);
		this.kind = type;
	}

	public static void sortByKey(float[] floats, int[] keys, int sentinel) {
		try {
			SpotAnimation.sortByFloat(floats, keys, 0, floats.length - 1, -1214749373);
		} catch (RuntimeException runtimeException) {
			throw Errors.wrap(runtimeException, "lp.au()");
		}
	}

	public static Sprite loadSprite(ObjectDefinition4 object) {
		if (object == null) {
			object.getIconModel();
		}
		// A negative head model id means no sprite; on a cache miss the sprite is loaded and
		// stored only when non-null, so a miss is retried on the next call.
		if (object.headModelId * 1359412997 < 0) {
			return null;
		}
		Sprite sprite = ((Sprite)
				(LruCache.lookup(Definition.modelCache, 1749247152 * object.headModelId)));
		if (sprite != null) {
			return sprite;
		}
		sprite = (IntHashTable.getCachedSprite(HeapIterator.spare, (object.headModelId) * 1359412997, 0, (byte) 107));
		if (sprite != null) {
			Definition.modelCache.put(sprite, object.headModelId * 2140405426);
		}
		return sprite;
	}

}
