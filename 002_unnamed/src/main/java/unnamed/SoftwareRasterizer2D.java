package unnamed;

import net.runelite.rs.api.RSRasterizer2D;

public class SoftwareRasterizer2D extends BaseDefinition implements RSRasterizer2D {
   /**
    * Target buffer shared by every routine; pixel (x, y) lives at index x + y * width, so the
    * pixel one row down is width entries further on. It is set by the bind methods together with
    * width and height.
    */
   public static int[] pixels;
   /**
    * Row count of the bound buffer; the setClip variants cap clipBottom at this value and the
    * clear routines use it in width * height.
    */
   public static int height;
   /**
    * Row stride and column count of the bound buffer; used both to build indices and to cap
    * clipRight.
    */
   public static int width;
   /**
    * clipLeft and clipTop are the first drawable column and row, while clipRight and clipBottom
    * are one past the last, as the tests x >= clipLeft && x < clipRight show. At their initial
    * zero values the single-point and single-line range tests reject every coordinate, so a bind
    * or set call is needed before drawing.
    */
   public static int clipTop = 0;
   public static int clipBottom = 0;
   public static int clipLeft = 0;
   public static int clipRight = 0;

   /**
    * Every member shown is static, so an instance adds no state; drawing goes through the class
    * itself.
    */
   protected SoftwareRasterizer2D() {
   }

   /**
    * Blends a column of len pixels from (x, y) downward. The column is skipped when x lies outside
    * the clip, and the run is trimmed to the clip rows. Each channel becomes (colour * alpha + old
    * * (256 - alpha)) / 256, so alpha is expected in 0..256. A trimmed len of zero or less runs no
    * iterations.
    */
   static void drawVerticalLineAlpha(int x, int y, int len, int colour, int alpha) {
      if(x >= clipLeft && x < clipRight) {
         if(y < clipTop) {
            // A start above the clip drops the hidden rows from the length, e.g. y = -3, len = 10
            // with clipTop 0 gives y = 0, len = 7.
            len -= clipTop - y;
            y = clipTop;
         }
         if(y + len > clipBottom) {
            len = clipBottom - y;
         }
         // The source channels are pre-scaled by alpha once, outside the loop, so each pixel needs
         // only the destination multiply.
         int inv = 256 - alpha;
         int red = (colour >> 16 & 255) * alpha;
         int green = (colour >> 8 & 255) * alpha;
         int blue = (colour & 255) * alpha;
         int index = x + y * width;

         for(int i = 0; i < len; ++i) {
            // + binds tighter than >>, so each term is (scaled source + destination * inv) >> 8
            // before being shifted back into place. Example with alpha 128: source red 200 over
            // destination red 100 gives (25600 + 12800) >> 8 = 150. The assembled value has a zero
            // top byte.
            int blended = (red + (pixels[index] >> 16 & 255) * inv >> 8 << 16) + (green + ((pixels[index] >> 8) & 255) * inv >> 8 << 8) + (blue + (pixels[index] & 255) * inv >> 8);
            // The mixed value is not written to pixels here; it is passed with the array, index
            // and alpha to client.drawAlpha.
            client.drawAlpha(pixels, index, blended, alpha);
            // Adding width moves one row down in the same column.
            index += width;
         }

      }
   }

   /**
    * The fields are stored before setClip runs because setClip clamps against the new width and
    * height. Any clip set earlier is replaced by (0, 0, width, height).
    */
   public static void bindPixels(int[] pixels, int width, int height) {
      SoftwareRasterizer2D.pixels = pixels;
      SoftwareRasterizer2D.width = width;
      SoftwareRasterizer2D.height = height;
      setClip(0, 0, width, height);
   }

   /**
    * Draws len opaque pixels along row y from x rightward. The row must lie inside the clip; the
    * start is pulled to clipLeft and the length cut at clipRight, e.g. a clip of columns 10..100
    * with x = 4, len = 20 becomes x = 10, len = 14.
    */
   public static void drawHorizontalLine(int x, int y, int len, int colour) {
      if(y >= clipTop && y < clipBottom) {
         if(x < clipLeft) {
            len -= clipLeft - x;
            x = clipLeft;
         }
         if(x + len > clipRight) {
            len = clipRight - x;
         }
         int index = x + y * width;

         for(int i = 0; i < len; ++i) {
            // ORing with -16777216 sets all eight high bits, so the stored value has a full top
            // byte whatever the caller passed.
            pixels[index + i] = colour | -16777216;
         }

      }
   }

   /**
    * Fills a w by h rectangle by tiling a byte mask over it: a non-zero mask byte selects colour2
    * and a zero byte selects colour1. Clipping is against the full graphics buffer from
    * ReflectLinker.activeClient, not the static clip rectangle.
    */
   public static void drawTiledMask(int x, int y, int w, int h, int colour1, int colour2, byte[] mask, int maskWidth, boolean blend) {
      int graphicsPixelsWidth = ReflectLinker.activeClient.getGraphicsPixelsWidth();
      int graphicsPixelsHeight = ReflectLinker.activeClient.getGraphicsPixelsHeight();
      int[] graphicsPixels = ReflectLinker.activeClient.getGraphicsPixels();

      // When isGpu reports false, the whole request goes to
      // client.copy$Rasterizer2D_drawGradientPixels with true as the last argument, and this
      // method does nothing more.
      if (!ReflectLinker.activeClient.isGpu())
      {
         client.copy$Rasterizer2D_drawGradientPixels(x, y, w, h, colour1, colour2, mask, maskWidth, true);
         return;
      }

      // A rectangle lying entirely off the buffer on any side draws nothing.
      if (x + w < 0 || y + h < 0 || x >= graphicsPixelsWidth || y >= graphicsPixelsHeight)
      {
         return;
      }

      int dx = 0;
      int dy = 0;
      // A negative x is moved to column 0 by recording the offset in dx and shrinking w, e.g. x =
      // -3, w = 10 leaves dx = 3, w = 7, and startX = dx + x = 0 below.
      if (x < 0)
      {
         dx = 0 - x;
         w += x;
      }

      if (y < 0)
      {
         dy = 0 - y;
         h += y;
      }

      // The right and bottom overhang is trimmed to the buffer edge.
      if (x + w > graphicsPixelsWidth)
      {
         w = graphicsPixelsWidth - x;
      }

      if (y + h > graphicsPixelsHeight)
      {
         h = graphicsPixelsHeight - y;
      }

      // The mask row count follows from the array length, e.g. 16 bytes with maskWidth 4 give 4
      // rows; a zero maskWidth throws ArithmeticException. skip is the gap from the end of one
      // drawn row to the start of the next.
      int maskRows = mask.length / maskWidth;
      int skip = graphicsPixelsWidth - w;
      // Only when both colours have a top byte of 255 does the plain-store path run; otherwise
      // every pixel, from either colour, goes through the blend path below.
      if ((colour1 >>> 24) == 255 && (colour2 >>> 24) == 255)
      {
         {
            // startX and startY are the first on-buffer column and row: 0 when the origin was
            // negative, else x and y.
            int startX = dx + x;
            int startY = dy + y;
            int pos = graphicsPixelsWidth * startY + startX;

            for (; startY < dy + h + y; startY++)
            {
               for (int px = startX; px < startX + w; px++)
               {
                  // Mask coordinates are taken relative to the unclipped origin (x, y), so
                  // clipping does not shift the pattern. Example with maskWidth 4 and 4 rows: the
                  // pixel 5 columns and 6 rows from the origin reads mask[(5 % 4) + (6 % 4) * 4] =
                  // mask[9].
                  int maskRow = (startY - y) % maskRows;
                  if (mask[(px - x) % maskWidth + maskRow * maskWidth] != 0)
                  {
                     graphicsPixels[pos++] = colour2;
                  }
                  else
                  {
                     graphicsPixels[pos++] = colour1;
                  }
               }

               // After w writes, pos sits just past the drawn part of the row; adding skip lands
               // it on startX in the next row.
               pos += skip;
            }
         }
      }
      else
      {
         {
            int startX = dx + x;
            int startY = dy + y;
            int pos = graphicsPixelsWidth * startY + startX;

            for (; startY < dy + h + y; startY++)
            {
               for (int px = startX; px < startX + w; px++)
               {
                  int maskRow = (startY - y) % maskRows;
                  int colour;
                  if (mask[(px - x) % maskWidth + maskRow * maskWidth] != 0)
                  {
                     colour = colour2;
                  }
                  else
                  {
                     colour = colour1;
                  }

                  // The per-pixel alpha comes from the chosen colour's top byte, and the weights
                  // alpha and 255 - alpha sum to 255.
                  int alpha = colour >>> 24;
                  int inv = 255 - alpha;
                  int dst = graphicsPixels[pos];

                  // Red and blue share one multiply through the 16711935 (0xff00ff) mask, because
                  // each lane's total stays below 65536 and cannot carry into the other lane. The
                  // -16711936 mask keeps the high byte of each lane, green is mixed alone in its
                  // lane, and the sum is shifted right by 8. Example with alpha 128: red 200 over
                  // 100 gives (25600 + 12700) >> 8 = 149. The result goes to client.drawAlpha.
                  client.drawAlpha(graphicsPixels, pos, ((((colour & 16711935) * alpha + (dst & 16711935) * inv) & -16711936) + (((colour & '\uff00') * alpha + inv * (dst & '\uff00')) & 16711680)) >> 8, alpha);
                  pos++;
               }

               pos += skip;
            }
         }
      }
   }

   /**
    * Blends a horizontal run of len pixels along row y. It requires row y inside the clip, trims x
    * and len to the clip columns, and steps index by 1. The mixing uses the same alpha and 256 -
    * alpha weighting as drawVerticalLineAlpha, and each result is passed to client.drawAlpha.
    */
   static void drawVerticalLineAlphaChecked(int x, int y, int len, int colour, int alpha) {
      if(y >= clipTop && y < clipBottom) {
         if(x < clipLeft) {
            len -= clipLeft - x;
            x = clipLeft;
         }
         if(x + len > clipRight) {
            len = clipRight - x;
         }
         int inv = 256 - alpha;
         int red = (colour >> 16 & 255) * alpha;
         int green = (colour >> 8 & 255) * alpha;
         int blue = (colour & 255) * alpha;
         int index = x + y * width;

         for(int i = 0; i < len; ++i) {
            int blended = (red + (pixels[index] >> 16 & 255) * inv >> 8 << 16) + (green + ((pixels[index] >> 8) & 255) * inv >> 8 << 8) + (blue + (pixels[index] & 255) * inv >> 8);
            client.drawAlpha(pixels, index, blended, alpha);
            // Stepping by 1 keeps the run on row y.
            ++index;
         }

      }
   }

   /**
    * Sets the first width * height entries to 0, eight per pass: seven stores in the body and one
    * in the loop update.
    */
   public static void clearPixels() {
      // Stopping at the total minus 7 guarantees that indices i through i + 7 exist on each pass.
      // Example with 20 pixels: passes start at 0 and 8, then i = 16 fails 16 < 13, and the tail
      // loop clears 16 to 19. With an empty buffer neither loop stores anything.
      int end = width * height - 7;

      int i;
      for(i = 0; i < end; pixels[i++] = 0) {
         pixels[i++] = 0;
         pixels[i++] = 0;
         pixels[i++] = 0;
         pixels[i++] = 0;
         pixels[i++] = 0;
         pixels[i++] = 0;
         pixels[i++] = 0;
      }

      // end is restored to the full count, and this loop clears the up to seven entries the
      // unrolled loop left.
      for(end += 7; i < end; pixels[i++] = 0) {
         ;
      }

   }

   /**
    * Narrows the clip to its overlap with the given edges; each side only moves inward, and
    * nothing is clamped to the buffer. Example: clip (0, 0, 100, 100) with (20, 30, 200, 50)
    * becomes (20, 30, 100, 50). Disjoint rectangles leave left >= right or top >= bottom, which
    * the single-point tests treat as empty.
    */
   public static void intersectClip(int left, int top, int right, int bottom) {
      if(clipLeft < left) {
         clipLeft = left;
      }
      if(clipTop < top) {
         clipTop = top;
      }
      if(clipRight > right) {
         clipRight = right;
      }
      if(clipBottom > bottom) {
         clipBottom = bottom;
      }
   }

   /**
    * Fills a w by h rectangle with a vertical gradient from colour1 to colour2 whose opacity also
    * runs from alpha1 to alpha2. It mixes into the buffer returned by ReflectLinker.activeClient
    * and clips to its getStartX, getStartY, getEndX and getEndY bounds rather than the static
    * clip.
    */
   public static void drawGradientRectAlpha(int x, int y, int w, int h, int colour1, int colour2, int alpha1, int alpha2) {
      int graphicsPixelsWidth = ReflectLinker.activeClient.getGraphicsPixelsWidth();
      int startX = ReflectLinker.activeClient.getStartX();
      int startY = ReflectLinker.activeClient.getStartY();
      int endX = ReflectLinker.activeClient.getEndX();
      int endY = ReflectLinker.activeClient.getEndY();
      int[] graphicsPixels = ReflectLinker.activeClient.getGraphicsPixels();

      // Without GPU mode, the same arguments go to
      // client.copy$Rasterizer2D_fillRectangleGradientAlpha and nothing else runs.
      if (!ReflectLinker.activeClient.isGpu())
      {
         client.copy$Rasterizer2D_fillRectangleGradientAlpha(x, y, w, h, colour1, colour2, alpha1, alpha2);
         return;
      }

      // Returning for non-positive sizes also keeps the next division from seeing h = 0.
      if (w <= 0 || h <= 0) {
         return;
      }
      // Per-row step of the blend position in units of 1/65536, e.g. h = 4 gives 16384, so row k
      // sits at k * 16384.
      int i = 65536 / h;

      if (x < startX)
      {
         w -= startX - x;
         x = startX;
      }

      int yBuffer = 0;
      // Rows cut off above startY still advance the blend position, so the visible part keeps the
      // colours it would have had unclipped.
      if (y < startY)
      {
         yBuffer = startY - y;
         h -= yBuffer;
         y = startY;

         yBuffer *= i;
      }

      if (x + w > endX)
      {
         w = endX - x;
      }

      int skip = graphicsPixelsWidth - w;
      int pos = x + y * graphicsPixelsWidth;

      // h1 is the row count left after trimming at endY.
      int h1 = h;
      if (y + h > endY)
      {
         h1 -= y + h - endY;
      }

      for (int j = -h1; j < 0; j++)
      {
         // t and u are the colour1 and colour2 weights out of 256; with h = 4, row 1 has t = 192
         // and u = 64.
         int t = 65536 - yBuffer >> 8;
         int u = yBuffer >> 8;

         // The interpolated alpha is masked to 0xff00 before the shift, so it stays in 0..255.
         // With alpha1 200 and alpha2 0, row 1 gets 38400 >>> 8 = 150.
         int alpha = (t * alpha1 + u * alpha2 & 65280) >>> 8;

         // A fully transparent row writes nothing; pos jumps one whole row, which equals the w +
         // skip a drawn row adds.
         if (alpha == 0)
         {
            pos += graphicsPixelsWidth;
         }
         else
         {
            // The row colour interpolates red and blue together in the 0xff00ff lanes and green
            // alone; the >>> 8 applies to the whole sum because + binds tighter.
            int colour = (((colour2 & 0xff00ff) * u + (colour1 & 0xff00ff) * t) & ~0xff00ff) + (((u * (colour2 & 0xff00) + t * (colour1 & 0xff00)) & 0xff0000)) >>> 8;

            int inv = 255 - alpha;
            // The source channels are pre-scaled by the row alpha; each pixel then adds its own
            // channels scaled by 255 - alpha.
            int mixed = ((((colour & 0xff00ff) * alpha) >> 8) & 0xff00ff) + ((((colour & 0xff00) * alpha) >> 8) & 0xff00);

            for (int k = -w; k < 0; k++)
            {
               int dst = graphicsPixels[pos];
               // The destination channels are scaled by inv, masked back into their lanes, and
               // added to mixed; the sum is passed to client.drawAlpha.
               int result = mixed + (((((dst & 0xff00ff) * inv) >> 8) & 0xff00ff) + ((((dst & 0xff00) * inv) >> 8) & 0xff00));

               client.drawAlpha(graphicsPixels, pos, result, alpha);
               pos++;
            }

            pos += skip;
         }

         yBuffer += i;
      }
   }

   /**
    * Opens the clip to the whole bound buffer, discarding any earlier clip.
    */
   public static void setClipFull() {
      clipLeft = 0;
      clipTop = 0;
      clipRight = width;
      clipBottom = height;
   }

   /**
    * Stores one opaque pixel when (x, y) is inside the clip and does nothing otherwise.
    */
   static void drawPixel(int x, int y, int colour) {
      if(x >= clipLeft && y >= clipTop && x < clipRight && y < clipBottom) {
         pixels[x + y * width] = colour | -16777216;
      }

   }

   /**
    * Draws an opaque line that includes both endpoints. Axis-aligned lines go to
    * drawHorizontalLine or drawVerticalLine. Other lines step one pixel at a time along the longer
    * axis, carrying the other coordinate in 16.16 fixed point.
    */
   public static void drawLine(int x1, int y1, int x2, int y2, int colour) {
      int dx = x2 - x1;
      int dy = y2 - y1;
      if(dy == 0) {
         // A leftward line is reversed so it starts at the smaller x, and the + 1 counts both
         // endpoints, e.g. (5, 3) to (2, 3) becomes x1 = 2 with length 4.
         if(dx < 0) {
            x1 += dx;
            dx = -dx;
         }

         ++dx;
         drawHorizontalLine(x1, y1, dx, colour);
      } else if(dx == 0) {
         if(dy >= 0) {
            ++dy;
            drawVerticalLine(x1, y1, dy, colour);
         } else {
            // An upward vertical line starts at its upper end y1 + dy and covers -dy + 1 pixels.
            drawVerticalLine(x1, y1 + dy, -dy + 1, colour);
         }

      } else {
         // Swapping the endpoints when dx + dy < 0 makes the delta of the longer axis positive, so
         // each loop below counts upward. The shorter delta may still be negative, which only
         // gives a negative step, e.g. dx = -5, dy = 2 becomes dx = 5, dy = -2.
         if(dx + dy < 0) {
            x1 += dx;
            dx = -dx;
            y1 += dy;
            dy = -dy;
         }

         int x;
         int y;
         int step;
         // dx > dy selects stepping along x; equal deltas fall to the y-stepping branch.
         if(dx > dy) {
            // y1 becomes fixed point with 32768, half a pixel, added so that the later >> 16
            // rounds to the nearest row.
            y1 <<= 16;
            y1 += 32768;
            // Example (0, 0) to (4, 2): step = 32768, and y1 >> 16 over x = 0..4 gives 0, 1, 1, 2,
            // 2.
            step = (int)Math.floor((double)(dy << 16) / (double)dx + 0.5D);
            x = x1 + dx;
            // Columns left of the clip are skipped by advancing y1 one step per dropped column,
            // which keeps the slope intact.
            if(x1 < clipLeft) {
               y1 += (clipLeft - x1) * step;
               x1 = clipLeft;
            }

            // The far end is clamped to the last clip column; rows are checked against the clip
            // per pixel in the loop.
            if(x >= clipRight) {
               x = clipRight - 1;
            }

            while(x1 <= x) {
               y = y1 >> 16;
               if(y >= clipTop && y < clipBottom) {
                  pixels[x1 + y * width] = colour | -16777216;
               }

               y1 += step;
               ++x1;
            }
         } else {
            // Mirror of the branch above with the axes swapped: x1 goes to fixed point and each
            // row is checked against the clip columns.
            x1 <<= 16;
            x1 += 32768;
            // Example (0, 0) to (1, 4): step = 16384, and x1 >> 16 over y = 0..4 gives 0, 0, 1, 1,
            // 1.
            step = (int)Math.floor((double)(dx << 16) / (double)dy + 0.5D);
            y = y1 + dy;
            if(y1 < clipTop) {
               x1 += (clipTop - y1) * step;
               y1 = clipTop;
            }

            if(y >= clipBottom) {
               y = clipBottom - 1;
            }

            while(y1 <= y) {
               x = x1 >> 16;
               if(x >= clipLeft && x < clipRight) {
                  pixels[x + y1 * width] = colour | -16777216;
               }

               x1 += step;
               ++y1;
            }
         }

      }
   }

   /**
    * Fills an opaque rectangle with a vertical gradient from colour1 at the top toward colour2.
    * The blend position starts at 0 and grows by 65536 / h per row, so the last row carries (h -
    * 1) / h of colour2. Example h = 2: row 0 is colour1 and row 1 is the channel-wise average.
    */
   public static void fillGradientRect(int x, int y, int w, int h, int colour1, int colour2) {
      // The size check also protects the 65536 / h division from h = 0.
      if(w > 0 && h > 0) {
         int int8 = 65536 / h;
         if(x < clipLeft) {
            w -= clipLeft - x;
            x = clipLeft;
         }

         int yBuffer = 0;
         if(y < clipTop) {
            // Rows clipped at the top advance yBuffer by their count, so the gradient stays
            // anchored to the unclipped top.
            yBuffer = (clipTop - y) * int8;
            h -= clipTop - y;
            y = clipTop;
         }

         if(x + w > clipRight) {
            w = clipRight - x;
         }

         // h_ is the visible row count; the loops count i1 and j1 up from negative values to zero.
         int h_ = y + h > clipBottom ? clipBottom - y : h;
         int skip = width - w;
         int pos = x + y * width;

         for(int i1 = -h_; i1 < 0; ++i1) {
            int t = 65536 - yBuffer >> 8;
            int u = yBuffer >> 8;
            // & binds looser than +, so ~0xff00ff masks the whole red and blue sum and 16711680
            // masks the green sum. The final >>> 8 applies to everything added, leaving a zero top
            // byte before the OR below.
            int colour = (~0xff00ff & (colour1 & 0xff00ff) * t + (0xff00ff & colour2) * u) + (((colour1 & '\uff00') * t + u * (colour2 & 65280)) & 16711680) >>> 8;

            for(int j1 = -w; j1 < 0; ++j1) {
               pixels[pos] = colour | -16777216;
               ++pos;
            }

            pos += skip;
            yBuffer += int8;
         }
      }
   }

   /**
    * Writes the clip into clip[0..3] as left, top, right, bottom, the order that restoreClip and
    * the load methods read; the array needs at least four entries.
    */
   public static void saveClip(int[] clip) {
      clip[0] = clipLeft;
      clip[1] = clipTop;
      clip[2] = clipRight;
      clip[3] = clipBottom;
   }

   /**
    * Puts back a clip saved by saveClip. The values are used as stored, with no clamp to the
    * current buffer, so a clip saved before a rebind to a smaller buffer can exceed it.
    */
   public static void restoreClip(int[] clip) {
      clipLeft = clip[0];
      clipTop = clip[1];
      clipRight = clip[2];
      clipBottom = clip[3];
   }

   /**
    * Fills an opaque rectangle clipped on all sides. A rectangle entirely outside the clip ends
    * with w or h_ at zero or below, and the negative-start loops then run no iterations.
    */
   public static void fillRect(int x, int y, int w, int h, int colour) {
      if(x < clipLeft) {
         w -= clipLeft - x;
         x = clipLeft;
      }

      if(y < clipTop) {
         h -= clipTop - y;
         y = clipTop;
      }

      if(x + w > clipRight) {
         w = clipRight - x;
      }

      int h_ = y + h > clipBottom ? clipBottom - y : h;
      // skip is the distance from the end of one drawn row to the start of the next; pos starts at
      // the top-left clipped pixel.
      int skip = width - w;
      int pos = x + y * width;

      for(int i1 = -h_; i1 < 0; ++i1) {
         for(int j1 = -w; j1 < 0; ++j1) {
            pixels[pos++] = colour | -16777216;
         }

         pos += skip;
      }

   }

   /**
    * Draws len opaque pixels down column x. The column is dropped when x is outside the clip, and
    * the run is cut to the clip rows.
    */
   public static void drawVerticalLine(int x, int y, int len, int colour) {
      if(x >= clipLeft && x < clipRight) {
         if(y < clipTop) {
            len -= clipTop - y;
            y = clipTop;
         }

         if(y + len > clipBottom) {
            len = clipBottom - y;
         }

         int index = x + y * width;

         for(int i = 0; i < len; ++i) {
            // The address is recomputed as index + width * i at each step rather than accumulated.
            pixels[width * i + index] = colour | -16777216;
         }

      }
   }

   /**
    * Fills a disc of the given radius centred on (x, y), mixing colour into the pixels with weight
    * alpha / 256. Alpha 0 draws nothing, alpha 256 hands the work to the opaque fillCircle, and a
    * negative radius is used as its magnitude.
    */
   public static void fillCircleAlpha(int x, int y, int radius, int colour, int alpha) {
      if(alpha != 0) {
         if(alpha == 256) {
            fillCircle(x, y, radius, colour);
         } else {
            if(radius < 0) {
               radius = -radius;
            }

            int inv = 256 - alpha;
            int red = (colour >> 16 & 255) * alpha;
            int green = (colour >> 8 & 255) * alpha;
            int blue = (colour & 255) * alpha;
            // top and bot bound the rows to scan: bot is one past the last disc row, and both are
            // pulled inside the clip.
            int top = y - radius;
            if(top < clipTop) {
               top = clipTop;
            }

            int bot = y + radius + 1;
            if(bot > clipBottom) {
               bot = clipBottom;
            }

            // a and b start at dy squared and dy * (dy - 1), the row's squared-distance terms for
            // a span half-width x_ of 0.
            int radius2 = radius * radius;
            int dy = y - top;
            int a = dy * dy;
            int b = a - dy;
            int x_ = 0;
            // The upper loop ends at the centre row or at the clipped bottom, whichever comes
            // first.
            if(y > bot) {
               y = bot;
            }

            // upper half: the span widens towards the centre row
            while(top < y) {
               // The loop keeps a = dy² + x_² - x_ and b = dy² - dy + x_², and x_ grows until both
               // exceed radius², which widens the span just past the circle's edge. x_ only
               // increases across rows, matching spans that widen towards the centre.
               while(b <= radius2 || a <= radius2) {
                  a += x_ + x_;
                  int next = x_ + 1;
                  b += x_ + next;
                  x_ = next;
               }

               // Upper-half spans cover x - x_ + 1 up to but not including x + x_, that is 2 * x_
               // - 1 pixels centred on x; right is compared with clipRight, which is itself
               // exclusive.
               int left = x - x_ + 1;
               if(left < clipLeft) {
                  left = clipLeft;
               }

               int right = x + x_;
               if(right > clipRight) {
                  right = clipRight;
               }

               int pos = width * top + left;
               while(left < right) {
                  int blended = (red + (pixels[pos] >> 16 & 255) * inv >> 8 << 16) + (green + ((pixels[pos] >> 8) & 255) * inv >> 8 << 8) + (blue + (pixels[pos] & 255) * inv >> 8);
                  // As in drawVerticalLineAlpha, the mixed value goes with alpha to
                  // client.drawAlpha.
                  client.drawAlpha(pixels, pos, blended, alpha);
                  ++left;
                  ++pos;
               }

               ++top;
               // Moving down one row lowers dy by 1; subtracting 2 * dy - 1 from a and 2 * (dy -
               // 1) from b keeps both invariants without any multiply.
               int next = dy - 1;
               a -= dy + next;
               b -= next + next;
               dy = next;
            }

            // lower half: the span narrows away from the centre row
            int row = -dy;
            // row is the offset below the centre. From here c = row² - row + radius² and d = row²
            // + radius² - radius, while radius2 keeps the original square.
            int base = row * row + radius2;
            int c = base - row;
            int d = base - radius;
            while(top < bot) {
               // radius shrinks until c or d falls to radius2 or below, so the half-width never
               // grows in the lower half.
               while(c > radius2 && d > radius2) {
                  int next = radius - 1;
                  c -= radius + next;
                  d -= next + next;
                  radius = next;
               }

               // Lower-half spans run from x - radius to x + radius inclusive, which is why right
               // is clamped to clipRight - 1.
               int left = x - radius;
               if(left < clipLeft) {
                  left = clipLeft;
               }

               int right = x + radius;
               if(right > clipRight - 1) {
                  right = clipRight - 1;
               }

               int pos = width * top + left;
               while(left <= right) {
                  int blended = ((pixels[pos] >> 16 & 255) * inv + red >> 8 << 16) + (((pixels[pos] >> 8) & 255) * inv + green >> 8 << 8) + (blue + (pixels[pos] & 255) * inv >> 8);
                  client.drawAlpha(pixels, pos, blended, alpha);
                  ++left;
                  ++pos;
               }

               ++top;
               // Stepping row by 1 adds 2 * row to c and 2 * row + 1 to d, matching their squared
               // terms.
               c += row + row;
               int next = row + 1;
               d += row + next;
               row = next;
            }

         }
      }
   }

   /**
    * Mixes colour over a clipped rectangle at weight alpha / 256 and hands each result to
    * client.drawAlpha. The source is pre-scaled once into mixed, and each pixel adds its own
    * channels scaled by 256 - alpha. Example with alpha 64: source red 255 gives 63 and
    * destination red 100 gives 75, for 138.
    */
   public static void blendRectAlpha(int x, int y, int w, int h, int colour, int alpha) {
      if(x < clipLeft) {
         w -= clipLeft - x;
         x = clipLeft;
      }

      if(y < clipTop) {
         h -= clipTop - y;
         y = clipTop;
      }

      if(x + w > clipRight) {
         w = clipRight - x;
      }

      if(y + h > clipBottom) {
         h = clipBottom - y;
      }

      // Red and blue are scaled together in the 0xff00ff lanes and masked again after the shift,
      // so red's low bits cannot spill into green's byte.
      int mixed = (((colour & 16711935) * alpha >> 8) & 16711935) + ((((colour & '\uff00') * alpha >> 8) & 65280));
      int inv = 256 - alpha;
      int skip = width - w;
      int pos = x + y * width;

      // Both loops run nothing when the clipped w or h is zero or below.
      for(int i1 = 0; i1 < h; ++i1) {
         for(int j1 = -w; j1 < 0; ++j1) {
            int colour_ = pixels[pos];
            client.drawAlpha(pixels, pos, mixed + (((colour_ & 16711935) * inv >> 8) & 16711935) + ((((colour_ & '\uff00') * inv >> 8) & 65280)), alpha);
            ++pos;
         }

         pos += skip;
      }

   }

   /**
    * Outlines a rectangle in opaque pixels with full-width top and bottom rows and full-height
    * left and right columns, each clipped by the called routine; each corner pixel is written by
    * both a row and a column.
    */
   public static void drawRectOutline(int x, int y, int w, int h, int colour) {
      drawHorizontalLine(x, y, w, colour);
      drawHorizontalLine(x, y + h - 1, w, colour);
      drawVerticalLine(x, y, h, colour);
      drawVerticalLine(x + w - 1, y, h, colour);
   }

   /**
    * For each i, fills lengths[i] pixels starting starts[i] to the right of x on row y + i, using
    * the w argument as the colour. No clip test is made, so every span must already fit in the
    * buffer, and lengths needs at least starts.length entries.
    */
   public static void drawRowSpans(int x, int y, int w, int[] starts, int[] lengths) {
      int pos = x + y * width;

      for(int i = 0; i < starts.length; ++i) {
         int p = starts[i] + pos;
         // n counts up from -lengths[i] to zero, so a zero or negative length writes nothing.
         int n = -lengths[i];

         while(n < 0) {
            pixels[p++] = w | -16777216;
            ++n;
         }

         pos += width;
      }

   }

   /**
    * Outlines a rectangle with alpha-mixed pixels. The top and bottom edges are horizontal runs of
    * w pixels drawn through drawVerticalLineAlphaChecked. The sides cover only the h - 2 rows
    * between those edges, so no corner is mixed twice.
    */
   public static void drawRectOutlineAlpha(int x, int y, int w, int h, int colour, int alpha) {
      drawVerticalLineAlphaChecked(x, y, w, colour, alpha);
      drawVerticalLineAlphaChecked(x, y + h - 1, w, colour, alpha);

      // Below 3 rows there is no interior between the two edges; with h = 1 both edge calls mix
      // the same row.
      if(h >= 3) {
         drawVerticalLineAlpha(x, y + 1, h - 2, colour, alpha);
         drawVerticalLineAlpha(x + w - 1, y + 1, h - 2, colour, alpha);
      }

   }

   /**
    * Fills an opaque disc; radius 0 is a single drawPixel. Trace for radius 2 at (10, 10) with a
    * wide clip: rows 8 and 9 get columns 9..11, rows 10 and 11 get 8..12, and row 12 gets 9..11,
    * using the same incremental span tests as fillCircleAlpha.
    */
   static void fillCircle(int x, int y, int radius, int colour) {
      if(radius == 0) {
         drawPixel(x, y, colour);
      } else {
         if(radius < 0) {
            radius = -radius;
         }

         int top = y - radius;
         if(top < clipTop) {
            top = clipTop;
         }

         int bot = y + radius + 1;
         if(bot > clipBottom) {
            bot = clipBottom;
         }

         int radius2 = radius * radius;
         int dy = y - top;
         int a = dy * dy;
         int b = a - dy;
         int x_ = 0;
         if(y > bot) {
            y = bot;
         }

         // upper half: the span widens towards the centre row
         while(top < y) {
            while(b <= radius2 || a <= radius2) {
               a += x_ + x_;
               int next = x_ + 1;
               b += x_ + next;
               x_ = next;
            }

            int left = x - x_ + 1;
            if(left < clipLeft) {
               left = clipLeft;
            }

            int right = x + x_;
            if(right > clipRight) {
               right = clipRight;
            }

            int pos = width * top + left;
            while(left < right) {
               // ORing in -16777216 forces a full top byte, as in the other opaque routines.
               pixels[pos] = colour | -16777216;
               ++left;
               ++pos;
            }

            ++top;
            int next = dy - 1;
            a -= dy + next;
            b -= next + next;
            dy = next;
         }

         // lower half: the span narrows away from the centre row
         int row = top - y;
         int base = row * row + radius2;
         int d = base - radius;
         int c = base - row;
         while(top < bot) {
            while(c > radius2 && d > radius2) {
               int next = radius - 1;
               c -= radius + next;
               d -= next + next;
               radius = next;
            }

            int left = x - radius;
            if(left < clipLeft) {
               left = clipLeft;
            }

            int right = x + radius;
            if(right > clipRight - 1) {
               right = clipRight - 1;
            }

            int pos = width * top + left;
            while(left <= right) {
               pixels[pos] = colour | -16777216;
               ++left;
               ++pos;
            }

            ++top;
            c += row + row;
            int next = row + 1;
            d += row + next;
            row = next;
         }

      }
   }

   /**
    * Sets the clip with the low edges clamped at 0 and the high edges at width and height; no edge
    * is checked against the opposite one. Example with width 765: (-5, 10, 900, 50) becomes (0,
    * 10, 765, 50).
    */
   public static void setClip(int x1, int y1, int x2, int y2) {
      int left = x1 < 0 ? 0 : x1;
      int top = y1 < 0 ? 0 : y1;
      int right = x2 > width ? width : x2;
      int bottom = y2 > height ? height : y2;
      clipLeft = left;
      clipTop = top;
      clipRight = right;
      clipBottom = bottom;
   }

   /**
    * Applies the same clamping as setClip.
    */
   public static void setClipBounds(int x1, int y1, int x2, int y2) {
      int left = x1 < 0 ? 0 : x1;
      int top = y1 < 0 ? 0 : y1;
      int right = x2 > width ? width : x2;
      int bottom = y2 > height ? height : y2;
      clipLeft = left;
      clipTop = top;
      clipRight = right;
      clipBottom = bottom;
   }

   /**
    * Uses the same span walk as fillCircleAlpha, but each mixed value is stored straight into
    * pixels. The channels are rebuilt from three bytes, so the stored value has a zero top byte,
    * whereas alpha 256 still goes to fillCircle, whose pixels carry a full top byte.
    */
   public static void fillCircleAlphaRaw(int x, int y, int radius, int colour, int alpha) {
      if(alpha != 0) {
         if(alpha == 256) {
            fillCircle(x, y, radius, colour);
         } else {
            if(radius < 0) {
               radius = -radius;
            }

            int inv = 256 - alpha;
            int red = (colour >> 16 & 255) * alpha;
            int green = (colour >> 8 & 255) * alpha;
            int blue = (colour & 255) * alpha;
            int top = y - radius;
            if(top < clipTop) {
               top = clipTop;
            }

            int bot = y + radius + 1;
            if(bot > clipBottom) {
               bot = clipBottom;
            }

            int radius2 = radius * radius;
            int dy = y - top;
            int a = dy * dy;
            int b = a - dy;
            int x_ = 0;
            if(y > bot) {
               y = bot;
            }

            while(top < y) {
               // Uses the same span-growth test as fillCircleAlpha, with the same a and b
               // invariants.
               while(b <= radius2 || a <= radius2) {
                  a += x_ + x_;
                  int next = x_ + 1;
                  b += x_ + next;
                  x_ = next;
               }

               int left = x - x_ + 1;
               if(left < clipLeft) {
                  left = clipLeft;
               }

               int right = x + x_;
               if(right > clipRight) {
                  right = clipRight;
               }

               int pos = width * top + left;
               while(left < right) {
                  int blended = (red + (pixels[pos] >> 16 & 255) * inv >> 8 << 16) + (green + (pixels[pos] >> 8 & 255) * inv >> 8 << 8) + (blue + (pixels[pos] & 255) * inv >> 8);
                  pixels[pos] = blended;
                  ++left;
                  ++pos;
               }

               ++top;
               int next = dy - 1;
               a -= dy + next;
               b -= next + next;
               dy = next;
            }

            int row = -dy;
            int base = row * row + radius2;
            int d = base - radius;
            int c = base - row;
            while(top < bot) {
               while(c > radius2 && d > radius2) {
                  int next = radius - 1;
                  c -= radius + next;
                  d -= next + next;
                  radius = next;
               }

               int left = x - radius;
               if(left < clipLeft) {
                  left = clipLeft;
               }

               int right = x + radius;
               if(right > clipRight - 1) {
                  right = clipRight - 1;
               }

               int pos = width * top + left;
               while(left <= right) {
                  int blended = ((pixels[pos] >> 16 & 255) * inv + red >> 8 << 16) + ((pixels[pos] >> 8 & 255) * inv + green >> 8 << 8) + ((pixels[pos] & 255) * inv + blue >> 8);
                  pixels[pos] = blended;
                  ++left;
                  ++pos;
               }

               ++top;
               c += row + row;
               int next = row + 1;
               d += row + next;
               row = next;
            }

         }
      }
   }

   /**
    * Uses fillCircle's span walk but stores colour exactly as given, so its top byte is whatever
    * the caller supplies; radius 0 still goes to drawPixel, which forces the top byte.
    */
   static void fillCircleRaw(int x, int y, int radius, int colour) {
      if(radius == 0) {
         drawPixel(x, y, colour);
      } else {
         if(radius < 0) {
            radius = -radius;
         }

         int top = y - radius;
         if(top < clipTop) {
            top = clipTop;
         }

         int bot = y + radius + 1;
         if(bot > clipBottom) {
            bot = clipBottom;
         }

         int radius2 = radius * radius;
         int dy = y - top;
         int a = dy * dy;
         int b = a - dy;
         int x_ = 0;
         if(y > bot) {
            y = bot;
         }

         while(top < y) {
            while(b <= radius2 || a <= radius2) {
               a += x_ + x_;
               int next = x_ + 1;
               b += x_ + next;
               x_ = next;
            }

            int left = x - x_ + 1;
            if(left < clipLeft) {
               left = clipLeft;
            }

            int right = x + x_;
            if(right > clipRight) {
               right = clipRight;
            }

            int pos = width * top + left;
            while(left < right) {
               pixels[pos] = colour;
               ++left;
               ++pos;
            }

            ++top;
            int next = dy - 1;
            a -= dy + next;
            b -= next + next;
            dy = next;
         }

         int row = top - y;
         int base = row * row + radius2;
         int d = base - radius;
         int c = base - row;
         while(top < bot) {
            while(c > radius2 && d > radius2) {
               int next = radius - 1;
               c -= radius + next;
               d -= next + next;
               radius = next;
            }

            int left = x - radius;
            if(left < clipLeft) {
               left = clipLeft;
            }

            int right = x + radius;
            if(right > clipRight - 1) {
               right = clipRight - 1;
            }

            int pos = width * top + left;
            while(left <= right) {
               pixels[pos] = colour;
               ++left;
               ++pos;
            }

            ++top;
            c += row + row;
            int next = row + 1;
            d += row + next;
            row = next;
         }

      }
   }

   /**
    * Applies the same one-way narrowing as intersectClip.
    */
   public static void intersectClipBounds(int left, int top, int right, int bottom) {
      if(clipLeft < left) {
         clipLeft = left;
      }

      if(clipTop < top) {
         clipTop = top;
      }

      if(clipRight > right) {
         clipRight = right;
      }

      if(clipBottom > bottom) {
         clipBottom = bottom;
      }

   }

   /**
    * Follows the same steps as fillCircleRaw: the colour is stored raw, with drawPixel for radius
    * 0.
    */
   static void fillCircleSolid(int x, int y, int radius, int colour) {
      if(radius == 0) {
         drawPixel(x, y, colour);
      } else {
         if(radius < 0) {
            radius = -radius;
         }

         int top = y - radius;
         if(top < clipTop) {
            top = clipTop;
         }

         int bot = y + radius + 1;
         if(bot > clipBottom) {
            bot = clipBottom;
         }

         int radius2 = radius * radius;
         int dy = y - top;
         int a = dy * dy;
         int b = a - dy;
         int x_ = 0;
         if(y > bot) {
            y = bot;
         }

         while(top < y) {
            while(b <= radius2 || a <= radius2) {
               a += x_ + x_;
               int next = x_ + 1;
               b += x_ + next;
               x_ = next;
            }

            int left = x - x_ + 1;
            if(left < clipLeft) {
               left = clipLeft;
            }

            int right = x + x_;
            if(right > clipRight) {
               right = clipRight;
            }

            int pos = width * top + left;
            while(left < right) {
               pixels[pos] = colour;
               ++left;
               ++pos;
            }

            ++top;
            int next = dy - 1;
            a -= dy + next;
            b -= next + next;
            dy = next;
         }

         int row = top - y;
         int base = row * row + radius2;
         int d = base - radius;
         int c = base - row;
         while(top < bot) {
            while(c > radius2 && d > radius2) {
               int next = radius - 1;
               c -= radius + next;
               d -= next + next;
               radius = next;
            }

            int left = x - radius;
            if(left < clipLeft) {
               left = clipLeft;
            }

            int right = x + radius;
            if(right > clipRight - 1) {
               right = clipRight - 1;
            }

            int pos = width * top + left;
            while(left <= right) {
               pixels[pos] = colour;
               ++left;
               ++pos;
            }

            ++top;
            c += row + row;
            int next = row + 1;
            d += row + next;
            row = next;
         }

      }
   }

   /**
    * Performs the same unrolled clear as clearPixels: eight zeros per pass, then a tail loop for
    * up to seven remaining entries.
    */
   public static void clearAllPixels() {
      int end = width * height - 7;

      int i;
      for(i = 0; i < end; pixels[i++] = 0) {
         pixels[i++] = 0;
         pixels[i++] = 0;
         pixels[i++] = 0;
         pixels[i++] = 0;
         pixels[i++] = 0;
         pixels[i++] = 0;
         pixels[i++] = 0;
      }

      for(end += 7; i < end; pixels[i++] = 0) {
         ;
      }

   }

   /**
    * Works like restoreClip, reading left, top, right, bottom from clip[0..3] without clamping.
    */
   public static void loadClip(int[] clip) {
      clipLeft = clip[0];
      clipTop = clip[1];
      clipRight = clip[2];
      clipBottom = clip[3];
   }

   /**
    * Opens the clip to the full buffer, as setClipFull does.
    */
   public static void resetClip() {
      clipLeft = 0;
      clipTop = 0;
      clipRight = width;
      clipBottom = height;
   }

   /**
    * Applies the same inward-only narrowing as intersectClip.
    */
   public static void intersectClipRect(int left, int top, int right, int bottom) {
      if(clipLeft < left) {
         clipLeft = left;
      }

      if(clipTop < top) {
         clipTop = top;
      }

      if(clipRight > right) {
         clipRight = right;
      }

      if(clipBottom > bottom) {
         clipBottom = bottom;
      }

   }

   /**
    * Works like fillCircleAlphaRaw: mixed values are stored directly with a zero top byte, and
    * alpha 256 defers to fillCircle.
    */
   public static void fillCircleAlphaBlend(int x, int y, int radius, int colour, int alpha) {
      if(alpha != 0) {
         if(alpha == 256) {
            fillCircle(x, y, radius, colour);
         } else {
            if(radius < 0) {
               radius = -radius;
            }

            int inv = 256 - alpha;
            int red = (colour >> 16 & 255) * alpha;
            int green = (colour >> 8 & 255) * alpha;
            int blue = (colour & 255) * alpha;
            int top = y - radius;
            if(top < clipTop) {
               top = clipTop;
            }

            int bot = y + radius + 1;
            if(bot > clipBottom) {
               bot = clipBottom;
            }

            int radius2 = radius * radius;
            int dy = y - top;
            int a = dy * dy;
            int b = a - dy;
            int x_ = 0;
            if(y > bot) {
               y = bot;
            }

            while(top < y) {
               while(b <= radius2 || a <= radius2) {
                  a += x_ + x_;
                  int next = x_ + 1;
                  b += x_ + next;
                  x_ = next;
               }

               int left = x - x_ + 1;
               if(left < clipLeft) {
                  left = clipLeft;
               }

               int right = x + x_;
               if(right > clipRight) {
                  right = clipRight;
               }

               int pos = width * top + left;
               while(left < right) {
                  int blended = (red + (pixels[pos] >> 16 & 255) * inv >> 8 << 16) + (green + ((pixels[pos] >> 8) & 255) * inv >> 8 << 8) + (blue + (pixels[pos] & 255) * inv >> 8);
                  pixels[pos] = blended;
                  ++left;
                  ++pos;
               }

               ++top;
               int next = dy - 1;
               a -= dy + next;
               b -= next + next;
               dy = next;
            }

            int row = -dy;
            int base = row * row + radius2;
            int d = base - radius;
            int c = base - row;
            while(top < bot) {
               while(c > radius2 && d > radius2) {
                  int next = radius - 1;
                  c -= radius + next;
                  d -= next + next;
                  radius = next;
               }

               int left = x - radius;
               if(left < clipLeft) {
                  left = clipLeft;
               }

               int right = x + radius;
               if(right > clipRight - 1) {
                  right = clipRight - 1;
               }

               int pos = width * top + left;
               while(left <= right) {
                  int blended = ((pixels[pos] >> 16 & 255) * inv + red >> 8 << 16) + ((pixels[pos] >> 8 & 255) * inv + green >> 8 << 8) + ((pixels[pos] & 255) * inv + blue >> 8);
                  pixels[pos] = blended;
                  ++left;
                  ++pos;
               }

               ++top;
               c += row + row;
               int next = row + 1;
               d += row + next;
               row = next;
            }

         }
      }
   }

   /**
    * Applies the same clamping as setClip; the edges are not ordered or checked against each
    * other.
    */
   public static void setClipRect(int x1, int y1, int x2, int y2) {
      int left = x1 < 0 ? 0 : x1;
      int top = y1 < 0 ? 0 : y1;
      int right = x2 > width ? width : x2;
      int bottom = y2 > height ? height : y2;
      clipLeft = left;
      clipTop = top;
      clipRight = right;
      clipBottom = bottom;
   }

   /**
    * Works like bindPixels: the fields are set first, then a full-area setClip replaces any
    * earlier clip.
    */
   public static void bindPixelsArray(int[] pixels, int width, int height) {
      SoftwareRasterizer2D.pixels = pixels;
      SoftwareRasterizer2D.width = width;
      SoftwareRasterizer2D.height = height;
      setClip(0, 0, width, height);
   }

   /**
    * Reads the clip from clip[0..3] exactly as loadClip does.
    */
   public static void loadClipArray(int[] clip) {
      clipLeft = clip[0];
      clipTop = clip[1];
      clipRight = clip[2];
      clipBottom = clip[3];
   }

   /**
    * Another copy of loadClip; there is no bounds clamp.
    */
   public static void loadClipBuffer(int[] clip) {
      clipLeft = clip[0];
      clipTop = clip[1];
      clipRight = clip[2];
      clipBottom = clip[3];
   }

   /**
    * Applies setClip's clamping under another name.
    */
   public static void setClipRegion(int x1, int y1, int x2, int y2) {
      int left = x1 < 0 ? 0 : x1;
      int top = y1 < 0 ? 0 : y1;
      int right = x2 > width ? width : x2;
      int bottom = y2 > height ? height : y2;
      clipLeft = left;
      clipTop = top;
      clipRight = right;
      clipBottom = bottom;
   }

   /**
    * Resets the clip to the whole buffer, as resetClip does.
    */
   public static void resetClipBounds() {
      clipLeft = 0;
      clipTop = 0;
      clipRight = width;
      clipBottom = height;
   }

   /**
    * Applies setClip's clamping under another name.
    */
   public static void setClipArea(int x1, int y1, int x2, int y2) {
      int left = x1 < 0 ? 0 : x1;
      int top = y1 < 0 ? 0 : y1;
      int right = x2 > width ? width : x2;
      int bottom = y2 > height ? height : y2;
      clipLeft = left;
      clipTop = top;
      clipRight = right;
      clipBottom = bottom;
   }

   /**
    * Follows the same steps as fillCircleAlphaBlend.
    */
   public static void fillCircleAlphaMix(int x, int y, int radius, int colour, int alpha) {
      if(alpha != 0) {
         if(alpha == 256) {
            fillCircle(x, y, radius, colour);
         } else {
            if(radius < 0) {
               radius = -radius;
            }

            int inv = 256 - alpha;
            int red = (colour >> 16 & 255) * alpha;
            int green = (colour >> 8 & 255) * alpha;
            int blue = (colour & 255) * alpha;
            int top = y - radius;
            if(top < clipTop) {
               top = clipTop;
            }

            int bot = y + radius + 1;
            if(bot > clipBottom) {
               bot = clipBottom;
            }

            int radius2 = radius * radius;
            int dy = y - top;
            int a = dy * dy;
            int b = a - dy;
            int x_ = 0;
            if(y > bot) {
               y = bot;
            }

            while(top < y) {
               while(b <= radius2 || a <= radius2) {
                  a += x_ + x_;
                  int next = x_ + 1;
                  b += x_ + next;
                  x_ = next;
               }

               int left = x - x_ + 1;
               if(left < clipLeft) {
                  left = clipLeft;
               }

               int right = x + x_;
               if(right > clipRight) {
                  right = clipRight;
               }

               int pos = width * top + left;
               while(left < right) {
                  int blended = (red + (pixels[pos] >> 16 & 255) * inv >> 8 << 16) + (green + ((pixels[pos] >> 8) & 255) * inv >> 8 << 8) + (blue + (pixels[pos] & 255) * inv >> 8);
                  pixels[pos] = blended;
                  ++left;
                  ++pos;
               }

               ++top;
               int next = dy - 1;
               a -= dy + next;
               b -= next + next;
               dy = next;
            }

            int row = -dy;
            int base = row * row + radius2;
            int d = base - radius;
            int c = base - row;
            while(top < bot) {
               while(c > radius2 && d > radius2) {
                  int next = radius - 1;
                  c -= radius + next;
                  d -= next + next;
                  radius = next;
               }

               int left = x - radius;
               if(left < clipLeft) {
                  left = clipLeft;
               }

               int right = x + radius;
               if(right > clipRight - 1) {
                  right = clipRight - 1;
               }

               int pos = width * top + left;
               while(left <= right) {
                  int blended = ((pixels[pos] >> 16 & 255) * inv + red >> 8 << 16) + ((pixels[pos] >> 8 & 255) * inv + green >> 8 << 8) + ((pixels[pos] & 255) * inv + blue >> 8);
                  pixels[pos] = blended;
                  ++left;
                  ++pos;
               }

               ++top;
               c += row + row;
               int next = row + 1;
               d += row + next;
               row = next;
            }

         }
      }
   }

   /**
    * Applies intersectClip's inward-only narrowing.
    */
   public static void intersectClipArea(int left, int top, int right, int bottom) {
      if(clipLeft < left) {
         clipLeft = left;
      }

      if(clipTop < top) {
         clipTop = top;
      }

      if(clipRight > right) {
         clipRight = right;
      }

      if(clipBottom > bottom) {
         clipBottom = bottom;
      }

   }

   /**
    * Works like bindPixels, including the clip reset.
    */
   public static void bindPixelsRaw(int[] pixels, int width, int height) {
      SoftwareRasterizer2D.pixels = pixels;
      SoftwareRasterizer2D.width = width;
      SoftwareRasterizer2D.height = height;
      setClip(0, 0, width, height);
   }

   /**
    * Applies intersectClip's inward-only narrowing.
    */
   public static void intersectClipRegion(int left, int top, int right, int bottom) {
      if(clipLeft < left) {
         clipLeft = left;
      }

      if(clipTop < top) {
         clipTop = top;
      }

      if(clipRight > right) {
         clipRight = right;
      }

      if(clipBottom > bottom) {
         clipBottom = bottom;
      }

   }

   /**
    * Writes the clip in the same order as saveClip.
    */
   public static void saveClipArray(int[] clip) {
      clip[0] = clipLeft;
      clip[1] = clipTop;
      clip[2] = clipRight;
      clip[3] = clipBottom;
   }

   /**
    * Performs the same eight-per-pass clear as clearPixels.
    */
   public static void clearPixelBuffer() {
      int end = width * height - 7;

      int i;
      for(i = 0; i < end; pixels[i++] = 0) {
         pixels[i++] = 0;
         pixels[i++] = 0;
         pixels[i++] = 0;
         pixels[i++] = 0;
         pixels[i++] = 0;
         pixels[i++] = 0;
         pixels[i++] = 0;
      }

      for(end += 7; i < end; pixels[i++] = 0) {
         ;
      }

   }

   /**
    * Makes the same four opaque edge calls as drawRectOutline.
    */
   public static void drawRectFrame(int x, int y, int w, int h, int colour) {
      drawHorizontalLine(x, y, w, colour);
      drawHorizontalLine(x, y + h - 1, w, colour);
      drawVerticalLine(x, y, h, colour);
      drawVerticalLine(x + w - 1, y, h, colour);
   }

   /**
    * Mixes colour into a horizontal run of len pixels on row y and stores each result directly.
    * Like drawVerticalLineAlphaChecked, it needs row y inside the clip and trims the run to the
    * clip columns, but it makes no client.drawAlpha call and leaves a zero top byte.
    */
   static void fillRectAlphaMasked(int x, int y, int len, int colour, int alpha) {
      if(y >= clipTop && y < clipBottom) {
         if(x < clipLeft) {
            len -= clipLeft - x;
            x = clipLeft;
         }

         if(x + len > clipRight) {
            len = clipRight - x;
         }

         int inv = 256 - alpha;
         int red = (colour >> 16 & 255) * alpha;
         int green = (colour >> 8 & 255) * alpha;
         int blue = (colour & 255) * alpha;
         int index = x + y * width;

         for(int i = 0; i < len; ++i) {
            int blended = ((pixels[index] >> 16 & 255) * inv + red >> 8 << 16) + ((pixels[index] >> 8 & 255) * inv + green >> 8 << 8) + ((pixels[index] & 255) * inv + blue >> 8);
            pixels[index] = blended;
            ++index;
         }

      }
   }

   /**
    * Writes a clipped horizontal run that stores colour unchanged, unlike drawHorizontalLine,
    * which forces the top byte.
    */
   public static void fillHorizontalRun(int x, int y, int w, int colour) {
      if(y >= clipTop && y < clipBottom) {
         if(x < clipLeft) {
            w -= clipLeft - x;
            x = clipLeft;
         }

         if(x + w > clipRight) {
            w = clipRight - x;
         }

         int index = x + y * width;

         for(int i = 0; i < w; ++i) {
            pixels[index + i] = colour;
         }

      }
   }

   /**
    * Tiles a byte mask over a w by h rectangle, with non-zero bytes choosing colour2 and zero
    * bytes colour1. Clipping is to the whole bound buffer rather than the clip rectangle, and
    * results are stored directly into pixels.
    */
   public static void drawTiledMaskBlend(int x, int y, int w, int h, int colour1, int colour2, byte[] mask, int maskWidth, boolean blend) {
      // For x < 0, x + w is already the visible width; otherwise it is reset to w below. The early
      // tests drop rectangles that end before column or row 0 or start past the buffer.
      int visibleWidth = x + w;
      if(visibleWidth >= 0) {
         int visibleHeight = y + h;
         if(visibleHeight >= 0 && x < width && y < height) {
            int dy = 0;
            int dx;
            // dx and dy hold how far the origin lies left of or above the buffer, so drawing
            // starts at column x + dx = 0 or row y + dy = 0 in those cases.
            if(x < 0) {
               dx = 0 - x;
            } else {
               visibleWidth = w;
               dx = 0;
            }

            if(y < 0) {
               dy = 0 - y;
            } else {
               visibleHeight = h;
            }

            if(x + visibleWidth > width) {
               visibleWidth = width - x;
            }

            if(y + visibleHeight > height) {
               visibleHeight = height - y;
            }

            // A zero maskWidth throws ArithmeticException here; a partial last row of the mask is
            // not counted in maskRows, e.g. 10 bytes with maskWidth 4 give 2 rows.
            int maskRows = mask.length / maskWidth;
            int skip = width - visibleWidth;
            // Blending happens only when blend is true and at least one colour lacks a 255 top
            // byte; otherwise both colours are stored as given.
            if(blend && (colour1 >>> 24 != 255 || colour2 >>> 24 != 255)) {
               int startY = dy + y;
               int pos = width * startY + x + dx;
               for(int row = startY; row < startY + visibleHeight; ++row) {
                  int startX = x + dx;
                  for(int px = startX; px < startX + visibleWidth; ++px) {
                     int colour;
                     // The mask lookup is relative to the unclipped origin (x, y), so the pattern
                     // does not shift when the rectangle is clipped. With maskWidth 4 and 4 rows,
                     // the pixel 5 right and 6 down reads mask[2 * 4 + 1] = mask[9].
                     if(mask[(row - y) % maskRows * maskWidth + (px - x) % maskWidth] != 0) {
                        colour = colour2;
                     } else {
                        colour = colour1;
                     }

                     // The per-pixel alpha comes from the chosen colour's top byte, with
                     // destination weight 255 - alpha.
                     int alpha = colour >>> 24;
                     int inv = 255 - alpha;
                     int dst = pixels[pos];
                     // Uses the same two-lane mix as drawTiledMask, but stores the result
                     // directly.
                     pixels[pos] = (((colour & 16711935) * alpha + (dst & 16711935) * inv & -16711936) + ((colour & '\uff00') * alpha + (dst & '\uff00') * inv & 16711680)) >> 8;
                     ++pos;
                  }

                  // skip moves pos from the end of the visible part of this row to its start on
                  // the next row.
                  pos += skip;
               }

            } else {
               int startY = dy + y;
               int pos = width * startY + x + dx;
               for(int row = startY; row < startY + visibleHeight; ++row) {
                  int startX = x + dx;
                  for(int px = startX; px < startX + visibleWidth; ++px) {
                     if(mask[(row - y) % maskRows * maskWidth + (px - x) % maskWidth] != 0) {
                        pixels[pos++] = colour2;
                     } else {
                        pixels[pos++] = colour1;
                     }
                  }

                  pos += skip;
               }

            }
         }
      }
   }

   /**
    * Draws the same vertical gradient as fillGradientRect, but stores each row colour unchanged;
    * because of the final >>> 8, that colour has a zero top byte.
    */
   public static void fillGradientRectSolid(int x, int y, int w, int h, int colour1, int colour2) {
      if(w > 0 && h > 0) {
         int int8 = 65536 / h;
         if(x < clipLeft) {
            w -= clipLeft - x;
            x = clipLeft;
         }

         int yBuffer = 0;
         if(y < clipTop) {
            yBuffer = (clipTop - y) * int8;
            h -= clipTop - y;
            y = clipTop;
         }

         if(x + w > clipRight) {
            w = clipRight - x;
         }

         int h_ = y + h > clipBottom ? clipBottom - y : h;
         int skip = width - w;
         int pos = x + y * width;

         for(int i1 = -h_; i1 < 0; ++i1) {
            int t = 65536 - yBuffer >> 8;
            int u = yBuffer >> 8;
            int colour = (~0xff00ff & (colour1 & 0xff00ff) * t + (0xff00ff & colour2) * u) + (((colour1 & '\uff00') * t + u * (colour2 & 65280)) & 16711680) >>> 8;

            for(int j1 = -w; j1 < 0; ++j1) {
               pixels[pos] = colour;
               ++pos;
            }

            pos += skip;
            yBuffer += int8;
         }
      }

   }

   /**
    * Writes a clipped horizontal run exactly as fillHorizontalRun does, storing colour as given.
    */
   public static void drawHorizontalSpan(int x, int y, int w, int colour) {
      if(y >= clipTop && y < clipBottom) {
         if(x < clipLeft) {
            w -= clipLeft - x;
            x = clipLeft;
         }

         if(x + w > clipRight) {
            w = clipRight - x;
         }

         int index = x + y * width;

         for(int i = 0; i < w; ++i) {
            pixels[index + i] = colour;
         }

      }
   }

   /**
    * Mixes colour over a clipped rectangle like blendRectAlpha, but stores each result directly
    * instead of calling client.drawAlpha.
    */
   public static void fadeRect(int x, int y, int w, int h, int colour, int alpha) {
      if(x < clipLeft) {
         w -= clipLeft - x;
         x = clipLeft;
      }

      if(y < clipTop) {
         h -= clipTop - y;
         y = clipTop;
      }

      if(x + w > clipRight) {
         w = clipRight - x;
      }

      if(y + h > clipBottom) {
         h = clipBottom - y;
      }

      int mixed = (((colour & 16711935) * alpha >> 8) & 16711935) + ((((colour & '\uff00') * alpha >> 8) & 65280));
      int inv = 256 - alpha;
      int skip = width - w;
      int pos = x + y * width;

      for(int i1 = 0; i1 < h; ++i1) {
         for(int j1 = -w; j1 < 0; ++j1) {
            int colour_ = pixels[pos];
            pixels[pos] = mixed + (((colour_ & 16711935) * inv >> 8) & 16711935) + ((((colour_ & '\uff00') * inv >> 8) & 65280));
            ++pos;
         }

         pos += skip;
      }

   }

   /**
    * Draws a vertical gradient whose colour runs from colour1 to colour2 and whose opacity runs
    * from alpha1 to alpha2. It clips to the static clip, stores results directly, and passes over
    * rows whose alpha rounds to 0.
    */
   public static void fillGradientRectSoft(int x, int y, int w, int h, int colour1, int colour2, int alpha1, int alpha2) {
      if(w > 0 && h > 0) {
         // The earlier size check keeps this division from seeing h = 0.
         int int8 = 65536 / h;
         if(x < clipLeft) {
            w -= clipLeft - x;
            x = clipLeft;
         }

         int yBuffer = 0;
         if(y < clipTop) {
            // Rows hidden above clipTop advance yBuffer so that the colour and alpha ramps stay
            // anchored to the unclipped top.
            yBuffer = (clipTop - y) * int8;
            h -= clipTop - y;
            y = clipTop;
         }

         if(x + w > clipRight) {
            w = clipRight - x;
         }

         int h_ = y + h > clipBottom ? clipBottom - y : h;
         int skip = width - w;
         int pos = x + y * width;

         for(int i1 = -h_; i1 < 0; ++i1) {
            int t = 65536 - yBuffer >> 8;
            int u = yBuffer >> 8;
            // Alpha is interpolated like the colour and masked to 0xff00 before the shift; with h
            // = 4, alpha1 = 200 and alpha2 = 0, the second row gets 150.
            int alpha = (alpha1 * t + alpha2 * u & '\uff00') >>> 8;
            if(alpha == 0) {
               // Skipping a row adds the full width, which equals w + skip for a drawn row.
               pos += width;
            } else {
               int colour = ((colour1 & 16711935) * t + (colour2 & 16711935) * u & -16711936) + (16711680 & (colour1 & '\uff00') * t + (colour2 & 65280) * u) >>> 8;
               // The destination weight here is 255 - alpha, not the 256 - alpha that fadeRect
               // uses.
               int inv = 255 - alpha;
               int mixed = (((colour & 16711935) * alpha >> 8) & 16711935) + (((colour & '\uff00') * alpha >> 8) & 65280);

               for(int j1 = -w; j1 < 0; ++j1) {
                  int colour_ = pixels[pos];
                  // A zero destination adds nothing to the mix, so mixed alone is stored, the same
                  // value the full formula would give.
                  if(colour_ == 0) {
                     pixels[pos++] = mixed;
                  } else {
                     pixels[pos++] = mixed + ((((colour_ & 16711935) * inv) >> 8) & 16711935) + ((((colour_ & '\uff00') * inv >> 8) & 65280));
                  }
               }

               pos += skip;
            }

            yBuffer += int8;
         }

      }
   }

   /**
    * Follows the same steps as drawTiledMaskBlend, including the mask anchoring and the
    * whole-buffer clipping.
    */
   public static void drawTiledMaskBlendAlt(int x, int y, int w, int h, int colour1, int colour2, byte[] mask, int maskWidth, boolean blend) {
      int visibleWidth = x + w;
      if(visibleWidth >= 0) {
         int visibleHeight = y + h;
         if(visibleHeight >= 0 && x < width && y < height) {
            int dy = 0;
            int dx;
            if(x < 0) {
               dx = 0 - x;
            } else {
               visibleWidth = w;
               dx = 0;
            }

            if(y < 0) {
               dy = 0 - y;
            } else {
               visibleHeight = h;
            }

            if(x + visibleWidth > width) {
               visibleWidth = width - x;
            }

            if(y + visibleHeight > height) {
               visibleHeight = height - y;
            }

            int maskRows = mask.length / maskWidth;
            int skip = width - visibleWidth;
            if(blend && (colour1 >>> 24 != 255 || colour2 >>> 24 != 255)) {
               int startY = dy + y;
               int pos = width * startY + x + dx;
               for(int row = startY; row < startY + visibleHeight; ++row) {
                  int startX = x + dx;
                  for(int px = startX; px < startX + visibleWidth; ++px) {
                     int colour;
                     if(mask[(row - y) % maskRows * maskWidth + (px - x) % maskWidth] != 0) {
                        colour = colour2;
                     } else {
                        colour = colour1;
                     }

                     int alpha = colour >>> 24;
                     int inv = 255 - alpha;
                     int dst = pixels[pos];
                     pixels[pos] = (((colour & 16711935) * alpha + (dst & 16711935) * inv & -16711936) + ((colour & '\uff00') * alpha + (dst & '\uff00') * inv & 16711680)) >> 8;
                     ++pos;
                  }

                  pos += skip;
               }

            } else {
               int startY = dy + y;
               int pos = width * startY + x + dx;
               for(int row = startY; row < startY + visibleHeight; ++row) {
                  int startX = x + dx;
                  for(int px = startX; px < startX + visibleWidth; ++px) {
                     if(mask[(row - y) % maskRows * maskWidth + (px - x) % maskWidth] != 0) {
                        pixels[pos++] = colour2;
                     } else {
                        pixels[pos++] = colour1;
                     }
                  }

                  pos += skip;
               }

            }
         }
      }
   }

   /**
    * Follows the same steps as drawTiledMaskBlend.
    */
   public static void drawTiledMaskBlendPlain(int x, int y, int w, int h, int colour1, int colour2, byte[] mask, int maskWidth, boolean blend) {
      int visibleWidth = x + w;
      if(visibleWidth >= 0) {
         int visibleHeight = y + h;
         if(visibleHeight >= 0 && x < width && y < height) {
            int dy = 0;
            int dx;
            if(x < 0) {
               dx = 0 - x;
            } else {
               visibleWidth = w;
               dx = 0;
            }

            if(y < 0) {
               dy = 0 - y;
            } else {
               visibleHeight = h;
            }

            if(x + visibleWidth > width) {
               visibleWidth = width - x;
            }

            if(y + visibleHeight > height) {
               visibleHeight = height - y;
            }

            int maskRows = mask.length / maskWidth;
            int skip = width - visibleWidth;
            if(blend && (colour1 >>> 24 != 255 || colour2 >>> 24 != 255)) {
               int startY = dy + y;
               int pos = width * startY + x + dx;
               for(int row = startY; row < startY + visibleHeight; ++row) {
                  int startX = x + dx;
                  for(int px = startX; px < startX + visibleWidth; ++px) {
                     int colour;
                     if(mask[(row - y) % maskRows * maskWidth + (px - x) % maskWidth] != 0) {
                        colour = colour2;
                     } else {
                        colour = colour1;
                     }

                     int alpha = colour >>> 24;
                     int inv = 255 - alpha;
                     int dst = pixels[pos];
                     pixels[pos] = (((colour & 16711935) * alpha + (dst & 16711935) * inv & -16711936) + ((colour & '\uff00') * alpha + (dst & '\uff00') * inv & 16711680)) >> 8;
                     ++pos;
                  }

                  pos += skip;
               }

            } else {
               int startY = dy + y;
               int pos = width * startY + x + dx;
               for(int row = startY; row < startY + visibleHeight; ++row) {
                  int startX = x + dx;
                  for(int px = startX; px < startX + visibleWidth; ++px) {
                     if(mask[(row - y) % maskRows * maskWidth + (px - x) % maskWidth] != 0) {
                        pixels[pos++] = colour2;
                     } else {
                        pixels[pos++] = colour1;
                     }
                  }

                  pos += skip;
               }

            }
         }
      }
   }

   /**
    * Works like fillGradientRectSolid; only the operand order in the colour expression differs.
    */
   public static void fillGradientRectBlend(int x, int y, int w, int h, int colour1, int colour2) {
      if(w > 0 && h > 0) {
         int int8 = 65536 / h;
         if(x < clipLeft) {
            w -= clipLeft - x;
            x = clipLeft;
         }

         int yBuffer = 0;
         if(y < clipTop) {
            yBuffer = (clipTop - y) * int8;
            h -= clipTop - y;
            y = clipTop;
         }

         if(x + w > clipRight) {
            w = clipRight - x;
         }

         int h_ = y + h > clipBottom ? clipBottom - y : h;
         int skip = width - w;
         int pos = x + y * width;

         for(int i1 = -h_; i1 < 0; ++i1) {
            int t = 65536 - yBuffer >> 8;
            int u = yBuffer >> 8;
            int colour = ((0xff00ff & colour1) * t + (0xff00ff & colour2) * u & -16711936) + (((colour1 & '\uff00') * t + u * (colour2 & 65280)) & 16711680) >>> 8;

            for(int j1 = -w; j1 < 0; ++j1) {
               pixels[pos] = colour;
               ++pos;
            }

            pos += skip;
            yBuffer += int8;
         }
      }

   }

   /**
    * Uses the same clipping and loops as fillRect, but stores colour without forcing the top byte.
    */
   public static void fillRectOpaque(int x, int y, int w, int h, int colour) {
      if(x < clipLeft) {
         w -= clipLeft - x;
         x = clipLeft;
      }

      if(y < clipTop) {
         h -= clipTop - y;
         y = clipTop;
      }

      if(x + w > clipRight) {
         w = clipRight - x;
      }

      int h_ = y + h > clipBottom ? clipBottom - y : h;
      int skip = width - w;
      int pos = x + y * width;

      for(int i1 = -h_; i1 < 0; ++i1) {
         for(int j1 = -w; j1 < 0; ++j1) {
            pixels[pos++] = colour;
         }

         pos += skip;
      }

   }

   /**
    * Works like fadeRect, storing the mixed values directly.
    */
   public static void fadeRectBlend(int x, int y, int w, int h, int colour, int alpha) {
      if(x < clipLeft) {
         w -= clipLeft - x;
         x = clipLeft;
      }

      if(y < clipTop) {
         h -= clipTop - y;
         y = clipTop;
      }

      if(x + w > clipRight) {
         w = clipRight - x;
      }

      if(y + h > clipBottom) {
         h = clipBottom - y;
      }

      int mixed = (((colour & 16711935) * alpha >> 8) & 16711935) + ((((colour & '\uff00') * alpha >> 8) & 65280));
      int inv = 256 - alpha;
      int skip = width - w;
      int pos = x + y * width;

      for(int i1 = 0; i1 < h; ++i1) {
         for(int j1 = -w; j1 < 0; ++j1) {
            int colour_ = pixels[pos];
            pixels[pos] = mixed + (((colour_ & 16711935) * inv >> 8) & 16711935) + ((((colour_ & '\uff00') * inv >> 8) & 65280));
            ++pos;
         }

         pos += skip;
      }

   }

   /**
    * Works like drawRectOutlineAlpha: alpha-mixed top and bottom runs of w pixels, with the sides
    * limited to the h - 2 interior rows.
    */
   public static void drawRectOutlineAlphaAlt(int x, int y, int w, int h, int colour, int alpha) {
      drawVerticalLineAlphaChecked(x, y, w, colour, alpha);
      drawVerticalLineAlphaChecked(x, y + h - 1, w, colour, alpha);

      if(h >= 3) {
         drawVerticalLineAlpha(x, y + 1, h - 2, colour, alpha);
         drawVerticalLineAlpha(x + w - 1, y + 1, h - 2, colour, alpha);
      }

   }

   /**
    * Writes a clipped vertical run of len pixels, storing colour unchanged; drawVerticalLine is
    * the variant that forces the top byte.
    */
   public static void drawVerticalSpan(int x, int y, int len, int colour) {
      if(x >= clipLeft && x < clipRight) {
         if(y < clipTop) {
            len -= clipTop - y;
            y = clipTop;
         }

         if(y + len > clipBottom) {
            len = clipBottom - y;
         }

         int index = x + y * width;

         for(int i = 0; i < len; ++i) {
            pixels[width * i + index] = colour;
         }

      }
   }

   /**
    * Makes the same four opaque edge calls as drawRectOutline.
    */
   public static void drawRectBorder(int x, int y, int w, int h, int colour) {
      drawHorizontalLine(x, y, w, colour);
      drawHorizontalLine(x, y + h - 1, w, colour);
      drawVerticalLine(x, y, h, colour);
      drawVerticalLine(x + w - 1, y, h, colour);
   }

   /**
    * Makes the same four opaque edge calls as drawRectOutline.
    */
   public static void drawRectEdges(int x, int y, int w, int h, int colour) {
      drawHorizontalLine(x, y, w, colour);
      drawHorizontalLine(x, y + h - 1, w, colour);
      drawVerticalLine(x, y, h, colour);
      drawVerticalLine(x + w - 1, y, h, colour);
   }

   /**
    * Works like fillGradientRectSoft; the faded destination is built in two steps before it is
    * added to mixed.
    */
   public static void fillGradientRectLerp(int x, int y, int w, int h, int colour1, int colour2, int alpha1, int alpha2) {
      if(w > 0 && h > 0) {
         int int8 = 65536 / h;
         if(x < clipLeft) {
            w -= clipLeft - x;
            x = clipLeft;
         }

         int yBuffer = 0;
         if(y < clipTop) {
            yBuffer = (clipTop - y) * int8;
            h -= clipTop - y;
            y = clipTop;
         }

         if(x + w > clipRight) {
            w = clipRight - x;
         }

         int h_ = y + h > clipBottom ? clipBottom - y : h;
         int skip = width - w;
         int pos = x + y * width;

         for(int i1 = -h_; i1 < 0; ++i1) {
            int t = 65536 - yBuffer >> 8;
            int u = yBuffer >> 8;
            int alpha = (alpha1 * t + alpha2 * u & '\uff00') >>> 8;
            if(alpha == 0) {
               pos += width;
            } else {
               int colour = (((colour1 & 16711935) * t + (colour2 & 16711935) * u & -16711936) + (((colour1 & '\uff00') * t + u * (colour2 & 65280)) & 16711680)) >>> 8;
               int inv = 255 - alpha;
               int mixed = ((((colour & 16711935) * alpha) >> 8) & 16711935) + ((((colour & '\uff00') * alpha) >> 8) & 65280);

               int colour_;
               for(int j1 = -w; j1 < 0; ++j1) {
                  colour_ = pixels[pos];
                  if(colour_ == 0) {
                     pixels[pos++] = mixed;
                  } else {
                     // The destination's red, blue and green are scaled by 255 - alpha and masked
                     // into their lanes, so that mixed + faded cannot carry between channels.
                     int faded = (((colour_ & 16711935) * inv) >> 8) & 16711935;
                     faded += (((colour_ & '\uff00') * inv >> 8) & 65280);
                     pixels[pos++] = mixed + faded;
                  }
               }

               pos += skip;
            }

            yBuffer += int8;
         }

      }
   }

   /**
    * Makes the same four opaque edge calls as drawRectOutline.
    */
   public static void drawRectSides(int x, int y, int w, int h, int colour) {
      drawHorizontalLine(x, y, w, colour);
      drawHorizontalLine(x, y + h - 1, w, colour);
      drawVerticalLine(x, y, h, colour);
      drawVerticalLine(x + w - 1, y, h, colour);
   }

   /**
    * Makes the same four opaque edge calls as drawRectOutline.
    */
   public static void drawRectPerimeter(int x, int y, int w, int h, int colour) {
      drawHorizontalLine(x, y, w, colour);
      drawHorizontalLine(x, y + h - 1, w, colour);
      drawVerticalLine(x, y, h, colour);
      drawVerticalLine(x + w - 1, y, h, colour);
   }

   /**
    * Works like fadeRect.
    */
   public static void fadeRectFull(int x, int y, int w, int h, int colour, int alpha) {
      if(x < clipLeft) {
         w -= clipLeft - x;
         x = clipLeft;
      }

      if(y < clipTop) {
         h -= clipTop - y;
         y = clipTop;
      }

      if(x + w > clipRight) {
         w = clipRight - x;
      }

      if(y + h > clipBottom) {
         h = clipBottom - y;
      }

      int mixed = (((colour & 16711935) * alpha >> 8) & 16711935) + ((((colour & '\uff00') * alpha >> 8) & 65280));
      int inv = 256 - alpha;
      int skip = width - w;
      int pos = x + y * width;

      for(int i1 = 0; i1 < h; ++i1) {
         for(int j1 = -w; j1 < 0; ++j1) {
            int colour_ = pixels[pos];
            pixels[pos] = mixed + (((colour_ & 16711935) * inv >> 8) & 16711935) + ((((colour_ & '\uff00') * inv >> 8) & 65280));
            ++pos;
         }

         pos += skip;
      }

   }

   /**
    * Works like drawVerticalSpan, storing colour as given.
    */
   public static void drawVerticalRun(int x, int y, int len, int colour) {
      if(x >= clipLeft && x < clipRight) {
         if(y < clipTop) {
            len -= clipTop - y;
            y = clipTop;
         }

         if(y + len > clipBottom) {
            len = clipBottom - y;
         }

         int index = x + y * width;

         for(int i = 0; i < len; ++i) {
            pixels[width * i + index] = colour;
         }

      }
   }

   /**
    * Works like drawVerticalSpan, storing colour as given.
    */
   public static void drawVerticalBar(int x, int y, int len, int colour) {
      if(x >= clipLeft && x < clipRight) {
         if(y < clipTop) {
            len -= clipTop - y;
            y = clipTop;
         }

         if(y + len > clipBottom) {
            len = clipBottom - y;
         }

         int index = x + y * width;

         for(int i = 0; i < len; ++i) {
            pixels[width * i + index] = colour;
         }

      }
   }

   /**
    * Mixes colour down column x at weight alpha / 256, like drawVerticalLineAlpha, but stores each
    * result directly, leaving a zero top byte.
    */
   static void drawVerticalAlphaStrip(int x, int y, int len, int colour, int alpha) {
      if(x >= clipLeft && x < clipRight) {
         if(y < clipTop) {
            len -= clipTop - y;
            y = clipTop;
         }

         if(y + len > clipBottom) {
            len = clipBottom - y;
         }

         int inv = 256 - alpha;
         int red = (colour >> 16 & 255) * alpha;
         int green = (colour >> 8 & 255) * alpha;
         int blue = (colour & 255) * alpha;
         int index = x + y * width;

         for(int i = 0; i < len; ++i) {
            int blended = (red + (pixels[index] >> 16 & 255) * inv >> 8 << 16) + (green + ((pixels[index] >> 8) & 255) * inv >> 8 << 8) + (blue + (pixels[index] & 255) * inv >> 8);
            pixels[index] = blended;
            index += width;
         }

      }
   }

   /**
    * Works like drawRowSpans, but stores the w argument unchanged, with no top byte forced and no
    * clip test.
    */
   public static void drawRowSpansRaw(int x, int y, int w, int[] starts, int[] lengths) {
      int pos = x + y * width;

      for(int i = 0; i < starts.length; ++i) {
         int p = starts[i] + pos;
         int n = -lengths[i];

         while(n < 0) {
            pixels[p++] = w;
            ++n;
         }

         pos += width;
      }

   }

   /**
    * Works like drawPixel, but stores colour without forcing the top byte.
    */
   static void setPixelRaw(int x, int y, int colour) {
      if(x >= clipLeft && y >= clipTop && x < clipRight && y < clipBottom) {
         pixels[x + y * width] = colour;
      }

   }

   /**
    * Follows the same column mix as drawVerticalAlphaStrip.
    */
   static void drawVerticalAlphaSpan(int x, int y, int len, int colour, int alpha) {
      if(x >= clipLeft && x < clipRight) {
         if(y < clipTop) {
            len -= clipTop - y;
            y = clipTop;
         }

         if(y + len > clipBottom) {
            len = clipBottom - y;
         }

         int inv = 256 - alpha;
         int red = (colour >> 16 & 255) * alpha;
         int green = (colour >> 8 & 255) * alpha;
         int blue = (colour & 255) * alpha;
         int index = x + y * width;

         for(int i = 0; i < len; ++i) {
            int blended = (red + (pixels[index] >> 16 & 255) * inv >> 8 << 16) + (green + ((pixels[index] >> 8) & 255) * inv >> 8 << 8) + (blue + (pixels[index] & 255) * inv >> 8);
            pixels[index] = blended;
            index += width;
         }

      }
   }

   /**
    * Works like drawRowSpansRaw: unclipped spans on successive rows, coloured with the w argument.
    */
   public static void drawRowSpansSolid(int x, int y, int w, int[] starts, int[] lengths) {
      int pos = x + y * width;

      for(int i = 0; i < starts.length; ++i) {
         int p = starts[i] + pos;
         int n = -lengths[i];

         while(n < 0) {
            pixels[p++] = w;
            ++n;
         }

         pos += width;
      }

   }

   /**
    * Follows the same column mix as drawVerticalAlphaStrip, with only the operand order for blue
    * differing.
    */
   static void drawVerticalAlphaRun(int x, int y, int len, int colour, int alpha) {
      if(x >= clipLeft && x < clipRight) {
         if(y < clipTop) {
            len -= clipTop - y;
            y = clipTop;
         }

         if(y + len > clipBottom) {
            len = clipBottom - y;
         }

         int inv = 256 - alpha;
         int red = (colour >> 16 & 255) * alpha;
         int green = (colour >> 8 & 255) * alpha;
         int blue = (colour & 255) * alpha;
         int index = x + y * width;

         for(int i = 0; i < len; ++i) {
            int blended = (red + (pixels[index] >> 16 & 255) * inv >> 8 << 16) + (green + (pixels[index] >> 8 & 255) * inv >> 8 << 8) + ((pixels[index] & 255) * inv + blue >> 8);
            pixels[index] = blended;
            index += width;
         }

      }
   }

   /**
    * Steps exactly as drawLine does, but stores diagonal pixels as given. The horizontal and
    * vertical cases still go through drawHorizontalLine and drawVerticalLine, which force the top
    * byte.
    */
   public static void drawLineAlt(int x1, int y1, int x2, int y2, int colour) {
      int dx = x2 - x1;
      int dy = y2 - y1;
      if(dy == 0) {
         if(dx < 0) {
            x1 += dx;
            dx = -dx;
         }

         ++dx;
         drawHorizontalLine(x1, y1, dx, colour);
      } else if(dx == 0) {
         if(dy >= 0) {
            ++dy;
            drawVerticalLine(x1, y1, dy, colour);
         } else {
            drawVerticalLine(x1, y1 + dy, -dy + 1, colour);
         }

      } else {
         if(dx + dy < 0) {
            x1 += dx;
            dx = -dx;
            y1 += dy;
            dy = -dy;
         }

         int x;
         int y;
         int step;
         if(dx > dy) {
            y1 <<= 16;
            y1 += 32768;
            step = (int)Math.floor((double)(dy << 16) / (double)dx + 0.5D);
            x = x1 + dx;
            if(x1 < clipLeft) {
               y1 += (clipLeft - x1) * step;
               x1 = clipLeft;
            }

            if(x >= clipRight) {
               x = clipRight - 1;
            }

            while(x1 <= x) {
               y = y1 >> 16;
               if(y >= clipTop && y < clipBottom) {
                  pixels[x1 + y * width] = colour;
               }

               y1 += step;
               ++x1;
            }
         } else {
            x1 <<= 16;
            x1 += 32768;
            step = (int)Math.floor((double)(dx << 16) / (double)dy + 0.5D);
            y = y1 + dy;
            if(y1 < clipTop) {
               x1 += (clipTop - y1) * step;
               y1 = clipTop;
            }

            if(y >= clipBottom) {
               y = clipBottom - 1;
            }

            while(y1 <= y) {
               x = x1 >> 16;
               if(x >= clipLeft && x < clipRight) {
                  pixels[x + y1 * width] = colour;
               }

               x1 += step;
               ++y1;
            }
         }

      }
   }

   /**
    * Works like drawVerticalSpan.
    */
   public static void drawVerticalStrip(int x, int y, int len, int colour) {
      if(x >= clipLeft && x < clipRight) {
         if(y < clipTop) {
            len -= clipTop - y;
            y = clipTop;
         }

         if(y + len > clipBottom) {
            len = clipBottom - y;
         }

         int index = x + y * width;

         for(int i = 0; i < len; ++i) {
            pixels[width * i + index] = colour;
         }

      }
   }

   /**
    * Steps as drawLineAlt does: raw colour for diagonals, and the top-byte-forcing helpers for
    * axis-aligned lines.
    */
   public static void drawLineRounded(int x1, int y1, int x2, int y2, int colour) {
      int dx = x2 - x1;
      int dy = y2 - y1;
      if(dy == 0) {
         if(dx < 0) {
            x1 += dx;
            dx = -dx;
         }

         ++dx;
         drawHorizontalLine(x1, y1, dx, colour);
      } else if(dx == 0) {
         if(dy >= 0) {
            ++dy;
            drawVerticalLine(x1, y1, dy, colour);
         } else {
            drawVerticalLine(x1, y1 + dy, -dy + 1, colour);
         }

      } else {
         if(dx + dy < 0) {
            x1 += dx;
            dx = -dx;
            y1 += dy;
            dy = -dy;
         }

         int x;
         int y;
         int step;
         if(dx > dy) {
            y1 <<= 16;
            y1 += 32768;
            step = (int)Math.floor((double)(dy << 16) / (double)dx + 0.5D);
            x = x1 + dx;
            if(x1 < clipLeft) {
               y1 += (clipLeft - x1) * step;
               x1 = clipLeft;
            }

            if(x >= clipRight) {
               x = clipRight - 1;
            }

            while(x1 <= x) {
               y = y1 >> 16;
               if(y >= clipTop && y < clipBottom) {
                  pixels[x1 + y * width] = colour;
               }

               y1 += step;
               ++x1;
            }
         } else {
            x1 <<= 16;
            x1 += 32768;
            step = (int)Math.floor((double)(dx << 16) / (double)dy + 0.5D);
            y = y1 + dy;
            if(y1 < clipTop) {
               x1 += (clipTop - y1) * step;
               y1 = clipTop;
            }

            if(y >= clipBottom) {
               y = clipBottom - 1;
            }

            while(y1 <= y) {
               x = x1 >> 16;
               if(x >= clipLeft && x < clipRight) {
                  pixels[x + y1 * width] = colour;
               }

               x1 += step;
               ++y1;
            }
         }

      }
   }

   /**
    * Steps as drawLineAlt does, including the half-pixel rounding and the clip skipping at the
    * start.
    */
   public static void drawLineScaled(int x1, int y1, int x2, int y2, int colour) {
      int dx = x2 - x1;
      int dy = y2 - y1;
      if(dy == 0) {
         if(dx < 0) {
            x1 += dx;
            dx = -dx;
         }

         ++dx;
         drawHorizontalLine(x1, y1, dx, colour);
      } else if(dx == 0) {
         if(dy >= 0) {
            ++dy;
            drawVerticalLine(x1, y1, dy, colour);
         } else {
            drawVerticalLine(x1, y1 + dy, -dy + 1, colour);
         }

      } else {
         if(dx + dy < 0) {
            x1 += dx;
            dx = -dx;
            y1 += dy;
            dy = -dy;
         }

         int x;
         int y;
         int step;
         if(dx > dy) {
            y1 <<= 16;
            y1 += 32768;
            step = (int)Math.floor((double)(dy << 16) / (double)dx + 0.5D);
            x = x1 + dx;
            if(x1 < clipLeft) {
               y1 += (clipLeft - x1) * step;
               x1 = clipLeft;
            }

            if(x >= clipRight) {
               x = clipRight - 1;
            }

            while(x1 <= x) {
               y = y1 >> 16;
               if(y >= clipTop && y < clipBottom) {
                  pixels[x1 + y * width] = colour;
               }

               y1 += step;
               ++x1;
            }
         } else {
            x1 <<= 16;
            x1 += 32768;
            step = (int)Math.floor((double)(dx << 16) / (double)dy + 0.5D);
            y = y1 + dy;
            if(y1 < clipTop) {
               x1 += (clipTop - y1) * step;
               y1 = clipTop;
            }

            if(y >= clipBottom) {
               y = clipBottom - 1;
            }

            while(y1 <= y) {
               x = x1 >> 16;
               if(x >= clipLeft && x < clipRight) {
                  pixels[x + y1 * width] = colour;
               }

               x1 += step;
               ++y1;
            }
         }

      }
   }

   /**
    * Steps as drawLineAlt does; the endpoint swap and the fixed-point stepping match drawLine.
    */
   public static void drawLineOffset(int x1, int y1, int x2, int y2, int colour) {
      int dx = x2 - x1;
      int dy = y2 - y1;
      if(dy == 0) {
         if(dx < 0) {
            x1 += dx;
            dx = -dx;
         }

         ++dx;
         drawHorizontalLine(x1, y1, dx, colour);
      } else if(dx == 0) {
         if(dy >= 0) {
            ++dy;
            drawVerticalLine(x1, y1, dy, colour);
         } else {
            drawVerticalLine(x1, y1 + dy, -dy + 1, colour);
         }

      } else {
         if(dx + dy < 0) {
            x1 += dx;
            dx = -dx;
            y1 += dy;
            dy = -dy;
         }

         int x;
         int y;
         int step;
         if(dx > dy) {
            y1 <<= 16;
            y1 += 32768;
            step = (int)Math.floor((double)(dy << 16) / (double)dx + 0.5D);
            x = x1 + dx;
            if(x1 < clipLeft) {
               y1 += (clipLeft - x1) * step;
               x1 = clipLeft;
            }

            if(x >= clipRight) {
               x = clipRight - 1;
            }

            while(x1 <= x) {
               y = y1 >> 16;
               if(y >= clipTop && y < clipBottom) {
                  pixels[x1 + y * width] = colour;
               }

               y1 += step;
               ++x1;
            }
         } else {
            x1 <<= 16;
            x1 += 32768;
            step = (int)Math.floor((double)(dx << 16) / (double)dy + 0.5D);
            y = y1 + dy;
            if(y1 < clipTop) {
               x1 += (clipTop - y1) * step;
               y1 = clipTop;
            }

            if(y >= clipBottom) {
               y = clipBottom - 1;
            }

            while(y1 <= y) {
               x = x1 >> 16;
               if(x >= clipLeft && x < clipRight) {
                  pixels[x + y1 * width] = colour;
               }

               x1 += step;
               ++y1;
            }
         }

      }
   }

   /**
    * Follows the same column mix as drawVerticalAlphaStrip, storing each result directly.
    */
   static void drawVerticalAlphaBar(int x, int y, int len, int colour, int alpha) {
      if(x >= clipLeft && x < clipRight) {
         if(y < clipTop) {
            len -= clipTop - y;
            y = clipTop;
         }

         if(y + len > clipBottom) {
            len = clipBottom - y;
         }

         int inv = 256 - alpha;
         int red = (colour >> 16 & 255) * alpha;
         int green = (colour >> 8 & 255) * alpha;
         int blue = (colour & 255) * alpha;
         int index = x + y * width;

         for(int i = 0; i < len; ++i) {
            int blended = (red + (pixels[index] >> 16 & 255) * inv >> 8 << 16) + (green + ((pixels[index] >> 8) & 255) * inv >> 8 << 8) + (blue + (pixels[index] & 255) * inv >> 8);
            pixels[index] = blended;
            index += width;
         }

      }
   }
}
