/*
 * Sorts typed key arrays, with optional parallel value arrays, and orders OfferRecord entries by
 * id. sortSegments checks the element types of the key array and the value array, then picks one
 * of the helper routines for the type pair. report forwards a message to the chat channel, and
 * hasTarget tests the input state. Comparisons route through compareById, and each caller passes
 * the one tag it accepts.
 */
package unnamed;

import java.util.Arrays;
import java.util.Comparator;

final class PfSortComparator implements Comparator {
  public PfSortComparator() {}

  /**
   * A null keys array, or one with fewer than two elements, is left untouched. callerTag must be
   * -1071324675, and a mismatch usually throws IllegalStateException. On two paths (after
   * dispatching values, and for int keys with int values) a mismatch returns silently without
   * sorting.
   */
  public static void sortSegments(TypedArray keys, TypedArray values, int callerTag) {
    if(keys != null) {
      try {
        if(callerTag != -1071324675) {
throw new IllegalStateException();
}

        if(keys.getSize((byte)-83) > 1) {
           // Both arrays are passed to Codes.dispatch before their size and contents are read.
           Codes.dispatch(keys, (byte)-16);
          if(values != null) {
            if(callerTag != -1071324675) {
return;
}

             Codes.dispatch(values, (byte)-66);
          }

          int size = keys.getSize((byte)-77);
          // values may be longer than keys but not shorter. Only indexes 0 to size - 1 are sorted,
          // and extra value entries stay where they are.
          if(values != null && values.getSize((byte)-77) < size) {
             if(callerTag != -1071324675) {
throw new IllegalStateException();
}

throw new RuntimeException();
}

          ValueType keyType = keys.type;
           ValueType intType = ValueType.INTEGER;
          // Integer keys go to a helper chosen by value type: none (ColumnOps.scratchBuffer is
          // passed as the partner), int, long, or anything else as objects.
          if(intType == keyType) {
             if(callerTag != -1071324675) {
throw new IllegalStateException();
}

            if(values == null) {
               // With no values array, the int keys still go through the paired sort, with the
               // shared scratch buffer as the second array.
               PixelRenderer.quickSortPaired(keys.getIntsChecked((byte)-24), ColumnOps.scratchBuffer, 0, size - 1, -1346032126);
            } else {
               ValueType valueType = values.type;
              if(valueType == intType) {
                 if(callerTag != -1071324675) {
return;
}

                 PixelRenderer.quickSortPaired(keys.getIntsChecked((byte)-126), values.getIntsChecked((byte)-88), 0, size - 1, 1224786728);
              } else if(ValueType.LONG == valueType) {
                 if(callerTag != -1071324675) {
throw new IllegalStateException();
}

                 StringSync.quickSortPairs(keys.getIntsChecked((byte)-70), values.getLongsChecked(1381599073), 0, size - 1, -406051341);
              } else {
                 Stream.sortIndexed(keys.getIntsChecked((byte)-84), values.getObjectsChecked((short)3204), 0, size - 1, (byte)60);
              }
            }
          } else {
             ValueType longType = ValueType.LONG;
            // Long keys with no values use Arrays.sort, whose end bound is exclusive, so it takes
            // size rather than size - 1.
            if(longType == keyType) {
               if(values == null) {
                  if(callerTag != -1071324675) {
throw new IllegalStateException();
}

                  Arrays.sort(keys.getLongsChecked(1291371752), 0, size);
               } else {
                  ValueType valueType = values.type;
                  if(ValueType.INTEGER == valueType) {
                     AsyncLoader2.quickSort(keys.getLongsChecked(1359975785), values.getIntsChecked((byte)-122), 0, size - 1, 1549978929);
                  } else if(valueType == longType) {
                     if(callerTag != -1071324675) {
throw new IllegalStateException();
}

                     PageSource.sortLongPairs(keys.getLongsChecked(1431812968), values.getLongsChecked(1777130671), 0, size - 1, 229157582);
                  } else {
                     Widget2.quickSort(keys.getLongsChecked(2103301344), values.getObjectsChecked((short)3204), 0, size - 1, -301953778);
                  }
               }
            } else {
               // Any key type other than INTEGER, LONG or STRING ends in a RuntimeException.
               if(ValueType.STRING != keyType) {
throw new RuntimeException();
}

               if(callerTag != -1071324675) {
throw new IllegalStateException();
}

               if(values == null) {
                  if(callerTag != -1071324675) {
throw new IllegalStateException();
}

                  // String keys with no values are sorted in their natural order by Arrays.sort
                  // over the object array.
                  Arrays.sort(keys.getObjectsChecked((short)3204), 0, size);
               } else {
                  ValueType valueType = values.type;
                  if(valueType == ValueType.INTEGER) {
                     if(callerTag != -1071324675) {
throw new IllegalStateException();
}

                     NoiseUtil.sortStringsByInts((String[])keys.getObjectsChecked((short)3204), values.getIntsChecked((byte)-67), 0, size - 1, 209767292);
                  } else if(valueType == longType) {
                     if(callerTag != -1071324675) {
throw new IllegalStateException();
}

                     StringLongSorter.sortWithValues((String[])keys.getObjectsChecked((short)3204), values.getLongsChecked(1473317054), 0, size - 1, 64932614);
                  } else {
                     // String keys with values of any type other than int or long are handed to
                     // DistanceGrid.sortPairs as object arrays.
                     DistanceGrid.sortPairs((String[])keys.getObjectsChecked((short)3204), values.getObjectsChecked((short)3204), 0, size - 1, -1027036201);
                  }
               }
            }
          }

          return;
        }

        if(callerTag != -1071324675) {
throw new IllegalStateException();
}
      }
      catch (RuntimeException e) {
      throw Errors.wrap(e, "pl.ad()");
    }
    }
  }

  /**
   * callerTag is ignored. The other arguments go to ChatChannel.postChatMessage with null as the fourth
   * argument.
   */
  public static void report(int type, String text, String extra, byte callerTag) {
    try {
       ChatChannel.postChatMessage(type, text, extra, null, (byte) -1162874845);
   } catch (RuntimeException e) {
   throw Errors.wrap(e, "pl.aj()");
}
}

  public static boolean hasTarget(InputState state) {
    return state.target != null;
}

  public int compareRaw(Object first, Object second) {
    return this.compareById((OfferRecord)first, (OfferRecord)second, -1768089583);
}

  public int compareRawAlt(Object first, Object second) {
    return this.compareById((OfferRecord)first, (OfferRecord)second, -1768089583);
}

  /**
   * Orders by id multiplied by 1449538329. The -1 and 0 outcomes throw unless callerTag is exactly
   * -1768089583, which every caller in this class passes.
   */
  public int compareById(OfferRecord first, OfferRecord second, int callerTag) {
    try {
       int firstId = first.id;
       int secondId = second.id;
       if(firstId * 1449538329 < secondId * 1449538329) {
         if(callerTag != -1768089583) {
throw new IllegalStateException();
}

        return -1;
      } else if(secondId * 1449538329 == firstId * 1449538329) {
         if(callerTag != -1768089583) {
throw new IllegalStateException();
}

        return 0;
      } else {
        return 1;
      }
    }
  catch (RuntimeException e) {
  throw Errors.wrap(e, "pl.ap()");
}
}

  @Override
  public int compare(Object first, Object second) {
    try {
       return this.compareById((OfferRecord)first, (OfferRecord)second, -1768089583);
   } catch (RuntimeException e) {
   throw Errors.wrap(e, "pl.compare()");
}
}

  @Override
  public boolean equals(Object other) {
    try {
       return super.equals(other);
   } catch (RuntimeException e) {
   throw Errors.wrap(e, "pl.equals()");
}
}

  public boolean identityEquals(Object other) {
   return super.equals(other);
}

  public boolean identityEquals2(Object other) {
   return super.equals(other);
}
}
