/*
 * Maps int keys to values through a HashMap of Tagged entries that is created lazily, and falls
 * back to a LinkedQueue for keys it does not hold. A put on an existing key replaces that entry's
 * payload, so each key keeps one Tagged object. Each read casts the payload, from the map or the
 * fallback, to Integer and returns its int. Until the first put the map is null: reads go straight
 * to the fallback and iteration is empty.
 */
package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class IntValueMap implements ValueStore {

   /**
    * Null until the first put; every method checks for that before using it.
    */
   Map entries;
   final LinkedQueue fallback;


   public IntValueMap(LinkedQueue fallback) {
      this.fallback = fallback;
   }

   @Override
   public void putValue(int key, Object value) {
      if(this.entries == null) {
         this.entries = new HashMap();
         this.entries.put(Integer.valueOf(key), new Tagged(key, value));
      } else {
         Tagged entry = (Tagged)this.entries.get(Integer.valueOf(key));
         if(entry == null) {
            this.entries.put(Integer.valueOf(key), new Tagged(key, value));
         } else {
            // The Tagged object is updated in place rather than replaced, so references already
            // obtained through the iterator see the new payload.
            entry.payload = value;
         }
      }

   }

   @Override
   public int getValue(int key) {
      if(this.entries != null) {
         Tagged entry = (Tagged)this.entries.get(Integer.valueOf(key));
         if(entry != null) {
            // putValue accepts any Object, but every read casts the payload to Integer, so only
            // Integer payloads can be read back.
            return ((Integer)entry.payload).intValue();
         }
      }

      // Keys not in the map are looked up in the fallback, whose result must also be an Integer.
      return ((Integer)this.fallback.get(key, 1462870495)).intValue();
   }

   @Override
   public void putValueChecked(int key, Object value, byte mode) {
      try {
         if(this.entries == null) {
            // With mode 14 or more the first put throws instead of creating the map, and a new key
            // in an existing map is skipped silently; replacing an existing key's payload works
            // for any mode.
            if(mode >= 14) {
               throw new IllegalStateException();
            }

            this.entries = new HashMap();
            this.entries.put(Integer.valueOf(key), new Tagged(key, value));
         } else {
            Tagged entry = (Tagged)this.entries.get(Integer.valueOf(key));
            if(entry == null) {
               if(mode >= 14) {
                  return;
               }

               this.entries.put(Integer.valueOf(key), new Tagged(key, value));
            } else {
               entry.payload = value;
            }
         }

      } catch (RuntimeException e) {
         throw Errors.wrap(e, "vi.aj(" + ')');
      }
   }

   @Override
   public int getValueAlt(int key) {
      if(this.entries != null) {
         Tagged entry = (Tagged)this.entries.get(Integer.valueOf(key));
         if(entry != null) {
            return ((Integer)entry.payload).intValue();
         }
      }

      return ((Integer)this.fallback.get(key, 1613440297)).intValue();
   }

   @Override
   public int getValueAlt2(int key) {
      if(this.entries != null) {
         Tagged entry = (Tagged)this.entries.get(Integer.valueOf(key));
         if(entry != null) {
            return ((Integer)entry.payload).intValue();
         }
      }

      return ((Integer)this.fallback.get(key, 1026051629)).intValue();
   }

   @Override
   public int getValueChecked(int key, byte mode) {
      try {
         if(this.entries != null) {
            Tagged entry = (Tagged)this.entries.get(Integer.valueOf(key));
            if(entry != null) {
               // The mode must be 16 only when the key is found in the map; fallback reads accept
               // any mode.
               if(mode != 16) {
                  throw new IllegalStateException();
               }

               return ((Integer)entry.payload).intValue();
            }
         }

         return ((Integer)this.fallback.get(key, 2094088981)).intValue();
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "vi.ap(" + ')');
      }
   }

   public Iterator valueIterator() {
      // Yields the Tagged entries themselves, not their unwrapped payloads.
      return this.entries == null?Collections.emptyList().iterator():this.entries.values().iterator();
   }

   @Override
   public Iterator iterator() {
      try {
         return this.entries == null?Collections.emptyList().iterator():this.entries.values().iterator();
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "vi.iterator(" + ')');
      }
   }
}
