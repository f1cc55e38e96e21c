/*
 * Computes (value * multiplier + offset) / divisor with int truncation; 7, 3, 1, 4 gives 5.
 */
package unnamed;

public final class LinearMath {
   public static int linear(int value, int multiplier, int offset, int divisor) {
      return (value * multiplier + offset) / divisor;
   }
}
