/*
 * Draws font glyphs into SoftwareRasterizer2D.pixels after trimming each glyph to the rasterizer's
 * clipLeft, clipTop, clipRight and clipBottom bounds. All six drawing overrides run the same trim.
 * Each computes a start index and a per-row skip for both the glyph bytes and the raster, then
 * hands them to placeGlyph, or to placeGlyphAlpha with an extra alpha value, both supplied by the
 * FontBase hierarchy. The raster is addressed linearly as x + SoftwareRasterizer2D.width * y, and
 * the glyph bytes row by row, with canvasWidth entries per row. A glyph lying wholly outside the
 * clip bounds produces no call.
 */
package unnamed;

import net.runelite.rs.api.RSFont;

public final class ClippedFont extends FontBase implements RSFont {
  /**
   * Forwards the byte data unchanged to the FontBase constructor.
   */
  public ClippedFont(byte[] pixels) {
    super(pixels);
  }
  
  public ClippedFont(byte[] pixels, int[] advances, int[] inkWidths, int[] inkHeights, int[] ascents, int[] kernings, byte[][] supportedChars) {
    super(pixels, advances, inkWidths, inkHeights, ascents, kernings, supportedChars);
  }
  
  @Override
  final void drawGlyph(byte[] outPixels, int xStart, int yStart, int canvasWidth, int canvasHeight, int pixelColor) {
    // clip the glyph against the raster's clipping rectangle
    int sourceX = 0;
    // sourceY is the starting index into the glyph bytes and sourceX is the number of glyph bytes
    // skipped after each row, matching their positions in the placeGlyph argument list.
    int sourceY = 0;
    // Raster index of the glyph's top-left pixel; for example, x 10 and y 3 on a 100-wide raster
    // give 310.
    int destinationX = xStart + SoftwareRasterizer2D.width * yStart;
    // Raster pixels to skip after each drawn row to reach the start of the next row; a full 8-wide
    // glyph on a 100-wide raster skips 92.
    int destinationGap = SoftwareRasterizer2D.width - canvasWidth;
    int drawWidth = canvasWidth;
    int drawHeight = canvasHeight;
    // The top clip drops whole rows. For yStart -4 and clipTop 0, dy is 4, so four rows of
    // canvasWidth bytes are skipped in the source and four raster rows in the destination.
    if (yStart < SoftwareRasterizer2D.clipTop) {
      int dy = SoftwareRasterizer2D.clipTop - yStart;
      drawHeight -= dy;
      yStart = SoftwareRasterizer2D.clipTop;
      sourceY += dy * canvasWidth;
      destinationX += dy * SoftwareRasterizer2D.width;
    } 
    // This runs after the top clip, so it sees the adjusted yStart. Bottom rows simply fall off
    // the end, so only the height shrinks: yStart 95, height 10 and clipBottom 100 give drawHeight
    // 5.
    if (yStart + drawHeight > SoftwareRasterizer2D.clipBottom)
      drawHeight -= yStart + drawHeight - SoftwareRasterizer2D.clipBottom; 
    // Left clip example: an 8-wide glyph at xStart -3 with clipLeft 0 on a 100-wide raster gives
    // dx 3. That yields drawWidth 5, a source start and source skip of 3, and a destination skip
    // of 92+3 = 95. Each row therefore still spans 5+3 glyph bytes and 5+95 raster pixels.
    if (xStart < SoftwareRasterizer2D.clipLeft) {
      int dx = SoftwareRasterizer2D.clipLeft - xStart;
      drawWidth -= dx;
      xStart = SoftwareRasterizer2D.clipLeft;
      sourceY += dx;
      sourceX += dx;
      destinationX += dx;
      destinationGap += dx;
    } 
    // The right clip narrows the row and widens both skips, but leaves the start indices alone.
    // For example, xStart 96, width 8 and clipRight 100 give dx 4, drawWidth 4, a source skip of 4
    // and a destination skip of 96.
    if (xStart + drawWidth > SoftwareRasterizer2D.clipRight) {
      int dx = xStart + drawWidth - SoftwareRasterizer2D.clipRight;
      drawWidth -= dx;
      sourceX += dx;
      destinationGap += dx;
    } 
    // A glyph wholly outside the clip bounds ends with a non-positive width or height and is
    // skipped, so placeGlyph never receives a negative count.
    if (drawWidth > 0 && drawHeight > 0)
      placeGlyph(SoftwareRasterizer2D.pixels, outPixels, pixelColor, sourceY, destinationX, drawWidth, drawHeight, destinationGap, sourceX); 
  }
  
  @Override
  final void drawGlyphAlpha(byte[] outPixels, int xStart, int yStart, int canvasWidth, int canvasHeight, int pixelColor, int pixelAlpha) {
    // clip the glyph against the raster's clipping rectangle
    int sourceX = 0;
    // Same trimming as drawGlyph; only the final call differs, passing pixelAlpha through to
    // placeGlyphAlpha.
    int sourceY = 0;
    int destinationX = xStart + SoftwareRasterizer2D.width * yStart;
    int destinationGap = SoftwareRasterizer2D.width - canvasWidth;
    int drawWidth = canvasWidth;
    int drawHeight = canvasHeight;
    // With canvasWidth 12 and dy 2, the source start moves forward 24 bytes, while the destination
    // moves two full raster rows.
    if (yStart < SoftwareRasterizer2D.clipTop) {
      int dy = SoftwareRasterizer2D.clipTop - yStart;
      drawHeight -= dy;
      yStart = SoftwareRasterizer2D.clipTop;
      sourceY += dy * canvasWidth;
      destinationX += dy * SoftwareRasterizer2D.width;
    } 
    if (yStart + drawHeight > SoftwareRasterizer2D.clipBottom)
      drawHeight -= yStart + drawHeight - SoftwareRasterizer2D.clipBottom; 
    // xStart is reassigned here and then used by the right-clip test below, so the two horizontal
    // checks must keep this order.
    if (xStart < SoftwareRasterizer2D.clipLeft) {
      int dx = SoftwareRasterizer2D.clipLeft - xStart;
      drawWidth -= dx;
      xStart = SoftwareRasterizer2D.clipLeft;
      sourceY += dx;
      sourceX += dx;
      destinationX += dx;
      destinationGap += dx;
    } 
    if (xStart + drawWidth > SoftwareRasterizer2D.clipRight) {
      int dx = xStart + drawWidth - SoftwareRasterizer2D.clipRight;
      drawWidth -= dx;
      sourceX += dx;
      destinationGap += dx;
    } 
    // pixelAlpha is passed unchanged as the last argument; the colour and the clipped offsets are
    // the same as in the opaque path.
    if (drawWidth > 0 && drawHeight > 0)
      placeGlyphAlpha(SoftwareRasterizer2D.pixels, outPixels, pixelColor, sourceY, destinationX, drawWidth, drawHeight, destinationGap, sourceX, pixelAlpha); 
  }
  
  @Override
  final void renderGlyph(byte[] outPixels, int xStart, int yStart, int canvasWidth, int canvasHeight, int pixelColor) {
    // clip the glyph against the raster's clipping rectangle
    int sourceX = 0;
    // Same trimming and placeGlyph call as drawGlyph; any change to the clipping must be made in
    // all six overrides to keep them consistent.
    int sourceY = 0;
    int destinationX = xStart + SoftwareRasterizer2D.width * yStart;
    int destinationGap = SoftwareRasterizer2D.width - canvasWidth;
    int drawWidth = canvasWidth;
    int drawHeight = canvasHeight;
    if (yStart < SoftwareRasterizer2D.clipTop) {
      int dy = SoftwareRasterizer2D.clipTop - yStart;
      drawHeight -= dy;
      yStart = SoftwareRasterizer2D.clipTop;
      sourceY += dy * canvasWidth;
      destinationX += dy * SoftwareRasterizer2D.width;
    } 
    // When a glyph is taller than the clip area, both the top and the bottom checks apply, each
    // trimming its own side.
    if (yStart + drawHeight > SoftwareRasterizer2D.clipBottom)
      drawHeight -= yStart + drawHeight - SoftwareRasterizer2D.clipBottom; 
    if (xStart < SoftwareRasterizer2D.clipLeft) {
      int dx = SoftwareRasterizer2D.clipLeft - xStart;
      drawWidth -= dx;
      xStart = SoftwareRasterizer2D.clipLeft;
      sourceY += dx;
      sourceX += dx;
      destinationX += dx;
      destinationGap += dx;
    } 
    if (xStart + drawWidth > SoftwareRasterizer2D.clipRight) {
      int dx = xStart + drawWidth - SoftwareRasterizer2D.clipRight;
      drawWidth -= dx;
      sourceX += dx;
      destinationGap += dx;
    } 
    if (drawWidth > 0 && drawHeight > 0)
      placeGlyph(SoftwareRasterizer2D.pixels, outPixels, pixelColor, sourceY, destinationX, drawWidth, drawHeight, destinationGap, sourceX); 
  }
  
  @Override
  final void paintGlyph(byte[] outPixels, int xStart, int yStart, int canvasWidth, int canvasHeight, int pixelColor) {
    // clip the glyph against the raster's clipping rectangle
    int sourceX = 0;
    // Same path as drawGlyph.
    int sourceY = 0;
    int destinationX = xStart + SoftwareRasterizer2D.width * yStart;
    int destinationGap = SoftwareRasterizer2D.width - canvasWidth;
    int drawWidth = canvasWidth;
    int drawHeight = canvasHeight;
    if (yStart < SoftwareRasterizer2D.clipTop) {
      int dy = SoftwareRasterizer2D.clipTop - yStart;
      drawHeight -= dy;
      yStart = SoftwareRasterizer2D.clipTop;
      sourceY += dy * canvasWidth;
      destinationX += dy * SoftwareRasterizer2D.width;
    } 
    if (yStart + drawHeight > SoftwareRasterizer2D.clipBottom)
      drawHeight -= yStart + drawHeight - SoftwareRasterizer2D.clipBottom; 
    // If the glyph starts left of clipLeft and also crosses clipRight, both horizontal branches
    // run, and the right one measures from the adjusted xStart at clipLeft.
    if (xStart < SoftwareRasterizer2D.clipLeft) {
      int dx = SoftwareRasterizer2D.clipLeft - xStart;
      drawWidth -= dx;
      xStart = SoftwareRasterizer2D.clipLeft;
      sourceY += dx;
      sourceX += dx;
      destinationX += dx;
      destinationGap += dx;
    } 
    if (xStart + drawWidth > SoftwareRasterizer2D.clipRight) {
      int dx = xStart + drawWidth - SoftwareRasterizer2D.clipRight;
      drawWidth -= dx;
      sourceX += dx;
      destinationGap += dx;
    } 
    if (drawWidth > 0 && drawHeight > 0)
      placeGlyph(SoftwareRasterizer2D.pixels, outPixels, pixelColor, sourceY, destinationX, drawWidth, drawHeight, destinationGap, sourceX); 
  }
  
  @Override
  final void renderGlyphAlpha(byte[] outPixels, int xStart, int yStart, int canvasWidth, int canvasHeight, int pixelColor, int pixelAlpha) {
    // clip the glyph against the raster's clipping rectangle
    int sourceX = 0;
    // Alpha variant with the same trimming as drawGlyphAlpha.
    int sourceY = 0;
    int destinationX = xStart + SoftwareRasterizer2D.width * yStart;
    int destinationGap = SoftwareRasterizer2D.width - canvasWidth;
    int drawWidth = canvasWidth;
    int drawHeight = canvasHeight;
    if (yStart < SoftwareRasterizer2D.clipTop) {
      int dy = SoftwareRasterizer2D.clipTop - yStart;
      drawHeight -= dy;
      yStart = SoftwareRasterizer2D.clipTop;
      sourceY += dy * canvasWidth;
      destinationX += dy * SoftwareRasterizer2D.width;
    } 
    if (yStart + drawHeight > SoftwareRasterizer2D.clipBottom)
      drawHeight -= yStart + drawHeight - SoftwareRasterizer2D.clipBottom; 
    if (xStart < SoftwareRasterizer2D.clipLeft) {
      int dx = SoftwareRasterizer2D.clipLeft - xStart;
      drawWidth -= dx;
      xStart = SoftwareRasterizer2D.clipLeft;
      sourceY += dx;
      sourceX += dx;
      destinationX += dx;
      destinationGap += dx;
    } 
    if (xStart + drawWidth > SoftwareRasterizer2D.clipRight) {
      int dx = xStart + drawWidth - SoftwareRasterizer2D.clipRight;
      drawWidth -= dx;
      sourceX += dx;
      destinationGap += dx;
    } 
    if (drawWidth > 0 && drawHeight > 0)
      placeGlyphAlpha(SoftwareRasterizer2D.pixels, outPixels, pixelColor, sourceY, destinationX, drawWidth, drawHeight, destinationGap, sourceX, pixelAlpha); 
  }
  
  @Override
  final void blitGlyph(byte[] outPixels, int xStart, int yStart, int canvasWidth, int canvasHeight, int pixelColor) {
    // clip the glyph against the raster's clipping rectangle
    int sourceX = 0;
    // Opaque variant with the same trimming as drawGlyph.
    int sourceY = 0;
    int destinationX = xStart + SoftwareRasterizer2D.width * yStart;
    int destinationGap = SoftwareRasterizer2D.width - canvasWidth;
    int drawWidth = canvasWidth;
    int drawHeight = canvasHeight;
    if (yStart < SoftwareRasterizer2D.clipTop) {
      int dy = SoftwareRasterizer2D.clipTop - yStart;
      drawHeight -= dy;
      yStart = SoftwareRasterizer2D.clipTop;
      sourceY += dy * canvasWidth;
      destinationX += dy * SoftwareRasterizer2D.width;
    } 
    if (yStart + drawHeight > SoftwareRasterizer2D.clipBottom)
      drawHeight -= yStart + drawHeight - SoftwareRasterizer2D.clipBottom; 
    if (xStart < SoftwareRasterizer2D.clipLeft) {
      int dx = SoftwareRasterizer2D.clipLeft - xStart;
      drawWidth -= dx;
      xStart = SoftwareRasterizer2D.clipLeft;
      sourceY += dx;
      sourceX += dx;
      destinationX += dx;
      destinationGap += dx;
    } 
    if (xStart + drawWidth > SoftwareRasterizer2D.clipRight) {
      int dx = xStart + drawWidth - SoftwareRasterizer2D.clipRight;
      drawWidth -= dx;
      sourceX += dx;
      destinationGap += dx;
    } 
    // A glyph with canvasWidth or canvasHeight of 0 also ends here without drawing.
    if (drawWidth > 0 && drawHeight > 0)
      placeGlyph(SoftwareRasterizer2D.pixels, outPixels, pixelColor, sourceY, destinationX, drawWidth, drawHeight, destinationGap, sourceX); 
  }
}
