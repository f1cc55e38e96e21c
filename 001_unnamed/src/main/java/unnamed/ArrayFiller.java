/*
 * Fills a slice of a typed array with one boxed value, clamping the requested range to the array's
 * size. It also holds a small per-instance record of a source, a container and four float bounds.
 */
package unnamed;

import java.util.Arrays;

public class ArrayFiller {
	public static final int MAX_SPAN = 13;
	static int counter;
	public UrlResource source;
	final SpriteData container;
	public float[] bounds;

	public static int defaultResult(int first, ScriptDefinition script, boolean flag, int last) {
		return 2;
	}

	/**
	 * A negative from starts at 0, and a negative or overflowing count fills to the end. The value
	 * must match the array's type: an Integer for INTEGER, a Long for LONG, or any object
	 * otherwise, else a ClassCastException is wrapped and rethrown.
	 */
	public static void fillRange(TypedArray array, Object value, int from, int count, byte check) {
		try {
			Codes.dispatch(array, (byte)-55);
			if (from < 0) {
				if (check >= 0) {
					throw new IllegalStateException();
				}

				from = 0;
			}

			// The end is computed after from is clamped: from -3, count 5 and size 4 give from 0
			// and to 5, which is cut to 4, so indices 0 to 3 are filled.
			int to = from + count;
			if (count >= 0) {
				if (check >= 0) {
					throw new IllegalStateException();
				}

				if (to >= 0) {
					if (to > array.getSize((byte)-52)) {
						if (check >= 0) {
							throw new IllegalStateException();
						}

						to = array.getSize((byte)-84);
					}
				} else {
					to = array.getSize((byte)-84);
				}
			} else {
				to = array.getSize((byte)-84);
			}

			ValueType type = array.type;
			if(type == ValueType.INTEGER) {
				if (check >= 0) {
					throw new IllegalStateException();
				}

				Arrays.fill(array.getIntsChecked((byte)-78), from, to, ((Integer)value).intValue());
			} else if(ValueType.LONG == type) {
				if (check >= 0) {
					throw new IllegalStateException();
				}

				Arrays.fill(array.getLongsChecked(1294238043), from, to, ((Long)value).longValue());
			} else {
				Arrays.fill(array.getObjectsChecked((short)3204), from, to, value);
			}

		} catch (RuntimeException e) {
			throw Errors.wrap(e, "ig.aa()");
		}
	}

	public ArrayFiller(SpriteData container) {
		this.container = container;
		this.bounds = new float[4];
	}
}
