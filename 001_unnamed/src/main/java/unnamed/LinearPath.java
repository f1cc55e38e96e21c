/*
 * Moves a camera target in a straight line over a time span. Each axis getter takes the progress
 * from getProgress, interpolates linearly between two stored integers and rounds the result. The
 * constructor stores coordinates multiplied by constants, and reads multiply them again by other
 * constants. fetchEntry looks up a sprite in a shared cache by a packed key and uses no instance
 * state.
 */
package unnamed;

public class LinearPath extends CameraTarget {
   static CacheStore sharedState;
   int startX;
   int endX;
   int startY;
   int endY;
   int startZ;
   int endZ;

   /**
    * X runs from the read startX toward the read endY field; getCurrentX and getInterpolatedX use
    * the same formula. With reads of 0 and 40 and progress 0.25, the result is 10.
    */
   @Override
   public int getX(int check) {
      try {
         double progress = this.getProgress(-1964200375);
         return (int) Math.round((double) (221408973 * this.startX) + (double) (this.endY * -1771360099 - this.startX * 221408973) * progress);
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "ul.ap()");
      }
   }

   /**
    * Z runs from the read startY toward the read endZ field; getInterpolatedZ, getPositionZ and
    * getZ match it.
    */
   @Override
   public int getCurrentZ() {
      double progress = this.getProgress(-437013442);
      return (int) Math.round((double) (-1763489345 * this.startY) + (double) (this.endZ * -1616583149 - this.startY * -1763489345) * progress);
   }

   /**
    * Example: middle 2, low 3 and high 1 give 0x010203. Keys stay distinct only while low and
    * middle fit in eight bits, because the parts are ORed without masking.
    */
   public static Sprite fetchEntry(int middle, int low, int high, int unused) {
      try {
         // key packs three values into bits 8, 16 and 0
         return (Sprite) ResourceCache.getCached(MapRegion.spriteCache, middle << 8 | high << 16 | low);
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "ul.aj()");
      }
   }

   /**
    * Each argument is stored times its own constant. The getters pair startX with endY for X, endX
    * with startZ for Y, and startY with endZ for Z.
    */
   public LinearPath(int startX, int endX, int startY, int endY, int startZ, int endZ, int startTime, int endTime) {
      super(startTime, endTime);
      this.startX = startX * 1082600965;
      this.endX = endX * -353379497;
      this.startY = startY * 1837213247;
      this.endY = endY * 211080629;
      this.startZ = startZ * 1391910149;
      this.endZ = endZ * -350432229;
   }

   /**
    * Y runs from the read endX toward the read startZ field; getInterpolatedY, getPositionY and
    * getY match it.
    */
   @Override
   public int getCurrentY() {
      double progress = this.getProgress(2133276717);
      return (int) Math.round((double) (this.endX * -771800985) + (double) (this.startZ * 1695836109 - this.endX * -771800985) * progress);
   }

   @Override
   public int getInterpolatedY() {
      double progress = this.getProgress(890439770);
      return (int) Math.round((double) (this.endX * -771800985) + (double) (this.startZ * 1695836109 - this.endX * -771800985) * progress);
   }

   @Override
   public int getInterpolatedZ() {
      double progress = this.getProgress(615824869);
      return (int) Math.round((double) (-1763489345 * this.startY) + (double) (this.endZ * -1616583149 - this.startY * -1763489345) * progress);
   }

   @Override
   public int getPositionZ() {
      double progress = this.getProgress(1858350640);
      return (int) Math.round((double) (-1763489345 * this.startY) + (double) (this.endZ * -1616583149 - this.startY * -1763489345) * progress);
   }

   @Override
   public int getCurrentX() {
      double progress = this.getProgress(-1356721539);
      return (int) Math.round((double) (221408973 * this.startX) + (double) (this.endY * -1771360099 - this.startX * 221408973) * progress);
   }

   @Override
   public int getInterpolatedX() {
      double progress = this.getProgress(-532242576);
      return (int) Math.round((double) (221408973 * this.startX) + (double) (this.endY * -1771360099 - this.startX * 221408973) * progress);
   }

   @Override
   public int getZ(byte check) {
      try {
         double progress = this.getProgress(510265743);
         return (int) Math.round((double) (-1763489345 * this.startY) + (double) (this.endZ * -1616583149 - this.startY * -1763489345) * progress);
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "ul.an()");
      }
   }

   @Override
   public int getY(int check) {
      try {
         double progress = this.getProgress(1286071777);
         return (int) Math.round((double) (this.endX * -771800985) + (double) (this.startZ * 1695836109 - this.endX * -771800985) * progress);
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "ul.aj()");
      }
   }

   @Override
   public int getPositionY() {
      double progress = this.getProgress(-1489493784);
      return (int) Math.round((double) (this.endX * -771800985) + (double) (this.startZ * 1695836109 - this.endX * -771800985) * progress);
   }
}
