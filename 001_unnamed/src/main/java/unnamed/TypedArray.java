/*
 * Holds a list of ints, longs or objects whose element kind is fixed by type, so one of ints,
 * longs or objects backs the data. Typed accessors unbox Integer or Long values into the primitive
 * arrays; size counts live elements and capacity the backing length, both limited to 5000. Growth
 * goes through checkCapacity or an ensureCapacity method, then growthTarget and resize, after
 * which setSize clears or fills the tail; ensureSize and setSizeChecked perform that pairing. read
 * and readCompact parse a count, a type tag 0, 1 or 2 and the elements from a ByteStream, and
 * write and writeTo emit the same layout.
 */
package unnamed;

import java.util.Arrays;

public class TypedArray {

	/**
	 * Adopts the given array as the backing store without copying, so writes through either
	 * reference are seen by both; size and capacity become the array length, and the array is
	 * marked not resizable, so checkCapacity and the ensureCapacity methods throw for it.
	 */
	public static final TypedArray wrapStrings(String[] objects) {
		TypedArray ta = new TypedArray(ValueType.STRING, false);
		ta.objects = objects;
		// Every write to size uses 1090132113 and every read decodes with 935110769; capacity uses
		// 451687193 and 1238202665. Any new assignment must use the same pairs or the decoded
		// value changes.
		ta.size = objects.length * 1090132113;
		ta.capacity = objects.length * 451687193;
		return ta;
	}

	/**
	 * Same as wrapStrings for longs: not resizable, fillValue left null.
	 */
	final public static TypedArray wrapLongs(long[] longs) {
		TypedArray ta = new TypedArray(ValueType.LONG, false);
		ta.longs = longs;
		ta.size = longs.length * 1090132113;
		ta.capacity = longs.length * 451687193;
		return ta;
	}

	/**
	 * This and the other two int wrappers are identical and are the only factories marked
	 * resizable. fillValue stays null, and setSize unboxes it when the size grows, so growing a
	 * wrapped int array throws NullPointerException.
	 */
	final public static TypedArray wrapInts(int[] ints) {
		TypedArray ta = new TypedArray(ValueType.INTEGER, true);
		ta.ints = ints;
		ta.size = ints.length * 1090132113;
		ta.capacity = ints.length * 451687193;
		return ta;
	}

	final public static TypedArray wrapStringsCapped(String[] objects) {
		TypedArray ta = new TypedArray(ValueType.STRING, false);
		ta.objects = objects;
		ta.size = objects.length * 1090132113;
		ta.capacity = objects.length * 451687193;
		return ta;
	}

	final public static TypedArray wrapLongsCapped(long[] longs) {
		TypedArray ta = new TypedArray(ValueType.LONG, false);
		ta.longs = longs;
		ta.size = longs.length * 1090132113;
		ta.capacity = longs.length * 451687193;
		return ta;
	}

	final public static TypedArray wrapIntsShared(int[] ints) {
		TypedArray ta = new TypedArray(ValueType.INTEGER, true);
		ta.ints = ints;
		ta.size = ints.length * 1090132113;
		ta.capacity = ints.length * 451687193;
		return ta;
	}

	final public static TypedArray wrapIntsExact(int[] ints) {
		TypedArray ta = new TypedArray(ValueType.INTEGER, true);
		ta.ints = ints;
		ta.size = ints.length * 1090132113;
		ta.capacity = ints.length * 451687193;
		return ta;
	}

	/**
	 * Parses an unsigned 16-bit element count, a one-byte type tag, then that many elements.
	 * Example: count 3 and tag 1 read three longs and return them through wrapLongs. A count above
	 * 5000 throws before the tag is read, and a tag other than 0, 1 or 2 throws before any element
	 * is read.
	 */
	public static TypedArray read(ByteStream stream) {
		int len = stream.readUShort(-1244628953);
		if (len < 0 || len > 5000) {
			throw new RuntimeException();
		}

		int type = ByteStream.readUByte(stream, (byte) 28);
		if (type == 0) {
			int v[] = new int[len];
			for (int i = 0; i < len; ++i) {
				v[i] = ByteStream.readInt(stream, 1687107415);
			}
			// The int result is built directly and, unlike wrapInts, is not resizable.
			TypedArray result = new TypedArray(ValueType.INTEGER, false);
			result.ints = v;
			result.size = len * 1090132113;
			result.capacity = len * 451687193;
			return result;
		} else if (1 == type) {
			long v[] = new long[len];
			for (int i = 0; i < len; ++i) {
				v[i] = stream.readLong(1946631662);
			}
			return TypedArray.wrapLongs(v);
		} else if (2 == type) {
			String v[] = new String[len];
			for (int i = 0; i < len; ++i) {
				v[i] = stream.readCStringAlt((byte) -33);
			}
			// String arrays are built by ChatHistory.createFromStrings rather than wrapStrings.
			return ChatHistory.createFromStrings(v, 1989641914);
		} else {
			throw new RuntimeException();
		}
	}

	/**
	 * Same format and checks as read; only the pass-through arguments to the stream calls differ.
	 */
	public static TypedArray readCompact(ByteStream stream) {
		int len = stream.readUShort(1790420341);
		if (len < 0 || len > 5000) {
			throw new RuntimeException();
		}

		int type = ByteStream.readUByte(stream, (byte) -36);
		if (type == 0) {
			int v[] = new int[len];
			for (int i = 0; i < len; ++i) {
				v[i] = ByteStream.readInt(stream, 1687107415);
			}
			TypedArray result = new TypedArray(ValueType.INTEGER, false);
			result.ints = v;
			result.size = len * 1090132113;
			result.capacity = len * 451687193;
			return result;
		} else if (1 == type) {
			long v[] = new long[len];
			for (int i = 0; i < len; ++i) {
				v[i] = stream.readLong(1252294213);
			}
			return TypedArray.wrapLongs(v);
		} else if (2 == type) {
			String v[] = new String[len];
			for (int i = 0; i < len; ++i) {
				v[i] = stream.readCStringAlt((byte) -125);
			}
			return ChatHistory.createFromStrings(v, 1710741562);
		} else {
			throw new RuntimeException();
		}
	}

	/**
	 * Integer or Long values are unboxed into the primitive array, so a wrong box type throws
	 * ClassCastException and null throws NullPointerException; other types store the reference as
	 * is. idx is bounded only by the array length, not by size. storeAt, putAt and set behave the
	 * same way.
	 */
	static public final void setAt(TypedArray arr, int idx, Object v) {
		if (ValueType.INTEGER == arr.type) {
			arr.ints[idx] = ((Integer) v).intValue();
		} else if (arr.type == ValueType.LONG) {
			arr.longs[idx] = ((Long) v).longValue();
		} else {
			arr.objects[idx] = v;
		}
	}

	/**
	 * Static twin of resetSize: the same shrink-clear and grow-fill steps as setSize, always run.
	 */
	static public void resizeFill(TypedArray ta, int newSize) {
		int oldSize = ta.size * 935110769;
		ta.size = 1090132113 * newSize;
		if (newSize < oldSize) {
			if (ValueType.INTEGER == ta.type) {
				Arrays.fill(ta.ints, newSize, oldSize, 0);
			} else if (ta.type == ValueType.LONG) {
				Arrays.fill(ta.longs, newSize, oldSize, 0L);
			} else {
				Arrays.fill(ta.objects, newSize, oldSize, null);
			}
		} else if (newSize > oldSize) {
			Object defaultValue;
			if (ValueType.INTEGER == ta.type) {
				defaultValue = ta.fillValue;
				int value = (Integer) defaultValue;
				if (value != 0) {
					Arrays.fill(ta.ints, oldSize, newSize, value);
				}
			} else if (ValueType.LONG == ta.type) {
				defaultValue = ta.fillValue;
				long value = ((Long) defaultValue);
				if (0L != value) {
					Arrays.fill(ta.longs, oldSize, newSize, value);
				}
			} else {
				defaultValue = ta.fillValue;
				if (null != defaultValue) {
					Arrays.fill(ta.objects, oldSize, newSize, defaultValue);
				}
			}
		}

	}

	/**
	 * Returns the element boxed. For int and long arrays the third argument must exceed 975795716
	 * or IllegalStateException is raised; that and any index error are rethrown through
	 * Errors.wrap with the tag "tp.al()".
	 */
	public static Object getAt(TypedArray ta, int idx, int dummy) {
		if (ta == null) {
			return ta.getChecked(idx, idx);
		}
		try {
			if (ValueType.INTEGER == ta.type) {
				if (dummy > 975795716) {
					return ta.ints[idx];
				}
				throw new IllegalStateException();
			}
			if (ValueType.LONG == ta.type) {
				if (dummy > 975795716) {
					return ta.longs[idx];
				}
				throw new IllegalStateException();
			}
			return ta.objects[idx];
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "tp.al()");
		}
	}

	/**
	 * Proposes one and a half times the current capacity, capped at 5000 but never below min.
	 * Example: capacity 10 gives 15; with min 20 it gives 20; capacity 4000 gives 6000, capped to
	 * 5000.
	 */
	static public final int grownCapacity(TypedArray arr, int min) {
		int current = arr.capacity;
		// current * 1238202665 decodes the stored capacity, and the shift adds half of it, rounded
		// down.
		int target = current * 1238202665 + (current * 1238202665 >> 1);
		return Math.max(min, Math.min(target, 5000));
	}

	/**
	 * Same computation as grownCapacity, with failures rethrown through Errors.wrap; checkCapacity
	 * and the ensureCapacity methods call this one.
	 */
	public static int growthTarget(TypedArray ta, int minCapacity, int dummy) {
		if (ta == null) {
			ta.computeGrowth(minCapacity, minCapacity);
		}
		try {
			int current = ta.capacity;
			return Math.max(minCapacity, Math.min(current * 1238202665 + (current * 1238202665 >> 1), 5000));
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "tp.ah()");
		}
	}

	static public final void storeAt(TypedArray arr, int idx, Object val) {
		if (ValueType.INTEGER == arr.type) {
			arr.ints[idx] = ((Integer) val).intValue();
		} else if (arr.type == ValueType.LONG) {
			arr.longs[idx] = ((Long) val).longValue();
		} else {
			arr.objects[idx] = val;
		}
	}

	/**
	 * Static twin of resizeArray: reallocates to exactly newCapacity when it differs from the
	 * decoded capacity, keeping the leading elements and padding with zero or null.
	 */
	static public void resizeTo(TypedArray ta, int newCapacity) {
		if (ta == null) {
			ta.resizeArray(newCapacity);
		}
		if (newCapacity != 1238202665 * ta.capacity) {
			ta.capacity = newCapacity * 451687193;
			if (ValueType.INTEGER == ta.type) {
				ta.ints = Arrays.copyOf(ta.ints, newCapacity);
			} else if (ta.type == ValueType.LONG) {
				ta.longs = Arrays.copyOf(ta.longs, newCapacity);
			} else if (ValueType.STRING == ta.type) {
				ta.objects = Arrays.copyOf(ta.objects, newCapacity);
			}
		}

	}

	/**
	 * Static twin of setWithCheck; int and long writes need 928924774 as the last argument.
	 */
	public static void setChecked(TypedArray ta, int idx, Object v, int dummy) {
		if (ta == null) {
			ta.setWithCheck(idx, v, idx);
		}
		try {
			if (ValueType.INTEGER == ta.type) {
				if (dummy != 928924774) {
					throw new IllegalStateException();
				}
				ta.ints[idx] = ((Integer) v).intValue();
			} else if (ta.type == ValueType.LONG) {
				if (dummy != 928924774) {
					throw new IllegalStateException();
				}
				ta.longs[idx] = ((Long) v).longValue();
			} else {
				ta.objects[idx] = v;
			}
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "tp.ac()");
		}
	}

	static public final void putAt(TypedArray arr, int idx, Object v) {
		if (ValueType.INTEGER == arr.type) {
			arr.ints[idx] = ((Integer) v).intValue();
		} else if (arr.type == ValueType.LONG) {
			arr.longs[idx] = ((Long) v).longValue();
		} else {
			arr.objects[idx] = v;
		}
	}

	/**
	 * Grows capacity as needed, then sets the size; 1402 is the only value that lets checkCapacity
	 * proceed.
	 */
	public final void setSizeChecked(int newSize, int dummy) {
		try {
			checkCapacity(newSize, (short) 1402);
			setSize(newSize, (byte) 9);
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "tp.aa()");
		}
	}

	final public Object get(int idx) {
		if (ValueType.INTEGER == type) {
			return ints[idx];
		} else if (ValueType.LONG == type) {
			return longs[idx];
		} else {
			return objects[idx];
		}
	}

	/**
	 * Int and long arrays accept the write only when dummy is 928924774 and otherwise raise
	 * IllegalStateException; object arrays ignore it. Failures are rethrown through Errors.wrap
	 * tagged "tp.ac()".
	 */
	public final void setWithCheck(int idx, Object v, int dummy) {
		try {
			if (ValueType.INTEGER == this.type) {
				if (dummy != 928924774) {
					throw new IllegalStateException();
				}

				this.ints[idx] = ((Integer) v).intValue();
			} else if (this.type == ValueType.LONG) {
				if (dummy != 928924774) {
					throw new IllegalStateException();
				}

				this.longs[idx] = ((Long) v).longValue();
			} else {
				this.objects[idx] = v;
			}
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "tp.ac()");
		}
	}

	/**
	 * Returns the backing array itself; it may be longer than size, and entries past size hold
	 * cleared or default values.
	 */
	final public long[] getLongs() {
		return longs;
	}

	/**
	 * Reallocates to exactly newCapacity when it differs from the decoded capacity; Arrays.copyOf
	 * keeps the leading elements and pads with 0, 0L or null. Passing -823683565 returns with
	 * nothing changed. Capacity is updated before the copy, so for a type other than INTEGER, LONG
	 * or STRING only the stored number changes.
	 */
	public void resize(int newCapacity, int dummy) {
		try {
			if (newCapacity != 1238202665 * capacity) {
				if (dummy == -823683565) {
					return;
				}

				capacity = newCapacity * 451687193;
				if (ValueType.INTEGER == type) {
					ints = Arrays.copyOf(ints, newCapacity);
				} else if (type == ValueType.LONG) {
					if (dummy == -823683565) {
						throw new IllegalStateException();
					}

					longs = Arrays.copyOf(longs, newCapacity);
				} else if (ValueType.STRING == type) {
					if (dummy == -823683565) {
						throw new IllegalStateException();
					}

					objects = Arrays.copyOf(objects, newCapacity);
				}
			}

		} catch (RuntimeException e) {
			throw Errors.wrap(e, "tp.ag()");
		}
	}

	/**
	 * Instance form of growthTarget, with the same 1.5x growth capped at 5000 and floored at
	 * minCapacity.
	 */
	public int computeGrowth(int minCapacity, int dummy) {
		try {
			int newCapacity = capacity * 1238202665 + (capacity * 1238202665 >> 1);
			int capped = Math.min(newCapacity, 5000);
			return Math.max(minCapacity, capped);
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "tp.ah()");
		}
	}

	public final int getSize(byte dummy) {
		try {
			return size * 935110769;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "tp.ai()");
		}
	}

	final public long[] getLongsChecked(int dummy) {
		try {
			return longs;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "tp.aj()");
		}
	}

	/**
	 * Writes a big-endian 16-bit count, a type tag (0 int, 1 long, 2 string), then the first size
	 * elements; other types write only the count. Passing 2 raises IllegalStateException after the
	 * count is already written. String elements are cast, so a non-String object throws
	 * ClassCastException.
	 */
	public void write(ByteStream out, byte dummy) {
		try {
			out.writeShortBE(size * 935110769, (byte) 11);
			if (type == ValueType.INTEGER) {
				if (dummy == 2) {
					throw new IllegalStateException();
				}

				out.writeTypeTag(0, (byte) 4);

				for (int i = 0; i < size * 935110769; ++i) {
					if (dummy == 2) {
						break;
					}

					out.writeIntValue(ints[i], (byte) 82);
				}
			} else if (type == ValueType.LONG) {
				if (dummy == 2) {
					throw new IllegalStateException();
				}

				out.writeTypeTag(1, (byte) 38);

				for (int i = 0; i < size * 935110769; ++i) {
					out.writeLongLE(longs[i]);
				}
			} else if (ValueType.STRING == type) {
				if (dummy == 2) {
					throw new IllegalStateException();
				}

				out.writeTypeTag(2, (byte) 111);

				for (int i = 0; i < size * 935110769; ++i) {
					if (dummy == 2) {
						throw new IllegalStateException();
					}

					ByteStream.writeString(out, (String) objects[i], -1559098139);
				}
			}

		} catch (RuntimeException e) {
			throw Errors.wrap(e, "tp.ak()");
		}
	}

	/**
	 * Instance form of getAt, with the same 975795716 threshold for int and long arrays.
	 */
	final public Object getChecked(int idx, int dummy) {
		try {
			if (type == ValueType.INTEGER) {
				if (dummy > 975795716) {
					return ints[idx];
				}
				throw new IllegalStateException();
			}
			if (ValueType.LONG == type) {
				if (dummy > 975795716) {
					return longs[idx];
				}
				throw new IllegalStateException();
			}
			return objects[idx];
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "tp.al()");
		}
	}

	/**
	 * Throws if the array is not resizable or minCapacity lies outside 0..5000, and raises
	 * IllegalStateException unless dummy is 1402. It grows only when minCapacity exceeds the
	 * decoded capacity, so capacity never shrinks here. Example: capacity 10 and minCapacity 12
	 * resize to 15.
	 */
	final public void checkCapacity(int minCapacity, short dummy) {
		try {
			if (!resizable) {
				if (dummy != 1402) {
					throw new IllegalStateException();
				}

				throw new RuntimeException();
			}
			if (minCapacity >= 0) {
				if (dummy != 1402) {
					throw new IllegalStateException();
				}

				if (minCapacity <= 5000) {
					if (minCapacity > capacity * 1238202665) {
						if (dummy != 1402) {
							throw new IllegalStateException();
						}

						// -817816324 is not resize's early-return value, so the reallocation runs.
						resize(growthTarget(this, minCapacity, -238878481), -817816324);
					}
					return;
				}
			}

			throw new RuntimeException();
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "tp.am()");
		}
	}

	final public Object[] getObjectsChecked(short dummy) {
		try {
			return objects;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "tp.an()");
		}
	}

	final public Object[] getObjects() {
		return objects;
	}

	final public int[] getIntsChecked(byte dummy) {
		try {
			return ints;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "tp.ap()");
		}
	}

	final public int size() {
		return size * 935110769;
	}

	final public int[] getInts() {
		return ints;
	}

	/**
	 * Stores the new size first. Shrinking clears slots newSize..oldSize to 0, 0L or null, which
	 * lets later growth skip writing a zero or null fill because those slots are already clear.
	 * Example: size 5 and setSize(2) zero slots 2 to 4. A dummy of 0 changes size but skips
	 * clearing and filling.
	 */
	public final void setSize(int newSize, byte dummy) {
		try {
			int oldSize = size * 935110769;
			size = 1090132113 * newSize;
			if (newSize < oldSize) {
				if (ValueType.INTEGER == type) {
					if (dummy == 0) {
						return;
					}

					Arrays.fill(ints, newSize, oldSize, 0);
				} else if (type == ValueType.LONG) {
					Arrays.fill(longs, newSize, oldSize, 0L);
				} else {
					Arrays.fill(objects, newSize, oldSize, null);
				}
			} else if (newSize > oldSize) {
				if (dummy == 0) {
					return;
				}

				if (ValueType.INTEGER == type) {
					if (dummy == 0) {
						throw new IllegalStateException();
					}

					int value = ((Integer) fillValue);
					if (value != 0) {
						if (dummy == 0) {
							throw new IllegalStateException();
						}

						Arrays.fill(ints, oldSize, newSize, value);
					}
				} else if (ValueType.LONG == type) {
					if (dummy == 0) {
						throw new IllegalStateException();
					}

					long value = ((Long) fillValue);
					if (0L != value) {
						if (dummy == 0) {
							return;
						}

						Arrays.fill(longs, oldSize, newSize, value);
					}
				} else if (null != fillValue) {
					if (dummy == 0) {
						throw new IllegalStateException();
					}

					Arrays.fill(objects, oldSize, newSize, fillValue);
				}
			}

		} catch (RuntimeException e) {
			throw Errors.wrap(e, "tp.au()");
		}
	}

	final public long[] getLongArray() {
		return longs;
	}

	final public int[] getIntArray() {
		return ints;
	}

	final public Object getValue(int idx) {
		if (ValueType.INTEGER == type) {
			return ints[idx];
		} else if (ValueType.LONG == type) {
			return longs[idx];
		} else {
			return objects[idx];
		}
	}

	final public void set(int index, Object value) {
		if (ValueType.INTEGER == type) {
			ints[index] = ((Integer) value).intValue();
		} else if (type == ValueType.LONG) {
			longs[index] = ((Long) value).longValue();
		} else {
			objects[index] = value;
		}
	}

	/**
	 * Same pairing as setSizeChecked without Errors.wrap; any dummy other than 0 lets setSize
	 * clear and fill.
	 */
	public final void ensureSize(int newSize) {
		checkCapacity(newSize, (short) 1402);
		setSize(newSize, (byte) -5);
	}

	/**
	 * Same as setSize without the pass-through argument, so clearing and filling always run.
	 */
	public final void resetSize(int newSize) {
		int oldSize = size * 935110769;
		size = 1090132113 * newSize;
		if (newSize < oldSize) {
			if (ValueType.INTEGER == type) {
				Arrays.fill(ints, newSize, oldSize, 0);
			} else if (type == ValueType.LONG) {
				Arrays.fill(longs, newSize, oldSize, 0L);
			} else {
				Arrays.fill(objects, newSize, oldSize, null);
			}
		} else if (newSize > oldSize) {
			Object filler;
			if (ValueType.INTEGER == type) {
				filler = fillValue;
				int fillInt = (Integer) filler;
				if (fillInt != 0) {
					Arrays.fill(ints, oldSize, newSize, fillInt);
				}
			} else if (ValueType.LONG == type) {
				filler = fillValue;
				long fillLong = ((Long) filler);
				if (0L != fillLong) {
					Arrays.fill(longs, oldSize, newSize, fillLong);
				}
			} else {
				filler = fillValue;
				if (null != filler) {
					Arrays.fill(objects, oldSize, newSize, filler);
				}
			}
		}

	}

	/**
	 * Same checks as checkCapacity without the pass-through argument; ensureCapacity2 and
	 * ensureCapacity3 are identical.
	 */
	final public void ensureCapacity(int newCapacity) {
		if (!resizable) {
			throw new RuntimeException();
		}

		if (newCapacity < 0 || newCapacity > 5000) {
			throw new RuntimeException();
		}

		// The second argument differs from resize's early-return value, so growth proceeds.
		if (newCapacity > capacity * 1238202665) {
			resize(growthTarget(this, newCapacity, 862351434), -745722096);
		}
	}

	/**
	 * Unchecked instance form of resize with no early-return argument.
	 */
	public void resizeArray(int newCapacity) {
		if (newCapacity != capacity * 1238202665) {
			capacity = 451687193 * newCapacity;
			if (ValueType.INTEGER == type) {
				ints = Arrays.copyOf(ints, newCapacity);
			} else if (type == ValueType.LONG) {
				longs = Arrays.copyOf(longs, newCapacity);
			} else if (ValueType.STRING == type) {
				objects = Arrays.copyOf(objects, newCapacity);
			}
		}

	}

	final public void ensureCapacity2(int newCapacity) {
		if (!resizable) {
			throw new RuntimeException();
		}

		if (newCapacity < 0 || newCapacity > 5000) {
			throw new RuntimeException();
		}

		if (newCapacity > capacity * 1238202665) {
			resize(growthTarget(this, newCapacity, -383181129), -1762577683);
		}
	}

	/**
	 * Same output as write without the pass-through argument or the early failure.
	 */
	public void writeTo(ByteStream out) {
		out.writeShortBE(size * 935110769, (byte) -95);
		if (type == ValueType.INTEGER) {
			out.writeTypeTag(0, (byte) 41);

			for (int i = 0; i < size * 935110769; ++i) {
				out.writeIntValue(ints[i], (byte) 40);
			}
		} else if (type == ValueType.LONG) {
			out.writeTypeTag(1, (byte) 71);

			for (int i = 0; i < size * 935110769; ++i) {
				out.writeLongLE(longs[i]);
			}
		} else if (ValueType.STRING == type) {
			out.writeTypeTag(2, (byte) 107);

			for (int i = 0; i < size * 935110769; ++i) {
				ByteStream.writeString(out, (String) objects[i], -1559098139);
			}
		}

	}

	final public void ensureCapacity3(int minCapacity) {
		if (!resizable) {
			throw new RuntimeException();
		}

		if (minCapacity < 0 || minCapacity > 5000) {
			throw new RuntimeException();
		}

		if (minCapacity > capacity * 1238202665) {
			resize(growthTarget(this, minCapacity, 1637222897), 579965783);
		}
	}

	/**
	 * Identical to resetSize.
	 */
	public final void resetSize2(int newSize) {
		int oldSize = size * 935110769;
		size = 1090132113 * newSize;
		if (newSize < oldSize) {
			if (ValueType.INTEGER == type) {
				Arrays.fill(ints, newSize, oldSize, 0);
			} else if (type == ValueType.LONG) {
				Arrays.fill(longs, newSize, oldSize, 0L);
			} else {
				Arrays.fill(objects, newSize, oldSize, null);
			}
		} else if (newSize > oldSize) {
			Object filler;
			if (ValueType.INTEGER == type) {
				filler = fillValue;
				int fillInt = (Integer) filler;
				if (fillInt != 0) {
					Arrays.fill(ints, oldSize, newSize, fillInt);
				}
			} else if (ValueType.LONG == type) {
				filler = fillValue;
				long fillLong = ((Long) filler);
				if (0L != fillLong) {
					Arrays.fill(longs, oldSize, newSize, fillLong);
				}
			} else {
				filler = fillValue;
				if (null != filler) {
					Arrays.fill(objects, oldSize, newSize, filler);
				}
			}
		}

	}

	/**
	 * The same limit appears as the literal 5000 in every capacity and length check.
	 */
	public static final int MAX_CAPACITY = 5000;
	/**
	 * Set once at construction; false makes checkCapacity and the ensureCapacity methods throw.
	 */
	public final boolean resizable;
	// size and capacity are kept encoded with multiplicative constants
	public int size;
	/**
	 * Chooses the backing array: INTEGER uses ints, LONG uses longs, and any other type uses
	 * objects.
	 */
	public final ValueType type;
	public int capacity;
	public int[] ints;
	long[] longs;
	Object[] objects;
	/**
	 * Written into slots added when the size grows; zero or null means leave them as already
	 * cleared.
	 */
	Object fillValue;

	/**
	 * Leaves the arrays null and size and capacity zero; callers must assign a backing array and
	 * its encoded size and capacity, as the wrap factories do.
	 */
	public TypedArray(ValueType type, boolean resizable) {
		this.type = type;
		this.resizable = resizable;
	}

	/**
	 * Allocates a zeroed backing array of length capacity, then grows from size 0 to initialSize
	 * through setSize so those slots take fillValue. STRING arrays are allocated as String[], so
	 * storing a non-String later throws ArrayStoreException. Example: INTEGER, fill 1, initialSize
	 * 3, capacity 8 gives eight slots with the first three set to 1.
	 */
	public TypedArray(ValueType type, Object fillValue, int initialSize, int capacity) {
		this.resizable = true;
		this.type = type;
		this.capacity = capacity * 451687193;
		this.fillValue = fillValue;
		if (type == ValueType.INTEGER) {
			this.ints = new int[capacity];
		} else if (type == ValueType.LONG) {
			this.longs = new long[capacity];
		} else if (type == ValueType.STRING) {
			this.objects = new String[capacity];
		}

		this.setSize(initialSize, (byte) 96);
	}
}
