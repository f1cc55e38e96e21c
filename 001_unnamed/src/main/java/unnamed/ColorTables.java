/*
 * Converts colours between 15-bit RGB, a 16-bit packed HSL code and 24-bit RGB, and maps
 * characters to Windows-1252 bytes. Class initialisation first fills hslTable by running
 * rgbToPacked over every 15-bit RGB value, then calls buildPalette to fill palette, the reverse
 * table from each packed HSL code to a 0xRRGGBB colour. The packed code keeps hue in bits 10-15,
 * saturation in bits 7-9 and lightness in bits 0-6, which is exactly how the palette builders
 * split their loop index, so a lookup in hslTable followed by one in palette yields a quantised,
 * slightly brightened RGB. palette is shared static state, and the palette builders never rebuild
 * it once it is set. The file also holds a script handler for opcodes 2800-2802 that reads a cache
 * entry and pushes its flags, an option string or its name, plus a helper that updates a Cache's
 * text and then saves preferences.
 */
package unnamed;

public class ColorTables {

   /**
    * Packed-HSL to 0xRRGGBB lookup with 65536 entries once built; null until a builder runs, and
    * every builder treats a non-null value as already done.
    */
   public static int[] palette;
   public static final int LIGHT_LEVELS = 64;
   static final int HUE_BITS = 7;
   public static final int HSL_STRIDE = 896;
   static final int SAT_BITS = 7;
   public static final int BRIGHT_SHIFT = 10;
   static final int NO_OP_MARKER = -2;
   /**
    * Maps each 15-bit RGB value (red in bits 10-14, green 5-9, blue 0-4) to its packed HSL code;
    * it is declared before the static block, so it is already allocated when that block fills it.
    */
   static int[] hslTable = new int[32768];

   /**
    * Encodes one character as a Windows-1252 byte: ASCII and U+00A0-U+00FF pass through unchanged,
    * the typographic characters Windows-1252 places in 0x80-0x9F get their signed byte there, and
    * anything else, including U+0000 and U+0080-U+009F, becomes 63 ('?'). Example: U+20AC gives
    * -128, which is 0x80, and 'é' (233) gives (byte) 233 = -23.
    */
   public static byte toCp1252Byte(char character, byte guard) {
      try {
         // Any non-zero character is rejected unless the guard is 1
         if (character > 0 && guard != 1) {
            throw new IllegalStateException();
         }

         // A plain cast works for these ranges because their code points equal their Windows-1252
         // byte values; values 160-255 come out negative as signed bytes.
         if (character > 0 && character < 128 || character >= 160 && character <= 255) {
            return (byte) character;
         } else if (character == '\u20ac') {
            return -128;
         } else if (character == '\u201a') {
            return -126;
         } else if (character == '\u0192') {
            return -125;
         } else if (character == '\u201e') {
            return -124;
         } else if (character == '\u2026') {
            return -123;
         } else if (character == '\u2020') {
            return -122;
         } else if (character == '\u2021') {
            return -121;
         } else if (character == '\u02c6') {
            return -120;
         } else if (character == '\u2030') {
            return -119;
         } else if (character == '\u0160') {
            return -118;
         } else if (character == '\u2039') {
            return -117;
         } else if (character == '\u0152') {
            return -116;
         } else if (character == '\u017d') {
            return -114;
         } else if (character == '\u2018') {
            return -111;
         } else if (character == '\u2019') {
            return -110;
         } else if (character == '\u201c') {
            return -109;
         } else if (character == '\u201d') {
            return -108;
         } else if (character == '\u2022') {
            return -107;
         } else if (character == '\u2013') {
            return -106;
         } else if (character == '\u2014') {
            return -105;
         } else if (character == '\u02dc') {
            return -104;
         } else if (character == '\u2122') {
            return -103;
         } else if (character == '\u0161') {
            return -102;
         } else if (character == '\u203a') {
            return -101;
         } else if (character == '\u0153') {
            return -100;
         } else if (character == '\u017e') {
            return -98;
         } else {
            return character == '\u0178' ? (byte) -97 : 63;
         }
      } catch (RuntimeException e) {
         // A guard failure or any other runtime exception is rethrown through Errors.wrap with a
         // tag for this method.
         throw Errors.wrap(e, "ui.ap(" + ')');
      }
   }

   /**
    * Converts a 15-bit RGB value to the packed HSL code: channels are scaled to 0-1, HSL lightness
    * and saturation come from their min and max, hue is scaled from sextants to a byte, and
    * saturation is halved once for each lightness threshold passed above 0.7. Example: pure red
    * 0x7C00 gives l=0.5, s=1 scaled to 256 and clamped to 255, hue 0, so hueSat=(int)(255/32)=7
    * and the result is 64 + (7<<7) = 960.
    */
   public static final int rgbToPacked(int rgb, int guard) {
      try {
         double h;
         double min;
         double max;
         // Each 5-bit channel value 0-31 maps to 0.0-1.0 by dividing by 31.
         double red = (rgb >> 10 & 0x1f) / 31.0;
         double g = (rgb >> 5 & 0x1f) / 31.0;
         double rp = red;
         double b = (rgb & 0x1f) / 31.0;
         if (g < rp) {
            min = g;
         } else {
            min = rp;
         }

         if (b < min) {
            min = b;
         }

         if (g > rp) {
            max = g;
         } else {
            max = rp;
         }

         if (b > max) {
            max = b;
         }

         double l = (min + max) / 2.0;
         double s;
         // Equal min and max means a grey: hue and saturation stay zero and only lightness counts,
         // so white 0x7FFF ends as lightness 127 with nothing set above bit 6.
         if (min == max) {
            h = s = 0.0;
         } else {
            // The guard value is rejected for any coloured input
            if (guard == -1189022803) {
               throw new IllegalStateException();
            }

            // The first test sets the dark-half saturation formula and the second overwrites it
            // for l >= 0.5, so exactly one formula applies.
            if (l < 0.5) {
               s = (max - min) / (max + min);
            } else {
               s = 0.0;
            }

            if (l >= 0.5) {
               s = (max - min) / (2.0 - max - min);
            }

            // Hue is measured in sextants: red-max gives (g-b)/(max-min), between -1 and 1, while
            // the green- and blue-max cases go through AnagramClueFactory.scaleAndOffset with
            // offsets 2.0 and 4.0.
            if (rp == max) {
               h = (g - b) / (max - min);
            } else if (max == g) {
               h = AnagramClueFactory.scaleAndOffset(max, min, b - rp, 2.0);
            } else if (b == max) {
               h = AnagramClueFactory.scaleAndOffset(max, min, rp - g, 4.0);
            } else {
               h = 0.0;
            }
         }

         // Scaling by 256/6 turns sextants into a byte; a negative hue is truncated and then
         // wrapped by the mask, so red 31, green 0, blue 15 gives h=-0.484, then -20.65, then
         // (int) -20, then 236.
         h = h * 256.0 / 6.0;
         s = s * 256.0;
         int hueByte = (int) h & 0xff;
         // Full saturation scales to 256, so it is clamped to 255 to keep s/32 below 8 and within
         // three bits.
         if (s < 0.0) {
            s = 0.0;
         } else if (s > 255.0) {
            s = 255.0;
         }

         // Each threshold passed halves saturation again, fading very light colours toward grey:
         // at l=0.9 it is halved three times, 255 becoming 127, 63 and then 31.
         if (l > 0.7) {
            // The guard value is also rejected for light greys
            if (guard == -1189022803) {
               throw new IllegalStateException();
            }
            s = Math.floor(s / 2.0);
         }

         if (l > 0.75) {
            s = Math.floor(s / 2.0);
         }

         if (l > 0.85) {
            s = Math.floor(s / 2.0);
         }

         if (l > 0.95) {
            s = Math.floor(s / 2.0);
         }

         // Capping lightness below 1.0 keeps (int)(l*128) at most 127 (0.995*128 = 127.36), so it
         // cannot carry into the saturation bits.
         if (l > 0.995) {
            l = 0.995;
         }

         // hueByte/4 keeps the top six hue bits and *8 moves them above the three saturation bits
         // from s/32, so hueSat is hue*8+sat in 0-511 and the shift by 7 leaves the low seven bits
         // for lightness.
         int hueSat = (int) (s / 32.0 + hueByte / 4 * 8);
         return (int) (l * 128.0) + (hueSat << 7);
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "ui.ap(" + ')');
      }
   }

   static {
      // Builds the RGB-to-HSL table for all 32768 15-bit values with a guard that differs from the
      // rejected value, then fills palette with guard 23, so later builder calls find palette
      // already set.
      for (int i = 0; i < 32768; ++i) {
         hslTable[i] = rgbToPacked(i, -1714876812);
      }

      buildPalette((byte) 23);
   }

   /**
    * Always throws, so the class is used only through its static members.
    */
   public ColorTables() throws Throwable {
      throw new Error();
   }

   /**
    * Builds palette by decoding each 16-bit index back into HSL and converting it to RGB; it does
    * nothing when palette is already set, which class initialisation ensures unless the field has
    * been reset to null.
    */
   public static void initPalette() {
      if (palette != null) {
         return;
      }

      palette = new int[65536];

      double r;
      double b;
      double g;
      for (int i = 0; i < 65536; ++i) {
         // Hue and saturation each get half a step added (1/128 for the 64 hue steps, 1/16 for the
         // 8 saturation steps) so the colour sits at the centre of its bucket; lightness takes the
         // seven low bits over 128 with no offset.
         double h = ((i >> 10 & 0x3f) / 64.0) + 0.0078125;
         double s = ((i >> 7 & 0x7) / 8.0) + 0.0625;
         double l = (i & 0x7f) / 128.0;

         if (0.0D != s) {
            double y;
            // y is the upper and x the lower bound of the channel ramp in HSL-to-RGB conversion;
            // example: index 960 decodes to h=1/128, s=0.9375, l=0.5, giving y=0.96875 and
            // x=0.03125.
            if (l < 0.5) {
               y = l * (1.0 + s);
            } else {
               y = l + s - l * s;
            }

            double x = 2.0 * l - y;

            // Red, green and blue sample the hue a third of a turn apart, each wrapped into 0-1;
            // for index 960 red sits at about 0.341 and blue at about 0.674.
            double rt = h + 1 / 3.0;

            if (rt > 1.0) {
               rt -= 1.0;
            }

            double gt = h;
            double bt = h - 1 / 3.0;
            if (bt < 0.0) {
               bt += 1.0;
            }

            // Each channel picks a segment by its position: below 1/6 and between 1/2 and 2/3 it
            // delegates to Interpolation.scaleAndOffset, between 1/6 and 1/2 it is y, and from 2/3
            // on it is x. For index 960, red at 0.341 takes y and blue at 0.674 takes x, matching
            // the pure red that rgbToPacked encodes as 960.
            if (6.0 * rt < 1.0) {
               r = Interpolation.scaleAndOffset(y, x, 6.0, rt, x);
            } else if (2.0 * rt < 1.0) {
               r = y;
            } else if (3.0 * rt < 2.0) {
               r = Interpolation.scaleAndOffset(2 / 3.0, rt, y - x, 6.0, x);
            } else {
               r = x;
            }

            if (6.0 * gt < 1.0) {
               g = Interpolation.scaleAndOffset(y, x, 6.0, gt, x);
            } else if (2.0 * gt < 1.0) {
               g = y;
            } else if (3.0 * gt < 2.0) {
               g = Interpolation.scaleAndOffset(y, x, 2 / 3.0 - gt, 6.0, x);
            } else {
               g = x;
            }

            if (6.0 * bt < 1.0) {
               b = Interpolation.scaleAndOffset(y, x, 6.0, bt, x);
            } else if (2.0 * bt < 1.0) {
               b = y;
            } else if (3.0 * bt < 2.0) {
               b = Interpolation.scaleAndOffset(y, x, 2 / 3.0 - bt, 6.0, x);
            } else {
               b = x;
            }
         } else {
            r = g = b = l;
         }

         // The 0.95 power lifts every channel below 1.0 slightly, lightening the palette; for
         // index 960 red 0.96875 becomes about 0.970 and blue 0.03125 about 0.037.
         r = Math.pow(r, 0.949999988079071);
         g = Math.pow(g, 0.949999988079071);
         b = Math.pow(b, 0.949999988079071);
         // Channels are scaled by 256, truncated and packed as red in bits 16-23, green 8-15 and
         // blue 0-7; for index 960 red becomes (int)(256*0.970)=248 and blue 9.
         int color = ((int) (256.0 * g) << 8) + ((int) (256.0 * r) << 16) + (int) (256.0 * b);
         palette[i] = color & 0xffffff;
      }
   }

   /**
    * Performs exactly the same computation as initPalette, with the same early return when palette
    * is set.
    */
   public static void initPaletteAlt() {
      if (palette != null) {
         return;
      }

      palette = new int[65536];

      double r;
      double b;
      double g;
      for (int i = 0; i < 65536; ++i) {
         double h = ((i >> 10 & 0x3f) / 64.0) + 0.0078125;
         double s = ((i >> 7 & 0x7) / 8.0) + 0.0625;
         double l = (i & 0x7f) / 128.0;

         if (0.0D != s) {
            double y;
            if (l < 0.5) {
               y = l * (1.0 + s);
            } else {
               y = l + s - l * s;
            }

            double x = 2.0 * l - y;

            double rt = h + 1 / 3.0;

            if (rt > 1.0) {
               rt -= 1.0;
            }

            double gt = h;
            double bt = h - 1 / 3.0;
            if (bt < 0.0) {
               bt += 1.0;
            }

            if (6.0 * rt < 1.0) {
               r = Interpolation.scaleAndOffset(y, x, 6.0, rt, x);
            } else if (2.0 * rt < 1.0) {
               r = y;
            } else if (3.0 * rt < 2.0) {
               r = Interpolation.scaleAndOffset(2 / 3.0, rt, y - x, 6.0, x);
            } else {
               r = x;
            }

            if (6.0 * gt < 1.0) {
               g = Interpolation.scaleAndOffset(y, x, 6.0, gt, x);
            } else if (2.0 * gt < 1.0) {
               g = y;
            } else if (3.0 * gt < 2.0) {
               g = Interpolation.scaleAndOffset(y, x, 2 / 3.0 - gt, 6.0, x);
            } else {
               g = x;
            }

            if (6.0 * bt < 1.0) {
               b = Interpolation.scaleAndOffset(y, x, 6.0, bt, x);
            } else if (2.0 * bt < 1.0) {
               b = y;
            } else if (3.0 * bt < 2.0) {
               b = Interpolation.scaleAndOffset(y, x, 2 / 3.0 - bt, 6.0, x);
            } else {
               b = x;
            }
         } else {
            r = g = b = l;
         }

         r = Math.pow(r, 0.949999988079071);
         g = Math.pow(g, 0.949999988079071);
         b = Math.pow(b, 0.949999988079071);
         int color = ((int) (256.0 * g) << 8) + ((int) (256.0 * r) << 16) + (int) (256.0 * b);
         palette[i] = color & 0xffffff;
      }
   }

   /**
    * Subtracts the low byte of i from 255 and ignores higher bits, so 0x1234 gives 255-0x34 = 203.
    */
   public static int invertChannel(int i) {
      return 255 - (i & 0xff);
   }

   /**
    * Same result as invertChannel.
    */
   public static int invertChannelB(int i) {
      return 255 - (i & 0xff);
   }

   /**
    * Like the builders, returns without change when palette is already set.
    */
   public static void allocPalette() {
      if (palette != null) {
         return;
      }

      palette = new int[-1173096919];
   }

   /**
    * Same conversion as rgbToPacked but without the guard checks or exception wrapping, so
    * rgbToHsl(0x7C00) is also 960.
    */
   public static final int rgbToHsl(int rp) {
      double red = (rp >> 10 & 0x1f) / 31.0;
      double g = (rp >> 5 & 0x1f) / 31.0;
      double b = (rp & 0x1f) / 31.0;
      double min;
      double max;

      if (g < red) {
         min = g;
      } else {
         min = red;
      }

      if (b < min) {
         min = b;
      }

      if (g > red) {
         max = g;
      } else {
         max = red;
      }

      if (b > max) {
         max = b;
      }

      double l = (min + max) / 2.0;
      double s;
      double h;
      if (min == max) {
         h = s = 0.0;
      } else {
         if (l < 0.5) {
            s = (max - min) / (max + min);
         } else {
            s = 0.0;
         }

         if (l >= 0.5) {
            s = (max - min) / (2.0 - max - min);
         }

         if (red == max) {
            h = (g - b) / (max - min);
         } else if (max == g) {
            h = AnagramClueFactory.scaleAndOffset(max, min, b - red, 2.0);
         } else if (b == max) {
            h = AnagramClueFactory.scaleAndOffset(max, min, red - g, 4.0);
         } else {
            h = 0.0;
         }
      }

      h = h * 256.0 / 6.0;
      s = s * 256.0;
      int hueByte = (int) h & 0xff;
      if (s < 0.0) {
         s = 0.0;
      } else if (s > 255.0) {
         s = 255.0;
      }

      if (l > 0.7) {
         s = Math.floor(s / 2.0);
      }

      if (l > 0.75) {
         s = Math.floor(s / 2.0);
      }

      if (l > 0.85) {
         s = Math.floor(s / 2.0);
      }

      if (l > 0.95) {
         s = Math.floor(s / 2.0);
      }

      if (l > 0.995) {
         l = 0.995;
      }

      int hueSat = (int) (s / 32.0 + hueByte / 4 * 8);
      return (int) (l * 128.0) + (hueSat << 7);
   }

   /**
    * Same conversion as initPalette, run by class initialisation with guard 23. When palette is
    * already set, a guard of 1 or less throws (rethrown through Errors.wrap) and any larger guard
    * returns without rebuilding.
    */
   public static void buildPalette(byte guard) {
      try {
         if (palette != null) {
            if (guard <= 1) {
               throw new IllegalStateException();
            }
            return;
         }

         // palette is assigned before the loop, so the guard return in the first iteration leaves
         // an all-zero table that every builder then treats as already built.
         palette = new int[65536];
         double r;
         double b;
         double g;
         for (int i = 0; i < 65536; ++i) {
            double h = (i >> 10 & 0x3f) / 64.0 + 0.0078125;
            double s = (i >> 7 & 0x7) / 8.0 + 0.0625;
            double l = (i & 0x7f) / 128.0;
            if (0.0D != s) {
               // A guard of 1 or less leaves the table unfilled
               if (guard <= 1) {
                  return;
               }

               double y;
               if (l < 0.5) {
                  y = l * (1.0 + s);
               } else {
                  y = l + s - l * s;
               }

               double x = 2.0 * l - y;

               double rt = h + 1 / 3.0;

               if (rt > 1.0) {
                  rt -= 1.0;
               }

               double gt = h;
               double bt = h - 1 / 3.0;
               if (bt < 0.0) {
                  bt += 1.0;
               }

               if (6.0 * rt < 1.0) {
                  r = Interpolation.scaleAndOffset(y, x, 6.0, rt, x);
               } else if (2.0 * rt < 1.0) {
                  r = y;
               } else if (3.0 * rt < 2.0) {
                  r = Interpolation.scaleAndOffset(2 / 3.0, rt, y - x, 6.0, x);
               } else {
                  r = x;
               }

               if (6.0 * gt < 1.0) {
                  g = Interpolation.scaleAndOffset(y, x, 6.0, gt, x);
               } else if (2.0 * gt < 1.0) {
                  g = y;
               } else if (3.0 * gt < 2.0) {
                  g = Interpolation.scaleAndOffset(y, x, 2 / 3.0 - gt, 6.0, x);
               } else {
                  g = x;
               }

               if (6.0 * bt < 1.0) {
                  b = Interpolation.scaleAndOffset(y, x, 6.0, bt, x);
               } else if (2.0 * bt < 1.0) {
                  b = y;
               } else if (3.0 * bt < 2.0) {
                  b = Interpolation.scaleAndOffset(y, x, 2 / 3.0 - bt, 6.0, x);
               } else {
                  b = x;
               }
            } else {
               r = b = g = l;
            }

            r = Math.pow(r, 0.949999988079071);
            g = Math.pow(g, 0.949999988079071);
            b = Math.pow(b, 0.949999988079071);
            // Truncating each scaled channel separately yields the same bits as the
            // single-expression packing in the other builders.
            int red = (int) (256.0 * r);
            int green = (int) (256.0 * g);
            int blue = (int) (256.0 * b);
            int color = (green << 8) + (red << 16) + blue;
            palette[i] = color & 0xffffff;
         }

      } catch (RuntimeException e) {
         throw Errors.wrap(e, "ui.aj(" + ')');
      }
   }

   /**
    * Identical conversion to rgbToHsl.
    */
   public static final int rgbToHslAlt(int rp) {
      double red = (rp >> 10 & 0x1f) / 31.0;
      double g = (rp >> 5 & 0x1f) / 31.0;
      double b = (rp & 0x1f) / 31.0;
      double min;
      double max;

      if (g < red) {
         min = g;
      } else {
         min = red;
      }

      if (b < min) {
         min = b;
      }

      if (g > red) {
         max = g;
      } else {
         max = red;
      }

      if (b > max) {
         max = b;
      }

      double l = (min + max) / 2.0;
      double s;
      double h;
      if (min == max) {
         h = s = 0.0;
      } else {
         if (l < 0.5) {
            s = (max - min) / (max + min);
         } else {
            s = 0.0;
         }

         if (l >= 0.5) {
            s = (max - min) / (2.0 - max - min);
         }

         if (red == max) {
            h = (g - b) / (max - min);
         } else if (max == g) {
            h = AnagramClueFactory.scaleAndOffset(max, min, b - red, 2.0);
         } else if (b == max) {
            h = AnagramClueFactory.scaleAndOffset(max, min, red - g, 4.0);
         } else {
            h = 0.0;
         }
      }

      h = h * 256.0 / 6.0;
      s = s * 256.0;
      int hueByte = (int) h & 0xff;
      if (s < 0.0) {
         s = 0.0;
      } else if (s > 255.0) {
         s = 255.0;
      }

      if (l > 0.7) {
         s = Math.floor(s / 2.0);
      }

      if (l > 0.75) {
         s = Math.floor(s / 2.0);
      }

      if (l > 0.85) {
         s = Math.floor(s / 2.0);
      }

      if (l > 0.95) {
         s = Math.floor(s / 2.0);
      }

      if (l > 0.995) {
         l = 0.995;
      }

      int hueSat = (int) (s / 32.0 + hueByte / 4 * 8);
      return (int) (l * 128.0) + (hueSat << 7);
   }

   /**
    * Same computation and early return as initPalette.
    */
   public static void initPaletteRgb() {
      if (palette != null) {
         return;
      }

      palette = new int[65536];

      double r;
      double b;
      double g;
      for (int i = 0; i < 65536; ++i) {
         double h = ((i >> 10 & 0x3f) / 64.0) + 0.0078125;
         double s = ((i >> 7 & 0x7) / 8.0) + 0.0625;
         double l = (i & 0x7f) / 128.0;

         if (0.0D != s) {
            double y;
            if (l < 0.5) {
               y = l * (1.0 + s);
            } else {
               y = l + s - l * s;
            }

            double x = 2.0 * l - y;

            double rt = h + 1 / 3.0;

            if (rt > 1.0) {
               rt -= 1.0;
            }

            double gt = h;
            double bt = h - 1 / 3.0;
            if (bt < 0.0) {
               bt += 1.0;
            }

            if (6.0 * rt < 1.0) {
               r = Interpolation.scaleAndOffset(y, x, 6.0, rt, x);
            } else if (2.0 * rt < 1.0) {
               r = y;
            } else if (3.0 * rt < 2.0) {
               r = Interpolation.scaleAndOffset(2 / 3.0, rt, y - x, 6.0, x);
            } else {
               r = x;
            }

            if (6.0 * gt < 1.0) {
               g = Interpolation.scaleAndOffset(y, x, 6.0, gt, x);
            } else if (2.0 * gt < 1.0) {
               g = y;
            } else if (3.0 * gt < 2.0) {
               g = Interpolation.scaleAndOffset(y, x, 2 / 3.0 - gt, 6.0, x);
            } else {
               g = x;
            }

            if (6.0 * bt < 1.0) {
               b = Interpolation.scaleAndOffset(y, x, 6.0, bt, x);
            } else if (2.0 * bt < 1.0) {
               b = y;
            } else if (3.0 * bt < 2.0) {
               b = Interpolation.scaleAndOffset(y, x, 2 / 3.0 - bt, 6.0, x);
            } else {
               b = x;
            }
         } else {
            r = g = b = l;
         }

         r = Math.pow(r, 0.949999988079071);
         g = Math.pow(g, 0.949999988079071);
         b = Math.pow(b, 0.949999988079071);
         int color = ((int) (256.0 * g) << 8) + ((int) (256.0 * r) << 16) + (int) (256.0 * b);
         palette[i] = color & 0xffffff;
      }
   }

   /**
    * Same result as invertChannel; the second argument is not used.
    */
   public static int invertChannelC(int i, int ignored) {
      return 255 - (i & 0xff);
   }

   /**
    * Keeps only the input bits that are also set in 0x2E2A17A and subtracts them from a fixed
    * constant.
    */
   public static int invertMask(int maskedValue) {
      return 999610465 - (maskedValue & 0x2E2A17A);
   }

   /**
    * Same result as invertChannel.
    */
   public static int invertChannelD(int i) {
      return 255 - (i & 0xff);
   }

   /**
    * Runs script opcodes 2800-2802 against a cache entry, returning 1 when one of them was handled
    * and 2 for any other opcode. The entry is looked up in Cache.modelCache with a value read from
    * ScriptStack.intStack before the opcode is tested, so that read happens for every opcode. A
    * trigger of 3 makes each handled opcode throw, and runtime exceptions are rethrown through
    * Errors.wrap.
    */
   public static int executeStringOp(int opcode, ScriptDefinition script, boolean pc, byte trigger) {
      try {
         CacheStore store = Cache.modelCache.lookup(ScriptStack.intStack[(ScriptStack.intStackSize -= -1071324675) * -1023999147], (byte) 33);

         if (2800 == opcode) {
            if (trigger == 3) {
               throw new IllegalStateException();
            }
            // 2800 puts onto the integer stack the value ParamReader.extractBits derives from the
            // flags FixedMath.getEntityFlags returns for the entry.
            ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = ParamReader.extractBits(FixedMath.getEntityFlags(store, 1213224984), 2117634673);
            return 1;
         } else if (2801 == opcode) {
            if (trigger == 3) {
               throw new IllegalStateException();
            }
            // Option indices on the stack are 1-based
            int i = ScriptStack.intStack[(ScriptStack.intStackSize -= -1071324675) * -1023999147] - 1;
            String[] responses = store.options;
            // A missing options array, an index past its end or a null entry all push the empty
            // string, so the object stack receives a non-null string in every non-throwing case.
            if (responses == null || i >= responses.length) {
               ScriptStack.objectStack[(ThreadFactoryImpl.counter += 255965491) * -486479365 - 1] = "";
               return 1;
            } else {
               String response = responses[i];
               if (response == null) {
                  ScriptStack.objectStack[(ThreadFactoryImpl.counter += 255965491) * -486479365 - 1] = "";
               } else {
                  ScriptStack.objectStack[(ThreadFactoryImpl.counter += 255965491) * -486479365 - 1] = response;
               }

               return 1;
            }
         } else if (2802 == opcode) {
            if (trigger == 3) {
               throw new IllegalStateException();
            }
            // 2802 pushes the entry's name, or the empty string when it has none.
            String name = store.name;
            if (name == null) {
               ScriptStack.objectStack[(ThreadFactoryImpl.counter += 255965491) * -486479365 - 1] = "";
            } else {
               ScriptStack.objectStack[(ThreadFactoryImpl.counter += 255965491) * -486479365 - 1] = name;
            }

            return 1;
         } else {
            return 2;
         }
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "ui.bi()");
      }
   }

   /**
    * A null cache is skipped but ItemStore.savePreferences is still called; otherwise updateText
    * receives the suffix before the text field is assigned to it.
    */
   public static void setText(Cache wattage, String suffix) {
      if (wattage != null) {
         wattage.updateText(suffix);
         wattage.text = suffix;
      }
      ItemStore.savePreferences(-1918679423);
   }
}
