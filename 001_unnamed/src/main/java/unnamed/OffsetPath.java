/*
 * Holds a pair of integers that are interpolated by Tween2's readValue progress. Two static
 * helpers sit beside it: one tests whether a point lies in a map element's box, and one applies a
 * clamped music volume. The box test takes a horizontal and a vertical alignment from the
 * element's definition and checks each axis separately.
 */
package unnamed;

public class OffsetPath extends Tween2 {
   int originX;
   int originY;

   /**
    * originX and originY act as the start and end of the interpolation, each stored times a
    * constant.
    */
   public OffsetPath(int originX, int originY, int startTime, int endTime) {
      super(startTime, endTime);
      this.originX = originX * -1121467921;
      this.originY = originY * 219149237;
   }

   public static boolean isWithinBounds(WorldMapElementBase area, int x, int y) {
      if (area == null) {
         area.isHitOrArea(x, x, x);
      }

      // Elements without the type flag contain no point. For base 10 and sizeX 5 (half 2), mode 0
      // accepts x from 8 to 12, mode 1 from 6 to 10, and mode 2 from 10 to 14; other modes do not
      // restrict x.
      if (!area.hasTypeFlag(183392069)) {
         return false;
      } else {
         MapElementDef label = ObjectDefinition.getPrototype(area.getFlags(-2117643259), 480634025);
         int sizeX = area.getSizeX(-963913416);
         int sizeZ = area.getSizeZ(-95419532);
         switch (label.getFrameOffset().mode * -420179143) {
            case 0:
               if (x < area.baseX * 1324198157 - sizeX / 2
                     || x > area.baseX * 1324198157 + sizeX / 2) {
                  return false;
               }
               break;
            case 1:
               if (x <= area.baseX * 1324198157 - sizeX || x > area.baseX * 1324198157) {
                  return false;
               }
               break;
            case 2:
               if (x < area.baseX * 1324198157 || x >= area.baseX * 1324198157 + sizeX) {
                  return false;
               }
         }

         // Y is checked the same way with sizeZ, but plane 0 runs up from the base (half-open),
         // plane 1 runs down to it, and plane 2 is centered and inclusive; other planes accept any
         // y.
         switch (label.getLayerType().plane * -786769705) {
            case 0:
               if (y < area.baseY * 1918705007
                     || y >= area.baseY * 1918705007 + sizeZ) {
                  return false;
               }
               break;
            case 1:
               if (y <= area.baseY * 1918705007 - sizeZ || y > area.baseY * 1918705007) {
                  return false;
               }
               break;
            case 2:
               if (y < area.baseY * 1918705007 - sizeZ / 2
                     || y > area.baseY * 1918705007 + sizeZ / 2) {
                  return false;
               }
         }

         return true;
      }
   }

   /**
    * Clamps value to 0..255 (300 becomes 255, -5 becomes 0) and does nothing if it equals the
    * stored music volume; a check of 0 also returns before any change. The branch test reads the
    * old volume, so saveLevel has to come after it.
    */
   public static final void setOption(int value, byte check) {
      try {
         int level = Math.min(Math.max(value, 0), 255);
         if (level != client.preferences.getMusicVolume(-562665387)) {
            if (check == 0) {
               return;
            }

            // Raising the level from 0 while a song is staged re-enables output. Dropping to 0
            // stops it. Any other change only adjusts the group level. Every applied change is
            // then saved.
            if (client.preferences.getMusicVolume(-562665387) == 0
                  && MidiManager.hasSelection()) {
               if (check == 0) {
                  return;
               }

               MidiManager.startPlayback(TagSet.listener, level);
               client.optionDirty = false;
            } else if (level == 0) {
               if (check == 0) {
                  throw new IllegalStateException();
               }

               MidiManager.resetWithOffsets(0, 0);
               client.optionDirty = false;
            } else {
               RegionCache.setGroupLevel(level, -1821477672);
            }

            Cache.saveLevel(client.preferences, level, -1445922129);
         }
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "um.nx()");
      }
   }

   /**
    * Runs from the read originX at progress 0 toward the read originY at 1; getScaledY computes
    * the same value and wraps errors.
    */
   public int getScaledX() {
      double progress = this.readValue(1608374313);
      return (int) Math.round((double) (-405435121 * this.originX) + (double) (this.originY * -832331107 - this.originX * -405435121) * progress);
   }

   public int getScaledY(int check) {
      try {
         double progress = this.readValue(-208252047);
         return (int) Math.round((double) (this.originX * -405435121) + (double) (this.originY * -832331107 - this.originX * -405435121) * progress);
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "um.ap()");
      }
   }
}
