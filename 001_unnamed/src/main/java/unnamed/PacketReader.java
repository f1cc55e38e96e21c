/*
 * Pairs an offset, stored multiplied by a constant, with a LazyValue, and adds static helpers: one
 * checksums the first length bytes of an array through Location.crc32, the other returns a
 * DistanceGrid's node array.
 */
package unnamed;

public class PacketReader {
   public static final int ENTRY_SIZE = 17;
   static final int HEADER_SIZE = 23;
   static VarCache cacheHolder;

   int offset;
   LazyValue reader;

   public PacketReader(int offset, LazyValue reader) {
      this.offset = offset * 1344341215;
      this.reader = reader;
   }

   public static int readInt(byte[] data, int length, int unused) {
      try {
         return Location.crc32(data, 0, length, (byte) 91);
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "nk.bk(" + ')');
      }
   }

   public static int[] getSlots(DistanceGrid grid) {
      return grid.nodes;
   }
}
