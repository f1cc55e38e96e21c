/*
 * Static helpers for TypedArray columns, whose data sits in an int[], long[] or Object[] chosen by
 * the column's type field. Most methods read that type and fetch the matching backing array
 * through a checked getter. They then work only on the first getSize() slots: searching, counting,
 * filling, reversing, rotating, sorting, comparing or joining. Insert and remove methods first
 * validate the index. They then move the tail with ClanChannelImpl.copyData and change the size
 * last, so each copy sees the old size. The split methods scan a string twice, once to count the
 * pieces and once to fill a new STRING column, while checkType and its wrappers guard entry with
 * null, type and resizability tests.
 */
package unnamed;

import java.util.Arrays;

public class ColumnOps {
  /**
   * Throwing Error from the only constructor means no instance can be made; every member is
   * static.
   */
  public ColumnOps() throws Throwable{
    throw new Error();
  }

  static final int DEFAULT_CAPACITY = 3;
  /**
   * Allocated once when the class loads; final fixes the reference, not the 30000 ints it holds.
   */
  static final int[] scratchBuffer = new int[30000];

  // Fills the int array with an arithmetic sequence starting at startValue, from offset to offset+length
  public static void fillSequence(TypedArray arr, int startValue, int step, int offset, int length) {
    // Passing true demands an INTEGER column that is also resizable, so a read-only or non-int
    // column throws RuntimeException before anything is written.
    ColumnOps.checkType(arr, ValueType.INTEGER, true);
    // A negative offset is raised to 0. The end is offset+length; a negative length, a sum that
    // wraps negative on int overflow, or an end past the size each fall back to the full size.
    // With size 6, offset 2 and length 3 the end is 5, and with length 10 it is 6.
    if (offset < 0) offset = 0;
    int endIndex = offset + length;
    if (length < 0 || endIndex < 0 || endIndex > arr.getSize((byte) -25)) endIndex = arr.getSize((byte) -120);
    int[] data = arr.getIntsChecked((byte) -111);
    // startValue is advanced by step after each write, so start 10 with step 5 fills slots 2, 3
    // and 4 with 10, 15 and 20. An offset at or past the end writes nothing.
    for (int i = offset; i < endIndex; i++, startValue += step) data[i] = startValue;
  }

  // Returns the index of the maximum element, or -1 if array is empty
  public static int indexOfMax(TypedArray src) {
    Codes.dispatch(src, (byte) -17);
    int sz = src.getSize((byte) 17);
    ValueType t = src.type;
    int maxIndex = -1;
    // Only INTEGER, LONG and STRING columns are scanned; any other type leaves maxIndex at -1, the
    // same result as an empty column.
    if (t == ValueType.INTEGER) {
      int[] data = src.getIntsChecked((byte) -65);
      for (int i = 0; i < sz; i++) {
        // The strict comparison keeps the earliest index on ties, so [4,9,9] yields 1.
        if (maxIndex == -1 || data[i] > data[maxIndex]) {
          maxIndex = i;
        }
      }
    } else if (t == ValueType.LONG) {
      long[] data = src.getLongsChecked(1900920909);
      for (int i = 0; i < sz; i++) {
        if (maxIndex == -1 || data[i] > data[maxIndex]) {
          maxIndex = i;
        }
      }
    } else if (ValueType.STRING == t) {
      Object[] data = src.getObjectsChecked((short) 3204);
      String maxVal = null;
      for (int i = 0; i < sz; i++) {
        String v = (String) data[i];
        // The first element is taken even when it is null. A later non-null string replaces a null
        // maximum, and from then on only strictly greater strings move the index. For
        // [null,"b","a"] the result is 1.
        if (maxIndex == -1 || (v != null && (maxVal == null || v.compareTo(maxVal) > 0))) {
          maxIndex = i;
          maxVal = v;
        }
      }
    }
    return maxIndex;
  }

  // Returns the index of the minimum element, or -1 if array is empty
  public static int indexOfMin(TypedArray src) {
    Codes.dispatch(src, (byte) -62);
    int sz = src.getSize((byte) -74);
    // The INTEGER constant is held in t and compared with the column's type; the branch choice is
    // the same as testing the type directly.
    ValueType t = ValueType.INTEGER;
    ValueType itemType = src.type;
    int minIndex = -1;
    if (t == itemType) {
      int[] data = src.getIntsChecked((byte) -24);
      for (int i = 0; i < sz; i++) {
        // Strict less-than keeps the first occurrence of the minimum, so [3,1,1] yields 1.
        if (minIndex == -1 || data[i] < data[minIndex]) {
          minIndex = i;
        }
      }
    } else if (ValueType.LONG == itemType) {
      long[] data = src.getLongsChecked(2121421063);
      for (int i = 0; i < sz; i++) {
        if (-1 == minIndex || data[i] < data[minIndex]) {
          minIndex = i;
        }
      }
    } else if (itemType == ValueType.STRING) {
      Object[] data = src.getObjectsChecked((short) 3204);
      String minVal = null;
      for (int i = 0; i < sz; i++) {
        String v = (String) data[i];
        // The null rule matches the maximum search but is mirrored: a null first element holds
        // until a non-null string appears, then only strictly smaller strings win. ["b",null,"a"]
        // yields 2.
        if (minIndex == -1 || (v != null && (minVal == null || v.compareTo(minVal) < 0))) {
          minIndex = i;
          minVal = v;
        }
      }
    }

    return minIndex;
  }

  // Returns the last index of the given value, or -1 if not found
  public static int lastIndexOf(TypedArray arr, Object target, int fromIndex, int toIndex) {
    // fromIndex below 0 becomes 0. A toIndex that is negative or past the size becomes the size,
    // so the window searched is [fromIndex, toIndex).
    if (fromIndex < 0) fromIndex = 0;
    if (toIndex < 0 || toIndex > arr.getSize((byte) -114)) toIndex = arr.getSize((byte) -118);
    ValueType t = arr.type;
    if (t == ValueType.INTEGER) {
      int[] data = arr.getIntsChecked((byte) -83);
      // The cast unboxes the target, so an INTEGER column needs an Integer. A null target throws
      // NullPointerException and any other boxed type throws ClassCastException.
      int intVal = (int) target;
      // Scanning down from toIndex-1 returns the highest match as soon as it is found, so 5 in
      // [5,7,5] gives 2. If fromIndex is at or past toIndex, the loop never runs and the method
      // returns -1.
      for (int i = toIndex - 1; i >= fromIndex; i--) {
        if (data[i] == intVal) {
          return i;
        }
      }
    } else if (ValueType.LONG == t) {
      long[] data = arr.getLongsChecked(1810634116);
      long longVal = (long) target;
      for (int i = toIndex - 1; i >= fromIndex; i--) {
        if (longVal == data[i]) {
          return i;
        }
      }
    } else {
      // This branch handles STRING and every other non-numeric type through the Object[] payload.
      Object[] data = arr.getObjectsChecked((short) 3204);
      for (int i = toIndex - 1; i >= fromIndex; i--) {
        Object element = data[i];
        // Identity is tested before equals, so a null target matches null elements and equals is
        // never called on null.
        if (target == element || (element != null && element.equals(target))) {
          return i;
        }
      }
    }
    return -1;
  }

  // Returns the number of occurrences of the given value within the range [from, to)
  public static int countOf(TypedArray arr, Object searchVal, int startIndex, int endIndex) {
    int count = 0;
    if (startIndex < 0) startIndex = 0;
    // The window is clamped the same way as in the index searches, so an empty or inverted window
    // counts 0.
    if (endIndex < 0 || endIndex > arr.getSize((byte) 9)) endIndex = arr.getSize((byte) -102);

    ValueType t = arr.type;

    if (t == ValueType.INTEGER) {
      int[] data = arr.getIntsChecked((byte) -128);
      // Unboxing demands an Integer argument for INTEGER columns; null or another box type throws
      // before counting starts.
      int intVal = (int) searchVal;
      for (int i = startIndex; i < endIndex; i++) {
        if (data[i] == intVal) {
          count++;
        }
      }
    } else if (t == ValueType.LONG) {
      long[] data = arr.getLongsChecked(1706076557);
      long longVal = (long) searchVal;
      for (int i = startIndex; i < endIndex; i++) {
        if (longVal == data[i]) {
          count++;
        }
      }
    } else {
      Object[] data = arr.getObjectsChecked((short) 3204);
      for (int i = startIndex; i < endIndex; i++) {
        Object element = data[i];
        // Equality is tested from the element side, with identity first so that null search values
        // count null slots. For ["a",null,"a"] and "a" the count is 2.
        if (element == searchVal || (element != null && element.equals(searchVal))) {
          count++;
        }
      }
    }
    return count;
  }

  // Fills the specified range of the array with the given value
  public static void fillRange(TypedArray arr, Object val, int fromIndex, int length) {
    Codes.dispatch(arr, (byte) -33);

    // The window is [fromIndex, fromIndex+length), clamped like fillSequence: on a column of size
    // 4, from 1 with length 2 fills slots 1 and 2, and length -1 fills from 1 to the end.
    if (fromIndex < 0) fromIndex = 0;
    int toIndex = fromIndex + length;

    if (length < 0 || toIndex < 0 || toIndex > arr.getSize((byte) -86)) {
      toIndex = arr.getSize((byte) -112);
    }
    ValueType t = arr.type;

    if (t == ValueType.INTEGER) {
      // val is cast and unboxed for Arrays.fill, so it must be an Integer here; null throws
      // NullPointerException. A fromIndex past the clamped end makes Arrays.fill throw
      // IllegalArgumentException.
      Arrays.fill(arr.getIntsChecked((byte) -43), fromIndex, toIndex, (Integer) val);
    } else if (ValueType.LONG == t) {
      Arrays.fill(arr.getLongsChecked(1953801298), fromIndex, toIndex, (Long) val);
    } else {
      // For Object payloads the same reference is stored in every slot of the window.
      Arrays.fill(arr.getObjectsChecked((short) 3204), fromIndex, toIndex, val);
    }
  }

  // Rotates the array elements by the given rotation distance
  public static void rotate(TypedArray column, int rotationDist) {
    Codes.dispatch(column, (byte) -43);
    int sz = column.getSize((byte) 2);
    // Columns of 0 or 1 elements are left unchanged, which also keeps the modulo below from
    // dividing by zero.
    if (sz <= 1) return;
    // The distance is reduced modulo the size and a zero remainder returns early. A negative
    // remainder is lifted by the size: on size 5, distance 7 becomes 2, and -7 becomes -2 and then
    // 3.
    rotationDist %= sz;
    if (rotationDist == 0) return;
    if (rotationDist < 0) rotationDist += sz;

    ValueType type = column.type;
    if (type == ValueType.INTEGER) {
      int[] arr = column.getIntsChecked((byte) -123);
      // The three reversals take inclusive bounds and rotate right by rotationDist: [1,2,3,4,5]
      // with 2 becomes [5,4,3,2,1], then [4,5,3,2,1], then [4,5,1,2,3]. Reversing the whole range
      // first is what makes the rotation go right.
      SceneLoader.reverseRange(arr, 0, sz - 1, (byte) -60);
      SceneLoader.reverseRange(arr, 0, rotationDist - 1, (byte) 66);
      SceneLoader.reverseRange(arr, rotationDist, sz - 1, (byte) 28);
    } else if (ValueType.LONG == type) {
      long[] arr = column.getLongsChecked(1533231840);
      // The long payload goes through the same whole-then-prefix-then-suffix reversals, using the
      // long helper.
      LoginHelper.reverseLongs(arr, 0, sz - 1, (byte) 3);
      LoginHelper.reverseLongs(arr, 0, rotationDist - 1, (byte) 3);
      LoginHelper.reverseLongs(arr, rotationDist, sz - 1, (byte) 3);
    } else {
      Object[] arr = column.getObjectsChecked((short) 3204);
      WorldEntry.reverseRange(arr, 0, sz - 1, (byte) -122);
      WorldEntry.reverseRange(arr, 0, rotationDist - 1, (byte) -65);
      WorldEntry.reverseRange(arr, rotationDist, sz - 1, (byte) -81);
    }
  }

  // Compares two columns element-by-element; shorter array is less if all equal
  public static int compareColumns(TypedArray lhs, TypedArray rhs) {
    int result = 0;
    // The same reference, including two nulls, compares equal. A null column orders before any
    // non-null one.
    if (lhs == rhs) return 0;
    if (lhs == null) return -1;
    if (rhs == null) return 1;
    int lhsSize = lhs.getSize((byte) -60);
    int rhsSize = rhs.getSize((byte) -89);
    // Only the common prefix is compared slot by slot; the sizes settle ties afterwards.
    int count = Math.min(lhsSize, rhsSize);

    ValueType intType = ValueType.INTEGER;
    // Both columns must have the same type. A mixed INTEGER and LONG pair falls through to the
    // STRING test below and throws.
    if (intType == lhs.type && intType == rhs.type) {
      int[] lData = lhs.getIntsChecked((byte) -41);
      int[] rData = rhs.getIntsChecked((byte) -90);
      for (int i = 0; i < count; i++) {
        int l = lData[i], r = rData[i];
        // The first differing slot decides, and the result is always -1 or 1 rather than a
        // difference.
        if (l < r) return -1;
        else if (l > r) return 1;
      }
    } else {
      ValueType longType = ValueType.LONG;
      if (longType == lhs.type && longType == rhs.type) {
        long[] lData = lhs.getLongsChecked(1338258229);
        long[] rData = rhs.getLongsChecked(1712452627);
        for (int i = 0; i < count; i++) {
          long l = lData[i], r = rData[i];
          if (l < r) return -1;
          else if (l > r) return 1;
        }
      } else {
        ValueType strType = ValueType.STRING;
        // Any pair that is not both INTEGER, both LONG or both STRING throws RuntimeException
        // here.
        if (lhs.type != strType || strType != rhs.type) throw new RuntimeException();
        Object[] lData = lhs.getObjectsChecked((short) 3204);
        Object[] rData = rhs.getObjectsChecked((short) 3204);
        for (int i = 0; i < count; i++) {
          // Strings are ordered by String.compareTo, and the result is narrowed to -1 or 1. A null
          // element throws NullPointerException.
          int c = ((String) lData[i]).compareTo((String) rData[i]);
          if (c < 0) return -1;
          if (c > 0) return 1;
        }
      }
    }

    // With equal prefixes the shorter column is less: [1,2] against [1,2,0] gives -1, and equal
    // sizes give 0.
    if (lhsSize < rhsSize) result = -1;
    else if (rhsSize != lhsSize) result = 1;
    return result;
  }

  // Returns the index of the minimum element, or -1 if array is empty
  public static int findMinIndex(TypedArray column) {
    Codes.dispatch(column, (byte) -105);
    int sz = column.getSize((byte) -68);
    ValueType t = ValueType.INTEGER;
    ValueType itemType = column.type;
    // -1 doubles as the 'nothing chosen yet' marker and as the result for an empty column or an
    // unhandled type.
    int minIndex = -1;

    if (t == itemType) {
      int[] data = column.getIntsChecked((byte) -87);
      for (int i = 0; i < sz; i++) {
        // Ties keep the lower index because the test is strict.
        if (minIndex == -1 || data[i] < data[minIndex]) {
          minIndex = i;
        }
      }
    } else if (ValueType.LONG == itemType) {
      long[] data = column.getLongsChecked(1633054279);
      for (int i = 0; i < sz; i++) {
        if (-1 == minIndex || data[i] < data[minIndex]) {
          minIndex = i;
        }
      }
    } else if (itemType == ValueType.STRING) {
      Object[] data = column.getObjectsChecked((short) 3204);
      String minVal = null;
      for (int i = 0; i < sz; i++) {
        String v = (String) data[i];
        // A leading null is chosen only until the first non-null string arrives; nulls after that
        // never replace it.
        if (minIndex == -1 || (v != null && (minVal == null || v.compareTo(minVal) < 0))) {
          minIndex = i;
          minVal = v;
        }
      }
    }

    return minIndex;
  }

  // Rotates the array elements by the given distance
  public static void rotateWrapped(TypedArray col, int shift) {
    Codes.dispatch(col, (byte) -51);
    int arraySize = col.getSize((byte) -91);
    // Sizes of 0 or 1 return before the modulo, so the division is never by zero.
    if (arraySize <= 1) return;
    shift %= arraySize;
    if (shift == 0) return;
    // Java's remainder keeps the sign of shift, so a negative result is moved into [1, size-1]: on
    // size 4, shift -1 becomes 3.
    if (shift < 0) shift += arraySize;

    ValueType colType = col.type;
    if (colType == ValueType.INTEGER) {
      int[] arr = col.getIntsChecked((byte) -36);
      // Reverse all, then the first shift slots, then the rest. On [a,b,c,d] with shift 1 this
      // gives [d,a,b,c], a right rotation.
      SceneLoader.reverseRange(arr, 0, arraySize - 1, (byte) -10);
      SceneLoader.reverseRange(arr, 0, shift - 1, (byte) 31);
      SceneLoader.reverseRange(arr, shift, arraySize - 1, (byte) -10);
    } else if (ValueType.LONG == colType) {
      long[] arr = col.getLongsChecked(1617337908);
      LoginHelper.reverseLongs(arr, 0, arraySize - 1, (byte) 3);
      LoginHelper.reverseLongs(arr, 0, shift - 1, (byte) 3);
      LoginHelper.reverseLongs(arr, shift, arraySize - 1, (byte) 3);
    } else {
      Object[] arr = col.getObjectsChecked((short) 3204);
      WorldEntry.reverseRange(arr, 0, arraySize - 1, (byte) -82);
      WorldEntry.reverseRange(arr, 0, shift - 1, (byte) -88);
      WorldEntry.reverseRange(arr, shift, arraySize - 1, (byte) -124);
    }
  }

  // Returns the last index of the given value, or -1 if not found (alternate implementation)
  public static int lastIndexOfAlt(TypedArray container, Object match, int start, int end) {
    if (start < 0) start = 0;
    // After clamping, the search covers [start, end). A start at or past end returns -1 without
    // reading any data.
    if (end < 0 || end > container.getSize((byte) -103)) end = container.getSize((byte) -45);
    ValueType contType = container.type;
    if (contType == ValueType.INTEGER) {
      int[] data = container.getIntsChecked((byte) -1);
      // The match is unboxed by cast, so it must be an Integer for INTEGER columns.
      int target = (int) match;
      // Walking downward makes the first hit the last occurrence in the window.
      for (int idx = end - 1; idx >= start; idx--) {
        if (data[idx] == target) {
          return idx;
        }
      }
    } else if (ValueType.LONG == contType) {
      long[] data = container.getLongsChecked(1840038547);
      long target = (long) match;
      for (int idx = end - 1; idx >= start; idx--) {
        if (target == data[idx]) {
          return idx;
        }
      }
    } else {
      Object[] data = container.getObjectsChecked((short) 3204);
      for (int idx = end - 1; idx >= start; idx--) {
        Object candidate = data[idx];
        // Identity first lets a null match find null slots; otherwise the slot's own equals
        // decides.
        if (match == candidate || (candidate != null && candidate.equals(match))) {
          return idx;
        }
      }
    }
    return -1;
  }

  // Returns the index of the maximum element, or -1 if array is empty (alternate implementation)
  public static int findMaxIndex(TypedArray column) {
    Codes.dispatch(column, (byte) -45);
    int sz = column.getSize((byte) -26);
    ValueType t = column.type;
    // Stays -1 for an empty column or for a type other than INTEGER, LONG or STRING.
    int maxIndex = -1;
    if (t == ValueType.INTEGER) {
      int[] data = column.getIntsChecked((byte) -57);
      for (int i = 0; i < sz; i++) {
        // Strict greater-than returns the first index holding the maximum.
        if (maxIndex == -1 || data[i] > data[maxIndex]) {
          maxIndex = i;
        }
      }
    } else if (t == ValueType.LONG) {
      long[] data = column.getLongsChecked(2078422924);
      for (int i = 0; i < sz; i++) {
        if (-1 == maxIndex || data[i] > data[maxIndex]) {
          maxIndex = i;
        }
      }
    } else if (ValueType.STRING == t) {
      Object[] data = column.getObjectsChecked((short) 3204);
      String maxVal = null;
      for (int i = 0; i < sz; i++) {
        String v = (String) data[i];
        // A null in slot 0 is picked first and is replaced by the first non-null string; later
        // nulls are ignored.
        if (-1 == maxIndex || (v != null && (maxVal == null || v.compareTo(maxVal) > 0))) {
          maxIndex = i;
          maxVal = v;
        }
      }
    }
    return maxIndex;
  }

  // Returns the number of occurrences of the given value within the range [from, to)
  public static int countOccurrences(TypedArray col, Object searchVal, int fromIdx, int toIdx) {
    int count = 0;
    if (fromIdx < 0) fromIdx = 0;
    // A negative or oversized toIdx becomes the size. fromIdx is only raised to 0, so a window
    // with fromIdx past toIdx counts 0.
    if (toIdx < 0 || toIdx > col.getSize((byte) 10)) toIdx = col.getSize((byte) -100);

    ValueType t = col.type;

    if (t == ValueType.INTEGER) {
      int[] data = col.getIntsChecked((byte) -26);
      // The search value is unboxed once before the loop rather than for each slot.
      int intVal = (int) searchVal;
      for (int i = fromIdx; i < toIdx; i++) {
        if (data[i] == intVal) {
          count++;
        }
      }
    } else if (t == ValueType.LONG) {
      long[] data = col.getLongsChecked(1411965386);
      long longVal = (long) searchVal;
      for (int i = fromIdx; i < toIdx; i++) {
        if (longVal == data[i]) {
          count++;
        }
      }
    } else {
      Object[] data = col.getObjectsChecked((short) 3204);
      for (int i = fromIdx; i < toIdx; i++) {
        Object element = data[i];
        // Identity is checked first, so null counts null slots without calling equals on null.
        if (element == searchVal || (element != null && element.equals(searchVal))) {
          count++;
        }
      }
    }
    return count;
  }

  // Rotates the array elements by the given rotation distance
  public static void rotateAll(TypedArray source, int rotAmount) {
    Codes.dispatch(source, (byte) -66);
    int srcSize = source.getSize((byte) -34);
    // Sizes of 0 or 1 cannot change under rotation and also guard the modulo.
    if (srcSize <= 1) return;
    rotAmount %= srcSize;
    if (rotAmount == 0) return;
    // A negative remainder is moved into range: on size 6, -2 becomes 4, and rotating right by 4
    // equals rotating left by 2.
    if (rotAmount < 0) rotAmount += srcSize;

    ValueType valType = source.type;
    if (valType == ValueType.INTEGER) {
      int[] intData = source.getIntsChecked((byte) -45);
      // Whole reversal followed by the two part reversals gives a right rotation; on [1,2,3] with
      // 1 the steps are [3,2,1], [3,2,1], then [3,1,2].
      SceneLoader.reverseRange(intData, 0, srcSize - 1, (byte) -13);
      SceneLoader.reverseRange(intData, 0, rotAmount - 1, (byte) 25);
      SceneLoader.reverseRange(intData, rotAmount, srcSize - 1, (byte) -76);
    } else if (ValueType.LONG == valType) {
      long[] longData = source.getLongsChecked(2066104003);
      LoginHelper.reverseLongs(longData, 0, srcSize - 1, (byte) 3);
      LoginHelper.reverseLongs(longData, 0, rotAmount - 1, (byte) 3);
      LoginHelper.reverseLongs(longData, rotAmount, srcSize - 1, (byte) 3);
    } else {
      Object[] objData = source.getObjectsChecked((short) 3204);
      WorldEntry.reverseRange(objData, 0, srcSize - 1, (byte) -4);
      WorldEntry.reverseRange(objData, 0, rotAmount - 1, (byte) -110);
      WorldEntry.reverseRange(objData, rotAmount, srcSize - 1, (byte) -32);
    }
  }

  // Returns the first index of the given value, or -1 if not found
  public static int indexOf(TypedArray arr, Object target, int fromIndex, int toIndex) {
    if (fromIndex < 0) fromIndex = 0;
    // Clamping matches lastIndexOf: negative fromIndex becomes 0, and a negative or oversized
    // toIndex becomes the size.
    if (toIndex < 0 || toIndex > arr.getSize((byte) -118)) toIndex = arr.getSize((byte) -104);
    ValueType t = ValueType.INTEGER;
    ValueType kind = arr.type;
    if (t == kind) {
      int[] data = arr.getIntsChecked((byte) -14);
      // The cast requires an Integer target; a Long target on an INTEGER column throws
      // ClassCastException rather than comparing.
      int intVal = (int) target;
      // Scanning upward returns the lowest matching index, so 5 in [5,7,5] gives 0.
      for (int i = fromIndex; i < toIndex; i++) {
        if (intVal == data[i]) {
          return i;
        }
      }
    } else if (kind == ValueType.LONG) {
      long[] data = arr.getLongsChecked(2011153009);
      long longVal = (long) target;
      for (int i = fromIndex; i < toIndex; i++) {
        if (data[i] == longVal) {
          return i;
        }
      }
    } else {
      Object[] data = arr.getObjectsChecked((short) 3204);
      for (int i = fromIndex; i < toIndex; i++) {
        Object element = data[i];
        // The null-safe test lets a null target find the first null slot.
        if (element == target || (element != null && element.equals(target))) {
          return i;
        }
      }
    }
    return -1;
  }

  // Reverses the array in-place
  public static void reverse(TypedArray arr) {
    Codes.dispatch(arr, (byte) -121);
    int size = arr.getSize((byte) -38);
    // Nothing to reverse below two elements; the early return skips fetching the payload.
    if (size <= 1) return;
    ValueType t = ValueType.INTEGER;
    ValueType type = arr.type;
    if (t == type) {
      int[] data = arr.getIntsChecked((byte) -68);
      // The bounds are inclusive, 0 to size-1, so only the live elements are reversed.
      SceneLoader.reverseRange(data, 0, size - 1, (byte) -89);
    } else if (type == ValueType.LONG) {
      long[] data = arr.getLongsChecked(1860056584);
      LoginHelper.reverseLongs(data, 0, size - 1, (byte) 3);
    } else {
      Object[] data = arr.getObjectsChecked((short) 3204);
      WorldEntry.reverseRange(data, 0, size - 1, (byte) -105);
    }
  }

  // Returns the index of the maximum element, or -1 if array is empty (alternate implementation)
  public static int locateMax(TypedArray column) {
    Codes.dispatch(column, (byte) -107);
    int sz = column.getSize((byte) -59);
    ValueType t = column.type;
    ValueType kind = ValueType.INTEGER;
    // -1 is returned unchanged for an empty column or an unhandled type.
    int maxIndex = -1;
    if (t == kind) {
      int[] data = column.getIntsChecked((byte) -77);
      for (int i = 0; i < sz; i++) {
        // The first index holding the largest value wins, since equal values do not replace it.
        if (maxIndex == -1 || data[i] > data[maxIndex]) {
          maxIndex = i;
        }
      }
    } else if (t == ValueType.LONG) {
      long[] data = column.getLongsChecked(1766869739);
      for (int i = 0; i < sz; i++) {
        if (-1 == maxIndex || data[i] > data[maxIndex]) {
          maxIndex = i;
        }
      }
    } else if (ValueType.STRING == t) {
      Object[] data = column.getObjectsChecked((short) 3204);
      String maxVal = null;
      for (int i = 0; i < sz; i++) {
        String v = (String) data[i];
        // Once a non-null string is held, only a strictly greater non-null string moves the index.
        if (-1 == maxIndex || (v != null && (maxVal == null || v.compareTo(maxVal) > 0))) {
          maxIndex = i;
          maxVal = v;
        }
      }
    }
    return maxIndex;
  }

  // Returns the index of the minimum element, or -1 if array is empty (alternate implementation)
  public static int locateMin(TypedArray arr) {
    Codes.dispatch(arr, (byte) -27);
    int size = arr.getSize((byte) -52);
    ValueType type = ValueType.INTEGER;
    ValueType elemType = arr.type;
    // -1 marks both 'no candidate yet' during the loop and 'no result' at the end.
    int minIndex = -1;
    if (type == elemType) {
      int[] data = arr.getIntsChecked((byte) -21);
      for (int i = 0; i < size; i++) {
        // Strict less-than keeps the earliest minimum.
        if (minIndex == -1 || data[i] < data[minIndex]) {
          minIndex = i;
        }
      }
    } else if (ValueType.LONG == elemType) {
      long[] data = arr.getLongsChecked(1915961031);
      for (int i = 0; i < size; i++) {
        if (-1 == minIndex || data[i] < data[minIndex]) {
          minIndex = i;
        }
      }
    } else if (elemType == ValueType.STRING) {
      Object[] data = arr.getObjectsChecked((short) 3204);
      String minVal = null;
      for (int i = 0; i < size; i++) {
        String v = (String) data[i];
        // A null first slot is chosen until a non-null string appears; a null later in the column
        // is never chosen.
        if (minIndex == -1 || (v != null && (minVal == null || v.compareTo(minVal) < 0))) {
          minIndex = i;
          minVal = v;
        }
      }
    }
    return minIndex;
  }

  // Fills the given column with an arithmetic sequence starting at startValue with the given step, from offset to offset+length
  public static void fillSequenceChecked(TypedArray dest, int start, int step, int index, int count) {
    // The column must be INTEGER and resizable, otherwise RuntimeException is thrown before any
    // write.
    ColumnOps.checkType(dest, ValueType.INTEGER, true);
    if (index < 0) index = 0;
    int endIdx = index + count;
    // A negative count, an overflowing index+count or an end past the size makes the fill run to
    // the size. Size 5, index 1 and count 2 gives end 3.
    if (count < 0 || endIdx < 0 || endIdx > dest.getSize((byte) -76)) endIdx = dest.getSize((byte) 1);
    int[] arr = dest.getIntsChecked((byte) -84);
    // Each slot gets the running value and then start moves by step: start 0 with step -2 writes
    // 0, -2, -4.
    for (int i = index; i < endIdx; i++, start += step) {
      arr[i] = start;
    }
  }

  // Compares two columns element-by-element (alternate implementation)
  public static int compareLexicographic(TypedArray a, TypedArray b) {
    int result = 0;
    // Two identical references, both nulls included, compare as 0; a lone null is the smaller.
    if (a == b) return 0;
    if (a == null) return -1;
    if (b == null) return 1;
    int sizeA = a.getSize((byte) -98);
    int sizeB = b.getSize((byte) -37);
    int minSize = Math.min(sizeA, sizeB);

    ValueType intType = ValueType.INTEGER;
    // The int branch is taken only when both sides are INTEGER; otherwise the long test follows.
    if (intType == a.type && intType == b.type) {
      int[] dataA = a.getIntsChecked((byte) -115);
      int[] dataB = b.getIntsChecked((byte) -66);
      for (int idx = 0; idx < minSize; idx++) {
        int valA = dataA[idx], valB = dataB[idx];
        if (valA < valB) return -1;
        else if (valA > valB) return 1;
      }
    } else {
      ValueType longType = ValueType.LONG;
      if (longType == a.type && longType == b.type) {
        long[] dataA = a.getLongsChecked(1826138910);
        long[] dataB = b.getLongsChecked(1717384275);
        for (int idx = 0; idx < minSize; idx++) {
          long valA = dataA[idx], valB = dataB[idx];
          if (valA < valB) return -1;
          else if (valA > valB) return 1;
        }
      } else {
        ValueType strType = ValueType.STRING;
        // Reaching here with types other than two STRING columns throws RuntimeException.
        if (a.type != strType || strType != b.type) throw new RuntimeException();
        Object[] dataA = a.getObjectsChecked((short) 3204);
        Object[] dataB = b.getObjectsChecked((short) 3204);
        for (int idx = 0; idx < minSize; idx++) {
          int cmp = ((String) dataA[idx]).compareTo((String) dataB[idx]);
          if (cmp < 0) return -1;
          else if (cmp > 0) return 1;
        }
      }
    }

    // A longer column whose prefix equals the shorter one is greater: [1] against [] gives 1.
    if (sizeA < sizeB) result = -1;
    else if (sizeB != sizeA) result = 1;
    return result;
  }

  // Returns the number of elements matching the given value within the range [startIdx, endIdx)
  public static int countMatches(TypedArray col, Object target, int startIdx, int endIdx) {
    int count = 0;
    if (startIdx < 0) startIdx = 0;
    // The window is clamped to [startIdx, size); an inverted window yields 0.
    if (endIdx < 0 || endIdx > col.getSize((byte) -82)) endIdx = col.getSize((byte) -111);

    ValueType t = col.type;

    if (t == ValueType.INTEGER) {
      int[] arr = col.getIntsChecked((byte) -7);
      // The target is unboxed once, so it must be an Integer for INTEGER columns.
      int intTarget = (int) target;
      for (int idx = startIdx; idx < endIdx; idx++) {
        if (arr[idx] == intTarget) {
          count++;
        }
      }
    } else if (t == ValueType.LONG) {
      long[] arr = col.getLongsChecked(1416527781);
      long longTarget = (long) target;
      for (int idx = startIdx; idx < endIdx; idx++) {
        if (longTarget == arr[idx]) {
          count++;
        }
      }
    } else {
      Object[] arr = col.getObjectsChecked((short) 3204);
      for (int idx = startIdx; idx < endIdx; idx++) {
        Object element = arr[idx];
        // null targets count null slots through the identity test; other targets count slots whose
        // equals accepts them.
        if (element == target || (element != null && element.equals(target))) {
          count++;
        }
      }
    }
    return count;
  }

  // Reverses the array in-place
  public static void reverseAll(TypedArray arr) {
    Codes.dispatch(arr, (byte) -44);
    int sz = arr.getSize((byte) -72);
    // Single-element and empty columns return before touching the payload.
    if (sz <= 1) return;
    ValueType t = ValueType.INTEGER;
    ValueType itemType = arr.type;

    if (t == itemType) {
      int[] backingArr = arr.getIntsChecked((byte) -86);
      SceneLoader.reverseRange(backingArr, 0, sz - 1, (byte) -34);
    } else if (itemType == ValueType.LONG) {
      long[] backingArr = arr.getLongsChecked(1659088481);
      LoginHelper.reverseLongs(backingArr, 0, sz - 1, (byte) 3);
    } else {
      Object[] backingArr = arr.getObjectsChecked((short) 3204);
      WorldEntry.reverseRange(backingArr, 0, sz - 1, (byte) -12);
    }
  }

  // Reverses the array in-place (alternate implementation)
  public static void reverseColumn(TypedArray dataArray) {
    Codes.dispatch(dataArray, (byte) -97);
    int length = dataArray.getSize((byte) 27);
    // Columns shorter than two elements are left as they are.
    if (length <= 1) return;
    ValueType t = ValueType.INTEGER;
    ValueType elementType = dataArray.type;

    if (t == elementType) {
      int[] data = dataArray.getIntsChecked((byte) -105);
      SceneLoader.reverseRange(data, 0, length - 1, (byte) 43);
    } else if (elementType == ValueType.LONG) {
      long[] data = dataArray.getLongsChecked(1981182122);
      LoginHelper.reverseLongs(data, 0, length - 1, (byte) 3);
    } else {
      Object[] data = dataArray.getObjectsChecked((short) 3204);
      WorldEntry.reverseRange(data, 0, length - 1, (byte) 11);
    }
  }

  // Sorts the elements with the sorter matching the array's type
  public static void sortRange(TypedArray arr, int s, int e) {
    // A null column or one with fewer than two elements is skipped whole, so s and e are never
    // checked in that case.
    if (arr != null && arr.getSize((byte) 0) > 1) {
      Codes.dispatch(arr, (byte) -88);
      ValueType t = ValueType.INTEGER;
      ValueType type = arr.type;
      if (t == type) {
        // The sorter gets the backing array, the logical size and the unchanged range bounds.
        ArraySorter.sortInts(arr.getIntsChecked((byte) -94), arr.getSize((byte) -81), s, e);
      } else if (type == ValueType.LONG) {
        ArraySorter.sortLongs(arr.getLongsChecked(1715299067), arr.getSize((byte) -72), s, e);
      } else {
        ArraySorter.sortObjects(arr.getObjectsChecked((short) 3204), arr.getSize((byte) -95), s, e);
      }
    }
  }

  // Removes length elements starting at offset
  public static void removeRange(TypedArray list, int length, int offset) {
    Codes.dispatch(list, (byte) -45);
    // A zero length returns before any validation, so an out-of-range offset is accepted in that
    // case.
    if (length == 0) return;
    // Otherwise offset must be an existing index, length must be non-negative, and offset+length
    // must not pass the count. Any other input throws RuntimeException before anything moves.
    if (offset < 0 || offset >= list.size * 935110769 || length < 0 || offset + length > list.size * 935110769)
      throw new RuntimeException();
    // The tail is moved down only when elements follow the removed range. With size 6, offset 1
    // and length 2, the 3 elements from index 3 land at index 1; removing a suffix needs no copy.
    if (offset < list.size * 935110769 - length)
      ClanChannelImpl.copyData(list, offset + length, list, offset, list.size * 935110769 - (offset + length), 593912792);
    // The size shrinks only after the copy, since the copy length above is computed from the old
    // size.
    list.setSize(list.size * 935110769 - length, (byte) 13);
  }

  // Removes and returns the element at the specified index
  public static Object removeAt(TypedArray arr, int idx) {
    Codes.dispatch(arr, (byte) -121);
    // Only an existing index is accepted; an empty column throws for every idx.
    if (idx < 0 || idx >= arr.size * 935110769) throw new RuntimeException();
    // The value is read before the shift overwrites its slot.
    Object removed = TypedArray.getAt(arr, idx, 1271990177);
    // Removing the last element skips the copy. On size 5 with idx 1, the 3 elements from index 2
    // move to index 1.
    if (idx < arr.size * 935110769 - 1) ClanChannelImpl.copyData(arr, idx + 1, arr, idx, arr.size * 935110769 - (idx + 1), 33747942);
    arr.setSize(arr.size * 935110769 - 1, (byte) -18);
    return removed;
  }

  // Sums all integers in the array
  public static long sumInts(TypedArray intColumn) {
    // The column must be INTEGER but need not be resizable.
    ColumnOps.checkType(intColumn, ValueType.INTEGER, false);
    int[] data = intColumn.getIntsChecked((byte) -106);
    int sz = intColumn.getSize((byte) -84);
    long sum = 0L;
    // Each int widens to long before adding, so the total does not wrap at int range: two
    // Integer.MAX_VALUE values give 4294967294. An empty column gives 0.
    for (int i = 0; i < sz; i++) sum += data[i];
    return sum;
  }

  // Inserts a value at the specified index, shifting elements right
  public static void insertAt(TypedArray arr, int pos, Object val) {
    Codes.dispatch(arr, (byte) -118);
    // pos may equal the current size, which appends; anything below 0 or beyond the size throws.
    if (pos < 0 || pos > arr.size * -1065677847) throw new RuntimeException();
    // Capacity for one more element is ensured before the shift, so the slot after the last
    // element exists when the copy runs.
    arr.checkCapacity(arr.size * -1975863657 + 1, (short) 1402);
    // Elements from pos onward are copied one slot up to free pos; an append skips the copy.
    if (pos < arr.size * -143837868) ClanChannelImpl.copyData(arr, pos, arr, pos + 1, arr.size * 1857658104 - pos, 1816197167);
    // The value is stored before the size field is increased on the next line.
    TypedArray.setChecked(arr, pos, val, 928924774);
    arr.size += 215170580;
  }

  // Joins string elements with a given separator
  public static String joinStrings(TypedArray arr, String sep) {
    // The column must be STRING; resizability is not required.
    ColumnOps.checkType(arr, ValueType.STRING, false);
    int sz = arr.getSize((byte) -49);
    // The cast needs the payload to be a real String[] at runtime; a plain Object[] would throw
    // ClassCastException.
    String[] data = (String[]) arr.getObjectsChecked((short) 3204);
    // Empty columns give "" and single elements are returned as they are, without copying.
    if (sz == 0) return "";
    if (1 == sz) return data[0];
    int sepLen = sep.length();
    // The exact output length is summed first so one char buffer can be filled with no resizing.
    // For ["a","bc","d"] and ", ", the total is 2*2+1+2+1 = 8, giving "a, bc, d".
    int totalLen = (sz - 1) * sepLen;
    // A null element throws NullPointerException here, before the buffer exists.
    for (int i = 0; i < sz; i++) totalLen += data[i].length();
    char[] buffer = new char[totalLen];
    int pos = 0;
    // The separator goes before every element except the first, so there are size-1 separators.
    for (int i = 0; i < sz; i++) {
      if (i > 0) {
        sep.getChars(0, sepLen, buffer, pos);
        pos += sepLen;
      }
      String str = data[i];
      str.getChars(0, str.length(), buffer, pos);
      pos += data[i].length();
    }
    return new String(buffer);
  }

  // Looks up the segment index containing a given point
  public static int findSegment(TypedArray arr, int point) {
    ColumnOps.checkType(arr, ValueType.INTEGER, false);
    // Negative points are outside every segment and return -1 at once.
    if (point < 0) return -1;
    int[] lengths = arr.getIntsChecked((byte) -84);
    int count = arr.getSize((byte) 20);
    // Each int is a segment length and the point is reduced by each length it passes. With
    // [3,5,2], point 4 fails 4<3, becomes 1, then 1<5 gives segment 1.
    for (int seg = 0; seg < count; seg++) {
      int segLen = lengths[seg];
      if (point < segLen) return seg;
      point -= segLen;
    }
    // Reached when the point is at or past the total length: for [3,5,2] any point of 10 or more
    // returns -1.
    return -1;
  }

  // Joins string elements with a given delimiter
  public static String joinWith(TypedArray arr, String delim) {
    // Only STRING columns are accepted; read-only ones are fine.
    ColumnOps.checkType(arr, ValueType.STRING, false);
    int sz = arr.getSize((byte) -39);
    String[] data = (String[]) arr.getObjectsChecked((short) 3204);
    // Zero and one element skip the buffer work; one element comes back as the same string.
    if (sz == 0) return "";
    if (1 == sz) return data[0];
    int delimLen = delim.length();
    // Pre-sizing from the delimiter count plus every element's length makes the buffer exact, so
    // pos ends at totalLen.
    int totalLen = (sz - 1) * delimLen;
    for (int i = 0; i < sz; i++) totalLen += data[i].length();
    char[] buffer = new char[totalLen];
    int pos = 0;
    for (int i = 0; i < sz; i++) {
      if (i > 0) {
        delim.getChars(0, delimLen, buffer, pos);
        pos += delimLen;
      }
      String str = data[i];
      str.getChars(0, str.length(), buffer, pos);
      pos += data[i].length();
    }
    return new String(buffer);
  }

  // Finds the segment index for a value in segment lengths
  public static int findSegmentAlt(TypedArray segmentLengths, int key) {
    ColumnOps.checkType(segmentLengths, ValueType.INTEGER, false);
    // A negative key can never fall inside a segment, so it returns -1 before the scan.
    if (key < 0) return -1;
    int[] sizes = segmentLengths.getIntsChecked((byte) -111);
    int numSegs = segmentLengths.getSize((byte) -113);
    for (int segIdx = 0; segIdx < numSegs; segIdx++) {
      int segLen = sizes[segIdx];
      // Zero-length segments never satisfy the test and are stepped over without changing the key.
      if (key < segLen) return segIdx;
      key -= segLen;
    }
    return -1;
  }

  // Inserts a value at the specified index
  public static void insertValue(TypedArray arr, int idx, Object value) {
    Codes.dispatch(arr, (byte) -51);
    // Only positions from 0 up to the current size, inclusive, are accepted; an out-of-range idx
    // throws.
    if (idx < 0 || idx > -155275225 * arr.size) throw new RuntimeException();
    // Room for one more element is ensured before anything is shifted.
    arr.checkCapacity(arr.size * -680331488 + 1, (short) 1402);
    // Elements from idx up are copied one slot higher; inserting at the end needs no copy.
    if (idx < -221809094 * arr.size) ClanChannelImpl.copyData(arr, idx, arr, idx + 1, arr.size * 1007884387 - idx, 2018521208);
    TypedArray.setChecked(arr, idx, value, 928924774);
    // The size field is raised only after the new value is stored.
    arr.size += 1090132113;
  }

  // Swaps elements at two indices within a column
  public static void swap(TypedArray col, int idx1, int idx2) {
    Codes.dispatch(col, (byte) -111);
    // Both indices must be existing positions; either one negative or not below the size throws
    // RuntimeException.
    if (idx1 < 0 || idx2 < 0 || idx1 >= col.getSize((byte) -14) || idx2 >= col.getSize((byte) 12)) {
      throw new RuntimeException();
    } else if (idx2 != idx1) {
      ValueType t = col.type;
      if (t == ValueType.INTEGER) {
        int[] vals = col.getIntsChecked((byte) -82);
        int temp = vals[idx1];
        vals[idx1] = vals[idx2];
        vals[idx2] = temp;
      } else if (ValueType.LONG == t) {
        long[] vals = col.getLongsChecked(1447298398);
        long temp = vals[idx1];
        vals[idx1] = vals[idx2];
        vals[idx2] = temp;
      } else {
        Object[] vals = col.getObjectsChecked((short) 3204);
        Object temp = vals[idx1];
        vals[idx1] = vals[idx2];
        vals[idx2] = temp;
      }
    }
  }

  // Finds the segment index for a value in segment lengths
  public static int findSegmentLast(TypedArray segLengths, int k) {
    ColumnOps.checkType(segLengths, ValueType.INTEGER, false);
    // Negative keys return -1 at once; otherwise the key is consumed segment by segment.
    if (k < 0) return -1;
    int[] seg = segLengths.getIntsChecked((byte) -109);
    int n = segLengths.getSize((byte) -85);
    for (int b = 0; b < n; b++) {
      int seg_len = seg[b];
      // With segment lengths [2,0,4], k=2 skips segment 0 and the empty segment 1, then 0<4 gives
      // 2.
      if (k < seg_len) return b;
      k -= seg_len;
    }
    return -1;
  }

  // Removes a range of elements starting at the given offset
  public static void removeRangeAt(TypedArray lst, int length, int idx) {
    Codes.dispatch(lst, (byte) -17);
    // A zero length returns before the bounds checks run.
    if (length == 0) return;
    // The range must start at an existing index with a non-negative length; otherwise
    // RuntimeException.
    if (idx < 0 || idx >= lst.size * 935110769 || length < 0 || idx + length > 1980910818 * lst.size)
      throw new RuntimeException();
    // The tail after the removed range is copied down over it only when such a tail exists.
    if (idx < 935110769 * lst.size - length) ClanChannelImpl.copyData(lst, idx + length, lst, idx, lst.size * 1682612801 - (length + idx), -82001925);
    // The size is reduced last, after the copy.
    lst.setSize(lst.size * 1534122203 - length, (byte) -70);
  }

  // Removes and returns the element at the specified index
  public static Object removeAtIndex(TypedArray arr, int idx) {
    Codes.dispatch(arr, (byte) -7);
    // Any index outside the current elements throws, so an empty column always throws.
    if (idx < 0 || idx >= arr.size * 935110769) throw new RuntimeException();
    // The removed value is captured before the copy overwrites its slot.
    Object removed = TypedArray.getAt(arr, idx, 1410578100);
    // Elements after idx are moved down one slot to close the gap.
    if (idx < -1385075162 * arr.size - 1) ClanChannelImpl.copyData(arr, idx + 1, arr, idx, arr.size * 1803325320 - (idx + 1), 491186664);
    // Shrinking the size last leaves the copy working with the old count.
    arr.setSize(arr.size * 935110769 - 1, (byte) 3);
    return removed;
  }

  // Inserts a value at the specified index, shifting elements right
  public static void insertSlot(TypedArray slot, int idx, Object v) {
    Codes.dispatch(slot, (byte) -16);
    // idx equal to the size appends; beyond that, or negative, throws.
    if (idx < 0 || idx > slot.size * 935110769) throw new RuntimeException();
    // Capacity for size+1 is ensured first so the shift and the store both stay in bounds.
    slot.checkCapacity(slot.size * 935110769 + 1, (short) 1402);
    // When inserting before the end, the elements from idx onward move up one slot; appending
    // skips this.
    if (idx < slot.size * 935110769) ClanChannelImpl.copyData(slot, idx, slot, idx + 1, slot.size * 935110769 - idx, 1166707788);
    TypedArray.setChecked(slot, idx, v, 928924774);
    // The size field is increased only after the value is stored at idx.
    slot.size += 1090132113;
  }

  // Joins all string elements in the array with a separator
  public static String joinAll(TypedArray col, String sep) {
    // The column must be STRING; a resizable column is not required.
    ColumnOps.checkType(col, ValueType.STRING, false);
    int sz = col.getSize((byte) 20);
    // The payload must really be a String[] or the cast throws ClassCastException.
    String[] arr = (String[]) col.getObjectsChecked((short) 3204);
    if (sz == 0) return "";
    if (1 == sz) return arr[0];
    int sepLen = sep.length();
    // size-1 separators plus all element lengths make the exact char count; the loop below fills
    // it completely.
    int totalLen = (sz - 1) * sepLen;
    for (int i = 0; i < sz; i++) totalLen += arr[i].length();
    char[] result = new char[totalLen];
    int pos = 0;
    for (int i = 0; i < sz; i++) {
      if (i > 0) {
        sep.getChars(0, sepLen, result, pos);
        pos += sepLen;
      }
      String str = arr[i];
      str.getChars(0, str.length(), result, pos);
      pos += arr[i].length();
    }
    return new String(result);
  }

  // Finds the segment index for a value in segment lengths
  public static int lookupSegment(TypedArray arr, int value) {
    ColumnOps.checkType(arr, ValueType.INTEGER, false);
    // A negative value returns -1 because no segment starts below 0.
    if (value < 0) return -1;
    int[] data = arr.getIntsChecked((byte) -111);
    int n = arr.getSize((byte) -35);
    for (int i = 0; i < n; i++) {
      int segLen = data[i];
      // The first segment whose length exceeds the remaining value holds it: [4,4] with 6 gives
      // 6-4=2, then 2<4 returns 1.
      if (value < segLen) return i;
      value -= segLen;
    }
    return -1;
  }

  // Sorts the elements with the sorter matching the array's type
  public static void sortSpan(TypedArray arr, int startIndex, int endIndex) {
    // Null or short columns return without sorting, and startIndex and endIndex are never checked
    // then.
    if (arr != null && arr.getSize((byte) 10) > 1) {
      Codes.dispatch(arr, (byte) -34);
      ValueType t = ValueType.INTEGER;
      ValueType type = arr.type;
      if (t == type) {
        ArraySorter.sortInts(arr.getIntsChecked((byte) -101), arr.getSize((byte) -115), startIndex, endIndex);
      } else if (type == ValueType.LONG) {
        ArraySorter.sortLongs(arr.getLongsChecked(1706999944), arr.getSize((byte) -126), startIndex, endIndex);
      } else {
        ArraySorter.sortObjects(arr.getObjectsChecked((short) 3204), arr.getSize((byte) -78), startIndex, endIndex);
      }
    }
  }

  // Splits a string into a TypedArray of substrings using the given delimiter.
  public static TypedArray splitOn(String source, String delim) {
    // A null or empty delimiter throws, since an empty delimiter matches at every position.
    if (delim == null || delim.isEmpty()) throw new RuntimeException();

    int pieces = 1;
    int pos = 0;
    int idx;
    int fromIndex = 0;
    // The first pass counts matches without overlaps, since each search resumes just after the
    // last delimiter: "aaa" split on "aa" finds one match and gives 2 pieces.
    while (true) {
      idx = source.indexOf(delim, fromIndex);
      if (idx == -1) {
        break;
      }
      pieces++;
      fromIndex = idx + delim.length();
    }

    // One slot per piece: the number of delimiters plus one, so an empty source gives a single "".
    TypedArray arr = new TypedArray(ValueType.STRING, null, pieces, pieces);
    int col = 0;
    int start = 0;
    int delimSize = delim.length();
    // The second pass repeats the same search and stores the text between each start and the next
    // delimiter.
    while (true) {
      idx = source.indexOf(delim, pos);
      if (idx == -1) {
        break;
      }
      arr.getObjectsChecked((short) 3204)[col] = source.substring(start, idx);
      start = idx + delimSize;
      pos = start;
      col++;
    }
    // The text after the last delimiter fills the final slot. "a,,b," on "," gives "a", "", "b"
    // and a trailing "".
    arr.getObjectsChecked((short) 3204)[col] = source.substring(start);
    return arr;
  }

  // Splits a string by the given delimiter and returns a TypedArray of substrings
  public static TypedArray splitBy(String input, String delim) {
    // An empty or null delimiter is rejected before any scan.
    if (delim == null || delim.isEmpty()) throw new RuntimeException();
    int parts = 1;
    int index = 0;
    int pos = 0;
    while (true) {
      pos = input.indexOf(delim, index);
      if (pos == -1) break;
      parts++;
      index = pos + delim.length();
    }
    TypedArray result = new TypedArray(ValueType.STRING, null, parts, parts);
    int idx = 0;
    int start = 0;
    int skipLen = delim.length();
    // index is reset to 0 so the filling pass scans the input from the start again.
    index = 0;
    while (true) {
      pos = input.indexOf(delim, index);
      if (pos == -1) break;
      result.getObjectsChecked((short) 3204)[idx] = input.substring(start, pos);
      idx++;
      start = pos + skipLen;
      index = start;
    }
    // The last slot gets the remainder after the final delimiter, or the whole input when none was
    // found.
    result.getObjectsChecked((short) 3204)[idx] = input.substring(start);
    return result;
  }

  // Sorts the elements with the sorter matching the array's type
  public static void sortRangeChecked(TypedArray colArray, int rangeStart, int rangeEnd) {
    // Null or one-element columns are not sorted, and the range bounds are not checked in that
    // case.
    if (colArray != null && colArray.getSize((byte) -91) > 1) {
      Codes.dispatch(colArray, (byte) -93);
      ValueType typeInt = ValueType.INTEGER;
      ValueType col = colArray.type;
      if (typeInt == col) {
        // The logical size and the range are forwarded unchanged to the int sorter.
        ArraySorter.sortInts(colArray.getIntsChecked((byte) -78), colArray.getSize((byte) -49), rangeStart, rangeEnd);
      } else if (col == ValueType.LONG) {
        ArraySorter.sortLongs(colArray.getLongsChecked(1405436495), colArray.getSize((byte) -104), rangeStart, rangeEnd);
      } else {
        ArraySorter.sortObjects(colArray.getObjectsChecked((short) 3204), colArray.getSize((byte) -86), rangeStart, rangeEnd);
      }
    }
  }

  // Removes and returns the element at the specified index
  public static Object removeAtOffset(TypedArray arr, int pos) {
    Codes.dispatch(arr, (byte) -78);
    // pos must name an existing element, otherwise RuntimeException.
    if (pos < 0 || pos >= arr.size * 935110769) throw new RuntimeException();
    // The value is read before the shift that overwrites its slot.
    Object val = TypedArray.getAt(arr, pos, 1985849796);
    // The copy moves the elements after pos down by one; removing the last element needs no copy.
    if (pos < 670090591 * arr.size - 1) ClanChannelImpl.copyData(arr, pos + 1, arr, pos, arr.size * 925009485 - (pos + 1), 1469672276);
    arr.setSize(arr.size * 935110769 - 1, (byte) 37);
    return val;
  }

  // Splits a string on all occurrences of the given delimiter into a TypedArray of substrings
  public static TypedArray splitAt(String text, String delim) {
    // A null or empty delimiter throws before scanning starts.
    if (delim == null || delim.isEmpty()) throw new RuntimeException();
    // The count starts at 1 because k delimiters make k+1 tokens.
    int tokens = 1;
    int searchStart = 0;
    int idx = 0;
    while (true) {
      idx = text.indexOf(delim, searchStart);
      if (idx == -1) break;
      tokens++;
      searchStart = idx + delim.length();
    }
    TypedArray result = new TypedArray(ValueType.STRING, null, tokens, tokens);
    int dest = 0;
    int sliceStart = 0;
    int delimLen = delim.length();
    // searchStart is reset so the filling pass begins again at the start of the text.
    searchStart = 0;
    while (true) {
      idx = text.indexOf(delim, searchStart);
      if (idx == -1) break;
      result.getObjectsChecked((short) 3204)[dest] = text.substring(sliceStart, idx);
      dest++;
      sliceStart = idx + delimLen;
      searchStart = sliceStart;
    }
    // The final slot takes whatever follows the last delimiter, possibly "".
    result.getObjectsChecked((short) 3204)[dest] = text.substring(sliceStart);
    return result;
  }

  // Splits a string on all occurrences of the given delimiter into a TypedArray.
  public static TypedArray splitOnDelimiter(String input, String delim) {
    // A null or empty delimiter throws RuntimeException.
    if (delim == null || delim.isEmpty()) throw new RuntimeException();
    int count = 1;
    int scan = 0;
    int found = 0;
    while (true) {
      found = input.indexOf(delim, scan);
      if (found == -1) {
        break;
      }
      count++;
      scan = found + delim.length();
    }
    TypedArray result = new TypedArray(ValueType.STRING, null, count, count);
    int filled = 0;
    int prev = 0;
    int dlen = delim.length();
    // The scan restarts at 0 for the filling pass; prev marks where the current piece begins.
    scan = 0;
    while (true) {
      found = input.indexOf(delim, scan);
      if (found == -1) {
        break;
      }
      result.getObjectsChecked((short) 3204)[filled] = input.substring(prev, found);
      filled++;
      prev = found + dlen;
      scan = prev;
    }
    // After the loop, filled equals the number of delimiters, which is the last free slot.
    result.getObjectsChecked((short) 3204)[filled] = input.substring(prev);
    return result;
  }

  // Swaps the values at two indices within a TypedArray of any supported type.
  public static void swapElements(TypedArray seq, int idxA, int idxB) {
    Codes.dispatch(seq, (byte) -94);
    // Both indices must lie inside the current size or RuntimeException is thrown.
    if (idxA < 0 || idxB < 0 || idxA >= seq.getSize((byte) 19) || idxB >= seq.getSize((byte) -2)) {
      throw new RuntimeException();
    }
    // Swapping a slot with itself is skipped.
    if (idxB == idxA) return;

    ValueType tag = seq.type;
    if (tag == ValueType.INTEGER) {
      int[] iv = seq.getIntsChecked((byte) -11);
      int tmp = iv[idxA];
      iv[idxA] = iv[idxB];
      iv[idxB] = tmp;
    } else if (ValueType.LONG == tag) {
      long[] lv = seq.getLongsChecked(1218366253);
      long tmpL = lv[idxA];
      lv[idxA] = lv[idxB];
      lv[idxB] = tmpL;
    } else {
      Object[] ov = seq.getObjectsChecked((short) 3204);
      Object tmpO = ov[idxA];
      ov[idxA] = ov[idxB];
      ov[idxB] = tmpO;
    }
  }

  // Splits a string by occurrences of the given separator into a TypedArray.
  public static TypedArray splitOnSeparator(String source, String delim) {
    // A null or empty separator throws, since it would match everywhere.
    if (delim == null || delim.isEmpty()) throw new RuntimeException();
    int count = 1;
    int start = 0;
    int pos = 0;
    while (true) {
      pos = source.indexOf(delim, start);
      if (pos == -1) {
        break;
      }
      count++;
      start = pos + delim.length();
    }
    TypedArray dst = new TypedArray(ValueType.STRING, null, count, count);
    int j = 0;
    int prevPos = 0;
    int skip = delim.length();
    // The search restarts from 0 for the second pass, and j counts the slots already filled.
    start = 0;
    while (true) {
      pos = source.indexOf(delim, start);
      if (pos == -1) {
        break;
      }
      dst.getObjectsChecked((short) 3204)[j] = source.substring(prevPos, pos);
      j++;
      prevPos = pos + skip;
      start = prevPos;
    }
    // The text after the last separator becomes the final element.
    dst.getObjectsChecked((short) 3204)[j] = source.substring(prevPos);
    return dst;
  }

  // Bulk copies elements between two TypedArrays of the same type
  public static void copyArray(TypedArray dest, int srcStart, TypedArray src, int destStart, int len) {
    ValueType typeSrc = ValueType.INTEGER;
    ValueType typeDest = dest.type;
    // The branch is chosen from the first argument's type only.
    if (typeSrc == typeDest) {
      // System.arraycopy moves len elements from the first argument's array starting at srcStart
      // into the second argument's array starting at destStart. It handles overlap when both are
      // the same array and throws if either range is out of bounds.
      System.arraycopy(dest.ints, srcStart, src.ints, destStart, len);
    } else if (typeDest == ValueType.LONG) {
      System.arraycopy(dest.longs, srcStart, src.longs, destStart, len);
    } else {
      // Non-numeric columns copy object references; the elements themselves are not duplicated.
      System.arraycopy(dest.objects, srcStart, src.objects, destStart, len);
    }
  }

  // Deletes a range of elements starting at the given offset
  public static void deleteRange(TypedArray col, int len, int off) {
    Codes.dispatch(col, (byte) -114);
    // A zero length returns at once and skips validation.
    if (len == 0) return;
    // The range must start at an existing element and must not run past the end, or
    // RuntimeException is thrown.
    if (off < 0 || off >= col.size * 935110769 || len < 0 || off + len > col.size * 935110769)
      throw new RuntimeException();
    // Elements past the deleted range move down over it only when some remain after it.
    if (off < col.size * 935110769 - len) ClanChannelImpl.copyData(col, off + len, col, off, col.size * 935110769 - (off + len), 310118164);
    // The size is reduced after the copy, which was sized from the old count.
    col.setSize(col.size * 935110769 - len, (byte) 22);
  }

  // Reverses a slice of an Object array in-place
  public static void reverseObjects(Object[] x, int start, int end) {
    // start and end are inclusive and move toward each other: [a,b,c,d] from 0 to 3 swaps a with d
    // and b with c, then stops when start passes end.
    while (start < end) {
      Object tmp = x[start];
      x[start++] = x[end];
      x[end--] = tmp;
    }
  }

  // Validates the array without requiring a type or resizability
  public static void validateAny(TypedArray arr) {
    // A null type accepts any type and false skips the resizability test, so only null throws.
    ColumnOps.checkType(arr, null, false);
  }

  // Throws if the array is null, of another type, or required to be resizable but isn't
  public static void checkType(TypedArray column, ValueType type, boolean isMutable) {
    // A null column always throws, whatever the other arguments.
    if (column == null) throw new RuntimeException();
    // A null expected type accepts any column type.
    if (type != null && column.type != type) throw new RuntimeException();
    // When a mutable column is required, a column that is not resizable throws.
    if (isMutable && !column.resizable) throw new RuntimeException();
  }

  // Reverses a slice of a long array in-place
  public static void reverseLongs(long[] arr, int left, int right) {
    // Inclusive bounds; a middle element is left in place when the span has odd length.
    while (left < right) {
      long t = arr[left];
      arr[left++] = arr[right];
      arr[right--] = t;
    }
  }

  // Reverses a slice of an int array in-place
  public static void reverseInts(int[] data, int from, int to) {
    // Two indices close in from both ends, swapping until they meet or cross; from greater than or
    // equal to to does nothing.
    while (from < to) {
      int temp = data[from];
      data[from++] = data[to];
      data[to--] = temp;
    }
  }

  // Reverses a slice of an Object array in-place (alternate implementation)
  public static void reverseRefs(Object[] data, int left, int right) {
    // Works in place on the inclusive span [left, right].
    while (left < right) {
      Object temp = data[left];
      data[left++] = data[right];
      data[right--] = temp;
    }
  }

  // Validates that a TypedArray is non-null and of the expected ValueType (and optionally resizable)
  public static void checkTypeStrict(TypedArray list, ValueType type, boolean writable) {
    // null always throws; a null type skips the type test, and writable adds the resizable test.
    if (list == null) throw new RuntimeException();
    if (type != null && list.type != type) throw new RuntimeException();
    if (writable && !list.resizable) throw new RuntimeException();
  }

  // Deletes a range of elements starting at the given offset (alternate implementation)
  public static void deleteRangeFrom(TypedArray arr, int length, int offset) {
    Codes.dispatch(arr, (byte) -59);
    // Zero-length deletes return before the bounds are checked.
    if (length == 0) return;
    // An offset outside the elements, a negative length or a range past the end throws
    // RuntimeException.
    if (offset < 0 || offset >= arr.size * 935110769 || length < 0 || offset + length > arr.size * 935110769)
      throw new RuntimeException();
    // The tail is copied down only when elements follow the range.
    if (offset < arr.size * 935110769 - length) ClanChannelImpl.copyData(arr, offset + length, arr, offset, arr.size * 935110769 - (offset + length), 719239553);
    // The size is reduced last, after the copy.
    arr.setSize(arr.size * 935110769 - length, (byte) 68);
  }

  /**
   * Throws unless the column is non-null and resizable, whatever its type.
   */
  public static void validateWritable(TypedArray arr) {
    ColumnOps.checkType(arr, null, true);
  }

  // Reverses a slice of a long array in-place (alternate implementation)
  public static void reverseLongRange(long[] seq, int begin, int finish) {
    // Swaps from both ends of the inclusive span until begin reaches finish.
    while (begin < finish) {
      long tempVal = seq[begin];
      seq[begin++] = seq[finish];
      seq[finish--] = tempVal;
    }
  }

  // Reverses a slice of an int array in-place (alternate implementation)
  public static void reverseIntRange(int[] arr, int beg, int end) {
    // beg and end are both inclusive; a span of one element is left untouched.
    while (beg < end) {
      int swap = arr[beg];
      arr[beg++] = arr[end];
      arr[end--] = swap;
    }
  }

  // Reverses a slice of an Object array in-place (alternate implementation)
  public static void reverseObjRange(Object[] items, int begin, int end) {
    // Reverses items[begin..end] in place; a start beyond the end does nothing.
    while (begin < end) {
      Object holder = items[begin];
      items[begin++] = items[end];
      items[end--] = holder;
    }
  }

  /**
   * Only a null column throws; any type and any resizability are accepted.
   */
  public static void validateReadable(TypedArray col) {
    ColumnOps.checkType(col, null, false);
  }

  // Reverses a slice of a long array in-place (segment variant)
  public static void reverseLongSpan(long[] arr, int s, int e) {
    // s and e are inclusive; each pass swaps one pair and moves both ends inward.
    while (s < e) {
      long tmp = arr[s];
      arr[s++] = arr[e];
      arr[e--] = tmp;
    }
  }

  // Reverses a slice of a long array in-place (segment variant 2)
  public static void reverseLongSegment(long[] arr, int from, int to) {
    // Reverses the inclusive span [from, to] in place, one swap per pair.
    while (from < to) {
      long temp = arr[from];
      arr[from++] = arr[to];
      arr[to--] = temp;
    }
  }

  /**
   * A null column throws; a null type accepts any type; writable also requires a resizable column.
   */
  public static void checkColumnType(TypedArray column, ValueType type, boolean writable) {
    if (column == null) throw new RuntimeException();
    if (type != null && column.type != type) throw new RuntimeException();
    if (writable && !column.resizable) throw new RuntimeException();
  }

  /**
   * The same three checks as checkType: null throws, a non-null kind must match, and mutable
   * requires a resizable column.
   */
  public static void checkColumnKind(TypedArray col, ValueType kind, boolean mutable) {
    if (col == null) throw new RuntimeException();
    if (kind != null && col.type != kind) throw new RuntimeException();
    if (mutable && !col.resizable) throw new RuntimeException();
  }

  /**
   * Rejects only a null column.
   */
  public static void validateOwner(TypedArray arr) {
    ColumnOps.checkType(arr, null, false);
  }

  /**
   * Only null fails; no type or resizability is demanded.
   */
  public static void validateShared(TypedArray array) {
    ColumnOps.checkType(array, null, false);
  }

  // Computes a hash code for a Quaternion object
  public static int hashOf(Quaternion q) {
    if (null == q) q.releaseSelf();
    // The fields are folded in float arithmetic as (((x+31)*31+y)*31+z)*31+w, and the result is
    // truncated to int, saturating at the int limits. All-zero fields give 31*31*31*31 = 923521.
    int hash = (int) ((((q.x + 31.0F) * 31.0F + q.y) * 31.0F + q.z) * 31.0F + q.w);
    return hash;
  }
}
