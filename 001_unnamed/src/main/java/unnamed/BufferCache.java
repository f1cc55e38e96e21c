/*
 * Keeps stacks of spare byte arrays so callers can reuse them instead of allocating new ones. Four
 * fixed buckets hold arrays of exactly 100, 5000, 10000 and 30000 bytes. An optional set of extra
 * buckets is read from ClientHelper2.drawBuffer (bucket lengths), SceneLocation.scratchBuffer
 * (fill counts) and EntityManager.regionFlags (slot arrays). The release methods push an array
 * onto the bucket whose length it matches, if that bucket has room, and the acquire methods pop
 * one back out. Every pool read or write happens inside a synchronized block on the shared lock,
 * so all callers work on one set of counters.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;

// Pools reusable byte arrays, bucketed by array length.
public class BufferCache {

   /**
    * Fill count of pool5000, kept in multiplied form: each read multiplies it by -1068326063, and
    * release and acquire move it by opposite steps of 1362852431.
    */
   static int count5000;
   /**
    * Fill count of pool100, read by multiplying by -1650397127; release adds 16252425 and acquire
    * subtracts the same amount.
    */
   static int count100;
   /**
    * Bucket caps are compared in multiplied form too: a release stores into pool30000 only while
    * the read count is below this value times 2114509807.
    */
   static int limit30000 = -2004027154;
   static int limit100 = -699781352;
   static int count30000;
   public static final int typeCount = 3;
   static final int capacity5000 = 250;
   static int count10000;
   static final int capacity10000 = 100;
   static final int unusedCount = 16;
   static int limit10000 = -1148621212;
   static int limit5000 = -2099652086;
   static final Object lock = new Object();
   /**
    * Fixed-bucket stacks: slots 0 up to the read count minus one hold arrays, and a slot is nulled
    * when its array is taken, so the pool keeps no reference to arrays it has handed out.
    */
   static byte[][] pool100 = new byte[1000][];
   static byte[][] pool5000 = new byte[250][];
   static byte[][] pool10000 = new byte[100][];
   static byte[][] pool30000 = new byte[50][];
   /**
    * Holds the four fixed bucket lengths in ascending order; each reset method below clears it and
    * refills the same four values.
    */
   public static ArrayList sizes = new ArrayList();

   static {
      new HashMap<>();
      // Fills sizes when the class loads, before any caller can read it.
      resetSizesAlt();
   }


    /**
     * Always throws, so the class is used only through its static members.
     */
    public BufferCache() throws Throwable {
      throw new Error();
   }

   public static void resetSizes() {
      sizes.clear();
      sizes.add(100);
      sizes.add(5000);
      sizes.add(10000);
      sizes.add(30000);
   }

   public static void resetSizesAlt() {
      sizes.clear();
      sizes.add(100);
      sizes.add(5000);
      sizes.add(10000);
      sizes.add(30000);
   }

   /**
    * Returns a buffer to the pool whose length it matches exactly. The count is bumped first and
    * the array is stored at the new count minus one; with a read count of 2, the array lands in
    * pool100[2] and the count then reads 3. An array of any other length, or one whose bucket is
    * full, is not kept. A null buffer throws NullPointerException on buffer.length.
    */
   public static void releaseBuffer(byte[] buffer) {
      synchronized(lock) {
         if (buffer.length == 100 && -1650397127 * count100 < limit100 * 1599303199) {
            pool100[(count100 += 16252425) * -1650397127 - 1] = buffer;
         } else if (buffer.length == 5000 && count5000 * -1068326063 < limit5000 * -1689755879) {
            pool5000[(count5000 -= 1362852431) * -1068326063 - 1] = buffer;
         } else if (10000 == buffer.length && count10000 * 296986553 < limit10000 * -1508534143) {
            pool10000[(count10000 -= 1602736503) * 296986553 - 1] = buffer;
         } else if (30000 == buffer.length && count30000 * 1218932761 < limit30000 * 2114509807) {
            pool30000[(count30000 += 1805184041) * 1218932761 - 1] = buffer;
         } else if (EntityManager.regionFlags != null) {
            // Fall back to the extra size buckets
            for(int index = 0; index < ClientHelper2.drawBuffer.length; ++ index) {
               // Takes the first extra bucket whose length equals the array's and whose fill count
               // is below its slot-array length, then post-increments that count; the break keeps
               // the array out of a second bucket of the same length.
               if (ClientHelper2.drawBuffer[index] == buffer.length && SceneLocation.scratchBuffer[index] < EntityManager.regionFlags[index].length) {
                  EntityManager.regionFlags[index][SceneLocation.scratchBuffer[index]++] = buffer;
                  break;
               }
            }
         }

      }
   }

   /**
    * Same steps and checks as releaseBuffer, on the same counters and under the same lock.
    */
   public static void releaseBufferFast(byte[] buffer) {
      synchronized(lock) {
         if (buffer.length == 100 && count100 * -1650397127 < limit100 * 1599303199) {
            pool100[(count100 += 16252425) * -1650397127 - 1] = buffer;
         } else if (buffer.length == 5000 && count5000 * -1068326063 < limit5000 * -1689755879) {
            pool5000[(count5000 -= 1362852431) * -1068326063 - 1] = buffer;
         } else if (10000 == buffer.length && count10000 * 296986553 < limit10000 * -1508534143) {
            pool10000[(count10000 -= 1602736503) * 296986553 - 1] = buffer;
         } else if (30000 == buffer.length && count30000 * 1218932761 < limit30000 * 2114509807) {
            pool30000[(count30000 += 1805184041) * 1218932761 - 1] = buffer;
         } else if (EntityManager.regionFlags != null) {
            for(int index = 0; index < ClientHelper2.drawBuffer.length; ++ index) {
               if (ClientHelper2.drawBuffer[index] == buffer.length && SceneLocation.scratchBuffer[index] < EntityManager.regionFlags[index].length) {
                  EntityManager.regionFlags[index][SceneLocation.scratchBuffer[index]++] = buffer;
                  break;
               }
            }
         }

      }
   }

   /**
    * Returns a pooled array of exactly size bytes. When allowLarger is set, it can instead return
    * one from the first non-empty bucket above size; buckets are tried in ascending length, so the
    * least oversized array wins. For size 4000 with allowLarger set, pool100 is skipped and a
    * non-empty pool5000 yields a 5000-byte array, so the result's length can exceed size. With
    * allowLarger clear, no fixed bucket matches 4000.
    */
   public static byte[] acquireBuffer(int size, boolean allowLarger) {
      synchronized(lock) {
         byte[] buffer;
         if (100 == size || size < 100 && allowLarger) {
            if (count100 * -1650397127 > 0) {
               // Pops the top: the count is decremented first, so the slot read is the old top,
               // and that slot is then nulled.
               buffer = pool100[(count100 -= 16252425) * -1650397127];
               pool100[count100 * -1650397127] = null;
               return buffer;
            }
         }

         if (size == 5000 || size < 5000 && allowLarger) {
            if (count5000 * -1068326063 > 0) {
               buffer = pool5000[(count5000 -= -1362852431) * -1068326063];
               pool5000[count5000 * -1068326063] = null;
               return buffer;
            }
         }

         if (size == 10000 || size < 10000 && allowLarger) {
            if (count10000 * 296986553 > 0) {
               buffer = pool10000[(count10000 -= -1602736503) * 296986553];
               pool10000[count10000 * 296986553] = null;
               return buffer;
            }
         }

         if (30000 == size || size < 30000 && allowLarger) {
            if (count30000 * 1218932761 > 0) {
               buffer = pool30000[(count30000 -= 1805184041) * 1218932761];
               pool30000[count30000 * 1218932761] = null;
               return buffer;
            }
         }

         // Extra buckets are scanned in listed order with the same exact-or-larger rule, popping
         // with a pre-decrement of that bucket's fill count.
         if (EntityManager.regionFlags != null) {
            for(int index = 0; index < ClientHelper2.drawBuffer.length; ++ index) {
               if (size == ClientHelper2.drawBuffer[index] || size < ClientHelper2.drawBuffer[index] && allowLarger) {
                  if (SceneLocation.scratchBuffer[index] > 0) {
                     buffer = EntityManager.regionFlags[index][--SceneLocation.scratchBuffer[index]];
                     EntityManager.regionFlags[index][SceneLocation.scratchBuffer[index]] = null;
                     return buffer;
                  }
               }
            }
         }

         // Allocate at a bucket size so the array can be pooled on release
         if (allowLarger && ClientHelper2.drawBuffer != null) {
            // Picks the first listed extra bucket at least size long that still has room, so a
            // later release of this array is accepted there. When none fits, or allowLarger is
            // clear, the array is exactly size long.
            for(int index = 0; index < ClientHelper2.drawBuffer.length; ++ index) {
               if (size <= ClientHelper2.drawBuffer[index] && SceneLocation.scratchBuffer[index] < EntityManager.regionFlags[index].length) {
                  return new byte[ClientHelper2.drawBuffer[index]];
               }
            }
         }
      }

      // Runs outside the lock, and only after no pooled array was found. A negative size throws
      // NegativeArraySizeException.
      return new byte[size];
   }

   /**
    * Same lookup order, pooling rules and fallback allocation as acquireBuffer.
    */
   public static byte[] acquireBufferExact(int size, boolean allowLarger) {
      synchronized(lock) {
         byte[] buffer;
         if (100 == size || size < 100 && allowLarger) {
            if (count100 * -1650397127 > 0) {
               buffer = pool100[(count100 -= 16252425) * -1650397127];
               pool100[count100 * -1650397127] = null;
               return buffer;
            }
         }

         if (size == 5000 || size < 5000 && allowLarger) {
            if (count5000 * -1068326063 > 0) {
               buffer = pool5000[(count5000 -= -1362852431) * -1068326063];
               pool5000[count5000 * -1068326063] = null;
               return buffer;
            }
         }

         if (size == 10000 || size < 10000 && allowLarger) {
            if (count10000 * 296986553 > 0) {
               buffer = pool10000[(count10000 -= -1602736503) * 296986553];
               pool10000[count10000 * 296986553] = null;
               return buffer;
            }
         }

         if (30000 == size || size < 30000 && allowLarger) {
            if (count30000 * 1218932761 > 0) {
               buffer = pool30000[(count30000 -= 1805184041) * 1218932761];
               pool30000[count30000 * 1218932761] = null;
               return buffer;
            }
         }

         if (EntityManager.regionFlags != null) {
            for(int index = 0; index < ClientHelper2.drawBuffer.length; ++ index) {
               if (size == ClientHelper2.drawBuffer[index] || size < ClientHelper2.drawBuffer[index] && allowLarger) {
                  if (SceneLocation.scratchBuffer[index] > 0) {
                     buffer = EntityManager.regionFlags[index][--SceneLocation.scratchBuffer[index]];
                     EntityManager.regionFlags[index][SceneLocation.scratchBuffer[index]] = null;
                     return buffer;
                  }
               }
            }
         }

         if (allowLarger && ClientHelper2.drawBuffer != null) {
            for(int index = 0; index < ClientHelper2.drawBuffer.length; ++ index) {
               if (size <= ClientHelper2.drawBuffer[index] && SceneLocation.scratchBuffer[index] < EntityManager.regionFlags[index].length) {
                  return new byte[ClientHelper2.drawBuffer[index]];
               }
            }
         }
      }

      return new byte[size];
   }

   /**
    * Same steps as releaseBuffer.
    */
   public static void releaseBufferSlow(byte[] buffer) {
      synchronized(lock) {
         if (buffer.length == 100 && count100 * -1650397127 < limit100 * 1599303199) {
            pool100[(count100 += 16252425) * -1650397127 - 1] = buffer;
         } else if (buffer.length == 5000 && count5000 * -1068326063 < limit5000 * -1689755879) {
            pool5000[(count5000 -= 1362852431) * -1068326063 - 1] = buffer;
         } else if (10000 == buffer.length && count10000 * 296986553 < limit10000 * -1508534143) {
            pool10000[(count10000 -= 1602736503) * 296986553 - 1] = buffer;
         } else if (30000 == buffer.length && count30000 * 1218932761 < limit30000 * 2114509807) {
            pool30000[(count30000 += 1805184041) * 1218932761 - 1] = buffer;
         } else if (EntityManager.regionFlags != null) {
            for(int index = 0; index < ClientHelper2.drawBuffer.length; ++ index) {
               if (ClientHelper2.drawBuffer[index] == buffer.length && SceneLocation.scratchBuffer[index] < EntityManager.regionFlags[index].length) {
                  EntityManager.regionFlags[index][SceneLocation.scratchBuffer[index]++] = buffer;
                  break;
               }
            }
         }

      }
   }

   /**
    * Same four lengths as resetSizes.
    */
   public static void resetSizesB() {
      sizes.clear();
      sizes.add(100);
      sizes.add(5000);
      sizes.add(10000);
      sizes.add(30000);
   }

   public static void resetSizesC() {
      sizes.clear();
      sizes.add(100);
      sizes.add(5000);
      sizes.add(10000);
      sizes.add(30000);
   }

   /**
    * Same steps as releaseBuffer, including not keeping arrays whose bucket has no room.
    */
   public static void releaseBufferStrict(byte[] buffer) {
      synchronized(lock) {
         if (buffer.length == 100 && count100 * -1650397127 < limit100 * 1599303199) {
            pool100[(count100 += 16252425) * -1650397127 - 1] = buffer;
         } else if (buffer.length == 5000 && count5000 * -1068326063 < limit5000 * -1689755879) {
            pool5000[(count5000 -= 1362852431) * -1068326063 - 1] = buffer;
         } else if (10000 == buffer.length && count10000 * 296986553 < limit10000 * -1508534143) {
            pool10000[(count10000 -= 1602736503) * 296986553 - 1] = buffer;
         } else if (30000 == buffer.length && count30000 * 1218932761 < limit30000 * 2114509807) {
            pool30000[(count30000 += 1805184041) * 1218932761 - 1] = buffer;
         } else if (EntityManager.regionFlags != null) {
            for(int index = 0; index < ClientHelper2.drawBuffer.length; ++ index) {
               if (ClientHelper2.drawBuffer[index] == buffer.length && SceneLocation.scratchBuffer[index] < EntityManager.regionFlags[index].length) {
                  EntityManager.regionFlags[index][SceneLocation.scratchBuffer[index]++] = buffer;
                  break;
               }
            }
         }

      }
   }

   /**
    * Takes nothing from the pools here; the array comes from BufferFactory.allocate, with false
    * and the byte 4 passed as given.
    */
   public static byte[] allocateBuffer(int size) {
      return BufferFactory.allocate(size, false, (byte) 4);
   }
}
