/*
 * Static numeric helpers plus one that posts a search event before the client's item lookup, which
 * runs only when no listener consumed the event. The curve, scaled-subtraction and interpolation
 * helpers are independent pure functions.
 */
package unnamed;

import net.runelite.api.events.GrandExchangeSearched;

public class MathUtil {
   public static final int STATE_OFF = 0;
   public static final int STATE_ON = 1;
   static final int DEFAULT_SCALE = 29;
   static final int DEFAULT_LIMIT = 10;

   /**
    * Every call throws, so the class is used only through its static members.
    */
   MathUtil() throws Throwable {
      throw new Error();
   }

   static void searchGrandExchange(String query, boolean isCurrentParam, int event) {
      GrandExchangeSearched grandExchangeSearched = new GrandExchangeSearched();
      SincDecimator.gameClient.getCallbacks().post(grandExchangeSearched);
      // A listener that consumes the event suppresses the default lookup.
      if (!grandExchangeSearched.isConsumed()) {
         client.copy$findItemDefinitions(query, isCurrentParam, 953377843);
      }

   }

   static float evaluateCurve(CurveTrack curve, float time, byte flag) {
      if (curve == null) {
         // A missing curve evaluates to zero.
         return 0.0F;
      } else {
         try {
            float deltaX = time - curve.offset;
            // Horner form of bias·d³ + endValue·d² + step·d + ratio with d = time - offset; e.g. d
            // = 2, step 1, ratio 3, others 0 gives 5.
            return deltaX * (curve.step + (curve.bias * deltaX + curve.endValue) * deltaX) + curve.ratio;
         } catch (RuntimeException e) {
            throw Errors.wrap(e, "nh.v(" + ')');
         }
      }
   }

   public static int subtractScaled(int total, int change, int base, int value) {
      // Integer division truncates and base 0 throws; e.g. total 7, change 3, base 2, value 20
      // gives 20 - 10 = 10.
      return value - (total * change) / base;
   }

   public static int sumEncoded(int base, int stride, int offset, int length) {
      return com.google.protobuf.l_2.w(base) + stride + offset + length;
   }

   /**
    * Linear steps between two levels.
    */
   public static final class Lerp {

      /**
       * The level step of the way from base over range, times scale: step 0 gives base * scale
       * and step 1 gives (base + range) * scale.
       */
      public static float scaled(float step, float range, float base, float scale) {
         return (step * range + base) * scale;
      }
   }
}
