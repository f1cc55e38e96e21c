/*
 * Keeps a palette-indexed image whose stored pixels may be a trimmed width2 by height2 rectangle
 * placed at offsetX, offsetY inside a larger originalWidth by originalHeight frame, and draws it
 * into the raster inherited from SoftwareRasterizer2D. Each draw method first clips its
 * destination against the clipTop, clipBottom, clipLeft and clipRight bounds, turning the cut rows
 * and columns into start indices and per-row skips. It then hands these to a static plotting loop
 * that looks up palette[index & 255] and leaves the destination untouched for index 0. Scaled
 * drawing steps through the source in 16.16 fixed point. Other methods adjust the palette in place
 * or pad the pixels out to the full frame.
 */
package unnamed;

import net.runelite.rs.api.RSIndexedSprite;

public final class SpriteImage extends SoftwareRasterizer2D implements RSIndexedSprite {
    /**
     * Palette indices stored row-major with a row length of width2; the draw code assumes at least
     * width2 * height2 bytes, which the setters do not check.
     */
    public byte[] pixels2;
    /**
     * Full frame size; the stored pixels cover only width2 by height2 of it, starting at offsetX,
     * offsetY.
     */
    public int originalWidth;
    public int offsetY;
    public int originalHeight;
    public int height2;
    public int width2;
    /**
     * Colours indexed by pixel byte & 255; entry 0 is never drawn because every plotting loop
     * skips index 0.
     */
    public int[] palette;
    public int offsetX;

    // Scaled copy in 16.16 fixed point; palette index 0 is transparent.
    static void plotScaledOpaque(int[] rasterPixels, byte[] spritePixels, int[] colors, int srcX, int srcY, int destIndex, int destSkip, int drawWidth, int drawHeight, int xStep, int yStep, int srcWidth) {
      // Row and column counters run from minus their count up to zero.
      int row = -drawHeight;

      while(row < 0) {
         // Only the integer part of the 16.16 srcY selects the source row, and srcWidth is the
         // stored row length; with yStep 32768 each source row feeds two destination rows.
         int rowStart = (srcY >> 16) * srcWidth;
         int currentX = srcX;
         int column = -drawWidth;

         while(column < 0) {
            byte px = spritePixels[(currentX >> 16) + rowStart];
            if (px != 0) {
               // OR-ing with -16777216 forces the top eight bits of the written int to one and
               // keeps the palette's lower 24 bits.
               rasterPixels[destIndex] = colors[px & 255] | -16777216;
               ++destIndex;
            } else {
               ++destIndex;
            }

            currentX += xStep;
            ++column;
         }

         srcY += yStep;
         // destSkip moves from the end of this row's drawn span to the start of the next row's
         // span.
         destIndex += destSkip;
         ++row;
      }

   }

    // Copies four pixels per step, then the remaining ones; palette index 0 is transparent.
    static void plotRowUnrolled(int[] rasterPixels, byte[] spritePixels, int[] colors, int srcIndex, int destIndex, int drawWidth, int drawHeight, int destSkip, int srcSkip) {
      // drawWidth splits into groups of four plus a remainder, both kept as negative counters: a
      // width of 10 gives two groups (8 pixels) and 2 leftover pixels.
      int blocks = -(drawWidth >> 2);
      int remainder = -(drawWidth & 3);

      for(int row = -drawHeight; row < 0; ++row) {
         int block = blocks;

         while(block < 0) {
            byte px = spritePixels[srcIndex++];
            if (px != 0) {
               rasterPixels[destIndex++] = colors[px & 255];
            } else {
               ++destIndex;
            }

            px = spritePixels[srcIndex++];
            if (px != 0) {
               rasterPixels[destIndex++] = colors[px & 255];
            } else {
               ++destIndex;
            }

            px = spritePixels[srcIndex++];
            if (px != 0) {
               rasterPixels[destIndex++] = colors[px & 255];
            } else {
               ++destIndex;
            }

            px = spritePixels[srcIndex++];
            if (px != 0) {
               rasterPixels[destIndex++] = colors[px & 255];
            } else {
               ++destIndex;
            }

            ++block;
         }

         for(int rest = remainder; rest < 0; ++rest) {
            byte px = spritePixels[srcIndex++];
            if (px != 0) {
               rasterPixels[destIndex++] = colors[px & 255];
            } else {
               ++destIndex;
            }
         }

         // srcSkip jumps over the source columns clipped off left or right, so each source row
         // still advances by its full stored width.
         destIndex += destSkip;
         srcIndex += srcSkip;
      }

   }

    /**
     * Same fixed-point walk as plotScaledOpaque, but the palette colour is written as is, without
     * setting the top bits.
     */
    static void plotScaled(int[] rasterPixels, byte[] spritePixels, int[] colors, int srcX, int srcY, int destIndex, int destSkip, int drawWidth, int drawHeight, int xStep, int yStep, int srcWidth) {
      int row = -drawHeight;

      while(row < 0) {
         int rowStart = (srcY >> 16) * srcWidth;
         int currentX = srcX;
         int column = -drawWidth;

         while(column < 0) {
            byte px = spritePixels[(currentX >> 16) + rowStart];
            if (px != 0) {
               rasterPixels[destIndex++] = colors[px & 255];
            } else {
               ++destIndex;
            }

            currentX += xStep;
            ++column;
         }

         srcY += yStep;
         destIndex += destSkip;
         ++row;
      }

   }

    /**
     * Same as plotScaled: fixed-point sampling, index 0 left untouched, no top bits added.
     */
    static void plotScaledAll(int[] rasterPixels, byte[] spritePixels, int[] colors, int srcX, int srcY, int destIndex, int destSkip, int drawWidth, int drawHeight, int xStep, int yStep, int srcWidth) {
      int row = -drawHeight;

      while(row < 0) {
         int rowStart = (srcY >> 16) * srcWidth;
         int currentX = srcX;
         int column = -drawWidth;

         while(column < 0) {
            byte px = spritePixels[(currentX >> 16) + rowStart];
            if (px != 0) {
               rasterPixels[destIndex++] = colors[px & 255];
            } else {
               ++destIndex;
            }

            currentX += xStep;
            ++column;
         }

         srcY += yStep;
         destIndex += destSkip;
         ++row;
      }

   }

    /**
     * Unrolled copy like plotRowUnrolled, except every written colour gets its top eight bits set,
     * as in plotScaledOpaque.
     */
    static void plotRowUnrolledOpaque(int[] rasterPixels, byte[] spritePixels, int[] colors, int srcIndex, int destIndex, int drawWidth, int drawHeight, int destSkip, int srcSkip) {
      int blocks = -(drawWidth >> 2);
      int remainder = -(drawWidth & 3);

      for(int row = -drawHeight; row < 0; ++row) {
         int block = blocks;

         while(block < 0) {
            byte px = spritePixels[srcIndex++];
            if (px != 0) {
               rasterPixels[destIndex++] = colors[px & 255] | -16777216;
            } else {
               ++destIndex;
            }

            px = spritePixels[srcIndex++];
            if (px != 0) {
               rasterPixels[destIndex++] = colors[px & 255] | -16777216;
            } else {
               ++destIndex;
            }

            px = spritePixels[srcIndex++];
            if (px != 0) {
               rasterPixels[destIndex++] = colors[px & 255] | -16777216;
            } else {
               ++destIndex;
            }

            px = spritePixels[srcIndex++];
            if (px != 0) {
               rasterPixels[destIndex++] = colors[px & 255] | -16777216;
            } else {
               ++destIndex;
            }

            ++block;
         }

         for(int rest = remainder; rest < 0; ++rest) {
            byte px = spritePixels[srcIndex++];
            if (px != 0) {
               rasterPixels[destIndex++] = colors[px & 255] | -16777216;
            } else {
               ++destIndex;
            }
         }

         destIndex += destSkip;
         srcIndex += srcSkip;
      }

   }

    /**
     * Identical sampling to plotScaled, writing unmodified palette colours.
     */
    static void plotScaledTinted(int[] rasterPixels, byte[] spritePixels, int[] colors, int srcX, int srcY, int destIndex, int destSkip, int drawWidth, int drawHeight, int xStep, int yStep, int srcWidth) {
      int row = -drawHeight;

      while(row < 0) {
         int rowStart = (srcY >> 16) * srcWidth;
         int currentX = srcX;
         int column = -drawWidth;

         while(column < 0) {
            byte px = spritePixels[(currentX >> 16) + rowStart];
            if (px != 0) {
               rasterPixels[destIndex] = colors[px & 255];
               ++destIndex;
            } else {
               ++destIndex;
            }

            currentX += xStep;
            ++column;
         }

         srcY += yStep;
         destIndex += destSkip;
         ++row;
      }

   }

    /**
     * Same as plotScaled.
     */
    static void plotScaledRaw(int[] rasterPixels, byte[] spritePixels, int[] colors, int srcX, int srcY, int destIndex, int destSkip, int drawWidth, int drawHeight, int xStep, int yStep, int srcWidth) {
      int row = -drawHeight;

      while(row < 0) {
         int rowStart = (srcY >> 16) * srcWidth;
         int currentX = srcX;
         int column = -drawWidth;

         while(column < 0) {
            byte b = spritePixels[(currentX >> 16) + rowStart];
            if (b != 0) {
               rasterPixels[destIndex] = colors[b & 255];
               ++destIndex;
            } else {
               ++destIndex;
            }

            currentX += xStep;
            ++column;
         }

         srcY += yStep;
         destIndex += destSkip;
         ++row;
      }

   }

    public void drawClipped(int x, int y) {
      // The stored offsets place the trimmed pixels where they sit within the full frame.
      int drawX = x + this.offsetX;
      int drawY = y + this.offsetY;
      // Unqualified width is the inherited raster width, so destIndex is the row-major raster
      // position and destSkip the jump from one row's end to the next row's start.
      int destIndex = drawX + drawY * width;
      int drawHeight = this.height2;
      int drawWidth = this.width2;
      int destSkip = width - drawWidth;
      int srcIndex = 0;
      int skip;
      // Top clipping runs before horizontal clipping because it advances the source by skip *
      // drawWidth, which must still equal the full stored row length width2.
      if (drawY < SoftwareRasterizer2D.clipTop) {
         skip = SoftwareRasterizer2D.clipTop - drawY;
         drawHeight -= skip;
         drawY = SoftwareRasterizer2D.clipTop;
         srcIndex += skip * drawWidth;
         destIndex += skip * width;
      }

      if (drawY + drawHeight > SoftwareRasterizer2D.clipBottom) {
         drawHeight -= drawY + drawHeight - SoftwareRasterizer2D.clipBottom;
      }

      // skip is reset and reused as the per-row source skip, which counts the columns cut on the
      // left and right.
      skip = 0;
      if (drawX < SoftwareRasterizer2D.clipLeft) {
         skip = SoftwareRasterizer2D.clipLeft - drawX;
         drawWidth -= skip;
         drawX = SoftwareRasterizer2D.clipLeft;
         srcIndex += skip;
         destIndex += skip;
         destSkip += skip;
      }

      // Example: width2 20 with 3 columns cut on the left and 5 on the right gives drawWidth 12
      // and a source skip of 8, so each row still advances 20 source bytes.
      if (drawX + drawWidth > SoftwareRasterizer2D.clipRight) {
         int overflow = drawX + drawWidth - SoftwareRasterizer2D.clipRight;
         drawWidth -= overflow;
         skip += overflow;
         destSkip += overflow;
      }

      // A sprite wholly outside the clip area ends with a non-positive size and is not plotted;
      // visible pixels are written with their top eight bits set.
      if (drawWidth > 0 && drawHeight > 0) {
         plotRowUnrolledOpaque(pixels, this.pixels2, palette, srcIndex, destIndex, drawWidth, drawHeight, destSkip, skip);
      }
   }

    /**
     * Adds the deltas to each channel of every palette entry and clamps to 0..255; the rebuilt
     * entry keeps nothing above the low 24 bits. Example: 0x10F020 shifted by (20, 20, -40) gives
     * red 36, green 260 clamped to 255, and blue -8 clamped to 0. The array is changed in place.
     */
    public void shiftPalette(int red, int green, int blue) {
      for(int index = 0; index < palette.length; ++index) {
         int newRed = (palette[index] >> 16 & 255) + red;
         if (newRed < 0) {
            newRed = 0;
         } else if (newRed > 255) {
            newRed = 255;
         }

         int newGreen = (palette[index] >> 8 & 255) + green;
         if (newGreen < 0) {
            newGreen = 0;
         } else if (newGreen > 255) {
            newGreen = 255;
         }

         int newBlue = (palette[index] & 255) + blue;
         if (newBlue < 0) {
            newBlue = 0;
         } else if (newBlue > 255) {
            newBlue = 255;
         }

         palette[index] = (newRed << 16) + (newGreen << 8) + newBlue;
      }

   }

    /**
     * Pads a trimmed image to the full frame. Each stored pixel moves to its frame position, and
     * every uncovered byte stays 0, which the plotting loops treat as transparent. Afterwards the
     * offsets are 0 and the stored size equals the original size. Nothing happens if the sizes
     * already match.
     */
    public void expandToOriginal() {
      if (width2 != originalWidth || height2 != originalHeight) {
         byte[] expanded = new byte[originalWidth * originalHeight];
         int srcIndex = 0;

         for(int row = 0; row < height2; ++row) {
            for(int column = 0; column < width2; ++column) {
               // Example: in a 10 by 10 frame with a 4 by 3 image at offset (2, 5), stored pixel
               // (0, 0) lands at 2 + 5 * 10 = 52. The image must fit inside the frame, or this
               // index runs past the array.
               expanded[column + offsetX + (row + offsetY) * originalWidth] = pixels2[srcIndex++];
            }
         }

         pixels2 = expanded;
         width2 = originalWidth;
         height2 = originalHeight;
         offsetX = 0;
         offsetY = 0;
      }
   }

    @Override
    public int getHeight() {
      return height2;
   }

    @Override
    public int getOffsetX() {
      return offsetX;
   }

    @Override
    public int getOffsetY() {
      return offsetY;
   }

    @Override
    public int getOriginalHeight() {
      return originalHeight;
   }

    @Override
    public int getOriginalWidth() {
      return originalWidth;
   }

    @Override
    public int[] getPalette() {
      return palette;
   }

    @Override
    public byte[] getPixels() {
      return pixels2;
   }

    /**
     * Reports the stored size, which may be smaller than the original frame until one of the
     * expand methods runs.
     */
    @Override
    public int getWidth() {
      return width2;
   }

    /**
     * Draws the full frame stretched to width by height at x, y; width and height must be non-zero
     * or the scale division throws ArithmeticException.
     */
    public void drawScaled(int x, int y, int width, int height) {
      int renderWidth = this.width2;
      int renderHeight = this.height2;
      int pixelWidth = this.originalWidth;
      int pixelHeight = this.originalHeight;
      // Source frame units per destination pixel in 16.16 fixed point: a 32-wide frame drawn 64
      // wide gives 32768, half a source pixel per step.
      int xPixelScale = pixelWidth * 65536 / width;
      int yPixelScale = pixelHeight * 65536 / height;
      int xPixelOffset = 0;
      int yPixelOffset = 0;
      int xStep = xPixelScale;
      int yStep = yPixelScale;
      int offset;
      if (this.offsetX > 0) {
         // A positive offset moves the start right by the number of destination pixels, rounded
         // up, before samples reach the stored area, and xPixelOffset keeps the fractional
         // remainder. Example: offsetX 1 with scale 43690 gives (65536 + 43689) / 43690 = 2 pixels
         // and xPixelOffset 87380 - 65536 = 21844.
         offset = (this.offsetX * 65536 + xPixelScale - 1) / xPixelScale;
         x += offset;
         xPixelOffset += offset * xPixelScale - this.offsetX * 65536;
      }

      if (this.offsetY > 0) {
         offset = (this.offsetY * 65536 + yPixelScale - 1) / yPixelScale;
         y += offset;
         yPixelOffset += offset * yPixelScale - this.offsetY * 65536;
      }

      if (renderWidth < pixelWidth) {
         // Only destination columns whose samples fall inside the stored width are drawn, rounded
         // up: 16 stored columns at scale 32768 with no start offset give 32 columns.
         width = (renderWidth * 65536 - xPixelOffset + xPixelScale - 1) / xPixelScale;
      }

      if (renderHeight < pixelHeight) {
         height = (renderHeight * 65536 - yPixelOffset + yPixelScale - 1) / yPixelScale;
      }

      offset = x + y * SoftwareRasterizer2D.width;
      // The row skip is computed before clipping; the later right and left clipping add the cut
      // columns to it.
      int destSkip = SoftwareRasterizer2D.width - width;
      int clip;
      if (y + height > SoftwareRasterizer2D.clipBottom) {
         clip = y + height - SoftwareRasterizer2D.clipBottom;
         height -= clip;
      }

      if (y < SoftwareRasterizer2D.clipTop) {
         clip = SoftwareRasterizer2D.clipTop - y;
         height -= clip;
         // Rows cut at the top advance both the raster start and the source sample position by one
         // step each, so the visible rows sample the same place they would have unclipped.
         offset += clip * SoftwareRasterizer2D.width;
         yPixelOffset += clip * yStep;
      }

      if (x + width > SoftwareRasterizer2D.clipRight) {
         clip = x + width - SoftwareRasterizer2D.clipRight;
         width -= clip;
         destSkip += clip;
      }

      if (x < SoftwareRasterizer2D.clipLeft) {
         clip = SoftwareRasterizer2D.clipLeft - x;
         width -= clip;
         offset += clip;
         xPixelOffset += clip * xStep;
         destSkip += clip;
      }

      // No visibility check is needed, because a non-positive width or height makes the plotting
      // loop write nothing. Source rows are indexed with width2 as the stride.
      plotScaledOpaque(pixels, this.pixels2, palette, xPixelOffset, yPixelOffset, offset, destSkip, width, height, xStep, yStep, renderWidth);
   }

    /**
     * Same padding as expandToOriginal.
     */
    public void expandPixels() {
      if (width2 != originalWidth || height2 != originalHeight) {
         byte[] expanded = new byte[originalWidth * originalHeight];
         int srcIndex = 0;

         for(int row = 0; row < height2; ++row) {
            for(int column = 0; column < width2; ++column) {
               expanded[column + offsetX + (row + offsetY) * originalWidth] = pixels2[srcIndex++];
            }
         }

         pixels2 = expanded;
         width2 = originalWidth;
         height2 = originalHeight;
         offsetX = 0;
         offsetY = 0;
      }
   }

    /**
     * Clamps each channel exactly as shiftPalette does; no channel wraps around.
     */
    public void shiftPaletteWrapped(int red, int green, int blue) {
      for(int index = 0; index < palette.length; ++index) {
         int newRed = (palette[index] >> 16 & 255) + red;
         if (newRed < 0) {
            newRed = 0;
         } else if (newRed > 255) {
            newRed = 255;
         }

         int newGreen = (palette[index] >> 8 & 255) + green;
         if (newGreen < 0) {
            newGreen = 0;
         } else if (newGreen > 255) {
            newGreen = 255;
         }

         int newBlue = (palette[index] & 255) + blue;
         if (newBlue < 0) {
            newBlue = 0;
         } else if (newBlue > 255) {
            newBlue = 255;
         }

         palette[index] = (newRed << 16) + (newGreen << 8) + newBlue;
      }

   }

    /**
     * Same padding as expandToOriginal.
     */
    public void expandBuffer() {
      if (width2 != originalWidth || height2 != originalHeight) {
         byte[] expanded = new byte[originalWidth * originalHeight];
         int srcIndex = 0;

         for(int row = 0; row < height2; ++row) {
            for(int column = 0; column < width2; ++column) {
               expanded[column + offsetX + (row + offsetY) * originalWidth] = pixels2[srcIndex++];
            }
         }

         pixels2 = expanded;
         width2 = originalWidth;
         height2 = originalHeight;
         offsetX = 0;
         offsetY = 0;
      }
   }

    /**
     * Same padding as expandToOriginal.
     */
    public void expandToCanvas() {
      if (width2 != originalWidth || height2 != originalHeight) {
         byte[] expanded = new byte[originalWidth * originalHeight];
         int srcIndex = 0;

         for(int row = 0; row < height2; ++row) {
            for(int column = 0; column < width2; ++column) {
               expanded[column + offsetX + (row + offsetY) * originalWidth] = pixels2[srcIndex++];
            }
         }

         pixels2 = expanded;
         width2 = originalWidth;
         height2 = originalHeight;
         offsetX = 0;
         offsetY = 0;
      }
   }

    /**
     * Same clipping and unrolled plotting as drawClipped, including the top-then-horizontal order
     * that the source stride depends on.
     */
    public void drawClippedSimple(int x, int y) {
      int drawX = x + this.offsetX;
      int drawY = y + this.offsetY;
      int destIndex = drawX + drawY * width;
      int drawHeight = this.height2;
      int drawWidth = this.width2;
      int destSkip = width - drawWidth;
      int srcIndex = 0;
      int skip;
      if (drawY < SoftwareRasterizer2D.clipTop) {
         skip = SoftwareRasterizer2D.clipTop - drawY;
         drawHeight -= skip;
         drawY = SoftwareRasterizer2D.clipTop;
         srcIndex += skip * drawWidth;
         destIndex += skip * width;
      }

      if (drawY + drawHeight > SoftwareRasterizer2D.clipBottom) {
         drawHeight -= drawY + drawHeight - SoftwareRasterizer2D.clipBottom;
      }

      skip = 0;
      if (drawX < SoftwareRasterizer2D.clipLeft) {
         skip = SoftwareRasterizer2D.clipLeft - drawX;
         drawWidth -= skip;
         drawX = SoftwareRasterizer2D.clipLeft;
         srcIndex += skip;
         destIndex += skip;
         destSkip += skip;
      }

      if (drawX + drawWidth > SoftwareRasterizer2D.clipRight) {
         int overflow = drawX + drawWidth - SoftwareRasterizer2D.clipRight;
         drawWidth -= overflow;
         skip += overflow;
         destSkip += overflow;
      }

      if (drawWidth > 0 && drawHeight > 0) {
         plotRowUnrolledOpaque(pixels, pixels2, palette, srcIndex, destIndex, drawWidth, drawHeight, destSkip, skip);
      }
   }

    @Override
    public void setHeight(int height) {
      height2 = height;
   }

    @Override
    public void setOffsetX(int offsetX) {
      this.offsetX = offsetX;
   }

    @Override
    public void setOffsetY(int offsetY) {
      this.offsetY = offsetY;
   }

    @Override
    public void setOriginalHeight(int originalHeight) {
      this.originalHeight = originalHeight;
   }

    @Override
    public void setOriginalWidth(int originalWidth) {
      this.originalWidth = originalWidth;
   }

    @Override
    public void setPalette(int[] palette) {
      // Keeps the caller's array, so the palette shift methods modify it for every holder of that
      // array.
      this.palette = palette;
   }

    @Override
    public void setPixels(byte[] pixels) {
      // Stores the array itself; nothing checks that its length matches width2 * height2.
      pixels2 = pixels;
   }

    @Override
    public void setWidth(int width) {
      width2 = width;
   }

    /**
     * Same scaling and clipping as drawScaled, with the same non-zero requirement on width and
     * height.
     */
    public void drawScaledChecked(int x, int y, int width, int height) {
      int renderWidth = width2;
      int renderHeight = height2;
      int pixelWidth = originalWidth;
      int pixelHeight = originalHeight;
      int xPixelScale = pixelWidth * 65536 / width;
      int yPixelScale = pixelHeight * 65536 / height;
      int xPixelOffset = 0;
      int yPixelOffset = 0;
      int xScaleChecked = xPixelScale;
      int yScaleChecked = yPixelScale;
      int offset;
      if (offsetX > 0) {
         offset = (offsetX * 65536 + xPixelScale - 1) / xPixelScale;
         x += offset;
         xPixelOffset += offset * xPixelScale - offsetX * 65536;
      }

      if (offsetY > 0) {
         offset = (offsetY * 65536 + yPixelScale - 1) / yPixelScale;
         y += offset;
         yPixelOffset += offset * yPixelScale - offsetY * 65536;
      }

      if (renderWidth < pixelWidth) {
         width = (renderWidth * 65536 - xPixelOffset + xPixelScale - 1) / xPixelScale;
      }

      if (renderHeight < pixelHeight) {
         height = (renderHeight * 65536 - yPixelOffset + yPixelScale - 1) / yPixelScale;
      }

      offset = x + y * SoftwareRasterizer2D.width;
      // completeLep is the destination row skip, grown by the columns clipped on either side.
      int completeLep = SoftwareRasterizer2D.width - width;
      int clip;
      if (y + height > SoftwareRasterizer2D.clipBottom) {
         clip = y + height - SoftwareRasterizer2D.clipBottom;
         height -= clip;
      }

      if (y < SoftwareRasterizer2D.clipTop) {
         clip = SoftwareRasterizer2D.clipTop - y;
         height -= clip;
         offset += clip * SoftwareRasterizer2D.width;
         yPixelOffset += clip * yScaleChecked;
      }

      if (x + width > SoftwareRasterizer2D.clipRight) {
         clip = x + width - SoftwareRasterizer2D.clipRight;
         width -= clip;
         completeLep += clip;
      }

      if (x < SoftwareRasterizer2D.clipLeft) {
         clip = SoftwareRasterizer2D.clipLeft - x;
         width -= clip;
         offset += clip;
         xPixelOffset += clip * xScaleChecked;
         completeLep += clip;
      }

      plotScaledOpaque(pixels, pixels2, palette, xPixelOffset, yPixelOffset, offset, completeLep, width, height, xScaleChecked, yScaleChecked, renderWidth);
   }

    /**
     * Same clipping and unrolled plotting as drawClipped.
     */
    public void drawClippedChecked(int x, int y) {
      int drawX = x + offsetX;
      int drawY = y + offsetY;
      int destIndex = drawX + drawY * width;
      int drawHeight = height2;
      int drawWidth = width2;
      int destSkip = width - drawWidth;
      int srcIndex = 0;
      int skip;
      if (drawY < SoftwareRasterizer2D.clipTop) {
         skip = SoftwareRasterizer2D.clipTop - drawY;
         drawHeight -= skip;
         drawY = SoftwareRasterizer2D.clipTop;
         srcIndex += skip * drawWidth;
         destIndex += skip * width;
      }

      if (drawY + drawHeight > SoftwareRasterizer2D.clipBottom) {
         drawHeight -= drawY + drawHeight - SoftwareRasterizer2D.clipBottom;
      }

      skip = 0;
      if (drawX < SoftwareRasterizer2D.clipLeft) {
         skip = SoftwareRasterizer2D.clipLeft - drawX;
         drawWidth -= skip;
         drawX = SoftwareRasterizer2D.clipLeft;
         srcIndex += skip;
         destIndex += skip;
         destSkip += skip;
      }

      if (drawX + drawWidth > SoftwareRasterizer2D.clipRight) {
         int overflow = drawX + drawWidth - SoftwareRasterizer2D.clipRight;
         drawWidth -= overflow;
         skip += overflow;
         destSkip += overflow;
      }

      if (drawWidth > 0 && drawHeight > 0) {
         plotRowUnrolledOpaque(pixels, pixels2, palette, srcIndex, destIndex, drawWidth, drawHeight, destSkip, skip);
      }
   }

    /**
     * Same clamped per-channel adjustment as shiftPalette.
     */
    public void shiftPaletteClamped(int red, int green, int blue) {
      for(int index = 0; index < palette.length; ++index) {
         int newRed = (palette[index] >> 16 & 255) + red;
         if (newRed < 0) {
            newRed = 0;
         } else if (newRed > 255) {
            newRed = 255;
         }

         int newGreen = (palette[index] >> 8 & 255) + green;
         if (newGreen < 0) {
            newGreen = 0;
         } else if (newGreen > 255) {
            newGreen = 255;
         }

         int newBlue = (palette[index] & 255) + blue;
         if (newBlue < 0) {
            newBlue = 0;
         } else if (newBlue > 255) {
            newBlue = 255;
         }

         palette[index] = (newRed << 16) + (newGreen << 8) + newBlue;
      }

   }

    /**
     * Same scaling and clipping as drawScaled; completeLep again holds the destination row skip.
     */
    public void drawScaledClipped(int x, int y, int width, int height) {
      int renderWidth = width2;
      int renderHeight = height2;
      int pixelWidth = originalWidth;
      int pixelHeight = originalHeight;
      int xPixelScale = pixelWidth * 65536 / width;
      int yPixelScale = pixelHeight * 65536 / height;
      int xPixelOffset = 0;
      int yPixelOffset = 0;
      int xScaleClipped = xPixelScale;
      int yScaleClipped = yPixelScale;
      int offset;
      if (offsetX > 0) {
         offset = (offsetX * 65536 + xPixelScale - 1) / xPixelScale;
         x += offset;
         xPixelOffset += offset * xPixelScale - offsetX * 65536;
      }

      if (offsetY > 0) {
         offset = (offsetY * 65536 + yPixelScale - 1) / yPixelScale;
         y += offset;
         yPixelOffset += offset * yPixelScale - offsetY * 65536;
      }

      if (renderWidth < pixelWidth) {
         width = (renderWidth * 65536 - xPixelOffset + xPixelScale - 1) / xPixelScale;
      }

      if (renderHeight < pixelHeight) {
         height = (renderHeight * 65536 - yPixelOffset + yPixelScale - 1) / yPixelScale;
      }

      offset = x + y * SoftwareRasterizer2D.width;
      int completeLep = SoftwareRasterizer2D.width - width;
      int clip;
      if (y + height > SoftwareRasterizer2D.clipBottom) {
         clip = y + height - SoftwareRasterizer2D.clipBottom;
         height -= clip;
      }

      if (y < SoftwareRasterizer2D.clipTop) {
         clip = SoftwareRasterizer2D.clipTop - y;
         height -= clip;
         offset += clip * SoftwareRasterizer2D.width;
         yPixelOffset += clip * yScaleClipped;
      }

      if (x + width > SoftwareRasterizer2D.clipRight) {
         clip = x + width - SoftwareRasterizer2D.clipRight;
         width -= clip;
         completeLep += clip;
      }

      if (x < SoftwareRasterizer2D.clipLeft) {
         clip = SoftwareRasterizer2D.clipLeft - x;
         width -= clip;
         offset += clip;
         xPixelOffset += clip * xScaleClipped;
         completeLep += clip;
      }

      plotScaledOpaque(pixels, pixels2, palette, xPixelOffset, yPixelOffset, offset, completeLep, width, height, xScaleClipped, yScaleClipped, renderWidth);
   }
}
