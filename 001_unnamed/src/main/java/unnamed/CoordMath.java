/*
 * Computes base minus (value minus origin) times scale; for example, value 10, origin 4, scale 2
 * and base 100 give 88.
 */
package unnamed;

public final class CoordMath {

   public static int computeOffset(int value, int origin, int scale, int base) {
      return base - (value - origin) * scale;
   }
}
