/*
 * Draws palette-indexed sprites into the shared Rasterizer2 pixel buffer, clipped to the inherited
 * clip rectangle, at native size or scaled to a requested size. Each public draw method turns a
 * position into a start index, a row count and per-row skips, then hands them to one of the static
 * row loops, which write palette colours and leave the destination untouched where a source byte
 * is zero. The scaled paths use 16.16 fixed-point source coordinates. Palette edits and
 * expandToOriginal change the sprite in place, so later draws see the new colours or layout.
 */
package unnamed;

import net.runelite.api.IndexedSprite;

/**
 * Palette-indexed sprite. pixels holds one byte per pixel for width by height. That block is the
 * trimmed part of an originalWidth by originalHeight image, placed at offsetX, offsetY. The draw
 * methods write into the inherited Rasterizer2.pixels within the inherited clip bounds.
 */
public final class Layout extends Rasterizer2 implements IndexedSprite {

  /**
   * Copies rows of palette indices as colours, skipping zero bytes, and moves both indices on per
   * row. dstSkip and srcSkip are what is left of each row after the w copied pixels.
   */
  public static void copyPixelsSkipZero(int[] dst, byte[] src, int[] palette, int srcPos, int dstPos, int w, int rows, int dstSkip, int srcSkip) {
    // Width is split into groups of four plus a remainder, both held as negative counts for the
    // loops that run up to zero; e.g. w = 10 gives wr = -2 and a tail of -2.
    int wr = -(w >> 2);
    w = -(w & 3);

    // Counting rows from -rows up to zero means a zero or negative row count runs no rows at all.
    for(int row = -rows; row < 0; row++) {
      // four pixels per step, the remainder below
      for(int xi = wr; xi < 0; xi++) {
        byte b = src[srcPos++];
        if (b != 0) {
          dst[dstPos++] = palette[b & 0xff];
        } else {
          // A zero byte still moves the destination index, so later pixels keep their columns.
          dstPos++;
        }

        b = src[srcPos++];
        if (b != 0) {
          dst[dstPos++] = palette[b & 0xff];
        } else {
          dstPos++;
        }

        b = src[srcPos++];
        if (b != 0) {
          dst[dstPos++] = palette[b & 0xff];
        } else {
          dstPos++;
        }

        b = src[srcPos++];
        if (b != 0) {
          dst[dstPos++] = palette[b & 0xff];
        } else {
          dstPos++;
        }
      }

      for(int tail = w; tail < 0; tail++) {
        byte b = src[srcPos++];
        if (b != 0) {
          dst[dstPos++] = palette[b & 0xff];
        } else {
          dstPos++;
        }
      }

      // After w pixels, these jumps move both indices to the first pixel of the next row.
      dstPos += dstSkip;
      srcPos += srcSkip;
    }
  }

  /**
   * Colours looked up by the unsigned value of each pixel byte; entry 0 is never drawn, because
   * zero bytes are skipped.
   */
  public int[] palette;
  /**
   * Left and top padding, in original pixels, between the original image's corner and the trimmed
   * block.
   */
  public int offsetX;
  public int width;
  public int height;
  /**
   * Full image size before trimming; the scaled draws compute their step from these, not from
   * width and height.
   */
  public int originalWidth;
  public int originalHeight;
  public int offsetY;
  /**
   * Row-major indices, width per row; the copy and blit loops read at least width * height
   * entries.
   */
  public byte[] pixels;

  /**
   * Scaled blit: for each destination pixel it samples the source at the 16.16 coordinate (srcX +
   * n * stepX, srcY + row * stepY), skipping zero bytes. spriteWidth is the row length of src.
   */
  public static void blitScaledSkipZero(int[] dst, byte[] src, int[] palette, int srcX, int srcY, int dstPos, int dstXi, int w, int rows, int stepX, int stepY, int spriteWidth) {
    for(int row = -rows; row < 0; row++) {
      // Only the integer part of the vertical coordinate picks the source row; the fraction
      // carries over to later rows through srcY.
      int yi = srcY >> 16;
      int ySrcPos = yi * spriteWidth;
      // Each row starts again from the same horizontal coordinate, so the left clip applied by
      // callers holds for every row.
      int srcXPos = srcX;

      for(int xi = -w; xi < 0; xi++) {
        byte b = src[(srcXPos >> 16) + ySrcPos];
        if (b != 0) {
          dst[dstPos++] = palette[b & 0xff];
        } else {
          dstPos++;
        }

        srcXPos += stepX;
      }

      srcY += stepY;
      dstPos += dstXi;
    }
  }

  /**
   * Same sampling and skipping as blitScaledSkipZero, step for step.
   */
  public static void blitScaledSkipZeroTwin(int[] dst, byte[] src, int[] palette, int srcX, int srcY, int dstPos, int dstXi, int w, int rows, int stepX, int stepY, int spriteWidth) {
    for(int row = -rows; row < 0; row++) {
      int yi = srcY >> 16;
      int ySrcPos = yi * spriteWidth;
      int srcXPos = srcX;

      for(int xi = -w; xi < 0; xi++) {
        byte b = src[(srcXPos >> 16) + ySrcPos];
        if (b != 0) {
          dst[dstPos++] = palette[b & 0xff];
        } else {
          dstPos++;
        }

        srcXPos += stepX;
      }

      srcY += stepY;
      dstPos += dstXi;
    }
  }

  /**
   * Same scaled sampling, except each written colour has its top byte set to 0xff, so drawn pixels
   * carry full alpha even though the palette entries may have a zero top byte.
   */
  public static void blitScaledOpaque(int[] dst, byte[] src, int[] palette, int srcX, int srcY, int dstPos, int dstXi, int w, int rows, int stepX, int stepY, int spriteWidth) {
    for(int row = -rows; row < 0; row++) {
      int yi = srcY >> 16;
      int ySrcPos = yi * spriteWidth;
      int srcXPos = srcX;

      for(int xi = -w; xi < 0; xi++) {
        byte b = src[(srcXPos >> 16) + ySrcPos];
        if (b != 0) {
          // The OR sets the alpha byte; zero bytes still leave the destination as it was.
          dst[dstPos++] = palette[b & 0xff] | 0xff000000;
        } else {
          dstPos++;
        }

        srcXPos += stepX;
      }

      srcY += stepY;
      dstPos += dstXi;
    }
  }

  /**
   * Same loop as copyPixelsSkipZero: four-pixel groups, a tail, then per-row skips.
   */
  public static void copyPixelsSkipZeroMasked(int[] dst, byte[] src, int[] palette, int srcPos, int dstPos, int w, int rows, int dstSkip, int srcSkip) {
    int wr = -(w >> 2);
    w = -(w & 3);

    for(int row = -rows; row < 0; row++) {
      for(int xi = wr; xi < 0; xi++) {
        byte b = src[srcPos++];
        if (b != 0) {
          dst[dstPos++] = palette[b & 0xff];
        } else {
          dstPos++;
        }

        b = src[srcPos++];
        if (b != 0) {
          dst[dstPos++] = palette[b & 0xff];
        } else {
          dstPos++;
        }

        b = src[srcPos++];
        if (b != 0) {
          dst[dstPos++] = palette[b & 0xff];
        } else {
          dstPos++;
        }

        b = src[srcPos++];
        if (b != 0) {
          dst[dstPos++] = palette[b & 0xff];
        } else {
          dstPos++;
        }
      }

      for(int tail = w; tail < 0; tail++) {
        byte b = src[srcPos++];
        if (b != 0) {
          dst[dstPos++] = palette[b & 0xff];
        } else {
          dstPos++;
        }
      }

      dstPos += dstSkip;
      srcPos += srcSkip;
    }
  }

  /**
   * Native-size row copy used by every unscaled draw method; like blitScaledOpaque it sets the top
   * byte of each written colour to 0xff and skips zero bytes.
   */
  public static void copyPixelsOpaque(int[] dst, byte[] src, int[] palette, int srcPos, int dstPos, int w, int rows, int dstSkip, int srcSkip) {
    int wr = -(w >> 2);
    w = -(w & 3);

    // Callers guard against a zero or negative width, because for negative w the tail count -(w &
    // 3) can be nonzero and the tail loop would still run.
    for(int row = -rows; row < 0; row++) {
      for(int xi = wr; xi < 0; xi++) {
        byte b = src[srcPos++];
        if (b != 0) {
          dst[dstPos++] = palette[b & 0xff] | 0xff000000;
        } else {
          dstPos++;
        }

        b = src[srcPos++];
        if (b != 0) {
          dst[dstPos++] = palette[b & 0xff] | 0xff000000;
        } else {
          dstPos++;
        }

        b = src[srcPos++];
        if (b != 0) {
          dst[dstPos++] = palette[b & 0xff] | 0xff000000;
        } else {
          dstPos++;
        }

        b = src[srcPos++];
        if (b != 0) {
          dst[dstPos++] = palette[b & 0xff] | 0xff000000;
        } else {
          dstPos++;
        }
      }

      for(int tail = w; tail < 0; tail++) {
        byte b = src[srcPos++];
        if (b != 0) {
          dst[dstPos++] = palette[b & 0xff] | 0xff000000;
        } else {
          dstPos++;
        }
      }

      dstPos += dstSkip;
      srcPos += srcSkip;
    }
  }

  /**
   * Scales src so its original size maps onto dstW by dstH at (x, y), places the trimmed block
   * inside that area, clips to the clip rectangle and blits with full alpha. dstW and dstH must be
   * nonzero or the step division throws.
   */
  public static void drawScaledClipped(Layout src, int x, int y, int dstW, int dstH) {
    if (src == null) {
      src.drawScaledInBounds(x, x, x, x);
    }

    int srcWidth = src.width;
    int srcHeight = src.height;
    int srcOriginalWidth = src.originalWidth;
    int srcOriginalHeight = src.originalHeight;
    // Source pixels per destination pixel in 16.16; originalWidth 10 and dstW 4 give 655360 / 4 =
    // 163840, that is 2.5.
    int stepX = (srcOriginalWidth << 16) / dstW;
    int stepY = (srcOriginalHeight << 16) / dstH;
    int srcOffX = src.offsetX;
    int srcOffY;
    if (srcOffX > 0) {
      // offset rounded up to whole destination pixels
      int num = ((srcOffX << 16) + stepX - 1) / stepX;
      x += num;
      // The remainder is where sampling starts inside the trimmed block. With offsetX 3 and stepX
      // 2.5: num = (196608 + 163839) / 163840 = 2, x moves 2 and srcOffX = 327680 - 196608 =
      // 131072, so 2.0 trimmed pixels in, original column 5 = 3 + 2.
      srcOffX = num * stepX - (srcOffX << 16);
    } else {
      srcOffX = 0;
    }

    srcOffY = src.offsetY;
    if (srcOffY > 0) {
      int num = ((srcOffY << 16) + stepY - 1) / stepY;
      y += num;
      srcOffY = num * stepY - (srcOffY << 16);
    } else {
      srcOffY = 0;
    }

    if (srcWidth < srcOriginalWidth) {
      // Destination columns whose sample still lands inside the trimmed width. Continuing the
      // example with width 6: (393216 - 131072 + 163839) / 163840 = 2, sampling 2.0 and 4.5, while
      // 7.0 would be past the block.
      dstW = ((srcWidth << 16) - srcOffX + stepX - 1) / stepX;
    }

    if (srcHeight < srcOriginalHeight) {
      dstH = ((srcHeight << 16) - srcOffY + stepY - 1) / stepY;
    }

    int stride = Rasterizer2.width;
    int dstPos = x + y * stride;
    // Destination pixels to skip after each row so the next row starts below the first column.
    int dstXi = stride - dstW;
    int bottom = clipBottom;
    if (y + dstH > bottom) {
      // The bottom cut comes first and uses the unclipped y, so the top cut below can subtract
      // further; a height that drops to zero or below draws nothing, because the blit's row loop
      // does not run.
      dstH -= y + dstH - bottom;
    }

    int top = clipTop;
    if (y < top) {
      int rowsCut = top - y;
      dstH -= rowsCut;
      dstPos += rowsCut * stride;
      // Rows cut at the top move the source down by their sampled distance, not by whole source
      // rows.
      srcOffY += stepY * rowsCut;
    }

    int right = clipRight;
    if (x + dstW > right) {
      int xi = x + dstW - right;
      dstW -= xi;
      // Columns cut on the right only grow the per-row skip; the row start is unchanged.
      dstXi += xi;
    }

    int left = clipLeft;
    if (x < left) {
      int xi = left - x;
      dstW -= xi;
      dstPos += xi;
      dstXi += xi;
      // Columns cut on the left move the start position and the per-row skip and advance the
      // starting source coordinate by that many steps.
      srcOffX += stepX * xi;
    }

    // The trimmed width is the source row length, because pixels holds only the trimmed block.
    blitScaledOpaque(Rasterizer2.pixels, src.pixels, src.palette, srcOffX, srcOffY, dstPos, dstXi, dstW, dstH, stepX, stepY, srcWidth);
  }

  /**
   * Draws src at native size with its offsets applied, clipped to the clip rectangle, through
   * copyPixelsOpaque.
   */
  public static void drawClipped(Layout src, int x, int y) {
    if (src == null) {
      src.drawMirrored(x, x);
    }

    x += src.offsetX;
    // The trimmed block is drawn where it sat within the original image, so a sprite with padding
    // lands at the same place as the full image would.
    y += src.offsetY;
    int stride = Rasterizer2.width;
    int dstPos = x + y * stride;
    int srcH = src.height;
    int srcW = src.width;
    int dstXi = stride - srcW;
    int startX = 0;
    int startY = 0;
    int top = clipTop;
    if (y < top) {
      int rowsCut = top - y;
      srcH -= rowsCut;
      // The top cut is taken while srcW is still the full width, so rowsCut * srcW skips whole
      // source rows.
      startY += rowsCut * srcW;
      dstPos += rowsCut * stride;
      y = top;
    }

    int bottom = clipBottom;
    if (y + srcH > bottom) {
      srcH -= y + srcH - bottom;
    }

    int left = clipLeft;
    if (x < left) {
      int colsCut = left - x;
      srcW -= colsCut;
      startX += colsCut;
      // startY is the source start index and startX builds up the per-row source skip. E.g. width
      // 20, x = -5, clipLeft 0: 15 columns are copied from index 5 and 5 are skipped per row,
      // which lands on the next row's column 5.
      startY += colsCut;
      dstPos += colsCut;
      dstXi += colsCut;
      x = left;
    }

    int right = clipRight;
    if (x + srcW > right) {
      int xi = x + srcW - right;
      srcW -= xi;
      // Right-cut columns add to both skips but not to the start, since they lie at the end of
      // each row.
      startX += xi;
      dstXi += xi;
    }

    if (srcW > 0 && srcH > 0) {
      // startY is the source start index and startX the source skip, matching copyPixelsOpaque's
      // srcPos and srcSkip.
      copyPixelsOpaque(Rasterizer2.pixels, src.pixels, src.palette, startY, dstPos, srcW, srcH, dstXi, startX);
    }

  }

  /**
   * Same placement, clipping and blit as drawScaledClipped, with no null check on src.
   */
  public static void drawScaledClippedTwin(Layout src, int x, int y, int dstW, int dstH) {
    int srcWidth = src.width;
    int srcHeight = src.height;
    int srcOriginalWidth = src.originalWidth;
    int srcOriginalHeight = src.originalHeight;
    int stepX = (srcOriginalWidth << 16) / dstW;
    int stepY = (srcOriginalHeight << 16) / dstH;
    int srcOffX = src.offsetX;
    int srcOffY;
    if (srcOffX > 0) {
      int num = ((srcOffX << 16) + stepX - 1) / stepX;
      x += num;
      srcOffX = num * stepX - (srcOffX << 16);
    } else {
      srcOffX = 0;
    }

    srcOffY = src.offsetY;
    if (srcOffY > 0) {
      int num = ((srcOffY << 16) + stepY - 1) / stepY;
      y += num;
      srcOffY = num * stepY - (srcOffY << 16);
    } else {
      srcOffY = 0;
    }

    if (srcWidth < srcOriginalWidth) {
      dstW = ((srcWidth << 16) - srcOffX + stepX - 1) / stepX;
    }

    if (srcHeight < srcOriginalHeight) {
      dstH = ((srcHeight << 16) - srcOffY + stepY - 1) / stepY;
    }

    int stride = Rasterizer2.width;
    int dstPos = x + y * stride;
    int dstXi = stride - dstW;
    int bottom = clipBottom;
    if (y + dstH > bottom) {
      dstH -= y + dstH - bottom;
    }

    int top = clipTop;
    if (y < top) {
      int rowsCut = top - y;
      dstH -= rowsCut;
      dstPos += rowsCut * stride;
      srcOffY += stepY * rowsCut;
    }

    int right = clipRight;
    if (x + dstW > right) {
      int xi = x + dstW - right;
      dstW -= xi;
      dstXi += xi;
    }

    int left = clipLeft;
    if (x < left) {
      int xi = left - x;
      dstW -= xi;
      dstPos += xi;
      dstXi += xi;
      srcOffX += stepX * xi;
    }

    blitScaledOpaque(Rasterizer2.pixels, src.pixels, src.palette, srcOffX, srcOffY, dstPos, dstXi, dstW, dstH, stepX, stepY, srcWidth);
  }

  /**
   * Instance form of the scaled draw: same stepping, trimmed-block placement and clipping as
   * drawScaledClipped, applied to this sprite.
   */
  public void drawScaled(int x, int y, int dstW, int dstH) {
    int srcWidth = this.width;
    int srcHeight = this.height;
    int srcOriginalWidth = this.originalWidth;
    int srcOriginalHeight = this.originalHeight;
    int stepX = (srcOriginalWidth << 16) / dstW;
    int stepY = (srcOriginalHeight << 16) / dstH;
    int srcOffX = this.offsetX;
    int srcOffY;
    if (srcOffX > 0) {
      int num = ((srcOffX << 16) + stepX - 1) / stepX;
      x += num;
      srcOffX = num * stepX - (srcOffX << 16);
    } else {
      srcOffX = 0;
    }

    srcOffY = this.offsetY;
    if (srcOffY > 0) {
      int num = ((srcOffY << 16) + stepY - 1) / stepY;
      y += num;
      srcOffY = num * stepY - (srcOffY << 16);
    } else {
      srcOffY = 0;
    }

    if (srcWidth < srcOriginalWidth) {
      dstW = ((srcWidth << 16) - srcOffX + stepX - 1) / stepX;
    }

    if (srcHeight < srcOriginalHeight) {
      dstH = ((srcHeight << 16) - srcOffY + stepY - 1) / stepY;
    }

    int stride = Rasterizer2.width;
    int dstPos = x + y * stride;
    int dstXi = stride - dstW;
    int bottom = clipBottom;
    if (y + dstH > bottom) {
      dstH -= y + dstH - bottom;
    }

    int top = clipTop;
    if (y < top) {
      int rowsCut = top - y;
      dstH -= rowsCut;
      dstPos += rowsCut * stride;
      srcOffY += stepY * rowsCut;
    }

    int right = clipRight;
    if (x + dstW > right) {
      int xi = x + dstW - right;
      dstW -= xi;
      dstXi += xi;
    }

    int left = clipLeft;
    if (x < left) {
      int xi = left - x;
      dstW -= xi;
      dstPos += xi;
      dstXi += xi;
      srcOffX += stepX * xi;
    }

    blitScaledOpaque(Rasterizer2.pixels, this.pixels, this.palette, srcOffX, srcOffY, dstPos, dstXi, dstW, dstH, stepX, stepY, srcWidth);
  }

  /**
   * Adds rgb to the red channel, light to green and contrast to blue of every palette entry,
   * clamping each to 0..255. E.g. 0x00F01020 with rgb 32 gives red 272, clamped to 255. The change
   * is permanent and affects every later draw.
   */
  public void shiftPaletteRgb(int rgb, int light, int contrast) {
    for(int i = 0; i < palette.length; i++) {
      int color = palette[i];
      int red = (color >> 16 & 0xff) + rgb;
      if (red < 0) {
        red = 0;
      } else if (red > 255) {
        red = 255;
      }

      int green = (color >> 8 & 0xff) + light;
      if (green < 0) {
        green = 0;
      } else if (green > 255) {
        green = 255;
      }

      int blue = (color & 0xff) + contrast;
      if (blue < 0) {
        blue = 0;
      } else if (blue > 255) {
        blue = 255;
      }

      // The rebuilt colour has a zero top byte; the opaque draw paths set the alpha byte when they
      // write.
      palette[i] = (red << 16) + (green << 8) + blue;
    }

  }

  /**
   * Native-size draw at (x, y) plus the offsets, with the same clipping and skip arithmetic as
   * drawClipped.
   */
  public void drawAtClipped(int x, int y) {
    x += offsetX;
    y += offsetY;
    int stride = Rasterizer2.width;
    int dstPos = x + y * stride;
    int srcH = height;
    int srcW = width;
    int dstXi = stride - srcW;
    int startX = 0;
    int startY = 0;
    int top = clipTop;
    if (y < top) {
      int rowsCut = top - y;
      srcH -= rowsCut;
      startY += rowsCut * srcW;
      dstPos += rowsCut * stride;
      y = top;
    }

    int bottom = clipBottom;
    if (y + srcH > bottom) {
      srcH -= y + srcH - bottom;
    }

    int left = clipLeft;
    if (x < left) {
      int colsCut = left - x;
      srcW -= colsCut;
      startX += colsCut;
      startY += colsCut;
      dstPos += colsCut;
      dstXi += colsCut;
      x = left;
    }

    int right = clipRight;
    if (x + srcW > right) {
      int xi = x + srcW - right;
      srcW -= xi;
      startX += xi;
      dstXi += xi;
    }

    if (srcW > 0 && srcH > 0) {
      copyPixelsOpaque(Rasterizer2.pixels, pixels, palette, startY, dstPos, srcW, srcH, dstXi, startX);
    }

  }

  /**
   * Same per-channel add and clamp as shiftPaletteRgb; applying it twice adds twice, up to the
   * clamp.
   */
  public void tintPalette(int rgb, int light, int contrast) {
    for(int i = 0; i < palette.length; i++) {
      int color = palette[i];
      int r = (color >> 16 & 0xff) + rgb;
      if (r < 0) {
        r = 0;
      } else if (r > 255) {
        r = 255;
      }

      int g = (color >> 8 & 0xff) + light;
      if (g < 0) {
        g = 0;
      } else if (g > 255) {
        g = 255;
      }

      int b = (color & 0xff) + contrast;
      if (b < 0) {
        b = 0;
      } else if (b > 255) {
        b = 255;
      }

      palette[i] = (r << 16) + (g << 8) + b;
    }

  }

  /**
   * Same steps as drawAtClipped.
   */
  public void drawAtClippedTwin(int x, int y) {
    x += offsetX;
    y += offsetY;
    int stride = Rasterizer2.width;
    int dstPos = x + y * stride;
    int srcH = height;
    int srcW = width;
    int dstXi = stride - srcW;
    int startX = 0;
    int startY = 0;
    int top = clipTop;
    if (y < top) {
      int rowsCut = top - y;
      srcH -= rowsCut;
      startY += rowsCut * srcW;
      dstPos += rowsCut * stride;
      y = top;
    }

    int bottom = clipBottom;
    if (y + srcH > bottom) {
      srcH -= y + srcH - bottom;
    }

    int left = clipLeft;
    if (x < left) {
      int colsCut = left - x;
      srcW -= colsCut;
      startX += colsCut;
      startY += colsCut;
      dstPos += colsCut;
      dstXi += colsCut;
      x = left;
    }

    int right = clipRight;
    if (x + srcW > right) {
      int xi = x + srcW - right;
      srcW -= xi;
      startX += xi;
      dstXi += xi;
    }

    if (srcW > 0 && srcH > 0) {
      copyPixelsOpaque(Rasterizer2.pixels, pixels, palette, startY, dstPos, srcW, srcH, dstXi, startX);
    }

  }

  /**
   * Copies rows in source order, left to right, like drawAtClipped. It computes the top cut and
   * the visible height inline and gives the same start index, counts and skips.
   */
  public void drawMirrored(int x, int y) {
    x += offsetX;
    y += offsetY;
    int stride = Rasterizer2.width;
    int dstPos = x + y * stride;
    int srcW = width;
    int left = clipLeft;
    int dstXi = stride - srcW;
    int startX = 0;
    int srcH;
    int startY;
    if (y < clipTop) {
      int rowsCut = clipTop - y;
      srcH = height - rowsCut;
      y = clipTop;
      startY = rowsCut * srcW;
      dstPos += rowsCut * stride;
    } else {
      srcH = height;
      startY = 0;
    }

    int bottom = y + srcH;
    // Rows past clipBottom are left out of the count passed on; the top clip has already moved y
    // to clipTop if needed.
    int visibleH = bottom > clipBottom ? srcH - (bottom - clipBottom) : srcH;
    if (x < left) {
      // Assigning here, not adding, is enough because startX is still zero before the left cut.
      startX = left - x;
      srcW -= startX;
      x = left;
      startY += startX;
      dstPos += startX;
      dstXi += startX;
    }

    if (x + srcW > clipRight) {
      int colsCut = x + srcW - clipRight;
      srcW -= colsCut;
      startX += colsCut;
      dstXi += colsCut;
    }

    if (srcW > 0 && visibleH > 0) {
      copyPixelsOpaque(Rasterizer2.pixels, pixels, palette, startY, dstPos, srcW, visibleH, dstXi, startX);
    }

  }

  /**
   * Rebuilds pixels as a full originalWidth by originalHeight array with the trimmed block copied
   * in at its offset, then zeroes the offsets. New padding bytes are zero and are skipped when
   * drawn, so draws look the same before and after.
   */
  public void expandToOriginal() {
    if (width != originalWidth || height != originalHeight) {
      byte[] expandedPixels = new byte[originalWidth * originalHeight];
      int srcIndex = 0;

      for(int row = 0; row < height; row++) {
        for(int col = 0; col < width; col++) {
          // E.g. a 2x2 block at offset (1, 1) in a 4x4 image sends its first byte to 1 + 1 * 4 =
          // 5.
          expandedPixels[offsetX + col + (offsetY + row) * originalWidth] = pixels[srcIndex++];
        }
      }

      // Width, height and both offsets are reset along with pixels so the index arithmetic in the
      // draw methods stays in step with the new array.
      pixels = expandedPixels;
      width = originalWidth;
      height = originalHeight;
      offsetX = 0;
      offsetY = 0;
    }
  }

  /**
   * Same per-channel add and clamp as shiftPaletteRgb.
   */
  public void shiftPaletteRgbMasked(int rgb, int light, int contrast) {
    for(int i = 0; i < palette.length; i++) {
      int color = palette[i];
      int red = (color >> 16 & 0xff) + rgb;
      if (red < 0) {
        red = 0;
      } else if (red > 255) {
        red = 255;
      }

      int green = (color >> 8 & 0xff) + light;
      if (green < 0) {
        green = 0;
      } else if (green > 255) {
        green = 255;
      }

      int blue = (color & 0xff) + contrast;
      if (blue < 0) {
        blue = 0;
      } else if (blue > 255) {
        blue = 255;
      }

      palette[i] = (red << 16) + (green << 8) + blue;
    }

  }

  /**
   * Delegates to the static scaled draw with this sprite as the source.
   */
  public void drawScaledAt(int x, int y, int dstW, int dstH) {
    drawScaledClipped(this, x, y, dstW, dstH);
  }

  /**
   * Same expansion as expandToOriginal; no change when the sprite is already full size.
   */
  public void expandToOriginalTwin() {
    if (width != originalWidth || height != originalHeight) {
      byte[] expandedPixels = new byte[originalWidth * originalHeight];
      int subH = 0;

      for(int row = 0; row < height; row++) {
        for(int col = 0; col < width; col++) {
          expandedPixels[offsetX + col + (offsetY + row) * originalWidth] = pixels[subH++];
        }
      }

      pixels = expandedPixels;
      width = originalWidth;
      height = originalHeight;
      offsetX = 0;
      offsetY = 0;
    }
  }

  /**
   * Same native-size clipped draw as drawAtClipped.
   */
  public void drawAtOffset(int x, int y) {
    x += offsetX;
    y += offsetY;
    int stride = Rasterizer2.width;
    int dstPos = x + y * stride;
    int srcH = height;
    int srcW = width;
    int dstXi = stride - srcW;
    int startX = 0;
    int startY = 0;
    int top = clipTop;
    if (y < top) {
      int rowsCut = top - y;
      srcH -= rowsCut;
      startY += rowsCut * srcW;
      dstPos += rowsCut * stride;
      y = top;
    }

    int bottom = clipBottom;
    if (y + srcH > bottom) {
      srcH -= y + srcH - bottom;
    }

    int left = clipLeft;
    if (x < left) {
      int colsCut = left - x;
      srcW -= colsCut;
      startX += colsCut;
      startY += colsCut;
      dstPos += colsCut;
      dstXi += colsCut;
      x = left;
    }

    int right = clipRight;
    if (x + srcW > right) {
      int xi = x + srcW - right;
      srcW -= xi;
      startX += xi;
      dstXi += xi;
    }

    if (srcW > 0 && srcH > 0) {
      copyPixelsOpaque(Rasterizer2.pixels, pixels, palette, startY, dstPos, srcW, srcH, dstXi, startX);
    }

  }

  /**
   * Same native-size clipped draw as drawAtClipped.
   */
  public void drawAtPosition(int x, int y) {
    x += offsetX;
    y += offsetY;
    int stride = Rasterizer2.width;
    int dstPos = x + y * stride;
    int srcH = height;
    int srcW = width;
    int dstXi = stride - srcW;
    int startX = 0;
    int startY = 0;
    int top = clipTop;
    if (y < top) {
      int rowsCut = top - y;
      srcH -= rowsCut;
      startY += rowsCut * srcW;
      dstPos += rowsCut * stride;
      y = top;
    }

    int bottom = clipBottom;
    if (y + srcH > bottom) {
      srcH -= y + srcH - bottom;
    }

    int left = clipLeft;
    if (x < left) {
      int colsCut = left - x;
      srcW -= colsCut;
      startX += colsCut;
      startY += colsCut;
      dstPos += colsCut;
      dstXi += colsCut;
      x = left;
    }

    int right = clipRight;
    if (x + srcW > right) {
      int xi = x + srcW - right;
      srcW -= xi;
      startX += xi;
      dstXi += xi;
    }

    if (srcW > 0 && srcH > 0) {
      copyPixelsOpaque(Rasterizer2.pixels, pixels, palette, startY, dstPos, srcW, srcH, dstXi, startX);
    }

  }

  /**
   * Trimmed height, the row count of pixels, not the original height.
   */
  @Override
  public int getHeight() {
    return height;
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
    return pixels;
  }

  @Override
  public int getWidth() {
    return width;
  }

  /**
   * Scaled draw of this sprite with the same results as drawScaled, keeping the source start as a
   * 16.16 remainder that is zero unless an offset is positive.
   */
  public void drawScaledInBounds(int x, int y, int dstW, int dstH) {
    int srcOffX = offsetX;
    int srcOrigW = originalWidth;
    int srcH = height;
    int stepX = (srcOrigW << 16) / dstW;
    // Both steps use the original size, so padding stays in proportion when scaled.
    int stepY = (originalHeight << 16) / dstH;
    int sxFix = 0;
    int syFix = 0;
    if (srcOffX > 0) {
      int num = ((srcOffX << 16) + stepX - 1) / stepX;
      x += num;
      sxFix = num * stepX - (srcOffX << 16);
    }

    if (offsetY > 0) {
      int num = ((offsetY << 16) + stepY - 1) / stepY;
      y += num;
      // Sub-pixel start in the trimmed block after rounding the top offset up to whole destination
      // rows.
      syFix = num * stepY - (offsetY << 16);
    }

    if (width < srcOrigW) {
      dstW = ((width << 16) - sxFix + stepX - 1) / stepX;
    }

    if (srcH < originalHeight) {
      dstH = ((srcH << 16) - syFix + stepY - 1) / stepY;
    }

    int dstPos = x + y * Rasterizer2.width;
    // Row skip starts from the scaled width and grows by the columns clipped on either side.
    int dstXi = Rasterizer2.width - dstW;

    if (y + dstH > clipBottom) {
      dstH -= y + dstH - clipBottom;
    }

    if (y < Rasterizer2.clipTop) {
      int xo = Rasterizer2.clipTop - y;
      dstPos += xo * Rasterizer2.width;
      // Rows clipped off the top advance the sampling coordinate by stepY each.
      syFix += stepY * xo;
      dstH -= xo;
    }

    if (x + dstW > Rasterizer2.clipRight) {
      int i = x + dstW - Rasterizer2.clipRight;
      dstW -= i;
      dstXi += i;
    }

    if (x < Rasterizer2.clipLeft) {
      int xo = Rasterizer2.clipLeft - x;
      dstW -= xo;
      dstPos += xo;
      dstXi += xo;
      sxFix += stepX * xo;
    }

    // Zero or negative counts after clipping draw nothing, as the blit loops count up to zero.
    blitScaledOpaque(Rasterizer2.pixels, pixels, palette, sxFix, syFix, dstPos, dstXi, dstW, dstH, stepX, stepY, width);
  }

  /**
   * Setters only store the value; nothing resizes pixels, so width * height should match the pixel
   * array before a draw.
   */
  @Override
  public void setHeight(int height) {
    this.height = height;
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
    this.palette = palette;
  }

  /**
   * Stores the array reference used by every draw; its length should be at least width * height.
   */
  @Override
  public void setPixels(byte[] pixels) {
    this.pixels = pixels;
  }

  @Override
  public void setWidth(int width) {
    this.width = width;
  }
}
