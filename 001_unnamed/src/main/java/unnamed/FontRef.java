/*
 * Five draw overrides share one clipping sequence over static SoftwareRasterizer2D state. Each
 * reads the raster width, the four clip edges and the pixel array. It trims the box at the top,
 * bottom, left and right, in that order. It then passes offsets and strides to
 * ColorLookup.drawRegion (the three variants that take alpha) or to drawRegionScaled (the other
 * two). These methods store nothing on the instance, so the clip edges must be set before a draw
 * call. Static helpers beside them reset a Canvas2's raster fields and read two WidgetRegistry
 * fields.
 */
package unnamed;

/**
 * Glyph renderer whose draw methods clip a glyph box against the SoftwareRasterizer2D clip rectangle and pass
 * only the visible part to ColorLookup.
 */
public final class FontRef extends ColorLookup {

	/**
	 * Forwards the metric arrays and the per-glyph pixel arrays to the ColorLookup constructor in
	 * the same order.
	 */
	public FontRef(byte[] advances, int[] xOffsets, int[] yOffsets, int[] widths, int[] heights, int[] ignored, byte[][] glyphPixels) {
		super(advances, xOffsets, yOffsets, widths, heights, glyphPixels);
	}

	/**
	 * Leaves parsing of the packed byte form to the ColorLookup constructor.
	 */
	public FontRef(byte[] data) {
		super(data);
	}

	public static void resetRasterState(Canvas2 target, int[] pixels, int originX, int originY, int width, int height) {
		if (target == null) {
			target.setRaster(pixels, originX, originX, originX, originX);
		} else {
			target.pixels = pixels;
			target.originX = originX;
			target.originY = originY;
			target.width = width;
			target.height = height;
			// The clip rectangle opens to the whole surface. clipRight and clipBottom are
			// exclusive, since the draw methods treat x + width > clipRight as overflow.
			target.clipLeft = 0;
			target.clipTop = 0;
			target.clipRight = width;
			target.clipBottom = height;
			// Integer halving: a 765 by 503 surface centres at 382, 251.
			target.centerX = width / 2;
			target.centerY = height / 2;
			// Both masks are cleared over their whole size, so no mark left from the previous
			// surface survives.
			target.rowMask.clear(0, target.rowMask.size());
			target.columnMask.clear(0, target.columnMask.size());
		}
	}

	public static boolean isVisible(WidgetRegistry registry) {
		return registry.visible;
	}

	public static int computeHash(WidgetRegistry registry) {
		// The product is computed in int arithmetic and wraps on overflow, so the result can be
		// negative.
		return registry.hash * 2013299677;
	}

	/**
	 * Pixel offsets are row-major in SoftwareRasterizer2D.pixels (x + y * SoftwareRasterizer2D.width). pixelsToNextLine is
	 * the gap from the end of one drawn row to the start of the next.
	 */
	@Override
	public final void drawClipped(byte[] source, int x, int y, int width, int height, int palette, int alpha) {
		// Offsets start from the unclipped top-left corner; the clip steps below only move them
		// forward.
		int srcOffset = 0;
		int pixelOffset = x + y * SoftwareRasterizer2D.width;
		int pixelsToNextLine = SoftwareRasterizer2D.width - width;
		int lineCount = height;

		// Clip the glyph rows and columns against the draw area before blitting.
		if (y < SoftwareRasterizer2D.clipTop) {
			// Worked trace: raster width 100, clip x 10..90 and y 5..60, an 8 by 6 box at (4, 2).
			// Top clipping drops 3 rows, giving lineCount 3, y 5, srcOffset 24 and pixelOffset
			// 504.
			int clippedAmount = SoftwareRasterizer2D.clipTop - y;
			lineCount = height - clippedAmount;
			y = SoftwareRasterizer2D.clipTop;
			// Rows are trimmed before columns because this row skip must use the full, unclipped
			// glyph width. After the left or right trim shrinks width, clippedAmount * width would
			// land mid-row.
			srcOffset += clippedAmount * width;
			pixelOffset += clippedAmount * SoftwareRasterizer2D.width;
		}

		if (y + lineCount > SoftwareRasterizer2D.clipBottom) {
			// Leaves lineCount = clipBottom - y. A box wholly above or below the clip rows ends
			// with lineCount <= 0, and the final check skips the draw.
			lineCount -= y + lineCount - SoftwareRasterizer2D.clipBottom;
		}

		// clippedPixels sums the left and right trim, so clippedPixels + width always equals the
		// glyph's original row length in the source.
		int clippedPixels = 0;

		if (x < SoftwareRasterizer2D.clipLeft) {
			// Continuing the trace: x 4 gives clippedPixels 6, width 2, srcOffset 30, pixelOffset
			// 510 and pixelsToNextLine 98. 2 + 98 still spans the 100-pixel raster row.
			clippedPixels = SoftwareRasterizer2D.clipLeft - x;
			width -= clippedPixels;
			x = SoftwareRasterizer2D.clipLeft;
			srcOffset += clippedPixels;
			pixelOffset += clippedPixels;
			pixelsToNextLine += clippedPixels;
		}

		if (x + width > SoftwareRasterizer2D.clipRight) {
			// The right trim shrinks only the width. The start offsets stay as they are, because
			// the drawn run still begins at the same pixel.
			int overflow = x + width - SoftwareRasterizer2D.clipRight;
			width -= overflow;
			clippedPixels += overflow;
			pixelsToNextLine += overflow;
		}

		// A zero or negative width or lineCount means the box misses the clip rectangle entirely,
		// so nothing is drawn.
		if (width > 0 && lineCount > 0) {
			ColorLookup.drawRegion(SoftwareRasterizer2D.pixels, source, palette, srcOffset, pixelOffset, width, lineCount, pixelsToNextLine, clippedPixels, alpha);
		}
	}

	/**
	 * Same clip sequence as drawClipped, passing alpha through to drawRegion.
	 */
	@Override
	public final void drawClippedAlpha(byte[] source, int x, int y, int width, int height, int palette, int alpha) {
		int srcOffset = 0;
		int pixelOffset = x + y * SoftwareRasterizer2D.width;
		int pixelsToNextLine = SoftwareRasterizer2D.width - width;
		int lineCount = height;

		if (y < SoftwareRasterizer2D.clipTop) {
			int clippedAmount = SoftwareRasterizer2D.clipTop - y;
			lineCount = height - clippedAmount;
			y = SoftwareRasterizer2D.clipTop;
			srcOffset += clippedAmount * width;
			pixelOffset += clippedAmount * SoftwareRasterizer2D.width;
		}

		// As in drawClipped, the bottom trim sets lineCount to clipBottom - y. It can drop to zero
		// or below, which skips the draw.
		if (y + lineCount > SoftwareRasterizer2D.clipBottom) {
			lineCount -= y + lineCount - SoftwareRasterizer2D.clipBottom;
		}

		int clippedPixels = 0;

		if (x < SoftwareRasterizer2D.clipLeft) {
			clippedPixels = SoftwareRasterizer2D.clipLeft - x;
			width -= clippedPixels;
			x = SoftwareRasterizer2D.clipLeft;
			srcOffset += clippedPixels;
			pixelOffset += clippedPixels;
			pixelsToNextLine += clippedPixels;
		}

		if (x + width > SoftwareRasterizer2D.clipRight) {
			int overflow = x + width - SoftwareRasterizer2D.clipRight;
			width -= overflow;
			clippedPixels += overflow;
			pixelsToNextLine += overflow;
		}

		if (width > 0 && lineCount > 0) {
			ColorLookup.drawRegion(SoftwareRasterizer2D.pixels, source, palette, srcOffset, pixelOffset, width, lineCount, pixelsToNextLine, clippedPixels, alpha);
		}
	}

	/**
	 * Clips and calls drawRegion with exactly the arguments drawClipped uses; only the overridden
	 * ColorLookup slot differs.
	 */
	@Override
	public final void drawClippedShadow(byte[] source, int x, int y, int width, int height, int palette, int alpha) {
		int srcOffset = 0;
		int pixelOffset = x + y * SoftwareRasterizer2D.width;
		int pixelsToNextLine = SoftwareRasterizer2D.width - width;
		int lineCount = height;

		if (y < SoftwareRasterizer2D.clipTop) {
			int clippedAmount = SoftwareRasterizer2D.clipTop - y;
			lineCount = height - clippedAmount;
			y = SoftwareRasterizer2D.clipTop;
			srcOffset += clippedAmount * width;
			pixelOffset += clippedAmount * SoftwareRasterizer2D.width;
		}

		if (y + lineCount > SoftwareRasterizer2D.clipBottom) {
			lineCount -= y + lineCount - SoftwareRasterizer2D.clipBottom;
		}

		int clippedPixels = 0;

		if (x < SoftwareRasterizer2D.clipLeft) {
			clippedPixels = SoftwareRasterizer2D.clipLeft - x;
			width -= clippedPixels;
			x = SoftwareRasterizer2D.clipLeft;
			srcOffset += clippedPixels;
			pixelOffset += clippedPixels;
			pixelsToNextLine += clippedPixels;
		}

		if (x + width > SoftwareRasterizer2D.clipRight) {
			int overflow = x + width - SoftwareRasterizer2D.clipRight;
			width -= overflow;
			clippedPixels += overflow;
			pixelsToNextLine += overflow;
		}

		if (width > 0 && lineCount > 0) {
			ColorLookup.drawRegion(SoftwareRasterizer2D.pixels, source, palette, srcOffset, pixelOffset, width, lineCount, pixelsToNextLine, clippedPixels, alpha);
		}
	}

	/**
	 * Same clipping, but the visible rectangle goes to drawRegionScaled, which takes no alpha.
	 */
	@Override
	public final void drawClippedScaled(byte[] source, int x, int y, int width, int height, int palette) {
		int srcOffset = 0;
		int pixelOffset = x + y * SoftwareRasterizer2D.width;
		int pixelsToNextLine = SoftwareRasterizer2D.width - width;
		int lineCount = height;

		if (y < SoftwareRasterizer2D.clipTop) {
			int clippedAmount = SoftwareRasterizer2D.clipTop - y;
			lineCount = height - clippedAmount;
			y = SoftwareRasterizer2D.clipTop;
			srcOffset += clippedAmount * width;
			pixelOffset += clippedAmount * SoftwareRasterizer2D.width;
		}

		if (y + lineCount > SoftwareRasterizer2D.clipBottom) {
			lineCount -= y + lineCount - SoftwareRasterizer2D.clipBottom;
		}

		int clippedPixels = 0;

		if (x < SoftwareRasterizer2D.clipLeft) {
			clippedPixels = SoftwareRasterizer2D.clipLeft - x;
			width -= clippedPixels;
			x = SoftwareRasterizer2D.clipLeft;
			srcOffset += clippedPixels;
			pixelOffset += clippedPixels;
			pixelsToNextLine += clippedPixels;
		}

		// Only the width and the stride terms change on a right overflow; the start offsets stay
		// put.
		if (x + width > SoftwareRasterizer2D.clipRight) {
			int overflow = x + width - SoftwareRasterizer2D.clipRight;
			width -= overflow;
			clippedPixels += overflow;
			pixelsToNextLine += overflow;
		}

		if (width > 0 && lineCount > 0) {
			ColorLookup.drawRegionScaled(SoftwareRasterizer2D.pixels, source, palette, srcOffset, pixelOffset, width, lineCount, pixelsToNextLine, clippedPixels);
		}
	}

	/**
	 * Clips exactly like drawClippedScaled and calls drawRegionScaled with the same arguments.
	 */
	@Override
	public final void drawClippedFlipped(byte[] source, int x, int y, int width, int height, int palette) {
		int srcOffset = 0;
		int pixelOffset = x + y * SoftwareRasterizer2D.width;
		int pixelsToNextLine = SoftwareRasterizer2D.width - width;
		int lineCount = height;

		if (y < SoftwareRasterizer2D.clipTop) {
			int clippedAmount = SoftwareRasterizer2D.clipTop - y;
			lineCount = height - clippedAmount;
			y = SoftwareRasterizer2D.clipTop;
			srcOffset += clippedAmount * width;
			pixelOffset += clippedAmount * SoftwareRasterizer2D.width;
		}

		if (y + lineCount > SoftwareRasterizer2D.clipBottom) {
			lineCount -= y + lineCount - SoftwareRasterizer2D.clipBottom;
		}

		int clippedPixels = 0;

		if (x < SoftwareRasterizer2D.clipLeft) {
			clippedPixels = SoftwareRasterizer2D.clipLeft - x;
			width -= clippedPixels;
			x = SoftwareRasterizer2D.clipLeft;
			srcOffset += clippedPixels;
			pixelOffset += clippedPixels;
			pixelsToNextLine += clippedPixels;
		}

		if (x + width > SoftwareRasterizer2D.clipRight) {
			int overflow = x + width - SoftwareRasterizer2D.clipRight;
			width -= overflow;
			clippedPixels += overflow;
			pixelsToNextLine += overflow;
		}

		if (width > 0 && lineCount > 0) {
			ColorLookup.drawRegionScaled(SoftwareRasterizer2D.pixels, source, palette, srcOffset, pixelOffset, width, lineCount, pixelsToNextLine, clippedPixels);
		}
	}
}
