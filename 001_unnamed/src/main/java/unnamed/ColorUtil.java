/*
 * Converts hue, saturation and lightness fractions into a packed RGB integer in two methods that
 * run the same steps. It also has static routines that clear an overlay cache, copy a selected
 * world entry's settings into client-wide fields, and invert a component result in place. The
 * class cannot be instantiated.
 */
package unnamed;

public class ColorUtil {

   static final int versionTag = 7;
   public static final int INT_BITS = 32;


   /**
    * Each channel is scaled by 256, truncated, and packed with red shifted left 16 bits, green 8
    * and blue unshifted. Example: saturation 0 and lightness 0.5 give 128 for every channel, so
    * the result is 0x808080.
    */
   public static final int hslToRgb(double hue, double saturation, double lightness) {
      double r;
      double b;
      double g;
      if (saturation != 0.0D) {
         // f is the highest value a channel reaches and scaledBehind, equal to 2 × lightness − f,
         // the lowest; lightness 0.25 with saturation 0.5 gives f 0.375 and scaledBehind 0.125.
         double f;
         if (!(lightness < 0.5D)) {
            f = saturation + lightness - lightness * saturation;
         } else {
            f = (saturation + 1.0D) * lightness;
         }

         double scaledBehind = lightness * 2.0D - f;
         // Red samples the hue a third of a turn ahead and blue a third behind, each wrapped back
         // once; hue 0.9 gives hueA about 0.2333.
         double hueA = hue + 0.3333333333333333D;
         if (hueA > 1.0D) {
            --hueA;
         }

         double hueB = hue - 0.3333333333333333D;
         if (hueB < 0.0D) {
            ++hueB;
         }

         // Every channel follows one pattern: below a sixth it ramps through scaleAndOffset, below
         // a half it stays at f, below two thirds it ramps again, and beyond that it sits at
         // scaledBehind.
         if (hueA * 6.0D < 1.0D) {
            r = Interpolation.scaleAndOffset(f, scaledBehind, 6.0D, hueA, scaledBehind);
         } else if (2.0D * hueA < 1.0D) {
            r = f;
         } else if (3.0D * hueA < 2.0D) {
            r = Interpolation.scaleAndOffset(f, scaledBehind, 0.6666666666666666D - hueA, 6.0D, scaledBehind);
         } else {
            r = scaledBehind;
         }

         if (hue * 6.0D < 1.0D) {
            g = Interpolation.scaleAndOffset(f, scaledBehind, 6.0D, hue, scaledBehind);
         } else if (2.0D * hue < 1.0D) {
            g = f;
         } else if (hue * 3.0D < 2.0D) {
            g = Interpolation.scaleAndOffset(0.6666666666666666D, hue, f - scaledBehind, 6.0D, scaledBehind);
         } else {
            g = scaledBehind;
         }

         if (hueB * 6.0D < 1.0D) {
            b = Interpolation.scaleAndOffset(f, scaledBehind, 6.0D, hueB, scaledBehind);
         } else if (2.0D * hueB < 1.0D) {
            b = f;
         } else if (3.0D * hueB < 2.0D) {
            b = Interpolation.scaleAndOffset(f, scaledBehind, 0.6666666666666666D - hueB, 6.0D, scaledBehind);
         } else {
            b = scaledBehind;
         }
      } else {
         // Without saturation the colour is grey, so every channel equals the lightness.
         b = lightness;
         g = lightness;
         r = lightness;
      }

      return ((int)(r * 256.0D) << 16) + ((int)(g * 256.0D) << 8) + (int)(b * 256.0D);
   }

   public static void flushAll(int dummy) {
      try {
         Overlay.cache.clear();
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "lg.an()");
      }
   }

   /**
    * Uses the same branch bounds and scaleAndOffset arguments as hslToRgb, so both return the same
    * value for the same inputs.
    */
   public static final int hslToRgbSecond(double hue, double saturation, double lightness) {
      double r;
      double b;
      double g;
      if(saturation != 0.0D) {
         double f;
         if(lightness < 0.5D) {
            f = lightness * (saturation + 1.0D);
         } else {
            f = lightness + saturation - lightness * saturation;
         }

         double scaledBehind = 2.0D * lightness - f;
         double hueA = hue + 0.3333333333333333D;
         if(hueA > 1.0D) {
            --hueA;
         }

         double hueB = hue - 0.3333333333333333D;
         if(hueB < 0.0D) {
            ++hueB;
         }

         if(6.0D * hueA < 1.0D) {
            r = Interpolation.scaleAndOffset(f, scaledBehind, 6.0D, hueA, scaledBehind);
         } else if(2.0D * hueA < 1.0D) {
            r = f;
         } else if(3.0D * hueA < 2.0D) {
            r = Interpolation.scaleAndOffset(f, scaledBehind, 0.6666666666666666D - hueA, 6.0D, scaledBehind);
         } else {
            r = scaledBehind;
         }

         if(hue * 6.0D < 1.0D) {
            g = Interpolation.scaleAndOffset(f, scaledBehind, 6.0D, hue, scaledBehind);
         } else if(hue * 2.0D < 1.0D) {
            g = f;
         } else if(hue * 3.0D < 2.0D) {
            g = Interpolation.scaleAndOffset(0.6666666666666666D, hue, f - scaledBehind, 6.0D, scaledBehind);
         } else {
            g = scaledBehind;
         }

         if(hueB * 6.0D < 1.0D) {
            b = Interpolation.scaleAndOffset(f, scaledBehind, 6.0D, hueB, scaledBehind);
         } else if(hueB * 2.0D < 1.0D) {
            b = f;
         } else if(hueB * 3.0D < 2.0D) {
            b = Interpolation.scaleAndOffset(f, scaledBehind, 0.6666666666666666D - hueB, 6.0D, scaledBehind);
         } else {
            b = scaledBehind;
         }
      } else {
         r = g = b = lightness;
      }

      return ((int)(r * 256.0D) << 16) + ((int)(g * 256.0D) << 8) + (int)(b * 256.0D);
   }

   public ColorUtil() throws Throwable {
      // Always throws, so the class is used only through its static methods.
      throw new Error();
   }

   public static void applyServerState(WorldEntry world, int dummy) {
      try {
         // The flagged state is pushed to client.worldFlagged and LocDef only when it differs from
         // the client's current value.
         if(WorldEntry.isFlaggedWorld(world, -196907475) != client.worldFlagged) {
            if(dummy <= -676237807) {
               throw new IllegalStateException();
            }

            client.worldFlagged = WorldEntry.isFlaggedWorld(world, -1656794454);
            LocDef.applyWorldFlag(WorldEntry.isFlaggedWorld(world, 1017969484), (byte)64);
         }

         int flags = world.flags;
         // This reads the stored flags that the assignment further down replaces, so moving it
         // after that assignment would compare against the new flags instead of the old ones.
         if(flags * 1101765481 != client.worldFlags * 1852607271) {
            if(dummy <= -676237807) {
               throw new IllegalStateException();
            }

            GameReset.setLogoMode(PfComparator.scriptCache, 1101765481 * flags, 1896807201);
         }

         ConfigParser.localeName = world.address;
         int worldId = world.id;
         client.worldId = 1119203901 * worldId;
         client.worldFlags = world.flags * -189530385;
         PageUtils.cachedName = world.unusedText;
         int primaryPort;
         // Connection mode 0 uses fixed values for both stored numbers; any other mode derives
         // both from the world id with different offsets.
         if(0 == client.connectionMode * -221475203) {
            if(dummy <= -676237807) {
               throw new IllegalStateException();
            }

            primaryPort = '\uaa4a';
         } else {
            primaryPort = -1876409233 * worldId + '\u9c40';
         }

         ScriptImageOps.lastIndex = primaryPort * -1564336585;
         int secondaryPort;
         if(0 == -221475203 * client.connectionMode) {
            // A dummy at or below -676237807 refreshes the world and returns early, leaving
            // WavThreadFactory.loadCount and TileProjector.frameCounter unchanged.
            if(dummy <= -676237807) {
               client.refreshWorld();
               return;
            }

            secondaryPort = 443;
         } else {
            secondaryPort = -1876409233 * worldId + '\uc350';
         }

         WavThreadFactory.loadCount = 1749867619 * secondaryPort;
         TileProjector.frameCounter = ScriptImageOps.lastIndex * -664570233;
         client.refreshWorld();
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "lg.ao()");
      }
   }

   /**
    * Negates the first valueCount values and swaps indicesA with indicesB over the first
    * indexCount positions, then calls onModified; values [2, -5] become [-2, 5], and applying it
    * twice restores the original.
    */
   public static void flipBuffer(ComponentResult result) {
      if(result == null) {
         result.validate();
      }

      int index;
      for(index = 0; index < result.valueCount; ++index) {
         result.values[index] = -result.values[index];
      }

      for(index = 0; index < result.indexCount; ++index) {
         int temp = result.indicesA[index];
         result.indicesA[index] = result.indicesB[index];
         result.indicesB[index] = temp;
      }

      result.onModified();
   }
}
