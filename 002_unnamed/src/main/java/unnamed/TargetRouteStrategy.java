/*
 * Route strategy whose checks succeed only when the start coordinates equal two inherited fields,
 * each multiplied by a fixed constant.
 */
package unnamed;

import net.runelite.rs.api.RSApproximateRouteStrategy;

public class TargetRouteStrategy extends BaseRouteStrategy implements RSApproximateRouteStrategy {

   static final int routeMaxValue = 31;
   static Archive routeCache;
   public static int[] routeScratch;

   TargetRouteStrategy() {
   }

   @Override
   public boolean isWalkable(int startX, int startY, int dir, CollisionMap collisionMap, int strictDir) {
      try {
         // Only startY and dir are compared, against flagValue and weightValue (the destination x and y) each times its
         // multiplier; startX and collisionMap are not used.
         if (flagValue * 1813601119 == startY) {
            // The IllegalStateException thrown here is a RuntimeException, so the catch below
            // rethrows it wrapped by Errors.wrap.
            if (strictDir == -650228249) {
               throw new IllegalStateException();
            }
            if (weightValue * 582937053 == dir) {
               if (strictDir == -650228249) {
                  throw new IllegalStateException();
               }
               return true;
            }
         }
         return false;
      } catch (RuntimeException exception) {
         throw Errors.wrap(exception, "bn.f(" + ')');
      }
   }

   /**
    * Uses the same equality test as isWalkable, with destX in place of dir and no exception path;
    * startX and the map are not read.
    */
   @Override
   public boolean isBlockedByWall(int startX, int startY, int destX, CollisionMap collisionMap) {
      return flagValue * 1813601119 == startY && weightValue * 582937053 == destX;
   }

   /**
    * Uses the same test as isBlockedByWall.
    */
   @Override
   public boolean isBlockedByObject(int startX, int startY, int destX, CollisionMap map) {
      return flagValue * 1813601119 == startY && weightValue * 582937053 == destX;
   }
}
