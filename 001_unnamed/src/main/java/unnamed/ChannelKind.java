/*
 * Wraps an int code as a ValueSource and keeps five shared instances for codes zero to four. The
 * code is stored times a constant, and getId multiplies that product by another constant. The
 * static helpers do not touch any instance: one resets WorldEntry.iterIndex and takes the next
 * buffer from PoolRegistry, one reads a CollisionMap count, and one packs a TilePosition.
 */
package unnamed;

public class ChannelKind implements ValueSource {

   final int value;
   static final int TYPE_COUNT = 22;
   static final ChannelKind ZERO = new ChannelKind(0);
   static final ChannelKind ONE = new ChannelKind(1);
   static final ChannelKind TWO = new ChannelKind(2);
   static final ChannelKind THREE = new ChannelKind(3);
   static final ChannelKind FOUR = new ChannelKind(4);


   public ChannelKind(int value) {
      this.value = value * 1928338863;
   }

   public static WorldEntry getDefault(int dummy) {
      try {
         // The index is reset before the take, not after.
         WorldEntry.iterIndex = 0;
         return PoolRegistry.takeNextBuffer(-880809566);
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "dv.am()");
      }
   }

   public static ChannelKind[] values() {
      // The order is FOUR, ZERO, THREE, TWO, ONE, not ascending by code.
      return new ChannelKind[] {FOUR, ZERO, THREE, TWO, ONE};
   }

   public static int readKindCount(CollisionMap map) {
      return map.count * 377417723;
   }

   public static int packetKindOf(TilePosition p) {
      // Returns -1 for a position that fails isValid. Otherwise returns plane, x and y packed by
      // TilePosition.pack.
      return p == null?-1:(!p.isValid((byte)-89)?-1:TilePosition.pack(p.plane * 719968039, p.x * 1137350719, p.y * -1165521101, 1689179186));
   }

   public int getPrimaryIndex() {
      return value * 1523213274;
   }

   public int getSecondaryIndex() {
      return value * 1306888346;
   }

   @Override
   public int getId(byte dummy) {
      try {
         return this.value * -33859249;
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "dv.aj()");
      }
   }

}
