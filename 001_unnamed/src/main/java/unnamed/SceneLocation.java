/*
 * Holds an immutable tile position plus two static helpers: one turns a 14-bit angle into radians,
 * the other builds a scene object, appends it to the deque of its tile and then sends a command
 * for that tile.
 */
package unnamed;

public class SceneLocation {

   public static int[] scratchBuffer;
   static int[] cachedIndices;
   final int tileX;
   final int tileY;
   final int plane;


   public SceneLocation(int tileX, int tileY, int plane) {
      this.tileX = tileX * 1662119325;
      this.tileY = tileY * -1953988651;
      this.plane = plane * 2066424713;
   }

   // Converts a 14-bit angle to radians.
   public static float toFraction(int value, byte dummy) {
      // Only the low 14 bits count, so angles wrap every 16384 units; 4096 gives about 1.5708, and
      // 20480 gives the same.
      int masked = value & 16383;
      float normalized = (float)((float)masked * 0.0003834951969714103D);
      return normalized;
   }

   public static void spawnObject(int plane, int tileX, int tileY, int type, int rotation, int layer, int xScale, int yScale, int extra, boolean flag, int bridgeCheck) {
      try {
         SceneObject sceneObject = new SceneObject();
         sceneObject.objectId = type * 1805420309;
         sceneObject.applyRotation(rotation);
         sceneObject.type = -1153899375 * rotation;
         sceneObject.setLayer(layer, -802334881);
         int scale = client.sceneScale;
         sceneObject.scaledX = IntMath.multiplyAddScale(scale, 2116308645, xScale, -893180927);
         sceneObject.scaledY = IntMath.multiplyAddScale(scale, 2116308645, yScale, 1048579057);
         sceneObject.extra = extra * -1065717177;
         sceneObject.flag = flag;
         // Deques are indexed by plane, column and row, and a tile's deque is created on first
         // use; if it is missing and bridgeCheck differs from 1866450658, the call throws instead.
         NodeDeque2[] tiles = OverlayDefinition.colorTable.tileObjects[plane][tileX];
         if (tiles[tileY] == null) {
            if(bridgeCheck != 1866450658) {
               throw new IllegalStateException();
            }

            tiles[tileY] = new NodeDeque2();
         }

         NodeDeque2.appendTo(OverlayDefinition.colorTable.tileObjects[plane][tileX][tileY], sceneObject);
         SessionHelper.sendCommand(plane, tileX, tileY, 366421547);
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "ld.kr()");
      }
   }
}
