/*
 * Splits a string around a non-empty delimiter into a string-typed TypedArray, using two indexOf
 * passes over the same text: the first counts matches to size the array, the second fills it. The
 * constructor sets up a scaled seed and a 128-bit flag set, but the static split touches neither.
 */
package unnamed;

import java.util.BitSet;

public class StringSplitter extends ListNode {
   static Layout shared;
   static final int BIT_LIMIT =  35;
   int seed;
   BitSet flags;

   public StringSplitter(int seedValue) {
      // The product wraps silently on int overflow.
      this.seed = seedValue * -1178158399;
      this.flags = new BitSet(128);
   }

   // Splits text on every occurrence of delimiter; the parts are counted first, then stored.
   public static TypedArray split(String text, String delimiter, int guard) {
      // Any runtime failure inside is rethrown through Errors.wrap, including a
      // NullPointerException from a null text.
      try {
         if (delimiter != null) {
            // Any guard other than this constant throws.
            if (guard != -1810322857) {
               throw new IllegalStateException();
            }

            if (delimiter.isEmpty() == false) {
               int delimiterLength = delimiter.length();
               // Count starts at one because n matches give n+1 parts: "a,b," split on "," finds
               // matches at 1 and 3, so count is 3 and the parts are "a", "b" and "".
               int count = 1;
               int searchFrom = 0;
               int countFrom = 0;

               while (true) {
                  int found = text.indexOf(delimiter, countFrom);
                  if (found == -1) {
                     break;
                  }

                  if (guard != -1810322857) {
                     throw new IllegalStateException();
                  }

                  count++;
                  // Resuming after the whole match skips overlapping occurrences, and the fill
                  // loop advances the same way, so it never writes past count slots.
                  countFrom = found + delimiterLength;
               }

               TypedArray parts = new TypedArray(ValueType.STRING, (ValueType)null, count, count);
               int index = 0;
               int partStart = 0;

               while (true) {
                  int found = text.indexOf(delimiter, searchFrom);
                  if (found == -1) {
                     break;
                  }

                  parts.getObjectsChecked((short) 3204)[index] = text.substring(partStart, found);
                  partStart = found + delimiterLength;
                  searchFrom = partStart;
                  index++;
               }

               // The text after the last match, possibly empty, fills the final slot.
               parts.getObjectsChecked((short) 3204)[index] = text.substring(partStart);
               return parts;
            }

            if (guard != -1810322857) {
               throw new IllegalStateException();
            }
         }

         // A null or empty delimiter ends here, and the exception is wrapped like any other.
         throw new RuntimeException();
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "nv.aw(" + ')');
      }
   }
}
