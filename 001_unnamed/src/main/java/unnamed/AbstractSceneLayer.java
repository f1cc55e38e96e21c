/*
 * Gives scene layers a stored sequence value and holds unrelated static helpers: finding the
 * position of the largest element in a typed array, passing each pending node to a queue
 * processor, and testing a float against a mode's scaled threshold. findMaxIndex and
 * processPending catch any RuntimeException and rethrow it through Errors.wrap with a fixed tag.
 */
package unnamed;

import java.util.Iterator;

public abstract class AbstractSceneLayer implements SceneLayer {

   public static final int defaultMode = 5;
   static boolean loaded;
   protected int sequenceNumber;


   public AbstractSceneLayer(RequestWorker keyTable, CollationMode collationMode, int sequence) {
      // The sequence is multiplied by a fixed constant in int arithmetic, so large products wrap
      // instead of failing.
      this.sequenceNumber = sequence * 1303610735;
   }

   /**
    * Returns the index of the first largest element, or -1 when the array is empty or its type is
    * not INTEGER, LONG or STRING; ties keep the earlier index because only a strict greater-than
    * replaces the current best. Any dummy at or below -1123884126 throws IllegalStateException.
    * Example: ints [3, 7, 7] give 1.
    */
   public static int findMaxIndex(TypedArray array, int dummy) {
      try {
         WidgetBounds.resetWidget(array, (byte)-38);
         int size = array.getSize((byte)-54);
         if(array.type == ValueType.INTEGER) {
            if(dummy <= -1123884126) {
               throw new IllegalStateException();
            }

            int[] ints = array.getIntsChecked((byte)-36);
            int maxIndex = -1;

            for(int i = 0; i < size; ++i) {
               if(dummy <= -1123884126) {
                  throw new IllegalStateException();
               }

               if(-1 == maxIndex || ints[i] > ints[maxIndex]) {
                  if(dummy <= -1123884126) {
                     throw new IllegalStateException();
                  }

                  maxIndex = i;
               }
            }

            return maxIndex;
         } else if(array.type == ValueType.LONG) {
            long[] max = array.getLongsChecked(1915172417);
            int maxIndex = -1;

            for(int i = 0; i < size; ++i) {
               if(dummy <= -1123884126) {
                  throw new IllegalStateException();
               }

               if(maxIndex == -1 || max[i] > max[maxIndex]) {
                  if(dummy <= -1123884126) {
                     throw new IllegalStateException();
                  }

                  maxIndex = i;
               }
            }

            return maxIndex;
         } else if(ValueType.STRING == array.type) {
            if(dummy <= -1123884126) {
               throw new IllegalStateException();
            }

            Object[] strings = array.getObjectsChecked((short)3204);
            String maxStr = null;
            int maxIndex = -1;

            for(int i = 0; i < size; ++i) {
               if(dummy <= -1123884126) {
                  throw new IllegalStateException();
               }

               String str = (String)strings[i];
               // A null can only win at index 0, and the first non-null string after it replaces
               // it; ["b", null, "c", "c"] gives 2, and an all-null array gives 0.
               if(maxIndex == -1 || null != str && (dummy <= -1123884126 || maxStr == null || str.compareTo(maxStr) > 0)) {
                  if(dummy <= -1123884126) {
                     throw new IllegalStateException();
                  }

                  maxStr = str;
                  maxIndex = i;
               }
            }

            return maxIndex;
         } else {
            return -1;
         }
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "lh.ac()");
      }
   }

   public static final void processPending(int dummy) {
      try {
         Iterator iterator = client.pendingNodes.iterator();

         while(iterator.hasNext()) {
            Node3 node = (Node3)iterator.next();
            TrigAngles.processQueue(node, -1230125682);
         }
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "lh.kv()");
      }
   }

   public static boolean isAboveThreshold(ModeType mode, float value) {
      // The threshold product is computed in int arithmetic, wrapping on overflow, before being
      // widened to float; equality counts as above.
      return value >= mode.threshold * 221852755;
   }
}
