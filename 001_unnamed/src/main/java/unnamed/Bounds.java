/*
 * Holds four int edges, left, top, right and bottom, set by the constructor and read back through
 * getters. Each field keeps the constructor argument times a per-edge constant, and each getter
 * returns its field times a second constant, so callers should read an edge through a getter
 * rather than from the field. Several getters apply the same constant to the same field and so
 * return equal values. The variants that take an int argument wrap any RuntimeException through
 * Errors.wrap with a fixed tag.
 */
package unnamed;

/**
 * The constructor stores each argument multiplied by a fixed constant, so a field does not hold
 * the value passed in. Getters multiply by the inverse constant, so each returns the value
 * passed in.
 */
public class Bounds {

   /**
    * These fields hold stored products, not raw edge values. Java int multiplication wraps modulo
    * 2^32, so any argument produces a stored value without raising an error.
    */
   int left;
   int top;
   int right;
   int bottom;
   static Layout sharedBuffer;
   static String label;

   public Bounds(int l, int t, int r, int b) {
      this.left = l * 1995492943;
      this.top = t * 1049366247;
      this.right = r * 1220400701;
      this.bottom = b * -762855201;
   }

   public static void checkClient(client gameClient) {
      if(gameClient == null) {
         gameClient.getMenuX();
      }

   }

   public int getLeftRaw() {
      return this.left * -1637381969;
   }

   public int getRightRaw() {
      return this.right * -1835601643;
   }

   public int getTopScaled() {
      return this.top * -2120145705;
   }

   public int getBottomScaled() {
      return this.bottom * 1043069727;
   }

   /**
    * Uses the same field and constant as getRightRaw, getRightValue, getRightAlt and
    * getRightOther, so all five return one value.
    */
   public int getRightScaled() {
      return this.right * -1835601643;
   }

   public static int getLeftStatic(Bounds bounds, int dummy) {
      if(bounds == null) {
         return bounds.getLeftIndexed(dummy);
      } else {
         try {
            return bounds.left * -1637381969;
         } catch (RuntimeException e) {
            throw Errors.wrap(e, "du.ap()");
         }
      }
   }

   public int getBottomValue() {
      return this.bottom * 1043069727;
   }

   public int getLeftValue() {
      return this.left * -1637381969;
   }

   public int getBottomChecked(int dummy) {
      try {
         return this.bottom * 1043069727;
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "du.ai()");
      }
   }

   public int getRightValue() {
      return this.right * -1835601643;
   }

   public int getRightChecked(int dummy) {
      try {
         return this.right * -1835601643;
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "du.an()");
      }
   }

   public int getTopChecked(int dummy) {
      try {
         return this.top * -2120145705;
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "du.aj()");
      }
   }

   public int getLeftChecked() {
      return this.left * -1637381969;
   }

   public int getLeftIndexed(int dummy) {
      try {
         return this.left * -1637381969;
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "du.ap()");
      }
   }

   public int getRightAlt() {
      return this.right * -1835601643;
   }

   public int getRightOther() {
      return this.right * -1835601643;
   }

   public int getBottomOther() {
      return this.bottom * 1043069727;
   }

   static Layout radioButtonsC;
   static int[][] tileLightness;
}
