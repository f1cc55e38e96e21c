/*
 * Holds shared rasterizer settings and lookup tables, and forwards every draw call to one of two
 * TriangleRenderer objects that both wrap the single Viewport in state. The static initializer
 * builds the reciprocal and sine/cosine tables, creates that Viewport, then both renderers, and
 * starts on the software one. setHardwareAccel and its copies pick the accelerated renderer only
 * when Rasterizer2.accelerator exists, and fillPixels drops back to software when given no depth
 * buffer. setClipRect stores the clip size and a per-row pixel offset table in state, which
 * plotSpanRow later reads back. buildPalette fills a 65536-entry RGB table from hue, saturation
 * and lightness steps, passing each colour through applyGamma, which also records the exponent in
 * gamma.
 */
package unnamed;

public class Renderer {

   /**
    * Last exponent passed to applyGamma or one of its copies; buildPalette sets it indirectly, and
    * the getGamma methods return it.
    */
   static double gamma;
   /**
    * 512 colour rows of 128 lightness steps each, packed as red, green and blue bytes;
    * buildPalette never stores 0 here.
    */
   public static int[] palette = new int[65536];
   /**
    * Filled in the static block with 32768 / i; index 0 is never written and stays 0.
    */
   static int[] reciprocal512 = new int[512];
   /**
    * Filled in the static block with 65536 / i; index 0 is never written and stays 0.
    */
   static int[] reciprocal2048 = new int[2048];
   /**
    * Fixed-point sine with 65536 standing for 1.0, so index 512, a quarter turn, holds 65536.
    */
   public static int[] sinTable = new int[2048];
   public static int[] cosTable = new int[2048];
   /**
    * Single Viewport shared by both renderers; the clip getters and setters below read or write
    * its fields.
    */
   public static Viewport state;
   static final TriangleRenderer softwareRenderer;
   static final TriangleRenderer hardwareRenderer;
   /**
    * Target of every draw method; starts as softwareRenderer and changes only through the
    * setHardwareAccel methods and fillPixels.
    */
   static TriangleRenderer currentRenderer;

   /**
    * Always throws, so Renderer is used only through its static members.
    */
   public Renderer() throws Throwable {
      throw new Error();
   }

   public static int getViewWidth() {
      return state.offsetX;
   }

   /**
    * Passes all 22 arguments unchanged and in the same order to whichever renderer currentRenderer
    * holds at the time of the call.
    */
   public static void drawSprite(int y0, int y1, int y2, int x0, int x1, int x2, float z0, float z1, float z2, int color0, int color1, int color2, int texX0, int texX1, int texX2, int texY0, int texY1, int texY2, int texZ0, int texZ1, int texZ2, int textureId) {
      currentRenderer.drawTexturedPolygon(y0, y1, y2, x0, x1, x2, z0, z1, z2, color0, color1, color2, texX0, texX1, texX2, texY0, texY1, texY2, texZ0, texZ1, texZ2, textureId);
   }

   public static double getGamma() {
      return gamma;
   }

   public static int getClipY() {
      return state.limit;
   }

   /**
    * Recovers the clip rectangle's top-left corner from the first row offset that setClipRect
    * stored, so setClipRect or a copy must have run first. Example: with Rasterizer2.width 800 and
    * table[0] 8005, row is 10 and column 5, and resetOffsets receives originX, 5, originY, 10.
    */
   public static void plotSpanRow(int originX, int originY) {
      int offset = state.table[0];
      int row = offset / Rasterizer2.width;
      int column = offset - Rasterizer2.width * row;
      state.resetOffsets(originX, column, originY, row);
   }

   public static int getClipW() {
      return state.width;
   }

   public static int getClipH() {
      return state.rightLimit;
   }

   public static int getClipX() {
      return state.inverseX;
   }

   // Fills the palette with HSL colours converted to RGB, then gamma-corrected.
   public static void buildPalette(double brightness, int start, int end) {
      int index = start * 128;

      for(int entry = start; entry < end; ++entry) {
         // The upper bits of entry pick one of 64 hues and the low 3 bits one of 8 saturations,
         // each shifted by half a step. Example: entry 9 gives hue 1/64 + 1/128 = 0.0234375 and
         // saturation 1/8 + 1/16 = 0.1875.
         double hue = (double)(entry >> 3) / 64.0 + 0.0078125;
         double saturation = (double)(entry & 7) / 8.0 + 0.0625;

         for(int step = 0; step < 128; ++step) {
            // Lightness rises from 0 to 127/128 across the 128 steps; the three channels start
            // equal to it, a grey.
            double red = (double)step / 128.0;
            double green = red;
            double blue = red;
            double q;
            double hueRed;
            double hueBlue;
            if(saturation != 0.0) {
               // q is the top of the channel range and p = 2L - q its bottom. Example: entry 9 at
               // step 64 has L 0.5, which is not below 0.5, so q = 0.5 + 0.1875 - 0.09375 =
               // 0.59375 and p = 0.40625.
               if(red < 0.5D) {
                  q = red * (saturation + 1.0);
               } else {
                  q = red + saturation - saturation * red;
               }

               double p = 2.0 * red - q;
               // Red and blue sample the hue a third of a turn ahead of and behind green, wrapped
               // back into 0..1.
               hueRed = hue + 0.3333333333333333;
               if(hueRed > 1.0) {
                  --hueRed;
               }

               hueBlue = hue - 0.3333333333333333;
               if(hueBlue < 0.0) {
                  ++hueBlue;
               }

               // Each channel picks one of four hue bands: below 1/6 and from 1/2 to 2/3 it calls
               // Interpolation.scaleAndOffset with q, p and 6.0; from 1/6 to 1/2 it takes q; from
               // 2/3 up it takes p. Example: entry 9 has hueRed 0.3568, so red is q = 0.59375.
               if(hueRed * 6.0 < 1.0) {
                  red = Interpolation.scaleAndOffset(q, p, 6.0, hueRed, p);
               } else if(hueRed * 2.0 < 1.0) {
                  red = q;
               } else if(hueRed * 3.0 < 2.0) {
                  red = Interpolation.scaleAndOffset(0.6666666666666666, hueRed, q - p, 6.0, p);
               } else {
                  red = p;
               }

               if(hue * 6.0 < 1.0) {
                  green = Interpolation.scaleAndOffset(q, p, 6.0, hue, p);
               } else if(hue * 2.0 < 1.0) {
                  green = q;
               } else if(hue * 3.0 < 2.0) {
                  green = Interpolation.scaleAndOffset(0.6666666666666666, hue, q - p, 6.0, p);
               } else {
                  green = p;
               }

               // Example: entry 9 has hueBlue 0.0234 - 0.3333 + 1 = 0.6901, at or above 2/3, so
               // blue is p = 0.40625.
               if(hueBlue * 6.0 < 1.0) {
                  blue = Interpolation.scaleAndOffset(q, p, 6.0, hueBlue, p);
               } else if(hueBlue * 2.0 < 1.0) {
                  blue = q;
               } else if(3.0 * hueBlue < 2.0) {
                  blue = Interpolation.scaleAndOffset(0.6666666666666666, hueBlue, q - p, 6.0, p);
               } else {
                  blue = p;
               }
            }

            // Scaling by 256 turns each 0..1 channel into a byte, packed with red in bits 16-23,
            // green in 8-15 and blue in 0-7. Example: red 0.59375 becomes 152 and blue 0.40625
            // becomes 104, before gamma.
            int redByte = (int)(red * 256.0);
            int greenByte = (int)(green * 256.0);
            int blueByte = (int)(blue * 256.0);
            int rgb = (redByte << 16) + (greenByte << 8) + blueByte;
            rgb = applyGamma(rgb, brightness);
            // Keeps every palette slot nonzero; a colour that ends up as pure black is stored as
            // 1.
            if(rgb == 0) {
               rgb = 1;
            }

            palette[index++] = rgb;
         }
      }

   }

   /**
    * Replaces the listener held by the shared Viewport, so both renderers see the new sink.
    */
   public static void setPixelSink(PixelSink sink) {
      state.listener = sink;
   }

   /**
    * Hands the pixel buffer, its size and an optional depth buffer to projectVertices. With no
    * depth buffer the hardware renderer is replaced by the software one, and that switch stays
    * until a setHardwareAccel call selects hardware again.
    */
   public static void fillPixels(int[] pixels, int width, int height, float[] depth) {
      if(depth == null && currentRenderer == hardwareRenderer) {
         currentRenderer = softwareRenderer;
      }

      currentRenderer.projectVertices(pixels, width, height, depth);
   }

   /**
    * Reads each channel as a fraction of 256, raises it to gammaValue and scales it back,
    * truncating. Example: a channel of 128 with gammaValue 0.5 gives sqrt(0.5) * 256 ≈ 181.02,
    * stored as 181; gammaValue 1.0 leaves channels unchanged. Red is taken from rgb >> 16 without
    * a mask, so the top byte of rgb is expected to be zero, as buildPalette's colours are.
    */
   public static int applyGamma(int rgb, double gammaValue) {
      gamma = gammaValue;
      double red = Math.pow((double)(rgb >> 16) / 256.0, gammaValue) * 256.0;
      double green = Math.pow((double)(rgb >> 8 & 255) / 256.0, gammaValue) * 256.0;
      double blue = Math.pow((double)(rgb & 255) / 256.0, gammaValue) * 256.0;
      return ((int)red << 16) + ((int)green << 8) + (int)blue;
   }

   public static int getClipOffsetY() {
      return state.offsetY;
   }

   /**
    * 512 entries of 128 steps fill all 65536 palette slots.
    */
   public static void buildPaletteDefault(double brightness) {
      buildPalette(brightness, 0, 512);
   }

   /**
    * Forwards to drawShadedTriangleBase; the renderer used is whichever the last setHardwareAccel
    * or fillPixels call left selected.
    */
   public static void drawQuad(int y0, int y1, int y2, int x0, int x1, int x2, float z0, float z1, float z2, int color0, int color1, int color2) {
      currentRenderer.drawShadedTriangleBase(y0, y1, y2, x0, x1, x2, z0, z1, z2, color0, color1, color2);
   }

   /**
    * Hardware is chosen only when requested and Rasterizer2.accelerator is non-null; any other
    * case selects software, even if hardware was active.
    */
   public static void setHardwareAccel(boolean enabled) {
      if(enabled && Rasterizer2.accelerator != null) {
         currentRenderer = hardwareRenderer;
      } else {
         currentRenderer = softwareRenderer;
      }

   }

   /**
    * Forwards to drawShadedTriangleInstance on the current renderer.
    */
   public static void drawLine(int y0, int y1, int y2, int x0, int x1, int x2, float z0, float z1, float z2, int color0, int color1, int color2) {
      currentRenderer.drawShadedTriangleInstance(y0, y1, y2, x0, x1, x2, z0, z1, z2, color0, color1, color2);
   }

   public static int getClipOffset() {
      return state.inverseY;
   }

   /**
    * Forwards a single-colour triangle to drawFlatTriangle.
    */
   public static void drawFlatSpan(int y0, int y1, int y2, int x0, int x1, int x2, float z0, float z1, float z2, int color) {
      currentRenderer.drawFlatTriangle(y0, y1, y2, x0, x1, x2, z0, z1, z2, color);
   }

   /**
    * Delegates to recenter on the shared Viewport; setClipRect calls it as well.
    */
   public static void resetState() {
      state.recenter();
   }

   public static int getClipLimit() {
      return state.bottomLimit;
   }

   /**
    * Passes x, y and z straight to checkViewBounds on the shared Viewport.
    */
   public static void setClipOrigin(int x, int y, int z) {
      state.checkViewBounds(x, y, z);
   }

   /**
    * Width is right minus left and height is bottom minus top; a height of zero or less leaves the
    * row loop empty. recenter runs after the new size is stored and before the row table is
    * rebuilt.
    */
   public static void setClipRect(int left, int top, int right, int bottom) {
      state.width = right - left;
      state.height = bottom - top;
      resetState();
      // The table is replaced with a size from Heading.nextPowerOfTwo only when shorter than the
      // height; it never shrinks, so entries past height keep older offsets.
      if(state.table.length < state.height) {
         state.table = new int[Heading.nextPowerOfTwo(state.height, -380953875)];
      }

      // Start offset of each clipped row in the pixel buffer.
      int offset = top * Rasterizer2.width + left;

      // Example: with Rasterizer2.width 800, left 5 and top 10, row 0 starts at 8005 and row 1 at
      // 8805.
      for(int row = 0; row < state.height; ++row) {
         state.table[row] = offset;
         offset += Rasterizer2.width;
      }

   }

   /**
    * Forwards all 22 arguments to drawTexturedPolygonAlt, not drawTexturedPolygon as drawSprite
    * does.
    */
   public static void drawTexturedSpan(int y0, int y1, int y2, int x0, int x1, int x2, float z0, float z1, float z2, int color0, int color1, int color2, int texX0, int texX1, int texX2, int texY0, int texY1, int texY2, int texZ0, int texZ1, int texZ2, int textureId) {
      currentRenderer.drawTexturedPolygonAlt(y0, y1, y2, x0, x1, x2, z0, z1, z2, color0, color1, color2, texX0, texX1, texX2, texY0, texY1, texY2, texZ0, texZ1, texZ2, textureId);
   }

   /**
    * Forwards to drawLitTriangle on the current renderer.
    */
   public static void drawGouraudSpan(int y0, int y1, int y2, int x0, int x1, int x2, float z0, float z1, float z2, int color) {
      currentRenderer.drawLitTriangle(y0, y1, y2, x0, x1, x2, z0, z1, z2, color);
   }

   /**
    * Restores the clip rectangle to Rasterizer2's clipLeft, clipTop, clipRight and clipBottom
    * through setClipRect.
    */
   public static void resetClipRect() {
      setClipRect(Rasterizer2.clipLeft, Rasterizer2.clipTop, Rasterizer2.clipRight, Rasterizer2.clipBottom);
   }

   static {
      // Index 0 of both reciprocal tables is skipped, avoiding division by zero. Example:
      // reciprocal512[3] = 32768 / 3 = 10922 and reciprocal2048[3] = 65536 / 3 = 21845.
      int i;
      for(i = 1; i < 512; ++i) {
         reciprocal512[i] = 32768 / i;
      }

      for(i = 1; i < 2048; ++i) {
         reciprocal2048[i] = 65536 / i;
      }

      // 2048 steps per full turn, in 16.16 fixed point.
      for(i = 0; i < 2048; ++i) {
         // The casts truncate toward zero, so at i = 512 the sine entry is 65536 and the cosine
         // entry 0.
         sinTable[i] = (int)(65536.0 * Math.sin((double)i * 0.0030679615));
         cosTable[i] = (int)(65536.0 * Math.cos((double)i * 0.0030679615));
      }

      // The Viewport must exist before both renderers are built, since each receives it in its
      // constructor.
      state = new Viewport();
      softwareRenderer = new SoftwareRenderer(state);
      hardwareRenderer = new AccelRenderer(state);
      currentRenderer = softwareRenderer;
   }

   /**
    * Same selection rule as setHardwareAccel.
    */
   public static void setHardwareAccelOn(boolean enabled) {
      if(enabled && Rasterizer2.accelerator != null) {
         currentRenderer = hardwareRenderer;
      } else {
         currentRenderer = softwareRenderer;
      }

   }

   public static int getSpanCount() {
      return state.offsetY;
   }

   public static int getSpanCountAlt() {
      return state.offsetY;
   }

   public static int getViewWidthAlt() {
      return state.offsetX;
   }

   public static double getGammaAlt() {
      return gamma;
   }

   /**
    * Same full 512-entry fill as buildPaletteDefault.
    */
   public static void buildPaletteFull(double brightness) {
      buildPalette(brightness, 0, 512);
   }

   /**
    * Same as applyGamma: all three channels are converted, not only red, and gamma is updated too.
    */
   public static int applyGammaRed(int rgb, double gammaValue) {
      gamma = gammaValue;
      double red = Math.pow((double)(rgb >> 16) / 256.0, gammaValue) * 256.0;
      double green = Math.pow((double)(rgb >> 8 & 255) / 256.0, gammaValue) * 256.0;
      double blue = Math.pow((double)(rgb & 255) / 256.0, gammaValue) * 256.0;
      return ((int)red << 16) + ((int)green << 8) + (int)blue;
   }

   public static int getViewWidthFallback() {
      return state.offsetX;
   }

   public static int getClipHAlt() {
      return state.rightLimit;
   }

   public static void setPixelSinkAlt(PixelSink sink) {
      state.listener = sink;
   }

   /**
    * Same three-channel conversion as applyGamma, including the update of gamma.
    */
   public static int applyGammaGreen(int rgb, double gammaValue) {
      gamma = gammaValue;
      double red = Math.pow((double)(rgb >> 16) / 256.0, gammaValue) * 256.0;
      double green = Math.pow((double)(rgb >> 8 & 255) / 256.0, gammaValue) * 256.0;
      double blue = Math.pow((double)(rgb & 255) / 256.0, gammaValue) * 256.0;
      return ((int)red << 16) + ((int)green << 8) + (int)blue;
   }

   public static int getClipHBackup() {
      return state.rightLimit;
   }

   /**
    * Same selection rule as setHardwareAccel.
    */
   public static void setHardwareAccelFlag(boolean enabled) {
      if(enabled && Rasterizer2.accelerator != null) {
         currentRenderer = hardwareRenderer;
      } else {
         currentRenderer = softwareRenderer;
      }

   }

   public static void buildPaletteShort(double brightness) {
      buildPalette(brightness, 0, 512);
   }

   public static double getGammaCurrent() {
      return gamma;
   }

   /**
    * Same computation and slot layout as buildPalette over entries start to end, also setting
    * gamma to brightness through applyGamma.
    */
   public static void buildPaletteRange(double brightness, int start, int end) {
      int index = start * 128;

      for(int entry = start; entry < end; ++entry) {
         double hue = (double)(entry >> 3) / 64.0 + 0.0078125;
         double saturation = (double)(entry & 7) / 8.0 + 0.0625;

         for(int step = 0; step < 128; ++step) {
            double red = (double)step / 128.0;
            double green = red;
            double blue = red;
            double q;
            double hueRed;
            double hueBlue;
            if(saturation != 0.0) {
               if(red < 0.5D) {
                  q = red * (saturation + 1.0);
               } else {
                  q = red + saturation - saturation * red;
               }

               double p = 2.0 * red - q;
               hueRed = hue + 0.3333333333333333;
               if(hueRed > 1.0) {
                  --hueRed;
               }

               hueBlue = hue - 0.3333333333333333;
               if(hueBlue < 0.0) {
                  ++hueBlue;
               }

               if(hueRed * 6.0 < 1.0) {
                  red = Interpolation.scaleAndOffset(q, p, 6.0, hueRed, p);
               } else if(hueRed * 2.0 < 1.0) {
                  red = q;
               } else if(hueRed * 3.0 < 2.0) {
                  red = Interpolation.scaleAndOffset(0.6666666666666666, hueRed, q - p, 6.0, p);
               } else {
                  red = p;
               }

               if(hue * 6.0 < 1.0) {
                  green = Interpolation.scaleAndOffset(q, p, 6.0, hue, p);
               } else if(hue * 2.0 < 1.0) {
                  green = q;
               } else if(hue * 3.0 < 2.0) {
                  green = Interpolation.scaleAndOffset(0.6666666666666666, hue, q - p, 6.0, p);
               } else {
                  green = p;
               }

               if(hueBlue * 6.0 < 1.0) {
                  blue = Interpolation.scaleAndOffset(q, p, 6.0, hueBlue, p);
               } else if(hueBlue * 2.0 < 1.0) {
                  blue = q;
               } else if(3.0 * hueBlue < 2.0) {
                  blue = Interpolation.scaleAndOffset(0.6666666666666666, hueBlue, q - p, 6.0, p);
               } else {
                  blue = p;
               }
            }

            int redByte = (int)(red * 256.0);
            int greenByte = (int)(green * 256.0);
            int blueByte = (int)(blue * 256.0);
            int rgb = (redByte << 16) + (greenByte << 8) + blueByte;
            rgb = applyGamma(rgb, brightness);
            if(rgb == 0) {
               rgb = 1;
            }

            palette[index++] = rgb;
         }
      }

   }

   public static int getClipHLast() {
      return state.rightLimit;
   }

   public static void setPixelSinkLast(PixelSink sink) {
      state.listener = sink;
   }

   public static int getClipXAlt() {
      return state.inverseX;
   }

   public static double getGammaLast() {
      return gamma;
   }

   public static double getGammaSaved() {
      return gamma;
   }

   public static int getSpanCountLast() {
      return state.offsetY;
   }

   public static void setPixelSinkDefault(PixelSink sink) {
      state.listener = sink;
   }

   /**
    * Same three-channel conversion as applyGamma, including the update of gamma.
    */
   public static int applyGammaBlue(int rgb, double gammaValue) {
      gamma = gammaValue;
      double red = Math.pow((double)(rgb >> 16) / 256.0, gammaValue) * 256.0;
      double green = Math.pow((double)(rgb >> 8 & 255) / 256.0, gammaValue) * 256.0;
      double blue = Math.pow((double)(rgb & 255) / 256.0, gammaValue) * 256.0;
      return ((int)red << 16) + ((int)green << 8) + (int)blue;
   }

   /**
    * Same selection rule as setHardwareAccel.
    */
   public static void setHardwareAccelLast(boolean enabled) {
      if(enabled && Rasterizer2.accelerator != null) {
         currentRenderer = hardwareRenderer;
      } else {
         currentRenderer = softwareRenderer;
      }

   }

   public static int getClipXLast() {
      return state.inverseX;
   }

   public static int getSpanCountBackup() {
      return state.offsetY;
   }

   public static int getViewHeight() {
      return state.bottomLimit;
   }

   /**
    * Same as setClipOrigin.
    */
   public static void setClipOriginAlt(int x, int y, int z) {
      state.checkViewBounds(x, y, z);
   }

   public static void resetStateAlt() {
      state.recenter();
   }

   public static int getClipOffsetAlt() {
      return state.inverseY;
   }

   /**
    * Same steps as setClipRect apart from the second argument given to Heading.nextPowerOfTwo.
    */
   public static void setClipRectAlt(int left, int top, int right, int bottom) {
      state.width = right - left;
      state.height = bottom - top;
      resetState();
      if(state.table.length < state.height) {
         state.table = new int[Heading.nextPowerOfTwo(state.height, 794490524)];
      }

      int offset = top * Rasterizer2.width + left;

      for(int row = 0; row < state.height; ++row) {
         state.table[row] = offset;
         offset += Rasterizer2.width;
      }

   }

   /**
    * Goes through setClipRect, not setClipRectAlt.
    */
   public static void resetClipRectAlt() {
      setClipRect(Rasterizer2.clipLeft, Rasterizer2.clipTop, Rasterizer2.clipRight, Rasterizer2.clipBottom);
   }

   public static int getClipWAlt() {
      return state.width;
   }

   public static void resetClipRectBackup() {
      setClipRect(Rasterizer2.clipLeft, Rasterizer2.clipTop, Rasterizer2.clipRight, Rasterizer2.clipBottom);
   }

   public static int getClipWBackup() {
      return state.width;
   }

   public static void resetStateBackup() {
      state.recenter();
   }

   public static int getClipHFinal() {
      return state.rightLimit;
   }

   public static int getClipOffsetLast() {
      return state.limit;
   }

   public static void setClipOriginLast(int x, int y, int z) {
      state.checkViewBounds(x, y, z);
   }

   /**
    * Same decoding as plotSpanRow, so table[0] must already hold the clip rectangle's first row
    * offset.
    */
   public static void plotSpanRowAlt(int originX, int originY) {
      int offset = state.table[0];
      int row = offset / Rasterizer2.width;
      int column = offset - Rasterizer2.width * row;
      state.resetOffsets(originX, column, originY, row);
   }

   /**
    * Same steps as setClipRect apart from the second argument given to Heading.nextPowerOfTwo.
    */
   public static void setClipRectLast(int left, int top, int right, int bottom) {
      state.width = right - left;
      state.height = bottom - top;
      resetState();
      if(state.table.length < state.height) {
         state.table = new int[Heading.nextPowerOfTwo(state.height, 1162518467)];
      }

      int offset = top * Rasterizer2.width + left;

      for(int row = 0; row < state.height; ++row) {
         state.table[row] = offset;
         offset += Rasterizer2.width;
      }

   }

   /**
    * Same steps as setClipRect apart from the second argument given to Heading.nextPowerOfTwo.
    */
   public static void setClipRectSaved(int left, int top, int right, int bottom) {
      state.width = right - left;
      state.height = bottom - top;
      resetState();
      if(state.table.length < state.height) {
         state.table = new int[Heading.nextPowerOfTwo(state.height, -1492697480)];
      }

      int offset = top * Rasterizer2.width + left;

      for(int row = 0; row < state.height; ++row) {
         state.table[row] = offset;
         offset += Rasterizer2.width;
      }

   }

   public static int getClipOffsetSaved() {
      return state.limit;
   }

   public static int getViewHeightAlt() {
      return state.bottomLimit;
   }

   public static void resetClipRectSaved() {
      setClipRect(Rasterizer2.clipLeft, Rasterizer2.clipTop, Rasterizer2.clipRight, Rasterizer2.clipBottom);
   }

   /**
    * Same reset as resetClipRect, through setClipRect.
    */
   public static void resetClipRectFinal() {
      setClipRect(Rasterizer2.clipLeft, Rasterizer2.clipTop, Rasterizer2.clipRight, Rasterizer2.clipBottom);
   }

   public static int getViewHeightLast() {
      return state.bottomLimit;
   }

   /**
    * Same as setClipOrigin.
    */
   public static void setClipOriginSaved(int x, int y, int z) {
      state.checkViewBounds(x, y, z);
   }

   public static int getClipWFinal() {
      return state.width;
   }

   public static int getClipWLast() {
      return state.width;
   }

   public static int getClipHSaved() {
      return state.rightLimit;
   }

   /**
    * Same depth-buffer fallback as fillPixels; the switch to software persists after the call.
    */
   public static void fillPixelsAlt(int[] pixels, int width, int height, float[] depth) {
      if(depth == null && currentRenderer == hardwareRenderer) {
         currentRenderer = softwareRenderer;
      }

      currentRenderer.projectVertices(pixels, width, height, depth);
   }

   /**
    * Same forwarding to drawShadedTriangleBase as drawQuad.
    */
   public static void drawQuadAlt(int y0, int y1, int y2, int x0, int x1, int x2, float z0, float z1, float z2, int color0, int color1, int color2) {
      currentRenderer.drawShadedTriangleBase(y0, y1, y2, x0, x1, x2, z0, z1, z2, color0, color1, color2);
   }

   /**
    * Same forwarding to drawTexturedPolygon as drawSprite.
    */
   public static void drawSpriteAlt(int y0, int y1, int y2, int x0, int x1, int x2, float z0, float z1, float z2, int color0, int color1, int color2, int texX0, int texX1, int texX2, int texY0, int texY1, int texY2, int texZ0, int texZ1, int texZ2, int textureId) {
      currentRenderer.drawTexturedPolygon(y0, y1, y2, x0, x1, x2, z0, z1, z2, color0, color1, color2, texX0, texX1, texX2, texY0, texY1, texY2, texZ0, texZ1, texZ2, textureId);
   }

   public static void drawFlatSpanAlt(int y0, int y1, int y2, int x0, int x1, int x2, float z0, float z1, float z2, int color) {
      currentRenderer.drawFlatTriangle(y0, y1, y2, x0, x1, x2, z0, z1, z2, color);
   }

   public static void drawGouraudAlt(int y0, int y1, int y2, int x0, int x1, int x2, float z0, float z1, float z2, int color) {
      currentRenderer.drawLitTriangle(y0, y1, y2, x0, x1, x2, z0, z1, z2, color);
   }

   /**
    * Same forwarding to drawShadedTriangleInstance as drawLine.
    */
   public static void drawLineAlt(int y0, int y1, int y2, int x0, int x1, int x2, float z0, float z1, float z2, int color0, int color1, int color2) {
      currentRenderer.drawShadedTriangleInstance(y0, y1, y2, x0, x1, x2, z0, z1, z2, color0, color1, color2);
   }

   public static void drawQuadBackup(int y0, int y1, int y2, int x0, int x1, int x2, float z0, float z1, float z2, int color0, int color1, int color2) {
      currentRenderer.drawShadedTriangleBase(y0, y1, y2, x0, x1, x2, z0, z1, z2, color0, color1, color2);
   }

   public static void drawQuadLast(int y0, int y1, int y2, int x0, int x1, int x2, float z0, float z1, float z2, int color0, int color1, int color2) {
      currentRenderer.drawShadedTriangleBase(y0, y1, y2, x0, x1, x2, z0, z1, z2, color0, color1, color2);
   }

   public static void drawLineBackup(int y0, int y1, int y2, int x0, int x1, int x2, float z0, float z1, float z2, int color0, int color1, int color2) {
      currentRenderer.drawShadedTriangleInstance(y0, y1, y2, x0, x1, x2, z0, z1, z2, color0, color1, color2);
   }

   public static void drawLineLast(int y0, int y1, int y2, int x0, int x1, int x2, float z0, float z1, float z2, int color0, int color1, int color2) {
      currentRenderer.drawShadedTriangleInstance(y0, y1, y2, x0, x1, x2, z0, z1, z2, color0, color1, color2);
   }

   public static void drawLineSaved(int y0, int y1, int y2, int x0, int x1, int x2, float z0, float z1, float z2, int color0, int color1, int color2) {
      currentRenderer.drawShadedTriangleInstance(y0, y1, y2, x0, x1, x2, z0, z1, z2, color0, color1, color2);
   }

   /**
    * Same forwarding to drawTexturedPolygonAlt as drawTexturedSpan.
    */
   public static void drawTexturedSpanAlt(int y0, int y1, int y2, int x0, int x1, int x2, float z0, float z1, float z2, int color0, int color1, int color2, int texX0, int texX1, int texX2, int texY0, int texY1, int texY2, int texZ0, int texZ1, int texZ2, int textureId) {
      currentRenderer.drawTexturedPolygonAlt(y0, y1, y2, x0, x1, x2, z0, z1, z2, color0, color1, color2, texX0, texX1, texX2, texY0, texY1, texY2, texZ0, texZ1, texZ2, textureId);
   }

   public static void drawGouraudSpanAlt(int y0, int y1, int y2, int x0, int x1, int x2, float z0, float z1, float z2, int color) {
      currentRenderer.drawLitTriangle(y0, y1, y2, x0, x1, x2, z0, z1, z2, color);
   }

   public static void drawTexturedSpanBackup(int y0, int y1, int y2, int x0, int x1, int x2, float z0, float z1, float z2, int color0, int color1, int color2, int texX0, int texX1, int texX2, int texY0, int texY1, int texY2, int texZ0, int texZ1, int texZ2, int textureId) {
      currentRenderer.drawTexturedPolygonAlt(y0, y1, y2, x0, x1, x2, z0, z1, z2, color0, color1, color2, texX0, texX1, texX2, texY0, texY1, texY2, texZ0, texZ1, texZ2, textureId);
   }

   public static void drawTexturedSpanLast(int y0, int y1, int y2, int x0, int x1, int x2, float z0, float z1, float z2, int color0, int color1, int color2, int texX0, int texX1, int texX2, int texY0, int texY1, int texY2, int texZ0, int texZ1, int texZ2, int textureId) {
      currentRenderer.drawTexturedPolygonAlt(y0, y1, y2, x0, x1, x2, z0, z1, z2, color0, color1, color2, texX0, texX1, texX2, texY0, texY1, texY2, texZ0, texZ1, texZ2, textureId);
   }

   /**
    * Same forwarding to drawTexturedPolygon as drawSprite.
    */
   public static void drawSpriteLast(int y0, int y1, int y2, int x0, int x1, int x2, float z0, float z1, float z2, int color0, int color1, int color2, int texX0, int texX1, int texX2, int texY0, int texY1, int texY2, int texZ0, int texZ1, int texZ2, int textureId) {
      currentRenderer.drawTexturedPolygon(y0, y1, y2, x0, x1, x2, z0, z1, z2, color0, color1, color2, texX0, texX1, texX2, texY0, texY1, texY2, texZ0, texZ1, texZ2, textureId);
   }

   /**
    * Same forwarding to drawTexturedPolygon as drawSprite, using whichever renderer is current.
    */
   public static void drawSpriteSaved(int y0, int y1, int y2, int x0, int x1, int x2, float z0, float z1, float z2, int color0, int color1, int color2, int texX0, int texX1, int texX2, int texY0, int texY1, int texY2, int texZ0, int texZ1, int texZ2, int textureId) {
      currentRenderer.drawTexturedPolygon(y0, y1, y2, x0, x1, x2, z0, z1, z2, color0, color1, color2, texX0, texX1, texX2, texY0, texY1, texY2, texZ0, texZ1, texZ2, textureId);
   }
}
