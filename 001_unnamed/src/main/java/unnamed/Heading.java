/*
 * Holds pitch, yaw, roll and scale on a ListNode; the constructor, setAll and assign store each
 * argument times a fixed per-field multiplier, and getRoll returns the stored roll times another
 * constant. Two static helpers compute a quantized angle and round up to a power of two.
 */
package unnamed;

public class Heading extends ListNode {
   static final char fillChar = '\u00c0';
   int pitch;
   int yaw;
   int roll;
   int scale;
   static int counter;

   public void setAll(int pitch, int yaw, int roll, int scale) {
      this.pitch = pitch * -1110406903;
      this.yaw = yaw * 414936683;
      this.roll = roll * -1380923459;
      this.scale = scale * 930203877;
   }

   // Angle of (x, y) in units of 1/16384 of a full turn.
   public static int atanAngle(int y, int x, int guard) {
      try {
         double dy = (double)y;
         double dx = (double)x;
         // The & 16383 wraps negative angles into 0..16383: y = 1, x = 0 gives 4096, while y = -1,
         // x = 0 gives -4096, kept as 12288.
         return (int)Math.round(Math.atan2(dy, dx) * 2607.5945876176133D) & 16383;
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "cv.aj(" + ')');
      }
   }

   public Heading(int pitch, int yaw, int roll, int scale) {
      this.pitch = pitch * -1110406903;
      this.yaw = yaw * 414936683;
      this.roll = roll * -1380923459;
      this.scale = scale * 930203877;
   }

   /**
    * Smears the highest set bit of value - 1 into every lower bit, then adds one: 5 becomes 8, 8
    * stays 8, 1 stays 1, 0 gives 0, and inputs above 2^30 overflow.
    */
   public static int nextPowerOfTwo(int value, int guard) {
      --value;
      value |= value >>> 1;
      value |= value >>> 2;
      value |= value >>> 4;
      value |= value >>> 8;
      value |= value >>> 16;
      return value + 1;
   }

   public void assign(int pitch, int yaw, int roll, int scale, int guard) {
      try {
         this.pitch = pitch * -1110406903;
         this.yaw = yaw * 414936683;
         this.roll = roll * -1380923459;
         this.scale = scale * 930203877;
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "cv.ap(" + ')');
      }
   }

   public int getRoll() {
      return this.roll * -969200747;
   }
}
