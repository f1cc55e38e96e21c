/*
 * Maps characters to case-folded sort keys and rebuilds sample envelopes from predicted points.
 * foldCase shifts the character into the upper bits and uses the low bit to mark an original
 * upper-case or title-case letter. resample first decodes each point's stored value against a
 * value predicted from its neighbours. It then sorts the points by key, draws line segments
 * between the retained points into the sample buffer, and scales any remaining tail by a table
 * gain.
 */
package unnamed;

public class CharTable {

  public static final int FLAG_ONE = 1;

  public static final int FLAG_LARGE = 32768;

  public static final int FLAG_131072 = 131072;

  public static final int FLAG_128 = 128;

  public static final int FLAG_TWO = 2;

  public static final int FLAG_64 = 64;

  public static final int FLAG_MEDIUM = 1024;

  public CharTable() throws Throwable {
    throw new Error();
  }

  /**
   * Unchanged lower-case or caseless characters give char << 4, and folded letters give (lowercase
   * << 4) + 1. For example, 'a' gives 97 * 16 = 1552 and 'A' gives 1553. A callerTag at or below
   * -876976075 throws IllegalStateException on the paths that check it.
   */
  public static int foldCase(char character, CollationMode mode, int callerTag) {
  int key = character << 4;
    try {
      if(!Character.isUpperCase(character)) {
         if(callerTag <= -876976075) {
throw new IllegalStateException();
}

        if(Character.isTitleCase(character)) {
           character = Character.toLowerCase(character);
        key = (character << 4) + 1;
        }
      } else {
         character = Character.toLowerCase(character);
      key = (character << 4) + 1;
      }

      // The check runs after folding, so both 'ñ' and 'Ñ' map to the fixed key 1762 in
      // ACCENT_MODE.
      if('\u00f1' == character) {
         if(callerTag <= -876976075) {
throw new IllegalStateException();
}

        if(CollationMode.ACCENT_MODE == mode) {
          if(callerTag <= -876976075) {
throw new IllegalStateException();
}

         key = 1762;
        }
      }

      return key;
    }
  catch (RuntimeException e) {
  throw Errors.wrap(e, "pv.ai()");
}
}

  public static void resample(SampleRenderer renderer, float[] samples, int limit) {
  SampleTable table = renderer.table;
  int count = table.points.length;
  int range = SampleTable.rangeTable[table.multiplier - 1];
  boolean[] flags = renderer.flags;
  // The first two points are always kept as segment endpoints, regardless of their values.
  flags[1] = true;
  flags[0] = true;

    // Rebuild each point from the value predicted by its two neighbours
    for(int index = 2; index < count; ++index) {
    int left = renderer.table.lowerNeighbor(renderer.keys, index);
    int right = renderer.table.upperNeighbor(renderer.keys, index);
    SampleTable pointTable = renderer.table;
    int[] keys = renderer.keys;
    int[] values = renderer.values;
    int predicted = pointTable.interpolate(keys[left], values[left], keys[right], values[right], keys[index]);
    int value = renderer.values[index];
    int highRoom = range - predicted;
    // room is twice the distance from the prediction to the nearer edge of 0..range.
    int room = (highRoom < predicted ? highRoom : predicted) << 1;
      // A zero value drops the point from the drawn envelope and stores the prediction itself. A
      // non-zero value keeps the point and both neighbours.
      if(value != 0) {
       renderer.flags[right] = true;
      renderer.flags[left] = true;
      renderer.flags[index] = true;
        if(value >= room) {
          if(highRoom > predicted) {
            value = value - predicted + predicted;
          } else {
          // For example, predicted 30 with highRoom 10 gives room 20, so a value of 25 becomes 30
          // - 25 + 10 - 1 = 14.
          value = predicted - value + highRoom - 1;
          }

         renderer.values[index] = value;
        } else {
        int decoded;
          // Values below room alternate around the prediction. With predicted 10, value 3 gives 10
          // - 4/2 = 8 and value 4 gives 10 + 4/2 = 12.
          if((value & 1) != 0) {
          int rounded = value + 1;
          decoded = predicted - rounded / 2;
          } else {
          decoded = predicted + value / 2;
          }

         renderer.values[index] = decoded;
        }
      } else {
       renderer.flags[index] = false;
      renderer.values[index] = predicted;
      }
    }

   // Points must be in key order before segments are drawn, because each segment runs from the
   // previous kept key to the next one.
   renderer.sortByKey(0, count - 1, -1693269829);
  int level = renderer.values[0];
  // Levels are scaled by the table multiplier before drawing, and the final scaled level is what
  // indexes amplitudeTable.
  level *= renderer.table.multiplier;
  int start = 0;

    for(int point = 1; point < count; ++point) {
      if(renderer.flags[point]) {
      int end = renderer.keys[point];
      int nextLevel = renderer.values[point];
      SampleTable spanTable = renderer.table;
      int depth = spanTable.multiplier;
      nextLevel *= depth;
      spanTable.drawLine(start, level, end, nextLevel, samples, limit);
        // Once a segment reaches limit, the buffer is complete and the tail gain is skipped.
        if(end >= limit) {
          return;
        }

      level = nextLevel;
      start = end;
      }
    }

    float gain = SampleTable.amplitudeTable[level];

    for(int position = start; position < limit; ++position) {
     samples[position] *= gain;
    }
  }
}
