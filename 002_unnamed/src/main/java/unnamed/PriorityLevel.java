/*
 * Defines five fixed priority levels, NONE through MAXIMUM, each built with equal index and value.
 * values() returns them in that order, and lookup searches that array by id through
 * MathUtil2.findById, falling back to NONE when nothing matches. Both fields are stored multiplied
 * by constants, and readValue and getValue multiply again to read back. Unrelated static helpers
 * sit alongside: resetScene arms the viewport mouse data, processSpawns walks
 * client.pendingSpawns, and interpolate blends two ints with a cosine weight.
 */
package unnamed;

public class PriorityLevel implements IndexedValue {
   static final int TYPE_ONE = 1;
   static final int TYPE_TWO = 2;
   static final int TYPE_CODE = 202;
   static final int TYPE_ZERO = 0;
   static final PriorityLevel NONE = new PriorityLevel(0, 0);
   static final PriorityLevel LOW = new PriorityLevel(1, 1);
   static final PriorityLevel MEDIUM = new PriorityLevel(2, 2);
   static final PriorityLevel HIGH = new PriorityLevel(3, 3);
   static final PriorityLevel MAXIMUM = new PriorityLevel(4, 4);
   final int index;
   final int value;

   PriorityLevel(int index, int value) {
      this.index = index * 1392623195;
      this.value = value * -245091481;
   }

   /**
    * An id that no level matches yields NONE, so callers never receive null.
    */
   static PriorityLevel lookup(int id) {
      PriorityLevel level = (PriorityLevel)MathUtil2.findById(values(), id, 1100046850);
      return level == null?NONE:level;
   }

   /**
    * Stores the scaled mouse position and resets writeIndex and frozen so that sampling starts
    * fresh. The guard is ignored.
    */
   public static final void resetScene(int x, int y, int guard) {
      try {
         ViewportMouseData.mouseX = x * -1523112529;
         ViewportMouseData.mouseY = y * 734756039;
         ViewportMouseData.active = true;
         ViewportMouseData.writeIndex = 0;
         ViewportMouseData.frozen = false;
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "de.k(" + ')');
      }
   }

   /**
    * For each pending node whose group definitions load, the group's first non-null widget decides
    * activity. For an inactive group, the widget found by the node's hash is marked visible. The
    * loop ends when the cursor yields null.
    */
   static void processSpawns(int guard) {
      try {
         LinkedNode node = client.pendingSpawns.nextFirst();

         while(true) {
            LocationDef location = (LocationDef)node;
            if(location == null) {
               return;
            }

            if(guard == 1727942744) {
               throw new IllegalStateException();
            }

            int groupId = location.groupId * 1937938003;
            if(VarpEntry.loadDefinitions(groupId, -91961917)) {
               if(guard == 1727942744) {
                  throw new IllegalStateException();
               }

               Widget[] widgets = ModelTable.widgetGroups[groupId];
               // An empty or all-null group leaves this true, so no widget is marked.
               boolean active = true;

               // The first non-null widget of the group decides whether it is active
               for(int index = 0; index < widgets.length; ++index) {
                  if(guard == 1727942744) {
                     throw new IllegalStateException();
                  }

                  if(widgets[index] != null) {
                     if(guard == 1727942744) {
                        throw new IllegalStateException();
                     }

                     active = widgets[index].active;
                     break;
                  }
               }

               if(!active) {
                  if(guard == 1727942744) {
                     return;
                  }

                  Widget widget = Buffer2.findWidget((int)location.hash, (byte)17);
                  if(widget != null) {
                     LoginScreenFire.markVisibleWidget(widget, -1606343834);
                  }
               }
            }

            // nextCursor continues from the position set by nextFirst above, so the order of these
            // two calls matters.
            node = client.pendingSpawns.nextCursor();
         }
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "de.km(" + ')');
      }
   }

   /**
    * The table index is 1024 * step / steps. Zero steps throws ArithmeticException, which is
    * wrapped. mix = (65536 − sample) >> 1. A sample of 65536 gives mix 0 and returns from; a
    * sample of −65536 gives mix 65536 and returns to.
    */
   static final int interpolate(int from, int to, int step, int steps, int guard) {
      int sample;
      try {
         sample = Renderer.cosTable[1024 * step / steps];
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "de.m(" + ')');
      }

      int weight = sample;
      int mix = 65536 - weight >> 1;
      return (mix * to >> 16) + ((65536 - mix) * from >> 16);
   }

   /**
    * Builds a new array on each call, so a caller altering it leaves lookup unaffected.
    */
   static PriorityLevel[] values() {
      return new PriorityLevel[]{NONE, LOW, MEDIUM, HIGH, MAXIMUM};
   }

   @Override
   public int readValue(byte guard) {
      try {
         return this.value * 1512847447;
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "de.f(" + ')');
      }
   }

   public int getValue() {
      return this.value * 1512847447;
   }
}
